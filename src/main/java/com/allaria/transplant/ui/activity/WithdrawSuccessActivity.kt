/*
 * Shows the result after a withdrawal: the amount from the "fee" extra in red, plus the current
 * time. The screen registers with ActivityControl. The toolbar back, the "完成" menu, close() and
 * the back key all call closeAll.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import android.text.Html
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.util.ActivityControl
import com.allaria.library.common.util.DateUtils
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.databinding.ActivityConsulantPaySuccessBinding
import com.allaria.transplant.ui.viewmodel.ConsultantViewModel

class WithdrawSuccessActivity : BaseDbActivity<ConsultantViewModel, ActivityConsulantPaySuccessBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // Registered so that closeAll also closes this screen along with the others.
        ActivityControl.getInstance().add(this)
        mToolbar.initBack("结果详情") {
            ActivityControl.getInstance().closeAll()
        }
        mToolbar.setMenuTitle("完成")
        mToolbar.setOnMenuClickListener {
            ActivityControl.getInstance().closeAll()
        }
        mDataBind.viewModel = mViewModel
        mDataBind.click = ClickProxy()
        // mMoney is lazy, so the "fee" extra is first read here. It is wrapped in a font tag to
        // colour only the amount.
        mDataBind.tvFee.text = Html.fromHtml("提现金额：<font color='#FF3000'>¥" + mMoney + "</font>")
        mDataBind.tvDate.text = "提现金额：" + DateUtils.getCurrentDateTime()
    }

    private val mMoney: String? by lazy {
        intent.getStringExtra("fee")
    }

    inner class ClickProxy {

        fun detail() {

        }

        fun close() {
            ActivityControl.getInstance().closeAll()
        }

    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "user/login" -> {
            }
        }
    }


    /**
     * The inherited back handling runs first, then closeAll closes every registered activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        ActivityControl.getInstance().closeAll()
    }

    override fun onRequestSuccess() {

    }
}
