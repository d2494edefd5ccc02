/*
 * Starts PicActivity when an item in a trend's picture grid is clicked. It passes every picture of
 * the trend plus the clicked index, so the viewer finds the tapped picture by its position in that
 * same list.
 */
package com.allaria.share.business.home.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.allaria.share.bean.TrendBean
import com.allaria.share.common.PicActivity

internal class RecommendPicClickListener(private val recyclerView: RecyclerView, private val trend: TrendBean):
        OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        PicActivity.actionStart(
                recyclerView.context,
                trend.picture.toTypedArray(),
                position
        )
    }

}
