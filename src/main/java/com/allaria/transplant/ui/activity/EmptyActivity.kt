/*
 * Acts as a relaunch trampoline. As soon as it is set up, it starts the app's launch activity with
 * FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing instance are finished. It hides the
 * toolbar and leaves the retry and request callbacks empty. isAppRunning checks the
 * running-process list for a package name.
 */
package com.allaria.transplant.ui.activity

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.databinding.ActivityListBinding
import com.allaria.transplant.ui.viewmodel.ListViewModel

class EmptyActivity : BaseDbActivity<ListViewModel, ActivityListBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        // Called from initView, so the restart happens during the first setup of this screen.
        restartApplication()
    }

    override fun onLoadRetry() {

    }
    private fun restartApplication(){
            // 1 获取到启动页的Intent
            val mIntent = packageManager.getLaunchIntentForPackage(packageName)
            // 2 设置Flag FLAG_ACTIVITY_CLEAR_TOP，栈中如果已存在该Activity则将其上的Activity都结束
            mIntent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // 3 重新启动
            startActivity(mIntent)
    }
    /**
     * Returns true as soon as any running process name equals packageName. Returns false when the
     * list is null or nothing matches.
     */
    private fun isAppRunning(context: Context,packageName:String):Boolean{
        val activityManager =  context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val run = activityManager.getRunningAppProcesses()//获取运行中的APP
        if (run==null)
        {
            return false
        }
        for (info in run) {
            if (info.processName.equals(packageName )) {//运行列表中发现运行中的APP
                return true
            }
        }
        return false
    }

    override fun onRequestSuccess() {

    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {

    }

    /**
     * Returning false keeps the base class from showing a toolbar.
     */
    override fun showToolBar(): Boolean {
        return false
    }
}
