/*
 * Chat screen bound to MessageViewModel. It holds a lazily built ChatAdapter plus chatName and
 * otherId, which start empty, and its setup attaches a click listener to the consult-time view.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.transplant.databinding.ActivityChat1Binding
import com.allaria.transplant.ui.adapter.ChatAdapter
import com.allaria.transplant.ui.viewmodel.MessageViewModel

//聊天页面
class ChatActivity : BaseDbActivity<MessageViewModel, ActivityChat1Binding>() {
    private val mAdapter: ChatAdapter by lazy {
        ChatAdapter()
    }
    private var chatName = ""
    private var otherId = ""

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.tvChatPatientConsultTime.setOnClickListener {

        }
    }
}
