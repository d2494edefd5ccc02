/*
 * Shows one question's detail, loaded by the ID passed in the intent. Text answers fill a vertical
 * list, and a disease-description row is appended after them. Image URLs fill a three-column grid,
 * and tapping an image opens a full-screen preview. The bottom button's label comes from
 * question_from and decides what ask() does: it either submits an answer through addQuestionnaire
 * or opens ChatActivity. Results arrive through observers set up in onRequestSuccess, and errors
 * are split by request path in onRequestError. Every chat launch reads patient_id and real_name
 * from the loaded detail, so the detail must have loaded first.
 */
package com.allaria.transplant.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.valroza.doctorv3.activity.ChatActivity
import com.valroza.utils.db.DBManager
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.GlideEngine
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.data.response.QuestionnaireInfo
import com.allaria.transplant.databinding.ActivityQuestionInfoBinding
import com.allaria.transplant.ui.adapter.question.QuestionInfoImageAdapter
import com.allaria.transplant.ui.adapter.question.QuestionInfoTextAdapter
import com.allaria.transplant.ui.viewmodel.QuestionViewModel

class QuestionInfoActivity : BaseDbActivity<QuestionViewModel, ActivityQuestionInfoBinding>(),
    OnItemClickListener {
    //文本Adapter
    private val mTextAdapter by lazy { QuestionInfoTextAdapter() }
    /**
     * Holds the image URL strings taken from the detail response; onItemClick also reads them back
     * to build the preview list.
     */
    private val mImageAdapter by lazy { QuestionInfoImageAdapter() }

    //问卷ID
    private val mQuestionId by lazy { intent.extras!!.getString("question_id", "") }

    //问卷来自哪里
    private val mFrom by lazy { intent.extras!!.getInt("question_from", 0) }

    //是否隐藏
    private val mIsHide by lazy { intent.getBooleanExtra("isHide", false) }

    var receivedId = ""
    var recievedName = ""
    var intentChatId = ""


    override fun initView(savedInstanceState: Bundle?) {
        //初始化标题栏
        mToolbar.initBack("问答详情") {
            finish()
        }

        mDataBind.viewModel = mViewModel
        mDataBind.click = ClickProxy()

        mDataBind.rvQuestionInfo.vertical().adapter = mTextAdapter

        mDataBind.rvQuestionImage.grid(3).divider {
            setColor(getColorExt(R.color.colorWhite))
            setDivider(6.dp)
            startVisible = true
            includeVisible = true
            orientation = DividerOrientation.GRID
        }.adapter = mImageAdapter
        mImageAdapter.setOnItemClickListener(this)


        // A question_from of 0 gives the chat-history label, and any other value gives the
        // answer-now label. ask() compares the button text against these exact strings, so the
        // labels here and there must stay identical.
        if (mFrom == 0) {
            mDataBind.tvQuestionStauts.visibility = View.GONE
            mDataBind.btnQuestionCancle.text = "聊天记录"
        } else {
            mDataBind.btnQuestionCancle.text = "立即回答"
            mDataBind.tvQuestionStauts.visibility = View.GONE
        }
        onLoadRetry()

    }


    override fun onRequestSuccess() {
        // Each detail emission replaces the text list and then appends the description row, so
        // that row is always last and is never duplicated on reload.
        mViewModel.questionInfoData.observe(this, {
            showSuccessUi()


            mTextAdapter.setList(it.data)


            // This is a synthetic row with an empty type and no second value. The question text is
            // the fixed heading, and the answer is the response's disease field.
            val bean = QuestionnaireInfo("", null, "病情描述", type = "", answer = it.disease)
            mTextAdapter.addData(bean)
            mImageAdapter.setList(it.url)

        })

        //取消问卷
        mViewModel.cancleData.observe(this, {
            finish()
        })

        //回答问卷
        mViewModel.add_result.observe(this, {

            // The dialog's confirm action opens the chat with intentType "2" and closes this
            // screen.
            showDialogMessage(
                "问答将在24小时后结束，聊天将自动关闭",
                "温馨提示",
                "我知道了",
                {

                    val intentChat = Intent(this, ChatActivity::class.java) as Intent
                    val myId = DBManager.getInstance().getUserInfo().getUserId()
                    intentChat.putExtra("MY_ID", myId)
                    // The !! throws if questionInfoData has never received a value.
                    intentChat.putExtra("MESSAGE_ID", mViewModel.questionInfoData.value!!.patient_id)
                    intentChat.putExtra("MESSAGE_NAME", mViewModel.questionInfoData.value!!.real_name)
                    intentChat.putExtra("intentType", "2")
                    startActivity(intentChat)
                    finish()
                })

            // This runs right after the dialog is shown, without waiting for confirmation, so the
            // detail reloads behind the dialog.
            onLoadRetry()
        })


    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Errors from any other request path are ignored here.
        when (loadStatus.requestCode) {
            "questionnaire/saveQues" -> {
                // A failed save still offers the chat, but with intentType "1", and it leaves this
                // screen open.
                showDialogMessage(
                    loadStatus.errorMessage,
                    "温馨提示",
                    "我知道了",
                    {
                        val intentChat = Intent(this, ChatActivity::class.java) as Intent
                        val myId = DBManager.getInstance().getUserInfo().getUserId()
                        intentChat.putExtra("MY_ID", myId)
                        intentChat.putExtra("MESSAGE_ID", mViewModel.questionInfoData.value!!.patient_id)
                        intentChat.putExtra("MESSAGE_NAME", mViewModel.questionInfoData.value!!.real_name)
                        intentChat.putExtra("intentType", "1")
                        startActivity(intentChat)
                    })
            }
            "questionnaire/getQuesDetail" -> {
                // Only a failed detail load switches the page to the error state, which then
                // allows a retry.
                showErrorUi(loadStatus.errorMessage)
            }
        }
    }


    /**
     * This is the single reload path: it shows the loading state and then requests the detail. It
     * is used on first display, after a successful answer, and for error retries.
     */
    override fun onLoadRetry() {
        super.onLoadRetry()
        showLoadingUi()
        mViewModel.getQuesInfo(mQuestionId)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Empty URLs are skipped, so the preview list can be shorter than the adapter's data. The
        // preview opens at the tapped position with downloading disabled.
        val list: MutableList<LocalMedia> = mutableListOf()
        for (str in mImageAdapter.data) {
            val media = LocalMedia()
            if (!TextUtils.isEmpty(str)) {
                media.path = str
                list.add(media)
            }
        }

        PictureSelector.create(this)
            .themeStyle(R.style.picture_default_style)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .isNotPreviewDownload(true)
            .imageEngine(GlideEngine.createGlideEngine())
            .openExternalPreview(position, list)
    }

    inner class ClickProxy {

        /**
         * 回答问题或查看聊天记录
         */
        fun ask() {
            // The branch depends on the label set in initView. The answer path only sends the
            // request, and the result then arrives through add_result or onRequestError.
            if (mDataBind.btnQuestionCancle.text == "立即回答") {
                mViewModel.addQuestionnaire(mQuestionId)
            } else if (mDataBind.btnQuestionCancle.text == "聊天记录") {
                val intentChat = Intent(this@QuestionInfoActivity, ChatActivity::class.java) as Intent
                val myId = DBManager.getInstance().getUserInfo().getUserId()
                intentChat.putExtra("MY_ID", myId)
                intentChat.putExtra("MESSAGE_ID", mViewModel.questionInfoData.value!!.patient_id)
                intentChat.putExtra("MESSAGE_NAME", mViewModel.questionInfoData.value!!.real_name)
                intentChat.putExtra("intentType", "1")
                startActivity(intentChat)
            }

        }

    }
}
