/*
 * Shows the about screen with the installed version name, rows that open WebActivity pages
 * (service terms, privacy policy, filing system) and an update check. A click on the update row
 * asks AboutUsPresenter for the latest version, and the presenter answers through
 * showUpdateDialog, which builds the hint dialog and starts the APK download on confirm. Download
 * progress comes back through refreshDownProgress. That method only acts once
 * showDownloadProgressDialog has created progressDialog, which this class does only for mandatory
 * updates. onDestroy closes the progress dialog and releases the presenter.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.UpdateVersionBean;
import com.valroza.doctorv3.presenter.AboutUsPresenter;
import com.valroza.doctorv3.view.AboutUsView;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.dialog.ProgressDialog;
import com.valroza.utils.dialog.UpdateVersionHintDialog;
import com.valroza.utils.view.OnClickToolbarListener;
import com.sdk.base.framework.utils.app.AppUtils;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity implements AboutUsView {
    private AboutUsPresenter presenter;
    private TextToolBarLayout toolBarLayout;
    private TextView currentVersion,tv_bah;
    private ItemDataView userProto;
    private ItemDataView userPermission;
    private ItemDataView appUpdate;
    private ClickProxy onClick = new ClickProxy(this::onClick);
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter and its view link are set before super.onCreate, so anything the base
        // class runs during creation already finds them.
        presenter = new AboutUsPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        currentVersion = findViewById(R.id.version_number);
        userProto = findViewById(R.id.user_proto);
        userPermission = findViewById(R.id.user_permission);
        appUpdate = findViewById(R.id.app_update);
        tv_bah = findViewById(R.id.tv_bah);
        // setFlags replaces every paint flag rather than adding one, which drops anti-aliasing, so
        // the next line turns it back on after the underline is set.
        tv_bah.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_bah.getPaint().setAntiAlias(true);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        userProto.setOnClickListener(onClick);
        userPermission.setOnClickListener(onClick);
        appUpdate.setOnClickListener(onClick);
        tv_bah.setOnClickListener(onClick);
        // The label is "V" followed by the versionName that AppUtils reads for this package.
        currentVersion.setText("V" + AppUtils.getVersionName(this));
    }

    /**
     * 展示版本更新对话框
     *
     * @param updateVersionBean 版本号返回数据
     */
    @Override
    public void showUpdateDialog(UpdateVersionBean updateVersionBean) {
        // A null answer means there is nothing to offer, so no dialog is shown.
        if (updateVersionBean == null) {
            return;
        }
        UpdateVersionHintDialog updateVersionHintDialog = new UpdateVersionHintDialog(this);
        updateVersionHintDialog.show();
        // SpannableUtil is used as a shared static builder: the version name, a line break and the
        // description are appended in that order, and build() turns them into the dialog text.
        SpannableUtil.append(updateVersionBean.getVersion_name());
        SpannableUtil.newline();
        SpannableUtil.append(updateVersionBean.getDescription());
        updateVersionHintDialog.setUpdateContent(SpannableUtil.build().toString());
        // Mandatory updates get setStyle(false) and optional ones setStyle(true).
        if (updateVersionBean.isMustDownload()) {
            updateVersionHintDialog.setStyle(false);
        } else {
            updateVersionHintDialog.setStyle(true);
        }
        // The confirm click always starts the download and closes the hint dialog. The progress
        // dialog is opened only for mandatory updates, so for optional ones refreshDownProgress
        // finds progressDialog null and does nothing.
        updateVersionHintDialog.setOnClickCurrentLoadListener(new ClickProxy(view -> {
            //下载APK
            if (updateVersionBean.isMustDownload()) {
                showDownloadProgressDialog();
            }
            presenter.downApkFile(updateVersionBean.getApk_url());
            updateVersionHintDialog.cancel();
        }));
    }

    /**
     * 刷新下载APK进度
     *
     * @param maxLength 最大长度
     * @param length    当前长度
     */
    @Override
    public void refreshDownProgress(int maxLength, int length) {
        if (progressDialog == null) {
            return;
        }
        // maxLength <= length counts as finished and closes the dialog. This also covers maxLength
        // 0 with length 0, so the division below never sees a zero divisor.
        if (maxLength <= length) {
            progressDialog.cancel();
        } else {
            // The 100.0 makes the product a double, so a large length cannot overflow int. For
            // example, length 500 of maxLength 2000 gives 25.0, which is shown as 25.
            double pro = length * 100.0 / maxLength;
            int p = (int) pro;
            progressDialog.setUpdateContent(p);
        }
    }

    /**
     * 展示下载进度对话框
     */
    @Override
    public void showDownloadProgressDialog() {
        // The dialog is created once and reused, so repeated calls reshow the same instance.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is cancelled before the activity goes away, so its window does
        // not outlive the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        presenter.recycler();
        super.onDestroy();
    }

    private void onClick(View v) {
        if (v.getId() == R.id.user_proto) {
            //服务条款
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("WEB_URL", "https://docs.example/WEB/UserAgreement.html");
            intent.putExtra("WEB_PAGE_TYPE", 0);
            intent.putExtra("WEB_TITLE", getString(R.string.user_protocol));
            goNext(intent);
        } else if (v.getId() == R.id.user_permission) {
            //隐私政策
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("WEB_URL", "https://docs.example/WEB/HiddenPolicy.html");
            intent.putExtra("WEB_PAGE_TYPE", 0);
            intent.putExtra("WEB_TITLE", "隐私政策");
            goNext(intent);
        } else if (v.getId() == R.id.app_update) {
            //版本更新
            presenter.requestLastVersionApk();
        } else if (v.getId() == R.id.tv_bah) {
            //域名信息备案管理系统
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("WEB_URL", "https://beian.miit.gov.cn");
            intent.putExtra("WEB_PAGE_TYPE", 0);
            intent.putExtra("WEB_TITLE", "域名信息备案管理系统");
            goNext(intent);
        }
    }

    /**
     * Gives the presenter this activity as its Android context.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
