/*
 * Shows the user's collected articles as a paged list, loaded by `FollowCollectionViewModel` and
 * shown by `CollectionArticleAdapter`. Refresh and load-more call `getFollowArticleList` with a
 * first-page flag. `onResume`, not `lazyLoadData`, starts each load. `articleListData` results go
 * to the adapter, and failures of the collection request go to `loadListError`. A row tap opens
 * `ShareArticleInfoActivity` for that article.
 */
package com.allaria.transplant.ui.fragment

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.business.home.ui.ShareArticleInfoActivity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.FragmentFollowFriendsBinding
import com.allaria.transplant.ui.adapter.mine.CollectionArticleAdapter
import com.allaria.transplant.ui.viewmodel.FollowCollectionViewModel

class CollectionArticlesFragment : BaseDbFragment<FollowCollectionViewModel, FragmentFollowFriendsBinding>(),
    OnItemClickListener, OnItemChildClickListener {
    /**
     * Set by `getInstance` but passed to no request in this class.
     */
    private var orderType = 0
    private val mAdapter by lazy { CollectionArticleAdapter() }

    fun getInstance(orderType: Int): CollectionArticlesFragment {
        val fragment = CollectionArticlesFragment()
        fragment.orderType = orderType
        return fragment
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Pull-to-refresh reloads from the first page (true), load-more asks for the next one
        // (false).
        mDataBind.listSmartRefresh.refresh {
            mViewModel.getFollowArticleList(true)
        }.loadMore {
            mViewModel.getFollowArticleList(false)
        }

        mDataBind.listRecyclerView.vertical().divider {
            setColor(getColorExt(R.color.colorDivider))
            setDivider(1, false)
            setIncludeVisible(false)
            setOrientation(DividerOrientation.VERTICAL)
            setMargin(16, 14, true)
        }.adapter = mAdapter

        // The empty-state text is set up front, before any data arrives.
        showEmptyTextView("暂无收藏文章")

        mAdapter.setOnItemClickListener(this)
        mAdapter.setOnItemChildClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        mViewModel.apply {
            // This is the only observer, so the list changes only through this path or through
            // `onRequestError`.
            articleListData.observe(this@CollectionArticlesFragment, {
                mAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
            })

        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // This string must match the request code exactly as written, or failures will not reach
        // the list.
        when (loadStatus.requestCode) {
            "article/myCollcetion" -> {
                mAdapter.loadListError(
                    loadStatus,
                    uiStatusManger,
                    mDataBind.listSmartRefresh
                )
            }
        }
    }

    override fun onLoadRetry() {
        // Always restarts from the first page and shows the loading layout; called on every
        // resume.
        mViewModel.getFollowArticleList(true, loadingXml = true)
    }


    /**
     * Left empty because `onResume` already loads the list.
     */
    override fun lazyLoadData() {

    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The article id is read straight from `mAdapter.data` at the tapped position, and `false`
        // is passed to `actionStart` as is.
        ShareArticleInfoActivity.actionStart(mActivity, mAdapter.data[position].id, false)
    }

    /**
     * No child view ids are handled, so child clicks do nothing even though the listener is
     * registered.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }



}
