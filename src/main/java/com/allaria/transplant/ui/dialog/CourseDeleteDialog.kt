/*
 * A centred, full-width confirmation dialog shows a title and offers cancel and confirm buttons.
 * onCreate sets the layout and window size, then calls initView and initListener in that order,
 * because the listeners attach to views that initView looks up. Both buttons report through
 * OnClickItemListener. Only cancel closes the dialog itself; after confirm, the caller has to
 * dismiss it.
 */
package com.allaria.transplant.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.allaria.transplant.R

class CourseDeleteDialog : Dialog {
    private var mTvCancel: TextView? = null
    private var mTvConfirm: TextView? = null
    private var clickItemListener: OnClickItemListener? = null
    private var pos = 0
    /**
     * Nothing in this class reassigns value or pos, so onClickItemListener receives their initial
     * values.
     */
    private var value = ""
    /**
     * Only the (context, title) constructor sets this. The other constructors leave it empty, so
     * the title view shows nothing.
     */
    private var title = ""
    private var mTvTitle: TextView? = null
    private var mContext: Context? = null

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        mContext = context
    }

    constructor(context: Context, title: String) : super(context) {
        this.mContext = context
        this.title = title
    }

    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener) {
        mContext = context
    }

    interface OnClickItemListener {

        /**
         * 确认
         */
        fun onClickItemListener(time: String, pos: Int)

        fun onCancelListener()
    }

    /**
     * Call this before the dialog is shown. Both click handlers dereference the listener with !!,
     * so a tap throws if it was never set.
     */
    fun setClickItemListener(clickItemListener: OnClickItemListener?) {
        this.clickItemListener = clickItemListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_course_confirm)
        val attributes = window!!.attributes
        attributes.gravity = Gravity.CENTER
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = attributes
        initView()
        initListener()
    }

    private fun initView() {
        mTvCancel = findViewById(R.id.tv_cancel)
        mTvConfirm = findViewById(R.id.tv_confirm)
        mTvTitle = findViewById<View>(R.id.tv_dialog_title) as TextView
        mTvTitle!!.text = title
    }

    private fun initListener() {
        // The cancel callback runs first, then the dialog is dismissed.
        mTvCancel!!.setOnClickListener {

            clickItemListener!!.onCancelListener()
            this.dismiss()
        }

        // Confirm does not dismiss the dialog, so the listener must do it if the dialog should
        // close.
        mTvConfirm!!.setOnClickListener {
                clickItemListener!!.onClickItemListener(value, pos)
        }
    }
}
