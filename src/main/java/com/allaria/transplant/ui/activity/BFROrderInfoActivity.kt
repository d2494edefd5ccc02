/*
 * Shows one test order's patient details, priced items and report files, and lets the user fill in
 * the transplant count, transplant date and diagnosis before submitting. initView sets up the
 * lists and requests the order detail, and onRequestSuccess registers the observers that fill the
 * screen and keep the patient object. Dialogs and the diagnosis screen's result then edit that
 * patient object, and ClickProxy.advisory checks it before it either creates a new order or pays
 * the existing one. mUserInfo, oldBeans and totalFee are shared between the observers, the dialogs
 * and the submit step.
 */
package com.allaria.transplant.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.Observer
import com.valroza.doctorv3.activity.AddDiagnosisActivity
import com.valroza.doctorv3.activity.PDFViewActivity
import com.valroza.doctorv3.bean.DiagnoseDataBean
import com.valroza.utils.CalendarUtil
import com.valroza.utils.DateUtil
import com.valroza.utils.GsonConvertUtil
import com.valroza.utils.SpannableUtil
import com.valroza.utils.db.DBManager
import com.valroza.utils.dialog.DateSelectDialog
import com.valroza.utils.dialog.DeleteDialog
import com.valroza.utils.dialog.SingleSelectDialog
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserInfo
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.getDp
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.StringUtils
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityInfoOrderBfrBinding
import com.allaria.transplant.ui.adapter.bfr.BFRConfirmOrderAdapter
import com.allaria.transplant.ui.adapter.bfr.BFRFileAdapter
import com.allaria.transplant.ui.viewmodel.BFRViewModel

/**
 * 博富瑞订单信息
 */
class BFROrderInfoActivity : BaseDbActivity<BFRViewModel, ActivityInfoOrderBfrBinding>() {

    /**
     * Read from the "orderId" extra; it is null when the extra is absent, and that null goes
     * straight into getOrderDetail.
     */
    private val orderId: String? by lazy {
        intent.getStringExtra("orderId")
    }

    /**
     * Holds the diagnosis beans last returned under request code 999, so reopening the diagnosis
     * screen receives them again as JSON.
     */
    private var oldBeans: MutableList<DiagnoseDataBean> = java.util.ArrayList()

    private val mFileAdapter: BFRFileAdapter by lazy { BFRFileAdapter() }

    private val mAdapter: BFRConfirmOrderAdapter by lazy { BFRConfirmOrderAdapter() }

    /**
     * Built up by adding each item's itemPrice in the detail observer, then shown as the total and
     * sent as "cost".
     */
    private var totalFee: Double = 0.00

    private var huifuTypeDialog: SingleSelectDialog? = null

    private var registerDateSelectDialog: DateSelectDialog? = null

    /**
     * Set from the order detail's patient_info; the count, date and diagnosis pickers write into
     * it, and advisory submits it as "patient_info".
     */
    private var mUserInfo: UserInfo? = null

    /**
     * Empty rather than null when no id was passed, so advisory can use emptiness to choose
     * between creating and paying an order.
     */
    private val mOrderId by lazy { orderId.orEmpty() }


    inner class ClickProxy {

        fun back() {
            finish()
        }

        fun doctor() {
            val intent = Bundle()
        }

        /**
         * Sends the current oldBeans as JSON under "datas"; the reply comes back in
         * onActivityResult with request code 999.
         */
        fun doctorDetail() {
            Log.d("GsonConvertUtil", "000000")
            val intent = Intent(
                this@BFROrderInfoActivity, AddDiagnosisActivity::class.java
            )
            intent.putExtra("datas", GsonConvertUtil.getInstance()
                .beanConvertJson(oldBeans))
            startActivityForResult(intent, 999)
        }

        fun advisory() {
            // Checks run in a fixed order: count, then date, then diagnosis, and only the first
            // missing one is toasted. A null mUserInfo makes the first check fail.
            if (TextUtils.isEmpty(mUserInfo?.operation_num)) {
                toast("请选择移植次数")
            } else if (TextUtils.isEmpty(mUserInfo?.operation_date)) {
                toast("请选择移植日期")
            } else if (TextUtils.isEmpty(mUserInfo?.diagnose)) {
                toast("请选择诊断信息")
            } else {
                val map = HashMap<String, Any>()
                map["items"] = mAdapter.data
                map["patient_info"] = mUserInfo!!
                map["doctor_id"] = DBManager.getInstance().userInfo.userId
                // The double-bang throws if the patient has no id, but validation above already
                // needs a non-null mUserInfo.
                map["patient_id"] = mUserInfo?.id!!
                map["doctor_info"] = DBManager.getInstance().userInfo
                map["cost"] = totalFee
                // No order id means this is a new order built from the map; otherwise the map is
                // not used and only the existing id is paid.
                if (TextUtils.isEmpty(mOrderId)) {
                    mViewModel.addBfrOrder(map)
                } else {
                    mViewModel.payOrder(mOrderId)
                }
            }
        }

        fun num() {
            // Despite its name, num opens the transplant-count picker.
            showYiTypeSelectDialog()
        }

        fun delete() {
            // Despite its name, delete opens the transplant-date picker.
            showDateSelectDialog()
        }

        fun evaluation() {
            val intent = Bundle()
        }

        fun refundApply() {
            val intent = Bundle()
            intent.putString("order_id", mViewModel.detailData.value!!.id)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.viewModel = mViewModel
        mToolbar.initBack("博富瑞检验") {
            finish()
        }

        mDataBind.rvPic.vertical().adapter = mAdapter

        // Lays the report files out in five columns with 20dp white gaps, and no gap before the
        // first row.
        mDataBind.recyclerViewFile.apply {
            grid(5)
                .adapter = mFileAdapter
            divider {
                setColor(getColorExt(R.color.colorWhite))
                setDivider(getDp(20))
                setIncludeVisible(true)
                setStartVisible(false)
                setOrientation(DividerOrientation.GRID)
            }
        }

        // The tapped file's id is requested; the downloaded result arrives in the
        // downloadReportData observer, which opens it in PDFViewActivity.
        mFileAdapter.setOnItemClickListener { adapter, view, position ->
            mViewModel.downloadReport(mFileAdapter.data[position].id)
        }

        mViewModel.getOrderDetail(orderId)
    }

    override fun onRequestSuccess() {
        // Observers are only registered here, so screen content depends on this callback running
        // after the request from initView.
        mViewModel.detailData.observe(this, Observer {
            it.patient_info?.apply {
                mUserInfo = this
                mDataBind.idvUser.setRightText(real_name)
                mDataBind.idvUserSex.setRightText(sex)
                mDataBind.idvUserBirthday.setRightText(birthday)
                mDataBind.idvIdCard.setRightText(StringUtils.maskIDNumber(id_card))
                mDataBind.idvUserPhone.setRightText(StringUtils.maskPhoneNumber(phone))
                // A stored count of "0" is shown as blank, while mUserInfo keeps "0".
                mDataBind.idvNum.setRightText(if (operation_num == "0") "" else operation_num)
                mDataBind.idvDate.setRightText(operation_date)
                mDataBind.idvDiagnose.setRightText(diagnose)
            }
            // For example, item prices 100.0 and 50.5 add 150.5 to totalFee, and both labels then
            // show "¥150.5".
            it.items.forEach { item ->
                totalFee += item.itemPrice
            }
            mDataBind.tvTotal.text = "¥$totalFee"
            mDataBind.tvPrice.text = "¥$totalFee"
            mAdapter.setList(it.items)
            // The flag is true when the order has no report list or an empty one.
            mViewModel.haveReportStatus.set(it.report == null || it.report!!.isEmpty())
            mFileAdapter.setList(it.report)
        })

        mViewModel.downloadReportData.observe(this, Observer {
            val intent = Intent(
                this@BFROrderInfoActivity, PDFViewActivity::class.java
            )
            intent.putExtra("url", it)
            intent.putExtra("title", "博富瑞检查报告")
            startActivity(intent)
        })

    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        toast(loadStatus.errorMessage)
    }

    override fun onLoadRetry() {

    }


    private fun showQuiteSureDialog(id: String) {
        val dialog = DeleteDialog(this)
        dialog.show()
        dialog.setTitleContent("确定取消此订单吗？")
        dialog.setDeleteBtnText("确定")
        dialog.setClickSureListener(object : DeleteDialog.ClickListener {
            override fun onClick(pos: Int) {

            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 666) {
            if (data != null) {
            }
        } else if (requestCode == 999) {
            // The result is a JSON array of DiagnoseDataBean; it replaces oldBeans and becomes the
            // diagnosis text.
            if (data != null) {
                val result = data.getStringExtra("result")
                if (!TextUtils.isEmpty(result)) {
                    val detailBeans = GsonConvertUtil.getInstance()
                        .strConvertArray(DiagnoseDataBean::class.java, result)
                    oldBeans = detailBeans
                    for (i in detailBeans.indices) {
                        // Each message is added with a trailing comma, so messages "A" and "B"
                        // build "A,B,", and the substring below cuts this down to "A,B".
                        SpannableUtil.append(detailBeans[i].message + ",")
                    }
                    val s = SpannableUtil.build()
                        .toString()
                    // 去掉末尾的逗号
                    val result2 = s.substring(0, s.length - 1)
                    mDataBind.idvDiagnose.setRightText(result2)
                    // Writing it into mUserInfo is what lets the diagnosis check in advisory pass.
                    mUserInfo?.diagnose = result2
                }
            }
        }
    }

    /**
     * 展示移植次数选择
     */
    private fun showYiTypeSelectDialog() {
        // A new dialog is made each time it opens, and the listener below refers to the latest
        // one.
        huifuTypeDialog = SingleSelectDialog(this)
        huifuTypeDialog?.apply {
            show()
            setTitleContent("选择移植次数")
            val strings: MutableList<String> = java.util.ArrayList()
            // The options are the strings "1" to "6".
            for (i in 0..5) {
                strings.add("" + (i + 1))
            }
            setDatas(strings)
            // The label's current text is preselected, so a blank label (stored "0") matches none
            // of the options.
            setDetault(mDataBind.idvNum.rightTextContent)
            setClickSureListener(object : SingleSelectDialog.ClickListener {
                override fun onClick(pos: Int, msg: String) {
                    huifuTypeDialog!!.cancel()
                    mUserInfo?.operation_num = msg
                    mDataBind.idvNum.setRightText(msg)
                }
            })
        }
    }

    /**
     * 展示时间选择dialog
     */
    private fun showDateSelectDialog() {
        // The date dialog is created once and reused on every later open.
        if (registerDateSelectDialog == null) {
            registerDateSelectDialog = DateSelectDialog(this)
        }
        val finalRegisterDateSelectDialog = registerDateSelectDialog
        finalRegisterDateSelectDialog!!.apply {
            show()
            setDialogTitle("请选择时间")
            // The label text must follow a YYYY-MM-DD layout: year from characters 0 to 3, month
            // from 5 to 6, day from 8 to 9.
            if (!TextUtils.isEmpty(mDataBind.idvDate.rightTextContent)) {
                setDefaultDate(
                    mDataBind.idvDate.rightTextContent
                        .substring(0, 4),
                    mDataBind.idvDate.rightTextContent
                        .substring(5, 7),
                    mDataBind.idvDate.rightTextContent
                        .substring(8, 10)
                )
            }
        }
        // Set after each show, so the newest listener replaces the earlier one on the reused
        // dialog.
        registerDateSelectDialog!!.setClickListener(object : DateSelectDialog.ClickListener {
            override fun onClick(year: String, month: String, day: String, date: String) {
                // The date is accepted only when DateUtil.compareIsBig says it is not bigger than
                // CalendarUtil.getDate(); otherwise a toast appears and the dialog stays open.
                if (!DateUtil.compareIsBig(date, CalendarUtil.getDate())) {
                    mDataBind.idvDate.setRightText(date)
                    mUserInfo?.operation_date = date
                    registerDateSelectDialog!!.cancel()
                } else {
                    toast("移植日期不能大于当前日期")
                }
            }
        })
    }
}
