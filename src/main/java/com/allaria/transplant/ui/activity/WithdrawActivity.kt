/*
 * Runs the withdrawal screen. It asks the view model for the withdrawable balance with code "2",
 * keeps the result in mHealthPrice and shows it under the amount field. While the user types,
 * afterTextChanged recolours the field and compares the amount with that balance.
 * ClickProxy.showPay checks the amount and calls payTransfer. When withdrawData emits, the typed
 * amount goes to WithdrawSuccessActivity as "fee" and this screen closes.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.Observer
import com.valroza.doctorv3.widget.PayTypeDialog
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.data.response.HealthPrice
import com.allaria.transplant.databinding.ActivityWithdrawBinding
import com.allaria.transplant.ui.viewmodel.HealthMoneyViewModel

/**
 * The activity is its own TextWatcher for the amount field, and only afterTextChanged does any
 * work.
 */
class WithdrawActivity : BaseDbActivity<HealthMoneyViewModel, ActivityWithdrawBinding>(),
    TextWatcher {

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("提现") {
            finish()
        }
        // The layout's click bindings call ClickProxy, so showPay and all run from the view.
        mDataBind.click = ClickProxy()
        mDataBind.edtWithdrawMoney.addTextChangedListener(this)
        mViewModel.getUserFee("2")
    }

    /**
     * Both observers are tied to this activity's lifecycle. The balance observer keeps
     * mHealthPrice current, and afterTextChanged and all() depend on it.
     */
    override fun onRequestSuccess() {
        mViewModel.userFeeData.observe(this, Observer {
            mHealthPrice = it
            mDataBind.tvFee.text = "可提现金额：￥" + it.rmb
        })
        mViewModel.withdrawData.observe(this, Observer {
            //刷新一下金额
            mViewModel.getUserFee("2")
            var bundle = Bundle()
            // The amount is read from the field before finish(). The key "fee" must match what
            // WithdrawSuccessActivity reads.
            bundle.putString("fee", mDataBind.edtWithdrawMoney.text.toString())
            toStartActivity(WithdrawSuccessActivity::class.java, bundle)
            finish()
        })
    }

    /**
     * Stays null until userFeeData first emits. Until then all() does nothing and typing skips the
     * balance comparison.
     */
    private var mHealthPrice: HealthPrice? = null
    /**
     * The mobile, name and code are read lazily from the launching intent and passed unchanged to
     * payTransfer. Each is null if its extra is absent.
     */
    private val mMobile: String? by lazy {
        intent.getStringExtra("phone")
    }
    private val mName: String? by lazy {
        intent.getStringExtra("name")
    }
    private val mCode: String? by lazy {
        intent.getStringExtra("code")
    }

    inner class ClickProxy {
        fun showPay() {
            if (TextUtils.isEmpty(mDataBind.edtWithdrawMoney.text)) {
                mDataBind.tvFee.text = "输入提现金额"
                mDataBind.tvFee.setTextColor(getColorExt(R.color.color_FF3000))
                return
            }
            // Only emptiness is checked first, so text that is not a plain number, such as a lone
            // ".", counts as zero here; zero and negatives stop with a red hint.
            if((mDataBind.edtWithdrawMoney.text.toString().toDoubleOrNull() ?: 0.0)<=0){
                mDataBind.tvFee.text = "提现金额不能为0"
                mDataBind.tvFee.setTextColor(getColorExt(R.color.color_FF3000))
                return
            }

            // The typed text is sent as is, together with "1" and the three intent values.
            mViewModel.payTransfer("1",mMobile,mDataBind.edtWithdrawMoney.text.toString(),mName,mCode)
        }


        /**
         * Copies the full balance into the field. setText fires afterTextChanged, and because the
         * amount equals the balance, the hint stays gray.
         */
        fun all() {
            mHealthPrice?.let {
                mDataBind.edtWithdrawMoney.setText(it.rmb)
            }
        }
    }

    /**
     * Only failures of "pay/transfer" show a dialog. Other request codes are ignored.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {

            "pay/transfer"->{
                showDialogMessage(loadStatus.errorMessage)
            }
        }
    }

    private fun showPayTypeDialog() {
        val dialog = PayTypeDialog(this)
        dialog.show()
        dialog.setClickListener(object : PayTypeDialog.ClickListener {
            override fun onClick(type: Int) {
                dialog.cancel()
                mViewModel.payTransfer("1",mMobile,mDataBind.edtWithdrawMoney.text.toString(),mName,mCode)
            }

        })
    }

    override fun onLoadRetry() {

    }

    override fun afterTextChanged(p0: Editable?) {
        // An empty field restores the balance hint and the pale colours.
        if (p0 == null || p0.isEmpty()) {
            mDataBind.tvFee.text = "可提现金额：￥" + mHealthPrice?.rmb
            mDataBind.tvFee.setTextColor(getColorExt(R.color.colorTextGray))
            mDataBind.edtWithdrawMoney.setTextColor(getColorExt(R.color.color_EBECF1))
            mDataBind.tvWithdrawMoney.setTextColor(getColorExt(R.color.color_EBECF1))
            return
        }

        mDataBind.edtWithdrawMoney.setTextColor(getColorExt(R.color.color_28354C))
        mDataBind.tvWithdrawMoney.setTextColor(getColorExt(R.color.color_28354C))

        mHealthPrice?.let {
            // Example: with a balance of "100", typing "150" gives 150.0 > 100.0, so the hint
            // turns red. Typing "80", or "." (parsed as 0.0), shows the gray balance.
            var money: Double = p0.toString().toDoubleOrNull() ?: 0.0
            if (money > it.rmb!!.toDouble()) {
                mDataBind.tvFee.text = "输入金额超过可提现金额：￥" + it.rmb
                mDataBind.tvFee.setTextColor(getColorExt(R.color.color_FF3000))

            } else {
                mDataBind.tvFee.text = "可提现金额：￥" + it.rmb
                mDataBind.tvFee.setTextColor(getColorExt(R.color.colorTextGray))
            }

        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

}
