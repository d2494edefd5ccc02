/*
 * Shows a centred, full-width dialog with the details of one test item and buttons to add it to a
 * cart or buy it, passing the choice to a listener and then closing. The text views are looked up
 * lazily, so setInfo only works once onCreate has set the content view, for instance after show().
 * setInfo also stores the item that the button handlers pass on. With no item or no listener set,
 * the buttons just dismiss.
 */
package com.allaria.transplant.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.flyco.tablayout.SegmentTabLayout
import com.valroza.utils.ToastUtils
import com.allaria.library.widget.roundview.RoundTextView
import com.allaria.transplant.R
import com.allaria.transplant.data.response.BFRChildInfo

class BFRDetailDialog(context: Context) : Dialog(context, R.style.widgetDialogStyleRoundBg) {
    private var nextListener: OnSexClickListener? = null
    private var child: BFRChildInfo? = null
    private var segmentTabLayout1: SegmentTabLayout? = null
    /**
     * by lazy caches the first lookup; reading one of these before setContentView gets null from
     * findViewById, and the non-null cast throws.
     */
    private val tvTitle: TextView by lazy {findViewById(R.id.tv_title) as TextView}
    private val tvDesc: TextView by lazy {findViewById(R.id.tv_desc) as TextView}
    private val tvDay: TextView by lazy {findViewById(R.id.tv_day) as TextView}
    private val tvPrice: TextView by lazy {findViewById(R.id.tv_price) as TextView}
    private val tvJcff: TextView by lazy {findViewById(R.id.tv_jcff) as TextView}
    private val tvBbyq: TextView by lazy {findViewById(R.id.tv_bbqq) as TextView}
    private val tvRemark: TextView by lazy {findViewById(R.id.tv_remark) as TextView}
    private val viewAdd: LinearLayout by lazy {findViewById(R.id.view_add) as LinearLayout}
    private var btn_add_cart: RoundTextView? = null
    private var btn_to_buy: RoundTextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_bfr_item)
        setCanceledOnTouchOutside(true)
        initData()
        // The width is forced to MATCH_PARENT by copying the current attributes and changing only
        // the width, so the other values from the dialog style stay as they are.
        val window = window!!
        window.setGravity(Gravity.CENTER)
        val window1 = getWindow()
        if (window1 != null) {
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(window1.attributes)
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            window1.attributes = layoutParams
        }
    }

    protected fun initData() {
        btn_add_cart = findViewById<RoundTextView>(R.id.btn_add_cart)
        btn_to_buy = findViewById<RoundTextView>(R.id.btn_to_buy)
        findViewById<View>(R.id.btn_close).setOnClickListener { v -> dismiss() }
        if (btn_add_cart != null) {
            btn_add_cart!!.setOnClickListener { v ->
                if (nextListener != null) {
                    // When a listener is set, an item already in the cart only shows a toast and
                    // returns early, leaving the dialog open; every other path ends in dismiss.
                    if (child != null && child!!.has_add_cart) {
                        ToastUtils.showTextToast(getContext(), "已经添加过了")
                        return@setOnClickListener
                    }
                    if (child != null && nextListener != null) {
                        nextListener!!.onAddCart(child!!)
                    }
                }
                dismiss()
            }
        }
        if (btn_to_buy != null) {
            btn_to_buy!!.setOnClickListener { v ->
                if (nextListener != null && child != null && nextListener != null) {
                    nextListener!!.onGoBuy(child!!)
                }
                dismiss()
            }
        }
    }

    /**
     * Stores the item for the button handlers and fills every text view from its fields; must be
     * called after onCreate because of the lazy view lookups.
     */
    fun setInfo(child: BFRChildInfo, hasBought: Boolean) {
        this.child = child
        tvTitle.setText(child.itemName)
        tvDesc.setText(child.itemDescription)
        tvDay.setText(child.reportPeriod)
        // Builds the text by string concatenation, so the yen sign comes before whatever itemPrice
        // prints as.
        tvPrice.setText("¥" + child.itemPrice)
        tvJcff.setText(child.testMethod)
        tvBbyq.setText(child.sampleRqstd)
        tvRemark.setText(child.itemStr)
        // viewAdd is shown only when hasBought is true; otherwise it is removed from the layout.
        viewAdd.visibility = if (hasBought) View.VISIBLE else View.GONE
    }

    fun setNextListener(listener: OnSexClickListener) {
        nextListener = listener
    }

    interface OnSexClickListener {
        fun onAddCart(child: BFRChildInfo)
        fun onGoBuy(child: BFRChildInfo)
    }
}
