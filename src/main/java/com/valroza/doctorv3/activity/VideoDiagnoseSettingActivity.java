/*
 * Edits the video diagnosis settings: a price, a special price, a time length and a toggle that
 * shows or hides llOtherContainer. initDataNet asks VideoDiagnoseSettingPresenter for the stored
 * values, which arrive in showSettingData and are converted for display. The toolbar text menu
 * passes the toggle state and the three raw input strings to the presenter's saveSetting.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.VideoDiagnoseSettingNetBean;
import com.valroza.doctorv3.presenter.VideoDiagnoseSettingPresenter;
import com.valroza.doctorv3.view.VideoDiagnoseSettingView;
import com.valroza.doctorv3.widget.SlideButton;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.InputUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

/**
 * 视频诊断设置
 */
public class VideoDiagnoseSettingActivity extends BaseActivity implements VideoDiagnoseSettingView {

    private VideoDiagnoseSettingPresenter presenter;
    private EditText etPrice;
    private EditText etTimeLong;
    private SlideButton sbSlider;
    private EditText etSpecialPrice;
    private LinearLayout llOtherContainer;//需要隐藏的部分

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new VideoDiagnoseSettingPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_video_diagnose_setting;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        TextToolBarLayout toolBarLayout = findViewById(R.id.toolbar);
        etPrice = findViewById(R.id.et_price);
        etTimeLong = findViewById(R.id.et_time_long);
        sbSlider = findViewById(R.id.sb_slider);
        etSpecialPrice = findViewById(R.id.et_special_price);
        llOtherContainer = findViewById(R.id.ll_other_container);
        //初始化工具栏
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                presenter.saveSetting(sbSlider.isChecked(),
                        etPrice.getText().toString(),
                        etSpecialPrice.getText().toString(),
                        etTimeLong.getText().toString());
            }
        });
        // The toggle only changes visibility; hidden fields keep their text and are still passed
        // on save.
        sbSlider.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                llOtherContainer.setVisibility(View.VISIBLE);
            } else {
                llOtherContainer.setVisibility(View.GONE);
            }
        });
        InputUtil.editNoSpace(etPrice);
        InputUtil.editNoSpace(etSpecialPrice);
        InputUtil.editNoSpace(etTimeLong);
        // Hidden at start, whatever state the toggle is in at this point.
        llOtherContainer.setVisibility(View.GONE);
    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
        presenter.requestSettingData();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showSettingData(VideoDiagnoseSettingNetBean bean) {
        // Prices are divided by 100 with integer division, so "1550" displays as 15, and a null
        // field shows empty.
        etPrice.setText(bean.getNormal_rmb() == null ? "" : Integer.parseInt(bean.getNormal_rmb()) / 100 + "");
        etSpecialPrice.setText(bean.getSpecial_rmb() == null ? "" : Integer.parseInt(bean.getSpecial_rmb()) / 100 + "");
        // A null or "0" sign turns the toggle off; any other value turns it on.
        if (bean.getSign() == null || "0".equals(bean.getSign())) {
            sbSlider.setChecked(false);
        } else {
            sbSlider.setChecked(true);
        }
        // The int cast binds before the division, so "90.5" becomes 90 and then 90 / 60 = 1.
        etTimeLong.setText(bean.getLength() == null ? "" : (int) Float.parseFloat(bean.getLength()) / 60 + "");
    }
}
