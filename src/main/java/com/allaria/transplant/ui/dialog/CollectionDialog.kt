/*
 * A full-screen-themed dialog shows a name and a title and asks the user to confirm sending them.
 * onCreate sizes the window, fills the two text views and wires the buttons. Only Send reaches the
 * caller, through OnSendListener; Cancel just closes the dialog.
 */
package com.allaria.transplant.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.allaria.library.common.ext.getDp
import com.allaria.library.common.ext.getScreenWidth
import com.allaria.transplant.R

class CollectionDialog(context: Context, val name: String, val title: String, private val onSendListener: OnSendListener) : Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_collection)
        /**
         * 设置dialog宽度为屏幕宽度减去80dp，高度自适应
         */
        val mWindow = window
        val attr = mWindow!!.attributes
        // The width is the screen width less 80dp, so the dialog keeps a margin on each side. The
        // height follows the content.
        val width = getScreenWidth() - getDp(80)
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        attr.width = width
        attr.height = height
        val window = window
        // The attributes object is edited and then assigned back, and only that assignment applies
        // the new size to the window.
        window!!.attributes = attr
        val tvSend: TextView = findViewById(R.id.tv_collection_send)
        val tvCancel: TextView = findViewById(R.id.tv_collection_cancel)
        val tvContent: TextView = findViewById(R.id.tv_collection_content)
        val tvName: TextView = findViewById(R.id.tv_collection_name)
        tvName.text = name
        tvContent.text = title
        tvCancel.setOnClickListener {
            dismiss()
        }
        // Send closes the dialog before it calls onSend, so the listener runs with the dialog
        // already dismissed.
        tvSend.setOnClickListener {
            dismiss()
            onSendListener.onSend()
        }
    }

    interface OnSendListener {
        fun onSend()
    }
}
