/*
 * Shows a list of quick-reply texts with an edit mode toggled from the toolbar menu. The activity
 * keeps the mode in `option` and copies it into the adapter, so rows rebind to match. In edit
 * mode, tapping a row flips its check flag and the delete button keeps only unchecked rows. The
 * edit icon stores the row index in `editPosition` and opens `ReplyEditActivity` with request code
 * 10002. `onActivityResult` then writes the returned "content" extra into that row.
 */
package com.allaria.transplant.ui.activity

import android.content.Intent
import android.os.Bundle
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.ActivityControl
import com.allaria.transplant.R
import com.allaria.transplant.data.adapter.ReplyManagerBean
import com.allaria.transplant.databinding.ActivityReplyManagerBinding
import com.allaria.transplant.ui.adapter.ReplyManagerAdapter
import com.allaria.transplant.ui.viewmodel.TestViewModel

class ReplyManagerActivity : BaseDbActivity<TestViewModel, ActivityReplyManagerBinding>() {
    /**1是编辑 0不是*/
    var option = 0

    var editPosition = -1 //需要编辑的position
    /**
     * Created on first access, which is in `initView`; the same instance serves clicks, deletion
     * and edit results.
     */
    val mAdapter: ReplyManagerAdapter by lazy { ReplyManagerAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        ActivityControl.getInstance().add(this)
        mToolbar.initBack("管理快捷回复") {
            finish()
        }.setMenuTitle("编辑")
        // Flips `option` between 0 and 1 and pushes it to the adapter with a full refresh. The
        // menu title then names the action that would undo the switch.
        mToolbar.setOnMenuClickListener {
            if (option == 0) {
                option = 1
                mAdapter.option = option
                mAdapter.notifyDataSetChanged()
                mToolbar.setMenuTitle("取消")
            } else {
                option = 0
                mAdapter.option = option
                mAdapter.notifyDataSetChanged()
                mToolbar.setMenuTitle("编辑")
            }
        }
        mDataBind.rvReply.vertical()
        mDataBind.rvReply.adapter = mAdapter
        // Registering both ids routes taps on the edit icon and on the whole row through the
        // child-click listener below.
        mAdapter.addChildClickViewIds(R.id.iv_reply_manager_edit, R.id.item_reply_manager)

        // 处理item的点击事件
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_reply_manager_edit -> {
                    // Kept after the edit screen returns, so a later result without a new tap
                    // reuses the last index.
                    editPosition = position
                    toStartActivity(ReplyEditActivity::class.java, 10002)
                }
                R.id.item_reply_manager -> {
                    val d = mAdapter.data[position]
                    // `setData` replaces the item at `position` and refreshes only that row.
                    d.isCheck = !mAdapter.data[position].isCheck
                    mAdapter.setData(position, d)
                }

            }
        }
        // Rebuilds the list from unchecked items and leaves edit mode. For example, five replies
        // with two checked leave three.
        mDataBind.relativeReplyDelete.setOnClickListener {
            val newList = ArrayList<ReplyManagerBean>()
            val size = mAdapter.data.size
            for (i in 0 until size) {
                if(!mAdapter.data[i].isCheck) newList.add(mAdapter.data[i])
            }
            option = 0
            mAdapter.option = option
            mToolbar.setMenuTitle("编辑")
            mAdapter.setList(newList)
        }
        // Starting data is five fixed replies, all unchecked.
        mAdapter.setList(
            mutableListOf(
                ReplyManagerBean("您好，最近状态如何？", false),
                ReplyManagerBean("您好，请多喝水～", false),
                ReplyManagerBean("每天的运动量是多少呢？", false),
                ReplyManagerBean("挺好的，请继续保持哦～", false),
                ReplyManagerBean("不好意思，我在开会稍后回复您...", false)
            ))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result for request 10002 with data and a recorded index is applied. The result
        // code itself is not checked.
        if (requestCode == 10002 && data != null && editPosition != -1) {
            val d = mAdapter.data[editPosition]
            d.content = data.getStringExtra("content")!!
            mAdapter.setData(editPosition, d)
        }

    }
}
