/*
 * Shows a paged, pull-to-refresh list of shared posts, where the `position` argument picks the
 * recommended feed (0) or the followed feed (1). Clicks on row parts either open other screens or
 * start like and follow requests through the view model. Before each request the clicked row is
 * stored in a field, so the matching success observer can post a LikeEvent or FollowEvent on
 * EventBus. The subscriber methods then update matching rows in place, so no reload is needed. The
 * first load starts on the first onResume; later loads come from pull, retry or a
 * RefreshRecommendEvent.
 */
package com.allaria.share.business.home.ui

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.gson.Gson
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.GsonConvertUtil
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.R
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.ShareBean
import com.allaria.share.bean.TrendBean
import com.allaria.share.bean.event.FollowEvent
import com.allaria.share.bean.event.LikeEvent
import com.allaria.share.bean.event.RefreshRecommendEvent
import com.allaria.share.business.home.adapter.ShareRecommendAdapter
import com.allaria.share.business.home.viewmodel.ShareHomeViewModel
import com.allaria.share.business.personal.ui.PersenalHomeActivity
import com.allaria.share.business.trends.TrendInfoActivity
import com.allaria.share.common.ShareBaseFragment
import com.allaria.share.common.showShareDialog
import com.allaria.share.databinding.ShareRecommendFragmentBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShareRecommendFragment :
    ShareBaseFragment<ShareHomeViewModel, ShareRecommendFragmentBinding>(),
    OnItemChildClickListener {


    /**
     * Reads the feed index from the arguments, so the fragment must be built through
     * creatInstance; without the argument, casting null to Int throws.
     */
    val position: Int by lazy { arguments?.get(EXT_POSITION) as Int }

    companion object {
        const val EXT_POSITION = "position"
        /**
         * Puts the index in the arguments Bundle, which Android restores when it recreates the
         * fragment.
         */
        fun creatInstance(position: Int): ShareRecommendFragment {
            val bundle = Bundle()
            bundle.putInt(EXT_POSITION, position)
            val fragment = ShareRecommendFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Makes onResume start a load only once, so coming back from a detail screen does not reload
     * the list.
     */
    var isFirstLoad: Boolean = true

    /**
     * Lazy because `position` comes from the arguments, and those are only set after the
     * constructor runs.
     */
    val recommendAdapter: ShareRecommendAdapter by lazy {
        ShareRecommendAdapter(position)
    }

    /**
     * These four fields each hold the last row clicked for one kind of request; the matching
     * success observer reads whichever row was stored most recently.
     */
    var likeTrend = ShareBean()

    var likeArticle = ShareBean()

    var followItem  = ShareBean()

    var forwardItem = ShareBean()

    override fun initView(savedInstanceState: Bundle?) {
        // Pull-to-refresh and load-more call the same view model method with different flags; a
        // `position` other than 0 or 1 sends no request.
        mDataBind.refresh.refresh {
            when (position) {
                0 -> {
                    mViewModel.getRecommendDatas(true, true)
                }
                1 -> {
                    mViewModel.getFollowDatas(true, true)
                }
            }
        }.loadMore {
            when (position) {
                0 -> {
                    mViewModel.getRecommendDatas(false)
                }
                1 -> {
                    mViewModel.getFollowDatas(false )
                }
            }
        }
        // Separates rows with a 4dp light-grey vertical divider.
        mDataBind.rvRecommend.vertical().divider {
            setColor(Color.parseColor("#F2F3F4"))
            setDivider(4.dp)
            orientation = DividerOrientation.VERTICAL
        }.setAdapter(recommendAdapter)
        // All row-part clicks come to onItemChildClick below.
        recommendAdapter.setOnItemChildClickListener(this)
        ((mDataBind.rvRecommend.itemAnimator) as SimpleItemAnimator).supportsChangeAnimations = false
    }

    override fun onResume() {
        super.onResume()
        // autoRefresh runs the refresh callback set in initView, so the first request goes out
        // when the fragment is first resumed.
        if (isFirstLoad) {
            mDataBind.refresh.autoRefresh()
            isFirstLoad = false
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(likeEvent: LikeEvent) {
        // For a forwarded article (forward_type "1"), the row's id is the id of the article parsed
        // from forwardInfo, so an article's LikeEvent matches both the article row and every post
        // that forwards it.
        for (item in recommendAdapter.data) {
            val id = if ("1" == item.forward_type) {
                GsonConvertUtil.instance!!.strConvertObj(ArticleBean::class.java, item.forwardInfo)?.id
            } else {
                item.id
            }
            if (likeEvent.id == id){
                // Flips the like state whatever the event's second field is; for example, isLike 0
                // with likesNum 5 becomes 1 and 6, and a second event brings it back to 0 and 5.
                if (item.isLike == 0) {
                    item.isLike = 1
                    item.likesNum ++
                }else {
                    item.isLike = 0
                    item.likesNum --
                }
                recommendAdapter.notifyItemChanged(recommendAdapter.getItemPosition(item))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFollowEvent(followEvent: FollowEvent) {
        for (item in recommendAdapter.data) {
            // Marks every row by that user as followed; this handler only sets 1 and never clears
            // it.
            if (followEvent.followUser == item.user_id) {
                item.isFollow = 1
                recommendAdapter.notifyItemChanged(recommendAdapter.getItemPosition(item))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshRecommendEvent) {
        // Reloads through the same path as a manual pull.
        mDataBind.refresh.autoRefresh()
    }

    override fun onRequestSuccess() {
        // Both feeds fill the same adapter, so only the feed this fragment requested fills the
        // list.
        mViewModel.recommendData.observe(this) {
            recommendAdapter.loadListSuccess(it, mDataBind.refresh)
        }
        mViewModel.followData.observe(this) {
            recommendAdapter.loadListSuccess(it, mDataBind.refresh)
        }

        mViewModel.articleForwardData.observe(this) {
            toast("转发成功")
        }

        // The row is not changed here; its like state changes only when the LikeEvent is handled,
        // after the server confirms.
        mViewModel.articleLikeData.observe(this) {
            EventBus.getDefault().post(
                LikeEvent(
                    likeArticle.id,
                    1
                )
            )
        }

        mViewModel.forwardLikeData.observe(this) {
            // Copies the stored row into a TrendBean through Gson just to read forward_type; the
            // posted id is the forwarded article's, which matches how onReceiveMsg finds ids for
            // forwarded rows.
            val item = Gson().fromJson(Gson().toJson(forwardItem), TrendBean::class.java)
            if (!TextUtils.isEmpty(item.forward_type) && item.forward_type == "1") {
                val article = GsonConvertUtil.instance!!.strConvertObj(
                    ArticleBean::class.java,
                    forwardItem.forwardInfo
                )
                EventBus.getDefault().post(
                    LikeEvent(
                        article.id,
                        1
                    )
                )
            }
        }

        mViewModel.trendLikeData.observe(this) {
            // A trend like posts the trend's own id with type 2.
            EventBus.getDefault().post(
                LikeEvent(
                    likeTrend.id,
                    2
                )
            )
        }

        mViewModel.followUserData.observe(this){
            // Posts the followed user id so every row by that user can show the followed state.
            EventBus.getDefault().post(
                FollowEvent(followItem.user_id)
            )
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Request codes are API paths; a failed like shows nothing, and a failed forward shows a
        // toast.
        when (loadStatus.requestCode) {
            "/fontpage/recommend", "/fontpage/recommend" -> {
                recommendAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.refresh)
            }
            "/article/forward" -> {
                toast("转发失败")
            }
            "/share/likesarticle" -> {
            }
            "/share/likestrend" -> {
            }
            "/article/follow" -> {
                toast("关注")
            }
        }
    }

    /**
     * Retry sends the same first-page request as pull-to-refresh.
     */
    override fun onLoadRetry() {
        when (position) {
            0 -> {
                mViewModel.getRecommendDatas(true, true)
            }
            1 -> {
                mViewModel.getFollowDatas(true, true)
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Inside this method `position` is the clicked row index, which hides the fragment's
        // feed-index property.
        val item: ShareBean = adapter.getItem(position) as ShareBean
        when (view.id) {
            R.id.tv_trend_supprot -> {
                // Stores the row before the request so the trendLikeData observer knows which id
                // to post.
                likeTrend = item
                mViewModel.likeTrend(item.id)
            }
            R.id.tv_trend_comment -> {
                // A forwarded article opens the article detail for the article parsed from
                // forwardInfo; any other row opens the trend detail.
                val topic: TrendBean = Gson().fromJson(Gson().toJson(item), TrendBean::class.java)
                if (!TextUtils.isEmpty(topic.forward_type) && topic.forward_type == "1") {
                    val article = GsonConvertUtil.instance!!.strConvertObj(
                        ArticleBean::class.java,
                        item.forwardInfo
                    )
                    ShareArticleInfoActivity.actionStart(mActivity, article.id, true)
                } else {
                    TrendInfoActivity.actionStart(mActivity, topic.id, true)
                }
            }
            R.id.iv_trend_avanta,R.id.tv_trend_author -> {
                PersenalHomeActivity.actionStart(context,item.user_id, 0)
            }
            R.id.tv_trend_attention -> {
                followItem = item
               mViewModel.followUser(item.user_id)
            }
            /**
             * 动态中转发的文章
             */
            R.id.tv_article_forward_tr -> {
                // For these four buttons on forwarded articles, nothing happens unless
                // forward_type is "1", and a null parse result from forwardInfo skips the action.
                val trend: TrendBean = Gson().fromJson(Gson().toJson(item), TrendBean::class.java)
                if (!TextUtils.isEmpty(trend.forward_type) && trend.forward_type == "1") {
                    val article = GsonConvertUtil.instance?.strConvertObj(
                        ArticleBean::class.java,
                        item.forwardInfo
                    )
                    article?.let { ArticleForwardActviity.actionStart(mActivity, it) }
                }
            }
            R.id.tv_artile_comment_tr -> {
                val trend: TrendBean = Gson().fromJson(Gson().toJson(item), TrendBean::class.java)
                if (!TextUtils.isEmpty(trend.forward_type) && trend.forward_type == "1") {
                    val article = GsonConvertUtil.instance?.strConvertObj(
                        ArticleBean::class.java,
                        item.forwardInfo
                    )
                    article?.id?.let { ShareArticleInfoActivity.actionStart(mActivity, it, true) }
                }
            }
            R.id.tv_artile_support_tr -> {
                val trend: TrendBean = Gson().fromJson(Gson().toJson(item), TrendBean::class.java)
                if (!TextUtils.isEmpty(trend.forward_type) && trend.forward_type == "1") {
                    val article = GsonConvertUtil.instance?.strConvertObj(
                        ArticleBean::class.java,
                        item.forwardInfo
                    )
                    // Stores the row even when the article id is null, because the forwardLikeData
                    // observer parses forwardInfo from this field again.
                    forwardItem = item
                    article?.id?.let { mViewModel.likeForward(it) }
                }
            }
            R.id.tv_artile_share_tr -> {
                val trend: TrendBean = Gson().fromJson(Gson().toJson(item), TrendBean::class.java)
                if (!TextUtils.isEmpty(trend.forward_type) && trend.forward_type == "1") {
                    val article = GsonConvertUtil.instance?.strConvertObj(
                        ArticleBean::class.java,
                        item.forwardInfo
                    )
                    // The share dialog opens only when the forwarded article has a URL.
                    article?.articleUrl?.let {
                        showShareDialog(
                            mActivity,
                            it,
                            article.content,
                            article
                        )
                    }
                }
            }
            R.id.iv_article_avanta,R.id.tv_article_author -> {
                PersenalHomeActivity.actionStart(context,item.user_id, 0)
            }
            R.id.tv_article_attention -> {
                followItem = item
                mViewModel.followUser(item.user_id)
            }
            R.id.tv_article_forward -> {
                // In plain article rows the row itself is the article, so a Gson round trip copies
                // its fields into an ArticleBean.
                val article = Gson().fromJson(Gson().toJson(item), ArticleBean::class.java)
                ArticleForwardActviity.actionStart(mActivity, article)
            }
            R.id.tv_artile_comment -> {
                val article = Gson().fromJson(Gson().toJson(item), ArticleBean::class.java)
                ShareArticleInfoActivity.actionStart(mActivity, article.id, true)
            }
            R.id.tv_artile_support -> {
                // Stores the row so the articleLikeData observer can post its id.
                likeArticle = item
                mViewModel.likeArticle(item.id)
            }
            R.id.tv_artile_share -> {
                // Unlike the forwarded case, this passes articleUrl without checking it for null.
                val article = Gson().fromJson(Gson().toJson(item), ArticleBean::class.java)
                showShareDialog(
                    mActivity,
                    article.articleUrl,
                    article.content,
                    article
                )
            }
        }
    }
}
