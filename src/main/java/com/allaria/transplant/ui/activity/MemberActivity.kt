/*
 * Shows one month of member bills as a paged list, with total, month, quarter, half-year and year
 * figures above it. initView takes the month from the "date" extra, or the current month when it
 * is missing, wires refresh, load-more and LoadSir retry, then starts the first load through
 * onLoadRetry. onRequestSuccess observes memberListData to fill the adapter and the figures, and
 * onRequestError sends "order/bills" failures to the list error handling. The "isJIn" extra picks
 * request type "2" when true and "0" otherwise for every request. The date picker replaces mDate
 * only with a month no later than the current one, then reloads.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.kingja.loadsir.core.LoadSir
import com.valroza.utils.ToastUtils
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.DateUtils
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityMenberBinding
import com.allaria.transplant.ui.adapter.HealthMoneyAdapter
import com.allaria.transplant.ui.viewmodel.HealthMoneyViewModel
import java.text.SimpleDateFormat
import java.util.Date

class MemberActivity : BaseDbActivity<HealthMoneyViewModel, ActivityMenberBinding>() {


    /**
     * Holds the month as "yyyy-MM". It is set in initView, and every request reads it with !!, so
     * no request may run before initView.
     */
    var mDate: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("") { finish() }
        mDate = intent.getStringExtra("date")
        if (mDate.isNullOrEmpty())
            mDate = DateUtils.getCurrentMonth()
        // mDate must match "yyyy-MM" here, or SimpleDateFormat.parse throws a ParseException.
        mDataBind.tvDate.text = DateUtils.getDateMonthStr(SimpleDateFormat("yyyy-MM").parse(mDate))
        mDataBind.click = ClickProxy()
        // Pull-to-refresh goes through onLoadRetry and reloads the first page; load-more asks the
        // next page. Both request the currently selected month.
        mDataBind.listSmartRefresh.refresh { onLoadRetry() }.loadMore { mViewModel.getMemberBillList(if (mType) "2" else "0", mDate!!, false) }
        mDataBind.listRecyclerView.vertical().divider {
            setColor(getColorExt(R.color.colorDivider))
            setDivider(1)
            startVisible = true
            setMargin(15)
            includeVisible = true
            orientation = DividerOrientation.VERTICAL
        }.setAdapter(mAdapter)
        val empty = LayoutInflater.from(this).inflate(
            R.layout.layout_empty_health, mDataBind.listRecyclerView, false
        )
        mAdapter.setEmptyView(empty)
        // The LoadSir retry callback shows the loading UI, then reloads the first page.
        uiStatusManger = LoadSir.getDefault().register(mDataBind.listSmartRefresh) {
            showLoadingUi()
            onLoadRetry()
        }
        // Runs last, so the adapter, empty view and status manager already exist when results
        // arrive.
        onLoadRetry()
    }

    /**
     * This is read lazily on first use; an absent extra defaults to false, which maps to type "0".
     */
    private val mType: Boolean by lazy {
        intent.getBooleanExtra("isJIn", false)
    }

    private val mAdapter: HealthMoneyAdapter by lazy { HealthMoneyAdapter() }

    override fun onRequestSuccess() {
        // One observer handles both refresh and load-more results; the five figures are copied as
        // text from the response fields.
        mViewModel.memberListData.observe(this) {
            mAdapter.loadListSuccess(it.page, mDataBind.listSmartRefresh)
            mDataBind.tvTotal.text = it.total
            mDataBind.tvYue.text = it.month
            mDataBind.tvJd.text = it.quarter
            mDataBind.tvBn.text = it.half_year
            mDataBind.tvYn.text = it.year
        }
    }


    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only the "order/bills" request code is handled, so failures of any other request leave
        // this screen unchanged.
        when (loadStatus.requestCode) {
            "order/bills" -> {
                mAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.listSmartRefresh)
            }
        }
    }


    override fun onLoadRetry() {
        // The true flag marks a first-page load, unlike the false flag passed by load-more.
        val type = if (mType) "2" else "0"
        mViewModel.getMemberBillList(type, mDate!!, true)
    }

    fun back() {
        finish()
    }

    inner class ClickProxy {
        fun date() {
            TimePickerBuilder(this@MemberActivity, object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date?, v: View?) {
                    // mDate is only updated once the picked month passes the check below.
                    val picked = DateUtils.getDateMonth(date)
                    val currentMonth = DateUtils.getCurrentMonth()
                    // Removing the dashes turns both months into yyyyMM integers, where the year
                    // outweighs the month, so 202312 compares below 202401.
                    val s0 = currentMonth.replace("-", "")
                    // The !! throws if getDateMonth returns null for the picked date.
                    val s1 = picked!!.replace("-", "")
                    // the chosen month must not be later than the current month
                    if (s0.toInt() >= s1.toInt()) {
                        mDate = picked
                        mDataBind.tvDate.text = DateUtils.getDateMonthStr(date)
                        onLoadRetry()
                    } else ToastUtils.showTextToast(this@MemberActivity, "选择的月份不能大于当前月份")
                }
            })
                .setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
                    override fun onTimeSelectChanged(date: Date?) {
                    }
                })
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .isDialog(false)
                .addOnCancelClickListener { }
                .setItemVisibleCount(5)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier(2.7f)
                .setTitleColor(-16777216)
                .setSubmitColor(-12680199)
                .setCancelColor(-8618626)
                .setTitleBgColor(-1)
                .setBgColor(-1)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .isAlphaGradient(true)
                .build()
                .show()
        }
    }
}
