/*
 * Shows a date line above two tabbed HLA pages. Tapping tvDate opens a popup holding a
 * CalendarView. Picking a day stores the calendar's year and month and the tapped day in the
 * current fields, then dismisses the popup. Every dismissal, whether by a pick, an outside touch
 * or a tap on the ll_calendar area, re-renders the date text through refreshDate. Below the date
 * line, linkTabViewPager gives viewpager2 a FragmentStateAdapter with one HLAFragment per entry of
 * titles and binds it to tablayout with TabLayoutMediator.
 */
package com.allaria.transplant.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.getScreenHeight
import com.allaria.library.common.ext.getStatusBarHeight
import com.allaria.transplant.R
import com.allaria.transplant.databinding.FragmentMatchTypeBinding
import com.allaria.transplant.ui.viewmodel.TestViewModel
import com.allaria.transplant.widget.calendar.CalendarBean
import com.allaria.transplant.widget.calendar.CalendarView
import java.util.Calendar

class MatchTypeFragment : BaseDbFragment<TestViewModel, FragmentMatchTypeBinding>() {

    companion object {
        /**
         * Tab labels, where index i labels page i; their count also sets the number of pages.
         */
        val titles = arrayOf("HLA抗原", "HLA抗体")
    }

    var position = 0
    /**
     * Today's date, read once when the fragment is constructed; the current fields start from it
     * and change only on a calendar pick, with the month zero-based as in Calendar.
     */
    private val calendar: Calendar = Calendar.getInstance()
    private var day = calendar.get(Calendar.DAY_OF_MONTH)
    private var month = calendar.get(Calendar.MONTH)
    private var year = calendar.get(Calendar.YEAR)

    private var currentYear = year
    private var currentMonth = month
    private var currentDay = day
    override fun initView(savedInstanceState: Bundle?) {
        val pv =
            LayoutInflater.from(context).inflate(R.layout.dialog_match_calendar, null)

        // The height fills the screen below the date line: screen height minus tvDate's height,
        // 44dp and the status bar height.
        val popupWindow = PopupWindow(
            pv,
            LinearLayout.LayoutParams.MATCH_PARENT,
            getScreenHeight() - mDataBind.tvDate.height - 44.dp - getStatusBarHeight()
        ).apply {
            isOutsideTouchable = true
            setOnDismissListener {
                refreshDate()
            }
        }
        pv.findViewById<LinearLayout>(R.id.ll_calendar).setOnClickListener {
            popupWindow.dismiss()
        }
        val calendarView = pv.findViewById<CalendarView>(R.id.calendar_view)
        calendarView.onItemClickListener = object :
            CalendarView.OnItemClickListener {
            override fun onItemClick(calendarBean: CalendarBean) {
                // The year and month come from the month the view is showing, and the day from the
                // tapped cell; they are set before dismiss so that the dismiss listener renders
                // the new date.
                currentYear = calendarView.year
                currentMonth = calendarView.month
                currentDay = calendarBean.day
                popupWindow.dismiss()
            }
        }
        mDataBind.tvDate.text = getDateContent(false)
        mDataBind.tvDate.setOnClickListener {
            popupWindow.showAsDropDown(mDataBind.tvDate)
        }
        linkTabViewPager()
    }


    private fun refreshDate() {
        mDataBind.tvDate.text = getDateContent(false)

    }

    /**
     * The month is zero-based, so 1 is added and single digits get a leading zero: currentMonth 8
     * gives 09, currentMonth 9 gives 10, and currentDay 5 gives 05. The parts are joined with
     * dashes, or with dots when isPoint is true; both calls here pass false.
     */
    private fun getDateContent(isPoint: Boolean): String {
        var m: String
        var d: String
        if (currentMonth < 9) {
            m = "0" + (currentMonth + 1)
        } else {
            m = "${currentMonth + 1}"
        }
        if (currentDay < 10) {
            d = "0$currentDay"
        } else {
            d = "$currentDay"
        }
        return if (isPoint) {
            "$currentYear.$m.$d"
        } else {
            "$currentYear-$m-$d"
        }
    }


    /**
     * Built anew for each view, as an adapter cannot be attached to a second ViewPager2. Null when
     * the fragment has no activity yet, and ViewPager2 then has no adapter.
     */
    val vpAdapter
        get() = activity?.let { MatchDataViewPagerAdapter(it) }

    private fun linkTabViewPager() {
        mDataBind.viewpager2.currentItem = 0
        // The adapter is set before attach because TabLayoutMediator builds its tabs from the
        // ViewPager2 adapter.
        mDataBind.viewpager2.adapter = vpAdapter
        TabLayoutMediator(
            mDataBind.tablayout,
            mDataBind.viewpager2,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                (tab.customView as? TextView)?.text = titles[position]
            }).attach()
        with(mDataBind.tablayout) {
            for (i in 0 until tabCount) {
                getTabAt(i)?.text = titles[i]
            }
        }
    }

    inner class MatchDataViewPagerAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity) {
        val fragments: MutableList<HLAFragment>

        override fun getItemCount(): Int {
            return titles.size
        }

        override fun createFragment(position: Int): Fragment {
            // Returns a new HLAFragment for each request, so page 0 pairs with titles[0] and page
            // 1 with titles[1].
            return HLAFragment(position)
        }

        init {
            // Both pages are created once up front, while createFragment builds a new instance
            // for each request.
            fragments = mutableListOf(HLAFragment(0), HLAFragment(1))
        }
    }


}
