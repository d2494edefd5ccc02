/*
 * Shows a paged question-and-answer list in a RecyclerView inside a pull-to-refresh layout, backed
 * by ShareHomeViewModel. Pull-to-refresh and retry both reload through getQAData(true, true), and
 * load-more asks for the next page with getQAData(false). The first onResume starts an automatic
 * refresh, so the first data arrives without user action. Results reach the adapter through the
 * qaData LiveData. Errors reach it only when their request code is the list endpoint.
 */
package com.allaria.share.business.home.ui

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.SimpleItemAnimator
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.business.home.adapter.ShareQAAdapter
import com.allaria.share.business.home.viewmodel.ShareHomeViewModel
import com.allaria.share.common.ShareBaseFragment
import com.allaria.share.databinding.ShareQaFragmentBinding

class ShareQaFragment : ShareBaseFragment<ShareHomeViewModel, ShareQaFragmentBinding>() {

    companion object {
        const val EXT_POSITION = "position"

        /**
         * Puts the position in the arguments bundle, so it survives fragment recreation and can be
         * read back lazily through position.
         */
        fun creatInstance(position: Int): ShareQaFragment {
            val bundle = Bundle()
            bundle.putInt(EXT_POSITION, position)
            val fragment = ShareQaFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    // 当前位置
    val position by lazy {
        // Evaluates to null when the fragment was created without arguments.
        arguments?.get(EXT_POSITION)
    }

    // 是否第一次加载
    var isFirstLoad: Boolean = true


    val qaAdapter: ShareQAAdapter by lazy { ShareQAAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.refresh
            .refresh {
                // Uses the same flags as onLoadRetry, so a pull and a retry reload the list the
                // same way.
                mViewModel.getQAData(true, true)
            }
            .loadMore {
                mViewModel.getQAData(false)
            }
        mDataBind.rvQa
            .vertical()
            .divider {
                color = Color.parseColor("#F2F3F4")
                setDivider(4.dp)
                orientation = DividerOrientation.VERTICAL
            }
            .adapter = qaAdapter
        (mDataBind.rvQa.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    override fun onResume() {
        super.onResume()
        // Lets the first resume auto-refresh, then clears the flag so that coming back to the
        // fragment keeps the list already shown.
        if (isFirstLoad) {
            mDataBind.refresh.autoRefresh()
            isFirstLoad = false
        }
    }

    override fun onRequestSuccess() {
        with(mViewModel) {
            qaData.observe(this@ShareQaFragment) {
                // Passes each emitted page together with the refresh layout, so the adapter can
                // update the list and the layout's state in one call.
                qaAdapter.loadListSuccess(it, mDataBind.refresh)
            }
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Errors with any other request code match no branch and are ignored here.
        when (loadStatus.requestCode) {
            "/userquestion/list" -> {
                qaAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.refresh)
            }
        }
    }

    override fun onLoadRetry() {
        mViewModel.getQAData(true, true)
    }
}
