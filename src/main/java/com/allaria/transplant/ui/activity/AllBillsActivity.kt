/*
 * Lists one month of bills with pull-to-refresh, paging and a month picker. The isJIn extra picks
 * both the toolbar title and the type sent to getBillList ("2" when true, otherwise "0"). The
 * optional date extra, or the current month, becomes mDate, the month being queried. onLoadRetry
 * reloads, and loadMore fetches further results with the same type and month. Results and
 * order/bills errors reach the adapter through loadListSuccess and loadListError. Both request
 * paths dereference mDate with !!, so it must be set in initView before any request runs.
 */
package com.allaria.transplant.ui.activity

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.Observer
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.kingja.loadsir.core.LoadSir
import com.valroza.utils.ToastUtils
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.DateUtils
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityAllBillsBinding
import com.allaria.transplant.ui.adapter.HealthMoneyAdapter
import com.allaria.transplant.ui.viewmodel.HealthMoneyViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**全部账单*/
class AllBillsActivity : BaseDbActivity<HealthMoneyViewModel, ActivityAllBillsBinding>() {
    /**
     * Month being queried, shared by refresh, paging and the picker; it is non-null once initView
     * has run.
     */
    var mDate: String? = null

    private val testAdapter: HealthMoneyAdapter by lazy { HealthMoneyAdapter() }
    /**
     * Reads the intent only on first use; a missing extra gives false, meaning the plain bill list
     * with type "0".
     */
    private val mType: Boolean by lazy { intent.getBooleanExtra("isJIn", false) }
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(if (mType) "健康金明细" else "全部账单") {
            finish()
        }
        // A missing or empty extra falls back to the current month from DateUtils.
        mDate = intent.getStringExtra("date")
        if (mDate.isNullOrEmpty()) {
            mDate = DateUtils.getCurrentMonth()
        }
        // The label starts at the month held in mDate, whether it came from the intent or the fallback.
        mDataBind.tvDate.text = DateUtils.getDateMonthStr(
                runCatching { SimpleDateFormat("yyyy-MM", Locale.getDefault()).parse(mDate!!) }.getOrNull() ?: Date())
        mDataBind.click = ClickProxy()
        mDataBind.listSmartRefresh
                .refresh { onLoadRetry() }
                .loadMore {
                    // Uses the same type mapping as onLoadRetry; the only difference is false
                    // instead of true for the last getBillList argument.
                    mType.let {
                        val type = if (it) "2" else "0"
                        mViewModel.getBillList(type, mDate!!, false)
                    }
                }
        mDataBind.listRecyclerView
                .vertical()
                .divider {
                    color = getColorExt(R.color.colorDivider)
                    setDivider(1)
                    startVisible = true
                    setMargin(15)
                    includeVisible = true
                    orientation = DividerOrientation.VERTICAL
                }
                .adapter = testAdapter
        // LoadSir wraps the refresh layout, and its retry callback first shows the loading state
        // and then reloads.
        setUiStatusManger(LoadSir.getDefault().register(mDataBind.listSmartRefresh) {
            showLoadingUi()
            // 点击重试
            onLoadRetry()
        })
        onLoadRetry()
    }

    inner class ClickProxy {
        fun date() {
            TimePickerBuilder(this@AllBillsActivity) { date, v ->
                val selectedMonth = DateUtils.getDateMonth(date)
                val currentMonth = DateUtils.getCurrentMonth()

                // Both month strings have their dashes removed and are compared as integers. A
                // picked month after the current one shows a toast and leaves mDate and the label
                // unchanged; otherwise the label is updated and the list reloads.
                if (currentMonth.replace("-", "").toInt() >= selectedMonth.replace("-", "").toInt()) {
                    mDate = selectedMonth
                    mDataBind.tvDate.text = DateUtils.getDateMonthStr(date)
                    onLoadRetry()
                } else {
                    ToastUtils.showTextToast(this@AllBillsActivity, "选择的月份不能大于当前月份")
                }
            }
                    .setTimeSelectChangeListener {

                    }
                    .setType(booleanArrayOf(true, true, false, false, false, false)).isDialog(false)
                    .addOnCancelClickListener { }
                    .setItemVisibleCount(5) //若设置偶数，实际值会加1（比如设置6，则最大可见条目为7）
                    .setSubmitText("确定")
                    .setCancelText("取消")
                    .setSubCalSize(18)
                    .setTitleSize(20)
                    .setLineSpacingMultiplier(2.7f)
                    .setTitleColor(Color.BLACK)
                    .setSubmitColor(0xFF3E83F9.toInt())
                    .setCancelColor(0xFF7C7D7E.toInt())
                    .setTitleBgColor(-0x1)
                    .setBgColor(-0x1)
                    .setContentTextSize(18)
                    .isCenterLabel(false)
                    .isAlphaGradient(true)
                    .build()
                    .show()
        }
    }

    override fun onRequestSuccess() {
        // Each list emitted by billListData goes to the adapter together with the refresh layout,
        // so the adapter can update both.
        mViewModel.billListData.observe(this, Observer {
            testAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "order/bills" -> {
                // Only failures of the bill request reach the list error handling, which also uses
                // the uiStatusManger registered in initView.
                testAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.listSmartRefresh)
            }

        }

    }

    override fun onLoadRetry() {
        mType.let {
            val type = if (it) "2" else "0"
            // Called from initView, refresh, the LoadSir retry and the month picker; it passes
            // true as the last argument where loadMore passes false.
            mViewModel.getBillList(type, mDate!!, true)
        }
    }

    fun back() {
        finish()
    }
}
