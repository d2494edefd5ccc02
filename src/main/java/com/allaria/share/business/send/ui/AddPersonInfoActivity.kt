/*
 * Lets the user enter a name, sex and age, then hands them back to the starting activity as a
 * result. The toolbar menu item acts as the submit button. The sex is chosen through the view
 * model, whose sexData and ageData LiveData are observed to fill the matching rows. Submitting
 * checks the three rows in order and stops at the first blank one with a toast. Otherwise it
 * returns RESULT_OK with the values under "ext_name", "ext_sex" and "ext_age" and finishes.
 */
package com.allaria.share.business.send.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import com.allaria.library.common.ext.hideOffKeyboard
import com.allaria.library.common.ext.setOnclickNoRepeat
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.initBack
import com.allaria.share.R
import com.allaria.share.business.send.viewmodel.AddPersonViewModel
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.databinding.ShareActivityAddPersonInfoBinding

class AddPersonInfoActivity: ShareBaseActivity<AddPersonViewModel, ShareActivityAddPersonInfoBinding>() {
    /**
     * The view is looked up once, on first use in initView, and the click handler reuses it to
     * recognise the submit tap.
     */
    val menu: TextView by lazy {
        mToolbar.findViewById<TextView>(com.allaria.library.weight.R.id.toolbarMenu)
    }
    companion object {
        /**
         * The caller gets the entered values in its onActivityResult under the request code it
         * passes here.
         */
        fun actionStartForResult(context: Activity, requstCode: Int) {
            context.startActivityForResult(Intent(context, AddPersonInfoActivity::class.java),requstCode)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("添加信息") {
            super.onBackPressed()
        }.setMenuTitle("提交")
        menu.textSize = 16f
        menu.setTextColor(Color.parseColor("#1D6FF6"))
        // Both rows follow the view model's LiveData, so a value chosen in the sex picker appears
        // in its row without further calls here.
        mViewModel.ageData.observe(this, Observer {
            mDataBind.itemAge.setRightText(it)
        })
        mViewModel.sexData.observe(this, Observer {
            mDataBind.itemSex.setRightText(it)
        })
        // Limits the age row's input to at most three characters and requests a number keyboard.
        mDataBind.itemAge.findViewById<EditText>(R.id.item_right_text_input).apply {
            filters = arrayOf(InputFilter.LengthFilter(3))
            inputType = InputType.TYPE_CLASS_NUMBER
        }
    }

    override fun onBindViewClick() {
        setOnclickNoRepeat(
            menu,
            mDataBind.itemSex,
            mDataBind.itemAge
        ) {
            // Taps are matched by view identity, and only the submit menu and the sex row have a
            // branch here.
            if (it == menu) {
                //提交按钮
                if (mDataBind.itemName.rightTextContent.isBlank()) {
                    toast("请输入姓名")
                    return@setOnclickNoRepeat
                }
                if (mDataBind.itemSex.rightTextContent.isBlank()) {
                    toast("请选择性别")
                    return@setOnclickNoRepeat
                }

                if (mDataBind.itemAge.rightTextContent.isBlank()) {
                    toast("请选择生日")
                    return@setOnclickNoRepeat
                }

                // Sends the rows' text exactly as shown, so the age arrives as a string of up to
                // three characters.
                val person = Intent().apply {
                    putExtra("ext_name",mDataBind.itemName.rightTextContent)
                    putExtra("ext_sex",mDataBind.itemSex.rightTextContent)
                    putExtra("ext_age",mDataBind.itemAge.rightTextContent)
                }
                this@AddPersonInfoActivity.setResult(RESULT_OK,person)
                this@AddPersonInfoActivity.finish()
            }else if (it == mDataBind.itemSex) {
                //选择性别
                mViewModel.selectSext(this)
                hideOffKeyboard(this)
            }
        }
    }


}
