/*
 * Lets the user pick recent chats or friends to forward the message whose id arrives in the
 * "messageId" extra, either with one tap or through a multi-select mode. Two lists share one
 * toolbar: the recent-chat list (mAdapter) shows first, and the friend list (mFriendsAdapter)
 * shows after tvChatFriend is tapped; selectOption records which one is visible. option records
 * the mode (0 tap-to-forward, 1 multi-select with nothing picked, 2 multi-select with picks) and
 * is copied onto an adapter before each refresh. Picked rows add round avatars to selectLinearTop
 * and push the search text to the right. Every forward goes through getChatForward, and its result
 * closes the activity with RESULT_OK.
 */
package com.allaria.transplant.ui.activity

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.valroza.utils.LogUtil
import com.valroza.utils.PinYinUtil
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ext.visible
import com.allaria.library.common.util.ActivityControl
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.data.response.ChatListResponse
import com.allaria.transplant.databinding.ActivitySelectChatBinding
import com.allaria.transplant.ui.adapter.SelectChatAdapter
import com.allaria.transplant.ui.adapter.SelectFriendsChatAdapter
import com.allaria.transplant.ui.viewmodel.MessageViewModel
import java.text.Collator
import java.util.Locale

class SelectChatActivity : BaseDbActivity<MessageViewModel, ActivitySelectChatBinding>() {
    /**
     * Time of the latest Delete press on an empty search field, in System.currentTimeMillis units.
     */
    var deleteTime: Long = 0
    /**
     * Number of avatar slots the search field's left padding leaves room for, each 29dp on top of
     * a 20dp base.
     */
    var index = 0
    /**
     * Mode 2 means at least one row is checked, and it makes the menu click forward instead of
     * toggling the mode.
     */
    var option = 0
    /**
     * 0 while the recent-chat panel shows and 1 while the friend panel shows; it decides which
     * adapter the menu updates and what back does.
     */
    var selectOption = 0
    /**
     * Refilled in place on each chatListData update, then handed to mAdapter.
     */
    var dataList: MutableList<ChatListResponse> = mutableListOf()
    val mAdapter: SelectChatAdapter by lazy {
        SelectChatAdapter()
    }
    val mFriendsAdapter: SelectFriendsChatAdapter by lazy {
        SelectFriendsChatAdapter()
    }
    var messageId = ""

    /**
     * 转发的联系人id
     */
    val otherIdList = mutableListOf<String>()

    override fun initView(savedInstanceState: Bundle?) {
        // The !! throws at start when the extra is absent, so every caller must pass "messageId".
        messageId = intent.getStringExtra("messageId")!!
        ActivityControl.getInstance().add(this)
        // Back closes the screen only from the recent-chat panel; from the friend panel it leaves
        // multi-select, unchecks all friends and returns to recent chats.
        mToolbar.initBack("选择聊天") {
            if (selectOption == 0) {
                finish()
            } else {
                if (option != 0) {
                    option = 0
                    mAdapter.option = option
                    mAdapter.notifyDataSetChanged()
                    mFriendsAdapter.data.forEach { it.isCheck = false }
                    mFriendsAdapter.option = option
                    mFriendsAdapter.notifyDataSetChanged()
                    mToolbar.setMenuTitle("多选")
                }
                selectOption = 0
                mDataBind.selectNearLinear.visible()
                mDataBind.selectFriendsRelative.gone()
            }
        }.setMenuTitle("多选")
        mToolbar.setOnMenuClickListener {
            // The menu toggles between modes 0 and 1 on whichever adapter is visible; once rows
            // are picked (mode 2) it sends them instead.
            when (option) {
                0 -> {
                    option = 1
                    if (selectOption == 0) {
                        mAdapter.option = option
                        mAdapter.notifyDataSetChanged()
                    } else {
                        mFriendsAdapter.option = option
                        mFriendsAdapter.notifyDataSetChanged()
                    }
                    mToolbar.setMenuTitle("取消")
                }
                1 -> {
                    option = 0
                    if (selectOption == 0) {
                        mAdapter.option = option
                        mAdapter.notifyDataSetChanged()
                    } else {
                        mFriendsAdapter.option = option
                        mFriendsAdapter.notifyDataSetChanged()
                    }
                    mToolbar.setMenuTitle("多选")
                }
                else -> forwardData()
            }
        }

        // Any forward response, from a single tap or from the done menu, ends the screen with
        // RESULT_OK.
        mViewModel.chatForwardData.observe(this) {
            setResult(Activity.RESULT_OK)
            finish()
        }
        // No request is made when UserController has no instance or no user id.
        UserController.getInstance()?.user_id()?.let { mViewModel.getChatList(it) }//最近聊天
        mViewModel.userFriendsData
            .observe(this) {
                // allLetter holds the pinyin of real_name and letter holds its first character;
                // the side bar later matches friends by that letter.
                it.forEach { bean ->
                    bean.allLetter = PinYinUtil.getPingYin(bean.real_name)
                    bean.allLetter?.let { allLetter -> bean.letter = allLetter[0].toString() }
                }
                // Sorting by pinyin under an English collator keeps friends with the same first
                // letter together, so barScroll can jump to the first of each group.
                it.sortWith { o1, o2 ->
                    Collator.getInstance(Locale.ENGLISH).compare(
                        o1.allLetter,
                        o2.allLetter
                    )
                }
                mFriendsAdapter.setList(it)
            }//联系人列表
        // Each tap requests the friend list again, and the observer above replaces the adapter
        // contents.
        mDataBind.tvChatFriend.setOnClickListener {
            selectOption = 1
            mDataBind.selectNearLinear.gone()
            mDataBind.selectFriendsRelative.visible()
            UserController.getInstance()?.user_id()
                ?.let { mViewModel.getUserFriends(it) }
        }

        mDataBind.minePatient.vertical()
        mDataBind.minePatient.adapter = mFriendsAdapter
        // The letter bar reports the touched letter, and barScroll moves the friend list to it.
        mDataBind.patientMineBar.setOnBarChangeListener {
            barScroll(it)
        }

        mDataBind.rvReply.vertical()
        mDataBind.rvReply.adapter = mAdapter
        mViewModel.chatListData
            .observe(this) {
                LogUtil.e("chatListData", it.toString())
                dataList.clear()
                dataList.addAll(it.participantList.list)
                mAdapter.setList(dataList)
            }
        mAdapter.addChildClickViewIds(R.id.item_select_chat)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.item_select_chat -> {
                    // In a multi-select mode a tap toggles the row; in mode 0 it forwards to that
                    // chat at once.
                    if (option != 0) {
                        val chatBean = mAdapter.data[position]
                        chatBean.isCheck = !mAdapter.data[position].isCheck
                        mAdapter.setData(position, chatBean)
                        // Only checked recent-chat rows are counted here, so picks in the friend
                        // list are left out of this count.
                        val count = selectNum
                        if (count > 0) {
                            option = 2
                            mAdapter.option = option
                            // A 29dp round avatar is built for each toggle, but it is added only
                            // when the row became checked.
                            val img = ImageView(this)
                            img.layoutParams =
                                LinearLayout.LayoutParams(29.dp, 29.dp)
                            Glide.with(this)
                                .load(mAdapter.data[position].getIcon())
                                .error(R.drawable.chat_lt_fx_icon_wdhy)
                                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                                .transition(
                                    DrawableTransitionOptions.withCrossFade(500)
                                )
                                .into(img)
                            // The tag holds the chat's otherId so the matching avatar can be found
                            // and removed when the row is unchecked.
                            img.tag = chatBean.otherId
                            if (chatBean.isCheck) {
                                mDataBind.selectLinearTop.addView(img)
                            } else {
                                mDataBind.selectLinearTop.removeView(mDataBind.selectLinearTop.findViewWithTag(chatBean.otherId))
                            }
                            index = count
                            // With 3 picks the left padding becomes 20dp + 3 × 29dp = 107dp, which
                            // clears the avatars in front of the text.
                            mDataBind.etSearch.setPadding(20.dp + (index * 29.dp), 0, 0, 0)
                            mToolbar.setMenuTitle("完成($count)")
                        } else {
                            // No picks remain, so avatars and padding are reset and the mode drops
                            // back to 1 with a cancel menu.
                            mDataBind.selectLinearTop.removeAllViews()
                            index = 0
                            mDataBind.etSearch.setPadding(20.dp, 0, 0, 0)
                            option = 1
                            mAdapter.option = option
                            mToolbar.setMenuTitle("取消")
                        }
                        mAdapter.notifyDataSetChanged()
                    } else {
                        // Outside multi-select, a tap on a row forwards right away.
                        mAdapter.data[position].otherId?.let { otherIdList.add(it) }
                        UserController.getInstance()?.user_id()
                            ?.let { mViewModel.getChatForward(it, messageId, otherIdList) }
                    }
                }
            }
        }

        mFriendsAdapter.addChildClickViewIds(R.id.item_select_chat)
        mFriendsAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.item_select_chat -> {
                    if (option != 0) {
                        val chatBean = mFriendsAdapter.data[position]
                        chatBean.isCheck = !mFriendsAdapter.data[position].isCheck
                        mFriendsAdapter.setData(position, chatBean)
                        // This count covers both lists; for example, 2 checked recent chats plus 1
                        // checked friend give 3 and the title 完成(3).
                        val count = selectNum + mFriendsAdapter.data.count { it.isCheck }
                        if (count > 0) {
                            option = 2
                            mFriendsAdapter.option = option
                            val img = ImageView(this)
                            img.layoutParams =
                                LinearLayout.LayoutParams(29.dp, 29.dp)
                            Glide.with(this)
                                .load(mFriendsAdapter.data[position].icon)
                                .error(R.drawable.chat_lt_fx_icon_wdhy)
                                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                                .transition(
                                    DrawableTransitionOptions.withCrossFade(500)
                                )
                                .into(img)
                            // Friend avatars are tagged with friend_id, so they are removed
                            // independently of chat avatars tagged with otherId.
                            img.tag = chatBean.friend_id
                            if (chatBean.isCheck) {
                                mDataBind.selectLinearTop.addView(img)
                            } else {
                                mDataBind.selectLinearTop.removeView(mDataBind.selectLinearTop.findViewWithTag(chatBean.friend_id))
                            }
                            index = count
                            mDataBind.etSearch.setPadding(20.dp + (index * 29.dp), 0, 0, 0)
                            mToolbar.setMenuTitle("完成($count)")
                        } else {
                            mDataBind.selectLinearTop.removeAllViews()
                            index = 0
                            mDataBind.etSearch.setPadding(20.dp, 0, 0, 0)
                            option = 1
                            mFriendsAdapter.option = option
                            mToolbar.setMenuTitle("取消")
                        }
                        mFriendsAdapter.notifyDataSetChanged()
                    } else {
                        // As with recent chats, one tap outside multi-select forwards straight to
                        // this friend.
                        mFriendsAdapter.data[position].friend_id?.let { otherIdList.add(it) }
                        UserController.getInstance()?.user_id()
                            ?.let { mViewModel.getChatForward(it, messageId, otherIdList) }
                    }
                }
            }
        }

        mDataBind.etSearch.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                val eventTime = System.currentTimeMillis()
                if (mDataBind.etSearch.text.toString().isEmpty()) {
                    if (mDataBind.selectLinearTop.childCount >= 0) {
                        deleteTime = eventTime
                        if (index < 0 || eventTime - deleteTime <= 200) {
                            // When no avatars remain, Delete on the empty field leaves
                            // multi-select on the recent-chat list and restores the 多选 menu.
                            if (mDataBind.selectLinearTop.childCount == 0) {
                                mDataBind.selectLinearTop.removeAllViews()
                                index = 0
                                mDataBind.etSearch.setPadding(20.dp, 0, 0, 0)
                                option = 0
                                mAdapter.option = option
                                mAdapter.notifyDataSetChanged()
                                mToolbar.setMenuTitle("多选")
                            }
                        } else {
                            mDataBind.selectLinearTop.removeViewAt(mDataBind.selectLinearTop.childCount - 1)
                            if (index > 0) {
                                index--
                            }
                            mDataBind.etSearch.setPadding(20.dp + (index * 29.dp), 0, 0, 0)
                        }
                    }
                }
            }
            // Returning false lets the EditText handle the key as usual, so typed text is still
            // deleted.
            false
        }

        mDataBind.etSearch.setOnEditorActionListener { _, i, _ ->
            when (i) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // The search key sends the trimmed text and consumes the action; other editor
                    // actions pass through.
                    search(mDataBind.etSearch.text.toString().trim())
                    return@setOnEditorActionListener true
                }
                else -> return@setOnEditorActionListener false
            }
        }

        // Search results replace the recent-chat rows and switch into multi-select; rows already
        // picked stay in the list, checked. The menu shows the current count so picks can continue.
        mViewModel.chatSearchData.observe(this) {
            // Example: with A and B checked and results B and C, the list becomes A, then B
            // (checked), then C.
            val picked = mAdapter.data.filter { bean -> bean.isCheck }
            it.forEach { bean -> if (picked.any { p -> p.otherId == bean.otherId }) bean.isCheck = true }
            mAdapter.setList(picked.filter { p -> it.none { bean -> bean.otherId == p.otherId } } + it)
            // The mode follows the checked rows in the new list: 2 when any are checked, else 1.
            option = if (selectNum > 0) 2 else 1
            mAdapter.option = option
            mToolbar.setMenuTitle(if (option == 2) "完成($selectNum)" else "取消")
        }
    }

    /**
     * Rebuilds otherIdList from scratch: the checked recent chats' otherIds first, then the
     * checked friends' friend_ids, and sends them all in one forward request.
     */
    private fun forwardData() {
        otherIdList.clear()
        for (i in mAdapter.data.indices) {
            if (mAdapter.data[i].isCheck) {
                mAdapter.data[i].otherId?.let { otherIdList.add(it) }
            }
        }
        for (i in mFriendsAdapter.data.indices) {
            if (mFriendsAdapter.data[i].isCheck) {
                mFriendsAdapter.data[i].friend_id?.let { otherIdList.add(it) }
            }
        }
        UserController.getInstance()?.user_id()
            ?.let { mViewModel.getChatForward(it, messageId, otherIdList) }
    }

    /**
     * Moves the friend list to the first friend whose letter equals the touched letter, or to the
     * top when none matches.
     */
    private fun barScroll(letter: String) {
        val layoutManager = mDataBind.minePatient.layoutManager as LinearLayoutManager
        val letterPosition = mFriendsAdapter.data.find { it.letter == letter }?.let {
            mFriendsAdapter.data.indexOf(it)
        } ?: 0
        // Nothing moves when the first visible row already has the matched index.
        if (layoutManager.findFirstVisibleItemPosition() == letterPosition)
            return
        // A synthetic ACTION_CANCEL stops an ongoing drag or fling so that the jump below is not
        // undone by it.
        if (mDataBind.minePatient.scrollState != RecyclerView.SCROLL_STATE_IDLE)
            mDataBind.minePatient.dispatchTouchEvent(
                MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_CANCEL,
                    0f, 0f, 0
                )
            )
        // Scrolls so the row one past the match sits at the top; a match at index 3 puts row 4 at
        // offset 0.
        layoutManager.scrollToPositionWithOffset(letterPosition + 1, 0)
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        super.onRequestError(loadStatus)
        when (loadStatus.requestCode) {
            "chat/selectParticipants" -> {
            }
        }
    }

    private fun search(content: String) {
        // Does nothing without a user id; results arrive through chatSearchData.
        UserController.getInstance()?.user_id()
            ?.let { mViewModel.getChatSearch(it, content) }
    }

    /**
     * Counts only the checked rows in mAdapter; the friend handler adds its own checked rows on
     * top of this.
     */
    private val selectNum: Int
        get() {
            var num = 0
            for (i in mAdapter.data.indices) {
                if (mAdapter.data[i].isCheck) {
                    num++
                }
            }
            return num
        }
}
