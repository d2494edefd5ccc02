/*
 * Opens PicActivity with a one-item list holding the trend's first picture when the view is
 * tapped.
 */
package com.allaria.share.business.home.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.bean.ShareBean
import com.allaria.share.bean.TrendBean
import com.allaria.share.common.PicActivity

internal class TrendPicClickListener(
    private val bean: TrendBean,
    private val adapter: ShareRecommendAdapter,
    private val holder: BaseViewHolder,
    private val item: ShareBean,
    private val trend: TrendBean
):
    View.OnClickListener {
    override fun onClick(view: View) {
        val list: MutableList<String> = ArrayList()
        // picture must be non-empty, because index 0 is read.
        list.add(bean.picture[0])
        PicActivity.actionStart(adapter.context, list.toTypedArray(), adapter.position)
    }

}
