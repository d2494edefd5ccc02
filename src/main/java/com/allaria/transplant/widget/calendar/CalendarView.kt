/*
 * Shows one month as a seven-column grid that starts on Monday, padded with days from the
 * neighbouring months. getData fills the list for year and month, sets the title, and records
 * startDayNum and endDayNum. The arrow buttons shift the month and rebuild the list. A tap moves
 * the single selected flag to the tapped cell and passes that cell's bean to onItemClickListener.
 */
package com.allaria.transplant.widget.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allaria.transplant.R
import java.util.Calendar

@SuppressLint("CustomViewStyleable")
class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    private val view: View = View.inflate(context, R.layout.calendar_view_layout, this)
    private val calendarRv: RecyclerView = view.findViewById(R.id.rv_calendar)
    private val tvTitle: TextView = view.findViewById(R.id.tv_title)
    private val ivLast: ImageView = view.findViewById(R.id.iv_last)
    private val ivNext: ImageView = view.findViewById(R.id.iv_next)
    /**
     * getData moves this instance on every rebuild, so after construction it no longer holds
     * today's date.
     */
    private val calendar: Calendar = Calendar.getInstance()
    private val calendarAdapter = CalendarAdapter()

    var day = calendar[Calendar.DAY_OF_MONTH]  //获取当前的日
    var month = calendar[Calendar.MONTH] //获取当前的月 下标从0开始
    var year = calendar[Calendar.YEAR] //获取当前的年
    /**
     * These keep the starting date, so today is still recognised after year and month change.
     */
    private val currentYear = year
    private val currentMonth = month
    private val currentDay = day
    private var startDayNum = 0//当前举行月第一天是周几 0表示周一6表示周日
    private var endDayNum = 0//当前举行月最后一天是周几
    private var selectPosition = 0 //选中日期
    /**
     * This must be assigned before the first tap, because reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemClickListener:OnItemClickListener
    interface OnItemClickListener{
        fun onItemClick(calendarBean: CalendarBean)
    }

    init {
        calendarRv.layoutManager = GridLayoutManager(context, 7)
        calendarRv.adapter = calendarAdapter
        calendarAdapter.setList(getData(year, month))
        calendarAdapter.addChildClickViewIds(R.id.item_view)
        calendarAdapter.setOnItemChildClickListener{adapter, view, position ->
            when (view.id) {
                R.id.item_view -> {
                    // This keeps the last selected index, and -1 means no cell in the current list
                    // is selected.
                    var index = -1
                    for (i in 0 until calendarAdapter.data.size) {
                        if (calendarAdapter.data[i].isSelect) {
                            index = i
                        }
                    }
                    if (index != -1) {
                        // A changed copy replaces the stored bean at that index, so the adapter
                        // rebinds that cell.
                        val calendarBean = calendarAdapter.data[index].copy()
                        calendarBean.isSelect = false
                        calendarAdapter.setData(index, calendarBean)
                    }
                    selectPosition = position
                    val calendarBean = calendarAdapter.data[selectPosition].copy()
                    calendarBean.isSelect = true
                    calendarAdapter.setData(selectPosition, calendarBean)
                    onItemClickListener.onItemClick(calendarBean)
                }
            }
        }
        ivLast.setOnClickListener {
            setLastMonth()
        }
        ivNext.setOnClickListener {
            setNextMonth()
        }
    }

    private fun getData(year: Int, month: Int): MutableList<CalendarBean> {
        // Calendar.set(year, month, 1) moves to the first of the month and keeps the time of day.
        calendar[year, month] = 1
        val monthMaxDay = calendar.getActualMaximum(Calendar.DATE)
        // The weekday of the 1st becomes a Monday-based offset, which is also the number of
        // previous-month cells placed before it. For example, a month starting on Wednesday gets
        // 2.
        when (calendar[Calendar.DAY_OF_WEEK]) {
            Calendar.MONDAY -> startDayNum = 0
            Calendar.TUESDAY -> startDayNum = 1
            Calendar.WEDNESDAY -> startDayNum = 2
            Calendar.THURSDAY -> startDayNum = 3
            Calendar.FRIDAY -> startDayNum = 4
            Calendar.SATURDAY -> startDayNum = 5
            Calendar.SUNDAY -> startDayNum = 6
        }
        // A remainder modulo 7 means the last row needs next-month days. For example, 31 days plus
        // offset 2 gives 33, with remainder 5.
        val dayNum = monthMaxDay + startDayNum
        val list: MutableList<CalendarBean> = mutableListOf()
        // This steps back from the 1st only to read the previous month's length, and the +1 below
        // returns to the shown month.
        calendar.add(Calendar.MONTH, -1)
        val lastMonthMaxDay = calendar.getActualMaximum(Calendar.DATE)
        // With offset 2 and a 31-day previous month, this adds days 30 and 31 with isToMonth
        // false, so they show gray.
        for (i in (lastMonthMaxDay - startDayNum + 1)..lastMonthMaxDay) {
            list.add(CalendarBean(i))
        }
        calendar.add(Calendar.MONTH, +1)
        for (i in 1..calendar.getActualMaximum(Calendar.DATE)) {
            // Only the shown month's days get isToMonth true. A cell is today only in the starting
            // year and month, when it matches the day field.
            val calendarBean = CalendarBean(i, i == day && month == currentMonth && year == currentYear, true)
            list.add(calendarBean)
        }
        if (dayNum % 7 != 0) {
            calendar[year, month] = calendar.getActualMaximum(Calendar.DATE)
            // 下个月补齐的天数为 endDayNum - 1
            when (calendar[Calendar.DAY_OF_WEEK]) {
                // This counts the cells from the last day through Sunday, inclusive. For example,
                // a month ending on Friday gets 3, so days 1 and 2 follow it.
                Calendar.MONDAY -> endDayNum = 7
                Calendar.TUESDAY -> endDayNum = 6
                Calendar.WEDNESDAY -> endDayNum = 5
                Calendar.THURSDAY -> endDayNum = 4
                Calendar.FRIDAY -> endDayNum = 3
                Calendar.SATURDAY -> endDayNum = 2
                Calendar.SUNDAY -> endDayNum = 1
            }
            for (i in 1 until endDayNum) {
                list.add(CalendarBean(i))
            }
        }
        // Month is zero-based, so index 2 becomes "03" and index 9 becomes "10".
        var months = if (month < 9) {
            "0${(month + 1)}"
        } else {
            "${month + 1}"
        }
        tvTitle.text="${months}月 | $year"
        return list
    }


    private fun setLastMonth() {
        // January (0) rolls back to December (11) of the previous year.
        if (month == 0) {
            year--;
            month = 11;
        } else {
            month--;
        }
        // The rebuilt list has no selected cell, so the position goes back to 0.
        selectPosition = 0
        val monthData = getData(year, month)
        calendarAdapter.setList(monthData)
    }

    private fun setNextMonth() {
        if (month == 11) {
            year++;
            month = 0;
        } else {
            month++;
        }
        selectPosition = 0
        val monthData = getData(year, month)
        calendarAdapter.setList(monthData)
    }

    private fun getMonthStartTAGData(): List<CalendarBean> {
        val list: MutableList<CalendarBean> = mutableListOf()
        // This scans indices 0 through startDayNum inclusive, which covers the leading padding and
        // the 1st of the month, and keeps the cells flagged isTAG.
        if (startDayNum >= 0) {
            for (i in 0..startDayNum) {
                if (calendarAdapter.data[i].isTAG) {
                    list.add(calendarAdapter.data[i])
                }
            }
        }
        return list
    }

    private fun getMonthEndTAGData(): List<CalendarBean> {
        val list: MutableList<CalendarBean> = mutableListOf()
        val index = calendarAdapter.data.size - endDayNum
        for (i in index..calendarAdapter.data.size) {
            if (calendarAdapter.data[i].isTAG) {
                list.add(calendarAdapter.data[i])
            }
        }
        return list
    }

    private fun getMonthData(): List<CalendarBean> {
        val list: MutableList<CalendarBean> = mutableListOf()
        for (i in 0 until calendarAdapter.data.size) {
            // This keeps every cell whose isTAG is false, in list order, padding included.
            if (!calendarAdapter.data[i].isTAG) {
                list.add(calendarAdapter.data[i])
            }
        }
        return list
    }

    fun getSelectCalendarBean():CalendarBean{
        // Returns the cell at the last tapped position, or position 0 if no cell of the shown
        // month has been tapped yet.
        return calendarAdapter.data[selectPosition]
    }

}
