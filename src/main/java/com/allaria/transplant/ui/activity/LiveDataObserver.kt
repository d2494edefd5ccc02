/*
 * Shows a live-broadcast dialog for the first entry of an observed LiveInfo list. The dialog
 * appears only while activity.isShow() is false, but its click listener is attached in either
 * case.
 */
package com.allaria.transplant.ui.activity

import android.util.Log
import androidx.lifecycle.Observer
import com.valroza.doctorv3.widget.HomeLiveDialog
import com.allaria.share.bean.LiveInfo
import java.util.ArrayList

/**
 * @des 首页直播弹窗
 */
class LiveDataObserver<T>(val activity: MainActivity): Observer<T> {
    override fun onChanged(t: T) {
        val datas = t as java.util.ArrayList<LiveInfo>?

        if (datas != null && datas.size >= 1) {
            // Entries after the first are ignored.
            val model = datas[0]
            Log.d("HomeLiveDialog3", model.publicize)
            val liveDialog = HomeLiveDialog(activity, model.publicize)
            if (!activity.isShow()) {
                liveDialog.show()
            }
            liveDialog.setViewOnClickListener(
                LiveClickListener(liveDialog, model, this)
            )
        }
    }
}
