/*
 * Opens the picture viewer on just the first picture of a trend when its single image view is
 * tapped.
 */
package com.allaria.share.business.personal.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.bean.ShareBean
import com.allaria.share.bean.TrendBean
import com.allaria.share.common.PicActivity

internal class PersonalAllAdapterTrendPicClickListener(private val trend: TrendBean, private val adapter: PersonalAllAdapter, private val holder: BaseViewHolder, private val item: ShareBean, private val trendInfo:TrendBean):View.OnClickListener{
    override fun onClick(p0: View?) {
        // Wraps picture[0] in a one-element array, so the trend's picture list must be non-empty
        // or indexing throws. No start index is passed.
        val arrayOf = arrayOf(trend.picture[0]).toMutableList().toTypedArray()
        PicActivity.actionStart(adapter.context,arrayOf)
    }

}
