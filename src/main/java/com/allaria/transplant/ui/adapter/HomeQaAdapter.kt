/*
 * Supplies a Q&A banner in which each page sums up one patient: an info line with name, age and
 * sex, and the disease below it. The adapter only creates holders, forwards binding and returns
 * one layout for all view types; the text is built in the holder.
 */
package com.allaria.transplant.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.visible
import com.allaria.transplant.R
import com.allaria.transplant.data.response.Data
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class HomeQaAdapter : BaseBannerAdapter<Data, HomeQaAdapter.HomeQaViewHokder>() {
    override fun onBind(holder: HomeQaViewHokder, data: Data?, position: Int, pageSize: Int) {
        holder.bindData(data, position, pageSize)
    }

    override fun createViewHolder(itemView: View, viewType: Int): HomeQaViewHokder {
        return HomeQaViewHokder(itemView)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_home_qa
    }


    inner class HomeQaViewHokder(itemView: View) : BaseViewHolder<Data>(itemView) {
        override fun bindData(data: Data?, position: Int, pageSize: Int) {
            val view = itemView.findViewById<TextView>(R.id.tv_patient_desc)

            // An empty disease shows the "not filled in" text instead of a blank.
            setText(
                R.id.tv_patient_desc,
                if (TextUtils.isEmpty(data!!.disease)) "未填写" else data.disease
            )
            visible(itemView.findViewById(R.id.tv_patient_info))
            visible(itemView.findViewById(R.id.tv_patient_desc))
            // Info and description are shown and the count view is hidden, since this banner has
            // no count.
            gone(itemView.findViewById(R.id.tv_patient_num))
            val real_name = data.real_name
            // With no name the whole info line is blank even if age and sex exist; name "X", age
            // 30 and sex "男" give "患者  X  30岁  男".
            setText(
                R.id.tv_patient_info, if (TextUtils.isEmpty(real_name)) ""
                else "患者  " + real_name + "  " + data.age + "岁"
                        + "  " + data.sex
            )
            setText(
                R.id.tv_patient_desc,
                if (TextUtils.isEmpty(data.disease)) "未填写" else data.disease
            )
        }
    }
}
