/*
 * Shows a paged, pull-to-refresh list of articles and opens a tapped article in a detail screen.
 * initView links refresh and load-more on listSmartRefresh to mViewModel.getArticleDatas, sets up
 * the recycler view with a divider and the adapter, then calls onLoadRetry to fetch the first
 * page. onRequestSuccess observes articleData and passes each list to the adapter, which also ends
 * the refresh or load-more state. Failures are sent to the adapter's error handling only for one
 * request code.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.bean.ArticleBean
import com.allaria.share.business.home.ui.ShareArticleInfoActivity
import com.allaria.share.business.personal.viewmodel.PersonalHomeViewModel
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityMigrationStrategyBinding
import com.allaria.transplant.ui.adapter.HomeIntroductionAdapter
import com.allaria.transplant.ui.viewmodel.MyAticleViewModel

/**
 * 移植攻略
 */
class AllStrategyIntroductionActivity: BaseDbActivity<MyAticleViewModel, ActivityMigrationStrategyBinding>(),OnItemClickListener {

    private val mAdapter: HomeIntroductionAdapter by lazy { HomeIntroductionAdapter() }

    val vm: PersonalHomeViewModel by lazy {
        ViewModelProvider(this).get(PersonalHomeViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("肾行攻略") {
            finish()
        }
        // The third argument is true for a refresh and false for a load-more; the other three
        // arguments are the same on every call from this screen.
        mDataBind.listSmartRefresh.refresh {
            mViewModel.getArticleDatas("2","0",true, true)
        }.loadMore {
            mViewModel.getArticleDatas("2","0",false, true)
        }
        mDataBind.listRecyclerView.vertical().divider {
            setDivider(1)
            color = getColorExt(R.color.colorDivider)
            startVisible = true
            includeVisible = true
            orientation = DividerOrientation.VERTICAL
        }
        mDataBind.listRecyclerView.adapter = mAdapter
        // The first page is loaded through the same path a retry uses, after the adapter has been
        // attached to the list.
        onLoadRetry()
        mAdapter.setOnItemClickListener(this)
    }

    override fun onLoadRetry() {
        super.onLoadRetry()
        mViewModel.getArticleDatas("2","0",true, true)
    }

    override fun onRequestSuccess() {
        mViewModel.articleData.observe(this, Observer {
            mAdapter.loadListSuccess(it,mDataBind.listSmartRefresh)
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only an error whose requestCode equals the string below updates the list and refresh
        // state; any other failure is ignored here.
        when (loadStatus.requestCode) {
            /**问卷*/
            "questionnaire/getUserQues" -> {
                mAdapter.loadListError(loadStatus, uiStatusManger,mDataBind.listSmartRefresh)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item is cast to a nullable ArticleBean, so a null entry sends a null id to
        // actionStart2, with 1 as its third argument.
        val bean = mAdapter.data[position] as ArticleBean?
        ShareArticleInfoActivity.actionStart2(this@AllStrategyIntroductionActivity, bean?.id,1)
    }
}
