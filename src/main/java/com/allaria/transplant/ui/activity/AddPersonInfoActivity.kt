/*
 * Lets the user pick a birth date and shows the resulting age on the age row. initListener
 * attaches a click handler to that row, which builds a year-month-day picker. Each time the
 * picker's selection changes, the age is worked out with getAge and written as the row's right
 * text, so the value updates without pressing submit. Submit and cancel do nothing more.
 */
package com.allaria.transplant.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.initBack
import com.allaria.transplant.databinding.ActivityAddPersonInfoBinding
import java.util.Calendar
import java.util.Date

class AddPersonInfoActivity : BaseDbActivity<BaseViewModel, ActivityAddPersonInfoBinding>() {

    companion object {
        /**
         * Starts the screen from any Context without extras.
         */
        fun actionStart(context: Context) {
            val intent = Intent(context, AddPersonInfoActivity::class.java)
            context.startActivity(intent)
        }
    }


    override fun initView(savedInstanceState: Bundle?) {

        mToolbar.initBack("添加信息") { super.onBackPressed() }

        initListener()

    }

    fun initListener() {

        mDataBind.itemAge.setOnClickListener {
            date()
        }
    }

    fun date() {
        //时间选择器
        TimePickerBuilder(
            this@AddPersonInfoActivity
        ) { _, _ -> }
            .setTimeSelectChangeListener {
                // A future date is skipped, since getAge does not accept it.
                if (Date().before(it)) return@setTimeSelectChangeListener
                val age: Int = getAge(it)
                mDataBind.itemAge.setRightText(age.toString())
            }
            //年月日时分秒 的显示与否，不设置则默认全部显示
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(false)
            .addOnCancelClickListener { }
            .setItemVisibleCount(5) //若设置偶数，实际值会加1（比如设置6，则最大可见条目为7）
            .setSubmitText("确定")
            .setCancelText("取消")
            .setSubCalSize(18)
            .setTitleSize(20)
            .setLineSpacingMultiplier(2.7f)
            .setTitleColor(Color.BLACK)
            .setSubmitColor(0xFF3E83F9.toInt())
            .setCancelColor(0xFF7C7D7E.toInt())
            .setTitleBgColor(-0x1)
            .setBgColor(-0x1)
            .setContentTextSize(18)
            .isCenterLabel(false)
            .isAlphaGradient(true)
            .build()
            .show()
    }

    /**
     * 根据生日获取当前年龄
     */

    fun getAge(birthDay: Date): Int {
        // One Calendar is reused: today's year, month and day are read first, and then its time is
        // set to the birthday, so the "now" fields must be captured before that reassignment.
        val cal = Calendar.getInstance()
        // A birthday later than now makes require throw IllegalArgumentException.
        require(!cal.time.before(birthDay)) { "The birthDay is before Now.It's unbelievable!" }

        val yearNow = cal[Calendar.YEAR]
        val monthNow = cal[Calendar.MONTH]
        val dayOfMonthNow = cal[Calendar.DAY_OF_MONTH]
        cal.time = birthDay
        val yearBirth = cal[Calendar.YEAR]
        val monthBirth = cal[Calendar.MONTH]
        val dayOfMonthBirth = cal[Calendar.DAY_OF_MONTH]
        // Age starts as the year difference and drops by one if this year's birthday has not come
        // yet. For example, with now at month 2 day 10 and a birthday 24 years back at month 2 day
        // 15, the same month plus an earlier day gives 23. A birth month of 4 gives 23 as well,
        // and month 1 keeps 24.
        var age = yearNow - yearBirth
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) age--
            } else {
                age--
            }
        }
        return age
    }

}
