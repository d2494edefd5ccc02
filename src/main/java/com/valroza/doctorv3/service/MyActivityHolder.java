/*
 * Static slot that holds one activity through a weak reference, so the slot never keeps it alive.
 * The getter returns null before any set or after the activity is collected.
 */
package com.valroza.doctorv3.service;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 持有当前通话页面，悬浮窗点击时回到该页面
 */
public class MyActivityHolder {

    private static WeakReference<Activity> activityRef;

    public static void setMyActivityInstance(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public static Activity getMyActivityInstance() {
        return activityRef == null ? null : activityRef.get();
    }
}
