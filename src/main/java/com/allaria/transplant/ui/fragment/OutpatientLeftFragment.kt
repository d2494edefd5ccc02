/*
 * Shows a paged, pull-to-refresh list of clinic-closure notices, where a tap opens one for
 * editing, a long press deletes it through a bottom dialog, and a button creates a new one.
 * initView binds the refresh and load-more handlers and the adapter, onRequestSuccess observes the
 * view model's list and delete results, and onRequestError sorts failures by request path. The
 * first page is requested again from lazyLoadData, onResume and a RESULT_OK activity result. The
 * field pos carries the long-pressed row from deletDialog to the delete observer.
 */
package com.allaria.transplant.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadSir
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.setOnclickNoRepeat
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.common.util.SpaceItemDecoration
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.FragmentOutPatientBinding
import com.allaria.transplant.ui.activity.PublishCloseWorkTimeActivity
import com.allaria.transplant.ui.adapter.OutPatientAdapter
import com.allaria.transplant.ui.dialog.OutPatientDeleteDialog
import com.allaria.transplant.ui.viewmodel.OutPatientViewModel

class OutpatientLeftFragment : BaseDbFragment<OutPatientViewModel, FragmentOutPatientBinding>(), OnItemClickListener, OnItemLongClickListener {
    /**
     * Set in deletDialog before the delete request is sent and read by the delResult observer to
     * pick the row to remove.
     */
    var pos = 0//删除位置
    /*公告列表 适配器*/
    private val mAdapter: OutPatientAdapter by lazy { OutPatientAdapter() }

    /**
     * Returns a new fragment with no arguments; as an instance member it can only be called on an
     * existing fragment.
     */
    fun getInstance(): OutpatientLeftFragment {
        return OutpatientLeftFragment()
    }

    override fun initView(savedInstanceState: Bundle?) {
        //状态页管理类 自定义加载
        uiStatusManger = LoadSir.getDefault()
            .register(mDataBind.listSmartRefresh, object : Callback.OnReloadListener {
                // Shows the loading state and binds again the same handlers that initView binds
                // below: refresh passes true as the first argument and load more passes false.
                override fun onReload(v: View?) {
                    showLoadingUi()
                    mDataBind.listSmartRefresh.refresh {
                        mViewModel.getOutPatientCloseList(true, true)
                    }.loadMore {
                        mViewModel.getOutPatientCloseList(false, true)
                    }
                }
            })

        mDataBind.listSmartRefresh.refresh {
            mViewModel.getOutPatientCloseList(true, true)
        }.loadMore {
            mViewModel.getOutPatientCloseList(false, true)
        }

        mDataBind.listRecyclerView.layoutManager = LinearLayoutManager(mActivity)
        mDataBind.listRecyclerView.setHasFixedSize(true)
        // Adds 16dp spacing (converted by the dp extension) around items.
        mDataBind.listRecyclerView.addItemDecoration(SpaceItemDecoration(16.dp, 16.dp))

        mDataBind.listRecyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener(this)
        mAdapter.setOnItemLongClickListener(this)
        initListener()
    }

    fun initListener() {
        mAdapter!!.setOnItemClickListener(this)
    }

    override fun lazyLoadData() {
        onLoadRetry()
    }

    /*逻辑处理*/
    override fun onRequestSuccess() {
        //公告列表
        mViewModel.listCloseData.observe(this@OutpatientLeftFragment, Observer {
            Log.i("dawei", "查询听诊成功")
            // loadListSuccess receives each emitted page together with the refresh layout so it
            // can end the refresh or load-more state.
            mAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
        })

        mViewModel.delResult.observe(this@OutpatientLeftFragment, Observer {
            //删除成功
            Log.i("dawei", "删除成功")
            // Removes the item at the stored pos from the backing list, then redraws the whole
            // list.
            mAdapter.data.remove(mAdapter.getItem(pos))
            mAdapter.notifyDataSetChanged()
            "删除成功".toast()
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Failures are told apart by the request path; a failed delete is only logged.
        when (loadStatus.requestCode) {
            "outpatient/delClosed" -> {
                Log.i("dawei", "删除失败")
            }
            "outpatient/closedList" -> {
                Log.i("dawei", "查询失败")
                // Marking the failure as a refresh makes loadListError handle it as a first-page
                // failure.
                loadStatus.isRefresh = true
                mAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.listSmartRefresh)
            }
        }

    }

    /**
     * 空布局页
     */
    override fun showEmptyUi() {
        super.showEmptyUi()
        showEmptyImageRes(R.mipmap.def_icon_no_announcement)
        showEmptyTextView("暂无停诊公告")
    }

    override fun onResume() {
        super.onResume()
        // Asks for the first page each time the fragment resumes, so changes made in the edit
        // screen show up on return.
        onLoadRetry()
    }

    /**重试*/
    override fun onLoadRetry() {
        //公告列表
        mViewModel.getOutPatientCloseList(true, true)
    }

    /**条目点击*/
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bundle = Bundle()
        // Editing passes the tapped item under "object" with from = 1; creation in onBindViewClick
        // passes only from = 0.
        bundle.putSerializable("object", mAdapter.data[position])
        bundle.putInt("from", 1)
        PublishCloseWorkTimeActivity::class.java.toStartActivity(bundle)
    }

    /**长按删除*/
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        deletDialog(position)
        // Returning true consumes the long press, so the item click does not also fire.
        return true
    }

    private fun deletDialog(position: Int) {
        var mDialog: OutPatientDeleteDialog? = null
        // The dialog is built only while the fragment is attached to an activity.
        activity?.apply {
            mDialog = OutPatientDeleteDialog(this, R.style.BottomDialog)
        }
        pos = position
        mDialog!!.show()
        mDialog!!.setClickItemListener(object : OutPatientDeleteDialog.OnClickItemListener {
            override
            fun onClickItemListener(time: String, pos: Int) {
                // The id comes from the position captured when the dialog opened, not from the
                // callback's pos parameter, which shadows the field inside this listener.
                mViewModel.delOutPatientClose(
                    loadingXml = false,
                    id = mAdapter.getItem(position)!!.id!!
                )
                mDialog!!.dismiss()
            }
        })

    }

    /**回调*/
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK result reloads the list; cancelled results leave it as it is.
        if (resultCode == Activity.RESULT_OK) {
            onLoadRetry()
        }
    }

    override fun onBindViewClick() {
        // setOnclickNoRepeat wraps the button's click handler, which matches on the view id before
        // opening the creation screen.
        setOnclickNoRepeat(mDataBind.tvCreateOutpatient) {
            when (it.id) {
                R.id.tv_create_outpatient -> {
                    val bundle = Bundle()
                    bundle.putInt("from", 0)
                    PublishCloseWorkTimeActivity::class.java.toStartActivity(bundle)
                }
            }
        }
    }

}
