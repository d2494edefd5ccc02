/*
 * Loads a web page given by WEB_URL under an optional title and adds a toolbar menu item that asks
 * the page to export a PDF. WEB_PAGE_TYPE picks which JavaScript export function is called. The
 * page calls back through this activity, which is exposed to JavaScript under two names.
 * patientInquire opens a patient's detail page. exportpdfwj requests storage permission, then
 * decodes the Base64 payload it receives and writes it as a PDF file on external storage.
 */
package com.valroza.doctorv3.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.WebViewBasePresent;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.view.OnClickToolbarListener;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 孕前WEB页面
 */
public class PregnancyWebActivity extends BaseActivity implements BaseView {

    private WebView webView;
    private TextToolBarLayout toolBarLayout;

    private WebViewBasePresent present;

    /**
     * This initial 1 is replaced when initDataLocal reads WEB_PAGE_TYPE, which defaults to 0 when
     * absent.
     */
    private int pageType=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        present=new WebViewBasePresent<>();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_web;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        webView=findViewById(R.id.web_view);
        toolBarLayout=findViewById(R.id.toolbar);

        toolBarLayout.setMenuContent("导出PDF");
        toolBarLayout.setMenuVisiable(View.VISIBLE);

        String url=getIntent().getStringExtra("WEB_URL");
        String title=getIntent().getStringExtra("WEB_TITLE");
        pageType=getIntent().getIntExtra("WEB_PAGE_TYPE",0);
        if(TextUtils.isEmpty(title)){
            toolBarLayout.setTitleContent("");
        }else{
            toolBarLayout.setTitleContent(title);
        }
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // Only types 1 and 2 trigger an export. For 0 or any other value the menu click
                // does nothing.
                switch (pageType){
                    case 1:
                        webView.loadUrl("javascript:exportpdf()");
                        break;
                    case 2:
                        webView.loadUrl("javascript:exportpdfHZ()");
                        break;
                }
            }
        });
        present.initWebSetting(this,webView,url);
        // The same object is bound under both names, so page script can reach any
        // @JavascriptInterface method here through either name.
        webView.addJavascriptInterface(this,"patientInquire");
        webView.addJavascriptInterface(this,"exportpdfqz");
    }

    @JavascriptInterface
    public void patientInquire(String str){
        // JavaScript bridge calls arrive off the main thread, so the Activity launch is posted to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent=new Intent(PregnancyWebActivity.this, PatientDetailActivity.class);
                intent.putExtra("patient_id",str);
                startActivity(intent);
            }
        });
    }

    @JavascriptInterface
    public void exportpdfwj(String str){
        runOnUiThread(()->{
            RxPermissions rxPermissions = new RxPermissions(PregnancyWebActivity.this);
            // The permission request runs on the UI thread. The file is written only if the user
            // grants storage access, and otherwise a hint asks them to enable it.
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            downloadStr(str);
                        } else {
                            showTextHint("请先开启存储权限");
                        }
                    });
        });
    }

    private void downloadStr(String strs){
        // The input is expected to be a header and a Base64 payload separated by a comma. Only the
        // second comma-separated piece is decoded.
        String[] strArr = strs.split(",");
        byte[] decode = Base64.decode(strArr[1], Base64.DEFAULT);
        try {
            File savePath = getSavePath();
            FileOutputStream fileOutputStream = new FileOutputStream(savePath);
            fileOutputStream.write(decode);
            fileOutputStream.flush();
            fileOutputStream.close();
            ToastUtils.showTextToastLong(PregnancyWebActivity.this,"导出成功！文件已保存至"+savePath.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while opening or writing the file is logged and reported through
            // showHintView instead of the success toast.
            showHintView(36);
        }
    }

    private File getSavePath(){
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        // Files go into a "yizhi" folder under the external storage root, which is created with
        // mkdir only when it is missing.
        File file = new File(externalStorageDirectory, "yizhi");
        if(!file.exists()){
            file.mkdir();
        }
        // The file name comes from the page type and the current time in milliseconds. For
        // example, pageType 2 at millisecond count 1234 gives "数据分析1234.pdf", and pageType 1 would
        // use the "信息汇总" prefix.
        String pdfName = (pageType == 1 ?"信息汇总" : "数据分析")+System.currentTimeMillis() + ".pdf";
        return new File(file,pdfName);
    }

    @Override
    public Context getContext() {
        return PregnancyWebActivity.this;
    }

}
