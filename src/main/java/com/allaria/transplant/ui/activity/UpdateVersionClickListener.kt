/*
 * Starts the APK download when the update button is tapped. For a mandatory update it first shows
 * the activity's progress dialog, and in every case it closes the hint dialog afterwards.
 */
package com.allaria.transplant.ui.activity

import android.view.View
import com.valroza.doctorv3.bean.UpdateVersionBean
import com.valroza.utils.dialog.UpdateVersionHintDialog

/**
 * 更新版本dialog 点击事件
 */
class UpdateVersionClickListener(
    private val versionBean: UpdateVersionBean,
    private val hintDialog: UpdateVersionHintDialog,
    private val observer: VersionDataObserver<*>
    ): View.OnClickListener {

    override fun onClick(view: View) {
        if (versionBean.isMustDownload) {
            observer.activity.showDownloadProgressDialog()
        }
        observer.activity.mViewModel.downApkFile(versionBean.apk_url)
        hintDialog.cancel()
    }
}
