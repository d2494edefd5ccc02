/*
 * Shows a full-width bottom sheet with two send choices and a cancel button, and reports the
 * chosen option to the listener as an index. tv_send0 maps to 0 and tv_send1 to 1, and cancel only
 * dismisses.
 */
package com.allaria.transplant.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.allaria.transplant.R

class ChatBottomForwordDialog(context: Context, private val onClickListener: OnClickListener) : Dialog(context, R.style.popupDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must stay before setContentView, because a window feature requested after content is set
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_chat_bottom_forword)

        // 设置宽度和高度
        val params = window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window!!.attributes = params

        val tvSend0 = findViewById<TextView>(R.id.tv_send0)
        val tvSend1 = findViewById<TextView>(R.id.tv_send1)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)

        tvCancel.setOnClickListener {
            dismiss()
        }
        // Each choice dismisses first and then passes its fixed index, so the listener's meaning
        // for 0 and 1 must match these two views.
        tvSend0.setOnClickListener {
            dismiss()
            onClickListener.onClick(0)
        }
        tvSend1.setOnClickListener {
            dismiss()
            onClickListener.onClick(1)
        }
    }

    interface OnClickListener {
        fun onClick(type: Int)
    }
}
