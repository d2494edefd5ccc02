/*
 * Shows a full-width bottom sheet with a message, an action button and a cancel button. The caller
 * supplies the message, the action label and the callback at construction time. onCreate fills the
 * views and wires both buttons, and cancel only closes the sheet.
 */
package com.allaria.transplant.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import com.allaria.transplant.R

class ChatBottomDialog(
    context: Context,
    private val content: String,
    private val operation: String,
    private val onDeleteListener: OnDeleteListener
) : Dialog(context, R.style.popupDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_chat_bottom)

        // 设置宽度和高度
        val params = window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Bottom gravity with a MATCH_PARENT width anchors the sheet along the full bottom edge of
        // the screen.
        params.gravity = Gravity.BOTTOM
        window!!.attributes = params

        val tvDelete = findViewById<TextView>(R.id.tv_delete)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        tvDelete.text = operation
        tvContent.text = content

        tvCancel.setOnClickListener {
            dismiss()
        }
        tvDelete.setOnClickListener {
            // Dismisses before calling back, so the sheet is closed whatever the callback does,
            // even if it throws.
            dismiss()
            onDeleteListener.onOperation()
        }
    }

    interface OnDeleteListener {
        fun onOperation()
    }
}
