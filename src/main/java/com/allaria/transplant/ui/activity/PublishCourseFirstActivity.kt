/*
 * Runs the first step of creating or editing a course: it loads or creates a lesson on the server,
 * fills a form (title, subtitle, intro, price, cover, module/chapter list), and saves it as a
 * draft or publishes it. initView reads the "lessonId" and "from" extras, then either queries the
 * lesson detail or adds a new lesson whose id is then queried. The detail observer fills the form
 * and, when there are no modules, requests one; the module observer appends it to detail.modules
 * and rebuilds the adapter. State shared across callbacks is detail, lessonId, num, imgPath,
 * status and isCreate: isCreate decides whether leaving deletes the lesson or offers a draft save,
 * and status ("0" draft, "1" publish) decides what the save observers do. The cover is picked,
 * uploaded, and its URL stored in imgPath; tapping a module opens the second step, and a
 * successful return reloads the detail.
 */
package com.allaria.transplant.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.valroza.utils.dialog.OneMenuTitleDialog
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.dismissLoadingExt
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.showLoadingExt
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.ext.toJsonStr
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.GlideEngine
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.common.USER_ID
import com.allaria.transplant.R
import com.allaria.transplant.data.request.LessonDelRequest
import com.allaria.transplant.data.request.UpdateLessonChapterData
import com.allaria.transplant.data.request.UpdateLessonData
import com.allaria.transplant.data.request.UpdateLessonModuleData
import com.allaria.transplant.data.request.UpdateLessonRequest
import com.allaria.transplant.data.response.CoursePubChild
import com.allaria.transplant.data.response.CoursePubGroup
import com.allaria.transplant.data.response.LessonDetailChapterData
import com.allaria.transplant.data.response.LessonDetailData
import com.allaria.transplant.data.response.LessonDetailResponse
import com.allaria.transplant.data.response.LessonModuleResponse
import com.allaria.transplant.databinding.ActivityPublishCourseFirstBinding
import com.allaria.transplant.ui.adapter.PublishMultiCourseAdapter
import com.allaria.transplant.ui.dialog.CourseDeleteDialog
import com.allaria.transplant.ui.viewmodel.LessonViewModel

/**
 * Item clicks from mAdapter arrive through the OnItemClickListener implementation in onItemClick.
 */
class PublishCourseFirstActivity : BaseDbActivity<LessonViewModel, ActivityPublishCourseFirstBinding>(),
    OnItemClickListener {
    /**
     * Course size shown in tvCourseSumNum and sent as totalLessons: the sum of chapters over all
     * modules, or the module count when no module has chapters; for example, modules with 2 and 3
     * chapters give 5, and two empty modules give 2.
     */
    var num: Int = 0
    /**
     * Request code for PublishCourseSecondActivity; a RESULT_OK return with it reloads the lesson
     * detail.
     */
    var REQUEST_CODE = 9003
    private val mAdapter: PublishMultiCourseAdapter by lazy {
        PublishMultiCourseAdapter()

    }
    /**
     * Assigned only by the lessonDetail observer, so upDateLesson, onItemClick and the module-add
     * observer need a detail response to have arrived first, otherwise reading this lateinit
     * property throws.
     */
    lateinit var detail: LessonDetailResponse
    lateinit var moduleData: LessonModuleResponse
    /**
     * Set to "0" (draft) or "1" (publish) just before upDateLesson; the lessonUpdate and
     * lessonAudit observers branch on it, and only "1" runs the full field validation.
     */
    var status: String = ""
    override fun initView(savedInstanceState: Bundle?) {
        // Back in the toolbar behaves like onBackPressed: a lesson still in create mode is deleted
        // on the server, otherwise the user is asked whether to keep it as a draft.
        mToolbar.initBack("发布课程", listener = {
            if (isCreate) {
                if (!TextUtils.isEmpty(lessonId)) {
                    var data = ArrayList<String>()
                    data.add(lessonId)
                    var request = LessonDelRequest(data, USER_ID)
                    val json = toJsonStr(request)
                    mViewModel.doctorLessonsDel(false, json)
                }
            } else {
                isSaveBox()
            }
        })
        // In create mode this menu shows the price explanation dialog; for an existing lesson it
        // is replaced below by a delete action.
        mToolbar.setMenuTitle("说明")
        mToolbar.setOnMenuClickListener {

            val dialog = OneMenuTitleDialog(this)
            dialog.show()
            dialog.setSurelText("我知道了")
            dialog.setDialogTitle("课程价格设置说明")
            dialog.setDialogContent("课程价格设置的健康金与您实际获取的收益比例为20:1，如：课程价格设置100健康金，1个患者购买需要支付100健康金，通过该课程您的收益约为5元人民币。")
            dialog.setClickAgreeListener {
                dialog.dismiss()
            }
        }
        mDataBind.setClick(ClickProxy())
        mDataBind.rvCourse.vertical()
        mDataBind.rvCourse.adapter = mAdapter
        mAdapter.setOnItemClickListener(this)
        // An empty lessonId means a new lesson must be created; "from" equal to 1 is the only case
        // that keeps create mode.
        val bundle = intent.extras
        lessonId = bundle?.getString("lessonId") ?: ""
        val from = bundle?.getInt("from")
        this.from = from
        // A missing or other "from" value means an existing lesson is being edited, so leaving
        // offers a draft save instead of deleting.
        if (from == null || from != 1) {
            isCreate = false
            mToolbar.setMenuTitle("删除")
            mToolbar.setOnMenuClickListener {
                deleteLesson()
            }
        }
        // Either load the existing lesson or create one; the lessonAdd observer stores the new id
        // and then issues the same detail query.
        if (!TextUtils.isEmpty(lessonId)) {
            mViewModel.doctorLessonDetailQuery(false, lessonId)
        } else {
            mViewModel.doctorLessonAdd(false)
        }
        // Installs the two-decimal limit on the price field.
        editTextListner()

    }

    /**
     * Asks for confirmation; confirming sends a delete request for lessonId with USER_ID, and the
     * lessonDel observer (or a delete error) finishes the screen. Cancelling does nothing.
     */
    private fun deleteLesson() {
        val downloadDialog = CourseDeleteDialog(this, "确认删除？")
        downloadDialog.show()
        downloadDialog.setClickItemListener(object : CourseDeleteDialog.OnClickItemListener {
            override fun onClickItemListener(time: String, pos: Int) {

                if (!TextUtils.isEmpty(lessonId)) {
                    var data = ArrayList<String>()
                    data.add(lessonId)
                    data.add(lessonId)
                    var request = LessonDelRequest(data, USER_ID)
                    val json = toJsonStr(request)
                    mViewModel.doctorLessonsDel(false, json)
                }
                if (downloadDialog.isShowing) {
                    downloadDialog.dismiss()
                }
            }

            override fun onCancelListener() {


            }
        })
    }

    /**
     * Asks whether to keep the lesson as a draft: confirming saves with status "0", cancelling
     * closes the screen without saving.
     */
    private fun isSaveBox() {
        val downloadDialog = CourseDeleteDialog(this, "是否保存课程至草稿箱？")
        downloadDialog.show()
        downloadDialog.setClickItemListener(object : CourseDeleteDialog.OnClickItemListener {
            // The dialog is dismissed even when upDateLesson returns early, for example because no
            // cover is set, leaving the screen open.
            override fun onClickItemListener(time: String, pos: Int) {
                status = "0"
                isCreate = false
                upDateLesson()
                if (downloadDialog.isShowing) {
                    downloadDialog.dismiss()
                }
            }

            override fun onCancelListener() {
                finish()
            }
        })
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.colorWhite)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .titleBar(mToolbar)   //解决状态栏和布局重叠问题
            .init()
    }

    /**
     * Registers every LiveData observer; each server response drives the next step or closes the
     * screen.
     */
    override fun onRequestSuccess() {
        // Fills the form from the server detail; fields that are empty on the server keep what is
        // already shown.
        mViewModel.lessonDetail.observe(this) {
            Log.i("RxHttp", "课程详情成功")
            detail = it
            if (detail != null) {
                if (!detail.lesson_title.isNullOrEmpty()) {
                    mDataBind.itemCourseName.setRightText(detail.lesson_title)
                }
                if (!detail.sub_title.isNullOrEmpty()) {
                    mDataBind.itemCourseSubName.setRightText(detail.sub_title)
                }
                if (!detail.lesson_intro.isNullOrEmpty()) {
                    mDataBind.etCourseDesc.setText(
                        detail.lesson_intro
                    )
                }
                // Recomputed from scratch on each detail load, so returning from the second step
                // refreshes the count.
                num = 0
                if (detail.modules != null && !detail.modules.isEmpty()) {
                    detail.modules.forEach {
                        if (it.chapters != null) {
                            num = num.plus(it.chapters.size)
                        }
                    }
                    // No chapters anywhere falls back to the number of modules, matching the
                    // increment done when a module is added.
                    if (num == 0 && !detail.modules.isEmpty()) {
                        num = detail.modules.size
                    }

                    // A lesson with any content is no longer treated as freshly created, so back
                    // offers a draft save instead of deleting.
                    if (num > 0) {
                        isCreate = false
                    }
                    mAdapter.setList(getList(detail.modules))
                } else {
                    // A lesson with no modules gets its first module created automatically; the
                    // lessonModuleAdd observer appends it.
                    mViewModel.doctorLessonModuleAdd(false, detail.lesson_id)
                }
                // Any non-empty price other than exactly "0.00" is shown, so a zero price leaves
                // the field empty; a null or empty price also sets empty text.
                if (detail.price.isNullOrEmpty() || detail.price != "0.00") {
                    mDataBind.etCoursePrice.setText(
                        detail.price
                    )
                }

                mDataBind.tvCourseSumNum.text = num.toString()
                val options = RequestOptions().placeholder(R.drawable.zwt_icon_zfx)
                if (detail.lesson_cover.isNullOrEmpty()) {
                    mDataBind.tvImgName.visibility = View.VISIBLE
                } else {
                    Glide.with(this)
                        .load(detail.lesson_cover)
                        .apply(options)
                        .into(mDataBind.ivAddCourseImg)
                    mDataBind.tvImgName.visibility = View.GONE
                }
                // Keeps the server cover URL so an existing cover passes the cover check without a
                // new upload.
                imgPath = detail.lesson_cover

            } else {
                mViewModel.doctorLessonModuleAdd(false, lessonId)
            }

        }
        // Appends an empty module with the server id to detail.modules and rebuilds the list; an
        // empty id leaves everything unchanged.
        mViewModel.lessonModuleAdd.observe(this) {
            Log.i("RxHttp", "模块创建成功成功")
            var chapter = ArrayList<LessonDetailChapterData>()
            it.moduleIntro = ""
            it.moduleTitle = ""
            var data = LessonDetailData(it.id, chapter, it.moduleIntro, it.moduleTitle)
            // Each added module counts as one toward num even though it has no chapters yet.
            if (!TextUtils.isEmpty(it.id)) {
                num++
                if (detail.modules != null) {
                    detail.modules.add(data)
                    mAdapter.setList(getList(detail.modules))
                } else {
                    detail.modules = ArrayList()
                    detail.modules.add(data)
                    mAdapter.setList(getList(detail.modules))

                }
                mDataBind.tvCourseSumNum.text = num.toString()
            }
        }
        // Finishes after showing the message matching status; any other status finishes silently.
        mViewModel.lessonAudit.observe(this) {
            if (status.equals("0")) {
                toast("保存草稿箱成功")
            } else if (status.equals("1")) {
                toast("发布成功")
                toStartActivity(PublishCourseSuccessActivity::class.java)
            }
            finish()
        }

        // 跟新课程
        mViewModel.lessonUpdate.observe(this) {
            // A draft save returns RESULT_OK to the caller; a publish opens the success screen
            // instead. Any other status leaves the screen open.
            Log.i("RxHttp", "课程跟新成功")
            if (status.equals("0")) {
                toast("保存草稿箱成功")
                setResult(RESULT_OK)
                finish()
            } else if (status.equals("1")) {
                toast("发布成功")
                toStartActivity(PublishCourseSuccessActivity::class.java)
                finish()
            }

        }
        // The toast is skipped in create mode, so discarding an untouched new lesson on exit is
        // silent; the screen always closes with RESULT_OK.
        mViewModel.lessonDel.observe(this) {
            Log.i("RxHttp", "课程删除成功成功")
            if (!isCreate) {
                toast("删除成功")
            }
            setResult(RESULT_OK)
            finish()
        }

        // Stores the newly created lesson id before any other code uses lessonId for saving or
        // module creation.
        mViewModel.lessonAdd.observe(this) {
            lessonId = it.id
            mViewModel.doctorLessonDetailQuery(false, lessonId)
        }
    }
    /**
     * Server URL of the cover; when empty, saving, adding a module and opening a module are all
     * refused. It changes only from the detail response or a successful upload.
     */
    var imgPath: String = ""
    /**
     * Limits the price field to two digits after the decimal point.
     */
    fun editTextListner() {
        //输入框保留两位小数
        mDataBind.etCoursePrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Trims, finds the first dot and, when more than two characters follow it, deletes the
            // third one; for example "12.345" has dot at 2 and 6-2-1=3 digits after it, so
            // delete(5, 6) gives "12.34". The edit fires this callback again, so longer pasted
            // tails are cut one character per pass.
            override fun afterTextChanged(s: Editable) {
                val temp: String =
                    s.toString().trim { it <= ' ' };
                val posDot: Int =
                    temp.indexOf(".");
                // Text without a dot is left unchanged.
                if (posDot < 0) return;
                else if (temp.length - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }

        })
    }

    /**
     * Converts modules into adapter groups; the group position is the index in the given list and
     * each child position is its index within the module.
     */
    private fun getList(list: MutableList<LessonDetailData>): MutableList<CoursePubGroup> {
        val viewObject = mutableListOf<CoursePubGroup>()
        // onItemClick indexes detail.modules with the group position, so this must be given
        // detail.modules in the same order.
        list.forEachIndexed { index, response ->
            val childList = mutableListOf<CoursePubChild>()
            if (response.chapters != null) {
                if (!response.chapters.isEmpty()) {
                    response.chapters.forEachIndexed { childIndex, chapter ->
                        childList.add(
                            CoursePubChild(
                                position = childIndex,
                                chapter_id = chapter.chapter_id,
                                chapter_title = chapter.chapter_title,
                                chapter_intro = chapter.chapter_intro,
                                chapter_video_url = chapter.chapter_video_url,
                                chapter_time = chapter.chapter_time,
                                chapter_progress = chapter.chapter_progress,
                                chapter_users = chapter.chapter_users
                            )
                        )
                    }
                }
            }

            // Null and empty chapter lists both become an empty child list.
            viewObject += CoursePubGroup(
                index,
                childList.toMutableList(),
                response.module_id,
                response.module_intro,
                response.module_title
            )
        }
        return viewObject
    }


    /**
     * Handles failures by request path; only a delete failure also closes the screen, and the rest
     * toast and stay.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "doctorlesson/getDoctorLesson" -> {
                toast("课程详情查询失败，请重试！")
            }
            "doctorlesson/delByLesson" -> {
                if (!isCreate) {
                    toast("课程删除失败，请重试！")
                }
                // Closing even on failure means an abandoned new lesson may remain on the server.
                finish()
            }
            "doctorlesson/updateDoctorLesson" -> {
                toast("跟新课程失败，请重试！")
            }
            "doctorlessonmodule/addDoctorLessonModule" -> {
                toast("模块创建失败，请重试！")
            }
            "doctorlesson/auditDoctorLesson" -> {
                toast("保存失败！")
            }
        }
    }

    /**
     * True while the lesson counts as freshly created and untouched; it is cleared when editing an
     * existing lesson, when content is found, on save or publish, and on return from the second
     * step.
     */
    var isCreate: Boolean = true
    var from: Int? = 0
    /**
     * Set in initView from the extras (empty when absent) before any other member reads it.
     */
    lateinit var lessonId: String;
    /**
     * Builds the full update request from the form and detail.modules and sends it; the
     * lessonUpdate observer closes the screen. A cover is required for both draft and publish,
     * while the other checks apply only to publish.
     */
    private fun upDateLesson() {
        val title = mDataBind.itemCourseName.rightTextContent
        val subTitle = mDataBind.itemCourseSubName.rightTextContent
        val price = mDataBind.etCoursePrice.text.toString()
        val courseIntro = mDataBind.etCourseDesc.text.toString()
        mDataBind.tvCourseSumNum.text = num.toString()
        // Checked before anything is built, so a draft without a cover is not saved.
        if (TextUtils.isEmpty(imgPath)) {
            toast("请输入课程封面图")
            return
        }
        var request = UpdateLessonData()
        request.status = status
        // An empty lessonId falls back to the id from the loaded detail.
        if (lessonId.isEmpty()) {
            request.id = detail.lesson_id
        } else {
            request.id = lessonId
        }
        request.cover_url = imgPath
        request.subTitle = subTitle
        request.lessonIntro = courseIntro
        // The intro text is sent both as lessonIntro and as feature.
        request.feature = courseIntro
        request.title = title
        request.price = price
        // Sent as the num value last computed, not recounted here.
        request.totalLessons = num.toString()
        // Cleared by a module whose chapters are null, but only the publish branch below reads it.
        var isSuccess = true
        detail.modules.forEach {
            var item = UpdateLessonModuleData()
            item.moduleTitle = it.module_title
            item.moduleIntro = it.module_intro
            item.id = it.module_id
            item.lessonId = lessonId
            // A module with null chapters is still added to the request, just with no chapters.
            if (it.chapters == null) {
                isSuccess = false
            }
            val moduleId = it.module_id
            it.chapters?.forEach {
                var chapter = UpdateLessonChapterData()
                chapter.moduleId = moduleId
                chapter.id = it.chapter_id
                chapter.title = it.chapter_title
                chapter.intro = it.chapter_intro
                chapter.video_url = it.chapter_video_url
                item.chapters!!.add(chapter)
            }

            request.modules!!.add(item)
        }
        // Publish checks run in order: title, subtitle, price, intro, at least one module, then
        // chapters in every module; the first failure shows a toast and stops.
        if (status == "1") {
            if (TextUtils.isEmpty(title)) {
                toast("请输入课程标题")
                return
            }
            if (TextUtils.isEmpty(subTitle)) {
                toast("请输入课程副标题")
                return
            }
            if (TextUtils.isEmpty(price)) {
                toast("请输入课程价格")
                return
            }
            if (TextUtils.isEmpty(courseIntro)) {
                toast("请输入课程亮点")
                return
            }
            // Empty when detail.modules is empty, since the request modules are copied one for
            // one.
            if (request.modules.isNullOrEmpty()) {
                toast("请先添加模块信息")
                return
            }
            // Any module with an empty chapter list blocks publishing.
            request.modules!!.forEach {
                if (it == null) {
                    isSuccess = false
                }
                if (it.chapters.isNullOrEmpty()) {
                    isSuccess = false
                }
            }
            if (!isSuccess) {
                toast("请先添加章节信息")
                return
            }
        }
        // The lesson is wrapped in UpdateLessonRequest, serialised to JSON, and sent.
        val bodyData = UpdateLessonRequest()
        bodyData.lesson = request
        val json = toJsonStr(bodyData)
        Log.i("RxHttp", json)
        mViewModel.doctorLessonUpdate(false, json)
    }

    /**
     * super is not called: in create mode the lesson is deleted and the lessonDel observer
     * finishes; otherwise the draft dialog decides.
     */
    override fun onBackPressed() {
        if (isCreate) {
            if (!TextUtils.isEmpty(lessonId)) {
                var data = mutableListOf(lessonId)
                data.add(lessonId)
                var request = LessonDelRequest(data, USER_ID)
                val json = toJsonStr(request)
                mViewModel.doctorLessonsDel(false, json)
            }
        } else {
            isSaveBox()
        }
    }

    /**
     * Click target set on the binding through setClick; the layout calls these methods.
     */
    inner class ClickProxy {
        /**
         * isCreate is cleared before validation, so after a failed publish, back offers a draft
         * save instead of deleting.
         */
        fun submit() {
            status = "1"
            isCreate = false
            upDateLesson()
        }

        fun saveBox() {
            status = "0"
            isCreate = false
            upDateLesson()
        }
        /**
         * Single image from the gallery or the camera, cropped to a fixed 345:232 ratio; the
         * result arrives in onActivityResult with CHOOSE_REQUEST.
         */
        fun addImg() {
            PictureSelector.create(this@PublishCourseFirstActivity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .theme(R.style.share_pictureStyle)
                .isCamera(true)
                .isZoomAnim(true)
                .isOriginalImageControl(true)
                .enableCrop(true)
                .freeStyleCropEnabled(false)
                .withAspectRatio(345, 232)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }

        /**
         * Requires the same fields as publishing (title, subtitle, price, intro, cover) before
         * another module may be created on the server.
         */
        fun addItem() {
            val title = mDataBind.itemCourseName.rightTextContent
            val subTitle = mDataBind.itemCourseSubName.rightTextContent
            val price = mDataBind.etCoursePrice.text.toString()
            val courseIntro = mDataBind.etCourseDesc.text.toString()
            mDataBind.tvCourseSumNum.text = num.toString()
            if (TextUtils.isEmpty(title)) {
                toast("请输入课程标题")
                return
            }
            if (TextUtils.isEmpty(subTitle)) {
                toast("请输入课程副标题")
                return
            }
            if (TextUtils.isEmpty(price)) {
                toast("请输入课程价格")
                return
            }
            if (TextUtils.isEmpty(courseIntro)) {
                toast("请输入课程亮点")
                return
            }
            if (TextUtils.isEmpty(imgPath)) {
                toast("请输入课程封面图")
                return
            }
            // The lessonModuleAdd observer appends the new module and increments num.
            mViewModel.doctorLessonModuleAdd(false, lessonId)
        }
    }


    /**
     * Handles the cover picker and the return from the second step; a result other than RESULT_OK
     * is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                // With several items the last one wins; the cropped path is preferred when the
                // image was cut.
                var path = ""
                for (localMedia in selectList) {
                    Log.i("TAG", "是否压缩:" + localMedia.isCompressed)
                    Log.i("TAG", "压缩:" + localMedia.compressPath)
                    Log.i("TAG", "原图:" + localMedia.path)
                    Log.i("TAG", "绝对路径:" + localMedia.realPath)
                    Log.i("TAG", "是否裁剪:" + localMedia.isCut)
                    Log.i("TAG", "裁剪:" + localMedia.cutPath)
                    Log.i("TAG", "是否开启原图:" + localMedia.isOriginal)
                    Log.i("TAG", "原图路径:" + localMedia.originalPath)

                    // The cropped path is used when isCut is set, otherwise the original path.
                    if (localMedia.isCut) {
                        path = localMedia.cutPath
                    } else {
                        path = localMedia.path
                    }
                }
                // The upload starts before the preview, and imgPath keeps its previous value until
                // the upload succeeds.
                uploadFile(path)
                // The preview uses the local path with a timestamp signature, so Glide does not
                // reuse a cached image for a repeated path.
                Glide.with(applicationContext)
                    .load(path)
                    .placeholder(R.mipmap.home_bg_wdkc_fm)
                    .error(R.mipmap.home_bg_wdkc_fm)
                    .signature(ObjectKey(System.currentTimeMillis()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mDataBind.ivAddCourseImg)

                mDataBind.tvImgName.visibility = View.GONE
            } else if (requestCode == REQUEST_CODE) {
                if (!TextUtils.isEmpty(lessonId)) {
                    isCreate = false
                    mViewModel.doctorLessonDetailQuery(false, lessonId)
                }
            }
        }
    }

    /**
     * Uploads the chosen file with the application transfer manager under a key of current millis
     * plus the file extension; on success imgPath becomes the returned access URL.
     */
    private fun uploadFile(file: String) {
        showLoadingExt(this, "封面图上传中")
        var uploadId: String? = System.currentTimeMillis().toString()
        var subStr = ""
        // The extension is the text after the last dot: "/a/img.png" splits into 2 parts giving
        // "png", while a path with no dot gives 1 part and falls back to "jpg".
        val imgSize = file.split(".").size
        if (imgSize > 1) {
            subStr = file.split(".").get(imgSize - 1)
        }
        if (TextUtils.isEmpty(subStr)) {
            subStr = "jpg"
        }
        Log.i("RxHttp", "subStr==$subStr")
        // The key is formed from a separate timestamp, so it may differ from uploadId.
        val cosxmlTask = BaseApplication.transferManager.upload(
            "BUCKET_NAME-APPID", System.currentTimeMillis().toString() + "." + subStr, file, uploadId
        )
        cosxmlTask.setCosXmlProgressListener { complete, target -> }
        cosxmlTask.setCosXmlResultListener(object : CosXmlResultListener {
            // Only here does imgPath change to the uploaded URL, which unblocks saving.
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                dismissLoadingExt(this@PublishCourseFirstActivity)
                val uploadTaskResult = result as COSXMLUploadTask.COSXMLUploadTaskResult
                val map: HashMap<String, String> =
                    HashMap()
                map["icon"] = uploadTaskResult.accessUrl
                // Replaces any earlier cover URL, including one loaded from the server.
                imgPath = uploadTaskResult.accessUrl
                Log.i("RxHttp", imgPath)
            }

            override fun onFail(
                request: CosXmlRequest,
                exception: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                // On failure the loading view is hidden on the UI thread and imgPath keeps its
                // earlier value, even though the preview already shows the new image.
                runOnUiThread {
                    dismissLoadingExt(this@PublishCourseFirstActivity)
                    "UPLOAD SERVER NOT WORKING...".showToast()
                }
            }
        })
        // Records the upload id reported by the task whenever its transfer state changes.
        cosxmlTask.setTransferStateListener {
            uploadId = cosxmlTask.getUploadId()
        }
    }

    /**
     * 点击item事件
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only clicks on the child row are handled; others are ignored.
        when (view.id) {
            R.id.ll_child_item -> {
                // The group position indexes detail.modules, which is valid only while the adapter
                // list came from getList(detail.modules).
                val group: CoursePubGroup =
                    (mAdapter.getItem(position) as CoursePubGroup)
                var chapter = mutableListOf<LessonDetailChapterData>()
                // Chapters are copied with title, id, intro, feature and video URL; the other
                // fields are left as empty strings.
                if (detail.modules[group.position].chapters != null) {
                    detail.modules[group.position].chapters?.forEach {
                        chapter.add(
                            LessonDetailChapterData(
                                "",
                                "",
                                "",
                                it.chapter_title,
                                it.chapter_id,
                                "",
                                it.chapter_intro,
                                it.chapter_feature,
                                it.chapter_video_url
                            )
                        )
                    }
                }

                // Uses the group's module id, intro and title rather than those stored in
                // detail.modules.
                var data = LessonDetailData(group.module_id, chapter, group.module_intro, group.module_title)
                val title = mDataBind.itemCourseName.rightTextContent
                val subTitle = mDataBind.itemCourseSubName.rightTextContent
                val price = mDataBind.etCoursePrice.text.toString()
                val courseIntro = mDataBind.etCourseDesc.text.toString()
                mDataBind.tvCourseSumNum.text = num.toString()
                if (TextUtils.isEmpty(title)) {
                    toast("请输入课程标题")
                    return
                }
                if (TextUtils.isEmpty(subTitle)) {
                    toast("请输入课程副标题")
                    return
                }
                if (TextUtils.isEmpty(price)) {
                    toast("请输入课程价格")
                    return
                }
                if (TextUtils.isEmpty(courseIntro)) {
                    toast("请输入课程亮点")
                    return
                }
                if (TextUtils.isEmpty(imgPath)) {
                    toast("请输入课程封面图")
                    return
                }
                // The form values, num, cover URL and module are passed to the second step; a
                // RESULT_OK return with REQUEST_CODE reloads the detail.
                val bundle = Bundle()
                bundle.putString("lessonId", lessonId)
                bundle.putString("moduleId", data.module_id)
                bundle.putString("title", title)
                bundle.putString("subTitle", subTitle)
                bundle.putString("price", price)
                bundle.putString("courserIntr", courseIntro)
                bundle.putInt("num", num)
                bundle.putString("imgPath", imgPath)
                // Passed as Serializable under "object", so LessonDetailData and its chapters must
                // be serialisable.
                bundle.putSerializable("object", data)
                toStartActivity(
                    this,
                    PublishCourseSecondActivity::class.java,
                    REQUEST_CODE,
                    bundle
                )
            }
        }

    }

}
