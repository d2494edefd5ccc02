/*
 * Binds patient search results to list rows, loading each avatar with Glide behind a placeholder
 * and cross-fade, then filling age, department text, a VIP badge, a sex icon and the name. The
 * tv_look view is registered for child clicks, so taps on it reach the adapter's child click
 * listener instead of the row click.
 */
package com.allaria.share.business.search.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.utils.db.table.PatientInfoBean
import com.allaria.share.R

class SearchPatientAdapter : BaseQuickAdapter<PatientInfoBean, BaseViewHolder>(R.layout.share_item_search_patient) {

    init {
        // Registering tv_look here makes BaseQuickAdapter route its clicks to the child-click
        // listener that the hosting screen sets.
        addChildClickViewIds(R.id.tv_look)
    }

    override fun convert(holder: BaseViewHolder, item: PatientInfoBean) {
        val requestOptions = RequestOptions().placeholder(R.drawable.zwt_icon_zfx)
        Glide.with(context).load(item.icon).apply(requestOptions)
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView<ImageView>(R.id.iv_avanta))
        // Age is shown with the "岁" suffix, so age 30 reads "30岁"; iv_sign is visible only when
        // isVIP is exactly "1".
        holder.setText(R.id.tv_age, "${item.age}岁")
            .setText(R.id.tv_advisory_doctor_department, item.otherShowMsg)
            .setVisible(R.id.iv_sign, item.isVIP == "1")
        // Any sex value other than "男", including null or empty, falls to the girl icon.
        var imageId = if ("男" == item.sex) {
            R.drawable.home_jjgw_icon_boy
        } else {
            R.drawable.home_jjgw_icon_girl
        }
        holder.getView<ImageView>(R.id.iv_sex).setImageResource(imageId)
        // The name gets the "(会员)" suffix under the same isVIP == "1" rule that shows iv_sign.
        if (!TextUtils.isEmpty(item.isVIP) && item.isVIP == "1")
            holder.setText(R.id.tv_name, "${item.real_name}(会员)")
        else
            holder.setText(R.id.tv_name, item.real_name)

    }
}
