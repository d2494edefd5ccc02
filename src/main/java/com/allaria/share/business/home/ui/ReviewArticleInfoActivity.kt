/*
 * Shows one article for review in a web view, with its comment list, like, favourite, forward and
 * share actions, a gift-reward sheet with a top-up and payment flow, and pass or reject buttons
 * for the review. initView asks the view model for the article detail, the gift list and the
 * balance. onRequestSuccess registers observers on the view model's results, and these drive the
 * rest of the screen. When the detail arrives, articleBean is replaced and initComment and
 * initArticle run, so most handlers read articleBean only after that point. Top-up goes from the
 * balance sheet to a recharge order, then a pay-type choice, then an Alipay or WeChat request. A
 * pass or reject that the server accepts returns RESULT_OK to the caller and closes the screen.
 */
package com.allaria.share.business.home.ui

import android.app.Activity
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
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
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
import com.valroza.utils.dialog.DoubleMenuDialog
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
import com.allaria.share.databinding.ReviewActivityArticleInfoBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.properties.Delegates

class ReviewArticleInfoActivity :
    ShareBaseActivity<ArticleInfoViewModel, ReviewActivityArticleInfoBinding>(),
    OnItemLongClickListener {

    companion object {
        const val EXT_ARTICLE = "ext_article"
        const val EXT_TOCOMMENT = "ext_tocomment"
        /**
         * Starts the screen for a result with request code 666, so the caller gets the RESULT_OK
         * that the auditData observer sets after a review; toComment makes initArticle open the
         * keyboard on the comment box. No "from" extra is put, so the reward section stays
         * visible.
         */
        fun actionStart(context: Activity, articleId: String?, toComment: Boolean = false) {
            val intent = Intent(context, ReviewArticleInfoActivity::class.java)
            intent.putExtra(EXT_ARTICLE, articleId)
            intent.putExtra(EXT_TOCOMMENT, toComment)
            context.startActivityForResult(intent, 666)
        }

        const val EXT_FROM = "from"
        /**
         * Plain start with no result expected; any non-zero from hides the reward section in
         * initView.
         */
        fun actionStart2(context: Context, articleId: String,from: Int) {
            val intent = Intent(context, ReviewArticleInfoActivity::class.java)
            intent.putExtra(EXT_ARTICLE, articleId)
            intent.putExtra(EXT_FROM, from)
            context.startActivity(intent)
        }

    }

    /**
     * These values are stored in mPayType and compared when the server's payment data arrives,
     * which picks the SDK to call.
     */
    val PAY_ALIPAY = "1"//支付宝
    val PAY_WECHAT = "0" //微信
    /**
     * Read when building a locally inserted comment and when deciding whether a long-pressed
     * comment may be deleted; the null check in onItemLongClick covers a missing user record.
     */
    val user_2 by lazy {
        DBManager.getInstance().userInfo
    }

    val commentAdaptrer by lazy {
        ShareCommentAdapter()
    }
    var articleBean: ArticleBean = ArticleBean()
    val toComment by lazy() {
        intent.getBooleanExtra(EXT_TOCOMMENT, false)
    }
    val articleId by lazy {
        intent.getStringExtra(EXT_ARTICLE)
    }

    //打赏所需数据————————————————————————————
    val dashangData = mutableListOf<DashangBean>()
    /**
     * Never read or filled by the code shown here.
     */
    val recharge = DashangBean()

    /**
     * Latest balance and recharge price list from the chargeData observer; null until the first
     * reply, and in that case showDashang leaves the balance views as the layout defines them.
     */
    var chagreData: HealthFeeInfo? = null

    /**
     * Badge rule: 0 down to -100 hides the count, 1..99 shows it as is, and anything larger shows
     * "99+". For example 0 hides it, 42 shows "42" and 120 shows "99+".
     */
    var likeNum by Delegates.observable(0) { property, oldValue, newValue ->
        if (newValue in -100..0) {
            mDataBind.tvSupprotNum.gone()
        } else {
            if (newValue in 1..99) {
                mDataBind.tvSupprotNum.visible()
                mDataBind.tvSupprotNum.text = newValue.toString()
            } else {
                mDataBind.tvSupprotNum.visible()
                mDataBind.tvSupprotNum.text = "99+"
            }

        }
    }
    val from by lazy {
        intent.getIntExtra(EXT_FROM, 0)
    }

    /**
     * Same badge rule as likeNum, applied to the forward count.
     */
    var zfNum by Delegates.observable(0) { property, oldValue, newValue ->
        if (newValue in -100..0) {
            mDataBind.tvZfNum.gone()
        } else {
            if (newValue in 1..99) {
                mDataBind.tvZfNum.visible()
                mDataBind.tvZfNum.text = newValue.toString()
            } else {
                mDataBind.tvZfNum.visible()
                mDataBind.tvZfNum.text = "99+"
            }

        }
    }
    /**
     * Setting this swaps the icon and nudges likeNum by one. In initArticle, likeNum is assigned
     * after isLike, so the server count replaces that nudge on load. A later toggle from the
     * likeData observer then moves the shown count by exactly one.
     */
    var isLike by Delegates.observable(0) { property, oldValue, newValue ->
        if (newValue == 1) {
            mDataBind.ivBottomSupport.setImageResource(R.drawable.share_dt_icon_dtxq_ydz)
            likeNum++
        } else {
            mDataBind.ivBottomSupport.setImageResource(R.drawable.share_dt_icon_dtxq_wdz)
            likeNum--
        }
    }

    /**
     * Assigned in onPrepareOptionsMenu; isCollection's observer writes its icon, so any assignment
     * to isCollection needs the menu to be prepared first.
     */
    lateinit var menuItem: MenuItem
    /**
     * 0 shows the empty favourite icon and any other value shows the filled one.
     */
    var isCollection by Delegates.observable(0) { property, oldValue, newValue ->
        menuItem.icon = ContextCompat.getDrawable(
            this,
            if (newValue == 0) R.drawable.home_wz_icon_sc_wxz else R.drawable.home_wz_icon_sc_yxz
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("文章详情") {
            super.onBackPressed()
        }
        // Runs the observer once so the forward badge is hidden before the detail arrives.
        zfNum = 0
        mViewModel.getArticleDetail(articleId)

        //打赏列表
        mViewModel.getDashang()
        mDataBind.tvComment.apply {
            inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
            setSingleLine(false)
        }
        // A non-blank text is sent with articleBean.id, which is only the real id after the detail
        // has loaded.
        mDataBind.tvComment.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEND) {
                mDataBind.tvComment.text.let {
                    if (it.isNotBlank()) {
                        val id = articleBean.id
                        mViewModel.commentArticle(id, mDataBind.tvComment.text.toString())
                    }
                }

                hideOffKeyboard(this)
            }
            //true后，键盘不会消失。
            false
        }
        // The reward block is shown only when the screen was opened without a "from" value, that
        // is, through actionStart.
        if (from != 0){
            mDataBind.llDashang.visibility = View.GONE
        }else{
            mDataBind.llDashang.visibility = View.VISIBLE
        }
        mViewModel.getHealthIndex()
        //注册广播
        val filter = IntentFilter()
        filter.addAction("jason.broadcast.action")
        registerReceiver(broadcastReceiver, filter)
    }

    /**
     * Set by initComment so that the addCommentData observer does not wire the list a second time.
     */
    var isInitComment = false

    /**
     * Binds pull-to-refresh (first page) and load-more (next page) to the current articleBean.id,
     * then starts a refresh. It runs on every detail reply, including the reload after a reward,
     * so the list is fetched again from the first page each time.
     */
    fun initComment() {
        isInitComment = true;
        mDataBind.refresh.refresh {
            mViewModel.getCommentsDatas(articleBean.id, true)
        }.loadMore {
            mViewModel.getCommentsDatas(articleBean.id, false)
        }
        mDataBind.rvComment.apply {
            vertical()
            divider {
                setColor(Color.parseColor("#E5E6EB"))
                setDivider(1, true)
                setMargin(4.dp, 4.dp, true)
                setOrientation(DividerOrientation.VERTICAL)
            }
            adapter = commentAdaptrer
        }
        commentAdaptrer.setOnItemLongClickListener(this)
        mDataBind.refresh.autoRefresh()
    }

    /**
     * Copies the server state from articleBean into the observable fields and the reward views,
     * then loads the article URL into the web view. is_reward equal to "0" means the current user
     * has not rewarded yet, and any other value shows the selected "已打赏" state.
     */
    fun initArticle() {
        isLike = articleBean.isLike
        isCollection = articleBean.isCollection
        likeNum = articleBean.likesNum
        zfNum = articleBean.forwardNum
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
            //跳转到评论
            mDataBind.tvComment?.let {
                // Posting waits until the view is attached and laid out, so the keyboard request
                // is not lost.
                it.post {
                    it.openKeyboard()
                    it.performClick()
                }
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.share_menu_articleinfo, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Only the favourite item starts a request; the icon changes later, when collectData reports
     * success. Returning true marks every item as handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_collect -> {
                mViewModel.collectArticle(articleBean.id)
            }
        }
        return true
    }

    /**
     * Runs before the menu is shown, and that gives isCollection's observer a target item.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menuItem = menu.findItem(R.id.item_collect)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onBindViewClick() {
        mDataBind.apply {
            // Clicks are passed through setOnclickNoRepeat, which groups the six bottom controls
            // under one handler.
            setOnclickNoRepeat(

                ivBottomShare,
                ivBottomSupport,
                ivBottomZf,
                tvDashang,
                tvReject,
                tvPass
            ) {
                when (it) {
                    ivBottomShare -> {

                        // The share link is the article URL with the author's user_id added
                        // directly after it, then "&user_type=" and the author type.
                        showShareDialog(
                            this@ReviewArticleInfoActivity, articleBean.articleUrl+articleBean.user_id+"&user_type="+articleBean.user_type,
                            articleBean.content,articleBean
                        )
                    }
                    ivBottomSupport -> {
                        mViewModel.likeArticle(articleBean.id)
                    }
                    ivBottomZf -> {
                        ArticleForwardActviity.actionStart(
                            this@ReviewArticleInfoActivity,
                            articleBean
                        )
                    }
                    tvDashang -> {
                        showDashang()
                    }

                    tvReject ->
                        show_dialog(2)
                    tvPass ->
                        show_dialog(1)


                }
            }
        }
    }
    /**
     * type 1 asks to pass and sends status "1"; any other type asks to reject and sends "2". The
     * request goes only after the user confirms, and the sheet closes first.
     */
    private fun show_dialog(type :Int){
        val cancelDialog = DoubleMenuDialog(this)
        cancelDialog.show()
        cancelDialog.setSurelText(


                getString(com.valroza.doctorv3.R.string.sure)
        )
        cancelDialog.setCancelText(getString(com.valroza.doctorv3.R.string.cancel))

        cancelDialog.setDialogContent("是否"

                        + (if (type == 1) "通过" else "拒绝")
                        + "审核?"
        )
        cancelDialog.setClickAgreeListener (View.OnClickListener {
            cancelDialog.cancel()
            if (type==1)
                mViewModel.auditArticle(articleId, "1")
            else
                mViewModel.auditArticle(articleId,"2")
        } )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyHealthSucces(event: BuyHealthConsultantEvent) {
        if (USER_CURRENT == 2) {
            //刷新h5界面，处理会诊权限
            mViewModel.onBuyHealthConsultantSucces(mDataBind.webView, event.status)
        }
    }


    var dialog: ShareBottomSheetDialog? = null
    /**
     * Builds a new reward sheet on each open and keeps it in dialog, so the rewardData observer
     * can dismiss it. A positive balance shows the amount with " >", and zero or less shows a
     * recharge link. Tapping a gift records it in mGiftId, which toReward sends and
     * showRewardForSuccess later reads for its icon. Reward is refused with a toast until a gift
     * has been chosen.
     */
    private fun showDashang() {

        dialog = ShareBottomSheetDialog(this@ReviewArticleInfoActivity)
        val dashangAdapter = ShareDashangAdapter(dashangData)
        dialog?.let {
            it.setContentView(R.layout.share_dialog_dashang)
            if (chagreData != null) {
                //展示余额
                if (chagreData!!.fee!! > 0) {
                    it.findViewById<ImageView>(R.id.iv_charge)?.visible()
                    it.findViewById<TextView>(R.id.tv_charge)
                        ?.setText(chagreData?.fee.toString() + " >")

                } else {
                    it.findViewById<ImageView>(R.id.iv_charge)?.gone()
                    it.findViewById<TextView>(R.id.tv_charge)?.setText("充值 >")
                }
            }
            //充值弹框
            it.findViewById<TextView>(R.id.tv_charge)?.setOnClickListener {
                showChagreDashang()
            }
            //打赏按钮
            it.findViewById<TextView>(R.id.tv_dashang)?.setOnClickListener {
                if (mGiftId == null) {
                    "请先选择礼物".showToast()
                    return@setOnClickListener
                }
                mGiftId?.id?.let { it1 -> mViewModel.toReward(articleId, it1) }
            }
            it.findViewById<RecyclerView>(R.id.rv_dashang)?.apply {
                grid(4)
                addItemDecoration(SpaceItemDecoration(4.dp, 10.dp))
                adapter = dashangAdapter
            }
            dashangAdapter.setOnItemClickListener { adapter, view, position ->
                dashangAdapter.changePos(position)
                mGiftId = dashangAdapter.getItem(position)
            }
            it.show()
        }
    }
    //充值弹框
    var chargeDialog: ShareBottomSheetDialog? = null
    /**
     * Opens the recharge sheet, fills it with the price list from chagreData and preselects the
     * first price. For example, if the first entry has fee 6, chargeFee becomes its id and the
     * button reads "￥6立即充值". With an empty list it returns before preselecting, so chargeFee keeps
     * its earlier value, which starts as "".
     */
    private fun showChagreDashang() {
        chargeDialog = ShareBottomSheetDialog(this@ReviewArticleInfoActivity)
        val chargeAdapter = JKJAdapter()
        chargeDialog?.let {
            it.setContentView(R.layout.dialog_all_jkj)
            it.findViewById<RecyclerView>(R.id.listRecyclerView)?.apply {
                grid(3)
                divider {
                    setColor(getColorExt(R.color.colorWhite))
                    setDivider(10.dp).apply {
                        setStartVisible(true)
                        setIncludeVisible(true)
                    }
                    setOrientation(DividerOrientation.GRID)
                }
                adapter = chargeAdapter
            }
            it.findViewById<TextView>(R.id.btn_money_pay)?.setOnClickListener {
                // chargeFee is read when the button is pressed, not when the listener is set, so
                // the preselection below and later taps are both honoured.
                mViewModel.addHealthMoney(USER_ID, chargeFee)
            }
            it.show()
        }
        chagreData?.let { it1 -> chargeAdapter.setList(it1.prices) }
        if (chargeAdapter.data.isEmpty()) return

        chargeAdapter.setCheckPosition(0)
        chargeFee = chargeAdapter.getItem(0).id
        val btn_money_pay = chargeDialog?.findViewById<TextView>(R.id.btn_money_pay)
        btn_money_pay?.text = "￥" + chargeAdapter.getItem(0).fee + "立即充值"
        chargeAdapter.setOnItemClickListener { adapter, view, position ->
            chargeAdapter.setCheckPosition(position)
            chargeFee = chargeAdapter.getItem(position).id
            btn_money_pay?.text = "￥" + chargeAdapter.getItem(position).fee + "立即充值"
        }
    }


    /**
     * Despite the name it holds the whole chosen gift, not just its id.
     */
    var mGiftId: DashangBean? = null

    /**
     * Kept as a field because the pay data arrives asynchronously in addPayData, after the
     * pay-type dialog has closed.
     */
    var mPayType: String? = null

    var payTypeDialog: PayTypeDialog? = null


    /**
     * Shows the gift that was just rewarded, using the icon of mGiftId.
     */
    private fun showRewardForSuccess() {

        val dialog = ShareBottomSheetDialog(this@ReviewArticleInfoActivity)
        dialog.setContentView(R.layout.dialog_reward_success)
        dialog.findViewById<ImageView>(R.id.iv_guift)?.apply {
            Glide.with(this@ReviewArticleInfoActivity).load(mGiftId?.icon).centerCrop().into(this)
        }
        dialog.show()
    }

    /**
     * All view-model results are observed with this activity as lifecycle owner, so callbacks stop
     * after destroy.
     */
    override fun onRequestSuccess() {
        mViewModel.dashangListData.observe(this) {
            dashangData.clear()
            dashangData.addAll(it.list)
        }


        mViewModel.articleDetailData.observe(this) {
            articleBean = it
            initComment()
            initArticle()

            // Registered only once a detail has arrived; 4 means a follow succeeded and is
            // broadcast over EventBus with the author id, and -4 shows a failure toast.
            mViewModel.sendResult.observe(this@ReviewArticleInfoActivity) {
                when (it) {
                    4 -> {
                        EventBus.getDefault().post(FollowEvent(articleBean.user_id))
                    }
                    -4 -> {
                        toast("关注失败")
                    }
                }
            }
        }

        mViewModel.commentListData.observe(this) {
            commentAdaptrer.loadListSuccess(it, mDataBind.refresh)
        }

        mViewModel.forwardData.observe(this) {
            toast("转发成功")
            zfNum++

        }
        mViewModel.addCommentData.observe(this) {
            // The new comment is built locally from the input text, the current user and the id
            // the server returned, then put at the top of the list. The text is read here, before
            // the box is cleared below.
            CommentBean().apply {
                content = mDataBind.tvComment.textString()
                icon = USER_ICON
                real_name = user_2.real_name
                user_id = user_2.userId
                id = it
                comment_date = DateUtils.getStrTime(System.currentTimeMillis())
                commentAdaptrer.addData(0, this)
                mDataBind.rvComment.smoothScrollToPosition(0)
            }
            toast("评论成功")
            mDataBind.tvComment.setText("")
            if (!isInitComment)
                initComment()
        }




        // The server reply is not inspected; success simply flips the local state and the copy
        // stored in articleBean.
        mViewModel.collectData.observe(this) {
            if (isCollection == 1) {
                isCollection = 0
                articleBean.isCollection = 0
                toast("取消收藏")
            } else {
                isCollection = 1
                articleBean.isCollection = 1
                toast("收藏成功")
            }
        }


        // Flips like state the same way and notifies other screens with a LikeEvent for this
        // article.
        mViewModel.likeData.observe(this) {
            if (isLike == 0) {
                isLike = 1
                articleBean.isLike = 1
            } else {
                isLike = 0
                articleBean.isLike = 0
            }
            EventBus.getDefault().post(LikeEvent(articleBean.id, 1))
        }
        mViewModel.chargeData.observe(this) {
            chagreData = it
        }
        // After a reward, the sheet closes, the gift is shown, and the detail and balance are
        // reloaded, which updates the reward count and re-runs initComment and initArticle.
        mViewModel.rewardData.observe(this) {
            dialog?.dismiss()
            showRewardForSuccess()
            //刷新打赏列表
            mViewModel.getArticleDetail(articleId)
            //刷新健康豆余额
            mViewModel.getHealthIndex()
        }
        //充值下单返回
        mViewModel.addHealthMoneyResult.observe(this) {
            // The result of the recharge order is used as the order id for the pay-type choice.
            showPayTypeDialog(it.toString())
        }
        //添加支付数据
        mViewModel.addPayData.observe(this) {
            // Alipay takes the raw order string, while WeChat expects JSON that maps onto
            // WechatBo. A null mPayType matches neither branch, so nothing is paid.
            if (mPayType == PAY_ALIPAY) {
                //支付宝
                toAlipay(it.toString())
            } else if (mPayType == PAY_WECHAT) {
                //微信
                val wxPayBo = Gson().fromJson(it.toString(), WechatBo::class.java)
                toWxPay(wxPayBo)
            }
        }
        mViewModel.deleteCommentData.observe(this) {
            // selectPosition comes from the last long press and is -1 until one happens.
            if (selectPosition != -1)
                commentAdaptrer.removeAt(selectPosition)
        }
        // A successful audit returns IS_SUCCESS=true with RESULT_OK to the caller that used
        // actionStart.
        mViewModel.auditData.observe(this) {
            val intent = Intent()
            intent.putExtra("IS_SUCCESS", true)
            setResult(Activity.RESULT_OK, intent)
            this@ReviewArticleInfoActivity.finish()

        }

    }

    /**
     * Choice 0 selects Alipay and any other choice selects WeChat; the pay request is sent only
     * when the order id is non-empty.
     */
    fun showPayTypeDialog(mOrderId: String) {
        val dialog = PayTypeDialog(this)
        payTypeDialog = dialog
        payTypeDialog!!.show()
        dialog.setClickListener(object : PayTypeDialog.ClickListener {
            override fun onClick(i: Int) {
                dialog.cancel()
                mPayType = if (i == 0) {
                    PAY_ALIPAY
                } else {
                    PAY_WECHAT
                }
                if (!TextUtils.isEmpty(mPayType) && !TextUtils.isEmpty(mOrderId))
                //请求后台支付
                    mViewModel.payOrder(mPayType!! + "", mOrderId)
            }

        })

    }


    /**
     * Maps the failing request path to a fixed toast. A detail failure stays silent, and rewards
     * or unlisted paths show the server's message.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "/article/articleDetail" -> {
            }
            "/article/comment" -> {
                toast("评论失败")
            }
            "/article/commentList" -> {
                toast("评论列表失败")
            }
            "/article/collection" -> {
                toast("收藏失败")
            }
            "/share/likes" -> {
                toast("点赞失败")
            }
            "/order/articleReward" -> {//打赏
                toast(loadStatus.errorMessage)
            }
            "/article/forward" -> {
                toast("转发失败")
            }
            else -> {
                toast(loadStatus.errorMessage)
            }
        }
    }

    /**
     * Pairs with registerReceiver in initView.
     */
    override fun onDestroy() {
        unregisterReceiver(broadcastReceiver)
        super.onDestroy()

    }

    //充值的金额
    var chargeFee = ""


    //广播监听
    var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // A true "data" extra reloads the balance; false or a missing extra does nothing.
        override fun onReceive(context: Context, intent: Intent) {
            val data = intent.getBooleanExtra("data", false)
            if (data) {
                //刷新充值余额
                mViewModel.getHealthIndex()
            }
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map is
     * handed to mHandler, which is bound to the main looper, so the toasts and the balance reload
     * run on the UI thread.
     */
    private fun toAlipay(alipayData: String) {
        Thread(Runnable {
            val alipay =
                PayTask(this@ReviewArticleInfoActivity) // 构造PayTask 对象//支付宝接口
            val map = alipay.payV2(alipayData, true) // 调用支付接口（V2），获取支付结果
            Log.i("msp", map.toString() + "")
            val msg = mHandler.obtainMessage()
            msg.what = SDK_PAY_FLAG
            msg.obj = map
            mHandler.sendMessage(msg)
        }).start()
    }

    // 获取支付结果。

    val SDK_PAY_FLAG = 1
    /**
     * Only SDK_PAY_FLAG messages are handled. Returning false lets the Handler's own handleMessage
     * also run.
     */
    var mHandler: Handler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            SDK_PAY_FLAG -> {
                val payResult = PayResult(msg.obj as MutableMap<String, String>)
                // 支付宝返回此次支付结果，及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                val resultInfo = payResult.getResult()
                // 判断resultStatus 为9000则代表支付成功
                val resultStatus = payResult.getResultStatus()
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。支付成功
                    ToastUtils.showTextToast(this@ReviewArticleInfoActivity, "支付成功")
                    //刷新健康豆余额
                    mViewModel.getHealthIndex()
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    //支付取消
                    ToastUtils.showTextToast(this@ReviewArticleInfoActivity, "取消支付")
                } else {
                    ToastUtils.showTextToast(this@ReviewArticleInfoActivity, "支付失败")
                }
            }
            else -> {
            }
        }
        false
    })

    /**
     * Registers the app id from the server payload and sends a PayReq built from its fields, with
     * the fixed package value the WeChat SDK expects. The outcome is not read here.
     */
    private fun toWxPay(wxPayBo: WechatBo) {
        val mapi = WXAPIFactory.createWXAPI(this, wxPayBo.appid)
        mapi.registerApp(wxPayBo.appid)
        val payReq = PayReq()
        payReq.appId = wxPayBo.appid
        payReq.partnerId = wxPayBo.partnerid
        payReq.prepayId = wxPayBo.prepayid
        payReq.nonceStr = wxPayBo.noncestr
        payReq.timeStamp = wxPayBo.timestamp
        payReq.packageValue = "Sign=WXPay"
        payReq.sign = wxPayBo.sign
        mapi.sendReq(payReq)
    }

    /**
     * The refresh layout serves as the area where the base activity shows its loading and retry
     * states.
     */
    override fun getLoadingView(): View {
        return mDataBind.refresh
    }

    /**
     * Retry reloads the first page of comments.
     */
    override fun onLoadRetry() {
        mViewModel.getCommentsDatas(articleBean.id, true)
    }

    private var selectPosition = -1
    /**
     * Records the position for the deleteCommentData observer and allows delete only when the
     * current user wrote the comment. For example, user id "12" and a comment user_id "12" give
     * isDelete true, while a null user gives false. Returning false leaves the event unconsumed.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        selectPosition = position
        var isDelete = false
        val comment = commentAdaptrer.getItem(position)
        if (user_2 != null) {
            isDelete = user_2?.userId.equals(comment.user_id)
        }
        deleteComment(commentAdaptrer.getItem(position),isDelete)
        return false
    }

    /**
     * Option 0 copies the text. Any other choice deletes, which is offered only when isDelete is
     * true, and it is skipped for a comment with an empty id, such as one that was never saved.
     * The dialog is built on the application's current activity, not on this one directly.
     */
    private fun deleteComment(comment: CommentBean, isDelete: Boolean) {
        val selectPhotoDialog = SelectPhotoDialog(BaseApplication.getInstance().activity)
        selectPhotoDialog.show()
        selectPhotoDialog.setFirstStr("复制")
        if (isDelete) selectPhotoDialog.setSecondStr("删除") else selectPhotoDialog.setSecondGone()
        selectPhotoDialog.setClickSureListener(object : SelectPhotoDialog.ClickListener {
            override fun onClick(i: Int) {
                if (i == 0) {
                    ClipbordUtil.copyToBord(comment.content)
                    toast("复制成功")
                } else {
                    if (comment.id.isNotEmpty()) {
                        mViewModel.deleteComment(comment.id)
                    }
                }
                selectPhotoDialog.dismiss()
            }

        })
    }

}
