/*
 * Shows one health-metric history page for a patient. The patient id and item name arrive as
 * intent extras, and the item name is mapped to a numeric page type. A new DailyDetailFragment set
 * up with both values is placed in the fragment container. initDataLocal reads the extras and
 * wires the toolbar, and onResume swaps the fragment in and sets the title, so both fields must be
 * set before the activity resumes. The toolbar's back button closes the page, and its image menu
 * opens a WebActivity with an explanation page.
 */
package com.valroza.doctorv3.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.fragment.DailyDetailFragment;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

public class DailyLineActivity extends BaseActivity {

    private TextToolBarLayout toolBarLayout;
    /**
     * Both come from the "patient_id" and "itemName" extras; itemName drives both the page type
     * and the toolbar title.
     */
    private String patientId, itemName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_daily_line;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        patientId = getIntent().getStringExtra("patient_id");
        itemName = getIntent().getStringExtra("itemName");
        toolBarLayout = (TextToolBarLayout) findViewById(R.id.toolbar);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
                // WebActivity receives the page address under WEB_URL and its title under
                // WEB_TITLE.
                Intent intentFeedBack = new Intent(DailyLineActivity.this, WebActivity.class);
                intentFeedBack.putExtra("WEB_URL", "https://files.example/WEB/WJCSMRCJL.html");
                intentFeedBack.putExtra("WEB_TITLE", "危急值说明");
                startActivity(intentFeedBack);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume builds a fresh fragment and replaces whatever the container holds, so the
        // detail page reloads after returning from WebActivity.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        DailyDetailFragment dailyDetailFragment = new DailyDetailFragment();
        dailyDetailFragment.setPatientId(patientId);
        dailyDetailFragment.setPageType(getPageType(itemName));
        transaction.replace(R.id.fragment_container, dailyDetailFragment);
        transaction.commit();
        // "出入量" is the one item whose title differs from its name ("饮水量/尿量"); every other item
        // shows itemName unchanged.
        switch (itemName) {
            case "出入量":
                toolBarLayout.setTitleContent("饮水量/尿量");
                break;
            default:
                toolBarLayout.setTitleContent(itemName);
                break;
        }
    }

    /**
     * Maps an exact item name to page types 1 to 12, for example "血糖" gives 2 and "引流量" gives 10;
     * any name not listed keeps the initial 0.
     */
    private int getPageType(String itemName) {
        int pageType = 0;
        switch (itemName) {
            case "血压":
                pageType = 1;
                break;
            case "血糖":
                pageType = 2;
                break;
            case "心率":
                pageType = 3;
                break;
            case "出入量":
                pageType = 4;
                break;
            case "身高":
                pageType = 5;
                break;
            case "体重":
                pageType = 6;
                break;
            case "BMI":
                pageType = 7;
                break;
            case "睡眠时间":
                pageType = 8;
                break;
            case "运动量":
                pageType = 9;
                break;
            case "引流量":
                pageType = 10;
                break;
            case "血氧饱和度":
                pageType = 11;
                break;
            case "新冠病毒检测":
                pageType = 12;
                break;
        }
        return pageType;
    }
}
