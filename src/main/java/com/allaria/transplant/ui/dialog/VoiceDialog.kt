/*
 * Shows a full-screen, title-less dialog with the voice layout, stretching its window to fill the
 * screen. The close image switches between a pressed and a normal drawable while it is touched.
 */
package com.allaria.transplant.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.allaria.transplant.R

class VoiceDialog(context: Context): Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_voice)
        window!!.attributes.apply {
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = ViewGroup.LayoutParams.MATCH_PARENT
        }.also {
            // The attributes are reassigned so the window applies the new size.
            window!!.attributes = it
        }

        findViewById<ImageView>(R.id.iv_voice_close).let {ivClose->
            ivClose.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            ivClose.setImageResource(R.drawable.chat_lt_fsyy_icon_xzqx)
                        }
                        MotionEvent.ACTION_UP -> {
                            ivClose.setImageResource(R.drawable.chat_lt_fsyy_icon_qx)
                        }
                    }
                    // Returning true consumes every touch on the close image, so its own click
                    // handling never runs and this listener only swaps the drawable.
                    return true
                }

            })
        }
    }

}
