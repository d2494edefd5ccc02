/*
 * Shows one tracked item for a patient inside a DialysisDetailFragment. The patient id and item
 * name come from the Intent in initDataLocal. Each onResume then places a new fragment, given that
 * id, page type 10 and the name, into fragment_container and sets the toolbar title to the name.
 */
package com.valroza.doctorv3.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.fragment.DialysisDetailFragment;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

public class DialysisLineActivity extends BaseActivity {

    private TextToolBarLayout toolBarLayout;
    private String patientId;
    private String itemName;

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
        toolBarLayout = findViewById(R.id.toolbar);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // replace swaps out any fragment left from an earlier resume, so the container holds one
        // fragment and it is rebuilt each time the screen returns.
        FragmentManager supportFragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        DialysisDetailFragment fragment = new DialysisDetailFragment();
        fragment.setPatientId(patientId);
        // The page type is fixed at 10, whatever the item name is.
        fragment.setPageType(10);
        fragment.setPageName(itemName);
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
        toolBarLayout.setTitleContent(itemName);
    }

    /**
     * Maps a known item name to its page code and any other name to 0; e.g. "引流量" gives 10, the
     * value onResume passes. A null name throws NullPointerException, since a switch on a String
     * dereferences it.
     */
    private int getPageType(String itemName) {
        switch (itemName) {
            case "血压":
                return 1;
            case "血糖":
                return 2;
            case "心率":
                return 3;
            case "出入量":
                return 4;
            case "引流量":
                return 10;
            case "身高":
                return 5;
            case "体重":
                return 6;
            case "BMI":
                return 7;
            case "睡眠时间":
                return 8;
            case "运动量":
                return 9;
            default:
                return 0;
        }
    }
}
