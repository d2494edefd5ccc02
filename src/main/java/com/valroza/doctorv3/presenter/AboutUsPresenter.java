/*
 * Backs the about-us screen: requestLastVersionApk asks the server for the newest app version,
 * compares it with the installed version code and makes the view show either an update dialog or a
 * text hint. When an update is wanted, downApkFile hands the download URL to the app-update
 * DownloadManager, which saves the APK in an AppUpdate folder under external storage. During the
 * version request a loading dialog is shown on start and cancelled on completion.
 */
package com.valroza.doctorv3.presenter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.UpdateVersionBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.AboutUsView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class AboutUsPresenter extends BasePresenter<AboutUsView> {

    /**
     * Uses a default UpdateConfiguration; the view must still be attached, because its context is
     * needed to get the DownloadManager instance.
     */
    public void downApkFile(String downLoadUrl){
        UpdateConfiguration configuration = new UpdateConfiguration();
        DownloadManager manager = DownloadManager.getInstance(getView().getContext());
        manager
                .setApkName("DOCTOR_${System.currentTimeMillis()}.apk")
                .setApkUrl(downLoadUrl)
                .setSmallIcon(R.mipmap.ys_logo)
                .setDownloadPath(Environment.getExternalStorageDirectory() + "/AppUpdate")
                .setConfiguration(configuration)
                .download();
    }

    public void requestLastVersionApk(){
        Map param =  new HashMap();
        param.put("type","1");
        HttpModel.requestDataNew("https://app-server.example/version/appVersion", param, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                // Only code "0" is handled; any other code leaves the view as it is, apart from
                // the loading dialog closing in onComplete.
                if("0".equals(code)){
                    UpdateVersionBean bean = GsonConvertUtil.getInstance().jsonConvertObj(UpdateVersionBean.class, jsonElement);
                    // version_number must be numeric text such as "12" or "12.0", since
                    // Float.parseFloat throws NumberFormatException on anything else; the float is
                    // then compared with the integer versionCode.
                    float versionNumber = Float.parseFloat(bean.getVersion_number());
                    PackageInfo packageInfo = null;
                    try {
                        PackageManager pm = BaseApplication.instance.getPackageManager();
                        String packageName = BaseApplication.instance.getPackageName();
                        packageInfo = pm.getPackageInfo(packageName,0);
                        // offer the update only when the server version is at least one code ahead
                        if(versionNumber-packageInfo.versionCode >= 1){
                            // For example, server 13.0 against installed code 12 gives 1.0 and the
                            // dialog is shown, while 12.5 against 12 gives 0.5 and the up-to-date
                            // hint is shown instead.
                            getView().showUpdateDialog(bean);
                        }else{
                            getView().showTextHint("已更新至最新版本");
                        }

                    } catch (PackageManager.NameNotFoundException e) {
                        // If the package lookup fails, neither the dialog nor the hint appears;
                        // only the stack trace is printed.
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
