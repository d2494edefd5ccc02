/*
 * Lets the user pick an area from three linked lists (province, city and region) and returns the
 * chosen code to the caller. The presenter fills the lists and tracks the selection through
 * initList, while the activity only finds the views and wires the toolbar. Tapping the menu text
 * sets presenter.getSelectId() as the result under "select_code" with RESULT_OK and then closes.
 * Pressing back closes without setting a result.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DataAddressBean;
import com.valroza.doctorv3.presenter.DataAddressSelectPresenter;
import com.valroza.doctorv3.view.DataAddressSelectView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.List;

public class DataAddressSelectActivity extends BaseActivity implements DataAddressSelectView {

    private TextToolBarLayout toolBarLayout;
    private RecyclerView provinceList, cityList, regionList;
    private View cityLine;
    private DataAddressSelectPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound before super.onCreate, so it already exists when
        // initDataLocal calls initList.
        presenter = new DataAddressSelectPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_data_address_select;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = (TextToolBarLayout) findViewById(R.id.toolbar);
        provinceList = (RecyclerView) findViewById(R.id.province_list);
        cityList = (RecyclerView) findViewById(R.id.city_list);
        regionList = (RecyclerView) findViewById(R.id.region_list);
        cityLine = findViewById(R.id.city_line);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                Intent intent = new Intent();
                intent.putExtra("select_code", presenter.getSelectId());
                // DataPatientListActivity checks for RESULT_OK before reading "select_code".
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        });
        presenter.initList(provinceList, cityList, regionList);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Required by DataAddressSelectView but left empty, so a call to it changes nothing on this
     * page.
     */
    @Override
    public void refreshLineView(List<DataAddressBean> valueItem) {

    }
}
