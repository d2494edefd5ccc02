/*
 * Shows the message search screen: a flow-grid history of past search terms, a search box, and an
 * empty-result hint. A search starts from the keyboard's search action or from a tap on a history
 * item, and both go through search(). search() saves the term to MessageSearchUtils history,
 * refreshes the grid and asks MessageViewModel for chat results. The chatSearchData observer then
 * opens SearchResultActivity when results exist, or shows the empty hint when they don't.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import com.hjq.toast.ToastUtils
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.gridFlow
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.toJsonStr
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.visible
import com.allaria.library.common.util.ActivityControl
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityMessageSearchBinding
import com.allaria.transplant.ui.adapter.MessageSearchAdapter
import com.allaria.transplant.ui.viewmodel.MessageViewModel
import com.allaria.transplant.util.KeyBoardUtils
import com.allaria.transplant.util.MessageSearchUtils

/**
 * description:搜索界面
 */
class MessageSearchActivity : BaseDbActivity<MessageViewModel, ActivityMessageSearchBinding>() {

    private val mAdapter by lazy { MessageSearchAdapter() }

    /**
     * Holds the term of the latest search, set before the request is sent, so the observer can
     * pass it on along with the results.
     */
    private var searchContent: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        ActivityControl.getInstance().add(this)
        mToolbar!!.gone()
        mDataBind!!.tvCancel.setOnClickListener { finish() }
        mDataBind!!.rvSearch.gridFlow().adapter = mAdapter
        // The child click listener below only fires for views registered here, so the tv_content
        // id must be added first.
        mAdapter.addChildClickViewIds(R.id.tv_content)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_content) {
                // A tapped history item is copied into the search box so the box matches the
                // search being run.
                mDataBind!!.etSearch.setText(mAdapter.data[position])
                search(mAdapter.data[position])
            }
        }
        mDataBind!!.etSearch.setOnEditorActionListener { _,
                                                         actionId,
                                                         _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(mDataBind!!.etSearch.text.toString().trim())
                // Returning true consumes the search action; any other IME action returns false
                // and keeps its default handling.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        mDataBind!!.ivDelete.setOnClickListener {
            // Clears the stored history, then reloads the grid from storage so it shows the
            // now-empty list.
            MessageSearchUtils.clearAllSearchContent()
            mAdapter.setList(MessageSearchUtils.getSearchAllContentList())
        }
        mViewModel.chatSearchData.observe(this) {
            // An empty result keeps the user on this screen with the empty hint instead of opening
            // the result page.
            if (it.size == 0) {
                mDataBind!!.tvEmpty.visible()
            } else {
                mDataBind!!.tvEmpty.gone()
                val bundle = Bundle()
                bundle.apply {
                    putString("searchContent", searchContent)
                    // The result list travels to SearchResultActivity as a JSON string because the
                    // Bundle holds it as a String.
                    putString("searchContentList", it.toJsonStr())
                }
                toStartActivity(SearchResultActivity::class.java, bundle)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Reloads history on every resume, so terms added or cleared while another screen was in
        // front appear here.
        mAdapter.setList(MessageSearchUtils.getSearchAllContentList())
    }

    private fun search(content: String) {
        // Callers pass trimmed text, so input of only spaces is also stopped here with a toast.
        if (content.isEmpty()) {
            ToastUtils.show("请输入搜索数据")
            return
        }
        MessageSearchUtils.addSearchContent(content)
        KeyBoardUtils.closeKeyBord(mDataBind!!.etSearch, this)
        mAdapter.setList(MessageSearchUtils.getSearchAllContentList())
        searchContent = content
        // With no user or no user id, no request is made, yet the term has already been saved to
        // history.
        UserController.instance?.user_id()?.let { mViewModel.getChatSearch(it, content) }

    }

    override fun onRequestEmpty(loadStatus: LoadStatusEntity) {
        super.onRequestEmpty(loadStatus)
        mDataBind!!.tvEmpty.visible()

    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        super.onRequestError(loadStatus)
        mDataBind!!.tvEmpty.visible()
    }

}
