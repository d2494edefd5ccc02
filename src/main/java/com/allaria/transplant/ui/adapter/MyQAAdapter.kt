/*
 * Binds a MyQAResponse consultation into a row with patient name, update time, sex, disease, age,
 * and a consultation-type label and icon. mType decides whether the answer button, which is a
 * child click target, is shown.
 */
package com.allaria.transplant.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.util.DateUtils
import com.allaria.transplant.R
import com.allaria.transplant.data.response.MyQAResponse

class MyQAAdapter() : BaseQuickAdapter<MyQAResponse, BaseViewHolder>(R.layout.item_myqa),
        LoadMoreModule {

    //1:待解答，2：已解答
    var mType: Int = 0

    init {
        addChildClickViewIds(R.id.tv_doctor_answer)
    }

    override fun convert(helper: BaseViewHolder, item: MyQAResponse) {
        // update_datetime is reformatted by DateUtils.changeFormatMunite, and an empty disease
        // shows "未填写".
        helper.setText(R.id.tv_patient_name, item.real_name)
                .setText(R.id.tv_patient_visit_time, DateUtils.changeFormatMunite(item.update_datetime))
                .setText(R.id.tv_patient_sex, item.sex)
                .setText(R.id.tv_patient_desc, if (item.disease.length == 0) "未填写" else item.disease)
        // TextUtils.isEmpty treats both null and "" as empty, giving "0岁". Otherwise "35" becomes
        // "35岁".
        if (TextUtils.isEmpty(item.age)) {
            helper.setText(R.id.tv_patient_age, "0岁")
        } else {
            helper.setText(R.id.tv_patient_age, item.age + "岁")
        }
        // Types "5", "4" and "6" pick the phone, text-image and video label and icon. Other types
        // set neither.
        if (item.type == "5") { //电话问诊
            helper.setText(R.id.tv_sign, "电话咨询")
                    .setImageResource(R.id.iv_sign, R.mipmap.qjss_icon_dhzx)
        } else if (item.type == "4") { //图文问诊
            helper.setText(R.id.tv_sign, "图文咨询")
                    .setImageResource(R.id.iv_sign, R.mipmap.qjss_icon_twzx)
        } else if (item.type == "6") { //视频问诊
            helper.setText(R.id.tv_sign, "视频咨询")
                    .setImageResource(R.id.iv_sign, R.mipmap.home_icon_jkgw_twzx_vido)
        }
        // mType 1 shows the answer button, and any other value hides it. mType is read during each
        // bind, so rows already on screen change only after they are rebound.
        if (mType == 1) {
            helper.setGone(R.id.tv_doctor_answer, false)
        } else {
            helper.setGone(R.id.tv_doctor_answer, true)
        }
    }

}
