/*
 * Collects filter criteria for a transplant calendar list and returns them to the calling screen
 * as result extras. The criteria are an operation date range, an operation age range, a current
 * age range, sex and a patient name keyword. Preset radio buttons fill the four state arrays,
 * while typed age fields and a date picker override them. Focusing an age field or opening the
 * picker clears the matching preset group. The toolbar menu action reads the typed ages, collapses
 * any array whose first slot is empty to zero length, puts everything on the activity's intent and
 * finishes with RESULT_OK.
 */
package com.allaria.transplant.ui.activity

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.valroza.utils.InputUtil
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.hideOffKeyboard
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.util.DateUtils
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityMigrateCalendarFilterBinding
import com.allaria.transplant.ui.viewmodel.MigrateCalendarViewModel
import java.util.Calendar
import java.util.Date

class MigrateCalendarFilterActivity :
    BaseDbActivity<MigrateCalendarViewModel, ActivityMigrateCalendarFilterBinding>() {

    /**
     * Read by the picker callback in date() when the user confirms, to choose which operation_date
     * slot and text field get the picked day. ClickProxy sets it before opening the picker.
     */
    var mType: Int = 0//0:开始-1：结束
    /**
     * Slot 0 holds the start and slot 1 the end. A preset replaces the whole array, while the
     * picker writes one slot in place.
     */
    var operation_date: Array<String?> = arrayOfNulls(2)//手术日期
    var operation_age: Array<String?> = arrayOfNulls(2)//手术年龄
    var now_age: Array<String?> = arrayOfNulls(2)//现龄
    /**
     * Has a single slot so the menu action can collapse it to zero length when no sex or the all
     * option is chosen.
     */
    var sex: Array<String?> = arrayOfNulls(1)//性别：男或女，未选为空
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("移植日历") {
            finish()
        }.setMenuTitle("确定")
        mToolbar.setOnMenuClickListener {
            // A typed age only overwrites a slot when its field is non-empty, so an untouched
            // field keeps whatever the preset or earlier state put there.
            if (!TextUtils.isEmpty(mDataBind.etFilterCurYearStart.text.toString())) {
                now_age[0] = mDataBind.etFilterCurYearStart.text.toString()
            }
            if (!TextUtils.isEmpty(mDataBind.etFilterCurYearEnd.text.toString())) {
                now_age[1] = mDataBind.etFilterCurYearEnd.text.toString()
            }
            if (!TextUtils.isEmpty(mDataBind.etFilterOperYearStart.text.toString())) {
                operation_age[0] = mDataBind.etFilterOperYearStart.text.toString()
            }
            if (!TextUtils.isEmpty(mDataBind.etFilterOperYearEnd.text.toString())) {
                operation_age[1] = mDataBind.etFilterOperYearEnd.text.toString()
            }
            //点击搜索
            if (operation_date.isNotEmpty() && TextUtils.isEmpty(operation_date[0])) {
                operation_date = arrayOfNulls(0)
            }
            if (operation_age.isNotEmpty() && TextUtils.isEmpty(operation_age[0])) {
                operation_age = arrayOfNulls(0)
            }
            if (now_age.isNotEmpty() && TextUtils.isEmpty(now_age[0])) {
                now_age = arrayOfNulls(0)
            }
            if (sex.isNotEmpty() &&  TextUtils.isEmpty(sex[0])) {
                sex = arrayOfNulls(0)
            }

            var keywords = mDataBind.etFilterPatientName.text.toString()
            // The extras go on the intent that started this activity, and that same intent is
            // handed back as the result. keywords may be an empty string.
            intent.putExtra("operation_date", operation_date)
            intent.putExtra("operation_age", operation_age)
            intent.putExtra("now_age", now_age)
            intent.putExtra("sex", sex)
            intent.putExtra("keywords", keywords)
            setResult(RESULT_OK, intent)
            finish()
        }
        mDataBind.click = ClickProxy()
        //初始化监听
        initListener()
        initRadioGroup()

        // Runs on every layout pass. The gap between the root's full height and the visible frame
        // bottom is treated as keyboard height. Above 100 px, the root scrolls so the bottom of
        // scrollToInput meets the visible bottom. Example: root 2000, visible bottom 1200, input
        // top 1100 and height 300 give scrollHeight 1400 and a scroll of 200.
        mDataBind.rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            mDataBind.rootView.getWindowVisibleDisplayFrame(rect)
            val height = mDataBind.rootView.rootView.height - rect.bottom
            if (height > 100) {
                val location = IntArray(2)
                mDataBind.scrollToInput.getLocationInWindow(location)
                val scrollHeight =
                    location[1] + mDataBind.scrollToInput.height

                mDataBind.rootView.scrollTo(0, scrollHeight - rect.bottom)
                // Second check with the two-thirds rule. With screen 2000 and visible bottom 1500,
                // the gap is 500 but 1500 is not below 1333, so the keyboard counts as hidden and
                // the scroll resets.
                if (!isSoftShowing()) {
                    Log.i("KeyboardLog", "键盘为弹出，滚到到00 ")
                    mDataBind.rootView.scrollTo(0, 0)
                }
            } else {
                mDataBind.rootView.scrollTo(0, 0)
            }
        }
    }

    /**
     * Uses integer math: a decor view 1920 high gives a threshold of 1280, so the keyboard counts
     * as shown only when the visible frame ends above 1280.
     */
    private fun isSoftShowing(): Boolean {
        //获取当屏幕内容的高度
        val screenHeight = window.decorView.height
        //获取View可见区域的bottom
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        Log.i(
            "KeyboardLog",
            "screenHigh: " + screenHeight + " rectViewBom : " + rect.bottom
        )
        //可见区域底部低于屏幕高度的2/3，就表示键盘显示
        return (screenHeight * 2 / 3) > rect.bottom
    }


    fun initListener() {
        mDataBind.etFilterOperYearEnd.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // clearCheck dispatches a change with id -1. The preset listener then empties both
                // age fields and resets the array to two empty slots.
                mDataBind.radiogroupOperYears.clearCheck()
            }
        }
        mDataBind.etFilterOperYearStart.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                mDataBind.radiogroupOperYears.clearCheck()
            }
        }
        // Same handling for the current age fields. Unchecking radiogroupCurYears sends id -1, and
        // its preset listener answers by blanking both fields and resetting now_age to two null
        // slots.
        mDataBind.etFilterCurYearStart.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                mDataBind.radiogroupCurYears.clearCheck()
            }
        }
        mDataBind.etFilterCurYearEnd.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                mDataBind.radiogroupCurYears.clearCheck()
            }
        }
        // These four hideOffKeyboard listeners are set before initRadioGroup runs. A RadioGroup
        // keeps only one change listener, so the ones set there take their place.
        mDataBind.radiogroupOperYears.setOnCheckedChangeListener { group, checkedId ->
            hideOffKeyboard()
        }
        mDataBind.radiogroupTime.setOnCheckedChangeListener { group, checkedId ->
            hideOffKeyboard()
        }
        mDataBind.radiogroupSex.setOnCheckedChangeListener { group, checkedId ->
            hideOffKeyboard()
        }
        mDataBind.radiogroupCurYears.setOnCheckedChangeListener { group, checkedId ->
            hideOffKeyboard()
        }
    }

    fun initRadioGroup() {
        // Time presets first blank both date text fields. The all option and the -1 id from
        // clearCheck reset to two null slots. The other buttons replace operation_date with the
        // array DateUtils returns for 7, 14, 30, 90 or 180.
        mDataBind.radiogroupTime.setOnCheckedChangeListener { radioGroup, i ->
            mDataBind.etFilterTimeStart.text = ""
            mDataBind.etFilterTimeEnd.text = ""
            when (i) {
                R.id.rbtn_time_all, -1 -> {
                    operation_date = arrayOfNulls(2)
                }
                R.id.rbtn_time_first -> {
                    operation_date = DateUtils.getStartAndEndTimes(7)
                }
                R.id.rbtn_time_second -> {
                    operation_date = DateUtils.getStartAndEndTimes(14)
                }
                R.id.rbtn_time_third -> {
                    operation_date = DateUtils.getStartAndEndTimes(30)
                }
                R.id.rbtn_time_fourth -> {
                    operation_date = DateUtils.getStartAndEndTimes(90)
                }
                R.id.rbtn_time_five -> {
                    operation_date = DateUtils.getStartAndEndTimes(180)
                }
            }
        }
        // Age presets blank the typed fields and then write string bounds into the existing two
        // slots: 22 to 44 for the first button, 45 to 74 for the second. The -1 id resets to two
        // null slots.
        mDataBind.radiogroupCurYears.setOnCheckedChangeListener { radioGroup, i ->
            mDataBind.etFilterCurYearStart.setText("")
            mDataBind.etFilterCurYearEnd.setText("")
            when (i) {
                R.id.rbtn_cur_years_all, -1 -> {
                    now_age = arrayOfNulls(2)
                }
                R.id.rbtn_cur_years_first -> {
                    now_age[0] = "22"
                    now_age[1] = "44"
                }
                R.id.rbtn_cur_years_second -> {
                    now_age[0] = "45"
                    now_age[1] = "74"
                }
            }
        }
        mDataBind.radiogroupOperYears.setOnCheckedChangeListener { radioGroup, i ->
            mDataBind.etFilterOperYearStart.setText("")
            mDataBind.etFilterOperYearEnd.setText("")
            when (i) {
                R.id.rbtn_oper_years_all, -1 -> {
                    operation_age = arrayOfNulls(2)
                }
                R.id.rbtn_oper_years_first -> {
                    operation_age[0] = "22"
                    operation_age[1] = "44"
                }
                R.id.rbtn_oper_years_second -> {
                    operation_age[0] = "45"
                    operation_age[1] = "74"
                }
            }
        }
        // There is no branch for -1, so an unchecked group leaves sex unchanged. The all option
        // resets it to one null slot, which the menu action then sends as an empty array.
        mDataBind.radiogroupSex.setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.rbtn_sex_all -> {
                    sex = arrayOfNulls(1)
                }
                R.id.rbtn_sex_first -> {
                    sex[0] = "男"
                }
                R.id.rbtn_sex_second -> {
                    sex[0] = "女"
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard through the patient name field whenever the screen loses the
        // foreground.
        InputUtil.closeKeybord(mDataBind.etFilterPatientName)
    }

    /**
     * Builds a new picker on each call, showing only year, month and day columns. The submit
     * callback writes the chosen day, formatted by getDateString, into the slot chosen by mType
     * and into the matching text field. The cancel listener does nothing.
     */
    fun date() {
        var pvTime = TimePickerBuilder(
            this
        ) { date, v ->
            if (mType == 0) {
                operation_date[0] = getDateString(date)
                mDataBind.etFilterTimeStart.text = getDateString(date)
            } else {
                operation_date[1] = getDateString(date)
                mDataBind.etFilterTimeEnd.text = getDateString(date)
            }
        }.setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(false).addOnCancelClickListener {

            }
            .setItemVisibleCount(5)
            .setSubmitText("确定")
            .setCancelText("取消")
            .setSubCalSize(18)
            .setTitleSize(20)
            .setLineSpacingMultiplier(2.7f)
            .setTitleColor(Color.BLACK)
            .setSubmitColor(0xFF3E83F9.toInt())
            .setCancelColor(0xFF7C7D7E.toInt())
            .setTitleBgColor(Color.WHITE)
            .setBgColor(Color.WHITE)
            .setContentTextSize(18)
            .isCenterLabel(false)
            .isAlphaGradient(true)
            .build()
        pvTime.show()
    }

    fun getDateString(date: Date?): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        val curYear = calendar[Calendar.YEAR]
        //Calendar.MONTH从0开始
        val curMonth = calendar[Calendar.MONTH] + 1
        val curDay = calendar[Calendar.DAY_OF_MONTH]
        // Month and day are not zero-padded, so month 3 day 5 ends in -3-5. Fields come from
        // Calendar.getInstance in the default time zone.
        return String.format("%d-%d-%d", curYear, curMonth, curDay)
    }

    /**
     * Assigned to the binding's click variable in initView, so the layout can call these handlers.
     */
    inner class ClickProxy {
        fun selectStartTime() {
            // Picking a custom date clears a checked preset range first. Its listener blanks both
            // date fields and resets operation_date to two empty slots.
            if (mDataBind.radiogroupTime.checkedRadioButtonId != -1) mDataBind.radiogroupTime.clearCheck()
            // Set before date() so the confirm callback writes into slot 0 and etFilterTimeStart.
            mType = 0
            date()
        }

        fun back() {
            // Leaves without calling setResult, unlike the toolbar menu action.
            onBackPressed()
        }

        fun selectEndTime() {
            // Same as selectStartTime, except mType 1 sends the pick to slot 1 and
            // etFilterTimeEnd.
            if (mDataBind.radiogroupTime.checkedRadioButtonId != -1) mDataBind.radiogroupTime.clearCheck()
            mType = 1
            date()
        }
    }

}
