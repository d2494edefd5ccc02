/*
 * Shows a static screen with a titled back toolbar and a single dismiss button; it reads no data,
 * so actionStart launches it with a bare intent and both exits just close the activity.
 */
package com.allaria.share.business.home.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.allaria.library.common.ext.initBack
import com.allaria.share.business.home.viewmodel.ForwardViewModel
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.databinding.ShareActivityPublishArticleSuccessBinding

class ArticleExamineActviity : ShareBaseActivity<ForwardViewModel, ShareActivityPublishArticleSuccessBinding>() {


    companion object {
        val EXT_ARTICLE="article"
        fun actionStart(context: Context) {
            val intent = Intent(context, ArticleExamineActviity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The back arrow goes through the default back handling, while the ivKown button below
        // calls finish() directly.
        mToolbar.initBack("文章审核") {
            super.onBackPressed()
        }
        with(mDataBind){
            ivKown.setOnClickListener {
                finish()
            }
        }
    }

}
