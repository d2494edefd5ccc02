/*
 * Shows one article's details: an embedded web page, a paged comment list, like, collect, share,
 * forward and reward controls, plus a top-up and payment flow. Data starts with getArticleDetail;
 * once articleDetailData arrives, initComment wires the comment list and initArticle copies the
 * article's flags into observable fields whose setters keep the toolbar and bottom-bar views in
 * sync. Every other ViewModel result is handled by an observer registered in onRequestSuccess, and
 * failures become toasts in onRequestError. Payment chains several round trips: top-up amount,
 * order id, pay-type choice, then the Alipay or WeChat Pay SDK call. A broadcast receiver lives
 * from initView to onDestroy and refreshes data when told to.
 */
package com.allaria.share.business.home.ui

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.alipay.sdk.app.PayTask
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.google.gson.Gson
import com.valroza.doctorv3.widget.PayTypeDialog
import com.valroza.utils.ClipbordUtil
import com.valroza.utils.ToastUtils
import com.valroza.utils.db.DBManager
import com.valroza.utils.dialog.SelectPhotoDialog
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.hideOffKeyboard
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.openKeyboard
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.setOnclickNoRepeat
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.ext.textString
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ext.visible
import com.allaria.library.common.util.DateUtils
import com.allaria.library.common.util.SpaceItemDecoration
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.R
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.CommentBean
import com.allaria.share.bean.DashangBean
import com.allaria.share.bean.HealthFeeInfo
import com.allaria.share.bean.event.BuyHealthConsultantEvent
import com.allaria.share.bean.event.FollowEvent
import com.allaria.share.bean.event.LikeEvent
import com.allaria.share.business.home.adapter.JKJAdapter
import com.allaria.share.business.home.adapter.ShareCommentAdapter
import com.allaria.share.business.home.adapter.ShareDashangAdapter
import com.allaria.share.business.home.viewmodel.ArticleInfoViewModel
import com.allaria.share.common.PayResult
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.common.ShareBottomSheetDialog
import com.allaria.share.common.USER_CURRENT
import com.allaria.share.common.USER_ICON
import com.allaria.share.common.USER_ID
import com.allaria.share.common.WechatBo
import com.allaria.share.common.showShareDialog
import com.allaria.share.databinding.ShareActivityArticleInfoBinding

import kotlin.properties.Delegates

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 文章详情页
 */
class ShareArticleInfoActivity :
    ShareBaseActivity<ArticleInfoViewModel, ShareActivityArticleInfoBinding>(),
    OnItemLongClickListener {
    /**
     * Builders for the launch intent; from and toComment are read lazily from the extras, so a
     * missing extra means 0 or false.
     */
    companion object {
        const val EXT_ARTICLE = "ext_article"
        const val EXT_FROM = "from"
        const val EXT_TOCOMMENT = "ext_tocomment"
        /**
         * toComment true makes initArticle focus the comment box and open the keyboard once the
         * article has loaded.
         */
        fun actionStart(context: Context, articleId: String?, toComment: Boolean = false) {
            val intent = Intent(context, ShareArticleInfoActivity::class.java)
            intent.putExtra(EXT_ARTICLE, articleId)
            intent.putExtra(EXT_TOCOMMENT, toComment)
            context.startActivity(intent)
        }

        fun actionStart2(context: Context, articleId: String?, from: Int) {
            val intent = Intent(context, ShareArticleInfoActivity::class.java)
            intent.putExtra(EXT_ARTICLE, articleId)
            intent.putExtra(EXT_FROM, from)
            context.startActivity(intent)
        }
    }

    /**
     * Reward dialog; rewardData's observer dismisses it after a successful reward.
     */
    var dialog: ShareBottomSheetDialog? = null

    var chargeDialog: ShareBottomSheetDialog? = null

    /**
     * Set by initComment so a new comment does not wire the list a second time.
     */
    var isInitComment: Boolean = false

    /**
     * Gift picked in the reward grid; it is not cleared when the dialog reopens, and the success
     * dialog shows its icon.
     */
    var mGiftId: DashangBean? = null

    val toComment: Boolean by lazy { intent.getBooleanExtra(EXT_TOCOMMENT, false) }
    val articleId by lazy { intent.getStringExtra(EXT_ARTICLE) }

    /**
     * Read from the local database on first access; onItemLongClick and addCommentData rely on its
     * userId and real_name.
     */
    val user_2 by lazy { DBManager.getInstance().userInfo }

    /**
     * Filled by the dashangListData observer and passed to each new reward dialog's adapter, so
     * the grid is empty until that data has arrived.
     */
    val dashangData = mutableListOf<DashangBean>()

    val recharge = DashangBean()
    /**
     * Assigned in onPrepareOptionsMenu; the isCollection setter uses it, so that menu must be
     * prepared before isCollection is set.
     */
    lateinit var menuItem: MenuItem

    val from: Int by lazy { intent.getIntExtra(EXT_FROM, 0) }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("文章详情", R.drawable.home_wz_icon_gban) {
            super.onBackPressed()
        }
        // The assignment runs the zfNum observer, so the forward count starts hidden.
        zfNum = 0
        mViewModel.getArticleDetail(articleId)
        mViewModel.getDashang()
        mDataBind.tvComment.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        mDataBind.tvComment.setSingleLine(false)
        // Only the IME send action posts a comment, and only when the text is not blank; the
        // keyboard is hidden either way.
        mDataBind.tvComment.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!mDataBind.tvComment.text.isBlank()) {
                        mViewModel.commentArticle(
                            articleBean.id,
                            mDataBind.tvComment.text.toString()
                        )
                    }
                    hideOffKeyboard(this@ShareArticleInfoActivity)
                }
                // Returning false lets the editor's default handling of the action continue.
                return false
            }

        })
        // Both branches hide the reward row, so it starts hidden whatever the launch source.
        if (from != 0) {
            mDataBind.llDashang.visibility = View.GONE
        } else {
            mDataBind.llDashang.visibility = View.GONE
        }

        mViewModel.getHealthIndex()

        // Registered here and unregistered in onDestroy; the pair must stay balanced or
        // unregisterReceiver throws.
        val filter = IntentFilter("jason.broadcast.action")
        registerReceiver(broadcastReceiver, filter)
    }

    /**
     * Pull-to-refresh asks for the first comment page (true) and load-more for the next (false);
     * autoRefresh triggers the first request, whose results arrive through commentListData.
     */
    private fun initComment() {
        isInitComment = true
        mDataBind.refresh.refresh {
            mViewModel.getCommentsDatas(articleBean.id, true)

        }.loadMore {
            mViewModel.getCommentsDatas(articleBean.id, false)
        }

        mDataBind.rvComment.vertical().divider {
            setColor(Color.parseColor("#E5E6EB"))
            setDivider(1, true)
            setMargin(4.dp, 4.dp, true)
            setOrientation(DividerOrientation.VERTICAL)
        }.adapter = commentAdaptrer
        // Long press goes to this activity's onItemLongClick, which offers copy and, for the
        // user's own comments, delete.
        commentAdaptrer.setOnItemLongClickListener(this)

        mDataBind.refresh.autoRefresh()


    }

    val commentAdaptrer: ShareCommentAdapter by lazy { ShareCommentAdapter() }

    var articleBean = ArticleBean()

    /**
     * 初始化文章信息
     */
    private fun initArticle() {
        // Order matters: setting isLike makes its observer add or remove one like, and likeNum is
        // then overwritten with the server count. For example, isLike 1 adds 1, then likesNum 12
        // replaces it with 12.
        isLike = articleBean.isLike
        isCollection = articleBean.isCollection
        likeNum = articleBean.likesNum
        zfNum = articleBean.forwardNum
        // is_reward "0" shows the unselected "reward" label; any other value shows the
        // already-rewarded state.
        mDataBind.tvDashangNum.text = "${articleBean.reward_num}人已打赏"
        if ("0" == articleBean.is_reward) {
            mDataBind.tvDashang.isSelected = false
            mDataBind.tvDashang.text = "打赏支持"
        } else {
            mDataBind.tvDashang.isSelected = true
            mDataBind.tvDashang.text = "已打赏"

        }
        mViewModel.loadWebInfo(this, mDataBind.webView, articleBean.articleUrl)
        if (toComment) {
            mDataBind.tvComment.apply {
                // post defers the keyboard and click until the view is attached and laid out, so
                // focus can be taken.
                this?.post {
                    openKeyboard()
                    this?.performClick()
                }
            }
        }
    }


    /**
     * Every assignment, even to the same value, updates the badge: 0 or below hides it, 1 to 99
     * shows the number (5 shows "5"), and larger values show "99+" (150 shows "99+").
     */
    var likeNum: Int by Delegates.observable(0) { _, _, newValue ->
        when {
            -100 <= newValue && newValue <= 0 -> {
                mDataBind.tvSupprotNum.gone()
            }
            1 <= newValue && newValue <= 99 -> {
                mDataBind.tvSupprotNum.visible()
                mDataBind.tvSupprotNum.text = newValue.toString();
            }
            else -> {
                mDataBind.tvSupprotNum.visible()
                mDataBind.tvSupprotNum.text = "99+"
            }
        }

    }

    /**
     * Same badge rule as likeNum, applied to the forward count; forwardData increments it by one.
     */
    var zfNum: Int by Delegates.observable(0) { _, _, newValue ->

        when {
            -100 <= newValue && newValue <= 0 -> {
                mDataBind.tvZfNum.gone()
            }
            1 <= newValue && newValue <= 99 -> {
                mDataBind.tvZfNum.visible()
                mDataBind.tvZfNum.text = newValue.toString();
            }
            else -> {
                mDataBind.tvZfNum.visible()
                mDataBind.tvZfNum.text = "99+"
            }
        }
    }
    /**
     * 1 shows the liked icon and adds one to likeNum; any other value shows the unliked icon and
     * subtracts one.
     */
    var isLike by Delegates.observable(0) { _, _, newValue ->
        if (newValue == 1) {
            mDataBind.ivBottomSupport.setImageResource(R.drawable.share_dt_icon_dtxq_ydz)
            likeNum += 1
        } else {
            mDataBind.ivBottomSupport.setImageResource(R.drawable.share_dt_icon_dtxq_wdz)
            likeNum -= 1
        }
    }
    /**
     * 0 shows the not-collected icon and any other value the collected one.
     */
    var isCollection: Int by Delegates.observable(0) { _, _, newValue ->
        menuItem.icon = ContextCompat.getDrawable(
            this,
            if (newValue == 0) R.drawable.home_wz_icon_sc_wxz else R.drawable.home_wz_icon_sc_yxz
        )
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.share_menu_articleinfo, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Only the collect item sends a request; the collectData observer flips the state when it
     * succeeds. Returning true marks every item as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.item_collect) {
            mViewModel.collectArticle(articleBean.id)
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Cached here because isCollection's observer changes this item's icon later.
        menuItem = menu.findItem(R.id.item_collect)
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * setOnclickNoRepeat wraps the four views in a click guard and sends each click to the branch
     * for that view.
     */
    override fun onBindViewClick() {
        setOnclickNoRepeat(
            mDataBind.ivBottomShare,
            mDataBind.ivBottomSupport,
            mDataBind.ivBottomZf,
            mDataBind.tvDashang
        ) {
            if (it == mDataBind.ivBottomShare) {
                // user_id is appended directly to articleUrl with no separator, followed by a
                // user_type query parameter.
                showShareDialog(
                    this,
                    articleBean.articleUrl + articleBean.user_id + "&user_type=" + articleBean.user_type,
                    articleBean.content,
                    articleBean
                )
            } else if (it == mDataBind.ivBottomSupport) {
                mViewModel.likeArticle(articleBean.id)
            } else if (it == mDataBind.ivBottomZf) {
                ArticleForwardActviity.actionStart(this, articleBean)
            } else if (it == mDataBind.tvDashang) {
                showDashang()
            }

        }

    }

    /**
     * EventBus delivers this on the main thread; the web view is updated only when USER_CURRENT
     * equals 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyHealthSucces(event: BuyHealthConsultantEvent) {
        if (USER_CURRENT == 2) {
            mViewModel.onBuyHealthConsultantSucces(mDataBind.webView, event.status)
        }
    }


    /**
     * Last value from chargeData; the reward dialog's charge label and the top-up price list are
     * both built from it.
     */
    var chagreData: HealthFeeInfo? = null
    /**
     * A new dialog and adapter are built on each call, but the gift list is the shared dashangData
     * and the selection stays in mGiftId.
     */
    private fun showDashang() {
        dialog = ShareBottomSheetDialog(this)
        val dashangAdapter = ShareDashangAdapter(dashangData)
        dialog?.apply {
            this.setContentView(R.layout.share_dialog_dashang)
            chagreData?.apply {
                // A positive fee shows the icon and the fee followed by " >"; zero or less hides
                // the icon and shows the recharge label. Nothing changes when chagreData is null.
                if (chagreData?.fee!! > 0) {
                    findViewById<ImageView>(R.id.iv_charge)?.visible()

                    findViewById<TextView>(R.id.tv_charge)
                        ?.setText("${chagreData?.fee} >")
                } else {
                    findViewById<ImageView>(R.id.iv_charge)?.gone()
                    findViewById<TextView>(R.id.tv_charge)?.setText("充值 >")

                }
            }

            // The charge label opens the top-up dialog on top of this one.
            findViewById<TextView>(R.id.tv_charge)?.setOnClickListener {
                showChagreDashang()
            }

            // Rewarding needs a picked gift; the request sends articleId and the gift id, and
            // rewardData reports success.
            findViewById<TextView>(R.id.tv_dashang)?.setOnClickListener {
                if (mGiftId == null) {
                    "请先选择礼物".showToast()
                    return@setOnClickListener
                }
                mGiftId?.id?.let { it1 -> mViewModel.toReward(articleId, it1) }
            }


            findViewById<RecyclerView>(R.id.rv_dashang)?.apply {
                grid(4)
                addItemDecoration(SpaceItemDecoration(4.dp, 10.dp))
                adapter = dashangAdapter
            }

            // Marks the tapped cell as checked in the adapter and remembers the gift for the
            // reward button.
            dashangAdapter.setOnItemClickListener { adapter, view, position ->
                dashangAdapter.changePos(position)
                mGiftId = dashangAdapter.getItem(position)

            }
            show()
        }
    }


    var chargeFee = ""
    /**
     * Picking a price stores its id in chargeFee and updates the pay button text; pressing the
     * button asks addHealthMoney for an order, which then reaches showPayTypeDialog.
     */
    private fun showChagreDashang() {
        chargeDialog = ShareBottomSheetDialog(this)
        val chargeAdapter = JKJAdapter()
        chargeDialog?.apply {
            this.setContentView(R.layout.dialog_all_jkj)

            findViewById<RecyclerView>(R.id.listRecyclerView)?.apply {
                grid(3)
                divider {
                    setColor(getColorExt(R.color.colorWhite))
                    setDivider(10.dp)
                    setStartVisible(true)
                    setIncludeVisible(true)
                    setOrientation(DividerOrientation.GRID)
                }.adapter = chargeAdapter
            }

            findViewById<TextView>(R.id.btn_money_pay)?.setOnClickListener {
                mViewModel.addHealthMoney(USER_ID, chargeFee)
            }

            show()
        }
        // When chagreData is null, the adapter stays empty and no price is preselected.
        chagreData?.apply {
            // The list is set after show(), so the first price is preselected only when prices is
            // not empty.
            chargeAdapter.setList(prices)
        }
        if (chargeAdapter.data.isEmpty()) return
        // Preselection makes the first price the default, so pressing pay right away charges it.
        chargeAdapter.setCheckPosition(0)
        chargeFee = chargeAdapter.getItem(0).id
        var textView: TextView? = chargeDialog?.findViewById(R.id.btn_money_pay)
        textView?.setText("￥${chargeAdapter.getItem(0).fee}立即充值")

        chargeAdapter.setOnItemClickListener { adapter, view, position ->
            chargeAdapter.setCheckPosition(position)
            chargeFee = chargeAdapter.getItem(position).id
            textView?.setText("￥${chargeAdapter.getItem(position).fee}立即充值")
        }
    }


    /*打赏成功弹框*/
    private fun showRewardForSuccess() {
        // Local dialog, separate from the reward dialog field, so it is never dismissed by
        // rewardData.
        val dialog = ShareBottomSheetDialog(this)
        dialog.setContentView(R.layout.dialog_reward_success)
        // Loads the icon of the gift just rewarded; it depends on mGiftId still holding that gift.
        val ivGift: ImageView? = dialog.findViewById<ImageView>(R.id.iv_guift)
        ivGift?.let {
            Glide.with(this)
                .load(mGiftId?.icon)
                .centerCrop()
                .into(ivGift)
        }
        dialog.show()
    }

    /**
     * Registers every observer; each one reacts to a single ViewModel request started elsewhere in
     * this activity.
     */
    override fun onRequestSuccess() {
        mViewModel.dashangListData.observe(this, Observer {
            dashangData.clear()
            dashangData.addAll(it.list)
        })

        // Each new article detail resets articleBean and runs initComment then initArticle;
        // initComment must run first so the comment list is wired before the keyboard may open.
        mViewModel.articleDetailData.observe(this, Observer {
            articleBean = it

            initComment()
            initArticle()

            // The value 4 posts a follow event for the author; -4 shows the follow-failed toast;
            // other values are ignored.
            mViewModel.sendResult.observe(this, Observer {
                if (it == 4) {
                    EventBus.getDefault().post(FollowEvent(articleBean.user_id))
                } else if (it == -4) {
                    toast("关注失败")
                }
            })
        })


        // A response with a null list is dropped; otherwise loadListSuccess hands the page to the
        // adapter and the refresh layout.
        mViewModel.commentListData.observe(this, Observer {
            if (it.list != null) {
                commentAdaptrer.loadListSuccess(it, mDataBind.refresh)
            }
        })

        mViewModel.forwardData.observe(this, Observer {
            toast("转发成功")
            zfNum++
        })

        // The new comment is built on the device from the input text and the current user, with
        // the returned id. The text is read before the box is cleared, so this order must stay.
        mViewModel.addCommentData.observe(this, Observer {
            val bean = CommentBean()
            bean.content = mDataBind.tvComment.textString()
            bean.icon = USER_ICON
            bean.real_name = user_2.real_name
            bean.user_id = user_2.userId
            bean.id = it
            bean.comment_date = DateUtils.getStrTime(System.currentTimeMillis())
            commentAdaptrer.addData(0, bean)
            mDataBind.rvComment.smoothScrollToPosition(0)
            toast("评论成功")
            mDataBind.tvComment.setText("")
            // Commenting before the list is wired sets up the list, and its autoRefresh then loads
            // the server's copy.
            if (!isInitComment) {
                initComment()
            }
        })


        // Flips the current state rather than reading the response, so the local state relies on
        // each request matching one toggle on the server.
        mViewModel.collectData.observe(this, Observer {
            if (isCollection == 1) {
                isCollection = 0
                articleBean.isCollection = 0
                toast("取消收藏")
            } else {

                isCollection = 1
                articleBean.isCollection = 1
                toast("收藏成功")
            }

        })
        // Toggles like the same way; the posted LikeEvent carries 1 in both directions.
        mViewModel.likeData.observe(this, Observer {
            if (isLike == 0) {
                isLike = 1
                articleBean.isLike = 1
            } else {
                isLike = 0
                articleBean.isLike = 0
            }
            EventBus.getDefault().post(LikeEvent(articleBean.id, 1))
        })

        mViewModel.chargeData.observe(this, Observer { it ->
            chagreData = it
        })
        // After a reward, the article detail is reloaded so initArticle refreshes the reward count
        // and button, and getHealthIndex is requested again.
        mViewModel.rewardData.observe(this, Observer {
            dialog?.dismiss()
            showRewardForSuccess()

            mViewModel.getArticleDetail(articleId)
            mViewModel.getHealthIndex()
            mGiftId
        })


        // The result is passed to showPayTypeDialog as the order id.
        mViewModel.addHealthMoneyResult.observe(this, Observer { it ->
            showPayTypeDialog(it.toString())
        })

        // The pay data is handled by whichever SDK matches the type picked in the pay-type dialog;
        // any other type does nothing.
        mViewModel.addPayData.observe(this, Observer {
            if (mPayType == PAY_ALIPAY) {
                toAlipay(it.toString())
            } else if (mPayType == PAY_WECHAT) {
                val wxPayBo = Gson().fromJson(it.toString(), WechatBo::class.java)
                toWxPay(wxPayBo)
            }
        })

        // Removes the row that was long-pressed last; selectPosition stays -1 until the first long
        // press.
        mViewModel.deleteCommentData.observe(this, Observer {
            if (selectPosition != -1) commentAdaptrer.removeAt(selectPosition)
        })


    }

    /**
     * The refresh layout is the area that shows load, empty and error states; retry reloads the
     * first comment page.
     */
    override fun getLoadingView(): View {
        return mDataBind.refresh
    }

    override fun onLoadRetry() {
        mViewModel.getCommentsDatas(articleBean.id, true)
    }

    /**
     * Codes sent to payOrder: choice 0 in the pay-type dialog maps to PAY_ALIPAY and every other
     * choice to PAY_WECHAT.
     */
    val PAY_ALIPAY = "1"
    val PAY_WECHAT = "0"

    var mPayType: String? = null
    var payTypeDialog: PayTypeDialog? = null
    /**
     * Closes the dialog on any choice, then orders payment only when both the type and the order
     * id are non-empty.
     */
    fun showPayTypeDialog(mOrderId: String) {
        payTypeDialog = PayTypeDialog(this)
        payTypeDialog?.show()
        payTypeDialog?.setClickListener(object : PayTypeDialog.ClickListener {
            override fun onClick(i: Int) {
                payTypeDialog?.cancel()
                if (i == 0) mPayType = PAY_ALIPAY else mPayType = PAY_WECHAT
                if (!TextUtils.isEmpty(mPayType) && !TextUtils.isEmpty(mOrderId)) {
                    mViewModel.payOrder(mPayType + "", mOrderId)
                }
            }
        })
    }

    /**
     * Maps the failed request's path to a toast; the reward path shows the server's own message,
     * the detail path shows nothing, and paths not listed are ignored.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        loadStatus.apply {
            when (requestCode) {
                "/article/articleDetail" -> {

                }
                "/article/collection" -> {
                    toast("收藏失败")
                }

                "/article/comment" -> {
                    toast("评论失败")
                }
                "/article/commentList" -> {
                    toast("评论列表失败")
                }
                "/share/likes" -> {
                    toast("点赞失败")
                }

                "/order/articleReward" -> {
                    toast(errorMessage)
                }
                "/article/forward" -> {
                    toast("转发失败")
                }
            }
        }
    }

    /**
     * Delete is offered only when the logged-in user wrote the comment. Returning false leaves the
     * long press unconsumed.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        selectPosition = position
        val item = commentAdaptrer.getItem(position)
        var isdelete = false
        if (user_2 != null && user_2.userId.equals(item.user_id)) {
            isdelete = true
        }
        deleteComment(commentAdaptrer.getItem(position), isdelete)
        return false
    }

    private var selectPosition = -1

    private fun deleteComment(comment: CommentBean, isDelete: Boolean) {
        // The dialog is attached to the activity returned by BaseApplication, not to this instance
        // directly.
        val selectPhotoDialog = SelectPhotoDialog(BaseApplication.getInstance().getActivity())
        selectPhotoDialog.show()
        selectPhotoDialog.setFirstStr("复制")
        if (isDelete) {
            selectPhotoDialog.setSecondStr("删除")
        } else {
            selectPhotoDialog.setSecondGone()
        }
        selectPhotoDialog.setClickSureListener(object : SelectPhotoDialog.ClickListener {
            override fun onClick(i: Int) {
                // Choice 0 copies the text; any other choice deletes the comment, but only if its
                // id is non-empty.
                if (i == 0) {
                    //复制
                    ClipbordUtil.copyToBord(comment.content)
                    toast("复制成功")
                } else {
                    if (comment.id.isNotEmpty()) mViewModel.deleteComment(
                        comment.id
                    )
                }
                selectPhotoDialog.dismiss()

            }
        })
    }


    override fun onDestroy() {
        unregisterReceiver(broadcastReceiver)

        super.onDestroy()
    }

    /**
     * A broadcast with the boolean extra data set to true requests getHealthIndex again; a missing
     * extra counts as false.
     */
    var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val data = intent.getBooleanExtra("data", false)
            if(data){
                mViewModel.getHealthIndex()
            }

        }
    }

    /**
     * payV2 blocks, so it runs on a new thread; the result goes back through mHandler because the
     * toasts and ViewModel call must run on the main thread.
     */
    private fun toAlipay(alipayData: String) {
        Thread {
            // 构造PayTask 对象
            val alipay = PayTask(this)
            // 调用支付接口，获取支付结果
            val result = alipay.payV2(alipayData, true)
            Log.i("msp", result.toString())
            val msg = mHandler.obtainMessage()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }.start()
    }

    /**
     * Message code that tells mHandler's callback the message holds an Alipay result.
     */
    val SDK_PAY_FLAG = 1

    /**
     * The Handler is created while the activity is built on the main thread, so its callback runs
     * there.
     */
    @SuppressLint("HandlerLeak")
    var mHandler: Handler = Handler(Handler.Callback { msg ->
        if (SDK_PAY_FLAG == msg.what) {
            // payV2 returns a map of string results; PayResult reads the status and result fields
            // from it.
            @Suppress("UNCHECKED_CAST")
            val payResult = PayResult(msg.obj as MutableMap<String?, String?>)
            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            val resultInfo = payResult.getResult() // 同步返回需要验证的信息
            val resultStatus = payResult.getResultStatus()
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                ToastUtils.showTextToast(this@ShareArticleInfoActivity, "支付成功")
                // On success, getHealthIndex is requested again.
                mViewModel.getHealthIndex()
            } else if (TextUtils.equals(resultStatus, "6001")) {
                ToastUtils.showTextToast(this@ShareArticleInfoActivity, "取消支付")
            } else {
                // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                ToastUtils.showTextToast(this@ShareArticleInfoActivity, "支付失败")
            }
        }
        // Returning false lets Handler.handleMessage run after the callback, which does nothing
        // here.
        false
    })

    /**
     * Fills a PayReq from the server's prepay fields and sends it to the WeChat app; the result
     * does not come back through this method.
     */
    private fun toWxPay(wxPayBo: WechatBo) {
        val wxapi = WXAPIFactory.createWXAPI(this, wxPayBo.appid)
        wxapi.registerApp(wxPayBo.appid) //将应用的appId注册到微信
        val req = PayReq() //应用程序向微信发送请求
        req.appId = wxPayBo.appid
        req.partnerId = wxPayBo.partnerid
        req.prepayId = wxPayBo.prepayid
        req.nonceStr = wxPayBo.noncestr
        req.timeStamp = wxPayBo.timestamp
        // "Sign=WXPay" is the fixed package value that WeChat Pay expects for app payments.
        req.packageValue = "Sign=WXPay"
        req.sign = wxPayBo.sign
        wxapi.sendReq(req)
    }

}
