/*
 * Opens wheel pickers on demand and publishes the user's choice through LiveData that a screen can
 * observe. selectSext fills sexData with the chosen list entry. selectAage fills ageData with the
 * string DateUtils derives from the picked date. Each call builds and shows a new picker, and
 * nothing is kept between calls.
 */
package com.allaria.share.business.send.viewmodel

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.util.DateUtils
import java.util.Calendar

class AddPersonViewModel : BaseViewModel() {
    var sexData = MutableLiveData<String>()//选择的性别
    var ageData = MutableLiveData<String>()//选择的年龄
    fun selectSext(context: Context){
        // The callback uses options1 as an index into this list, so the wheel order must match the
        // list order: index 0 yields the first entry.
        val ddlDatas: List<String> = mutableListOf("男","女")
        //初始化
        var option = OptionsPickerBuilder(context, OnOptionsSelectListener{ options1, option2, options3,v->
            sexData.value = ddlDatas[options1]
        }).setOptionsSelectChangeListener{ options1, options2, options3->
            //这里可做相应处理
        }
            .setItemVisibleCount(5)
            .setSubmitText("确定") //确定按钮文字
            .setCancelText("取消")//取消按钮文字
            .setSubCalSize(18) //确定和取消文字大小
            .setTitleSize(20) //标题文字大小
            .setLineSpacingMultiplier(3f)
            .setTitleColor(Color.BLACK) //标题文字颜色
            .setSubmitColor(-0xc17c07) //确定按钮文字颜色
            .setCancelColor(Color.parseColor("#7C7D7E"))//取消按钮文字颜色
            .setTitleBgColor(Color.WHITE) //标题背景颜色 Night mode
            .setBgColor(Color.WHITE) //滚轮背景颜色 Night mode
            .setContentTextSize(18)
            .isCenterLabel(false)
            .build<String>()
        // Only one list is passed, so only one wheel is shown, and option2 and options3 in the
        // callback go unused.
        option.setPicker(ddlDatas)
        // With a single wheel only the first index takes effect, so the first entry starts
        // highlighted.
        option.setSelectOptions(0,1,1) //设置默认选中的项目
        option.show()
    }

    fun selectAage(context: Context){ //初始化显示日期
            // The end of the range is the current time, so a future date cannot be picked; the
            // null start leaves the earliest date to the library's default.
            val pvTime: TimePickerView = TimePickerBuilder(context, OnTimeSelectListener{ date, v ->//选中事件回调
                run {
                    // ageData receives the string DateUtils derives from the date, not the date
                    // itself.
                    ageData.value = DateUtils.getAge(DateUtils.getDate(date))
                }
            })
            .setTimeSelectChangeListener { Log.i("pvTime", "onTimeSelectChanged") }
            .setType(booleanArrayOf(true, true, true, false, false, false)) //只显示年月日
            .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }
            .setItemVisibleCount(5)
            .setContentTextSize(18) //滚轮文字大小
            .setTitleSize(20) //标题文字大小
            .setCancelText("取消") //取消按钮文字
            .setSubmitText("确定") //确定按钮文字
            .setSubCalSize(18) //确定和取消文字大小
            .setTitleColor(Color.BLACK) //标题文字颜色
            .setSubmitColor(-0xc17c07) //确定按钮文字颜色
            .setCancelColor(Color.parseColor("#7C7D7E"))//取消按钮文字颜色
            .setTitleBgColor(Color.WHITE) //标题背景颜色 Night mode
            .setBgColor(Color.WHITE) //滚轮背景颜色 Night mode
            .setRangDate(null, Calendar.getInstance())        //起始终止时间
            .isCenterLabel(false)         //是否只显示中间的label, 默认是分开显示
            .setLineSpacingMultiplier(2.7f)//行间距
            .isAlphaGradient(true)         //透明度渐变显示，默认关闭
            .build()
        // The picker is a local, so each call shows a fresh picker built with the settings above.
        pvTime.show()
    }
}
