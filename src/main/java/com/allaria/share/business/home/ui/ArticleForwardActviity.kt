/*
 * Lets the user forward an article with an optional comment. actionStart passes the article as a
 * Serializable extra, and initView previews its title, cover and HTML content as plain text. The
 * toolbar menu button sends the article id and typed text to ForwardViewModel.forward. Results
 * return through the base class hooks: onRequestSuccess observes forwardData, then toasts and
 * finishes, and onRequestError reports failures only for the forward request path.
 */
package com.allaria.share.business.home.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toast
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.R
import com.allaria.share.bean.ArticleBean
import com.allaria.share.business.home.viewmodel.ForwardViewModel
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.databinding.ActivityArticleForwardActviityBinding
import org.jsoup.Jsoup

class ArticleForwardActviity : ShareBaseActivity<ForwardViewModel, ActivityArticleForwardActviityBinding>() {
    /**
     * Found lazily inside the toolbar layout, so it is first touched after initBack has set the
     * toolbar up.
     */
    val menu: TextView by lazy { mToolbar.findViewById<TextView>(com.allaria.library.weight.R.id.toolbarMenu) }

    /**
     * The cast throws if the intent lacks EXT_ARTICLE, so this screen should be opened through
     * actionStart.
     */
    val article: ArticleBean by lazy { intent.getSerializableExtra(EXT_ARTICLE) as ArticleBean }

    companion object {
        val EXT_ARTICLE = "article"

        fun actionStart(context: Context, article: ArticleBean) {
            val intent = Intent(context, ArticleForwardActviity::class.java)
            intent.putExtra(EXT_ARTICLE, article)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        mToolbar.initBack("转发文章") {
            super.onBackPressed()
        }.setMenuTitle("发布")
        menu?.run {
            setTextColor(Color.parseColor("#FFFFFF"))
            setBackgroundResource(R.drawable.share_bg_send_blue)
            // The dp extension converts these values to pixels, so the button keeps the same size
            // across screen densities.
            setPadding(11.dp, 3.dp, 11.dp, 3.dp)
            textSize = 14f
        }


        if (article != null) {
            with(mDataBind) {
                tvTitle.text = article.title
                // Jsoup strips the markup, so the preview shows only the readable text of the
                // article body.
                tvContent.text = Jsoup.parse(article.content)?.text()
                Glide.with(this@ArticleForwardActviity).load(article.cover_url)
                    .into(ivArticle)
            }
        }
        menu.setOnClickListener {
            // Sends the typed text as is, which may be an empty string.
            mViewModel.forward(article.id, mDataBind.etForward.text.toString())
        }
    }


    override fun onRequestSuccess() {
        super.onRequestSuccess()
        // Each success callback registers a new observer, with this activity as the lifecycle
        // owner.
        mViewModel.forwardData.observe(this, Observer {
            toast("转发成功")
            finish()
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only failures of the forward request show a toast; other request codes produce no
        // message here.
        when (loadStatus.requestCode) {
            "/article/forward" -> {
                toast("转发失败")
            }
        }
    }

}
