/*
 * Shows the user's own evaluations as a paged list that can be filtered by rating tabs.
 * Pull-to-refresh, load-more, retry and tab clicks all call the view model's getList with the
 * current label. Results come back through listData, which fills the adapter, the score text and
 * the count shown on each tab. The label field is the shared filter: a tab click sets it before
 * requesting, so later refresh and load-more pages use the same filter.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.kingja.loadsir.core.LoadSir
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.dp2px
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.setOnclickNoRepeat
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.library.widget.lineview.GridAutofitLayoutManager
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityMyCommentBinding
import com.allaria.transplant.ui.adapter.EvaluateAdapter
import com.allaria.transplant.ui.viewmodel.MyCommentViewModel

/**
 * 我的评价
 */
class MyCommentActivity : BaseDbActivity<MyCommentViewModel, ActivityMyCommentBinding>() {
    /**
     * Built lazily on first use, which is when initView assigns it to listRecyclerView; later
     * success callbacks replace its whole list.
     */
    private val testAdapter: EvaluateAdapter by lazy { EvaluateAdapter() }
    /**
     * Current rating filter, read by every getList call here; tv_all sets it to empty and each
     * other tab sets it to that tab's rating text.
     */
    private var label = ""

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("我的评价") {
            finish()
        }
        // Refresh passes true and load-more passes false as the second argument, both with the
        // current label.
        mDataBind.listSmartRefresh.refresh {
            mViewModel.getList(label, true)
        }.loadMore {
            mViewModel.getList(label, false)
        }
        mDataBind.listRecyclerView.apply {
            vertical()
            divider {
                color = getColorExt(R.color.colorDivider)
                setDivider(1)
                startVisible = false
                includeVisible = false
                orientation = DividerOrientation.VERTICAL
                setMargin(12)
            }
            adapter = testAdapter
        }
        // The tab grid uses an auto-fit layout with a 145dp column width, so the number of columns
        // follows the screen width.
        mDataBind.radioRecyclerView.layoutManager = GridAutofitLayoutManager(
            this, dp2px(145f), GridLayoutManager.VERTICAL, false)
        //初始化多状态控制器
        setUiStatusManger(LoadSir.getDefault().register(mDataBind.listSmartRefresh) {
            // The LoadSir retry callback switches to the loading UI first, then requests page one
            // again through onLoadRetry.
            showLoadingUi()
            onLoadRetry()
        })
        // Starts the first load as soon as the views are set up.
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        // Each emission replaces the adapter contents rather than appending; an empty appraise
        // list switches to the empty UI and clears the adapter.
        mViewModel.listData.observe(this) {
            if (it.appraise.isNotEmpty()) {
                showSuccessUi()
                testAdapter.setList(it.appraise)
            } else {
                showEmptyUi()
                testAdapter.setList(null)
            }
            mDataBind.tvScore.text = if (TextUtils.isEmpty(it.praise_rate)) "" else it.praise_rate
            if (!TextUtils.isEmpty(it.appraise_count)) {
                // appraise_count is a comma-separated string whose parts fill the six tabs in
                // order; for example "10,4,3,2,1,0" gives all 10, tv_fcmy 4, tv_my 3, tv_yb 2,
                // tv_c 1 and tv_fcc 0.
                val listf = it.appraise_count.split(',')
                if (listf.isNotEmpty()) {
                    mDataBind.tvAll.text = listf[0]
                    mDataBind.tvFcmy.text = listf[1]
                    mDataBind.tvMy.text = listf[2]
                    mDataBind.tvYb.text = listf[3]
                    mDataBind.tvC.text = listf[4]
                    mDataBind.tvFcc.text = listf[5]
                }
            }
        }
    }

    /**
     * Only the "user/getAppraise" request code shows the error UI with its message; errors with
     * any other code are ignored here.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        val code = loadStatus.requestCode
        when (code) {
            "user/getAppraise" -> showErrorUi(loadStatus.errorMessage)
        }
    }

    /**
     * Keeps the base empty behaviour, then sets this screen's image and "暂无评价" text.
     */
    override fun showEmptyUi() {
        super.showEmptyUi()
        showEmptyImageRes(R.mipmap.def_family_card, "暂无评价")
    }

    /**
     * Requests the first page again with the current label, so a retry keeps the chosen filter.
     */
    override fun onLoadRetry() {
        mViewModel.getList(label, true, true)
    }

    override fun onBindViewClick() {
        setOnclickNoRepeat(
            mDataBind.tvAll,
            mDataBind.tvFcmy,
            mDataBind.tvMy,
            mDataBind.tvYb,
            mDataBind.tvC,
            mDataBind.tvFcc
        ) {
            // Each branch sets the label and checks exactly one tab, unchecking the other five, so
            // only one tab appears selected.
            when (it.id) {
                R.id.tv_all -> {
                    label = ""
                    mDataBind.tvAll.isChecked = true
                    mDataBind.tvFcmy.isChecked = false
                    mDataBind.tvMy.isChecked = false
                    mDataBind.tvYb.isChecked = false
                    mDataBind.tvC.isChecked = false
                    mDataBind.tvFcc.isChecked = false
                }
                R.id.tv_fcmy -> {
                    label = "非常满意"
                    mDataBind.tvAll.isChecked = false
                    mDataBind.tvFcmy.isChecked = true
                    mDataBind.tvMy.isChecked = false
                    mDataBind.tvYb.isChecked = false
                    mDataBind.tvC.isChecked = false
                    mDataBind.tvFcc.isChecked = false
                }
                R.id.tv_my -> {
                    label = "满意"
                    mDataBind.tvAll.isChecked = false
                    mDataBind.tvFcmy.isChecked = false
                    mDataBind.tvMy.isChecked = true
                    mDataBind.tvYb.isChecked = false
                    mDataBind.tvC.isChecked = false
                    mDataBind.tvFcc.isChecked = false
                }
                R.id.tv_yb -> {
                    label = "一般"
                    mDataBind.tvAll.isChecked = false
                    mDataBind.tvFcmy.isChecked = false
                    mDataBind.tvMy.isChecked = false
                    mDataBind.tvYb.isChecked = true
                    mDataBind.tvC.isChecked = false
                    mDataBind.tvFcc.isChecked = false
                }
                R.id.tv_c -> {
                    label = "差"
                    mDataBind.tvAll.isChecked = false
                    mDataBind.tvFcmy.isChecked = false
                    mDataBind.tvMy.isChecked = false
                    mDataBind.tvYb.isChecked = false
                    mDataBind.tvC.isChecked = true
                    mDataBind.tvFcc.isChecked = false
                }
                R.id.tv_fcc -> {
                    label = "非常差"
                    mDataBind.tvAll.isChecked = false
                    mDataBind.tvFcmy.isChecked = false
                    mDataBind.tvMy.isChecked = false
                    mDataBind.tvYb.isChecked = false
                    mDataBind.tvC.isChecked = false
                    mDataBind.tvFcc.isChecked = true
                }
            }
            // Runs after any tab click, including a click on the tab that is already selected, and
            // reloads page one with the new label.
            mViewModel.getList(label, true, true)
        }
    }
}
