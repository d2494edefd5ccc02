/*
 * Handles a click on the home live dialog by closing it. For a live entry of type "1", it then
 * opens the live room through the activity's mLiveVideo. The current user joins as host when they
 * own the entry and as a viewer otherwise.
 */
package com.allaria.transplant.ui.activity

import android.view.View
import com.valroza.doctorv3.widget.HomeLiveDialog
import com.valroza.utils.DateUtil
import com.valroza.utils.GsonConvertUtil
import com.valroza.utils.db.DBManager
import com.allaria.library.common.util.SPUtil
import com.allaria.share.bean.LiveInfo

class LiveClickListener(
    private val liveDialog: HomeLiveDialog,
    private val model: LiveInfo,
    private val activity: LiveDataObserver<*>
): View.OnClickListener {

    override fun onClick(view: View) {
        liveDialog.dismiss()
        if (model.type == "1") {
            // The next day's date is stored under live_tips_date before the status check, so it is
            // written even when the status matches neither branch.
            SPUtil.put(activity.activity, "live_tips_date", DateUtil.getNextDate2(DateUtil.getCurrentDate()))
            when (model.status) {
                "0" -> {
                    // Statuses "0" and "1" are handled the same way: the owner creates the room
                    // and passes the entry as JSON, and anyone else enters it by id and owner.
                    if (model.owner == DBManager.getInstance().userInfo.userId) {
                        val liveStr = GsonConvertUtil.getInstance().beanConvertJson(model)
                        activity.activity.mLiveVideo.createRoom(
                            model.id, model.title, model.cover, liveStr
                        )
                    } else {
                        activity.activity.mLiveVideo.enterRoom(model.id, model.owner)
                    }
                }
                "1" -> {
                    if (model.owner == DBManager.getInstance().userInfo.userId) {
                        val liveStr = GsonConvertUtil.getInstance().beanConvertJson(model)
                        activity.activity.mLiveVideo.createRoom(
                            model.id, model.title, model.cover, liveStr
                        )
                    } else {
                        activity.activity.mLiveVideo.enterRoom(model.id, model.owner)
                    }
                }
            }
        }
    }
}
