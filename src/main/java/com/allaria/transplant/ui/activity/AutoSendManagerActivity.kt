/*
 * Shows the user's auto-reply entries and lets the toolbar menu switch into an edit mode, where
 * tapping rows selects them and the selected ids are sent for deletion. The list comes from
 * UserViewModel.requestAutoSendData through the autoSendInfo LiveData into the adapter. A finished
 * delete (delSendInfo) and an EditAutoSendEvent from the EventBus both reload it through
 * onLoadRetry. The edit flag is copied onto every item, so both the mode toggle and each fresh
 * load must reapply it. EventBus registration happens in initView and is undone in onDestroy.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.kongzue.dialog.v3.TipDialog
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.data.response.AutoSendBean
import com.allaria.transplant.data.response.EditAutoSendEvent
import com.allaria.transplant.databinding.ActivityAutoSendBinding
import com.allaria.transplant.ui.adapter.AutoSendListAdapter
import com.allaria.transplant.ui.viewmodel.UserViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AutoSendManagerActivity : BaseDbActivity<UserViewModel, ActivityAutoSendBinding>(),
    OnItemClickListener, OnItemChildClickListener {
    private val listAdapter by lazy { AutoSendListAdapter() }

    /**
     * True while the list is in selection mode; only changeEditStatus flips it, and the
     * autoSendInfo observer reads it when new data arrives.
     */
    private var menuStatusEdit = false
    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        mToolbar.initBack("管理自动回复") {
            finish()
        }.setMenuTitle("编辑")
        mToolbar.setOnMenuClickListener {
            changeEditStatus()
        }
        mDataBind.rlAutoSend.run {
            vertical()
            adapter = listAdapter
            // Inflated with a null parent and added as a footer, so it always sits after the data
            // rows.
            val headView = layoutInflater.inflate(R.layout.item_auto_send_foot, null)
            listAdapter.addFooterView(headView)
            listAdapter.setOnItemClickListener(this@AutoSendManagerActivity)
            listAdapter.setOnItemChildClickListener(this@AutoSendManagerActivity)
        }

        mDataBind.tvDelete.setOnClickListener {
            // Builds a comma-joined id string; for example, selected ids 3 and 7 give "3,7,", and
            // the last character is cut to send "3,7".
            var delIds = ""
            listAdapter.data.forEach { item ->
                if (item.isSelectStatus) {
                    delIds += "${item.id},"
                }
            }

            if (delIds.isEmpty()) {
                toast("请选择删除内容")
            } else {
                // strip the trailing comma
                mViewModel.deleteAutoSend(delIds.substring(0, delIds.length - 1))
            }
        }

        mDataBind.lllAdd.setOnClickListener {
            toStartActivity(EditAutoSendActivity::class.java)
        }

        onLoadRetry()
    }

    /**
     * Swaps the menu title and shows either the add row or the delete button. It then copies the
     * new mode onto every loaded item, clears all selections and redraws the whole list.
     */
    private fun changeEditStatus() {
        if (!menuStatusEdit) {
            mToolbar.setMenuTitle("取消")
            mDataBind.lllAdd.visibility = View.GONE
            mDataBind.tvDelete.visibility = View.VISIBLE
        } else {
            mToolbar.setMenuTitle("编辑")
            mDataBind.lllAdd.visibility = View.VISIBLE
            mDataBind.tvDelete.visibility = View.GONE
        }

        menuStatusEdit = !menuStatusEdit
        listAdapter.run {
            data.forEach {
                it.isEditStatus = menuStatusEdit
                it.isSelectStatus = false
            }
            notifyDataSetChanged()
        }


    }

    override fun onRequestSuccess() {
        mViewModel.autoSendInfo.observe(this, Observer {
            // Reloaded items arrive without edit flags, so in edit mode each one is put back into
            // selection mode, unselected, to match the screen.
            it.forEach { item ->
                if (menuStatusEdit) {
                    item.isEditStatus = true
                    item.isSelectStatus = false
                }
            }
            listAdapter.setList(it)
        })

        // Any delete result reloads the full list instead of removing rows locally.
        mViewModel.delSendInfo.observe(this, Observer {
            onLoadRetry()
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only failures tagged "user/edit" show an error dialog; other request errors are ignored
        // here.
        when (loadStatus.requestCode) {
            "user/edit" -> {
                TipDialog.show(this, loadStatus.errorMessage, TipDialog.TYPE.ERROR)
            }

        }

    }

    override fun onLoadRetry() {
        mViewModel.requestAutoSendData()
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as AutoSendBean
        // A tap toggles selection only in edit mode; outside it a plain row tap does nothing.
        if (item.isEditStatus) {
            item.isSelectStatus = !item.isSelectStatus
            adapter.notifyItemChanged(position)
        }

    }

    /**
     * Child-view clicks open the editor with the tapped entry passed as the serialized "data"
     * extra.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as AutoSendBean
        val bundle = Bundle().apply {
            putSerializable("data", item)
        }
        toStartActivity(EditAutoSendActivity::class.java, bundle)
    }


    /**
     * Handled on the main thread, so the reload can go straight to the view model and the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: EditAutoSendEvent) {
        onLoadRetry()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
