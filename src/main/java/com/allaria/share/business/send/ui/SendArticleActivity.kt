/*
 * Hosts a web page for editing an article and hides the toolbar. The page address carries the
 * current user, the launch status and the article id. The view model loads this address into the
 * WebView and reports outcomes through sendResult as signed codes. Each code becomes a toast or,
 * when publishing succeeds, a jump to the examine screen. The activity then finishes.
 * Picture-selector results with request code 8 or 24 come back through onActivityResult, and the
 * view model uploads them into the same WebView.
 */
package com.allaria.share.business.send.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import com.luck.picture.lib.PictureSelector
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.toast
import com.allaria.share.business.home.ui.ArticleExamineActviity
import com.allaria.share.business.send.viewmodel.SendArticleViewModel
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.common.USER_CURRENT
import com.allaria.share.common.USER_ID
import com.allaria.share.databinding.ShareActivitySendArticleBinding

class SendArticleActivity : ShareBaseActivity<SendArticleViewModel, ShareActivitySendArticleBinding>() {


    val article_id by lazy {
        intent.getStringExtra(ARTICLE_ID)
    }
    /**
     * Defaults to 0 when the launcher passed no status.
     */
    val status by lazy {
        intent.getIntExtra(STATUS, 0)
    }

    companion object {
        const val ARTICLE_ID = "article_id"
        const val STATUS = "status"
        fun actionStart(context: Context, id: String, status: Int) {
            val intent = Intent(context, SendArticleActivity::class.java)
            intent.putExtra(ARTICLE_ID, id)
            intent.putExtra(STATUS, status)
            context.startActivity(intent)
        }
    }


    override fun initView(savedInstanceState: Bundle?) {

        mToolbar.gone()
        val url =
            "https://articles.example" + String.format(
                "/article/publish?user_id=%s&status=%s&id=%s&user_type=%s&app=android",
                USER_ID, status, article_id, USER_CURRENT
            )
        Log.i("SendArticle", url)

        mViewModel.loadWebInfo(this, mDataBind.webView,url )

        mViewModel.sendResult.observe(this, Observer {
            // Each positive code marks a success and its negative the matching failure: 3 and -3
            // for delete, 2 and -2 for save, 1 and -1 for publish.
            when (it) {
                3 ->{
                    //删除
                    toast("删除成功")
                }
                -3 -> {
                    toast("删除失败")
                }

                2 -> {
                    toast("保存成功")
                }
                -2 -> {
                    toast("保存失败")
                }

                1 -> {
                    //发布成功
                    ArticleExamineActviity.actionStart(this)
                }
                -1 -> {
                    //发布失败
                    toast("发布失败")
                }
            }
            // This runs for every emitted value, including codes not listed above, so any result
            // closes this screen.
            finish()
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the first selected item is used, and its cropped path is preferred over its real
        // path. The request code is passed on unchanged to uploadPic.
        if (resultCode == Activity.RESULT_OK && (requestCode == 8 || requestCode == 24)) {
            //picture的图
            val selectedUris = PictureSelector.obtainMultipleResult(data)
            // Returns early when the selector gives back no items, so the index below always has
            // an entry.
            if (selectedUris.isEmpty()) return
            if (selectedUris[0].cutPath != null) {
                mViewModel.uploadPic(
                    mDataBind.webView,
                    selectedUris[0].cutPath,
                    requestCode
                )
            } else if (selectedUris[0].realPath != null) {
                mViewModel.uploadPic(
                    mDataBind.webView,
                    selectedUris[0].realPath,
                    requestCode
                )
            }
        }
    }

    override fun onBackPressed() {
        // A back press only calls the page's keyboardClose function and skips the default back
        // handling, so back alone does not close this screen.
        mDataBind.webView.loadUrl("javascript:keyboardClose()")
    }

}
