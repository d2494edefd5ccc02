/*
 * Lets the user either change an existing bank card or bind a new one. The mode comes from whether
 * the intent carries a UserBankBean with a non-empty id. In edit mode the fields are pre-filled
 * and the toolbar menu submits; in add mode the bottom button submits. commitData checks the four
 * fields, builds a parameter map and calls editBankCard. The result is handled in onRequestSuccess
 * and onRequestError.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.data.response.UserBankBean
import com.allaria.transplant.databinding.ActivityEditBankCardBinding
import com.allaria.transplant.ui.viewmodel.UserViewModel

class EditBankCardActivity: BaseDbActivity<UserViewModel,ActivityEditBankCardBinding>() {
    /**
     * Stays null when the intent has no extras, which selects add mode below.
     */
    private var bankBean:UserBankBean? = null

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(""){
            finish()
        }.setMenuTitle("保存")

        if(intent.extras != null){
            bankBean = intent.extras!!.getSerializable("data") as UserBankBean
        }
        // A bean whose id is empty counts as add mode, the same as having no bean at all.
        if(bankBean!=null && !TextUtils.isEmpty(bankBean?.id)){
            mToolbar.setCenterTitle("更换银行卡")
            mDataBind.lllAdd.visibility = View.GONE
            mToolbar.setOnMenuClickListener{
                commitData()
            }
            mDataBind.idvName.setRightText(bankBean!!.name)
            mDataBind.idvBankName.setRightText(bankBean!!.bank_name)
            mDataBind.idvBankCard.setRightText(bankBean!!.card_num)
            mDataBind.idvPhone.setRightText(bankBean!!.card_phone)
        }else{
            mToolbar.setCenterTitle("绑定银行卡")
            mDataBind.lllAdd.visibility = View.VISIBLE
            // Clears the menu listener and the title set above, so in add mode only the bottom
            // button can submit.
            mToolbar.setOnMenuClickListener(null)
            mToolbar.setMenuTitle("")
            mDataBind.tvBottom.setOnClickListener{
                commitData()
            }
        }
    }

    /**
     * 提交编辑数据
     */
    private fun commitData() {
        // Fields are checked in on-screen order. The first empty one shows its own toast and stops
        // the submit, so at most one message appears.
        val name = mDataBind.idvName.getRightTextContent()
        if(TextUtils.isEmpty(name)){
            toast("请输入持卡人姓名")
            return
        }
        val bankName = mDataBind.idvBankName.getRightTextContent()
        if(TextUtils.isEmpty(bankName)){
            toast("请输入开户行")
            return
        }
        val bankCard = mDataBind.idvBankCard.getRightTextContent()
        if(TextUtils.isEmpty(bankCard)){
            toast("请输入银行卡号")
            return
        }
        val bindPhone = mDataBind.idvPhone.getRightTextContent()
        if(TextUtils.isEmpty(bindPhone)){
            toast("请输入银行卡预留手机号")
            return
        }

        // Holds five keys for a new card. It gets a sixth, id, only in edit mode, using the same
        // test as initView.
        val map = HashMap<String,String>()
        map["user_id"] = UserController.getInstance()?.user_id()!!
        map["name"] = name
        map["bank_name"] = bankName
        map["card_num"] = bankCard
        map["card_phone"] = bindPhone
        if(bankBean!=null && !TextUtils.isEmpty(bankBean?.id)){
            map["id"] = bankBean!!.id
        }
        mViewModel.editBankCard(map)
    }

    override fun onRequestSuccess() {
        // The observer is registered when this callback runs. Each result shows a toast and then
        // closes the screen. Only add mode first opens BankCardManagerActivity.
        mViewModel.editBankCardInfo.observe(this){
            toast("保存成功")
            if(bankBean!=null && !TextUtils.isEmpty(bankBean?.id)){
            }else{
                toStartActivity(BankCardManagerActivity::class.java)
            }
            finish()
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only failures tagged with the card-edit request code show their message. Failures with
        // any other code pass silently.
        when(loadStatus.requestCode){
            "seting/editCard" ->{
                toast(loadStatus.errorMessage)
            }
        }
    }



}
