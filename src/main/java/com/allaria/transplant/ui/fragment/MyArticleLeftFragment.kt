/*
 * Lists the user's articles for the filter "2", opens a tapped article's detail page, and toggles
 * an article's like from a child view in its row. Refresh, load-more, the lazy load and retry all
 * call getArticleDatas, and articleData feeds the adapter. A like starts in onItemChildClick,
 * which stores the row position, like flag and like count in fields and then calls likeArticle.
 * The likeData observer later reads those fields to update that row, so the fields must be set
 * before the request goes out.
 */
package com.allaria.transplant.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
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
import com.allaria.share.business.home.ui.ShareArticleInfoActivity
import com.allaria.share.common.USER_ID
import com.allaria.transplant.databinding.FragmentMyArticleBinding
import com.allaria.transplant.ui.adapter.MyArticleLeftAdapter
import com.allaria.transplant.ui.viewmodel.MyAticleViewModel

class MyArticleLeftFragment: BaseDbFragment<MyAticleViewModel,FragmentMyArticleBinding>(),
    OnItemClickListener, OnItemChildClickListener{

    private val mAdapter by lazy { MyArticleLeftAdapter(mActivity as Context) }
    fun getInstance() = MyArticleLeftFragment()
    /**
     * Like flag of the item whose like was last requested; it stays -1 until a child click sets
     * it.
     */
    var isLike :Int  = -1
    /**
     * Like count saved together with isLike, and changed by one when the like response arrives.
     */
    var isLikeNum = -1
    /**
     * Row index that the likeData observer updates; a second tap before the first response arrives
     * replaces it.
     */
    var pos = 0

    override fun onBindViewClick() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.listSmartRefresh.apply {
           refresh{
                mViewModel.getArticleDatas("2",USER_ID,true,true)
            }
            loadMore{
                // Uses the view model's default arguments, unlike refresh, which passes true,
                // true.
                mViewModel.getArticleDatas("2",USER_ID)
            }
        }
        mDataBind.listRecyclerView.apply{
            layoutManager = LinearLayoutManager(mActivity)
            setHasFixedSize(true)
            addItemDecoration(SpaceItemDecoration(1.dp, 5.dp))
            adapter = mAdapter
        }
        mAdapter.setOnItemClickListener(this)
        mAdapter.setOnItemChildClickListener(this)
        initListener()
    }

    override fun lazyLoadData() {
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        mViewModel.articleData.observe(this, Observer {
            mAdapter.loadListSuccess(it,mDataBind.listSmartRefresh)
        })
        //点赞
        mViewModel.likeData.observe(this, Observer {
            // Flips the saved state: an item with isLike 0 and 5 likes becomes isLike 1 with 6
            // likes; any other flag value becomes 0 with one like fewer.
            if(isLike == 0){
                isLike = 1
                isLikeNum += 1
            }else{
                isLike = 0
                isLikeNum -= 1
            }
            mAdapter.data[pos].isLike = isLike
            mAdapter.data[pos].likesNum = isLikeNum
            // Redraws the whole list, because only the row's fields were changed in place.
            mAdapter.notifyDataSetChanged()
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when(loadStatus.requestCode){
            "/share/likes" -> toast("点赞失败")
            "questionnaire/getUserQues" -> { mAdapter.loadListError(loadStatus,uiStatusManger,mDataBind.listSmartRefresh)}
        }
    }

    fun initListener(){

    }

    override fun onLoadRetry() {
        mViewModel.getArticleDatas("2",USER_ID,true,true)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = mAdapter.data[position]
        ShareArticleInfoActivity.actionStart(
            mActivity as Context,
            bean?.id
        )
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Saved before the request so the likeData observer knows which row to toggle and which
        // starting values to use.
        pos = position
        isLike = mAdapter.getItem(position).isLike
        isLikeNum = mAdapter.getItem(position).likesNum
        mViewModel.likeArticle(mAdapter.getItem(position).id)
    }

}
