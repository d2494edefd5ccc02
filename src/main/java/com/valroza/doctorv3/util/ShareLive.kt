/*
 * Presents the live-room share sheet and sends a live room or a bitmap out through UMeng share
 * actions. showShareDialog inflates the bottom sheet, wires each target icon to its own action and
 * then shows it, and every target's handler ends by dismissing the sheet. The in-app target hands
 * a serialized LiveRoomBean to RecentChatActivity as an article-type message. The two WeChat
 * targets share a web card built from the URL, title and start time. showShareAppImage is separate
 * and reports the outcome of a WeChat image share with toasts.
 */
package com.valroza.doctorv3.util

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.valroza.doctorv3.R
import com.valroza.doctorv3.activity.RecentChatActivity
import com.valroza.doctorv3.bean.ForwardBean
import com.valroza.doctorv3.bean.LiveRoomBean
import com.valroza.doctorv3.widget.live.ui.dialog.ShareLiveBottomSheetDialog
import com.valroza.utils.GsonConvertUtil
import com.valroza.utils.db.table.MsgContent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.allaria.library.common.ext.logD

/**
 * 直播间分享
 */
fun showShareDialog(context: Activity, url: String, bean: LiveRoomBean) {
    val mBottomShareDialog = ShareLiveBottomSheetDialog(context)
    // The layout must be set before the findViewById lookups below. Each lookup uses a safe call,
    // so an id missing from the layout just leaves that target without a listener.
    mBottomShareDialog.setContentView(R.layout.live_share_bottom)

    val tvCancel = mBottomShareDialog.findViewById<TextView>(R.id.tv_cancle)
    tvCancel?.setOnClickListener {
        mBottomShareDialog.dismiss()
    }

    val ivYiZhi = mBottomShareDialog.findViewById<ImageView>(R.id.iv_yizhi_friend)
    ivYiZhi?.setOnClickListener {
        val intent = Intent(mBottomShareDialog.context, RecentChatActivity::class.java)
        // The whole room bean goes into json_message_content as JSON, so the chat screen receives
        // every field along with the "[文章]" preview text.
        val item = MsgContent.MessagesBean.MsgItemBean().apply {
            message = "[文章]"
            message_type = "article"
            json_message_content = GsonConvertUtil.getInstance().beanConvertJson(bean)
        }
        intent.putExtra("FORWARD_CHAT", item)
        intent.putExtra("FORWARD_DATA", ForwardBean(10, item.message))
        context.startActivity(intent)
        mBottomShareDialog.dismiss()
    }

    val tvListen = mBottomShareDialog.findViewById<ImageView>(R.id.iv_yizhi_share)
    // This target only closes the sheet and shares nothing.
    tvListen?.setOnClickListener {
        mBottomShareDialog.dismiss()
    }

    val tvPyq = mBottomShareDialog.findViewById<ImageView>(R.id.iv_friends)
    tvPyq?.setOnClickListener {
        // The card links to url, is titled with the room title and is described with its start
        // time.
        val web = UMWeb(url)
        web.description = "开播时间：${bean.live_time}"
        web.title = bean.title
        ShareAction(context).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share()
        mBottomShareDialog.dismiss()
    }

    val tvWx = mBottomShareDialog.findViewById<ImageView>(R.id.iv_wechat_friend)
    tvWx?.setOnClickListener {

        val web = UMWeb(url)
        web.description = "开播时间：${bean.live_time}"
        web.title = bean.title
        // This is the same card as the Moments button; only the platform passed to ShareAction
        // differs, here a WeChat chat session.
        ShareAction(context).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).share()
        mBottomShareDialog.dismiss()
    }
    mBottomShareDialog.show()
}



// 分享图片到微信
fun showShareAppImage(context: Activity, url: Bitmap) {
    logD("showShareAppImage", "share")
    val image = UMImage(context, url)
    // The thumbnail is built from the same bitmap as the shared image.
    image.setThumb(UMImage(context, url));
    // Result, error and cancel each show a long toast, and the error toast appends the throwable's
    // message; onStart does nothing.
    ShareAction(context)
        .withMedia(image)
        .setPlatform(SHARE_MEDIA.WEIXIN)
        .setCallback(object : UMShareListener {
            override fun onStart(share_media: SHARE_MEDIA) {}
            override fun onResult(share_media: SHARE_MEDIA) {
                Toast.makeText(context, "分享成功", Toast.LENGTH_LONG).show()
            }

            override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                Toast.makeText(context, "失败" + throwable.message, Toast.LENGTH_LONG).show()
            }

            override fun onCancel(share_media: SHARE_MEDIA) {
                Toast.makeText(context, "取消了", Toast.LENGTH_LONG).show()
            }
        })
        .share()
}
