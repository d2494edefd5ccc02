/*
 * Shows the details of one question. It requests the record for the id passed in the launching
 * intent, then fills a vertical list of text entries and a three-column image grid. initView wires
 * both lists and calls onLoadRetry, which shows the loading state and asks QuestionViewModel for
 * the record. The LiveData observers registered in onRequestSuccess then render the result, close
 * the screen, or reload after a save. Failures are routed by request code in onRequestError, and
 * tapping an image opens a full-screen preview of every non-empty grid path.
 */
package com.allaria.transplant.ui.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.getDp
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.GlideEngine
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.data.response.QuestionnaireInfo
import com.allaria.transplant.databinding.ActivityQuestionDataBinding
import com.allaria.transplant.ui.adapter.question.QuestionInfoImageAdapter
import com.allaria.transplant.ui.adapter.question.QuestionInfoTextAdapter
import com.allaria.transplant.ui.viewmodel.QuestionViewModel

class QuestionInfoChatActivity : BaseDbActivity<QuestionViewModel, ActivityQuestionDataBinding>(),
    OnItemClickListener {

    private val mTextAdapter: QuestionInfoTextAdapter by lazy {
        QuestionInfoTextAdapter()
    }
    private val mImageAdapter: QuestionInfoImageAdapter by lazy {
        QuestionInfoImageAdapter()
    }
    /**
     * The `!!` requires the launching intent to carry extras. The "" default applies only when the
     * key itself is absent.
     */
    private val mQuestionId: String by lazy {
        intent.extras!!.getString("question_id", "")
    }
    private val mFrom: Int by lazy {
        intent.extras!!.getInt("question_from", 0)
    }
    private val mIsHide: Boolean by lazy {
        intent.getBooleanExtra("isHide", false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("问答详情") {
            finish()
        }
        mDataBind.viewModel = mViewModel
        mDataBind.rvQuestionInfo.vertical().adapter = mTextAdapter
        mDataBind.rvQuestionImage.grid(3)
            .divider {
                setColor(getColorExt(R.color.colorWhite))
                setDivider(6.getDp())
                setStartVisible(true)
                setIncludeVisible(true)
                setOrientation(DividerOrientation.GRID)
            }.adapter = mImageAdapter
        mImageAdapter.setOnItemClickListener(this)

        // Starts the first load only after both adapters are attached, so the first result has
        // lists to render into.
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        // setList replaces the rows before the extra disease row is appended, so each reload shows
        // that row once, as the last entry.
        mViewModel.questionInfoData.observe(this) {
            showSuccessUi()
            mTextAdapter.setList(it.data)
            // A synthetic entry made from the response's disease text, so the condition
            // description renders with the same row layout as the answers.
            mTextAdapter.addData(QuestionnaireInfo("", null, "病情描述", "", it.disease))
            mImageAdapter.setList(it.url)
        }
        mViewModel.cancleData.observe(this) {
            finish()
        }
        // After a successful add, the user is told the chat will close automatically, and the
        // record is reloaded to show the new state.
        mViewModel.add_result.observe(this) {
            showDialogMessage("问答将在24小时后结束，聊天将自动关闭", title = "温馨提示", "我知道了")
            onLoadRetry()
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Request codes other than these two fall through with no UI change, so the loading state
        // would stay visible.
        when (loadStatus.requestCode) {
            "questionnaire/saveQues" -> {
                // A failed save keeps the screen and reloads the record after the message. A
                // failed detail fetch swaps in the error UI instead.
                showDialogMessage(loadStatus.errorMessage, title = "温馨提示", "我知道了")
                onLoadRetry()
            }
            "questionnaire/getQuesDetail" -> {
                showErrorUi(loadStatus.errorMessage)
            }
        }
    }

    /**
     * Also serves as the retry action from the error state, re-requesting with the same
     * mQuestionId.
     */
    override fun onLoadRetry() {
        super.onLoadRetry()
        showLoadingUi()
        mViewModel.getQuesInfo(mQuestionId)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val types = arrayListOf<LocalMedia>()
        // Empty paths are skipped, so types can hold fewer items than the grid.
        mImageAdapter.data.forEach {
            val media = LocalMedia()
            if (!TextUtils.isEmpty(it)) {
                media.path = it
                types.add(media)
            }
        }
        PictureSelector.create(this)
            .themeStyle(R.style.picture_default_style) // xml设置主题
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) //设置屏幕方向
            .isNotPreviewDownload(true)
            .imageEngine(GlideEngine.createGlideEngine())
            .openExternalPreview(position, types)

    }

    inner class ClickProxy {

        fun ask() {
        }

    }
}
