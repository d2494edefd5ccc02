/*
 * Hosts two follow-up form fragments in one container and switches between them with a dialog
 * opened from the toolbar title. The toolbar's save menu calls saveHla on whichever form is
 * selected, and type tracks which one that is. Patient data comes from intent extras read in
 * initDataLocal and is exposed to the forms through public getters. patientName is set only
 * through its setter. The fragments are created lazily, tagged, and then hidden or shown instead
 * of replaced.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.FollowUpRecords2Activity;
import com.valroza.doctorv3.adapter.PatientInfoAdapter;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.presenter.PatientInfoPresenter;
import com.valroza.doctorv3.view.PatientInfoView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.RxKeyboardTool;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.dialog.SingleSelectDialog;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.ArrayList;
import java.util.List;

public class FollowUpBaseActivity extends BaseActivity implements PatientInfoView {

    private String patientId;

    private PatientInfoPresenter presenter;

    private String patientType;
    private String fromType;
    private String dateStr;
    private String stage;
    private String willTran;

    private int type = 0;

    private FollowUpRecords2Activity oneFragment, twoFragment;

    private TextToolBarLayout toolbar;
    private SingleSelectDialog stateTypeDialog;

    private String patientName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound before super.onCreate, so it already exists while the
        // base class runs its setup.
        presenter = new PatientInfoPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_follow_info;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();

        // Each missing extra leaves its field null.
        patientId = getIntent().getStringExtra("patient_id");
        patientType = getIntent().getStringExtra("patient_type");
        fromType = getIntent().getStringExtra("fromType");
        dateStr = getIntent().getStringExtra("INTENT_DATE");
        stage = getIntent().getStringExtra("stage");
        willTran = getIntent().getStringExtra("willTran");

        toolbar = findViewById(R.id.outpatient_title);
        // The title starts on the first form name, matching select(0) below.
        toolbar.setTitleContent(getTypeList().get(0));
        toolbar.setTitleChange(true);
        toolbar.setMenuContent("保存");
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                RxKeyboardTool.hideSystemSoftKeyboard(FollowUpBaseActivity.this);
                FollowUpBaseActivity.this.onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // type 0 saves the first form and type 1 the second.
                if (type == 0) {
                    oneFragment.saveHla();
                } else if (type == 1) {
                    twoFragment.saveHla();
                }
            }

            @Override
            public void onTitleClick() {
                // The current title becomes the preselected item in the dialog.
                showStageSelectDialog(toolbar.getTitleContent());
            }
        });

        select(0);
    }

    private void showStageSelectDialog(String select) {
        // The dialog is created once and reused on later title taps.
        if (stateTypeDialog == null) {
            stateTypeDialog = new SingleSelectDialog(this);
        }
        stateTypeDialog.show();
        stateTypeDialog.setTitleContent("选择健康状况");
        stateTypeDialog.setDatas(getTypeList());
        stateTypeDialog.setDetault(select);
        stateTypeDialog.setClickSureListener((s, select1) -> {
            // Any choice other than the first name selects index 1.
            select(select1.equals(getTypeList().get(0)) ? 0 : 1);
            toolbar.setTitleContent(select1);
            stateTypeDialog.cancel();
        });
    }

    /**
     * Returns a new list on each call; its order defines the form indexes, 0 and 1.
     */
    private List<String> getTypeList() {
        List<String> list = new ArrayList<>();
        list.add("东湖中心腹膜透析随访表");
        list.add("南山中心腹膜透析随访表");
        return list;
    }

    private void select(int index) {
        // type is set first so that a later save targets the form now being shown.
        this.type = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Fragments restored by the fragment manager after recreation are picked up by tag.
        if (oneFragment == null) {
            oneFragment = (FollowUpRecords2Activity) getSupportFragmentManager().findFragmentByTag("follow_up_one");
        }
        if (twoFragment == null) {
            twoFragment = (FollowUpRecords2Activity) getSupportFragmentManager().findFragmentByTag("follow_up_two");
        }
        // Hides every existing form, then adds or shows the chosen one. Each form is created only
        // once, so its inputs survive switching.
        hidtFragment(transaction);
        switch (index) {
            case 0:
                if (oneFragment == null) {
                    oneFragment = new FollowUpRecords2Activity();
                    transaction.add(R.id.fragment_container, oneFragment, "follow_up_one");
                } else {
                    transaction.show(oneFragment);
                }
                break;
            case 1:
                if (twoFragment == null) {
                    twoFragment = new FollowUpRecords2Activity();
                    transaction.add(R.id.fragment_container, twoFragment, "follow_up_two");
                } else {
                    transaction.show(twoFragment);
                }
                break;
        }
        transaction.commit();
    }

    // 隐藏fragment
    private void hidtFragment(FragmentTransaction transaction) {
        if (oneFragment != null) {
            transaction.hide(oneFragment);
        }
        if (twoFragment != null) {
            transaction.hide(twoFragment);
        }
    }

    @Override
    public void setMenuPager() {

    }

    @Override
    public <T extends BaseFileUploadBean> void showSelectFile(List<T> list) {

    }


    @Override
    public void setPagerAdapter(PatientInfoAdapter mAdapter) {

    }

    public String getPatientId() {
        return patientId;
    }

    public String getPatientType() {
        // A null or empty patient type is reported as "2".
        if (TextUtils.isEmpty(patientType)){
            return "2";
        }
        return patientType;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientName() {
        return patientName;
    }
}
