/*
 * Renders one row per outpatient work entry: a weekday label, the place, and a morning and an
 * afternoon toggle drawn as a leading icon. The weekday code is looked up in the map built at
 * construction, and the last row gets its own background treatment. Clicks on the place and on
 * both toggles go to the adapter's child-click listener. Binding also writes "0" back into empty
 * morning or afternoon fields, so items are normalised as they are shown.
 */
package com.allaria.transplant.ui.adapter

import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.OutPatientWorkBeanData

class OutPatientRightAdapter :
    BaseQuickAdapter<OutPatientWorkBeanData, BaseViewHolder>(R.layout.item_out_patient_right) {
    /**
     * Keys "1" to "7" map weekday codes to display labels, Monday through Sunday; a code outside
     * that range finds no entry.
     */
    var map: HashMap<String, String>? = null

    init {
        map = HashMap<String, String>()
        map!!["1"] = "周一"
        map!!["2"] = "周二"
        map!!["3"] = "周三"
        map!!["4"] = "周四"
        map!!["5"] = "周五"
        map!!["6"] = "周六"
        map!!["7"] = "周日"
        //有些item的childview有添加子View的点击事件,所以需要添加
        addChildClickViewIds(
            R.id.tv_patient_address,
            R.id.checkbox_morning,
            R.id.checkbox_afternoon
        )
    }

    override fun convert(holder: BaseViewHolder, item: OutPatientWorkBeanData) {
        // The raw week code set here is replaced just below by its mapped label, or by an empty
        // string when week is null.
        holder.setText(R.id.tv_patient_name, item.week)
        holder.setText(R.id.tv_patient_address, item.place)

        if (item.week != null)
            holder.setText(R.id.tv_patient_name, map?.get(item.week))
        else
            holder.setText(R.id.tv_patient_name, "")
        // Only the final row matches layoutPosition == itemCount - 1; with three items, row 2
        // takes the bottom-row branch and rows 0 and 1 get a white background.
        if (holder.layoutPosition == itemCount - 1) {
            holder.getView<LinearLayout>(R.id.ll_item_out)
                .setBackgroundResource(R.drawable.shape_white_square_bottom)
            holder.getView<LinearLayout>(R.id.ll_item_out)
                .setBackgroundColor(context.resources.getColor(R.color.transparent))
        } else {
            holder.getView<LinearLayout>(R.id.ll_item_out)
                .setBackgroundColor(context.resources.getColor(R.color.white))
        }
        val CHECK_ED =
            ContextCompat.getDrawable(context, R.mipmap.selectedbtn_outpatient_selecteds)
        val NO_CHECK =
            ContextCompat.getDrawable(context, R.mipmap.normalbtn_outpatient_normals)
        val checkbox_morning = holder.getView<TextView>(R.id.checkbox_morning)
        // An empty or null morning value shows the NO_CHECK icon and is stored back as "0". Only
        // exactly "1" shows CHECK_ED, and any other value is drawn unchecked.
        if (TextUtils.isEmpty(item.morning)) {
            checkbox_morning.setCompoundDrawablesWithIntrinsicBounds(NO_CHECK, null, null, null)
            item.morning = "0"
        } else {
            if (item.morning == "1")
                checkbox_morning.setCompoundDrawablesWithIntrinsicBounds(CHECK_ED, null, null, null)
            else
                checkbox_morning.setCompoundDrawablesWithIntrinsicBounds(NO_CHECK, null, null, null)
        }
        val checkbox_afternoon = holder.getView<TextView>(R.id.checkbox_afternoon)
        // Same rule as the morning toggle: empty becomes "0" with NO_CHECK, and only "1" shows
        // CHECK_ED.
        if (TextUtils.isEmpty(item.afternoon)) {
            checkbox_afternoon.setCompoundDrawablesWithIntrinsicBounds(NO_CHECK, null, null, null)
            item.afternoon = "0"
        } else {
            if (item.afternoon == "1")
                checkbox_afternoon.setCompoundDrawablesWithIntrinsicBounds(
                    CHECK_ED,
                    null,
                    null,
                    null
                )
            else
                checkbox_afternoon.setCompoundDrawablesWithIntrinsicBounds(
                    NO_CHECK,
                    null,
                    null,
                    null
                )
        }
    }
}
