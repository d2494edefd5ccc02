/*
 * Runs the checkout for one course. The cover, title, lesson count and price come from the
 * CourseInfoBean passed in the intent, and the user's balance arrives later from getUserFee
 * through feeData. The deduction and payable amount are recomputed on each switch toggle and on
 * each balance update, and the pay button sends price, payable and deduction to creatCourseOrder.
 * The order string that payOrderData delivers goes to Alipay's PayTask on a worker thread. Its
 * result status is posted back to the main looper, which then opens the result screen or shows a
 * toast.
 */
package com.allaria.share.business.course.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.bumptech.glide.Glide
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.visible
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.bean.CourseInfoBean
import com.allaria.share.business.course.viewmodel.CourseInfoViewModel
import com.allaria.share.common.PayResult
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.databinding.ShareActivityCourseCasherBinding

/**
 * The cashier of a course (from the not-bought course pages): the course and its price, the
 * health-money balance that may pay part of it, and the payment. The order is created and paid
 * through the server and Alipay; only Alipay's "9000" opens the pay result, so without a payment
 * service the course stays unpaid.
 */
class CourseCasherActivity : ShareBaseActivity<CourseInfoViewModel, ShareActivityCourseCasherBinding>() {

    companion object {
        const val EXT_COURSE = "course"

        fun actionStart(context: Context, courseInfo: CourseInfoBean) {
            // The course travels as a Serializable extra under EXT_COURSE, which courseInfo reads
            // back, so callers must pass the full bean; this screen requests only the balance and
            // the order, never the course details.
            context.startActivity(Intent(context, CourseCasherActivity::class.java).putExtra(EXT_COURSE, courseInfo))
        }
    }

    /**
     * Read once, on first access; a missing extra or one of another type makes the cast throw, so
     * the screen needs the extra that actionStart puts in.
     */
    val courseInfo: CourseInfoBean by lazy { intent.getSerializableExtra(EXT_COURSE) as CourseInfoBean }

    /** The balance that may pay part of the price. */
    var balance = 0.0

    /**
     * A price string that doesn't parse, such as an empty one, counts as 0.0, which also makes the
     * deduction and the payable amount 0.
     */
    private val price: Double get() = courseInfo.price.toDoubleOrNull() ?: 0.0

    /** The part of the price the balance pays, when the switch is on. */
    private val deduction: Double get() = if (mDataBind.switcher.isChecked) minOf(balance, price) else 0.0

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("收银台") { finish() }
        Glide.with(this).load(courseInfo.lesson_cover).into(mDataBind.ivCover)
        mDataBind.tvCourseName.text = courseInfo.lesson_title
        mDataBind.tvCourseTitle.text = courseInfo.sub_title
        mDataBind.itemCourseTime.setTitleText("课程章节")
        mDataBind.itemCourseTime.setRightText("共${courseInfo.total_lessons}讲")
        mDataBind.itemCoursePrice.setTitleText("课程价格")
        mDataBind.itemCoursePrice.setRightText("￥${courseInfo.price}")
        mDataBind.itemCourseDecution.setTitleText("健康金抵扣")
        mDataBind.itemCourseDiscount.setTitleText("优惠")
        mDataBind.itemCourseDiscount.setRightText("￥0")
        // Every toggle reruns showPrice, so the deduction row and the total follow the switch
        // state with no other bookkeeping.
        mDataBind.switcher.setOnCheckedChangeListener { _, _ -> showPrice() }
        mDataBind.tvPay.text = "立即支付"
        mDataBind.tvPay.setOnClickListener {
            // The deduction is capped at the price, so the payable amount never goes below zero:
            // with price 99.9, balance 30 and the switch on, it is 99.9 - 30.0 = 69.9; with
            // balance 120 the deduction is 99.9 and the payable amount is 0.0.
            val actual = price.toBigDecimal() - deduction.toBigDecimal()
            // The arguments go as full price, payable amount, deduction, lesson id; price and
            // deduction are Double strings, so a price of 99 is sent as "99.0".
            mViewModel.creatCourseOrder(price.toString(), actual.toPlainString(), deduction.toString(), courseInfo.lesson_id)
        }
        // Drawn once before the balance arrives; balance is still 0 then, so the deduction shows
        // 0.0 until feeData updates it.
        showPrice()
        // The result is not returned here; it reaches the feeData observer registered in
        // onRequestSuccess.
        mViewModel.getUserFee()
    }

    private fun showPrice() {
        mDataBind.itemCourseDecution.setRightText("-￥$deduction")
        mDataBind.tvPrice.text = "￥${price.toBigDecimal() - deduction.toBigDecimal()}"
    }

    override fun onRequestSuccess() {
        mViewModel.feeData.observe(this) {
            // A tree_total that doesn't parse counts as 0.0, although the raw string is still what
            // tvYue shows.
            balance = it.tree_total.toDoubleOrNull() ?: 0.0
            mDataBind.tvYue.text = "余额：${it.tree_total}"
            // The notice compares the balance with the full price; for example, balance 30 against
            // price 99 shows it, and with the switch on the 30 is still deducted.
            if (balance < price) mDataBind.tvBuzu.visible() else mDataBind.tvBuzu.gone()
            // The deduction depends on the new balance, so the price rows must be redrawn.
            showPrice()
        }
        // The server's order string is handed to Alipay unchanged.
        mViewModel.payOrderData.observe(this) { toAlipay(it) }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only order-creation failures show a toast; errors from other requests, such as the
        // balance fetch, show nothing here.
        when (loadStatus.requestCode) {
            "/order/createLessonOrder" -> "支付失败".toast()
        }
    }

    /**
     * PayTask runs on a worker thread, so this handler brings the result back to the main thread,
     * where views, toasts and navigation must run.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun toAlipay(orderInfo: String) {
        // payV2 blocks until the Alipay flow returns, so it cannot run on the main thread.
        Thread {
            val result = PayResult(PayTask(this).payV2(orderInfo, true))
            mainHandler.post {
                when {
                    // Any status other than these two, including null, falls through to the
                    // failure toast.
                    TextUtils.equals(result.resultStatus, "9000") -> {
                        CoursePayResultActivity.actionStart(this)
                        finish()
                    }
                    TextUtils.equals(result.resultStatus, "6001") -> "取消支付".toast()
                    else -> "支付失败".toast()
                }
            }
        }.start()
    }
}
