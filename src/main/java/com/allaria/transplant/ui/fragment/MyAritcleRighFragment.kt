/*
 * Shows the user's articles for the filter "0,1,3" in a list that can be refreshed and paged, and
 * opens a tapped item for editing. Pull-to-refresh, load-more, the first lazy load and retry all
 * call the view model's getArticleDatas. Results come back through its articleData LiveData, which
 * onRequestSuccess connects to the adapter.
 */
package com.allaria.transplant.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toast
import com.allaria.library.common.util.SpaceItemDecoration
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.business.send.ui.SendArticleActivity
import com.allaria.share.common.USER_ID
import com.allaria.transplant.databinding.FragmentMyArticleBinding
import com.allaria.transplant.ui.adapter.MyArticleRightAdapter
import com.allaria.transplant.ui.viewmodel.MyAticleViewModel

class MyAritcleRighFragment: BaseDbFragment<MyAticleViewModel,FragmentMyArticleBinding>(),
    OnItemClickListener {

    /**
     * Created lazily on first use in initView, so one adapter instance serves every refresh and
     * every page.
     */
    private val mAdapter by lazy {  MyArticleRightAdapter() }
    fun getInstance() = MyAritcleRighFragment()

    override fun onBindViewClick() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.listSmartRefresh.apply {
            refresh{
                mViewModel.getArticleDatas("0,1,3",USER_ID,true,true)
            }
            loadMore{
                // Same request as refresh, except that the third argument is false.
                mViewModel.getArticleDatas("0,1,3",USER_ID,false,true)
            }
        }
        mDataBind.listRecyclerView.apply{
            layoutManager = LinearLayoutManager(mActivity)
            setHasFixedSize(true)
            addItemDecoration(SpaceItemDecoration(1.dp, 4.dp))
            adapter = mAdapter
        }
        mAdapter.setOnItemClickListener(this)

    }

    override fun lazyLoadData() {
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        // Each emitted list goes to loadListSuccess together with the refresh layout.
        mViewModel.articleData.observe(this, Observer {
            mAdapter.loadListSuccess(it,mDataBind.listSmartRefresh)
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only failures whose request code matches this string reach the adapter's error handling;
        // other failures are ignored here.
        when(loadStatus.requestCode){
            "questionnaire/getUserQues" -> { mAdapter.loadListError(loadStatus,uiStatusManger,mDataBind.listSmartRefresh)}
        }
    }

    override fun onLoadRetry() {
        mViewModel.getArticleDatas("0,1,3",USER_ID,true,true)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Items with status 1 can't be edited and show a toast instead; any other status, such as
        // 0 or 3, opens the editor with the item's id and status.
        if(mAdapter.data[position].status != 1){
            SendArticleActivity.actionStart(mActivity,mAdapter.data[position].id,mAdapter.data[position].status)
        }else{
            toast("审核中，无法编辑")
        }
    }
}
