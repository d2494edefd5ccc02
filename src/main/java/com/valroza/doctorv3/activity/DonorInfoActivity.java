package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.DonorInfoPagerAdapter;
import com.valroza.doctorv3.bean.DDDetailBean;
import com.valroza.doctorv3.fragment.DonorDeathInfoFragment;
import com.valroza.doctorv3.fragment.DonorMatchingFragment;
import com.valroza.doctorv3.fragment.DonorPhyFragment;
import com.valroza.doctorv3.presenter.DonorInfoPresenter;
import com.valroza.doctorv3.view.DonorInfoView;
import com.valroza.doctorv3.widget.TextTabLayout;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

/**
 * Donor basic info (基本资料): personal, physiological and matching pages; the toolbar saves the
 * three pages together once each passes its checks. A donor id loads the donor, none adds one.
 */
public class DonorInfoActivity extends BaseUploadFileActivity implements DonorInfoView {
    private DonorInfoPresenter presenter;
    private String patientId;
    private DonorInfoPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is registered with the upload base class through initPresenter before
        // super.onCreate runs the base setup.
        presenter = new DonorInfoPresenter();
        presenter.setView(this);
        initPresenter(presenter);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_donor_info;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        patientId = getIntent().getStringExtra("patient_id");
        TextToolBarLayout toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleContent("基本资料");
        toolbar.setMenuContent("保存");
        ViewPager pager = findViewById(R.id.patient_pager);
        TextTabLayout tab = findViewById(R.id.patient_tab);
        adapter = new DonorInfoPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // A limit of 2 keeps all three pages attached at once, so no page is torn down while
        // another is shown.
        pager.setOffscreenPageLimit(2);
        tab.setViewPager(pager);
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // Indices 0, 1 and 2 must match the page order of DonorInfoPagerAdapter, or these
                // casts fail.
                DonorDeathInfoFragment info = (DonorDeathInfoFragment) adapter.getItem(0);
                DonorPhyFragment phy = (DonorPhyFragment) adapter.getItem(1);
                DonorMatchingFragment matching = (DonorMatchingFragment) adapter.getItem(2);
                // The checks stop at the first page that fails, so later pages are not checked
                // until it passes.
                if (info.checkInputData() && phy.checkInputData() && matching.checkInputData()) {
                    // A null patientId is passed through as is; per the class doc, that adds a new
                    // donor instead of updating one.
                    presenter.saveCurrentData(patientId, info.getData(), phy.getData(), matching.getData());
                }
            }
        });
    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
        presenter.requestDonorInfo(patientId);
    }

    @Override
    public void saveSuccess() {
        finish();
    }

    /**
     * An uploaded file's address becomes the header image on the personal page.
     */
    @Override
    public void uploadFileSuccess(String fileUrl) {
        ((DonorDeathInfoFragment) adapter.getItem(0)).setHeaderUrl(fileUrl);
    }

    @Override
    public void showDonorDetail(DDDetailBean bean) {
        if (bean == null) {
            return;
        }
        DDDetailBean.DdInfoBean ddInfo = bean.getDd_info();
        // If user_info is missing, the personal page is left unfilled; if dd_info is missing, the
        // hospital name passed is null.
        if (bean.getUser_info() != null) {
            ((DonorDeathInfoFragment) adapter.getItem(0)).showDonorDetail(bean.getUser_info(),
                    ddInfo == null ? null : ddInfo.getHospital_name());
        }
        // Without dd_info, the physiological and matching pages keep whatever they already show.
        if (ddInfo != null) {
            ((DonorPhyFragment) adapter.getItem(1)).showDonorDetail(ddInfo);
            ((DonorMatchingFragment) adapter.getItem(2)).showDonorDetail(ddInfo);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
