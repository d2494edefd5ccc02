/*
 * Wraps a full-width popup that holds the list from the course_popview layout. Reading popWindow
 * builds the window and returns its RecyclerView for the caller to fill. showPop then shows it
 * below an anchor view, and getmPopupWindow returns the window itself.
 */
package com.allaria.transplant.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.RecyclerView

import com.allaria.transplant.R

class CoursePopView(private val context: Context) {
    private var mPopupWindow: MyPopWindow? = null
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private lateinit var mPopView: View //popWindow 视图

    /**
     * 获取PopWindow
     */
    val popWindow: RecyclerView
        get() {
            // Every read inflates the layout again and replaces the earlier window.
            mPopView = inflater.inflate(R.layout.course_popview, null)
            val recyclerView: RecyclerView = mPopView.findViewById(R.id.rv_pop)
            mPopupWindow = MyPopWindow(
                mPopView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true
            )
            // Taps on the root view outside the list close the popup.
            mPopView.setOnClickListener { mPopupWindow!!.dismiss() }
            val color = Color.parseColor("#00000000")
            mPopupWindow!!.setBackgroundDrawable(ColorDrawable(color))
            mPopupWindow!!.isFocusable = true // 设置PopupWindow可获得焦点
            mPopupWindow!!.isOutsideTouchable = true // 设置PopupWindow外部可触摸
            mPopupWindow!!.isTouchable = true // //设置PopupWindow可触摸
            return recyclerView
        }

    fun getmPopupWindow(): PopupWindow? = mPopupWindow

    /**
     * popWindow must be read first; otherwise mPopupWindow is null and the !! calls throw.
     */
    fun showPop(view: View) {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        // Only on API 24 is the position set by hand: x is 0 and y is the anchor's bottom in
        // window coordinates. For example, a top of 300 plus a height of 120 gives 420, because
        // Gravity.NO_GRAVITY adds 0.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            mPopupWindow!!.showAtLocation(view, Gravity.NO_GRAVITY, 0, location[1] + view.height + Gravity.NO_GRAVITY)
        } else {
            mPopupWindow!!.showAsDropDown(view)
        }
    }

}
