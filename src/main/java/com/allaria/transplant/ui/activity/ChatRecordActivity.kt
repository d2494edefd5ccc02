/*
 * Searches the chat history with one other user. Pressing the keyboard search action sends the
 * trimmed text to the view model, along with the current user's id and the otherId read from the
 * launching intent. The observed chatSearchRecord LiveData then replaces the adapter list. The
 * request callbacks control the empty view: an error or an empty result shows tvEmpty, and a
 * successful request hides it.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import com.hjq.toast.ToastUtils
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ext.visible
import com.allaria.library.common.util.ActivityControl
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.databinding.ActivityChatRecordBinding
import com.allaria.transplant.ui.adapter.ChatSearchRecordAdapter
import com.allaria.transplant.ui.viewmodel.MessageViewModel
import com.allaria.transplant.util.KeyBoardUtils

class ChatRecordActivity : BaseDbActivity<MessageViewModel, ActivityChatRecordBinding>() {

    private val mAdapter: ChatSearchRecordAdapter by lazy { ChatSearchRecordAdapter() }

    private var otherId = ""


    override fun initView(savedInstanceState: Bundle?) {
        // The launching intent must carry otherId, because a missing extra makes the !! throw
        // here.
        otherId = intent.getStringExtra("otherId")!!
        ActivityControl.getInstance().add(this)
        mToolbar.gone()
        mDataBind.tvCancel.setOnClickListener { finish() }
        mDataBind.rvSearch.vertical().adapter = mAdapter
        // Each emission replaces the whole list, so results from an earlier search do not stay on
        // screen.
        mViewModel.chatSearchRecord.observe(this, Observer {
            mAdapter.setList(it)
        })

        mDataBind.etSearch.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // Only the search action is consumed; returning false for any other action
                    // leaves it to the default editor handling.
                    search(mDataBind.etSearch.text.toString().trim())
                    true
                }
                else -> false
            }
        }
    }

    private fun search(searchContent: String) {
        // Input that is empty after trimming stops here with a toast and sends no request.
        if (searchContent.isEmpty()) {
            ToastUtils.show("请输入搜索数据")
            return
        }
        KeyBoardUtils.closeKeyBord(mDataBind.etSearch, this)
        // This is set before the request, so the adapter already holds the term when the new
        // results are bound.
        mAdapter.searchContent = searchContent

        // No request is sent when there is no controller instance or no user id.
        UserController.getInstance()?.user_id()?.let {
            mViewModel.getChatSearchRecord(it, otherId, searchContent)
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        super.onRequestError(loadStatus)
        mDataBind.tvEmpty.visible()
    }

    override fun onRequestEmpty(loadStatus: LoadStatusEntity) {
        super.onRequestEmpty(loadStatus)
        mDataBind.tvEmpty.visible()
    }

    override fun onRequestSuccess() {
        super.onRequestSuccess()
        mDataBind.tvEmpty.gone()
    }
}
