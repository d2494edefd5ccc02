/*
 * Shows a paged, searchable list of Q&A entries with pull-to-refresh and load-more, each request
 * going to the view model with the current type, search text and page number. Results come back
 * through the view model's LiveData and go into the adapter, which also updates the refresh
 * layout. Tapping an item opens ChatActivity for that entry. Tapping a child view adds a
 * questionnaire for that entry, and a successful add shows a notice and reloads from page 1. The
 * fields type, search_content and pageIndex are shared by every load path.
 */
package com.allaria.transplant.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.valroza.doctorv3.activity.ChatActivity
import com.valroza.utils.db.DBManager
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.data.response.MyQAResponse
import com.allaria.transplant.databinding.FragmentMyqaBinding
import com.allaria.transplant.ui.adapter.MyQAAdapter
import com.allaria.transplant.ui.viewmodel.MyQAViewModel

class MyQaFragment :
    BaseDbFragment<MyQAViewModel, FragmentMyqaBinding>(), OnItemClickListener,
    OnItemChildClickListener {

    fun getInstance(): MyQaFragment {
        return MyQaFragment()
    }

    val mAdapter: MyQAAdapter by lazy { MyQAAdapter() }
    /**
     * type and search_content form the filter sent with every list request; doSearch replaces both
     * at once.
     */
    var type: String = "1"
    var search_content: String = ""
    var list: List<MyQAResponse> = arrayListOf()
    /**
     * Page of the latest request: a refresh sets it to 1 and load-more increments it before
     * requesting, so one refresh followed by two load-mores asks for page 3.
     */
    var pageIndex = 1
    override fun initView(savedInstanceState: Bundle?) {
        initAdapter()
        initLitener()
        mAdapter.mType = 0
        // A refresh passes true as the first argument and a load-more passes false; both pass true
        // as the second.
        mDataBind.listSmartRefresh.refresh(onRefresh = {
            pageIndex = 1
            mViewModel.getQAList(true, true, type, search_content, pageIndex)
        }).loadMore(onLoadMore = {
            pageIndex = pageIndex.plus(1)
            mViewModel.getQAList(false, true, type, search_content, pageIndex)
        })
        // The first load uses the current pageIndex, which is 1 on entry.
        onLoadRetry()
    }

    private fun initAdapter() {
        mDataBind.listRecyclerView
            .vertical()
            .divider {
                // The divider is 10dp in grid orientation, with the start edge also drawn.
                setColor(getColorExt(R.color.color_F5F6F7))
                setDivider(10.dp)
                setStartVisible(true)
                setIncludeVisible(true)
                orientation = DividerOrientation.GRID
            }.adapter = mAdapter
        mAdapter.setOnItemClickListener(this)
        mAdapter.setOnItemChildClickListener(this)

    }

    //第一次进入加载数据
    override fun onLoadRetry() = mViewModel.getQAList(false, true, type, search_content, pageIndex)
    fun initLitener() {

    }


    override fun onRequestSuccess() {
        // Each list result resets mType to 0 before it reaches the adapter, so the adapter is in
        // the same mode as at startup.
        mViewModel.qaData.observe(this, Observer {
            mAdapter.mType = 0
            mAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
        })
        // After a questionnaire is added, the notice is shown and the list refreshes from the
        // first page with the current filter.
        mViewModel.add_result.observe(this, Observer {
            showDialogMessage("问答将在24小时后结束，聊天将自动关闭", "温馨提示", "我知道了")
            pageIndex = 1
            mViewModel.getQAList(true, true, type, search_content, pageIndex)

        })
    }

    /**
     * The filter is stored and the page reset before reloading, so a later load-more asks for page
     * 2 of the new filter.
     */
    fun doSearch(type: String, keyWords: String) {
        pageIndex = 1
        this@MyQaFragment.type = type
        search_content = keyWords
        onLoadRetry()
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only these two request codes get a response here; any other failure is ignored.
        when (loadStatus.requestCode) {
            "questionnaire/saveQues" -> {
                showDialogMessage(loadStatus.errorMessage, "温馨提示", "我知道了")
            }
            "fontpage/portCalendar" -> {
                mAdapter.loadListError(
                    loadStatus,
                    uiStatusManger,
                    mDataBind.listSmartRefresh
                )
            }
        }

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The chat screen receives the signed-in user's id from DBManager, plus the tapped entry's
        // patient_id and real_name.
        val Intent = Intent(activity, ChatActivity::class.java)
        val dbManager = DBManager.getInstance()
        val userInfo = dbManager.userInfo
        Intent.putExtra("MY_ID", userInfo.userId)
        Intent.putExtra("MESSAGE_ID", mAdapter.getItem(position).patient_id);
        Intent.putExtra("MESSAGE_NAME", mAdapter.getItem(position).real_name);
        Intent.putExtra("intentType", "2");
        startActivity(Intent)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        var item = mAdapter.getItem(position)
        // The item is force-unwrapped, so a null item at this position throws.
        mViewModel.addQuestionnaire(item!!.id)
    }
}
