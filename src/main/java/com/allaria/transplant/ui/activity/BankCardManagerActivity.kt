/*
 * Shows the user's bank card with a masked number, and the toolbar menu opens EditBankCardActivity
 * with the current card. The card is requested again on every onResume, so coming back from the
 * editor refreshes it. The getBankCardInfo observer refills the views each time a value arrives.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.valroza.utils.GlideUtil
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.data.response.UserBankBean
import com.allaria.transplant.databinding.ActivityBankCardManagerBinding
import com.allaria.transplant.ui.viewmodel.UserViewModel

class BankCardManagerActivity : BaseDbActivity<UserViewModel, ActivityBankCardManagerBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("我的银行卡"){
            finish()
        }.setMenuTitle("更换")

        mToolbar.setOnMenuClickListener {
            val bundle = Bundle().apply {
                // Passes whatever value the LiveData holds, which is null if no card has loaded
                // yet.
                putSerializable("data", mViewModel.getBankCardInfo.value)
            }
            toStartActivity(EditBankCardActivity::class.java, bundle)
        }
    }

    override fun onResume() {
        super.onResume()
        mViewModel.getBankCard()
    }

    override fun onRequestSuccess() {

        mViewModel.getBankCardInfo.observe(this, Observer<UserBankBean> {
            // The card container becomes visible only once card data has arrived.
            mDataBind.rlCardContainer.visibility = View.VISIBLE
            mDataBind.tvBankName.text = it.bank_type

            // show only the last four digits of the card number
            if (it.card_num.length >= 4) {
                // Keeps only the last four characters; for example, "6222001234" shows as "****
                // ****  **** 1234". Numbers shorter than four are shown whole after the mask.
                mDataBind.tvBankCode.text =
                    "**** " +" **** " +" **** "+it.card_num.subSequence(it.card_num.length - 4, it.card_num.length)
            } else {
                mDataBind.tvBankCode.text = "**** " +" **** " +" **** "+it.card_num
            }
            GlideUtil.loadPic(mDataBind.ivBankIcon, it.icon)
        })
    }

    /**
     * Errors are ignored, so the card views keep their previous state.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
    }

}
