/*
 * Shows a full-width bottom sheet with save, upload and cancel options. It reports save as 0 and
 * upload as 1 to the listener, and cancel only closes the sheet. The constructor takes an Activity
 * rather than a plain Context, so only an activity can host it.
 */
package com.allaria.transplant.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.allaria.transplant.R

class ChatBottomOpeartDialog(context: Activity, private val onClickListener: OnClickListener) : Dialog(context, R.style.popupDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to come before setContentView, because requesting a window feature after content is
        // set throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_chat_bottom_opeart)

        // 设置宽度和高度
        val params = window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window!!.attributes = params

        val tvSave = findViewById<TextView>(R.id.tv_save)
        val tvUpload = findViewById<TextView>(R.id.tv_upload)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)

        tvCancel.setOnClickListener {
            dismiss()
        }
        // Dismisses before reporting, so the sheet is already closing when the listener acts on
        // index 0 for save or 1 for upload.
        tvSave.setOnClickListener {
            dismiss()
            onClickListener.onClick(0)
        }

        tvUpload.setOnClickListener {
            dismiss()
            onClickListener.onClick(1)
        }
    }

    interface OnClickListener {
        fun onClick(type: Int)
    }
}
