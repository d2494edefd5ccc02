/*
 * Shows a Monday-first month grid in a seven-column RecyclerView, with arrows that step the shown
 * month. getData builds each list from previous-month padding, the month's days and next-month
 * padding, and sets the title as a side effect. Navigation changes year and month before calling
 * getData. A tap moves the single selected cell and reports it through onItemClickListener.
 */
package com.valroza.doctorv3.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valroza.doctorv3.R
import com.valroza.doctorv3.adapter.CalendarAdapter
import com.valroza.doctorv3.bean.CalendarBean
import java.util.Calendar

class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated first because the lookups below and the getData call in init need it.
     */
    private val view = View.inflate(context, R.layout.calendar_view_layout, this)
    private val calendarRv = view.findViewById<RecyclerView>(R.id.rv_calendar)
    private val tvTitle = view.findViewById<TextView>(R.id.tv_title)
    private val ivLast = view.findViewById<ImageView>(R.id.iv_last)
    private val ivNext = view.findViewById<ImageView>(R.id.iv_next)


    private val calendar = Calendar.getInstance()
    private val calendarAdapter = CalendarAdapter()

    var day = calendar[Calendar.DAY_OF_MONTH]
    var month = calendar[Calendar.MONTH]
    var year = calendar[Calendar.YEAR]

    // 当前日期
    private val currentYear = year
    /**
     * These are captured at construction, so today's cell is flagged only when navigation returns
     * to this month and year.
     */
    private val currentMonth = month
    private val currentDay = day

    private var startDayNum = 0
    private var endDayNum = 0

    private var selectPosition = 0

    init {
        calendarRv.layoutManager = GridLayoutManager(context, 7)
        calendarRv.adapter = calendarAdapter
        calendarAdapter.setList(getData(year, month))
        calendarAdapter.addChildClickViewIds(R.id.item_view)
        calendarAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.item_view -> {

                    // Finds the selected cell; if several are flagged, only the last index is
                    // cleared.
                    var lastPosition = -1
                    for (i in 0 until calendarAdapter.data.size) {
                        if (calendarAdapter.getItem(i).isSelect) {
                            lastPosition = i
                        }
                    }

                    if (lastPosition != -1) {
                        // A copy with the flag cleared replaces the old item at that position.
                        val oldBean = calendarAdapter.getItem(lastPosition).copy()
                        oldBean.isSelect = false
                        calendarAdapter.setData(lastPosition, oldBean)
                    }

                    selectPosition = position

                    val curBean = calendarAdapter.getItem(selectPosition).copy()
                    curBean.isSelect = true
                    calendarAdapter.setData(selectPosition, curBean)

                    // onItemClickListener is lateinit, so a tap before it is assigned throws.
                    onItemClickListener.onItemClick(curBean)
                }
            }
        }

        ivLast.setOnClickListener { setLastMonth() }
        ivNext.setOnClickListener { setNextMonth() }
    }

    private fun getData(year: Int, month: Int): List<CalendarBean> {

        // Moves to day 1 of the requested month, so DAY_OF_WEEK gives the month's first weekday.
        calendar[year, month] = 1
        val dayMax = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val dayOfWeek = calendar[Calendar.DAY_OF_WEEK]


        // Counts the leading cells in a Monday-first row: a month starting on Wednesday needs 2,
        // and one starting on Sunday needs 6.
        startDayNum = when (dayOfWeek) {
            Calendar.MONDAY -> 0

            Calendar.TUESDAY -> 1

            Calendar.WEDNESDAY -> 2

            Calendar.THURSDAY -> 3

            Calendar.FRIDAY -> 4

            Calendar.SATURDAY -> 5

            Calendar.SUNDAY -> 6
            else -> 0
        }

        val data = dayMax + startDayNum
        val list = ArrayList<CalendarBean>()

        // Steps back only to read the previous month's length. With startDayNum 2 and a 30-day
        // previous month, the loop adds 29 and 30, and add(MONTH, 1) then returns to the requested
        // month.
        calendar.add(Calendar.MONTH, -1)
        val lastMaxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        for (i in lastMaxDay - startDayNum + 1..lastMaxDay) {
            list.add(CalendarBean(i, isTAG = false))
        }


        calendar.add(Calendar.MONTH, 1)
        val curMaxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        for (i in 1..curMaxDay) {

            // Current-month cells have isTAG true, and the second argument is true only for
            // today's date.
            list.add(CalendarBean(i, i == day && month == currentMonth && year == currentYear, true))
        }


        // Trailing padding is added only when the cells so far do not fill whole weeks of 7.
        if (data % 7 != 0) {
            calendar[year, month] = curMaxDay
            // Reads the weekday of the last day. endDayNum is one more than the cells needed to
            // reach Sunday, because the loop stops before it: a month ending on Wednesday gives 5
            // and adds days 1 to 4.
            val curDOW = calendar[Calendar.DAY_OF_WEEK]


            // 下月补位天数加一
            endDayNum = when (curDOW) {
                Calendar.SUNDAY -> 1
                Calendar.TUESDAY -> 6
                Calendar.WEDNESDAY -> 5
                Calendar.THURSDAY -> 4
                Calendar.FRIDAY -> 3
                Calendar.SATURDAY -> 2
                Calendar.MONDAY -> 7
                else -> 0
            }

            for (i in 1 until endDayNum) {
                list.add(CalendarBean(i, isTAG = false))
            }
        }

        // month is zero-based, so 8 shows as "09" and 9 as "10".
        val monthStr: String = if ((month  < 9)) "0${month + 1}" else "${month + 1}"
        tvTitle.text = "${monthStr}月 | $year"

        return list
    }


    private fun setLastMonth() {
        // January (0) wraps to December (11) of the previous year, and the selection resets to the
        // first cell.
        if (month == 0) {
            year--
            month = 11
        } else {
            month--
        }
        selectPosition = 0
        calendarAdapter.setList(getData(year, month))
    }

    private fun setNextMonth() {
        // December (11) wraps to January (0) of the next year.
        if (month == 11) {
            year++
            month = 0
        } else {
            month++
        }
        selectPosition = 0
        calendarAdapter.setList(getData(year, month))
    }

    /**
     * selectPosition is reset on month change, so this returns position 0 until a cell of the
     * shown month is tapped.
     */
    fun getSelectCalendarBean() = calendarAdapter.data[selectPosition]

    private fun getMonthData(): List<CalendarBean> {
        val list = ArrayList<CalendarBean>()
        for (i in 0 until calendarAdapter.data.size){
            if (!calendarAdapter.data[i].isTAG){
                list.add(calendarAdapter.data[i])
            }
        }
        return list
    }

    private fun getMonthStartTAGData(): List<CalendarBean> {
        val list = ArrayList<CalendarBean>()
        for (i in 0..startDayNum){
            if (calendarAdapter.data[i].isTAG){
                list.add(calendarAdapter.data[i])
            }
        }
        return list
    }

    private fun getMonthEndTAGData(): List<CalendarBean> {
        val list = ArrayList<CalendarBean>()
        for (i in calendarAdapter.data.size-endDayNum..calendarAdapter.data.size){
            if (calendarAdapter.data[i].isTAG){
                list.add(calendarAdapter.data[i])
            }
        }
        return list
    }

    lateinit var onItemClickListener: OnItemClickListener

    interface OnItemClickListener {
        fun onItemClick(calendarBean: CalendarBean)
    }
}
