/*
 * A bottom-anchored, full-width dialog asks the user to confirm deleting an outpatient time.
 * onCreate applies the layout and window placement, then initView finds the two buttons before
 * initListener attaches handlers to them. Cancel dismisses without telling anyone. Confirm reports
 * through OnClickItemListener and leaves closing to the caller.
 */
package com.allaria.transplant.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.allaria.transplant.R

class OutPatientDeleteDialog : Dialog {
    private var mTvCancel: TextView? = null
    private var mTvConfirm: TextView? = null
    private var clickItemListener: OnClickItemListener? = null
    /**
     * Nothing in this class reassigns pos or value, so the confirm callback receives their initial
     * values.
     */
    private var pos = 0
    private var value = ""
    private var mContext: Context? = null

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        mContext = context
    }

    constructor(context: Context) : super(context) {
        mContext = context
    }

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener) {
        mContext = context
    }

    interface OnClickItemListener {
        fun onClickItemListener(time: String, pos: Int)
    }

    fun setClickItemListener(clickItemListener: OnClickItemListener?) {
        this.clickItemListener = clickItemListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_outpatient_delete_time)
        val attributes = window!!.attributes
        // Bottom gravity with MATCH_PARENT width makes the dialog sit along the lower edge like a
        // sheet.
        attributes.gravity = Gravity.BOTTOM
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = attributes
        initView()
        initListener()
    }

    private fun initView() {
        mTvCancel = findViewById(R.id.tv_cancel)
        mTvConfirm = findViewById(R.id.tv_confirm)
    }

    private fun initListener() {
        // Cancel does not notify the listener, so the caller cannot tell a cancel from any other
        // dismissal.
        mTvCancel!!.setOnClickListener { this.dismiss() }

        // A listener must be set before confirm is tapped, because the !! dereference throws
        // otherwise. The dialog stays open after the callback.
        mTvConfirm!!.setOnClickListener { clickItemListener!!.onClickItemListener(value, pos) }
    }
}
