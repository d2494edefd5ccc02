/*
 * Shows a paged, pull-to-refresh list of question-and-answer entries from MyQAViewModel. From an
 * item the user can open a chat or start a follow-up questionnaire. pageIndex, type and
 * search_content form the shared query state: refresh and doSearch reset the page to 1, load-more
 * advances it, and onLoadRetry requests whatever they currently hold. Results come back through
 * the qaData observer into the adapter. The add_result observer shows a notice and reloads from
 * the first page.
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
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.data.response.MyQAResponse
import com.allaria.transplant.databinding.FragmentMyqaBinding
import com.allaria.transplant.ui.adapter.MyQAAdapter
import com.allaria.transplant.ui.viewmodel.MyQAViewModel

class MoreQaFragment :BaseDbFragment<MyQAViewModel,FragmentMyqaBinding>(), OnItemClickListener,
    OnItemChildClickListener {


    val mAdapter: MyQAAdapter by lazy { MyQAAdapter() }

    /**
     * Query category sent with every list request; doSearch overwrites it.
     */
    var type : String = "2"

    var search_content:String = ""

    var list: MutableList<MyQAResponse> = mutableListOf()

    /**
     * Returns a new fragment on each call, with default query state; it does not copy this
     * instance's type, keywords or page.
     */
    fun getInstance():MoreQaFragment{
        return MoreQaFragment()
    }

    /**
     * One-based page number for the next request.
     */
    var pageIndex = 1

    override fun initView(savedInstanceState: Bundle?) {
        initAdapter()
        initLitener()

        mAdapter.mType = 0
        // Pull-to-refresh restarts at page 1 and is the only path that passes true as the first
        // request flag; load-more and onLoadRetry pass false.
        mDataBind.listSmartRefresh.refresh() {
            pageIndex = 1
            mViewModel.getQAList(true,true,type,search_content,pageIndex)
        }.loadMore {
        //当前页码加1
        pageIndex++
        //加载下一页数据
            mViewModel.getQAList(false,true,type,search_content,pageIndex)
    }

        // Loads the first page on creation, since pageIndex starts at 1.
        onLoadRetry()
    }


    private fun initAdapter() {
        mDataBind.listRecyclerView.run {
            vertical()
            divider {
                color = getColorExt(R.color.color_F5F6F7)
                setDivider(10.dp)
                startVisible = true
                includeVisible = true
                orientation = DividerOrientation.GRID
            }
            adapter = mAdapter
        }
        mAdapter.run {
            setOnItemClickListener(this@MoreQaFragment)
            setOnItemChildClickListener(this@MoreQaFragment)
        }
    }

    override fun onLoadRetry() {
        // Requests whatever page pageIndex currently names, so callers that want the first page
        // reset it beforehand, as doSearch and the add_result observer do.
        mViewModel.getQAList(false,true,type,search_content,pageIndex)
    }

    override fun onRequestSuccess() {

        //会话列表
        mViewModel.qaData.observe(this, Observer {
            // mType is set back to 0 on every emission before the page goes through
            // loadListSuccess together with the refresh layout.
            mAdapter.mType = 0
            mAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
        })
        //发起一键问
        mViewModel.add_result.observe(this, Observer {
            showDialogMessage("问答将在24小时后结束，聊天将自动关闭", "温馨提示", "我知道了")
            // After a questionnaire is added, the list restarts at page 1 so the reload reflects
            // the change.
            pageIndex = 1
            onLoadRetry()
        })
    }

    /**
     * Resets paging and stores the new category and keywords before reloading, so later refresh
     * and load-more calls keep using this search.
     */
    fun doSearch(type:String,keyWords:String){
        pageIndex = 1
        this.type = type
        this.search_content = keyWords
        onLoadRetry()
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only the two request codes below get any response; failures with other codes are passed
        // over with no feedback.
        when(loadStatus.requestCode){
            //日历列表
            "fontpage/portCalendar"->{
                mAdapter.loadListError(loadStatus,getUiStatusManger(),mDataBind.listSmartRefresh)
            }
            "questionnaire/saveQues"->{
                showDialogMessage(loadStatus.errorMessage,"温馨提示","我知道了")
            }
        }
    }

    fun initLitener(){
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        startActivity(Intent(activity, ChatActivity::class.java).apply {
            // Passes the signed-in user's id read through DBManager, the tapped item's patient id
            // and name, and intentType "2".
            putExtra("MY_ID", DBManager.getInstance().getUserInfo().getUserId())
            putExtra("MESSAGE_ID", mAdapter.getItem(position).patient_id)//问诊对象ID
            putExtra("MESSAGE_NAME", mAdapter.getItem(position).real_name)//问诊对象名字
            putExtra("intentType", "2")
        })
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Sends the tapped item's id; the result arrives through add_result, which shows the
        // notice and reloads the list.
        mViewModel.addQuestionnaire(mAdapter.getItem(position).id)
    }
}
