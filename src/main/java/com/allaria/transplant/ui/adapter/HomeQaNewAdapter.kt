/*
 * Fills a vertical banner with patient Q&A rows using the item_home_qa layout. getView inflates a
 * fresh row and setItem writes the patient line and the disease into it.
 */
package com.allaria.transplant.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.allaria.library.widget.vbanner.BaseBannerAdapter
import com.allaria.library.widget.vbanner.VerticalBannerView
import com.allaria.transplant.R
import com.allaria.transplant.data.response.MyQAResponse

class HomeQaNewAdapter : BaseBannerAdapter<MyQAResponse>() {
    // 数据集
    private var mDatas: List<MyQAResponse>? = null

    // 加载布局
    override fun getView(parent: VerticalBannerView): View? {
        // Because the parent is null, the row is not attached here, and the banner view adds it
        // itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_qa, null)
        return view
    }

    // 设置数据
    override fun setItem(itemView: View, data: MyQAResponse) {
        val tv_patient_info = itemView.findViewById<TextView>(R.id.tv_patient_info)
        val tv_patient_desc = itemView.findViewById<TextView>(R.id.tv_patient_desc)
        val real_name = data.real_name
            // A name of one character or an empty name gives a blank info line; a longer name
            // shows name, age and sex.
            if (real_name.length > 1) {
                tv_patient_info.setText("患者  " + real_name + "  " + data.age + "岁" + "  " + data.sex)
            } else {
                tv_patient_info.setText("")
            }
            // An empty disease shows the "not filled in" placeholder.
            tv_patient_desc.setText(if (TextUtils.isEmpty(data.disease)) "未填写" else data.disease)

    }
}
