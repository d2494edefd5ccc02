/*
 * Shows the save-article layout in a plain dialog and finds its no and yes buttons.
 */
package com.allaria.share.business.course.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.allaria.share.R

class SaveArticleDialog(context: Context):Dialog(context) {

    init {
        setContentView(R.layout.share_dialog_save_article)
        val tv_no = findViewById<TextView>(R.id.tv_no)
        val tv_yes = findViewById<TextView>(R.id.tv_yes)
        tv_no.setOnClickListener {

        }
        tv_yes.setOnClickListener {

        }
    }
}
