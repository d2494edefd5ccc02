/*
 * When a cell in a trend's picture grid is tapped, launches the picture viewer with every picture
 * of that trend and the tapped cell's index.
 */
package com.allaria.share.business.personal.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.allaria.share.bean.TrendBean
import com.allaria.share.common.PicActivity

internal class PersonalTrendAdapterItemPicClickListener(private val recyclerView: RecyclerView, private  val trend:TrendBean):
    OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // For example, tapping the second cell passes index 1 alongside the whole trend.picture
        // array converted to an array.
        PicActivity.actionStart(recyclerView.context,trend.picture.toTypedArray(),position)
    }

}
