/*
 * A RecyclerView that ignores all user touch.
 */
package com.allaria.transplant.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class AutoScrollRecyclerView(mContext: Context, attrs: AttributeSet?) :
    RecyclerView(mContext, attrs) {

     // 消费所有触摸事件，不向子视图分发
     override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Because super is never called, the list itself does not drag-scroll either, so it moves
        // only when code scrolls it.
        return true
    }

}
