/*
 * Shows a monthly bill list and the user's balance, with a month picker that changes which month
 * the list loads. mDate holds the selected month and is passed to every bill request, while
 * onResume calls onLoadRetry to reload both the list and the balance. LiveData observers push the
 * results into the adapter and the balance views, and onRequestError routes failures by request
 * code. The ClickProxy methods are bound to the layout and either open other screens with Bundle
 * extras or reopen the picker.
 */
package com.allaria.transplant.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadSir
import com.valroza.utils.ToastUtils
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ext.visible
import com.allaria.library.common.util.DateUtils
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityHealthMoneyBinding
import com.allaria.transplant.ui.adapter.HealthMoneyAdapter
import com.allaria.transplant.ui.viewmodel.HealthMoneyViewModel
import java.util.Date

class HealthMoneyActivity : BaseDbActivity<HealthMoneyViewModel, ActivityHealthMoneyBinding>() {

    /**
     * The adapter is shared by the success and error handlers and the month picker, and it shows
     * its own empty layout when a loaded list has no rows.
     */
    private val testAdapter: HealthMoneyAdapter by lazy { HealthMoneyAdapter() }
    /**
     * Every request unwraps this with !!, so it must never become null; after its initial value it
     * is only reassigned from DateUtils.getDateMonth in the picker.
     */
    private var mDate: String? = DateUtils.getCurrentMonth()

    /**
     * 描述：初始化布局
     */
    override fun initView(savedInstanceState: Bundle?) {
        // The retry callback registered on the refresh layout shows the loading UI, then reloads
        // with the same arguments as pull-to-refresh.
        setUiStatusManger(
            LoadSir.getDefault()
                .register(mDataBind.listSmartRefresh) {
                    showLoadingUi()
                    mViewModel.getBillList("1", mDate!!, true)
                }
        )
        mDataBind.click = ClickProxy()
        // Refresh and load-more differ only in the third argument, true versus false.
        mDataBind.listSmartRefresh.refresh {
            mViewModel.getBillList("1", mDate!!, true)
        }.loadMore {
            mViewModel.getBillList("1", mDate!!, false)
        }
        mDataBind.listRecyclerView.vertical().divider {
            setColor(getColorExt(R.color.colorDivider))
            setDivider(1)
            startVisible = true
            setMargin(15)
            includeVisible = true
            setOrientation(DividerOrientation.VERTICAL)
        }.setAdapter(testAdapter)
        // The view is inflated against the RecyclerView for its layout params, but attachToRoot is
        // false so that the adapter decides when to show it.
        val view = LayoutInflater.from(this).inflate(R.layout.layout_empty_health, mDataBind.listRecyclerView, false)
        testAdapter.setEmptyView(view)
        // The label starts at the current month, matching mDate's initial value.
        mDataBind.tvDate.text = DateUtils.getDateMonthStr(Date())
    }

    override fun onResume() {
        super.onResume()
        // The data is reloaded on every resume, including the first start and any return from the
        // screens opened by ClickProxy.
        onLoadRetry()
    }

    /**
     * 订阅UI
     */
    override fun onRequestSuccess() {
        mViewModel.billListData.observe(this, Observer {
            // loadListSuccess receives the refresh layout, so it can end the refresh or load-more
            // state it started.
            testAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
        })
        mViewModel.listData.observe(this, Observer {
            mDataBind.tvBalance.text = it.rmb
            mDataBind.tvBalanceYa.text = "总树芽" + it.fee
            if (it.rmb.toDouble() > 1) {
                mDataBind.btnWithdraw.visible()
            } else {
                mDataBind.btnWithdraw.gone()
            }
        })

    }


    /**
     * 描述：请求失败的回调
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Bill-list errors stay inside the list, balance errors replace the page with the error
        // UI, and any other request code is ignored.
        when (loadStatus.requestCode) {
            "order/bills" -> {
                testAdapter.loadListError(loadStatus, getUiStatusManger(), mDataBind.listSmartRefresh)
            }
            "order/getUserFee" -> showErrorUi(loadStatus.errorMessage)
        }
    }

    override fun initImmersionBar() {
        // titleBar keeps the layout's own toolbar clear of the status bar, with light status-bar
        // text and dark navigation icons.
        ImmersionBar.with(this).titleBar(mDataBind.toolbar).navigationBarColor(R.color.colorWhite)
            .statusBarDarkFont(false).navigationBarDarkIcon(true)
            .init()
    }

    override fun showToolBar(): Boolean {
        // This returns false because the screen draws its own toolbar from the layout instead of
        // the base one.
        return false
    }

    /**
     * 描述：加载重试
     */
    override fun onLoadRetry() {
        // This call passes an extra true that refresh and load-more omit, and it also fetches the
        // balance.
        mViewModel.getBillList("1", mDate!!, true, true)
        mViewModel.getList(true, "1", true)
    }


    inner class ClickProxy {
        /**
         * 查看全部
         */
        fun all() {
            val bundle = Bundle()
            // MemberActivity receives the selected month under the key "date".
            bundle.putString("date", mDate)
            toStartActivity(MemberActivity::class.java, bundle)
        }

        /**
         * 提现
         */
        fun withdraw() {
            toStartActivity(BindAlipayActivity::class.java)
        }

        /**
         * 返回
         */
        fun back() {
            finish()
        }

        /**
         * 说明
         */
        fun showDesc() {
            val bundle = Bundle()
            bundle.putString("title", "收入说明")
            // HealthMoneyDescActivity unwraps "title" and "content" with !!, so both keys must be
            // set here.
            bundle.putString("content", getString(R.string.health_money_desc))
            toStartActivity(HealthMoneyDescActivity::class.java, bundle)
        }

        /**
         * 日期
         */
        fun date() {
            //时间选择器
            val pvTime =
                TimePickerBuilder(this@HealthMoneyActivity, OnTimeSelectListener { date, v ->
                    //选中事件回调
                    //所选月份不能晚于当前月份
                    val currentMonth = DateUtils.getCurrentMonth().replace("-", "")
                    // Dashes are stripped so both month strings parse with toInt and compare as
                    // numbers, and the current month itself passes because the check uses >=.
                    val selectDateMonth = DateUtils.getDateMonth(date).replace("-", "")

                    if (currentMonth.toInt() >= selectDateMonth.toInt()) {
                        // The list is cleared first so the previous month's rows are not shown
                        // while the new month loads.
                        testAdapter.setList(null)
                        mDate = DateUtils.getDateMonth(date)
                        mDataBind.tvDate.text = DateUtils.getDateMonthStr(date)
                        mViewModel.getBillList("1", mDate!!, true, true)
                    } else {
                        ToastUtils.showTextToast(this@HealthMoneyActivity, "选择的月份不能大于当前月份")
                    }
                })
                    .setTimeSelectChangeListener(
                        OnTimeSelectChangeListener {
                        })
                    .setType(booleanArrayOf(true, true, false, false, false, false))
                    .isDialog(false)
                    .addOnCancelClickListener {

                    }
                    .setItemVisibleCount(5)
                    .setSubmitText("确定")
                    .setCancelText("取消")
                    .setSubCalSize(18) //确定和取消文字大小
                    .setTitleSize(20) //标题文字大小
                    .setLineSpacingMultiplier(2.7f)
                    .setTitleColor(Color.BLACK) //标题文字颜色
                    .setSubmitColor(-0xc17c07) //确定按钮文字颜色
                    .setCancelColor(-0x838282) //取消按钮文字颜色
                    .setTitleBgColor(Color.WHITE) //标题背景颜色
                    .setBgColor(Color.WHITE) //滚轮背景颜色
                    .setContentTextSize(18) //滚轮文字大小
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .isAlphaGradient(true)
                    .build()


            // A new picker is built on every tap.
            pvTime.show()
        }
    }


}
