/*
 * Callback for a long press on a RecyclerView item, given its holder, position and possibly-null
 * view.
 */
package com.allaria.transplant.common.listener

import android.view.View

import androidx.recyclerview.widget.RecyclerView

interface OnItemLongClickListener {
    abstract fun onItemLongClick(
        holder: RecyclerView.ViewHolder,
        position: Int,
        v: View?
    )
}
