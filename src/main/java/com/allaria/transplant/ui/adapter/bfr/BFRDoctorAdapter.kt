/*
 * Binds DoctorInfo items to doctor rows and mixes in LoadMoreModule so the list can page in more
 * doctors. convert fills every text field, putting blanks in place of missing profile fields and a
 * dash in place of missing statistics, and then loads the avatar with Glide.
 */
package com.allaria.transplant.ui.adapter.bfr

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.DoctorInfo

class BFRDoctorAdapter :
    BaseQuickAdapter<DoctorInfo, BaseViewHolder>(R.layout.item_bfr_doctor),
    LoadMoreModule {

    /**
     * -1 stands for no position chosen; setPos stores a new value and rebinds every row.
     */
    private var select_pos: Int = -1

    override fun convert(holder: BaseViewHolder, item: DoctorInfo) {
        // TextUtils.isEmpty is true for null or empty text. An empty position, hospital or office
        // shows as blank, while an empty score, praise rate or friend count shows as "-".
        holder
            .setText(R.id.tv_advisory_doctor_name, item.real_name)
            .setText(
                R.id.tv_advisory_doctor_position,
                if (TextUtils.isEmpty(item.position)) "" else item.position
            )
            .setText(
                R.id.tv_advisory_doctor_department,
                if (TextUtils.isEmpty(item.hospital)) "" else item.hospital
            )
            .setText(
                R.id.tv_advisory_doctor_office,
                if (TextUtils.isEmpty(item.officed)) "" else item.officed
            )
            .setText(
                R.id.tv_advisory_doctor_score,
                if (TextUtils.isEmpty(item.score)) "-" else item.score
            )
            .setText(
                R.id.tv_advisory_doctor_rate,
                if (TextUtils.isEmpty(item.praise_rate)) "-" else item.praise_rate
            )
            .setText(
                R.id.tv_advisory_doctor_patient,
                if (TextUtils.isEmpty(item.frinds_num)) {
                    "-"
                } else {
                    item.frinds_num
                }
            )
            .setText(R.id.tv_advisory_doctor_goodat, "擅长：" + (item.synopsis ?: ""))

        // Glide shows zwt_icon_zfx while loading and zwt_icon_ystx if the load fails, crops to
        // fill the view, and cross-fades over 500 ms. Loading into the holder's view makes Glide
        // drop the earlier request when the row is recycled.
        Glide.with(context)
            .load(item.icon)
            .placeholder(R.drawable.zwt_icon_zfx)
            .error(R.drawable.zwt_icon_ystx)
            .centerCrop()
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView<ImageView>(R.id.iv_advisory_avatar))
    }

    fun setPos(pos: Int) {
        select_pos = pos
        notifyDataSetChanged()
    }

}
