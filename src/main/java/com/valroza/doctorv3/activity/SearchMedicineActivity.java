/*
 * Lets the user search medicines by name and pick one to move on to choosing test items. Typing
 * non-empty text or pressing the keyboard search key both call SearchMedicinePresent.loadData, and
 * onLoadDataSuccess replaces the adapter's list with the returned names. Tapping a name forwards
 * this activity's own launching intent, with its extras and action intact, to SearchTestActivity
 * and adds the chosen name.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.SearchMedicineAdapter;
import com.valroza.doctorv3.bean.AddMediniceBean;
import com.valroza.doctorv3.bean.CommonlyUsedMedicineBeanData;
import com.valroza.doctorv3.presenter.SearchMedicinePresent;
import com.valroza.doctorv3.view.SearchMedicineView;
import com.valroza.doctorv3.widget.DrawableEditText;
import com.valroza.utils.InputUtil;
import com.valroza.utils.base.BaseActivity;

import java.util.List;

/**
 * 搜索
 */
public class SearchMedicineActivity extends BaseActivity implements SearchMedicineView {


    private SearchMedicinePresent searchMedicinePresent;


    /**
     * Holds plain name strings. onLoadDataSuccess replaces its data list, and the item click reads
     * from that list by position.
     */
    private SearchMedicineAdapter commonlyDataAdapter = new SearchMedicineAdapter();

    @Override
    protected int initView() {
        return R.layout.activity_search_medicine;
    }

    @Override
    protected void initDataLocal() {
        setFullScreenWhiteText(this);
        initStatusBarView(findViewById(R.id.s_status_));
        DrawableEditText et_search = findViewById(R.id.et_search);
        findViewById(R.id.tv_cancel_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. The query is trimmed here, while the text
                // watcher sends the text exactly as typed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String trim = et_search.getText().toString().trim();
                    //点击搜索的时候隐藏软键盘
                    InputUtil.closeKeybord(et_search);
                    searchMedice(trim);
                    return true;
                }
                return false;
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rv_data);
        et_search.addTextListener(textWatcher);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(commonlyDataAdapter);
        commonlyDataAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reusing getIntent instead of a new Intent keeps every extra this screen was
                // started with, including "patient_id". It also keeps the intent's action, which
                // SearchTestActivity compares with ACTION_USER to choose where to go next.
                String item = commonlyDataAdapter.getData().get(position);
                Intent intent = getIntent();
                String data = intent.getStringExtra("patient_id");
                intent.setClass(SearchMedicineActivity.this, SearchTestActivity.class);
                intent.putExtra("name", item);
                startActivity(intent);
            }
        });
        et_search.addTextListener(textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                // An empty field sends no request, so clearing the input leaves the last results
                // on screen.
                if (!TextUtils.isEmpty(string)) {
                    searchMedicinePresent.loadData(string);
                }
            }
        });
    }

    @Override
    protected void initDataNet() {
        // The listeners set up in initDataLocal call searchMedicinePresent, which exists only from
        // here on. The first load is sent with an empty query before setView binds this activity.
        searchMedicinePresent = new SearchMedicinePresent();
        searchMedicinePresent.loadData("");
        searchMedicinePresent.setView(this);
    }

    @Override
    public void onLoadDataSuccess(CommonlyUsedMedicineBeanData data) {
        // getBases supplies the name list. setList replaces the list rather than appending to it,
        // so each response shows only its own matches.
        commonlyDataAdapter.setList(data.getBases());
    }

    private void searchMedice(String text) {
        searchMedicinePresent.loadData(text);
    }

    private TextWatcher textWatcher;

    @Override
    public Context getContext() {
        return SearchMedicineActivity.this;
    }

    @Override
    public void onLoadAddDataSuccess(List<AddMediniceBean> addMediniceBeans) {

    }
}
