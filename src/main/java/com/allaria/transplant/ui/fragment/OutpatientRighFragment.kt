/*
 * Shows an editable list of outpatient work rows and saves the whole list back. Each row has
 * morning and afternoon flags and a place. initView sets up the list, starts loading it and
 * handles taps inside rows, which change the row object in place and redraw it. The save button
 * turns all adapter rows into a JSON request. Observers added in onRequestSuccess fill the adapter
 * from listData and confirm a save with a toast, and onRequestError reports only failed saves.
 */
package com.allaria.transplant.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Observer
import com.valroza.doctorv3.widget.InputMsgDialog
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.setOnclickNoRepeat
import com.allaria.library.common.ext.toJsonStr
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.data.request.UpdateOutPatientWorkRequest
import com.allaria.transplant.data.response.OutPatientWorkBeanData
import com.allaria.transplant.databinding.FragmentOutPatientRightBinding
import com.allaria.transplant.ui.adapter.OutPatientRightAdapter
import com.allaria.transplant.ui.viewmodel.OutPatientViewModel
import com.allaria.library.common.util.decoration.DividerOrientation

class OutpatientRighFragment : BaseDbFragment<OutPatientViewModel, FragmentOutPatientRightBinding>() {

    /**
     * The one adapter whose rows both the tap handlers edit and the save button sends, so its data
     * is the only copy of unsaved changes.
     */
    private val mAdapter by lazy { OutPatientRightAdapter() }



    fun getInstance(): OutpatientRighFragment {
        return OutpatientRighFragment()
    }

    override fun initView(savedInstanceState: Bundle?) {

        mDataBind.listRecyclerView.apply {
            //垂直布局
            vertical()
            divider {
                setColor(android.graphics.Color.parseColor("#666666"))
                setDivider(1)
                orientation = DividerOrientation.VERTICAL
            }
            adapter = mAdapter
        }



        // Each handler edits the item object in place and then passes it back through setData to
        // redraw that row; the cast throws if the adapter holds any other type.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItem(position) as OutPatientWorkBeanData
            when (view.id) {

                // Flags are the strings "0" and "1", and any value other than "0" counts as on and
                // is switched to "0". Example: morning "1" with afternoon "1" becomes morning "0",
                // and the place is kept.
                R.id.checkbox_morning -> {
                    // Checking a half-day on takes the hospital from the cached login as the
                    // place, and unchecking clears the place unless the other half-day is still on. A null cache or hospital makes
                    // toString() store the text "null", not an empty string.
                    item.morning = if (item.morning.equals("0")) {
                        item.place = UserController.getInstance()?.loginResultCache?.hospital.toString()
                        "1"
                    } else {
                        if (!item.afternoon.equals("1")) item.place = ""
                        "0"
                    }

                    mAdapter.setData(position, item)
                }

                R.id.checkbox_afternoon -> {
                    // The afternoon toggle also writes the shared place field, so toggling one
                    // half-day can overwrite any place set through the other half-day or through the
                    // address dialog.
                    item.afternoon = if (item.afternoon.equals("0")) {
                        item.place = UserController.getInstance()?.loginResultCache?.hospital.toString()
                        "1"
                    } else {
                        if (!item.morning.equals("1")) item.place = ""
                        "0"
                    }
                    mAdapter.setData(position, item)
                }

                R.id.tv_patient_address -> {
                    val dialog = InputMsgDialog(activity)
                    dialog.show()
                    dialog.initHintData("请填写出诊地点")
                    // A null or empty place opens the dialog with an empty field. Confirming
                    // closes the dialog and stores the input as the new place, even when it is
                    // empty, and a later half-day toggle may replace it.
                    dialog.initInputData(if (TextUtils.isEmpty(item.place)) "" else item.place)
                    dialog.setCancelText(getString(R.string.cancel))
                    dialog.setClickAgreeListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            dialog.cancel()

                            item.place = dialog.getInputContent()
                            mAdapter.setData(position, item)
                        }
                    })
                }
            }
        }

        // The loaded rows reach the adapter through the listData observer; LiveData gives its
        // latest value to an observer registered later.
        mViewModel.getOutPatientWorkList(true)

        // Returning true marks each event that reaches this listener as consumed, so the list's
        // own onTouchEvent does not run for those events.
        mDataBind.listRecyclerView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                return true
            }
        })
    }

    override fun onBindViewClick() {
        setOnclickNoRepeat(mDataBind.tvSaveOutpatient) {
            when (it.id) {
                R.id.tv_save_outpatient -> {
                    //修改表格
                    val string = UpdateOutPatientWorkRequest(mAdapter.data as MutableList<OutPatientWorkBeanData>).toJsonStr()
                    mViewModel.addOutPatientWork(false,string)
                }
            }
        }
    }

    override fun lazyLoadData() {
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        mViewModel.listData.observe(this, Observer {
            // it.list!! throws if the response carries a null list; setNewInstance replaces the
            // adapter's rows, dropping any unsaved edits.
            Log.i("OutpatientLog","查询成功出诊" + it.list!!.size)
            mAdapter.setNewInstance(it.list)

        })
        mViewModel.data.observe(this, Observer {
            toast("更新成功")
        })


    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "outpatient/list" -> {
            }

            "outpatient/add" -> {
                toast("更新出诊失败")
            }
        }
    }

}
