/*
 * Shows a pull-to-refresh, load-more list of articles and opens ReviewArticleInfoActivity for a
 * tapped row. Every load calls getReviewArticleDatas with the fixed arguments "2" and USER_ID.
 * Refresh and onLoadRetry also pass two true flags, while load-more leaves them at their defaults.
 * onLoadRetry is the shared path for the first load, for retries and for the reload after a
 * successful returned result. Rows reach the adapter through the reviewData observer set up in
 * onRequestSuccess. Errors are handled only for the article-list request, through loadListError.
 */
package com.allaria.transplant.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.getDp
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.ActivityControl
import com.allaria.library.common.util.SpaceItemDecoration
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.business.home.ui.ReviewArticleInfoActivity
import com.allaria.share.common.USER_ID
import com.allaria.transplant.databinding.ActivityCollectionBinding
import com.allaria.transplant.ui.adapter.ArticleReviewAdapter
import com.allaria.transplant.ui.viewmodel.MyAticleViewModel

/**
 *

 * @Description: 我的文章

 */
class CollectionActivity : BaseDbActivity<MyAticleViewModel, ActivityCollectionBinding>(), OnItemClickListener {
    private val mAdapter by lazy { ArticleReviewAdapter(this) }
    private var chatName = ""
    override fun initView(savedInstanceState: Bundle?) {
        ActivityControl.getInstance().add(this)
        // chatName stays empty unless the intent carries that extra.
        if (intent.hasExtra("chatName")) chatName = intent.getStringExtra("chatName").toString()

        mToolbar.initBack("文章审核") { finish() }

        mDataBind.listSmartRefresh.refresh {
            // This call matches the one in onLoadRetry, so pulling to refresh repeats the initial
            // load; load-more below uses the view model's default flag values.
            mViewModel.getReviewArticleDatas("2", USER_ID, true, true)
        }.loadMore {
            mViewModel.getReviewArticleDatas("2", USER_ID)
        }
        mDataBind.listRecyclerView.apply {
            vertical()
            setHasFixedSize(true)
            addItemDecoration(SpaceItemDecoration(1.getDp(), 5.getDp()))
            adapter = mAdapter
        }
        mAdapter.setOnItemClickListener(this)

        // This starts the first load only after the refresh layout, the list and the click
        // listener are ready.
        onLoadRetry()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row at the tapped position supplies the id, which may be null because the item is
        // read with a safe call.
        ReviewArticleInfoActivity.actionStart(this, mAdapter.data[position]?.id)
    }



    /**
     * Runs once, when the activity is created, so the LiveData has a single observer on this
     * activity.
     */
    override fun onRequestSuccess() {
        mViewModel.reviewData.observe(this, Observer {
            mAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only an error whose requestCode is the article-list path updates the list and refresh
        // state; any other error is ignored here.
        when (loadStatus.requestCode) {
            "/article/getUserArticleList" -> mAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.listSmartRefresh)
        }
    }

    override fun onLoadRetry() {
        mViewModel.getReviewArticleDatas("2", USER_ID, true, true)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            val success = data.getBooleanExtra("IS_SUCCESS", false)
            // The list reloads only for request 666 with IS_SUCCESS true; a null result intent or
            // a missing or false flag leaves the list unchanged.
            if (requestCode == 666 && success) {
                onLoadRetry()
            }
        }
    }
}
