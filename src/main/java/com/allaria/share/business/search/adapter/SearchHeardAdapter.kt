/*
 * Renders a one-row section header for search results, showing the search keyword with a title
 * suffix and icon chosen by a numeric category code, and wires the header's "more" view to post a
 * TabEvent on the default EventBus. The adapter's list is built once in the constructor from
 * keyWords, so each instance holds a single row.
 */
package com.allaria.share.business.search.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.event.TabEvent
import org.greenrobot.eventbus.EventBus

/**
 * type picks the title, icon and event number; keyWords only seeds the initial one-item list, so
 * reassigning the property later does not change the displayed row unless the data is replaced
 * through the adapter.
 */
class SearchHeardAdapter(val type : Int, var keyWords: String) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.share_search_header,
    mutableListOf(keyWords)){
    /**
     * Binds the keyword from the list item, then applies the category branch; for a type outside 1
     * to 8 no branch runs, so tv_title, iv_type and the tv_more click listener keep whatever the
     * layout or a recycled view already had.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_search_keywords,item)
        when(type){
            1->{
               holder.setText(R.id.tv_title,"-患者").setImageResource(R.id.iv_type,R.drawable.qjss_icon_huzh)
                   // The posted TabEvent carries the same number as type, so any subscriber on the
                   // default EventBus can tell which category's "more" was tapped, for example
                   // type 3 posts TabEvent(3).
                   holder.getView<TextView>(R.id.tv_more).setOnClickListener {
                       EventBus.getDefault().post( TabEvent(1))
                   }
            }
            2->{
                holder.setText(R.id.tv_title,"-消息").setImageResource(R.id.iv_type,R.drawable.qjss_icon_xixi)
                holder.getView<TextView>(R.id.tv_more).setOnClickListener {
                    EventBus.getDefault().post( TabEvent(2))
                }
            }
            3->{
                holder.setText(R.id.tv_title,"-建议").setImageResource(R.id.iv_type,R.drawable.qjss_icon_jiyi)
                holder.getView<TextView>(R.id.tv_more).setOnClickListener {
                    EventBus.getDefault().post( TabEvent(3))
                }
            }
            4->{
                holder.setText(R.id.tv_title,"-诊断").setImageResource(R.id.iv_type,R.drawable.qjss_icon_zhdu)
                holder.getView<TextView>(R.id.tv_more).setOnClickListener {
                    EventBus.getDefault().post( TabEvent(4))
                }
            }
            5->{
                holder.setText(R.id.tv_title,"-文章").setImageResource(R.id.iv_type,R.drawable.qjss_icon_wezh)
                holder.getView<TextView>(R.id.tv_more).setOnClickListener {
                    EventBus.getDefault().post( TabEvent(5))
                }
            }
            6->{
                holder.setText(R.id.tv_title,"-医生").setImageResource(R.id.iv_type,R.drawable.qjss_icon_yish)
                holder.getView<TextView>(R.id.tv_more).setOnClickListener {
                    EventBus.getDefault().post( TabEvent(6))
                }
            }
            7->{
                holder.setText(R.id.tv_title,"-事件").setImageResource(R.id.iv_type,R.drawable.qjss_icon_shji)
                holder.getView<TextView>(R.id.tv_more).setOnClickListener {
                    EventBus.getDefault().post( TabEvent(7))
                }
            }
            // Type 8 is bound with the same drawable as type 7, so only the "-药单" title tells
            // these two headers apart.
            8->{
                holder.setText(R.id.tv_title,"-药单").setImageResource(R.id.iv_type,R.drawable.qjss_icon_shji)
                holder.getView<TextView>(R.id.tv_more).setOnClickListener {
                    EventBus.getDefault().post( TabEvent(8))
                }
            }

        }
    }

}
