/*
 * Builds the home screen: a doctor's profile card, achievement counters, two vertical news
 * tickers, a Q&A or pregnancy ticker, a list of strategy articles and a grid of shortcuts to other
 * screens. Loading starts in initView through loadNetData and repeats on pull-to-refresh, on every
 * resume and once after a Wi-Fi reconnect. The ViewModel answers through LiveData observers
 * registered in onRequestSuccess, which fill the views and write the user into shared globals. The
 * tickers loop only between onResume and onPause. Failed requests are handled per request code in
 * onRequestError.
 */
package com.allaria.transplant.ui.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.valroza.doctorv3.activity.ChatActivity
import com.valroza.doctorv3.activity.DoctorDataActivity
import com.valroza.doctorv3.activity.DonorAllListActivity
import com.valroza.doctorv3.activity.PriceSettingActivity
import com.valroza.doctorv3.bean.ArticleBean
import com.valroza.utils.db.DBManager
import com.valroza.utils.dialog.SearchStatusDialog
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.core.user.UserInfo
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.setOnclickNoRepeat
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ext.visible
import com.allaria.library.common.ext.visibleOrGone
import com.allaria.library.common.util.DateUtils
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.bean.event.IconEvent
import com.allaria.share.business.home.ui.ShareArticleInfoActivity
import com.allaria.share.business.personal.ui.PersenalHomeActivity
import com.allaria.share.business.search.PatientSearchActivity
import com.allaria.share.common.USER_AGE
import com.allaria.share.common.USER_CURRENT
import com.allaria.share.common.USER_ICON
import com.allaria.share.common.USER_ID
import com.allaria.share.common.USER_NAME
import com.allaria.share.common.USER_SEX
import com.allaria.transplant.R
import com.allaria.transplant.databinding.FragmentHomeBinding
import com.allaria.transplant.ui.activity.AllStrategyIntroductionActivity
import com.allaria.transplant.ui.activity.CollectionActivity
import com.allaria.transplant.ui.activity.GuideListActivity
import com.allaria.transplant.ui.activity.HealthConsultantIndexActivity
import com.allaria.transplant.ui.activity.HealthyAdviserActivity
import com.allaria.transplant.ui.activity.HealthyPregnancyActivity
import com.allaria.transplant.ui.activity.HintListActivity
import com.allaria.transplant.ui.activity.IllAskMoreQuestionActivity
import com.allaria.transplant.ui.activity.MigrateCalendarActivity
import com.allaria.transplant.ui.activity.MyArticleActivity
import com.allaria.transplant.ui.activity.MyCourseActivity
import com.allaria.transplant.ui.activity.MyLiveActivity
import com.allaria.transplant.ui.activity.MyQaActivity
import com.allaria.transplant.ui.activity.MyQrcodeActivity
import com.allaria.transplant.ui.activity.OutpatientManagementActivity
import com.allaria.transplant.ui.activity.ScanActivity
import com.allaria.transplant.ui.adapter.HomeBannerAdapter
import com.allaria.transplant.ui.adapter.HomeIntroductionAdapter
import com.allaria.transplant.ui.adapter.HomeNewsAdapter
import com.allaria.transplant.ui.adapter.HomeQaAdapter
import com.allaria.transplant.ui.viewmodel.HomeViewModel
import com.zhpan.bannerview.BannerViewPager
import org.greenrobot.eventbus.EventBus

/**
 * Also serves as the click listener of the strategy list, so list taps arrive in onItemClick.
 */
class HomeFragment : BaseDbFragment<HomeViewModel, FragmentHomeBinding>(), OnItemClickListener {

    private val homeIntroductionAdapter by lazy { HomeIntroductionAdapter() }
    /**
     * The hot and recommended tickers use separate HomeNewsAdapter instances, so each banner keeps
     * its own adapter.
     */
    private val homeNewsAdapter by lazy { HomeNewsAdapter(5) }
    private val homeQaAdapter by lazy { HomeQaAdapter() }
    /**
     * Only one of homeBannerAdapter and homeQaAdapter is attached to bannerQa at a time, chosen by
     * the banner type in initHomeQaBanner.
     */
    private val homeBannerAdapter by lazy { HomeBannerAdapter() }
    private val homeRecAdapter by lazy { HomeNewsAdapter(5) }

    /**
     * Set by the newsData observer; the ticker click listeners read it only to check that it is
     * not empty before indexing the banner's own data.
     */
    lateinit var recommend: List<ArticleBean>

    lateinit var hotspot: List<ArticleBean>

    /**
     * Reconnect guard for the Wi-Fi receiver: true once a reload has been scheduled, back to false
     * on disconnect, so one connection period triggers at most one delayed reload.
     */
    var isLoad = false
    /**
     * Set when userData2 delivers; click handlers check ::user.isInitialized before putting it in
     * a bundle, because reading it earlier would throw.
     */
    lateinit var user: UserInfo
    /**
     * Created lazily on the first search status and reused afterwards, so its agree listener is
     * attached only once.
     */
    private var searchStatusDialog: SearchStatusDialog? = null
    override fun getLayoutId(): Int = R.layout.fragment_home

    /**
     * Order matters: the list and both news tickers get their adapters before the first load can
     * deliver data to them. The Q&A ticker is set up later, when its banner type is known.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initStrategoryAdapter()
        initHotNewsBanner()
        initRecNewsBanner()

        // The first load skips user info here; onResume, which follows initView, requests it
        // anyway.
        loadNetData(false)
        // Pull-to-refresh calls onLoadRetry; load-more stays off because the page has no paging.
        mDataBind.listSmartRefresh.refresh { onLoadRetry() }.setEnableLoadMore(false)
        mDataBind.listSmartRefresh.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white)
        //监听网络状态变化
        val filter = IntentFilter()
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)// 网络状态变化的广播
        // Registered on the activity rather than the fragment, so onDestroy has to unregister it
        // through mActivity as well.
        mActivity.registerReceiver(broadcastReceiver, filter)// 注册监听广播
        // The my-live entry shows only when the cached login phone equals one fixed value;
        // otherwise it stays hidden and cannot be tapped.
        mDataBind.tvHomeMylive.visibility =
            if (UserController.instance?.loginResultCache?.phone == "13000000000") View.VISIBLE else View.GONE
    }

    /**
     * Refresh path. Unlike loadNetData it always asks for user info and does not request head
     * news. The spinner is stopped by the achievement or user observers, or in onRequestError.
     */
    override fun onLoadRetry() {
        super.onLoadRetry()
        mViewModel.getNewNum()
        mViewModel.getUserInfo2(false)
        mViewModel.getMsgList(true, false, 1)
        mViewModel.getArticleDatas("2", "0", true, true)
        mViewModel.getAcheivement(false)
        mViewModel.doctorBanner()
    }

    /**
     * isGetUseInfo is true only from the reconnect handler, so a reload after Wi-Fi returns also
     * refreshes the profile card.
     */
    private fun loadNetData(isGetUseInfo: Boolean) {
        if (isGetUseInfo)
            mViewModel.getUserInfo2(false)
        mViewModel.getNewNum()
        mViewModel.getArticleDatas("2", "0", true, true)
        mViewModel.getAcheivement(false)
        mViewModel.getHeadNews(false)
        mViewModel.doctorBanner()
        mViewModel.getMsgList(true, false, 1)
    }

    /**
     * 初始化适配器
     */
    private fun initStrategoryAdapter() {
        // One-pixel dividers in the divider colour, with a line also drawn before the first item.
        mDataBind.listRecyclerView.vertical().divider {
            setColor(getColorExt(R.color.colorDivider))
            setDivider(1)
            setStartVisible(true)
            setIncludeVisible(true)
            setOrientation(DividerOrientation.VERTICAL)
        }.setAdapter(homeIntroductionAdapter)
        // Taps on strategy rows are delivered to this fragment's onItemClick.
        homeIntroductionAdapter.setOnItemClickListener(this)
    }

    /**
     * 轮播条
     */
    private fun initHotNewsBanner() {
        // Vertical ticker that scrolls for 1000 ms every 2000 ms. Both indicator colours are
        // transparent, so no indicator is visible.
        mDataBind.bannerNewsHot.setAutoPlay(true).setScrollDuration(1000).setIndicatorStyle(4)
            .setIndicatorSlideMode(0).setIndicatorSliderGap(resources.getDimensionPixelOffset(R.dimen.dp_4))
            .setIndicatorSliderWidth(
                resources.getDimensionPixelOffset(R.dimen.dp_4), resources.getDimensionPixelOffset(R.dimen.dp_10)
            ).setIndicatorSliderColor(resources.getColor(R.color.transparent), resources.getColor(R.color.transparent))
            .setOrientation(ViewPager2.ORIENTATION_VERTICAL).setInterval(2000).setAdapter(homeNewsAdapter).setOnPageClickListener(
                object : BannerViewPager.OnPageClickListener {
                    override fun onPageClick(position: Int) {
                        // hotspot is lateinit, but a page can exist only after newsData has set
                        // it, since the banner is created from that data.
                        if (hotspot.isNotEmpty()) {
                            // position indexes the banner's own list, which repeats hotspot, so it
                            // always maps to a real article in that list.
                            val entity = mDataBind.bannerNewsHot.data[position] as ArticleBean
                            ShareArticleInfoActivity.actionStart2(mActivity, entity?.id, 1)
                        }
                    }
                })
    }

    /**
     * 轮播条
     */
    private fun initHomeQaBanner(type: String) {
        // Called again on each bannerData emission, which swaps the adapter by type: "pregnancy"
        // selects homeBannerAdapter and any other type selects homeQaAdapter. The empty page click
        // does nothing; taps are handled through tvHomeAllQa instead.
        mDataBind.bannerQa.setAutoPlay(true).setScrollDuration(2000).setIndicatorStyle(4)
            .setIndicatorSlideMode(0).setIndicatorSliderGap(resources.getDimensionPixelOffset(R.dimen.dp_4))
            .setIndicatorSliderWidth(
                resources.getDimensionPixelOffset(R.dimen.dp_4), resources.getDimensionPixelOffset(R.dimen.dp_10)
            ).setIndicatorSliderColor(resources.getColor(R.color.transparent), resources.getColor(R.color.transparent))
            .setOrientation(ViewPager2.ORIENTATION_VERTICAL).setInterval(3000).setAdapter(
                if (type == "pregnancy") homeBannerAdapter else homeQaAdapter
            ).setOnPageClickListener { }
    }

    /**
     * 轮播条
     */
    private fun initRecNewsBanner() {
        // Same setup as the hot ticker, but fed from recommend through homeRecAdapter.
        mDataBind.bannerNewsRec.setAutoPlay(true).setScrollDuration(1000).setIndicatorStyle(4)
            .setIndicatorSlideMode(0).setIndicatorSliderGap(resources.getDimensionPixelOffset(R.dimen.dp_4))
            .setIndicatorSliderWidth(
                resources.getDimensionPixelOffset(R.dimen.dp_4), resources.getDimensionPixelOffset(R.dimen.dp_10)
            ).setIndicatorSliderColor(resources.getColor(R.color.transparent), resources.getColor(R.color.transparent))
            .setOrientation(ViewPager2.ORIENTATION_VERTICAL).setInterval(2000).setAdapter(homeRecAdapter).setOnPageClickListener(
                object : BannerViewPager.OnPageClickListener {
                    override fun onPageClick(position: Int) {
                        if (recommend.isNotEmpty()) {
                            val entity = mDataBind.bannerNewsRec.data[position] as ArticleBean
                            ShareArticleInfoActivity.actionStart2(mActivity, entity?.id, 1)
                        }
                    }
                })
    }

    /**
     * Resumes ticker loops stopped in onPause and refreshes unread counts, user info, achievements
     * and the Q&A banner each time the page returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        if (mDataBind.bannerNewsHot != null) {
            mDataBind.bannerNewsHot.startLoop()
        }
        if (mDataBind.bannerNewsRec != null) {
            mDataBind.bannerNewsRec.startLoop()
        }
        if (mDataBind.bannerQa != null) {
            mDataBind.bannerQa.startLoop()
        }
        mViewModel.getNewNum()
        mViewModel.getUserInfo2(false)
        mViewModel.getAcheivement(false)
        mViewModel.doctorBanner()
        UserController.instance?.loginResultCache
    }

    /**
     * Stops all three tickers so they do not keep scrolling while the page is hidden.
     */
    override fun onPause() {
        super.onPause()
        if (mDataBind.bannerNewsHot != null) {
            mDataBind.bannerNewsHot.stopLoop()
        }
        if (mDataBind.bannerNewsRec != null) {
            mDataBind.bannerNewsRec.stopLoop()
        }
        if (mDataBind.bannerQa != null) {
            mDataBind.bannerQa.stopLoop()
        }
    }

    /**
     * Dispatches on the request code of the failed call. Branches that show data under the refresh
     * spinner finish it, so a failed pull does not spin forever. Empty branches ignore failures
     * for those codes.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "sign/setting" -> {
                toast("设置失败")
            }
            "fontpage/userInfo" -> {
                Log.d("RxHttp", "用户信息请求失败")
            }
            "notice/getNewNum" -> {
            }
            "fontpage/achievement" -> {
                if (mDataBind.listSmartRefresh.isRefreshing) mDataBind.listSmartRefresh.finishRefresh()
                Log.d("RxHttp", "职业成就请求失败")
            }
            "fontpage/headlines" -> {
                if (mDataBind.listSmartRefresh.isRefreshing) mDataBind.listSmartRefresh.finishRefresh()
                Log.d("RxHttp", "头条信息请求失败")
            }
            "/article/list" -> {
                Log.d("RxHttp", "移植攻略请求失败")
            }
            "/user/user" -> {
                if (mDataBind.listSmartRefresh.isRefreshing) mDataBind.listSmartRefresh.finishRefresh()
                Log.d("RxHttp", "用户信息请求失败")
            }
            "/userquestion/list" -> {
            }
            "doctornotice/list" -> {
                // On message-list failure the new-message dot is hidden, so it never stays lit
                // from an earlier result.
                toast("查询消息失败")
                Log.i("RxHttp", "查询消息失败")
                mDataBind.ivNewMsg.visibleOrGone(false)
            }
        }
    }

    /**
     * Only the base handling takes effect; the one listed code has an empty branch.
     */
    override fun onRequestEmpty(loadStatus: LoadStatusEntity) {
        super.onRequestEmpty(loadStatus)
        when (loadStatus.requestCode) {
            "/userquestion/list" -> {
            }
        }
    }

    /**
     * Registers every observer with this fragment as owner; each one updates only its own part of
     * the page.
     */
    override fun onRequestSuccess() {
        mViewModel.newsData.observe(this) {
            recommend = it.recommend
            hotspot = it.hotspot
            val list = mutableListOf<ArticleBean>()
            val list1 = mutableListOf<ArticleBean>()
            // Each list is appended 21 times (0..20 inclusive), so 3 hot articles become 63 ticker
            // pages and the ticker runs long before it wraps. Two empty lists give an empty
            // banner.
            for (i in 0..20) {
                list.addAll(it.hotspot)
                list1.addAll(it.recommend)
            }
            // The first delivery creates the banner; later ones replace its data through
            // refreshData.
            if (mDataBind.bannerNewsHot.data.size > 0) {
                mDataBind.bannerNewsHot.refreshData(list)
            } else {
                mDataBind.bannerNewsHot.create(list)
            }
            if (mDataBind.bannerNewsRec.data.size > 0) {
                mDataBind.bannerNewsRec.refreshData(list1)
            } else {
                mDataBind.bannerNewsRec.create(list1)
            }
        }
        mViewModel.achievementResponse.observe(this) {
            // One of the observers that stops a pending pull-to-refresh once its data arrives.
            if (mDataBind.listSmartRefresh.isRefreshing) mDataBind.listSmartRefresh.finishRefresh()
            mDataBind.tvHomeAllVisitNum.text = it.total_visits
            mDataBind.tvHomeYestodayVisitNum.text = it.yesterday_visits
            mDataBind.tvHomeDrugAdjustmenNum.text = it.medicine_num
            mDataBind.tvHomeDiagnosisNum.text = it.diagnoses
            // The question badge shows only when new_question equals 1; any other value hides it.
            mDataBind.ivHomeQuestion.visibility =
                if (it.new_question == 1) View.VISIBLE else View.GONE
        }
        mViewModel.userData2.observe(this) {
            if (mDataBind.listSmartRefresh.isRefreshing) mDataBind.listSmartRefresh.finishRefresh()
            user = it
            Glide.with(mActivity)
                .load(it.icon)
                .apply(RequestOptions().placeholder(R.drawable.zwt_icon_zfx).circleCrop())
                .into(mDataBind.ivMineAvatar)
            mDataBind.tvDocrtorName.text = it.real_name
            mDataBind.tvDocrtorJob.text = it.position
            val praise_rate = it.praise_rate
            val create_datetime = it.create_datetime
            // Blank or null counts become "0". For example, praise_rate "" turns into "0" and the
            // rating part is left out, while "98%" appends "好评率98%". The day count comes from
            // DateUtils.day(create_datetime).
            val post_num = it.friends_num?.ifEmpty { "0" } ?: "0"
            val praiseRate = praise_rate?.ifEmpty { "0" } ?: "0"
            mDataBind.tvDocrtorIntroduce.text = StringBuilder().append("我在肾行").append(DateUtils.day(create_datetime)).append("天  服务")
                .append(post_num).append("人次 ").append(if (praiseRate == "0") "" else "好评率${praiseRate}").toString()

            // Writes the user into shared globals that other screens read; the avatar click passes
            // USER_ID from here.
            USER_NAME = it.real_name
            USER_AGE = it.age
            USER_ICON = it.icon
            USER_ID = it.id
            USER_SEX = it.sex
            // Broadcasts the new avatar URL to any EventBus subscriber.
            EventBus.getDefault().post(IconEvent(it.icon))
        }
        mViewModel.articleData.observe(this) {
            homeIntroductionAdapter.setNewInstance(it.list)
        }
        // The banner type decides both the adapter and the button label. That label is the only
        // state the tvHomeAllQa click reads to pick its destination.
        mViewModel.bannerData.observe(this) {
            initHomeQaBanner(it.type)
            if (mDataBind.bannerQa.data.size > 0) {
                mDataBind.bannerQa.refreshData(it.data)
            } else {
                mDataBind.bannerQa.create(it.data)
            }
            if (it.type == "pregnancy") {
                mDataBind.tvHomeAllQa.text = "查看\n排行"
            } else {
                mDataBind.tvHomeAllQa.text = "查看\n详情"
            }
        }
        // qaData feeds the same bannerQa as bannerData, so whichever arrives last decides what the
        // banner shows.
        mViewModel.qaData.observe(this) {
            if (mDataBind.bannerQa.data.size > 0) {
                mDataBind.bannerQa.refreshData(it.list)
            } else {
                mDataBind.bannerQa.create(it.list)
            }
        }
        mViewModel.unreadNumData.observe(this) {
            // A notice count above zero shows the dot. The question count is written to tvCount
            // even when zero, but the view shows only when the count is positive.
            if (it.notice > 0) {
                mDataBind.ivNewMsg.visible()
            } else {
                mDataBind.ivNewMsg.gone()
            }
            mDataBind.tvCount.text = it.question.toString()
            if (it.question > 0) {
                mDataBind.tvCount.visible()
            } else {
                mDataBind.tvCount.gone()
            }
        }
        mViewModel.searchStatus.observe(this, Observer { status ->
            showSearchStatusDialog(status)
        })
    }

    /**
     * Shows the search-status dialog with its checkbox set from status ("1" checked, anything else
     * unchecked).
     */
    private fun showSearchStatusDialog(status: String) {
        if (searchStatusDialog == null) {
            searchStatusDialog = SearchStatusDialog(activity)
            searchStatusDialog?.apply {
                // On agree the dialog closes and sends "1" or "0" from the checkbox back to the
                // ViewModel.
                setClickAgreeListener(View.OnClickListener {
                    dismiss()
                    val check = this.btnIsCheck()
                    mViewModel.setSearchStatus(if (check) "1" else "0")
                })
            }
        }
        // If the dialog is already open, a new status does nothing, so a second emission does not
        // reset a choice the user is making.
        if (searchStatusDialog!!.isShowing) return
        searchStatusDialog!!.show()
        // The check state is applied after show, so it overrides whatever state the dialog had.
        searchStatusDialog!!.setCheckStatus(status == "1")
    }

    /**
     * Registers all shortcut views with one handler and routes each tap by view id.
     */
    override fun onBindViewClick() {
        arrayOf(
            mDataBind.tvHomeHealthConsultant,
            mDataBind.tvHomeMyqa,
            mDataBind.tvHomeDonorEvaluation,
            mDataBind.tvHomeOutpatientManagement,
            mDataBind.tvHomeCalendar,
            mDataBind.tvHomeMydata,
            mDataBind.tvHomeMyarticle,
            mDataBind.tvHomeMycourse,
            mDataBind.tvHomeMylive,
            mDataBind.tvHomeQuestion,
            mDataBind.ivHomeSearch,
            mDataBind.ivHomeScan,
            mDataBind.flNotice,
            mDataBind.tvHomeAllQa,
            mDataBind.ivMineAvatar,
            mDataBind.tvDocrtorJob,
            mDataBind.tvDocrtorRcode,
            mDataBind.tvAllIntroduction,
            mDataBind.tvHomeMyPatient,
            mDataBind.tvHomeMed,
            mDataBind.tvHomePregnancy,
            mDataBind.tvHomeLive,
            mDataBind.btnPrice
        ).setOnclickNoRepeat {
            // Built on every click and holds the user from userData2; user is lateinit, so it is
            // added only once the user info has arrived.
            val bundle = Bundle().also {
                if (::user.isInitialized) it.putSerializable("object", user)
            }
            when (it.id) {
                R.id.tv_home_live -> {
                    toStartActivity(MyLiveActivity::class.java)
                }
                R.id.btn_price -> {
                    toStartActivity(PriceSettingActivity::class.java)
                }
                R.id.fl_notice -> {
                    toStartActivity(HintListActivity::class.java)
                }
                R.id.tv_home_pregnancy -> {
                    toStartActivity(HealthyPregnancyActivity::class.java)
                }
                R.id.tv_home_all_qa -> {
                    // The label read here was set by the bannerData observer. The ranking label
                    // opens the pregnancy screen with is_show true and returns before the chat
                    // logic below runs.
                    if (mDataBind.tvHomeAllQa.text.contains("排行")) {
                        val bundle = Bundle().also {
                            it.putBoolean("is_show", true)
                        }
                        toStartActivity(HealthyPregnancyActivity::class.java, bundle)
                        return@setOnclickNoRepeat
                    }

                    // The current banner position indexes bannerData directly, so the item is used
                    // only when the banner is showing that same list and not one set by qaData.
                    val data = mViewModel.bannerData.value?.data?.getOrNull(mDataBind.bannerQa.currentItem)
                    if (data != null && mDataBind.bannerQa.data.getOrNull(mDataBind.bannerQa.currentItem) == data) {
                        //工作栏 未读消息（轮播图）
                        val intent = Intent(activity, ChatActivity::class.java)
                        intent.putExtra(
                            "MY_ID",
                            DBManager.getInstance().userInfo.userId
                        )
                        // Opens a chat with the patient shown in the current banner item, using
                        // the local database user as the sender.
                        intent.putExtra("MESSAGE_ID", data.patient_id)
                        intent.putExtra("MESSAGE_NAME", data.real_name)
                        intent.putExtra("intentType", "2")
                        startActivity(intent)
                    }
                }
                R.id.iv_home_search -> {
                    PatientSearchActivity.actionStart(mActivity)

                }
                R.id.iv_home_scan -> {
                    // The scan screen receives the bundle, which holds the user only if userData2
                    // has delivered.
                    toStartActivity(ScanActivity::class.java, bundle)
                }
                R.id.iv_mine_avatar -> {
                    // Uses the USER_ID global written by the userData2 observer, not the user
                    // field.
                    PersenalHomeActivity.actionStart(mActivity, USER_ID, USER_CURRENT)
                }
                R.id.tv_docrtor_job -> {
                    PersenalHomeActivity.actionStart(mActivity, USER_ID, USER_CURRENT)
                }
                R.id.tv_docrtor_rcode -> {
                    // The code screen needs the user, so it opens only once the user info is in.
                    if (::user.isInitialized) {
                        bundle.putSerializable("object", user)
                        toStartActivity(MyQrcodeActivity::class.java, bundle)
                    }
                }
                R.id.tv_all_introduction -> {
                    toStartActivity(AllStrategyIntroductionActivity::class.java)
                }
                R.id.tv_home_donor_evaluation -> {
                    toStartActivity(DonorAllListActivity::class.java)
                }
                R.id.tv_home_calendar -> {
                    toStartActivity(MigrateCalendarActivity::class.java)
                }
                R.id.tv_home_mydata -> {
                    toStartActivity(DoctorDataActivity::class.java)
                }
                R.id.tv_home_mycourse -> {
                    toStartActivity(MyCourseActivity::class.java)
                }
                R.id.tv_home_question -> {
                    toStartActivity(IllAskMoreQuestionActivity::class.java)
                }
                R.id.tv_home_outpatient_management -> {
                    toStartActivity(OutpatientManagementActivity::class.java)
                }
                R.id.tv_home_health_consultant -> {//健康顾问
                    // Chooses the adviser list or the consultant index by the remembered-password
                    // flag. The index screen is started without the bundle.
                    if (UserController.instance?.isRememberPassword == true) {
                        toStartActivity(HealthyAdviserActivity::class.java)
                    } else {
                        if (::user.isInitialized) bundle.putSerializable("object", user)
                        toStartActivity(HealthConsultantIndexActivity::class.java)
                    }
                }
                R.id.tv_home_myarticle -> {
                    toStartActivity(MyArticleActivity::class.java)
                }
                R.id.tv_home_med -> {
                    toStartActivity(GuideListActivity::class.java)
                }

                R.id.tv_home_mylive -> {
                    toStartActivity(CollectionActivity::class.java)
                }
                R.id.tv_home_my_patient -> {
                    // Opens the same adviser screen as the consultant entry, but with is_mine true
                    // and the user in the bundle.
                    bundle.putBoolean("is_mine", true)
                    toStartActivity(HealthyAdviserActivity::class.java, bundle)
                }
                R.id.tv_home_myqa -> {
                    bundle.putString("from", "new")
                    // is_has mirrors the unread question badge: true only when unreadNumData
                    // reported a count above zero.
                    bundle.putBoolean("is_has", mDataBind.tvCount.visibility == View.VISIBLE)
                    toStartActivity(MyQaActivity::class.java, bundle)
                }
            }
        }
    }

    /**
     * position indexes the adapter's current list, which articleData replaces on each delivery;
     * the article opens in mode 1, as the tickers use.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val entity = homeIntroductionAdapter.data[position] as com.allaria.share.bean.ArticleBean?
        ShareArticleInfoActivity.actionStart2(mActivity, entity?.id, 1)
    }


    /**
     * Pairs with the registration in initView. The catch covers the case where the receiver is not
     * registered, so destroy does not throw.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            mActivity.unregisterReceiver(broadcastReceiver);
        } catch (e: IllegalArgumentException) {
            // receiver was not registered
        }
    }

    var downloadApkPath = ""
    /**
     * Reacts only to Wi-Fi network state changes. Because this action is sent as a sticky
     * broadcast, registering may deliver the current state at once.
     */
    var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action
            if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                // The network state arrives as a NetworkInfo extra, and only DISCONNECTED and
                // CONNECTED change anything.
                val info = intent.getParcelableExtra<Parcelable>(WifiManager.EXTRA_NETWORK_INFO) as NetworkInfo?
                if (info!!.state == NetworkInfo.State.DISCONNECTED) {
                    Log.i("RxHttp", "网络状态未连接")
                    isLoad = false
                } else if (info.state == NetworkInfo.State.CONNECTED) {
                    Log.i("RxHttp", "网络状态已连接")
                    if (!isLoad) {
                        // On the first CONNECTED after a disconnect, or after start, a reload is
                        // scheduled 2000 ms later and isLoad blocks repeats. Later CONNECTED
                        // broadcasts are ignored until a DISCONNECTED clears the flag.
                        hadler.sendEmptyMessageDelayed(1001, 2000)
                        isLoad = true
                    }
                }
                Log.i("RxHttp", "网络状态发生变化了")
            }
        }
    }

    /**
     * Bound to the main looper, so the delayed reload runs on the UI thread. handleMessage ignores
     * msg.what, so any message it receives triggers the reload.
     */
    private val hadler: Handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The reconnect reload also refreshes user info, unlike the first load in initView.
            loadNetData(true)
        }
    }
}
