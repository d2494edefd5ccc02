/*
 * Shows an update hint dialog when the observed UpdateVersionBean reports a newer version than the
 * installed one, and connects its download button to UpdateVersionClickListener.
 */
package com.allaria.transplant.ui.activity

import androidx.lifecycle.Observer
import com.valroza.doctorv3.bean.UpdateVersionBean
import com.valroza.utils.ClickProxy
import com.valroza.utils.SpannableUtil
import com.valroza.utils.dialog.UpdateVersionHintDialog
import com.sdk.base.framework.utils.app.AppUtils

class VersionDataObserver<T>(val activity: MainActivity): Observer<T> {
    override fun onChanged(t: T) {
        val versionBean = t as UpdateVersionBean?
        if (versionBean != null) {
            // 如果有新版本, 更新版本 提示
            if (versionBean.version_number.toInt() > AppUtils.getVersionCode(activity)) {
                val hintDialog = UpdateVersionHintDialog(activity)
                hintDialog.show()
                // The content is the version name and the description on separate lines, built
                // through the shared SpannableUtil.
                SpannableUtil.append(versionBean.version_name)
                SpannableUtil.newline()
                SpannableUtil.append(versionBean.description)
                hintDialog.setUpdateContent(SpannableUtil.build().toString())
                // 是否强制下载
                if (versionBean.isMustDownload) {
                    hintDialog.setStyle(false)
                } else {
                    hintDialog.setStyle(true)
                }
                hintDialog.setOnClickCurrentLoadListener(ClickProxy(
                    UpdateVersionClickListener(versionBean, hintDialog, this)
                ))
            }
        }
    }
}
