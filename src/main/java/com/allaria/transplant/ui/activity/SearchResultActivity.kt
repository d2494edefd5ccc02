/*
 * Shows chat search results for a keyword. The screen starts with a keyword and a JSON list of
 * chats passed in the intent, and displays that list at once. It then asks MessageViewModel for a
 * fresh search. Each chatSearchData emission replaces the whole list and toggles the empty label.
 * Submitting a new keyword from the search field stores it in history and repeats the request, and
 * the adapter always holds the current keyword alongside its rows.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.hjq.toast.ToastUtils
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ext.visible
import com.allaria.library.common.util.ActivityControl
import com.allaria.library.common.util.GsonConvertUtil
import com.allaria.transplant.R
import com.allaria.transplant.data.response.ChatListResponse
import com.allaria.transplant.databinding.ActivitySearchResultBinding
import com.allaria.transplant.ui.adapter.MessageChatSearchAdapter
import com.allaria.transplant.ui.viewmodel.MessageViewModel
import com.allaria.transplant.util.KeyBoardUtils
import com.allaria.transplant.util.MessageSearchUtils

class SearchResultActivity : BaseDbActivity<MessageViewModel, ActivitySearchResultBinding>() {
    private val mAdapter by lazy {
        MessageChatSearchAdapter()
    }
    /**
     * Keyword currently applied; it stays unchanged when an empty search is submitted.
     */
    private var searchContent = ""//正在搜索的关键字
    private var searchContentList = ""//全部搜索结果
    /**
     * Single backing list handed to the adapter; it is cleared and refilled on every search
     * result.
     */
    private val chatListResponseList = mutableListOf<ChatListResponse>()

    override fun initView(savedInstanceState: Bundle?) {
        //获取传递的数据-聊天列表
        if (intent.hasExtra("searchContent")) {
            searchContent = intent.getStringExtra("searchContent").toString()
        }
        if (intent.hasExtra("searchContentList")) {
            searchContentList =
                intent.getStringExtra("searchContentList").toString()
        }
        // A null parse result, for example from a missing or unparsable JSON string, leaves the
        // list empty instead of failing.
        val result = GsonConvertUtil.getInstance()?.strConvertArray(ChatListResponse::class.java,
            searchContentList)
        if (result!=null){
            chatListResponseList.addAll(result)
        }
        ActivityControl.getInstance().add(this)
        mToolbar.gone()

        mDataBind.etSearch.setText(searchContent)

        mDataBind.tvCancel.setOnClickListener {
            finish()
        }
        mDataBind.messageRv.run {
            vertical()
            divider {
                setColor(getColorExt(R.color.colorDivider))
                setDivider(1)
                setEndVisible(true)
            }
            adapter = mAdapter
        }
        // Set before the list is given, so rows are bound with the keyword that produced them.
        mAdapter.searchContent = searchContent
        //聊天列表
        mAdapter.setList(chatListResponseList)

        //全局搜索结果
        UserController.getInstance()?.user_id()?.let {
            // Without a user id no request is made, and the list from the intent stays on screen.
            mViewModel.getChatSearch(it, searchContent)
        }
        mViewModel.run {
            chatSearchData.observe(this@SearchResultActivity) {
                //每次都清空老数据
                chatListResponseList.clear()
                // The empty label depends only on the latest search result; the initial intent
                // list never shows it.
                if (it.isEmpty()){
                    mDataBind.tvEmpty.visible()
                }else{
                    mDataBind.tvEmpty.gone()
                }
                chatListResponseList.addAll(it)
                mAdapter.setList(chatListResponseList)
            }
        }

        // On the keyboard's search action, the trimmed text is searched and the visible rows are
        // rebound with the keyword at once, before new results arrive. For empty input the old
        // keyword is simply reapplied. Other actions return false, so their default handling still
        // runs.
        mDataBind.etSearch.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(mDataBind.etSearch.text.trim().toString())
                mAdapter.searchContent=searchContent
                mAdapter.notifyDataSetChanged()
                return@OnEditorActionListener true
            }
            false
        })
    }

    private fun search(searchContent: String) {
        // Empty input after trimming only shows a toast: it adds no history entry, leaves the
        // keyboard open and sends no request.
        if (searchContent.isEmpty()) {
            ToastUtils.show("请输入搜索数据")
            return
        }
        this.searchContent = searchContent
        mAdapter.searchContent = searchContent
        //添加历史搜索
        MessageSearchUtils.addSearchContent(searchContent)
        KeyBoardUtils.closeKeyBord(mDataBind.etSearch, this)
        //重新搜索
        UserController.getInstance()?.user_id()?.let {
            mViewModel.getChatSearch(it, searchContent)
        }
    }

}
