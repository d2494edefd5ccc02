/*
 * Lets the user pick review items and returns them. For type 0, the default, it adds a review-type
 * fragment built from the "sex" extra and marks the choices passed in "selectData" once the
 * fragment has started. The toolbar's confirm item returns the fragment's current selection as
 * JSON under "selectData" with RESULT_OK.
 */
package com.valroza.doctorv3.activity;

import android.content.Intent;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.fragment.SelectReviewTypeFragment;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

/**
 * @desc 选择列表：type 0 为复查项目（SelectReviewTypeFragment），确定后以 JSON 返回 "selectData"
 */
public class SelectListActivity extends BaseActivity {

    private SelectReviewTypeFragment reviewTypeFragment;
    /**
     * Makes sure the incoming selection is applied only once per activity instance, so coming back
     * from the background does not undo the user's changes.
     */
    private boolean selectDataSet;

    @Override
    protected int initView() {
        return R.layout.activity_select_list;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        TextToolBarLayout toolBarLayout = findViewById(R.id.toolbar);
        toolBarLayout.setTitleContent("复查项目");
        toolBarLayout.setMenuContent("确定");
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                Intent data = new Intent();
                // The list is turned into JSON by GsonConvertUtil, and the caller reads it back
                // from the "selectData" extra.
                data.putExtra("selectData", GsonConvertUtil.getInstance().beanConvertJson(reviewTypeFragment.getSelectReviewList()));
                setResult(RESULT_OK, data);
                finish();
            }
        });

        if (getIntent().getIntExtra("type", 0) == 0) {
            // A fragment the fragment manager restored after recreation is reused, not covered by a
            // second one.
            reviewTypeFragment = (SelectReviewTypeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (reviewTypeFragment == null) {
                reviewTypeFragment = SelectReviewTypeFragment.getInstance(getIntent().getStringExtra("sex"));
                // commitNow attaches the fragment synchronously, so onStart already has it in
                // place.
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, reviewTypeFragment).commitNow();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fragment's list exists once its view is made (in super.onStart); the earlier choices
        // are marked on it then, once.
        if (reviewTypeFragment != null && !selectDataSet) {
            selectDataSet = true;
            reviewTypeFragment.setSelectReviewStr(getIntent().getStringExtra("selectData"));
        }
    }
}
