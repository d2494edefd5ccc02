/*
 * Logs the outcome of a push-service operation, including its data, flag or error code and
 * message, and takes no other action.
 */
package com.allaria.transplant.ui.activity

import com.tencent.android.tpush.XGIOperateCallback
import com.allaria.library.common.ext.logD

class XgiOperateCallbackImpl: XGIOperateCallback {
    override fun onSuccess(data: Any, flag: Int) {
        logD("onSuccess, data:$data, flag:$flag")
    }

    override fun onFail(data: Any, errCode: Int, msg: String) {
        logD("onFail, data:$data, code:$errCode, msg:$msg")
    }
}
