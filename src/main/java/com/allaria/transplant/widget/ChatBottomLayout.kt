/*
 * Builds a chat input bar: a text field that swaps with a press-to-talk label, plus buttons that
 * each fill one shared container below it with a quick-reply list, an extra-actions grid or an
 * emoji panel. Every panel button first closes the keyboard and empties relativeContainer, so at
 * most one panel is shown at a time, and tapping the text field empties it too. User actions leave
 * through OnLayoutListener: onSend for typed text, onRepay for a chosen quick reply, and onClick
 * with a position code for panel items.
 */
package com.allaria.transplant.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valroza.doctorv3.widget.chat.ChatBottomEmojiView
import com.valroza.doctorv3.widget.chat.ClickEmojiItemListener
import com.allaria.library.common.ext.colorExt
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ext.visible
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.transplant.R
import com.allaria.transplant.ui.adapter.ChatBottomReplyAdapter
import com.allaria.transplant.ui.dialog.VoiceDialog
import com.allaria.transplant.util.KeyBoardUtils

class ChatBottomLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    /**
     * With a non-null root, View.inflate attaches the layout to this view and returns that root,
     * so every findViewById below searches this layout.
     */
    private val view = View.inflate(context, R.layout.layout_chat_bottom1, this)

    private val emoji = view.findViewById<ImageView>(R.id.iv_chat_bottom_emoji)
    private val yy = view.findViewById<ImageView>(R.id.iv_chat_bottom_yy)
    private val kjhf = view.findViewById<ImageView>(R.id.iv_chat_bottom_kjhf)
    private val more = view.findViewById<ImageView>(R.id.iv_chat_bottom_more)

    private val relativeContainer = view.findViewById<RelativeLayout>(R.id.relative_container)

    private val inputContentView = view.findViewById<EditText>(R.id.et_chat_bottom)

    private val tvContentView = view.findViewById<TextView>(R.id.tv_chat_bottom)

    /**
     * Must be assigned before the user taps any button that calls back, or reading this lateinit
     * property throws UninitializedPropertyAccessException.
     */
    lateinit var onClickListener: OnLayoutListener

    /**
     * Created on the first kjhf tap and then kept, so each later opening of that panel reuses the
     * same adapter.
     */
    private val kjhfAdapter by lazy { ChatBottomReplyAdapter() }

    /**
     * Optional observer of emoji panel taps; it is told before this view updates the text field.
     */
    var emojiItemListener: ClickEmojiItemListener? = null

    init {

        // The tag holds the input mode: true means the EditText is showing, and false means the
        // press-to-talk label is showing.
        yy.tag = true

        kjhf.setOnClickListener {
            KeyBoardUtils.closeKeyBord(inputContentView, context)
            relativeContainer.removeAllViews()
            // Inflated with attachToRoot false so the panel takes layout params from
            // relativeContainer; it is only attached by addView at the end of the handler.
            val content = LayoutInflater.from(context).inflate(
                R.layout.layout_chat_bottom_kjhf1,
                relativeContainer,
                false
            )

            val rv = content.findViewById<RecyclerView>(R.id.chat_bottom_rv)
            val linear = content.findViewById<LinearLayout>(R.id.chat_bottom_linear)
            linear.setOnClickListener {
                // Position code 6 is used only by this row; the actions grid uses 0 to 5.
                onClickListener.onClick(6)
            }
            rv.vertical()
            rv.divider {
                color = R.color.line_color.colorExt
                setDivider(0.5f.dp.toInt())
                startVisible = true
                includeVisible = true
                orientation = DividerOrientation.HORIZONTAL
            }
            rv.adapter = kjhfAdapter

            kjhfAdapter.addChildClickViewIds(R.id.tv_chat_bottom_kjhf)

            // A tap on a row's text hands the reply string at that position to onRepay.
            kjhfAdapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.tv_chat_bottom_kjhf -> {
                        onClickListener.onRepay(kjhfAdapter.data[position])
                    }
                }

            }
            // setList replaces the adapter data on each opening, so the panel always lists these
            // five fixed replies.
            kjhfAdapter.setList(
                mutableListOf(
                    "您好，最近状态如何？",
                    "您好，请多喝水～",
                    "每天的运动量是多少呢？",
                    "挺好的，请继续保持哦～",
                    "不好意思，我在开会稍后回复您..."
                )
            )

            relativeContainer.addView(content)
        }
        inputContentView.setOnClickListener {
            relativeContainer.removeAllViews()
        }

        yy.setOnClickListener {
            KeyBoardUtils.closeKeyBord(inputContentView, context)
            // Each tap flips the mode: with tag true the label is shown and the tag becomes false,
            // and the next tap restores the text field.
            val tag = (yy.tag as Boolean)
            if (tag) {
                inputContentView.gone()
                tvContentView.visible()
                tvContentView.text = "按住 说话"
                yy.tag = false
            } else {
                inputContentView.visible()
                tvContentView.gone()
                yy.tag = true
            }

            // The touch and long-click listeners are set inside the yy handler, so the label has
            // no voice handling until yy is tapped once; each later tap replaces the previous
            // listeners.
            tvContentView.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        tvContentView.text = "松开 结束"
                    }
                    MotionEvent.ACTION_UP -> {
                        tvContentView.text = "按住 说话"

                    }
                }
                // Returning false lets the TextView handle the touch itself, so its long-click
                // still fires while in voice mode; the label text changes between down and up.
                false
            }

            tvContentView.setOnLongClickListener {
                // Returning true consumes the long press, so no ordinary click follows it.
                VoiceDialog(context).show()
                true
            }
        }

        inputContentView.setOnEditorActionListener { _, actionId, _ ->
            var flag = false
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val s = inputContentView.text.toString()
                if (s.isNotEmpty()) {
                    inputContentView.setText("")
                    onClickListener.onSend(s)
                }
                // The send action is reported as handled even when the text is empty, while any
                // other IME action returns false for default handling.
                flag = true
            }
            flag
        }

        more.setOnClickListener {
            KeyBoardUtils.closeKeyBord(inputContentView, context)
            relativeContainer.removeAllViews()
            val content = LayoutInflater.from(context).inflate(
                R.layout.layout_chat_bottom_more1,
                relativeContainer,
                false
            )
            val xc = content.findViewById<TextView>(R.id.tv_xc)
            val ps = content.findViewById<TextView>(R.id.tv_ps)
            val sp = content.findViewById<TextView>(R.id.tv_sp)
            val wj = content.findViewById<TextView>(R.id.tv_wj)
            val sc = content.findViewById<TextView>(R.id.tv_sc)
            val mp = content.findViewById<TextView>(R.id.tv_mp)

            // Codes follow the grid order: xc 0, ps 1, sp 2, wj 3, sc 4, mp 5.
            xc.setOnClickListener {
                onClickListener.onClick(0)
            }
            ps.setOnClickListener {
                onClickListener.onClick(1)
            }
            sp.setOnClickListener {
                onClickListener.onClick(2)
            }
            wj.setOnClickListener {
                onClickListener.onClick(3)
            }
            sc.setOnClickListener {
                onClickListener.onClick(4)
            }
            mp.setOnClickListener {
                onClickListener.onClick(5)
            }

            relativeContainer.addView(content)
        }

        emoji.setOnClickListener {
            KeyBoardUtils.closeKeyBord(inputContentView, context)
            relativeContainer.removeAllViews()
            val content = LayoutInflater.from(context).inflate(
                R.layout.layout_chat_emoji,
                relativeContainer,
                false
            )
            val emojiView = content.findViewById<ChatBottomEmojiView>(R.id.emoji_container_view)
            // Same rule as the IME send action: non-empty text is cleared from the field and then
            // passed to onSend.
            emojiView.findViewById<TextView>(R.id.tv_send).setOnClickListener {
                val s = inputContentView.text.toString()
                if (s.isNotEmpty()) {
                    inputContentView.setText("")
                    onClickListener.onSend(s)
                }
            }

            // Registered on each opening of the emoji panel, so it replaces the previous key
            // listener; returning false lets the EditText still process the key.
            inputContentView.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    deleteLastData()
                }
                false
            }

            emojiView.setItemListener(object : ClickEmojiItemListener {
                // A true flag takes the delete path, while false appends a non-null emoji string
                // to the text.
                override fun onClick(emojiData: String?, flag: Boolean) {
                    emojiItemListener?.onClick(emojiData, flag)
                    if (flag) {
                        deleteLastData();
                    } else {
                        emojiData?.let {
                            addData(it)
                        }
                    }
                }
            })

            relativeContainer.addView(content)
        }

    }

    /**
     * The emoji is always appended at the end, whatever the cursor position: "ab" plus "X" gives
     * "abX", and the cursor moves to index 3, after it.
     */
    private fun addData(emojiData: String) {
        val s = inputContentView.text.toString() + emojiData
        inputContentView.setText(s)
        inputContentView.setSelection(s.length)
        inputContentView.requestFocus()
    }

    private fun deleteLastData() {

    }

    /**
     * onClick gets the panel position codes 0 to 6, onRepay gets a quick-reply string, and onSend
     * gets non-empty typed text.
     */
    interface OnLayoutListener {
        fun onClick(position: Int)

        fun onRepay(content: String)

        fun onSend(content: String)
    }

}
