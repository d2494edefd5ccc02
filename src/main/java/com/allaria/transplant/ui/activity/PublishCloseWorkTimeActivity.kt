/*
 * Lets the user create, or in edit mode change, a list of clinic-closure periods with a closure
 * reason, and sends them through OutPatientViewModel. initView sets up the request entity and,
 * when "from" is 1, copies the passed closure into the shared row `bean`; initAdapter then puts
 * that row into `data`. The start and end picker dialogs write into `data[pos]`. confirmPub fills
 * empty stop fields, asks for confirmation and sends the entity as JSON; the observers in
 * onRequestSuccess close the screen after an add or delete result.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.hjq.toast.ToastUtils
import com.kongzue.dialog.util.DialogSettings
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.getDp
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.toJsonStr
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.DateUtils
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.common.USER_ID
import com.allaria.transplant.R
import com.allaria.transplant.data.request.AddOutPatientCloseData
import com.allaria.transplant.data.request.AddOutPatientCloseEntity
import com.allaria.transplant.data.response.OutPatientCloseData
import com.allaria.transplant.databinding.ActivityPublishOutpatientBinding
import com.allaria.transplant.ui.adapter.CreateOutPatientAdapter
import com.allaria.transplant.ui.dialog.OutPatientConfirmCreateDialog
import com.allaria.transplant.ui.dialog.OutPatientDeleteDialog
import com.allaria.transplant.ui.dialog.TimePickerDialog
import com.allaria.transplant.ui.viewmodel.OutPatientViewModel

class PublishCloseWorkTimeActivity :
    BaseDbActivity<OutPatientViewModel, ActivityPublishOutpatientBinding>() {
    /**
     * Assigned only when "from" is 1, which is also the only mode in which the delete button is
     * visible.
     */
    lateinit var item: OutPatientCloseData
    lateinit var dialogStart: TimePickerDialog
    lateinit var dialogEnd: TimePickerDialog
    /**
     * Value 1 means an existing closure is being edited; any other value starts an empty form.
     */
    var from = 0
    /**
     * Rows shown by the adapter; the picker callbacks index into this list with `pos`.
     */
    val data: MutableList<AddOutPatientCloseData> = ArrayList()
    /**
     * Index of the row whose start or end picker was opened last, set just before the picker is
     * shown.
     */
    var pos = 0
    /**
     * Set to 1 when a start picker is opened, in edit mode, or after a row is deleted, and reset
     * to 0 when a row is added; adding rows and publishing both check it.
     */
    var typeLeft = 0
    var typeRight = 0
    /**
     * Reason code "1" to "4", matching the four radio buttons in initLitener.
     */
    var close_reason = "1"
    /**
     * Request body: user_id and close_reason are set in initView, id is set in edit mode, and data
     * is set from the adapter's timeList before sending.
     */
    var addOutPatientCloseEntity = AddOutPatientCloseEntity()
    /**
     * The row added last; the first one is pre-filled from `item` in edit mode before initAdapter
     * adds it.
     */
    var bean = AddOutPatientCloseData()
    private val mAdapter: CreateOutPatientAdapter by lazy {
        CreateOutPatientAdapter(
            this
        )
    }

    /**
     * Bound to the layout through setClick, so its methods are the layout's click targets; save
     * has no body.
     */
    inner class ClickProxy {
        fun save() {}
        fun back() {
            finish()
        }

        /**
         * On confirm, deletes the closure by item.id and ignores the dialog's time and position
         * arguments; the result goes to the delResult observer or to onRequestError.
         */
        fun delete() {
            val dialog = OutPatientDeleteDialog(
                this@PublishCloseWorkTimeActivity,
                R.style.BottomDialog
            )
            dialog.show()

            dialog.setClickItemListener(object : OutPatientDeleteDialog.OnClickItemListener {
                override fun onClickItemListener(time: String, pos: Int) {
                    mViewModel.delOutPatientClose(
                        false, item.id
                    )
                    dialog.dismiss()
                }
            })
        }

    }


    /**
     * Order matters: the entity gets its user and reason and the radio listener is registered
     * before edit data is applied, and initAdapter runs last so `bean` already holds the edit
     * values.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("发布停诊") {
            doMyOut()
        }.setMenuTitle("发布")
        mToolbar.setOnMenuClickListener {
            confirmPub()
        }
        mDataBind.setClick(ClickProxy())
        addOutPatientCloseEntity.user_id = USER_ID
        addOutPatientCloseEntity.close_reason = close_reason
        initLitener()
        dialogStart = TimePickerDialog(this, R.style.BottomDialog)
        dialogEnd = TimePickerDialog(this, R.style.BottomDialog)
        val extras = intent.extras
        // With no extras the `!!` throws; when the extras lack "from", getInt returns 0 and the
        // form opens empty.
        from = extras?.getInt("from")!!
        if (from == 1) {
            item = extras?.getSerializable("object") as OutPatientCloseData
            mDataBind.tvDelete.visibility = View.VISIBLE
            bean.start_date = item.start_date
            bean.start_type = item.start_type
            bean.stop_date = item.stop_date
            bean.stop_type = item.stop_type
            bean.id = item.id
            addOutPatientCloseEntity.close_reason = item.close_reason
            addOutPatientCloseEntity.id = item.id
            // An empty or null reason from the item falls back to "1", so one of the four buttons
            // is always checked.
            close_reason = item.close_reason
            typeLeft = 1
            if (close_reason.isNullOrEmpty()) {
                close_reason = "1"
            }
            // Checking a button fires the group listener registered by initLitener, which writes
            // the code back into the entity; for example, an item reason of "" gets "1", and the
            // entity's reason becomes "1" too.
            if (close_reason == "1") {
                mDataBind.rbtnReasonGoaway.isChecked = true
            } else if (item.close_reason == "2") {
                mDataBind.rbtnReasonHoliday.isChecked = true
            } else if (item.close_reason == "3") {
                mDataBind.rbtnReasonTemporary.isChecked = true
            } else {
                mDataBind.rbtnReasonOther.isChecked = true
            }

        } else {
            mDataBind.tvDelete.visibility = View.GONE
        }
        initAdapter()

    }

    /**
     * Calls the default back handling and then doMyOut.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        doMyOut()
    }

    //入参 出诊时间 开始 结束 type 上午 0 下午 1
    override fun onRequestSuccess() {
        //发布成功
        mViewModel.addCloseResult.observe(this) {
            // Runs each time addCloseResult emits: shows the success toast and closes the screen.
            toast("发布成功")
            Log.i("dawei", "发布成功")
            doMyOut()
        }

        // Runs each time delResult emits: shows the deletion toast and closes the screen.
        mViewModel.delResult.observe(this) {
            Log.i("dawei", "删除成功")
            toast("删除成功")
            finish()
        }
    }

    /**
     * Only a failed add shows a toast; a failed delete is only logged, and other request codes are
     * ignored.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "outpatient/addClose" -> {
                toast("发布失败")
                Log.i("dawei", "发布失败")
            }
            "outpatient/delClosed" -> {
                Log.i("dawei", "删除失败")
            }
        }

    }

    fun initAdapter() {
        mDataBind.listRecyclerView.apply {
            vertical()
            divider {
                setColor(getColorExt(R.color.white))
                setDivider(getDp(10)) //尺寸
                setStartVisible(true)//第一个item显示分割线
                setIncludeVisible(true) //添加StaggeredGrid布局下的左右边缘的分割线
                setOrientation(DividerOrientation.GRID) //布局方向
            }
            adapter = mAdapter

        }
        // The list starts with exactly one row, the shared `bean`.
        data.add(bean)
        mAdapter.upData(data)
        mAdapter.setOnItemClickListener(object : CreateOutPatientAdapter.OnClickItemListener {
            override fun onClickItemListener(dataBeans: AddOutPatientCloseData, position: Int) {
                // Removes the row by object equality and redraws the list.
                if (data.isEmpty()) return
                data.remove(dataBeans)
                mAdapter.notifyDataSetChanged()


            }

            override fun onClickAddTimeListener() {
                // A new row can be added only once the current row's start picker has been opened;
                // both flags are then reset for the new row.
                if (typeLeft == 1) {
                    bean = AddOutPatientCloseData()
                    data.add(bean)
                    mAdapter.upData(data)
                    typeRight = 0
                    typeLeft = 0
                } else {
                    toast("请先完成当前时间选择")
                }
            }

            override fun onClickDeleteListener(position: Int) {
                // Removes the row from the adapter's timeList, copies that list into the entity,
                // and sets typeLeft to 1 so adding and publishing are not blocked.
                mAdapter.timeList.removeAt(position)
                mAdapter.notifyDataSetChanged()
                addOutPatientCloseEntity.data = mAdapter.timeList
                typeLeft = 1
            }

            override fun onClickAddEndTimeListener(position: Int) {
                typeRight = 1
                pos = position
                showPickerViewEnd("请选择结束时间")
            }

            override fun onClickAddSartTimeListener(position: Int) {
                typeLeft = 1
                pos = position
                showPickerViewStart("请选择开始时间")
            }

        })
    }

    /**
     * Maps each radio button to its reason code and copies the code into the entity.
     */
    fun initLitener() {
        mDataBind.radiogroupReason.setOnCheckedChangeListener { group, i ->
            if (R.id.rbtn_reason_goaway == i) {
                close_reason = "1"
            } else if (R.id.rbtn_reason_holiday == i) {
                close_reason = "2"
            } else if (R.id.rbtn_reason_temporary == i) {
                close_reason = "3"
            } else if (R.id.rbtn_reason_other == i) {
                close_reason = "4"
            }
            addOutPatientCloseEntity.close_reason = close_reason
        }
    }

    /**
     * Returns true when a check stops publishing with a toast, and false once the confirmation
     * dialog is shown.
     */
    private fun confirmPub(): Boolean {
        addOutPatientCloseEntity.data = mAdapter.timeList
        if (addOutPatientCloseEntity.data == null || addOutPatientCloseEntity.data.isEmpty()) {
            toast("请选先添加停诊时间")
            return true
        }
        if (typeLeft == 0) {
            toast("请选择开始时间")
            return true
        }

        // A row with no end takes its start, so it covers a single half-day; for example, start
        // date D with type "1" becomes stop date D with type "1".
        for (data in addOutPatientCloseEntity.data) {
            if (TextUtils.isEmpty(data.stop_date)) {
                data.stop_date = data.start_date
            }
            if (TextUtils.isEmpty(data.stop_type)) {
                data.stop_type = data.start_type
            }
        }
        // The dialog receives the entity so it can show what will be sent.
        val dialog = OutPatientConfirmCreateDialog(
            this@PublishCloseWorkTimeActivity,
            DialogSettings.systemDialogStyle, addOutPatientCloseEntity
        )

        dialog.show()

        dialog.setClickItemListener(object : OutPatientConfirmCreateDialog.OnClickItemListener {
            override fun onClickItemListener(time: String, pos: Int) {
                // The flags and rows are checked again when the user confirms, and a failing check
                // just closes the dialog.
                if (typeLeft != 1) {
                    ToastUtils.show("请选先完成添加停诊时间")
                    dialog.dismiss()
                    return
                }
                if (mAdapter.timeList.isEmpty()) {
                    ToastUtils.show("请选择结束时间")
                    dialog.dismiss()
                    return
                }
                // The entity is sent as a JSON string; the result arrives in addCloseResult or in
                // onRequestError under "outpatient/addClose".
                val str = addOutPatientCloseEntity.toJsonStr()
                Log.i("RxHttp", str)
                mViewModel.addOutPatientClose(
                    false, str
                )
                dialog.dismiss()
            }
        })
        return false
    }

    /**
     * Registers a new listener on each show, so only the latest one handles the pick; "上午" sets
     * start_type "0", and any other label, null included, sets "1".
     */
    private fun showPickerViewStart(title: String) {
        // 弹出时间选择器
        dialogStart.show(title)
        dialogStart.setClickItemListener(object : TimePickerDialog.OnClickItemListener {
            override fun onClickItemListener(time: String, pm: String?) {
                Log.i("dawei", "time==" + time + "pm==" + pm)
                val get = data.get(pos)
                if (pm.equals("上午")) {
                    get.start_type = "0"
                } else {
                    get.start_type = "1"
                }
                get.start_date = time
                mAdapter.upData(data)
                dialogStart.dismiss()
            }
        })
    }

    /**
     * The half-day label is mapped in the same way as in the start picker, and the two checks
     * below must pass before anything is stored.
     */
    private fun showPickerViewEnd(title: String) {
        // 弹出时间选择器
        dialogEnd.show(title)
        dialogEnd.setClickItemListener(object : TimePickerDialog.OnClickItemListener {
            override fun onClickItemListener(time: String, pm: String?) {
                Log.i("dawei", "time==" + time + "pm==" + pm)

                var get = data.get(pos)
                var stopType: String
                if (pm.equals("上午")) {
                    stopType = "0"
                } else {
                    stopType = "1"
                }
                // Rejects an end equal to the start, meaning the same date and the same half-day.
                // The stop fields are not yet written to the row at this point, and the picker
                // stays open so another choice can be made.
                if (get.start_date == time && TextUtils.equals(stopType, get.start_type)) {
                    toast("结束时间应不能等于开始时间")
                    return
                }
                // Rejects an end that comes before the start date. As above, the row keeps its
                // previous stop values, and the adapter is not refreshed.
                if (DateUtils.compareIsBig(get.start_date, time)) {
                    toast("开始时间不能大于结束时间")
                    return
                }
                // The stop fields are written and the picker closes only once both checks pass.
                get.stop_type = stopType
                get.stop_date = time
                mAdapter.upData(data)
                dialogEnd.dismiss()

            }
        })
    }


    /**
     * Closes the screen; toolbar back, system back and a successful add all finish the screen
     * through this method.
     */
    fun doMyOut() {
        finish()
    }

}
