package com.valroza.utils.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.litepal.LitePal;

/**
 * Application singleton that also tracks the most recently created or resumed activity, so helpers
 * can start activities without a context of their own.
 */
public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private static BaseApplication baseApp;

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

    public BaseApplication() {
        // Set in the constructor, so getInstance returns this object before onCreate runs.
        baseApp = this;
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
        // Registered before anything else so activities created from here on update mActivity.
        registerActivityLifecycleCallbacks(this);
        LitePal.initialize(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Only created and resumed events write this; nothing clears it, so it can still hold a
        // destroyed activity.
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
