/*
 * Shows the settings for one chat, identified by the chatName, otherId and isTop extras of the
 * launching intent. The switch sends a config or cancel-config request for the current user and
 * otherId, and the view model's results then set the switch to the confirmed state. Clearing the
 * history asks for confirmation first; on success it returns RESULT_OK and closes the screen. The
 * find entry opens ChatRecordActivity with otherId.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.util.ActivityControl
import com.allaria.transplant.databinding.ActivityChatMessageSettingBinding
import com.allaria.transplant.ui.adapter.SelectChatAdapter
import com.allaria.transplant.ui.dialog.ChatBottomDialog
import com.allaria.transplant.ui.viewmodel.MessageViewModel

class ChatMessageSettingActivity : BaseDbActivity<MessageViewModel, ActivityChatMessageSettingBinding>() {
    val mAdapter: SelectChatAdapter by lazy {
        SelectChatAdapter()
    }
    private var chatName = ""
    private var otherId = ""
    private var isTop = false
    override fun initView(savedInstanceState: Bundle?) {
        ActivityControl.getInstance().add(this)
        // A missing extra leaves its default in place: an empty string or false.
        if (intent.hasExtra("chatName")) {
            chatName = intent.getStringExtra("chatName").toString()
        }
        if (intent.hasExtra("otherId")) {
            otherId = intent.getStringExtra("otherId").toString()
        }
        if (intent.hasExtra("isTop")) {
            isTop = intent.getBooleanExtra("isTop", false)
        }

        mToolbar.initBack("消息设置") {
            finish()
        }
        mDataBind.tvChatMessageSettingName.text = chatName
        // A click has already toggled the switch, so isChecked here is the new state; nothing is
        // sent if user_id() returns null.
        mDataBind.switcher.setOnClickListener {
            if (mDataBind.switcher.isChecked) {
                UserController.instance?.user_id()?.let { it1 ->
                    mViewModel.getChatConfig(it1,otherId)
                }
            } else {
                UserController.instance?.user_id()?.let { it1 ->
                    mViewModel.getChatCancelConfig(it1,otherId)
                }
            }
        }
        // Setting isChecked in code does not trigger the click listener, so restoring the initial
        // state sends no request.
        mDataBind.switcher.isChecked = isTop
        // The switch follows the server result, not only the click.
        mViewModel.chatConfigData.observe(this, {
            mDataBind.switcher.isChecked = true
        })
        mViewModel.chatCancelConfigData.observe(this,{
            mDataBind.switcher.isChecked = false
        })
        mViewModel.chatClearAllData.observe(this, {
            // RESULT_OK tells the calling screen that the history was cleared.
            setResult(RESULT_OK)
            finish()
        })
        mDataBind.tvChatMessageSettingFound.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("otherId", otherId)
            toStartActivity(ChatRecordActivity::class.java, bundle)
        }
        mDataBind.tvChatMessageSettingClear.setOnClickListener {
            //清除聊天记录
            ChatBottomDialog(this@ChatMessageSettingActivity, "您确定要清除聊天记录吗", "删除", object : ChatBottomDialog.OnDeleteListener {
                override fun onOperation() {
                    // The clear request runs only after the user confirms in the dialog.
                    UserController.instance?.user_id()?.let { it1 ->
                        mViewModel.getChatClearAll(it1,otherId)
                    }
                }
            }).show()
        }
        mDataBind.tvChatMessageSettingDelete.setOnClickListener {
            //删除好友
            ChatBottomDialog(this@ChatMessageSettingActivity, "您确定要删除好友吗", "删除", object : ChatBottomDialog.OnDeleteListener {
                override fun onOperation() {
                    "delete".showToast()
                }
            }).show()
        }
    }
}
