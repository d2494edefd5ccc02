/*
 * Shows a confirmation form for the test items passed in as JSON, adds up their prices, and loads
 * patient and doctor details through BFRViewModel before payment. initView fills the list, shows
 * the total and starts the requests. onRequestSuccess registers observers that copy the patient
 * record into the form and into mUserInfo. The count dialog, the date dialog and the diagnosis
 * result then change that shared object directly. advisory checks mUserInfo and the loaded doctor
 * info, then either creates an order or pays one, and the pay result opens a web page with the
 * returned QR code.
 */
package com.allaria.transplant.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.luck.picture.lib.broadcast.BroadcastManager
import com.valroza.doctorv3.InstantMessenger
import com.valroza.doctorv3.activity.AddDiagnosisActivity
import com.valroza.doctorv3.activity.WebLiveActivity
import com.valroza.doctorv3.bean.DiagnoseDataBean
import com.valroza.utils.CalendarUtil
import com.valroza.utils.DateUtil
import com.valroza.utils.GsonConvertUtil
import com.valroza.utils.SpannableUtil
import com.valroza.utils.ToastUtils
import com.valroza.utils.db.DBManager
import com.valroza.utils.dialog.DateSelectDialog
import com.valroza.utils.dialog.DeleteDialog
import com.valroza.utils.dialog.SingleSelectDialog
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserInfo
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.StringUtils
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.data.response.BFRChildInfo
import com.allaria.transplant.databinding.ActivityConfirmOrderBfrBinding
import com.allaria.transplant.ui.adapter.bfr.BFRConfirmOrderAdapter
import com.allaria.transplant.ui.viewmodel.BFRViewModel

class BFRConfirmOrderActivity : BaseDbActivity<BFRViewModel, ActivityConfirmOrderBfrBinding>() {

    /**
     * 移植次数
     */
    private var huifuTypeDialog: SingleSelectDialog? = null

    /**
     * 移植日期
     */
    private var registerDateSelectDialog: DateSelectDialog? = null

    /**
     * Patient record from patientData, null until that observer fires; the dialogs and the
     * diagnosis result write into it, and advisory sends it, so the form's views are not what gets
     * submitted.
     */
    private var mUserInfo: UserInfo? = null

    /**
     * Sum of all item prices, added up once in initView; items of 120.0 and 80.5 give 200.5, shown
     * as "¥200.5", while a whole sum such as 200.0 shows as "¥200.0".
     */
    private var totalFee: Double = 0.0

    /**
     * Parsed from the "data" extra on first access, which happens in initView; the same list feeds
     * the adapter and the total.
     */
    private val mBFRChildInfos by lazy {
        GsonConvertUtil.getInstance()
            .strConvertArray(BFRChildInfo::class.java, intent.getStringExtra("data"))
    }

    /**
     * Patient id from the intent, used only to request the patient details.
     */
    private val receivedId by lazy {
        intent.getStringExtra("receivedId")
    }

    /**
     * 本次添加的诊断数据
     */
    private var oldBeans: MutableList<DiagnoseDataBean> = mutableListOf()

    /**
     * The adapter's data list is what advisory sends as "items".
     */
    private val mAdapter by lazy { BFRConfirmOrderAdapter() }

    /**
     * Read only in advisory; while it is empty, advisory creates a new order instead of paying an
     * existing one.
     */
    private var mOrderId = ""

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.click = ClickProxy()
        mDataBind.viewModel = mViewModel
        mToolbar.initBack("博富瑞检验") {
            this@BFRConfirmOrderActivity.finish()
        }
        mDataBind.rvPic.vertical().adapter = mAdapter
        mAdapter.setList(mBFRChildInfos)
        // Adds onto the field rather than a local, so running this again would double the total.
        mBFRChildInfos.forEach {
            totalFee += it.itemPrice
        }
        mDataBind.tvTotal.text = "¥$totalFee"
        mDataBind.tvPrice.text = "¥$totalFee"
        // Both results arrive later through the observers in onRequestSuccess; the doctor's name
        // is shown at once from the local database instead.
        mViewModel.getPatientDetail(receivedId)
        mViewModel.getUserInfo()
        mDataBind.idvDoctor.setRightText(DBManager.getInstance().userInfo.real_name)
    }

    override fun onRequestSuccess() {

        mViewModel.patientData.observe(this, {
            this.mUserInfo = it;
            mDataBind.idvUser.setRightText(it.real_name)
            mDataBind.idvUserSex.setRightText(it.sex)
            mDataBind.idvUserBirthday.setRightText(it.birthday)
            mDataBind.idvIdCard.setRightText(StringUtils.maskIDNumber(it.id_card))
            mDataBind.idvUserPhone.setRightText(StringUtils.maskPhoneNumber(it.phone))
            // A stored count of "0" shows as blank, but mUserInfo still keeps "0".
            mDataBind.idvNum.setRightText(if (it.operation_num == "0") "" else it.operation_num)
            mDataBind.idvDate.setRightText(it.operation_date)
            mDataBind.idvDiagnose.setRightText(it.diagnose)
        })

        // Once the order is changed, this broadcasts the success action, shows a toast, leaves the
        // screen and posts a message to the chat channel.
        mViewModel.modifyOrderData.observe(this, {
            BroadcastManager.getInstance(this).action("com.allaria.transplant.ui.fragment.SUCCESS")
                .broadcast()
            ToastUtils.showWidgetToast(this, 44)
            onBackPressed()
            InstantMessenger.get().with("ChatActivity--->")
                .postValue("DoctorFriendPresenter名片已发送")
        })

        // Opens the returned qrCode as the web page address with page type 0, then finishes so
        // going back does not return to this form.
        mViewModel.payOrderData.observe(this, {
            val pay = Intent(this@BFRConfirmOrderActivity, WebLiveActivity::class.java)
            pay.putExtra("WEB_URL", it.qrCode)
            pay.putExtra("WEB_PAGE_TYPE", 0)
            pay.putExtra("WEB_TITLE", "支付")
            startActivity(pay)
            finish()
        })
    }

    override fun onLoadRetry() {

    }

    /**
     * Every failed request only shows its error text; the form stays as it is.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        toast(loadStatus.errorMessage)
    }

    inner class ClickProxy {

        /**
         * 返回
         */
        fun back() {
            this@BFRConfirmOrderActivity.finish()
        }

        fun doctor() {
            val bundle = Bundle()
        }

        /**
         * 添加诊断
         */
        fun doctorDetail() {
            // Sends the diagnoses already picked as JSON under "datas" so the picker can show
            // them; the new choice comes back in onActivityResult under request code 999.
            Log.d("GsonConvertUtil", "000000")
            val intent =
                Intent(this@BFRConfirmOrderActivity, AddDiagnosisActivity::class.java)
            intent.putExtra(
                "datas",
                GsonConvertUtil.getInstance().beanConvertJson(oldBeans)
            )
            this@BFRConfirmOrderActivity.startActivityForResult(intent, 999)
        }

        /**
         * 立即支付
         */
        fun advisory() {
            // Checks run in the order count, date, diagnosis, and the first gap stops the submit;
            // a null mUserInfo fails the first check, so the !! uses below only run after the
            // patient has loaded.
            if (this@BFRConfirmOrderActivity.mUserInfo?.operation_num.isNullOrEmpty()) {
                toast("请选择移植次数")
                return
            }
            if (this@BFRConfirmOrderActivity.mUserInfo?.operation_date.isNullOrEmpty()) {
                toast("请选择移植日期")
                return
            }
            if (this@BFRConfirmOrderActivity.mUserInfo?.diagnose.isNullOrEmpty()) {
                toast("请选择诊断信息")
                return
            }
            // Request body: items, the edited patient record, both ids, the doctor record and the
            // total cost.
            val map = hashMapOf<String, Any>()
            map["items"] = mAdapter.data
            map["patient_info"] = mUserInfo!!
            map["doctor_id"] = DBManager.getInstance().userInfo.userId
            map["patient_id"] = this@BFRConfirmOrderActivity.mUserInfo?.id!!
            // Without the doctor info from getUserInfo, it is requested again and nothing is sent.
            val doctorInfo = mViewModel.userData.value
            if (doctorInfo == null) {
                toast("医生信息加载中，请稍后重试")
                mViewModel.getUserInfo()
                return
            }
            map["doctor_info"] = doctorInfo
            map["cost"] = totalFee;
            // Picks the call from mOrderId alone: an empty id creates an order from the map, any
            // other id pays that order and does not use the map.
            if (mOrderId.isNullOrEmpty()) {
                mViewModel.addBfrOrder(map)
            } else {
                mViewModel.payOrder(mOrderId)
            }
        }

        /**
         * 选择移植次数
         */
        fun num() {
            showYiTypeSelectDialog()
        }

        /**
         * 选择移植时间
         */
        fun delete() {
            showDateSelectDialog()
        }

        fun evaluation() {
            val pay = Bundle()
        }

        fun refundApply() {
            val intent = Bundle()
            intent.putString("order_id", mViewModel.detailData.value!!.id)
        }

    }

    private fun showQuiteSureDialog(id: String) {
        val deleteDialog = DeleteDialog(this@BFRConfirmOrderActivity)
        deleteDialog.show()
        deleteDialog.setTitleContent("确定取消此订单吗？")
        deleteDialog.setDeleteBtnText("确定")
        deleteDialog.setClickSureListener {

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 999 changes the form; a 666 result is just checked for null.
        when (requestCode) {
            666 -> {
                data ?: return
            }
            999 -> {
                //医学分析数据
                data ?: return
                val result = data.getStringExtra("result")
                if (TextUtils.isEmpty(result))
                    return
                val diagnoseDataBeans =
                    GsonConvertUtil.getInstance()
                        .strConvertArray(DiagnoseDataBean::class.java, result)
                // Replaces the earlier choice outright instead of merging with it.
                oldBeans = diagnoseDataBeans
                // Each message is added with a trailing comma to the shared builder, so messages A
                // and B build "A,B,", and dropping the last character leaves "A,B".
                oldBeans.forEach {
                    SpannableUtil.append(it.message + ",")
                }
                var spanlable = SpannableUtil.build().toString()
                // Every diagnosis is appended with a trailing comma, so the last character is
                // dropped. If the returned list is empty, the built text stays empty.
                spanlable = spanlable.dropLast(1)
                mDataBind.idvDiagnose.setRightText(spanlable)
                // Written into mUserInfo so that advisory's diagnosis check and the sent record
                // both see it.
                mUserInfo?.diagnose = spanlable
            }

        }
    }

    /**
     * 选择移植次数
     */
    private fun showYiTypeSelectDialog() {
        // A new dialog is made on each call, unlike the date dialog, which is reused.
        huifuTypeDialog = SingleSelectDialog(this@BFRConfirmOrderActivity)
        huifuTypeDialog!!.show()
        huifuTypeDialog!!.setTitleContent("选择移植次数")
        val types = mutableListOf<String>();
        // The loop over 0..5 adds i + 1, so the choices are "1" to "6".
        for (i in 0..5) {
            types.add((i + 1).toString())
        }
        huifuTypeDialog!!.setDatas(types)
        // Preselects whatever count the row shows now.
        huifuTypeDialog!!.setDetault(mDataBind.idvNum.rightTextContent)
        huifuTypeDialog!!.setClickSureListener { _, string ->
            huifuTypeDialog!!.cancel()
            // Updates the patient record as well as the view; if the patient has not loaded yet,
            // only the view changes.
            mUserInfo?.operation_num = string!!
            mDataBind.idvNum.setRightText(string)
        }
    }

    /**
     * 显示日期选择
     */
    private fun showDateSelectDialog() {
        // Created once and reused, so it keeps its listener between uses.
        if (registerDateSelectDialog == null) {
            registerDateSelectDialog = DateSelectDialog(this)
        }
        registerDateSelectDialog!!.show()
        registerDateSelectDialog!!.setDialogTitle("请选择时间")
        // The shown date is read as year-month-day text: characters 0–3 are the year, 5–6 the
        // month and 8–9 the day, with separators at positions 4 and 7.
        if (!TextUtils.isEmpty(mDataBind.idvDate.rightTextContent)) {
            val year = mDataBind.idvDate.rightTextContent!!.substring(0, 4)
            val month = mDataBind.idvDate.rightTextContent!!.substring(5, 7)
            val day = mDataBind.idvDate.rightTextContent!!.substring(8, 10)
            registerDateSelectDialog!!.setDefaultDate(
                year,
                month,
                day
            )
        }
        // A date is taken only when compareIsBig says it is not later than today; otherwise a
        // toast is shown and the dialog stays open.
        registerDateSelectDialog!!.setClickListener { yearId, monthId, daysId, datestring ->
            if (!DateUtil.compareIsBig(
                    datestring,
                    CalendarUtil.getDate()
                )
            ) {
                mDataBind.idvDate.setRightText(datestring)
                mUserInfo?.operation_date = datestring!!
                registerDateSelectDialog!!.cancel()
            } else {
                toast("移植日期不能大于当前日期")
            }
        }

    }
}
