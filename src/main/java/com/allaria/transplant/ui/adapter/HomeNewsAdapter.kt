/*
 * Supplies a news banner in which each page shows one line joining the article's real_name and
 * title with a hyphen. The adapter passes its constructor's roundCorner into each holder it
 * creates.
 */
package com.allaria.transplant.ui.adapter

import android.view.View
import com.valroza.doctorv3.bean.ArticleBean
import com.allaria.transplant.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class HomeNewsAdapter(var roundCorner: Int) :
    BaseBannerAdapter<ArticleBean, HomeNewsAdapter.HomeNewViewHokder>() {
    override fun onBind(holder: HomeNewViewHokder, data: ArticleBean?, position: Int, pageSize: Int) {
        holder.bindData(data, position, pageSize)
    }

    override fun createViewHolder(itemView: View, viewType: Int): HomeNewViewHokder {
        return HomeNewViewHokder(itemView, roundCorner)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_home_news
    }

    inner class HomeNewViewHokder(itemView: View, roundCorner: Int) :
        BaseViewHolder<ArticleBean>(itemView) {
        override fun bindData(data: ArticleBean?, position: Int, pageSize: Int) {
            // data is asserted non-null; for example, real_name "A" and title "B" give "A-B".
            setText(R.id.banner_tv, data!!.real_name + "-" + data.title)
        }

    }
}
