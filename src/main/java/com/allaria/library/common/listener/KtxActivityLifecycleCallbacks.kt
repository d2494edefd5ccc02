/*
 * Application-wide lifecycle callback that logs each new activity's simple class name, registers
 * it through addActivity when it is created and unregisters it through removeActivity when it is
 * destroyed; every other lifecycle event is ignored.
 */
package com.allaria.library.common.listener

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.allaria.library.common.ext.addActivity
import com.allaria.library.common.ext.removeActivity
import com.allaria.library.common.util.XLog

/**
 * 监听Activity生命周期,将Activity加入列表与移除列表
 */
class KtxActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityDestroyed(activity: Activity) {
        removeActivity(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        XLog.d(activity::class.java.simpleName)
        addActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
