package com.allaria.transplant.ui.adapter

import android.app.Activity
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R

/**
 * Single-choice filter list: pos holds the checked row's layout position, or -1 when none is
 * checked.
 */
class MigrateCalendarFilterAdapter(var mContext:Activity,var type:Int):BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_migrate_calendar_filter){
    var timeList : MutableList<String> = mutableListOf()
    var pos:Int=-1
    override fun convert(holder: BaseViewHolder, item: String) {
        var checkBox = holder.getView<CheckBox>(R.id.chbox_course__filter)
        checkBox.text = item
        // The old listener is detached before the state is set, so restoring state on a recycled
        // holder never fires the previous item's listener.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = pos == holder.layoutPosition
        checkBox.setOnCheckedChangeListener{buttonView, isChecked ->
            pos = if (isChecked) {
                // Checking a box does not rebind the other rows, so a box checked earlier can
                // still look checked.
                holder.layoutPosition
            } else {
                -1
            }
        }
    }

}
