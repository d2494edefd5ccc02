package com.valroza.doctorv3.activity;

import com.valroza.doctorv3.R;
import com.valroza.utils.base.BaseActivity;

/**
 * My consultations (我的问诊): hosts the conversation list, which brings its own toolbar.
 */
public class InquiryActivity extends BaseActivity {

    @Override
    protected int initView() {
        return R.layout.activity_inquiry;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // Using replace rather than add means the container holds a single list even if this runs
        // again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new MessageListActivity())
                .commit();
    }
}
