/*
 * Shows one patient across paged tabs, with the toolbar's menu text doubling as the edit state.
 * The presenter builds the fragments from the intent's stage, willTran and patient id, then calls
 * back setPagerAdapter and setMenuPager to attach them to the pager and the tab strip. Pages 1 and
 * 2 show "编辑" (edit), and every other page shows no menu text. On page 1 the first tap switches to
 * "保存" (save) and unlocks editing, and the next tap broadcasts a save request over EventBus. On
 * page 2 a tap saves directly through the second fragment. Fragments can read the patient id, type
 * and name back through the public getters.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.PatientInfoAdapter;
import com.valroza.doctorv3.bean.OperationEventBean;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.fragment.HLABaseFragment;
import com.valroza.doctorv3.fragment.PatientOperationFragment;
import com.valroza.doctorv3.presenter.PatientInfoPresenter;
import com.valroza.doctorv3.view.PatientInfoView;
import com.valroza.doctorv3.widget.TextTabLayout;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.RxKeyboardTool;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.NoScrollViewPager;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PatientInfoActivity extends BaseActivity implements PatientInfoView {
    private TextTabLayout menu;
    private NoScrollViewPager pager;
    private PatientInfoPresenter presenter;
    private TextToolBarLayout toolbar;
    private String patientId;
    private String patientName;
    private String patientType;
    private String fromType;
    private String stage;
    private String willTran;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window pans instead of resizing when the keyboard appears, so the paged layout keeps
        // its size while a field in a fragment has focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        presenter = new PatientInfoPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_patient_info;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        patientId = getIntent().getStringExtra("patient_id");
        patientType = getIntent().getStringExtra("patient_type");
        fromType = getIntent().getStringExtra("fromType");
        stage = getIntent().getStringExtra("stage");
        willTran = getIntent().getStringExtra("willTran");
        menu = findViewById(R.id.fragment_discover_menu);
        pager = findViewById(R.id.fragment_discover_pager);
        toolbar = findViewById(R.id.outpatient_title);


        pager.setScroll(true);


        toolbar.setMenuContent(getString(R.string.empty_str));
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                RxKeyboardTool.hideSystemSoftKeyboard(PatientInfoActivity.this);
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // On page 1 the action depends on the current label: "编辑" switches into edit mode,
                // and any other label, such as the "保存" set by changeEditStatus, posts
                // OperationEventBean("1") for a subscriber to handle.
                if (pager.getCurrentItem() == 1) {
                    if ("编辑".equals(toolbar.getMenuContent()))
                        changeEditStatus(true);
                    else
                        EventBus.getDefault().post(new OperationEventBean("1"));
                }else if (pager.getCurrentItem() == 2){
                    // The cast requires the presenter's second fragment to be an HLABaseFragment;
                    // any other type throws ClassCastException here.
                    HLABaseFragment testFragment = (HLABaseFragment) presenter.getSecondFragment();
                    testFragment.saveHla();
                }
            }
        });

        presenter.initLayoutData(getSupportFragmentManager(), stage, willTran, patientId);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The label is reset on every page change, so leaving page 1 while it reads "保存"
                // shows "编辑" when the user comes back.
                if (position == 1 || position == 2) {
                    toolbar.setMenuContent("编辑");
                } else {
                    toolbar.setMenuContent(getString(R.string.empty_str));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Callers that pass fromType "1" open directly on page 1. The isEmpty check also covers a
        // missing extra, which would be null.
        if (!TextUtils.isEmpty(fromType) && fromType.equals("1")) {
            pager.setCurrentItem(1);
        }
    }

    @Override
    public void setPagerAdapter(PatientInfoAdapter adapter) {
        // Pages up to two positions from the current one are kept instead of destroyed, so their
        // fragments are not rebuilt when switching between neighbouring tabs.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(adapter);
    }

    @Override
    public void setMenuPager() {
        menu.setViewPager(pager);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public <T extends BaseFileUploadBean> void showSelectFile(List<T> tList) {

    }

    public String getPatientId() {
        return patientId;
    }

    public String getPatientType() {
        // Falls back to type "2" when the extra is missing or empty, so this getter never returns
        // null or "".
        return TextUtils.isEmpty(patientType) ? "2" : patientType;
    }

    /**
     * Keeps the label and the first fragment's edit flag in step. true shows "保存" and unlocks
     * editing, and false shows "编辑" and locks it. The cast requires getFirstFragment to return a
     * PatientOperationFragment.
     */
    public void changeEditStatus(boolean isEdit) {
        if (isEdit)
            toolbar.setMenuContent("保存");
        else
            toolbar.setMenuContent("编辑");
        ((PatientOperationFragment) presenter.getFirstFragment()).setCanEdit(isEdit);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * patientName is not read from the intent; it stays null until a caller sets it here.
     */
    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientName() {
        return patientName;
    }
}
