/*
 * Lists the operations of the recipient in "select_patient_id" through SelectOperationPresenter,
 * which owns the list and the current pick. The confirm button asks the presenter for that pick.
 * It then either shows a hint, or serializes the bean to JSON and finishes with RESULT_OK. The
 * caller has to parse "DATA" back into a PatientOperationBean.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.PatientOperationBean;
import com.valroza.doctorv3.presenter.SelectOperationPresenter;
import com.valroza.doctorv3.view.SelectOperationView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

/**
 * Picks one operation of the chosen recipient ("select_patient_id") and returns it as JSON under
 * "DATA".
 */
public class SelectOperationActivity extends BaseActivity implements SelectOperationView {
    private SelectOperationPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is built and bound before super.onCreate, so setup hooks run from there
        // find it.
        presenter = new SelectOperationPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_select_operation;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        TextToolBarLayout toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleContent("选择手术");
        toolbar.setMenuContent("确定");
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                PatientOperationBean bean = presenter.getSelectData();
                // With nothing picked yet, the screen stays open and returns nothing.
                if (bean == null) {
                    showTextHint("请选择手术");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("DATA", GsonConvertUtil.getInstance().beanConvertJson(bean));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        // The list is handed to the presenter here; initDataNet only asks for the data.
        presenter.initList(recyclerView);
    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
        // The id is passed as read; a missing extra reaches the presenter as null.
        presenter.requestOperationData(getIntent().getStringExtra("select_patient_id"));
    }

    @Override
    public Context getContext() {
        return this;
    }
}
