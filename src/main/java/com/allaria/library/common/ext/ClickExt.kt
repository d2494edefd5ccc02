/*
 * Sets click listeners on views, optionally throttled so that clicks within an interval of the
 * last accepted click are dropped. The single top-level lastClickTime is shared by all throttled
 * views.
 */
package com.allaria.library.common.ext

import android.view.View

/**
 * 上次点击时间
 */
var lastClickTime: Long = 0

/**  防止连续点击
 * 控件 设置点击事件
 */
fun setOnclickNoRepeat(vararg views: View?, interval: Long = 500, onClick: (view: View) -> Unit) {

    views.forEach {
        it?.clickNoRepeat(interval) {
            onClick(it)
        }
    }
}

fun View.clickNoRepeat(interval: Long = 500, action: (view: View) -> Unit) {
    setOnClickListener { view ->

        val nowTime = System.currentTimeMillis()
        // With interval 500 and lastClickTime 1000, a click at 1300 is dropped (300 < 500), while
        // one at 1600 runs and sets lastClickTime to 1600.
        if (lastClickTime != 0L && nowTime - lastClickTime < interval) {
            // 小于间隔时间不让点击
            return@setOnClickListener
        } else {
            // 超过间隔时间后让点击
            lastClickTime = nowTime;
            action.invoke(view)
        }
    }
}


fun setOnclick(vararg views: View?, onClick: (view: View) -> Unit) = views.forEach {
    it?.setOnClickListener {
        onClick.invoke(it)
    }
}
