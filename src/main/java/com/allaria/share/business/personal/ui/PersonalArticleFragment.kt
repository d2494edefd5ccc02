/*
 * Shows an author's articles in a pull-to-refresh list and lets the user delete them from a
 * bottom-sheet confirmation. Loads go through this fragment's view model, using the author id and
 * edit-mode flag held by a PersonalHomeViewModel scoped to the host activity. Each confirmed
 * delete queues the tapped item before the request is sent. Each delete response, success or
 * "/article/del" error, takes the oldest item off that queue, so the queue stays in step with the
 * responses.
 */
package com.allaria.share.business.personal.ui

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.R
import com.allaria.share.business.personal.adapter.PersonalArticleAdapter
import com.allaria.share.business.personal.viewmodel.PersonalHomeArticleViewModel
import com.allaria.share.business.personal.viewmodel.PersonalHomeViewModel
import com.allaria.share.common.ShareBaseFragment
import com.allaria.share.common.ShareBottomSheetDialog
import com.allaria.share.databinding.SharePersonalArticleFragmentBinding

/**
 *文章列表
 */
class PersonalArticleFragment :
    ShareBaseFragment<PersonalHomeArticleViewModel, SharePersonalArticleFragmentBinding>() {

    companion object {
        const val EXT_POSITION = "position"
        /**
         * The position is kept in the arguments bundle, so it is still there when the system
         * recreates the fragment.
         */
        fun creatInstance(position: Int): PersonalArticleFragment {
            val bundle = Bundle()
            bundle.putInt(EXT_POSITION, position)
            val fragment = PersonalArticleFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read back untyped from the arguments; null when the fragment was built without
     * creatInstance.
     */
    val position by lazy { arguments?.get(EXT_POSITION) }
    var isFirstLoad = true
    val persenalAdapter: PersonalArticleAdapter by lazy { PersonalArticleAdapter() }
    /**
     * Scoped to the activity, so the author id and edit flag are shared with other screens in the
     * same activity.
     */
    val vm: PersonalHomeViewModel by lazy {
        ViewModelProvider(
            mActivity
        ).get(PersonalHomeViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        //刷新
        mDataBind.refresh.refresh { mViewModel.getArticleDatas(vm.authorId, true, true) }.loadMore {
            mViewModel.getArticleDatas(
                vm.authorId
            )
        }
        //列表数据
        mDataBind.rvList.vertical().divider {
            setDivider(4.dp)
            color = Color.parseColor("#F2F3F4")
            orientation = DividerOrientation.VERTICAL
        }.adapter = persenalAdapter

        persenalAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_article_delete -> {
                    showDelDialog(position)
                }
            }
        }
    }

    private fun showDelDialog(position: Int) {
        val dialog = ShareBottomSheetDialog(mActivity)
        dialog.setContentView(R.layout.share_dialog_bottom_del)

        dialog.findViewById<TextView>(R.id.tv_cancle)?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.findViewById<TextView>(R.id.tv_del)?.setOnClickListener {
            dialog.dismiss()
            // The row index comes from the moment the dialog was opened, and the item is read only
            // when the user confirms.
            val info = persenalAdapter.data[position]
            delItems.add(info)
            mViewModel.delArticle(info.id)
            // The item is queued with the delete request; the success observer looks up its
            // current row, so earlier removals between tap and response do not shift it.
            delPosition = position
        }

        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        // Auto-refresh runs only on the first resume; later resumes keep the list as it is.
        if (isFirstLoad) {
            mDataBind.refresh.autoRefresh()
            isFirstLoad = false
        }
    }


    var delPosition = -1
    private val delItems = mutableListOf<Any>()

    override fun onRequestSuccess() {
        mViewModel.articleData.observe(this) { it ->
            if (vm.isEdit.value == true) {
                it.list.forEach {
                    it.isEdit = true
                }
            }
            persenalAdapter.loadListSuccess(it, mDataBind.refresh)
        }

        // Toggling edit mode flags every loaded item and redraws the whole list.
        vm.isEdit.observe(this) { state ->
            persenalAdapter.data.forEach {
                it.isEdit = state
            }

            persenalAdapter.notifyDataSetChanged()
        }

        mViewModel.delArticleData.observe(this) {
            if (delItems.isNotEmpty()) {
                val item = delItems.removeAt(0)
                // The match is by identity. If a refresh has already replaced the data, the index
                // is -1 and nothing is removed. For example, with the queue [A, B], the first
                // success removes A from whatever row it now occupies.
                delPosition = persenalAdapter.data.indexOfFirst { d -> d === item }
                if (delPosition >= 0) persenalAdapter.removeAt(delPosition)
            }

            // The success toast is shown even when the queue was empty.
            toast("删除成功")
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "/article/list" -> {
                persenalAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.refresh)
            }
            "/article/del" -> {
                // A failed delete drops the oldest queued item so that later responses still pair
                // with their own items.
                if (delItems.isNotEmpty()) delItems.removeAt(0)
                toast("删除失败")
            }
        }
    }

    override fun onLoadRetry() {
        mViewModel.getArticleDatas(vm.authorId, true, true)
    }
}
