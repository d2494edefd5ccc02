/*
 * Shows a bottom-anchored date picker with year, month, day and half-day wheels and reports the
 * choice to a listener. onCreate sizes the window, fills the wheels from today's date and wires
 * their callbacks, which copy each picked string into the year, month, day or pm field. Date wheel
 * changes re-run clampDay to keep the day valid. Confirm sends the joined date and pm to the
 * listener set by setClickItemListener, which must be set first.
 */
package com.allaria.transplant.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.view.WheelView
import com.allaria.transplant.R

import java.util.ArrayList
import java.util.Calendar

class TimePickerDialog : Dialog {
    var mIvCancel: ImageView? = null
    var mIvConfirm: ImageView? = null
    var mTvTitle: TextView? = null

    var mWvYear: WheelView? = null
    var mWvMonth: WheelView? = null
    var mWvDay: WheelView? = null
    var mWvPm: WheelView? = null

    /**
     * Set only once onCreate has run; show(title) sets the title after show() has created the
     * views.
     */
    var calendar: Calendar? = null
    var mContext: Context

    var year: String? = null
    var month: String? = null
    var day: String? = null

    var yearsList: MutableList<String?> = ArrayList()
    var monthList: MutableList<String?> = ArrayList()
    var daysList: MutableList<String?> = ArrayList()
    var pmList: MutableList<String?> = mutableListOf("上午", "下午")


    private var clickItemListener: OnClickItemListener? = null

    var title: String = ""
    var pm: String? = "上午"

    constructor(context: Context) : super(context) {
        this.mContext = context
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        this.mContext = context
    }

    constructor(
        context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener) {
        this.mContext = context
    }

    fun setClickItemListener(clickItemListener: OnClickItemListener?) {
        this.clickItemListener = clickItemListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pickerview_custom_time)
        window!!.let{
            val attributes = it.attributes
            attributes.gravity = Gravity.BOTTOM
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window!!.attributes = attributes
            // initView must run first, because initListener dereferences the wheels and image
            // views it looks up.
            initView()
            initListener()
        }

    }

    private fun initView(){
        mIvCancel = findViewById(R.id.iv_cancel)
        mIvConfirm = findViewById(R.id.iv_confirm)
        mTvTitle = findViewById(R.id.tv_title)

        mWvYear = findViewById(R.id.year)
        mWvMonth = findViewById(R.id.month)
        mWvDay = findViewById(R.id.day)
        mWvPm = findViewById(R.id.wv_pm)

        calendar = Calendar.getInstance()
        val iYear: Int = calendar!!.get(Calendar.YEAR)
        val iMonth = calendar!!.get(Calendar.MONTH) + 1
        val iDay = calendar!!.get(Calendar.DAY_OF_MONTH)

        year = iYear.toString()
        month = iMonth.toString()
        day = iDay.toString()

        // Fifty years, from five before the current year: with current year Y the list runs Y-5 to
        // Y+44, so index 5 is Y, which is why the wheel starts at item 5.
        for(i in iYear-5..iYear+44){
            yearsList.add(i.toString() + "")
        }

        mWvYear!!.setLabel("年") //添加文字
        mWvYear!!.currentItem = 5 //初始化时显示的数据
        mWvYear!!.setCyclic(false) //是否可循环滚动
        mWvYear!!.setItemsVisibleCount(5) //设置可见条目数
        mWvYear!!.adapter = ArrayWheelAdapter(yearsList) //设置显示的数据

        for(i in 1..12){
            if(i<10){
                monthList.add("0" + i.toString())
            }else{
                monthList.add(i.toString() + "")
            }
        }
        mWvMonth!!.setLabel("月") //添加文字
        mWvMonth!!.currentItem = iMonth - 1 //初始化时显示的数据
        mWvMonth!!.setCyclic(false) //是否可循环滚动
        mWvMonth!!.setItemsVisibleCount(5)
        // iMonth is 1-based, so index iMonth - 1 selects it; month takes the zero-padded list
        // value, such as "03", rather than iMonth.
        month = monthList[iMonth - 1]
        mWvMonth!!.adapter = ArrayWheelAdapter(monthList)//设置显示的数据

        // Always 31 entries whatever the month; the selected day is limited to the month's length.
        for(i in 1..31){
            if(i<10){
                daysList.add("0" + i.toString())
            }else{
                daysList.add(i.toString() + "")
            }
        }

        mWvDay!!.setLabel("日") //添加文字
        mWvDay!!.currentItem = iDay - 1 //初始化时显示的数据
        mWvDay!!.setCyclic(false) //是否可循环滚动
        mWvDay!!.setItemsVisibleCount(5) //设置可见条目数
        day = daysList[iDay - 1]
        mWvDay!!.adapter = ArrayWheelAdapter(daysList)

        mWvPm!!.currentItem = 0 //初始化时显示的数据
        mWvPm!!.setCyclic(false)
        pm = "上午"
        mWvPm!!.adapter = ArrayWheelAdapter(pmList)
    }

    private fun initListener(){
        // Each index reads the same list handed to that wheel's adapter; any date wheel change
        // re-checks the day.
        mWvYear!!.setOnItemSelectedListener { index -> year = yearsList[index]; clampDay() }
        mWvMonth!!.setOnItemSelectedListener { index -> month = monthList[index]; clampDay() }
        mWvDay!!.setOnItemSelectedListener { index -> day = daysList[index]; clampDay() }
        mWvPm!!.setOnItemSelectedListener { index -> pm = pmList[index] }
        mIvCancel!!.setOnClickListener { dismiss() }
        // Confirm itself does not dismiss the dialog; an empty pm falls back to the first half-day
        // entry before the listener call.
        mIvConfirm!!.setOnClickListener {
            if(TextUtils.isEmpty(pm)){
                pm = "上午"
            }
            // Produces year-month-day with padded month and day, e.g. current year Y, month 3, day
            // 7 gives "Y-03-07".
            clickItemListener!!.onClickItemListener("$year-$month-$day", pm)
        }
    }

    /**
     * Caps day at the selected month's real length: for a 30-day month with day "31", max is 30,
     * so day becomes daysList[29] and the wheel moves to index 29.
     */
    private fun clampDay(){
        val c = Calendar.getInstance()
        // clear() drops time fields; day 1 stops set() rolling into the next month, and month goes
        // back to Calendar's 0-based form.
        c.clear()
        c.set(year!!.toInt(), month!!.toInt() - 1, 1)
        val max = c.getActualMaximum(Calendar.DAY_OF_MONTH)
        if(day!!.toInt() > max){
            day = daysList[max - 1]
            mWvDay!!.currentItem = max - 1
        }
    }

    fun show(title: String){
        show()
        mTvTitle?.let {
            it.text = title
        }
    }

    /**
     * Receives the confirmed "year-month-day" text and the selected half-day label, which is never
     * empty at the call.
     */
    interface OnClickItemListener{
        fun onClickItemListener(time: String, pm: String?)
    }


}
