/*
 * Lists the logged-in user's chat conversations and opens either a chat or the message search
 * screen. On every resume it requests the list for the cached user id. An observer added in
 * onRequestSuccess replaces the adapter rows. A tap on a row packs that conversation's ids, name
 * and user type into a bundle for ChatActivity. Request errors show their message as a toast.
 */
package com.allaria.transplant.ui.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.valroza.doctorv3.activity.ChatActivity
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.data.response.ChatListResponse
import com.allaria.transplant.databinding.FragmentTransplantBinding
import com.allaria.transplant.ui.activity.MessageSearchActivity
import com.allaria.transplant.ui.adapter.MessageChatAdapter
import com.allaria.transplant.ui.viewmodel.MessageViewModel
import com.allaria.transplant.widget.SearchLayout

class TransplantFragment : BaseDbFragment<MessageViewModel, FragmentTransplantBinding>() {
    private val mAdapter by lazy { MessageChatAdapter() }
    override fun initView(savedInstanceState: Bundle?) {
        // Sets a white navigation bar with dark status-bar text and dark navigation icons.
        ImmersionBar.with(this).navigationBarColor(R.color.colorWhite)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .init()

        mDataBind.searchLayout.onSearchClickListener = object : SearchLayout.OnSearchClickListener {
            override fun onClick() {
                toStartActivity(MessageSearchActivity::class.java)
            }
        }

        // The child click listener below fires only for views registered here, so only taps on a
        // row's rootView open a chat.
        mAdapter.addChildClickViewIds(R.id.rootView)

        //adapter 内element的点击
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val bundle = Bundle()
            // The other party's id is stored under both "MESSAGE_ID" and "otherId". The second
            // read goes through data[position], which gives the same item as getItem.
            bundle.putString("MESSAGE_ID", (mAdapter.getItem(position) as ChatListResponse).otherId)
            bundle.putString("MESSAGE_NAME", (mAdapter.getItem(position) as ChatListResponse).otherName)
            bundle.putString("otherId", (mAdapter.data[position] as ChatListResponse).otherId) //所选会话 信息id
            bundle.putString("MY_ID", (mAdapter.getItem(position) as ChatListResponse).myId) //自己的id
            bundle.putString("intentType", (mAdapter.getItem(position) as ChatListResponse).user_type) //intent传自己的身份
            toStartActivity(ChatActivity::class.java, bundle)


        }
        mDataBind.messageRv.apply {
            vertical()
            divider {
                setColor(getColorExt(R.color.colorDivider))
                setDivider(1)
                setEndVisible(true)
            }
            adapter = mAdapter
        }
    }

    override fun onRequestSuccess() {
        super.onRequestSuccess()
        mViewModel.chatListData.observe(this, Observer {
            // setList replaces all rows with the participant list from the latest response.
            mAdapter.setList(it.participantList.list)
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        super.onRequestError(loadStatus)
        toast(loadStatus.errorMessage)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the list refreshes after returning from a chat. No request is
        // made when the controller or the user id is null.
        UserController.getInstance()?.user_id()?.let { mViewModel.getChatList(it) }

    }
}
