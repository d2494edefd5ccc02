/*
 * Shows a centred dialog with one confirm button that reports a string and an index to a listener.
 * The constructors only record the context. onCreate inflates the layout, sizes the window, then
 * finds the button and wires its click, in that order. The listener must be set through
 * setClickItemListener before the user taps confirm.
 */
package com.allaria.transplant.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import com.allaria.library.common.ext.getScreenWidth
import com.allaria.transplant.R

class AnswerImmediatelyDialog : Dialog {
    private lateinit var mContext: Context
    /**
     * Null until setClickItemListener is called; the confirm click dereferences it with !!, so a
     * tap with no listener set throws.
     */
    private var clickItemListener: OnClickItemListener? = null
    private var mTvConfirm: TextView? = null
    private var value: String = ""
    private var pos: Int = 0



    constructor(context: Context) : super(context) {
        mContext = context
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        mContext = context
    }

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(
        context, cancelable, cancelListener
    ) {
        mContext = context
    }

    fun setClickItemListener(clickItemListener: OnClickItemListener?) {
        this.clickItemListener = clickItemListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_answer_immediately)

        // 设置宽度和高度
        val params = window!!.attributes
        params.gravity = Gravity.CENTER

        var width = getScreenWidth()
        // The width is the screen width minus the dp_40 dimension in pixels, and centre gravity
        // splits that margin over both sides; e.g. a 1080 px screen with dp_40 at 120 px gives a
        // 960 px dialog.
        params.width = (width - context.resources.getDimension(R.dimen.dp_40)).toInt()
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Writing the attributes back is what makes the window apply the new gravity and size.
        window!!.attributes = params

        initView()

        // Must run after initView, which assigns the button that the listener is set on.
        initListener()
    }

    private fun initView() {

        mTvConfirm = findViewById(R.id.tv_confirm)
    }

    private fun initListener() {
        mTvConfirm!!.setOnClickListener {
            clickItemListener!!.onClickItemListener(value, pos)
        }
    }

    /**
     * 自定义接口点击事件
     */
    interface OnClickItemListener {
        //时间/index
        fun onClickItemListener(time: String, pos: Int)
    }

}
