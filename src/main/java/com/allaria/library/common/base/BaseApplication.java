/*
 * Sets up app-wide services when the process starts and keeps shared state that other code reads
 * through the static instance. The constructor publishes the instance before onCreate runs.
 * onCreate then registers activity tracking and sets up the local database, toasts, the page-state
 * callbacks, the HTTP client, the share module and the COS upload manager. Because the application
 * is also its own lifecycle callback, it records the latest created or resumed activity, which
 * screens and helpers use as their current Activity. It also keeps the camera file name a screen
 * last stored, and offers a relaunch and a push registration that callers trigger when they need
 * them.
 */
package com.allaria.library.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.allaria.library.common.core.app.IComponentApplication;
import com.allaria.library.common.listener.KtxActivityLifecycleCallbacks;
import com.allaria.library.common.loadsir.EmptyCallback;
import com.allaria.library.common.loadsir.ErrorCallback;
import com.allaria.library.common.loadsir.LoadingCallback;
import com.allaria.library.common.net.NetHttpClient;
import com.allaria.share.ShareApplication;
import com.hjq.toast.ToastUtils;
import com.kingja.loadsir.core.LoadSir;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import org.litepal.LitePal;

import rxhttp.wrapper.param.RxHttp;

public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Points at the same object as instance; getInstance returns it.
     */
    private static BaseApplication baseApp;

    /** The running application, read by Java and Kotlin code alike as BaseApplication.instance. */
    public static BaseApplication instance;

    /** COS upload manager, made in onCreate. */
    public static TransferManager transferManager;

    /** Name of the last file a screen asked the camera or cropper to write, under the cache dir. */
    private String fileTime;

    private String fileAll;

    /**
     * Latest activity that was created or resumed; pause, stop and destroy leave it as it is. Null
     * until the first activity is created.
     */
    private Activity mActivity;

    public static final String WX_SECRET = "YOUR_WX_SECRET";
    public static final String WX_ID = "YOUR_WX_APP_ID";

    public static final String WB_URL = "http://sns.whalecloud.com";
    public static final String WB_ID = "YOUR_WB_APP_ID";
    public static final String WB_SECRET = "YOUR_WB_SECRET";

    public static final String QQ_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_SECRET = "YOUR_QQ_SECRET";

    public static final String UM_NAME = "umeng";
    public static final String UM_ID     = "YOUR_UM_APP_KEY";

    public static final String BUGLY_ID = "YOUR_BUGLY_APP_ID";

    public static final String BMOB_ID = "YOUR_BMOB_APP_ID";

    /**
     * Region passed to the COS service config in initCos.
     */
    public static final String COS_REGION = "ap-guangzhou";

    /**
     * Set in the constructor rather than in onCreate, so both static references are non-null as
     * soon as the framework constructs the application.
     */
    public BaseApplication() {
        baseApp = this;
        instance = this;
    }

    public static TransferManager getTransferManager() {
        return transferManager;
    }

    public String getFileTime() {
        return fileTime;
    }

    public void setFileTime(String fileTime) {
        this.fileTime = fileTime;
    }

    public void setFileAll(String fileAll) {
        this.fileAll = fileAll;
    }

    /**
     * Starts the app again from its launcher screen in a fresh task, closing every open screen.
     */
    public void restartApplication() {
        // Null when the package has no launcher activity; in that case nothing is started.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent == null) {
            return;
        }
        // NEW_TASK is required because this starts from the application context, not an activity;
        // CLEAR_TASK finishes the screens of the existing task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Registers this device for push (with the vendor channels) and logs the result.
     */
    public void initTPNSLog() {
        // Both flags are set before registerPush, which reports its outcome only through the
        // callback below.
        XGPushConfig.enableDebug(this, true);
        XGPushConfig.enableOtherPush(this, true);
        XGPushManager.registerPush(this, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                // On success, data carries the device token, which is only logged here.
                Log.d("TPush", "注册成功，设备token为：" + data);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });
    }

    public Activity getActivity() {
        return mActivity;
    }

    public static BaseApplication getInstance() {
        return baseApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first so that mActivity is tracked from the very first activity.
        registerActivityLifecycleCallbacks(this);
        LitePal.initialize(this);
        ToastUtils.init(this);
        // The page states every MVVM screen switches between (BaseVmActivity.uiStatusManger).
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .commit();
        // The app-wide activity stack (addActivity/removeActivity).
        registerActivityLifecycleCallbacks(new KtxActivityLifecycleCallbacks());
        // Every RxHttp request goes through the app's client (cookies, token header, logging);
        // toResponse parses with ResponseParser.
        RxHttp.init(NetHttpClient.INSTANCE.getDefaultOkHttpClient().build());
        // The share module gets its own init, with this application as its context.
        IComponentApplication share = new ShareApplication();
        share.init(this);
        // Last step: transferManager and getTransferManager stay null until it has run.
        initCos();
    }

    /**
     * The COS upload manager of the app's bucket region.
     */
    private void initCos() {
        // Only the region is configured; the transfer config uses the builder's defaults.
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(COS_REGION)
                .builder();
        CosXmlService cosXmlService = new CosXmlService(this, serviceConfig);
        transferManager = new TransferManager(cosXmlService, new TransferConfig.Builder().build());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Creation and resume both update mActivity, so after the user returns to a screen it
        // points at that screen again.
        mActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
