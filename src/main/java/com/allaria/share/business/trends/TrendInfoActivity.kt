/*
 * Shows one trend's detail screen: its author, text, pictures, like state, liked-user avatars and
 * a paged reply list, plus controls for liking, following the author and replying. initView asks
 * the view model for the trend by the ID in the launching intent. The trendData observer stores
 * the result in trendInfo and only then wires clicks and fills the views, because both read
 * trendInfo. The like, follow and reply observers change local state and views directly instead of
 * reloading the trend. Like and follow results are also posted on EventBus.
 */
package com.allaria.share.business.trends

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.hideOffKeyboard
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.setOnclickNoRepeat
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ext.visible
import com.allaria.library.common.util.DateUtils
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.R
import com.allaria.share.bean.TrendBean
import com.allaria.share.bean.TrendReplyBean
import com.allaria.share.bean.event.FollowEvent
import com.allaria.share.bean.event.LikeEvent
import com.allaria.share.business.home.adapter.SharePicAdapter
import com.allaria.share.common.KeyMapDailog
import com.allaria.share.common.PicActivity
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.common.USER_ICON
import com.allaria.share.common.USER_ID
import com.allaria.share.common.USER_NAME
import com.allaria.share.databinding.ShareActivityTrendInfoBinding
import kotlin.properties.Delegates
import org.greenrobot.eventbus.EventBus

/**
 * 动态详情
 **/
class TrendInfoActivity : ShareBaseActivity<TrendInfoViewModel, ShareActivityTrendInfoBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        //解决键盘遮挡输入框
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        mToolbar.initBack("动态详情") { super.onBackPressed() }

        // trendId is read from the intent extra, and the lazy `!!` throws if actionStart was
        // bypassed and no ID was supplied.
        mViewModel.getTrendById(trendId)
    }

    /**
     * Click wiring needs trendInfo, so this does nothing until the trend has loaded; the trendData
     * observer calls it again once trendInfo is set.
     */
    override fun onBindViewClick() {
        if (!::trendInfo.isInitialized)
            return
        setOnclickNoRepeat(mDataBind.tvTrendAttention, mDataBind.ivBottomSupport, mDataBind.ivBottomEmoj) {
            when (it) {
                mDataBind.tvTrendAttention -> {
                    mViewModel.followUser(trendInfo.user_id)
                }
                mDataBind.ivBottomSupport -> {
                    mViewModel.likeTrend(trendInfo.id)
                }
                mDataBind.ivBottomEmoj -> {

                }
            }
        }
    }

    override fun onRequestSuccess() {
        // Each trend result replaces trendInfo, rebinds the clicks and rebuilds the whole view
        // through initTrend.
        mViewModel.trendData.observe(this, {
            trendInfo = it

            onBindViewClick()

            initTrend()
        })
        // A like result flips the current state rather than reading a value from the server, e.g.
        // isLike 0 with likeNum 4 becomes isLike 1 with likeNum 5; the isLike and likeNum
        // observers then update the icon, the avatars and the count.
        mViewModel.likeData.observe(this, {
            if (isLike == 0) {
                isLike = 1
                likeNum++
                trendInfo.isLike = 1
            } else {
                isLike = 0
                likeNum--
                trendInfo.isLike = 0
            }
            // Other screens receive the trend ID through EventBus so they can update their own
            // copy of the like state.
            EventBus.getDefault().post(LikeEvent(trendInfo.id, 2))
        })
        // The reply result `it` is used as the new reply's ID, and the reply is drawn locally from
        // commentContent and the current user's name and icon, so the list is not reloaded.
        mViewModel.replyResultData.observe(this, {
            toast("已回复")

            commentdialog?.dismiss()
            commentdialog?.hideProgressdialog()
            commentdialog?.hideSoftkeyboard()
            replyAdapter.addData(0, TrendReplyBean().apply {
                content = commentContent
                id = it
                icon = USER_ICON
                real_name = USER_NAME
                reply_date = DateUtils.getStrTime(System.currentTimeMillis())
            })
            mDataBind.rvComment.smoothScrollToPosition(0)
            mDataBind.tvComment.text = ""

            // A trend that had no comments never set up the reply list in initTrend, so the first
            // reply sets it up here.
            if (!isInitReply)
                initComment(trendId)
        })
        mViewModel.replysData.observe(this, {
            replyAdapter.loadListSuccess(it, mDataBind.refresh)
        })
        mViewModel.followData.observe(this, {
            mDataBind.tvTrendAttention.gone()
            toast("已关注")
            EventBus.getDefault().post(FollowEvent(trendInfo.user_id))
        })
    }

    /**
     * Errors are told apart by request path, and each path gets its own toast; other paths show
     * nothing.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "/share/detail" -> toast("详情获取失败")
            "/share/replyList" -> toast("回复获取失败")
            "/share/likes" -> toast("点赞失败")
            "/share/reply" -> toast("回复失败")
            "/article/follow" -> toast("关注失败")
        }
    }

    /**
     * Retry reloads replies only, using trendInfo, so it relies on the trend having loaded first.
     */
    override fun onLoadRetry() {
        mViewModel.getReplys(trendInfo.id, true, true)
    }

    override fun getLoadingView(): View {
        return mDataBind.rvComment
    }

    lateinit var trendInfo: TrendBean
    val trendId: String by lazy { intent.getStringExtra(EXT_ID)!! }//动态ID
    val toComment: Boolean by lazy { intent.getBooleanExtra(EXT_TO_COMMENT, false) }
    val replyAdapter: TrendReplyAdapter by lazy { TrendReplyAdapter() }
    val iconAdapter: ShareTrendAvantaAdapter by lazy { ShareTrendAvantaAdapter(arrayListOf()) }
    /**
     * Each assignment updates the views right away: 1 shows the liked icon and adds the user's
     * avatar to the liked list, and any other value removes it and shows the unliked icon.
     */
    var isLike by Delegates.observable(0) { _, _, newValue ->
        if (newValue == 1) {
            mDataBind.ivBottomSupport.setImageResource(R.drawable.share_dt_icon_dtxq_ydz)
            iconAdapter.addData(USER_ICON)
        } else {
            if (iconAdapter.data.contains(USER_ICON))
                iconAdapter.remove(USER_ICON)
            mDataBind.ivBottomSupport.setImageResource(R.drawable.share_dt_icon_dtxq_wdz)
        }
    } // 0 未点赞 1 已点赞

    /**
     * Counts from -100 to 0 hide the badge and 1 to 99 are shown as they are, so 100 shows "99+".
     */
    var likeNum by Delegates.observable(0) { _, _, newValue ->
        if (-100 <= newValue && newValue <= 0) {
            mDataBind.tvSupprotNum.gone()
        } else if (1 <= newValue && newValue <= 99) {
            mDataBind.tvSupprotNum.visible()
            mDataBind.tvSupprotNum.text = "$newValue"
        } else {
            mDataBind.tvSupprotNum.visible()
            mDataBind.tvSupprotNum.text = "99+"
        }
    }

    private fun initTrend() {
        // The dialog's send callback posts the reply and keeps its text in commentContent, which
        // the reply observer later uses to draw the new row.
        commentdialog = KeyMapDailog("写评论...", object : KeyMapDailog.SendBackListener {
            override fun sendBack(content: String) {
                mViewModel.replyTrend(trendInfo.id, content)

                commentContent = content
            }
        })
        // Typing in the dialog is copied into tvComment, so the inline field and the dialog stay
        // in step.
        commentdialog?.setContentTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                //评论框同步显示输入内容
                mDataBind.tvComment.text = s
            }

        })

        // Opening the dialog fills it with the text already in tvComment, so a draft is carried
        // over.
        mDataBind.tvComment.setOnClickListener {
            //弹出评论输入框
            commentdialog?.show(supportFragmentManager, "")
            commentdialog?.setDefaultContent(mDataBind.tvComment.text.toString())
        }

        // These assignments run the isLike and likeNum observers, so the icon, avatar list and
        // badge start from the server values.
        isLike = trendInfo.isLike
        likeNum = trendInfo.likesNum
        Glide.with(this).load(trendInfo.icon).into(mDataBind.ivTrendAvanta)
        // With one picture it goes in the single image view; with more than one they go in a
        // three-column grid. Either way, a tap opens PicActivity on the full list at the tapped
        // index.
        trendInfo.picture?.apply {
            //区分显示的view
            if (isNotEmpty() && size == 1) {
                Glide.with(this@TrendInfoActivity).load(this[0]).into(mDataBind.ivTrendPic)
                mDataBind.ivTrendPic.setOnClickListener {
                    PicActivity.actionStart(this@TrendInfoActivity, trendInfo.picture.toTypedArray(), 0)
                }
            }
            if (isNotEmpty() && size > 1) {
                mDataBind.rvTrendPic.grid(3).adapter = SharePicAdapter(trendInfo.picture.toMutableList()).apply {
                    setOnItemClickListener { _, _, position ->
                        PicActivity.actionStart(this@TrendInfoActivity, trendInfo.picture.toTypedArray(), position)
                    }
                }
            }
        }
        //作者
        mDataBind.tvTrendAuthor.text = if (trendInfo.user_type == 1) trendInfo.real_name else trendInfo.nick
        //时间
        mDataBind.tvTrendTime.text = trendInfo.update_datetime
        //内容
        mDataBind.tvTrendContent.text = trendInfo.dynamic_content
        mDataBind.tvSupprotNum.text = "${trendInfo.likesNum}"
        mDataBind.ivIcSupport.isVisible = trendInfo.iconList.isNullOrEmpty().not()
        // The follow button is shown only when the author is not followed yet and is not the
        // current user.
        mDataBind.tvTrendAttention.isVisible = trendInfo.isFollow == 0 && trendInfo.user_id != USER_ID
        mDataBind.ivTrendPic.isVisible = trendInfo.picture != null && trendInfo.picture.isNotEmpty() && trendInfo.picture.size == 1
        mDataBind.rvTrendPic.isVisible = trendInfo.picture != null && trendInfo.picture.isNotEmpty() && trendInfo.picture.size > 1
        // The liked-avatar grid is nine columns wide and reuses iconAdapter, which isLike edits as
        // the user likes or unlikes.
        if (!trendInfo.iconList.isNullOrEmpty()) {
            mDataBind.rvSupport.grid(9).adapter = iconAdapter.apply { this.setList(trendInfo.iconList) }
        }

        // The reply list is set up only if comments exist; otherwise the reply observer sets it up
        // after the first reply.
        if (trendInfo.commentNum > 0) {
            initComment(trendInfo.id)
        }

        // The keyboard's send action posts a reply only for non-blank text, and hides the keyboard
        // either way.
        mDataBind.tvComment.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {

                if (mDataBind.tvComment.text.isNotBlank()) {
                    mViewModel.replyTrend(trendInfo.id, mDataBind.tvComment.text.toString())
                    commentContent = mDataBind.tvComment.text.toString()
                }

                hideOffKeyboard()
            }

            // Returning false leaves the editor action unconsumed, so the default handling still
            // runs.
            false
        }

        // Starts a refresh, which loads the first page of replies when initComment has set the
        // refresh callback.
        mDataBind.refresh.autoRefresh()

        // Opening the dialog is posted to tvComment's queue, so it runs after this setup pass has
        // finished.
        if (toComment) {
            mDataBind.tvComment?.post(Runnable {
                commentdialog?.show(supportFragmentManager, "")
            })
        }
    }

    var isInitReply = false

    /**
     * Pull-to-refresh asks for replies with the extra true flags, while load-more asks with the ID
     * alone. isInitReply stops the reply observer from doing this setup a second time.
     */
    private fun initComment(id: String) {
        isInitReply = true
        mDataBind.refresh.refresh({
            mViewModel.getReplys(id, true, true)
        }).loadMore({
            mViewModel.getReplys(id)
        })
        mDataBind.rvComment.vertical().divider {
            setDivider(1, true)
            setMargin(16, 16, true)
            setColor(Color.parseColor("#E5E6EB"))
        }.adapter = replyAdapter
    }

    /**
     * Both are set up in initTrend. commentContent keeps the last text sent, so the reply observer
     * can show it once the server confirms the reply.
     */
    var commentdialog: KeyMapDailog? = null
    var commentContent: String = ""

    companion object {
        const val EXT_ID = "ext_id";
        const val EXT_TO_COMMENT = "ext_toComment";
        /**
         * Puts the trend ID and the flag to open the comment dialog into the intent, using the
         * same keys the lazy properties read.
         */
        fun actionStart(context: Context, trendId: String, toComment: Boolean = false) {
            val intent = Intent(context, TrendInfoActivity::class.java)
            intent.putExtra(EXT_ID, trendId)
            intent.putExtra(EXT_TO_COMMENT, toComment)
            context.startActivity(intent)
        }


    }
}
