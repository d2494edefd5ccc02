/*
 * Shows a paged list of Q&A entries inside a pull-to-refresh layout, loaded through
 * MyQAViewModel.getQAList with the current type, search text and page number. Pull-down, onResume,
 * onLoadRetry and doSearch each reset pageIndex to 1 and reload, while load-more asks for the next
 * page. Results arrive through the qaData LiveData observed in onRequestSuccess and go to the
 * adapter, and errors are routed by request code. Tapping a row, or one of its child views, opens
 * ChatActivity for that row's patient.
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
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.getDp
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
import com.allaria.transplant.ui.activity.MyQaActivity
import com.allaria.transplant.ui.adapter.MyQAAdapter
import com.allaria.transplant.ui.viewmodel.MyQAViewModel

class MyQaRightFragment : BaseDbFragment<MyQAViewModel, FragmentMyqaBinding>(),
    OnItemClickListener, OnItemChildClickListener {

    val mAdapter: MyQAAdapter by lazy { MyQAAdapter() }
    /**
     * Passed unchanged to every getQAList call, and nothing in this class reassigns it.
     */
    var type = "0"
    /**
     * Search keyword sent with every request. doSearch replaces it, and it then stays in effect
     * for later refreshes and load-more pages.
     */
    var search_content = ""
    var list: MutableList<MyQAResponse> = ArrayList()
    /**
     * Page of the last request. For example, after a refresh (1) and two load-mores it is 3, and
     * the next pull-down sets it back to 1.
     */
    var pageIndex = 1

    fun getInstance(): MyQaRightFragment {
        return MyQaRightFragment()
    }

    override fun initView(savedInstanceState: Bundle?) {
        //初始化界面
        initAdapter()
        initLitener()
        mAdapter.mType = 1
        mDataBind.listSmartRefresh
            .refresh {
                pageIndex = 1
                // The first flag is true here and in onLoadRetry, and false only for load-more.
                // This separates a first-page reload from a next-page request.
                mViewModel.getQAList(true, true, type, search_content, pageIndex)
            }
            .loadMore {
                // Incremented before the request, so it is not rolled back if that request fails.
                pageIndex++
                mViewModel.getQAList(false, true, type, search_content, pageIndex)
            }
    }


    private fun initAdapter() {
        //初始化Adapter
        mDataBind.listRecyclerView.vertical().divider {
            setColor(getColorExt(R.color.color_F5F6F7))
            setDivider(10.getDp())
            setStartVisible(true)
            includeVisible=true
            orientation=DividerOrientation.GRID
        }.adapter = mAdapter
        // This fragment is both listeners, so row taps reach onItemClick and child-view taps reach
        // onItemChildClick.
        mAdapter.setOnItemClickListener(this)
        mAdapter.setOnItemChildClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means the list picks up changes made while another screen,
        // such as the chat, was on top.
        onLoadRetry()
    }

    /**
     * Reloads the list from page 1 as a refresh, replacing any pages loaded so far.
     */
    override fun onLoadRetry() {
        pageIndex = 1
        mViewModel.getQAList(true, true, type, search_content, pageIndex)
    }

    override fun onRequestSuccess() {
        mViewModel.qaData.observe(this, Observer {
            mAdapter.mType = 1
            // loadListSuccess receives the refresh layout so it can end that layout's refresh or
            // load-more state.
            mAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
        })
        mViewModel.add_result.observe(this,Observer { it->
            run {
                // The dialog's confirm action updates the count in the host activity and opens the
                // chat for the row stored in item. The cast assumes the host is MyQaActivity.
                showDialogMessage("问答将在24小时后结束，聊天将自动关闭", "温馨提示", "我知道了", {
                    (activity as MyQaActivity).setNum()
                    val intent = Intent(activity, ChatActivity::class.java)
                    val instance = DBManager.getInstance()
                    val userInfo = instance.getUserInfo()
                    intent.putExtra("MY_ID", userInfo.getUserId())
                    intent.putExtra("MESSAGE_ID", item.patient_id)
                    intent.putExtra("MESSAGE_NAME", item.real_name)
                    intent.putExtra("intentType", "2")
                    startActivity(intent)
                })
                // Called as soon as the dialog is requested, not from its confirm action, so the
                // reload does not wait for the user.
                onLoadRetry()
            }
        })
    }

    fun doSearch(type: String, keyWords: String) {
        pageIndex = 1
        search_content = keyWords
        onLoadRetry()
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // One request code shows the error message in a dialog. The other lets the adapter show
        // the list error state through uiStatusManger and the refresh layout. Any other code is
        // ignored.
        when (loadStatus.requestCode) {
            "questionnaire/saveQues" -> {
                showDialogMessage(loadStatus.errorMessage)
            }
            "fontpage/portCalendar" -> {
                mAdapter.loadListError(loadStatus,this.uiStatusManger, mDataBind.listSmartRefresh)
            }

        }
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Combines the logged-in user's id from DBManager with the tapped row's patient_id and
        // real_name, plus intentType "2".
        val intent = Intent(activity, ChatActivity::class.java)
        val instance = DBManager.getInstance()
        val userInfo = instance.getUserInfo()
        intent.putExtra("MY_ID", userInfo.getUserId())
        intent.putExtra("MESSAGE_ID", mAdapter.getItem(position).patient_id)
        intent.putExtra("MESSAGE_NAME", mAdapter.getItem(position).real_name)
        intent.putExtra("intentType", "2")
        startActivity(intent)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Navigates exactly as onItemClick does, so a tap on a registered child view acts like a
        // tap on its row.
        val intent = Intent(activity, ChatActivity::class.java)
        val instance = DBManager.getInstance()
        val userInfo = instance.getUserInfo()
        intent.putExtra("MY_ID", userInfo.getUserId())
        intent.putExtra("MESSAGE_ID", mAdapter.getItem(position).patient_id)
        intent.putExtra("MESSAGE_NAME", mAdapter.getItem(position).real_name)
        intent.putExtra("intentType", "2")
        startActivity(intent)
    }

    /**
     * Read by the dialog's confirm action. It must be assigned before that action runs, because
     * reading an unassigned lateinit property throws.
     */
    lateinit var item:MyQAResponse
    var position:Int=0
    fun initLitener() {
    }

}
