/*
 * Launches the picture viewer showing only the trend's first picture when its image view is
 * tapped.
 */
package com.allaria.share.business.personal.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.bean.TrendBean
import com.allaria.share.common.PicActivity

internal class PersonalTrendAdapterPicClickListener(private val trend:TrendBean,private val adapter: PersonalTrendAdapter, private val holder: BaseViewHolder,private val item:TrendBean ):View.OnClickListener{
    override fun onClick(p0: View?) {
        // The picture list must be non-empty, since picture[0] throws otherwise. The viewer
        // receives a one-element array and no start index.
        val arrayOf = arrayOf(trend.picture[0]).toMutableList().toTypedArray()
        PicActivity.actionStart(adapter.context,arrayOf)
    }

}
