/*
 * Helpers that show a custom centered toast and two bottom-sheet share menus. Each menu sets its
 * layout on a ShareBottomSheetDialog, binds click handlers to views found by id, then shows the
 * dialog. A handler either starts an in-app screen with the article, copies the link, or builds a
 * UMWeb link card and hands it to ShareAction for WeChat friends or moments. Most handlers dismiss
 * the dialog once they have acted.
 */
package com.allaria.share.common

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import com.valroza.doctorv3.activity.RecentChatActivity
import com.valroza.doctorv3.bean.ForwardBean
import com.valroza.utils.ClipbordUtil
import com.valroza.utils.GsonConvertUtil
import com.valroza.utils.db.table.MsgContent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb
import com.allaria.library.common.ext.toast
import com.allaria.share.R
import com.allaria.share.ShareApplication
import com.allaria.share.bean.ArticleBean
import com.allaria.share.business.home.ui.ArticleForwardActviity
import org.jsoup.Jsoup

/**
 * 自定义 toast
 * icon 图标
 * text 展示文案
 */
fun showToastTip(@DrawableRes icon: Int = R.drawable.ic_back, text: String) {
    // Inflated with the application context and a null parent, so no activity is needed; the
    // layout must contain tv_toast and iv_icon.
    val view = LayoutInflater.from(ShareApplication.getInstance()).inflate(R.layout.share_toast_tips, null)
    val toastView = view.findViewById<TextView>(R.id.tv_toast)
    toastView.text = text
    view.findViewById<ImageView>(R.id.iv_icon).setImageResource(icon)
    val toast = Toast(ShareApplication.getInstance())
    toast.view = view
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.duration = Toast.LENGTH_LONG
    toast.show()
}

fun showShareDialog(context: Activity, url: String, title: String, bean: ArticleBean) {
    val dialog = ShareBottomSheetDialog(context)
    // findViewById returns null when the layout lacks an id, so each ?. call silently skips that
    // button.
    dialog.setContentView(R.layout.share_bottom)
    dialog.findViewById<TextView>(R.id.tv_cancle)?.setOnClickListener { dialog.dismiss() }
    dialog.findViewById<ImageView>(R.id.iv_yizhi_friend)?.setOnClickListener {
        val intent = Intent(dialog.context, RecentChatActivity::class.java)
        val msgBean = MsgContent.MessagesBean.MsgItemBean()
        msgBean.message = "[文章]"
        msgBean.message_type = "article"
        // The whole article is serialized to JSON so the chat screen can rebuild the card, while
        // message holds only the preview text.
        msgBean.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(bean))
        intent.putExtra("FORWARD_CHAT", msgBean)
        intent.putExtra("FORWARD_DATA", ForwardBean(10, msgBean.message))
        context.startActivity(intent)
        dialog.dismiss()
    }
    dialog.findViewById<ImageView>(R.id.iv_yizhi_share)?.setOnClickListener {
        ArticleForwardActviity.actionStart(dialog.context, bean)
        dialog.dismiss()
    }
    dialog.findViewById<ImageView>(R.id.iv_friends)?.setOnClickListener {
        val web = UMWeb(url)
        // Jsoup strips the HTML from the article body so the card shows plain text, e.g. "<p>Hi
        // <b>all</b></p>" becomes "Hi all".
        web.description = Jsoup.parse(bean.content).text()
        web.title = bean.title
        // WEIXIN_CIRCLE posts to moments, while the WEIXIN handler below sends to a single chat.
        ShareAction(context).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share()
        dialog.dismiss()
    }
    dialog.findViewById<ImageView>(R.id.iv_wechat_friend)?.setOnClickListener {
        val web = UMWeb(url)
        web.title = bean.title
        web.description = Jsoup.parse(bean.content).text()
        ShareAction(context).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).share()
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Unlike showShareDialog, the card text comes from the title and description arguments, and bean
 * is never read here, so it may be null.
 */
fun showInvitedDialog(context: Activity, url: String, title: String, bean: ArticleBean?,description: String) {
    val dialog = ShareBottomSheetDialog(context)
    dialog.setContentView(R.layout.share_bottom2)
    dialog.findViewById<TextView>(R.id.tv_cancle)?.setOnClickListener { dialog.dismiss() }
    dialog.findViewById<ImageView>(R.id.iv_friends)?.setOnClickListener {
        // 复制
        ClipbordUtil.copyToBord(url)
        toast("复制成功")
    }
    dialog.findViewById<TextView>(R.id.tv_yizhi_share)?.setOnClickListener {
        // 肾行分享
        toast("肾行分享")
    }
    dialog.findViewById<ImageView>(R.id.share_wechat)?.setOnClickListener {
        // 朋友圈
        val web = UMWeb(url)
        web.title = title
        web.description = description
        ShareAction(context).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share()
        dialog.dismiss()
    }
    dialog.findViewById<ImageView>(R.id.iv_app_friend)?.setOnClickListener {
        // 微信好友
        val web = UMWeb(url)
        web.title = title
        web.description = description
        ShareAction(context).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).share()
        dialog.dismiss()
    }
    dialog.show()
}
