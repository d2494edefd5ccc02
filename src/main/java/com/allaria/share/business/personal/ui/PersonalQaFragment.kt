/*
 * Shows one author's question-and-answer list in pages, with pull-to-refresh and load-more both
 * going to the fragment's own view model through getQAList. The author id and the edit-mode flag
 * come from a PersonalHomeViewModel scoped to the hosting activity. A delete goes through a
 * bottom-sheet confirm that sends the request and remembers the row index in delPosition. When
 * delQAData emits, that row is removed. Failed requests are routed by their request path.
 */
package com.allaria.share.business.personal.ui

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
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
import com.allaria.share.business.personal.adapter.PersonalQaAdapter
import com.allaria.share.business.personal.viewmodel.PersonalHomeQAViewModel
import com.allaria.share.business.personal.viewmodel.PersonalHomeViewModel
import com.allaria.share.common.ShareBaseFragment
import com.allaria.share.common.ShareBottomSheetDialog
import com.allaria.share.databinding.SharePersonalQaFragmentBinding

class PersonalQaFragment : ShareBaseFragment<PersonalHomeQAViewModel, SharePersonalQaFragmentBinding>() {
    companion object {
        /**
         * Stores pos in the arguments under EXT_POSITION; the lazy position property reads it back
         * untyped.
         */
        fun creatInstance(pos: Int): PersonalQaFragment {
            val args = Bundle()
            args.putInt(EXT_POSITION, pos)
            val fragment = PersonalQaFragment()
            fragment.arguments = args
            return fragment
        }

        const val EXT_POSITION = "position"
    }

    val position by lazy { arguments?.get(EXT_POSITION) }

    /**
     * Reading vm.authorId here means the first use of the adapter also resolves the
     * activity-scoped view model.
     */
    val persenalAdapter by lazy { PersonalQaAdapter(vm.authorId) }

    /**
     * Scoped to mActivity, so every fragment of the same activity that asks for this class gets
     * the same instance, with the same authorId and isEdit.
     */
    val vm by lazy {
        ViewModelProvider(mActivity).get(PersonalHomeViewModel::class.java)

    }

    var isFirstLoad = true

    /**
     * Index of the row whose delete was last confirmed, or -1 until one is; the delQAData observer
     * removes this index.
     */
    var delPosition = -1

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.refresh.refresh {
            //刷新
            mViewModel.getQAList(vm.authorId, true, true)
        }.loadMore {
            //加载更多
            mViewModel.getQAList(vm.authorId, false)
        }


        mDataBind.rvList.run {
            vertical()
            divider {
                setColor(Color.parseColor("#F2F3F4"))
                setDivider(4.dp)
                orientation = DividerOrientation.VERTICAL
            }
            adapter = persenalAdapter

            persenalAdapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.iv_qa_delete -> {
                        showDelDialog(position)
                    }
                }
            }
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

    }

    private fun showDelDialog(pos: Int) {
        val dialog = ShareBottomSheetDialog(mActivity)
        dialog.setContentView(R.layout.share_dialog_bottom_del)
        dialog.findViewById<TextView>(R.id.tv_cancle)?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<TextView>(R.id.tv_del)?.setOnClickListener {
            dialog.dismiss()
            // The id and questions_user of the row at pos are sent first, then pos is recorded for
            // removal on success.
            mViewModel.delQA(persenalAdapter.data[pos].id, persenalAdapter.data[pos].questions_user)
            delPosition = pos
        }
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume starts an automatic refresh; later resumes keep the rows already
        // loaded.
        if (isFirstLoad) {
            mDataBind.refresh.autoRefresh()
            isFirstLoad = false
        }
    }

    override fun onRequestSuccess() {
        mViewModel.qaData.observe(this, Observer {
            // While edit mode is on, newly loaded items are marked editable before they reach the
            // adapter, so they match the rows already shown.
            if (vm.isEdit.value == true) {
                it.list.forEach {
                    it.isEdit = true
                }
            }
            persenalAdapter.loadListSuccess(it, mDataBind.refresh)
        })
        // A toggle rewrites isEdit on every loaded item and then redraws the whole list.
        vm.isEdit.observe(this, Observer { state ->
            persenalAdapter.data.forEach {
                it.isEdit = state
            }
            persenalAdapter.notifyDataSetChanged()
        })

        mViewModel.delQAData.observe(this, Observer {
            persenalAdapter.removeAt(delPosition)
            toast("删除成功")
        })

    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // A failed delete only shows a toast, while a failed list load is passed to loadListError
        // with the status manager and refresh layout.
        when (loadStatus.requestCode) {
            "/article/del" -> {
                toast("删除失败")
            }
            "/article/list" -> {
                persenalAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.refresh)
            }
        }
    }

    /**
     * A retry repeats the same request as pull-to-refresh.
     */
    override fun onLoadRetry() {
        mViewModel.getQAList(vm.authorId, true, true)
    }
}
