/*
 * Shows one question and its doctor replies, and lets the current user post a single answer and
 * like replies. initView asks the view model for the question detail. The observers registered in
 * onRequestSuccess route each result back: the detail goes to bindQaVBean, which fills the header
 * and wires the reply inputs. Reply pages go to the adapter, and a successful reply is inserted
 * locally at the top. The shared fields isAnswerd, commentContent, clickItem and isInitReply carry
 * state between the input handlers and those observers. Failures are told apart in onRequestError
 * by the request path.
 */
package com.allaria.share.business.qa

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.Glide
import com.valroza.doctorv3.activity.PatientDetailActivity
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.hideOffKeyboard
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.getDp
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ext.visible
import com.allaria.library.common.util.DateUtils
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.R
import com.allaria.share.bean.QABean
import com.allaria.share.bean.QAReplyBean
import com.allaria.share.business.home.adapter.SharePicAdapter
import com.allaria.share.common.KeyMapDailog
import com.allaria.share.common.PicActivity
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.common.USER_CURRENT
import com.allaria.share.common.USER_ICON
import com.allaria.share.common.USER_ID
import com.allaria.share.common.USER_NAME
import com.allaria.share.databinding.ShareActivityQAInfoBinding

import org.greenrobot.eventbus.EventBus

class QAInfoActivity : ShareBaseActivity<QaInfoViewModel, ShareActivityQAInfoBinding>() {

    companion object {
        const val EXT_QA_POS = "position"
        const val EXT_QA = "ext_qa"

        /**
         * Puts the bean as a Serializable extra under EXT_QA, the key qaBean reads back.
         */
        fun actionStart(context: Context, qaBean: QABean) {
            val intent = Intent(context, QAInfoActivity::class.java)
            intent.putExtra(EXT_QA, qaBean)
            context.startActivity(intent)
        }
    }

    /**
     * Read on first access only; the plain cast throws if the extra is absent or is not a QABean.
     */
    val qaBean by lazy {
        intent.getSerializableExtra(EXT_QA) as QABean
    }
    /**
     * The reply whose child view was tapped last; the like observer toggles this object, so a
     * second tap before the first response arrives replaces it.
     */
    var clickItem: QAReplyBean? = null
    val replayAdapter by lazy {
        QAReplyAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        mToolbar.initBack("讨论详情") {
            super.onBackPressed()
        }
        // The result comes back through the qaDetailData observer, which calls bindQaVBean.
        mViewModel.getQaDetail(qaBean.id)
        // The city shown in the header comes from the bean passed in the intent, not from the
        // fetched detail.
        cityd = qaBean.city
    }

    var commentdialog: KeyMapDailog? = null
    var commentContent = ""

    var isAnswerd = false
    var cityd = ""

    @SuppressLint("SetTextI18n")
    private fun bindQaVBean(bean: QABean) {
        // The value 1 means the question is already answered; the bottom reply bar is then hidden
        // and every send path shows the "only once" toast.
        isAnswerd = bean.answered == 1
        mDataBind.rlBottom.isVisible = !isAnswerd
        val sendlistener = object : KeyMapDailog.SendBackListener {
            override fun sendBack(message: String) {
                mViewModel.replyQA(bean.id, message)
                // Kept so the success observer can put the sent text into the reply inserted
                // locally. Replies sent from etReply set it as well.
                commentContent = message
            }
        }
        // A new dialog is built on every bind; its sends go through the same replyQA call as the
        // inline field.
        commentdialog = KeyMapDailog("请回复您的意见或建议", sendlistener)
        // Mirrors the dialog text into etReply, so the send colour updates and the draft is passed
        // back by setDefaultContent the next time the dialog opens.
        commentdialog!!.setContentTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                mDataBind.etReply.setText(s)
            }

        })
        // The inline input is shown only when USER_CURRENT is 1 and the question was not asked by
        // the current user.
        if (USER_CURRENT == 1 && bean.questions_user != USER_ID) {
            mDataBind.tvSend.visible()
            mDataBind.etReply.visible()
        } else {
            mDataBind.tvSend.gone()
            mDataBind.etReply.gone()
        }
        Glide.with(this).load(bean.user_icon)
            .error(R.drawable.share_ic_default_avantan).into(mDataBind.ivAvanta)
        // The avatar opens the patient page only when relation is "1", passing the asker's id and
        // name.
        if ("1" == bean.relation) {
            mDataBind.ivAvanta.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    startActivity(
                        Intent(this@QAInfoActivity, PatientDetailActivity::class.java)
                            .putExtra("patient_id", bean.questions_user)
                            .putExtra("patient_name", bean.user_name)
                    )
                }

            })
        }
        mDataBind.tvSex.text = bean.sex.toString()
        mDataBind.tvAge.text = bean.age.toString() + "岁"
        mDataBind.tvAddress.text = cityd
        mDataBind.tvTime.text = bean.question_date
        mDataBind.tvContent.text = bean.content
        // The count starts from the server's reply_num; after a local reply it is recomputed from
        // the adapter size.
        mDataBind.tvQaTitle.text = "医生回答(" + bean.reply_num.toString() + ")"
        // The click handler is always attached but is only reachable when ivPic is visible, which
        // is the single-picture case below.
        mDataBind.ivPic.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val list = ArrayList<String>()
                list.add(bean.picture[0])
                PicActivity.actionStart(this@QAInfoActivity, list.toTypedArray())
            }

        })
        // No pictures hides both views. More than one gives a three-column grid with 10dp gaps.
        // Exactly one goes to ivPic, and each of the three single-picture branches loads it the
        // same way.
        if (bean.picture.isNullOrEmpty()) {
            mDataBind.ivPic.gone()
            mDataBind.rvPic.gone()
        } else if (bean.picture.size > 1) {
            mDataBind.ivPic.gone()
            mDataBind.rvPic.visible()
            mDataBind.rvPic.grid(3)
            mDataBind.rvPic.divider {
                color = getColorExt(R.color.color_F5F6F7)
                setDivider(getDp(10))
                orientation = DividerOrientation.GRID
            }

            // True when user_type equals questions_type or the asker is someone else;
            // SharePicAdapter receives it as its second argument.
            val isSHow = bean.user_type == bean.questions_type || bean.questions_user != USER_ID
            // The cast needs picture to be a MutableList at runtime.
            val picAdapter = SharePicAdapter(bean.picture as MutableList<String>, isSHow)
            mDataBind.rvPic.adapter = picAdapter
            picAdapter.setOnItemClickListener { adapter, view, position ->
                PicActivity.actionStart(this, bean.picture.toTypedArray(), position)
            }
        } else if (bean.user_type == bean.questions_type) {
            mDataBind.ivPic.visible()
            mDataBind.rvPic.gone()
            Glide.with(this).load(bean.picture[0])
                .into(mDataBind.ivPic)
        } else if (bean.questions_user == USER_ID) {
            mDataBind.ivPic.visible()
            mDataBind.rvPic.gone()
            Glide.with(this).load(bean.picture[0])
                .into(mDataBind.ivPic)
        } else {
            mDataBind.ivPic.visible()
            mDataBind.rvPic.gone()
            Glide.with(this).load(bean.picture[0])
                .into(mDataBind.ivPic)
        }
        // Clearing first keeps a rebind from stacking duplicate tags. Only tags after the first
        // get a 10dp left margin, and the padding values are raw pixels.
        mDataBind.tagContainer.removeAllViews()
        var pos = 0
        bean.label.forEach { labelItem ->
            val tv = TextView(this)
            tv.text = labelItem
            tv.setBackgroundResource(R.drawable.share_shape_qa_tag_bg_qainfo)
            tv.setPadding(8, 2, 8, 2)
            tv.setTextColor(Color.parseColor("#2C96FC"))
            tv.setTextSize(12f)//设置该TextView的尺寸
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            if (pos > 0) {
                params.leftMargin = getDp(10)
            }
            tv.layoutParams = params
            mDataBind.tagContainer.addView(tv)
            pos++
        }
        // With no replies the list is left unset until the user's own reply succeeds and calls
        // initReply.
        if (bean.reply_num > 0) {
            initReply()
        }

        // Opens the dialog prefilled with whatever is already in etReply, unless the question is
        // answered.
        mDataBind.etReply.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isAnswerd) {
                    toast("只能回答一次")
                    return
                }
                commentdialog?.show(supportFragmentManager, "")
                commentdialog?.setDefaultContent(mDataBind.etReply.text.toString())
            }

        })
        mDataBind.etReply.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Returning false lets the default editor handling still run.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (isAnswerd) {
                        toast("只能回答一次")
                        return false
                    }
                    // Blank text sends nothing, but the keyboard is still hidden.
                    if (!mDataBind.etReply.text.isBlank()) {
                        commentContent = mDataBind.etReply.text.toString()
                        mViewModel.replyQA(bean.id, commentContent)
                    }
                    hideOffKeyboard(this@QAInfoActivity)
                }
                return false
            }

        })
        mDataBind.tvSend.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isAnswerd) {
                    toast("只能回答一次")
                    return
                }
                // Unlike the editor action, blank text here shows a prompt and leaves the keyboard
                // open.
                if (!mDataBind.etReply.text.isBlank()) {
                    commentContent = mDataBind.etReply.text.toString()
                    mViewModel.replyQA(bean.id, commentContent)
                    hideOffKeyboard(this@QAInfoActivity)
                } else {
                    toast("请输入内容")
                }

            }

        })
        mDataBind.etReply.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Grey while the field is blank or null, blue once it has visible text.
            override fun afterTextChanged(s: Editable?) {
                mDataBind.tvSend.setTextColor(
                    Color.parseColor(
                        if (s.isNullOrBlank()) "#A6A6A6" else "#1D6FF6"
                    )
                )
            }

        })
    }

    /**
     * Set by initReply so that its listeners, divider and footer are attached once even though two
     * paths call it.
     */
    var isInitReply = false
    fun initReply() {
        isInitReply = true
        // Pull-to-refresh and retry call getReplyList with both flags true; load-more calls it
        // with the defaults.
        mDataBind.refresh.refresh {
            mViewModel.getReplyList(qaBean.id, true, true)
        }.loadMore {
            mViewModel.getReplyList(qaBean.id)
        }
        mDataBind.rvAnswer.vertical()
        mDataBind.rvAnswer.divider {
            setDivider(1, false)
            color = Color.parseColor("#E5E6EB")
        }
        mDataBind.rvAnswer.adapter = replayAdapter
        replayAdapter.setFooterView(
            layoutInflater.inflate(
                R.layout.share_qainfo_footer,
                null
            )
        )
        (mDataBind.rvAnswer.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Any child click in a row is treated as a like on that row's reply.
        replayAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = replayAdapter.getItem(position)
            clickItem = item
            mViewModel.likeReply(item.id)
        }
        // Triggers the refresh callback above, so the first page loads without a gesture.
        mDataBind.refresh.autoRefresh()
    }

    override fun onRequestSuccess() {
        mViewModel.qaDetailData.observe(this, object : Observer<QABean> {
            override fun onChanged(t: QABean) {
                bindQaVBean(t)
            }

        })
        mViewModel.likeData.observe(this, object : Observer<ApiResponse<String>> {
            override fun onChanged(t: ApiResponse<String>) {
                // Toggles locally without reading the response: isLike 1 with likesNum 5 becomes 0
                // with 4, and isLike 0 with 5 becomes 1 with 6.
                clickItem?.apply {
                    if (isLike == 1) {
                        isLike = 0
                        likesNum -= 1
                    } else {
                        isLike = 1
                        likesNum += 1
                    }
                    // The position is looked up again at this point because rows may have been
                    // inserted at the top since the tap.
                    replayAdapter.notifyItemChanged(replayAdapter.getItemPosition(clickItem))
                }
            }

        })
        mViewModel.replyData.observe(this, object : Observer<ApiPagerResponse<QAReplyBean>> {
            override fun onChanged(t: ApiPagerResponse<QAReplyBean>) {
                replayAdapter.loadListSuccess(t, mDataBind.refresh)
            }

        })
        mViewModel.replyResultData.observe(this, object : Observer<ApiResponse<String>> {
            override fun onChanged(t: ApiResponse<String>) {
                toast("回复成功")
                isAnswerd = true
                // Dialog cleanup runs only when the reply was sent from the dialog and the dialog
                // is still attached.
                if (commentdialog?.isAdded == true) {
                    commentdialog?.dismiss()
                    commentdialog?.hideProgressdialog()
                    commentdialog?.hideSoftkeyboard()
                }
                // The new row is built from commentContent and the current user's icon and name,
                // and is stamped with the current time.
                val item = QAReplyBean()
                item.reply_content = commentContent
                item.icon = USER_ICON
                item.real_name = USER_NAME
                item.reply_date = DateUtils.getStrTime(System.currentTimeMillis())
                replayAdapter.addData(0, item)
                // Counts loaded rows: with one page of 10 loaded, the title shows 11 even if the
                // server holds more.
                mDataBind.tvQaTitle.text = "医生回答(" + replayAdapter.data.size + ")"
                mDataBind.rvAnswer.smoothScrollToPosition(0)
                mDataBind.etReply.setText("")
                // When the question had no replies, the list is set up here, and its automatic
                // refresh then reloads from the server.
                if (!isInitReply) {
                    initReply()
                }
                // Hides the input for good in this screen, matching isAnswerd being set to true
                // above.
                mDataBind.rlBottom.gone()
                // Posts an empty QAReplyBean on the default EventBus for any subscriber to that
                // type.
                EventBus.getDefault().post(QAReplyBean())
            }

        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Request paths that are not listed fall through silently. Only reply-list failures change
        // the list's load state; the rest only show a toast.
        when (loadStatus.requestCode) {
            "/messageCenter/questionDetail" -> {
                toast("详情获取失败")
            }
            "/userquestion/replyList" -> {
                replayAdapter.loadListError(
                    loadStatus,
                    uiStatusManger,
                    mDataBind.refresh
                )
            }
            "/userquestion/reply" -> {
                toast("回复失败")
            }
            "/share/likes" -> {
                toast("点赞失败")
            }
        }
    }

    /**
     * The base class's load states cover the reply list, not the question header.
     */
    override fun getLoadingView(): View = mDataBind.rvAnswer

    override fun onLoadRetry() {
        // Retries with the same arguments as pull-to-refresh, so the list restarts from its first
        // page.
        mViewModel.getReplyList(qaBean.id, true, true)
    }
}
