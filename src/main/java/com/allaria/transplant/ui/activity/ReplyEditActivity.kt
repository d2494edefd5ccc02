/*
 * Lets the user write a quick-reply text and hands it back to the calling screen as an activity
 * result. A live counter under the input shows how many characters remain.
 */
package com.allaria.transplant.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.util.ActivityControl
import com.allaria.transplant.databinding.ActivityReplyEditBinding
import com.allaria.transplant.ui.adapter.ReplyManagerAdapter
import com.allaria.transplant.ui.viewmodel.TestViewModel

class ReplyEditActivity : BaseDbActivity<TestViewModel, ActivityReplyEditBinding>() {

    val mAdapter: ReplyManagerAdapter by lazy {
        ReplyManagerAdapter()
    }


    override fun initView(savedInstanceState: Bundle?) {
        ActivityControl.getInstance().add(this)
        mToolbar.initBack("编辑快捷回复") {
            finish()
        }.setMenuTitle("保存")

        // Only non-empty text is returned, under the "content" extra with RESULT_OK. With empty
        // input the tap does nothing and the screen stays open.
        mToolbar.setOnMenuClickListener {
            //保存
            if (mDataBind.etReplyContent.text.toString().length > 0) {
                setResult(RESULT_OK, Intent().apply {
                    putExtra("content", mDataBind.etReplyContent.text.toString())
                })
                finish()
            }
        }
        //监听
        mDataBind.etReplyContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // The shown count also subtracts one, so with 10 characters typed it reads 800
                    // − 10 − 1 = 789.
                    mDataBind.tvReplyNum.text = "还可输入${800 - it.length - 1}字"
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }
}
