/*
 * A dialog asks the user to confirm a new outpatient closure. When it is built with an
 * AddOutPatientCloseEntity, it shows the period from the entity's first data item and a readable
 * closure reason. onCreate sizes the window to its content, clears the window background, and then
 * runs initView before initListener. Cancel only dismisses. Confirm hands off to
 * OnClickItemListener and leaves the dialog open, so the caller decides when it closes.
 * setClickItemListener must be called first, because the confirm handler dereferences the listener
 * with !!.
 */
package com.allaria.transplant.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.allaria.transplant.R
import com.allaria.transplant.data.request.AddOutPatientCloseData
import com.allaria.transplant.data.request.AddOutPatientCloseEntity

class OutPatientConfirmCreateDialog : Dialog {
    private var mTvCancel: TextView? = null
    private var mTvConfirm: TextView? = null
    private var clickItemListener: OnClickItemListener? = null
    /**
     * Nothing in this class reassigns pos or value, so confirm always passes their initial values
     * to the listener.
     */
    private var pos = 0
    private var value = ""
    private var mContext: Context? = null
    private var mTvReason: TextView? = null
    private var mTvTimeStart: TextView? = null
    private var mTvTimeEnd: TextView? = null
    private var mTvSplit: TextView? = null

    /**
     * Set only by the three-argument constructor; with the one-argument constructor, initView
     * leaves the time and reason views with their layout text.
     */
    lateinit var addOutPatientCloseEntity: AddOutPatientCloseEntity

    /**
     * Maps close_reason codes to labels: "1" business trip, "2" leave, "3" temporary work
     * arrangement, "4" other. A code outside these four gives null, and the reason view shows no
     * text.
     */
    var map = mapOf("1" to "出差","2" to "休假","3" to "临时工作安排","4" to "其它")



    constructor(context: Context) : super(context) {
        mContext = context
    }

    constructor(context: Context, themeResId: Int, _addOutPatientCloseEntity: AddOutPatientCloseEntity) : super(context, themeResId) {
        mContext = context
        addOutPatientCloseEntity = _addOutPatientCloseEntity
    }

    interface OnClickItemListener {

        /**
         * 确认
         */
        fun onClickItemListener(time: String, pos: Int)
    }

    fun setClickItemListener(clickItemListener: OnClickItemListener?) {
        this.clickItemListener = clickItemListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_create_outpatient_confirm)
        val attributes = window!!.attributes
        attributes.gravity = Gravity.CENTER
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = attributes
        // The transparent background keeps the default window background from showing around the
        // layout's own shape.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        initView()
        initListener()
    }

    private fun initView() {
        mTvCancel = findViewById(R.id.tv_cancel)
        mTvConfirm = findViewById(R.id.tv_confirm)
        mTvTimeStart = findViewById(R.id.tv_dialog_time)
        mTvTimeEnd = findViewById(R.id.tv_dialog_time2)
        mTvReason = findViewById(R.id.tv_dialog_reason)
        mTvSplit = findViewById(R.id.tv_outpatient_split)

        // The isInitialized check guards the one-argument constructor, which never sets the
        // entity. Reading it there would throw.
        if (::addOutPatientCloseEntity.isInitialized) {
            // A half-day code is shown after the date: "0" is morning and "1" is afternoon. Any
            // other code makes the concatenation append the text "null".
            val typeMap = mapOf("0" to "上午","1" to "下午")
            // With empty data, the time views keep their layout text, but the reason below is
            // still filled in.
            if (addOutPatientCloseEntity.data.isNotEmpty()) {
                // Only the first item is shown, and it is cast to AddOutPatientCloseData. An item
                // of another type throws ClassCastException here.
                val addOutPatientCloseData = addOutPatientCloseEntity.data[0] as AddOutPatientCloseData
                mTvTimeStart!!.text = addOutPatientCloseData.start_date+" "+typeMap[addOutPatientCloseData.start_type]
                // A closure with no stop date is shown as a single point in time. The end view
                // gets a blank and the separator is hidden. With a stop date, the separator is
                // shown again and the end is formatted the same way as the start.
                if (addOutPatientCloseData.stop_date.isNullOrEmpty()) {
                    mTvTimeEnd!!.text = " "
                    mTvSplit!!.visibility = View.GONE
                } else {
                    mTvSplit!!.visibility = View.VISIBLE
                    mTvTimeEnd!!.text = addOutPatientCloseData.stop_date+" "+typeMap[addOutPatientCloseData.stop_type]
                }
            }
            mTvReason!!.text = map[addOutPatientCloseEntity.close_reason]
        }
    }

    private fun initListener() {
        mTvCancel!!.setOnClickListener {
            this.dismiss()
        }

        mTvConfirm!!.setOnClickListener {
            clickItemListener!!.onClickItemListener(value, pos)
        }
    }
}
