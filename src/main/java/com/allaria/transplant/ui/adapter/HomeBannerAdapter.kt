/*
 * Feeds a banner with ranking pages. Each Data item shows a rank badge chosen by its page
 * position, a fixed heading, and the hospital with its case count. The adapter only creates
 * holders, forwards binding and gives one layout for every view type; all drawing happens in
 * bindData.
 */
package com.allaria.transplant.ui.adapter

import android.view.View
import android.widget.ImageView
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.visible
import com.allaria.transplant.R
import com.allaria.transplant.data.response.Data
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class HomeBannerAdapter :
    BaseBannerAdapter<Data, HomeBannerAdapter.HomeQaViewHokder>() {
    override fun onBind(holder: HomeQaViewHokder, data: Data?, position: Int, pageSize: Int) {
        holder.bindData(data, position, pageSize)
    }

    override fun createViewHolder(itemView: View, viewType: Int): HomeQaViewHokder {
        return HomeQaViewHokder(itemView)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_home_banner
    }


    inner class HomeQaViewHokder(itemView: View) : BaseViewHolder<Data>(itemView) {
        /**
         * Badges for first, second and third place, indexed by page position.
         */
        var mutableList = mutableListOf(
            R.mipmap.home_icon_xflb_rssyph_one,
            R.mipmap.home_icon_xflb_rssyph_two,
            R.mipmap.home_icon_xflb_rssyph_three
        )

        override fun bindData(data: Data?, position: Int, pageSize: Int) {
            val imageView = itemView.findViewById<ImageView>(R.id.iv_no)
            // Position 0 takes the first-place badge, position 1 the second, and so on.
            imageView.setImageResource(mutableList[position])
            visible(itemView.findViewById(R.id.tv_patient_info))
            visible(itemView.findViewById(R.id.tv_patient_desc))
            // The heading and description views are shown and the count view is hidden, because
            // the count is part of the description text.
            gone(itemView.findViewById(R.id.tv_patient_num))
            setText(R.id.tv_patient_info, "妊娠与生育情况排名")
            // For hospital "A" and total 12, this gives "A\t\t12例".
            var listString = String.format("%s\t\t%s例", data?.hospital, data?.total)
            setText(R.id.tv_patient_desc, listString)
        }
    }
}
