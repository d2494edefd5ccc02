/*
 * Edits one course module's outline. The lesson fields and a LessonDetailData arrive as intent
 * extras, the screen shows the module title, intro and chapter rows, and the edited lesson is sent
 * to LessonViewModel. Chapters are created on the server one at a time, and their ids are gathered
 * in chapterIds so that leaving without saving asks the server to delete them. A chapter video is
 * picked with PictureSelector and uploaded through the application's transferManager, and its URL
 * is then posted via handler onto the row at pos. Results come back through LiveData observers and
 * an error switch keyed by request path, and isUploadSuccess tells both whether to close the
 * screen.
 */
package com.allaria.transplant.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.lifecycle.Observer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlProgressListener
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferStateListener
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.dismissLoadingExt
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.showLoadingExt
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.ext.toJsonStr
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
import com.allaria.transplant.data.response.LessonDetailData
import com.allaria.transplant.databinding.ActivityPublishCourseSecondBinding
import com.allaria.transplant.ui.adapter.PublishCourseSecondAdapter
import com.allaria.transplant.ui.dialog.CourseDeleteDialog
import com.allaria.transplant.ui.viewmodel.LessonViewModel

/**
 * Implements OnItemChildClickListener itself, so taps on child views inside chapter rows (the
 * delete button and the add-video area) arrive in onItemChildClick.
 */
class PublishCourseSecondActivity :
    BaseDbActivity<LessonViewModel, ActivityPublishCourseSecondBinding>(), OnItemChildClickListener {
    private val mAdapter: PublishCourseSecondAdapter by lazy { PublishCourseSecondAdapter() }
    /**
     * Set true after a successful save and also just before the back-navigation cleanup delete.
     * The chapter-delete observer and error branch read it to choose between finishing and
     * updating the list. A failed update resets it to false.
     */
    var isUploadSuccess = false
    /**
     * Last uploaded video URL. It is cleared when a new pick starts or a chapter is created, and
     * set when an upload succeeds.
     */
    var videoUrl = ""
    lateinit var lessonId: String
    lateinit var moduleId: String
    lateinit var title: String
    lateinit var price: String
    lateinit var subTitle: String
    lateinit var courserIntr: String //课程简介
    lateinit var imgPath: String //封面图
    var num = 0 //课程总数
    /**
     * Request body filled once in initView from the extras and completed in save with the single
     * module.
     */
    var lesson = UpdateLessonData()
    var modulesDataList = mutableListOf<UpdateLessonModuleData>()
    var chapterList = mutableListOf<UpdateLessonChapterData>()
    var moduleData = UpdateLessonModuleData()
    /**
     * Adapter position of the last row whose child view was clicked. The picker result, the upload
     * handler and the chapter-delete observer all write to the row at this index.
     */
    var pos = 0
    /**
     * Ids of chapters created on the server while this screen is open. When it is non-empty,
     * leaving without saving sends a delete for them first.
     */
    var chapterIds: MutableList<String>? = mutableListOf()
    /**
     * Duration in whole seconds of the last picked video, for example 125400 ms becomes 125.
     */
    var totalTime = 0L

    override fun initView(savedInstanceState: Bundle?) {
        // Mirrors onBackPressed. If unsaved server chapters exist, it sets isUploadSuccess so the
        // delete observer finishes the screen once the server removes them. Otherwise it finishes
        // at once.
        mToolbar.initBack("大纲信息") {
            if (!isUploadSuccess && chapterIds!!.isNotEmpty()) {
                isUploadSuccess = true
                mViewModel.doctorLessonsChapterDel(
                    false,
                    LessonDelRequest(chapterIds!!, USER_ID).toJsonStr()
                )
            } else {
                finish()
            }
        }.setMenuTitle("删除")
        // The menu item deletes the whole module after confirmation. The lessonModuleDel observer
        // then finishes with RESULT_OK. The dialog's time and pos arguments are not used.
        mToolbar.setOnMenuClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val courseDeleteDialog =
                    CourseDeleteDialog(this@PublishCourseSecondActivity, "确认删除？")
                courseDeleteDialog.show()
                courseDeleteDialog.setClickItemListener(object :
                    CourseDeleteDialog.OnClickItemListener {
                    override fun onClickItemListener(time: String, pos: Int) {
                        if (!TextUtils.isEmpty(moduleId)) {
                            val list = mutableListOf<String>(moduleId)
                            mViewModel.doctorLessonModuleDel(
                                false,
                                LessonDelRequest(list, USER_ID).toJsonStr()
                            )
                        }
                        if (courseDeleteDialog.isShowing) {
                            courseDeleteDialog.dismiss()
                        }
                    }

                    override fun onCancelListener() {
                    }
                })
            }
        })
        mDataBind.click = ClickProxy()
        val rvCourse = mDataBind.rvCourse
        rvCourse.vertical()
        rvCourse.adapter = mAdapter
        mAdapter.setOnItemChildClickListener(this)
        initLitener()

        // Each extra is read with toString() on a nullable value, so a missing key yields the text
        // "null" rather than an empty string.
        lessonId = intent.extras?.getString("lessonId").toString()
        moduleId = intent.extras?.getString("moduleId").toString()
        title = intent.extras?.getString("title").toString()
        price = intent.extras?.getString("price").toString()
        subTitle = intent.extras?.getString("subTitle").toString()

        courserIntr = intent.extras?.getString("courserIntr").toString()
        val imgPath = intent.extras?.getString("imgPath").toString()
        // The !! throws if the intent has no extras. Bundle.getInt returns 0 when only the key is
        // absent.
        num = intent.extras?.getInt("num")!!
        lesson.id = lessonId
        lesson.cover_url = imgPath
        lesson.title = title
        lesson.subTitle = subTitle
        lesson.price = price
        lesson.status = "0"
        lesson.lessonIntro = courserIntr
        lesson.feature = courserIntr
        lesson.totalLessons = num.toString()

        // The cast is to a non-null type, so the "object" extra must be present and be a
        // LessonDetailData or initView throws.
        val detail = intent.extras?.getSerializable("object") as LessonDetailData
        val chapters = detail.chapters
        // Existing chapters are copied into request rows tagged with this moduleId. With none, one
        // chapter is requested from the server, so the list does not start empty.
        if (!chapters.isNullOrEmpty()) {
            for (data in chapters) {
                var addList = UpdateLessonChapterData()
                addList.id = data.chapter_id
                addList.title = data.chapter_title
                addList.intro = data.chapter_intro
                addList.moduleId = moduleId
                addList.video_url = data.chapter_video_url
                chapterList.add(addList)
            }
            mAdapter.setList(chapterList)
        } else {
            // Its result reaches the lessonChapter observer, which appends the row and records the
            // id in chapterIds.
            mViewModel.doctorLessonChapterAdd(false, moduleId)
        }
        // Starts from the detail values. save later overwrites the title, intro, lessonId and id
        // with what the screen holds.
        moduleData.moduleIntro = detail.module_intro
        moduleData.moduleTitle = detail.module_title
        moduleData.id = detail.module_id
        mDataBind.itemModuleName.setRightText(detail.module_title)
        mDataBind.itemModuleSubName.setRightText(detail.module_intro)
    }

    inner class ClickProxy {
        /**
         * Checks run in order: module title, subtitle, at least one chapter, a video on every
         * chapter, then a title on every chapter. The first failure shows a toast and returns. On
         * success, one UpdateLessonRequest containing one module is sent, and the lessonUpdate
         * observer handles the reply.
         */
        fun save() {
            val moduleTitle = mDataBind.itemModuleName.getRightTextContent()
            val moduleSubTitle = mDataBind.itemModuleSubName.getRightTextContent()
            if (TextUtils.isEmpty(moduleTitle)) {
                toast("请输入课程模块标题")
                return
            }
            if (TextUtils.isEmpty(moduleSubTitle)) {
                toast("请输入课程模块副标题")
                return
            }
            if (mAdapter.data.isEmpty()) {
                toast("请先添加章节")
                return
            }
            var isAddVideo = false
            // forEach does not stop early. The flag only records whether any row lacks a
            // video_url.
            mAdapter.data.forEach {
                if (it.video_url.isNullOrEmpty()) {
                    isAddVideo = true
                }
            }
            if (isAddVideo) {
                toast("请添加章节视频")
                return
            }

            var isAddTitle = false
            mAdapter.data.forEach {
                if (it.title.isNullOrEmpty()) {
                    isAddTitle = true
                }
            }
            if (isAddTitle) {
                toast("请添加章标题")
                return
            }

            moduleData.moduleIntro = moduleSubTitle
            moduleData.moduleTitle = moduleTitle
            moduleData.lessonId = lessonId
            moduleData.id = moduleId
            // A cast does not copy, so the request's chapters are the adapter's own row objects.
            moduleData.chapters = mAdapter.data as MutableList<UpdateLessonChapterData>
            // Replaces the contents of modulesDataList, so a second save after a failed
            // update still sends the module once.
            modulesDataList.clear()
            modulesDataList.add(moduleData)
            lesson.modules = modulesDataList
            var request = UpdateLessonRequest()
            request.lesson = lesson
            var updateJsonStr = request.toJsonStr()
            Log.i("RxHttp", updateJsonStr)
            mViewModel.doctorLessonUpdate(false, updateJsonStr)
        }

        /**
         * The row appears only after the server returns an id through lessonChapter. Nothing is
         * added locally here.
         */
        fun addItem() {
            mViewModel.doctorLessonChapterAdd(false, moduleId)
        }
    }

    /**
     * While unsaved server chapters exist, the first back press sends their delete and stays open.
     * The lessonChapterDel observer, or the delByModule error branch, then finishes because
     * isUploadSuccess is true. Any later back press goes straight to super.
     */
    override fun onBackPressed() {
        if (!isUploadSuccess && chapterIds!!.isNotEmpty()) {
            isUploadSuccess = true
            mViewModel.doctorLessonsChapterDel(
                false,
                LessonDelRequest(chapterIds!!, USER_ID).toJsonStr()
            )
        } else {
            super.onBackPressed()
        }
    }

    override fun onRequestSuccess() {
        // Setting isUploadSuccess marks the chapters as kept, so no cleanup delete follows the
        // successful save.
        mViewModel.lessonUpdate.observe(this, Observer {
            Log.i("RxHttp", "课程保存成功")
            toast("课程保存成功")
            isUploadSuccess = true
            setResult(RESULT_OK)
            finish()
        }) //课程保存成功

        mViewModel.lessonModuleDel.observe(this, Observer {
            Log.i("RxHttp", "模块删除成功")
            toast("模块删除成功")
            setResult(RESULT_OK)
            finish()
        }) //模块删除成功

        // This observer handles two kinds of chapter deletion. After a back-press cleanup
        // (isUploadSuccess set true) it finishes the screen. After a single-row delete it shows a
        // toast. After a single-row delete it also removes the row at pos, which is the last row
        // whose child view was clicked.
        mViewModel.lessonChapterDel.observe(this, Observer {
            Log.i("RxHttp", "章节删除成功")
            if (isUploadSuccess) {
                finish()
            } else {
                toast("章节删除成功")
                mAdapter.data.removeAt(pos)
                chapterList = mAdapter.data
                mAdapter.notifyDataSetChanged()
            }
        })//章节删除成功

        // A new chapter gets an empty title and intro and no video, so save rejects it until the
        // user fills them in. Its id is appended to chapterIds so back-navigation can remove it.
        mViewModel.lessonChapter.observe(this, Observer {
            videoUrl = ""
            var data = UpdateLessonChapterData()
            data.id = it.id
            chapterIds!!.add(it.id)
            data.moduleId = moduleId
            data.title = ""
            data.intro = ""
            chapterList.add(data)
            mAdapter.setList(chapterList)
        })//创建章节
    }

    /**
     * requestCode carries the request path, and each branch matches one ViewModel call made on
     * this screen.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "doctorlessonchapter/addDoctorLessonChapter" -> {
                toast("创建章节失败，请重试！")
            }
            "doctorlessonmodule/delModulesInIds" -> {
                toast("模块删除失败，请重试！")
            }

            "doctorlessonchapter/delByModule" -> {
                // During back-navigation cleanup the screen closes even when the delete request
                // fails.
                if (isUploadSuccess) {
                    finish()
                } else {
                    toast("章节删除成功")
                }
            }

            "doctorlesson/updateDoctorLesson" -> {
                // Clearing the flag lets a later back press run the unsaved-chapter cleanup again.
                isUploadSuccess = false
                toast("跟新课程失败，请重试！")
            }
        }
    }

    fun initLitener() {
        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * pos is stored before branching, so both the delete flow and the video flow target the
     * clicked row.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        pos = position
        if (view.id == R.id.tv_course_chapter_del) {
            val courseDeleteDialog =
                CourseDeleteDialog(this@PublishCourseSecondActivity, "确认删除？")
            courseDeleteDialog.show()
            courseDeleteDialog.setClickItemListener(object :
                CourseDeleteDialog.OnClickItemListener {
                override fun onClickItemListener(time: String, pos: Int) {
                    // Uses the captured position, not the dialog's pos parameter. A row with an
                    // empty id is removed locally without a request. Otherwise the row stays until
                    // lessonChapterDel removes the one at pos.
                    val chapterId = mAdapter.getItem(position).id
                    if (TextUtils.isEmpty(chapterId)) {
                        mAdapter.data.removeAt(position)
                        mAdapter.notifyDataSetChanged()
                    } else {
                        val list = mutableListOf<String?>(chapterId)
                        list.add(chapterId)
                        mViewModel.doctorLessonsChapterDel(
                            false,
                            LessonDelRequest(list, USER_ID).toJsonStr()
                        )
                    }
                    if (courseDeleteDialog.isShowing) {
                        courseDeleteDialog.dismiss()
                    }
                }

                override fun onCancelListener() {
                }
            })
        } else if (view.id == R.id.fl_add_video) {
            // Opens a single-choice video picker with cropping disabled. Its result returns to
            // onActivityResult under request code 188, which must match the check there.
            videoUrl = ""
            PictureSelector.create(this)
                .openGallery(
                    PictureMimeType.ofVideo()
                ) //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .selectionMode(PictureConfig.SINGLE) //多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .theme(R.style.PictureStyle) //主题样式
                .maxSelectNum(1) // 最大图片选择数量
                .imageSpanCount(3) // 每行显示个数
                .isCamera(true) // 是否显示拍照按钮
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .enableCrop(false)
                .isZoomAnim(false)
                .withAspectRatio(1, 1)// 裁剪比例
                .freeStyleCropEnabled(true)
                .imageEngine(GlideEngine.createGlideEngine() as ImageEngine?)
                .imageEngine(GlideEngine.createGlideEngine() as ImageEngine?)
                .forResult(188)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled pick leaves the row unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                188 -> {
                    var selectList = PictureSelector.obtainMultipleResult(data)
                    var path = ""
                    // With single selection the list holds at most one item, and path and duration
                    // come from the last one. The duration is divided by 1000 as a Long, for
                    // example 90500 ms gives 90.
                    for (media in selectList) {
                        Log.i("TAG", "是否压缩:${media.isCompressed}")
                        Log.i("TAG", "压缩:${media.compressPath}")
                        Log.i("TAG", "原图:${media.path}")
                        Log.i("TAG", "绝对路径:${media.realPath}")
                        Log.i("TAG", "是否裁剪:${media.isCut}")
                        Log.i("TAG", "裁剪:${media.cutPath}")
                        Log.i("TAG", "是否开启原图:${media.isOriginal}")
                        Log.i("TAG", "原图路径:${media.originalPath}")
                        path = media.realPath
                        totalTime = media.duration / 1000
                    }
                    // The duration is stored on the row before the upload starts. handler stores
                    // it again together with the URL.
                    mAdapter.data.get(pos).totalTime = totalTime
                    uploadFile(path)

                }
            }
        }
    }

    /**
     * Shows a loading dialog and uploads the file at path. On success the URL is passed to handler
     * as a message, and on failure the dialog is closed via runOnUiThread, so the UI work runs on
     * the main thread.
     */
    private fun uploadFile(path: String) {
        showLoadingExt(this@PublishCourseSecondActivity, "视频上传中")
        var uploadId: String? = System.currentTimeMillis().toString()
        // The extension is the text after the last dot when the path contains a dot. For example,
        // "/sdcard/clip.mov" gives "mov", while "/sdcard/clip" gives "" and falls back to mp4.
        val subStr =
            if (path.split(".").isNotEmpty() && path.split(".").size > 1) path.split(".")
                .get(path.split(".").size - 1) else ""
        var temp = ""
        if (TextUtils.isEmpty(subStr)) {
            temp = "mp4"
        } else {
            temp = subStr
        }
        Log.i("RxHttp", "subStr==$temp")
        // The object key is a fresh millisecond timestamp plus the extension, read separately from
        // uploadId, so the two can differ.
        val uploadTask = BaseApplication.transferManager.upload(
            // 存储桶名称，格式为：BucketName-APPID
            "YOUR_BUCKET-YOUR_APPID",
            // 对象在 COS 上的存储路径
            System.currentTimeMillis()
                .toString() + "." + temp,
            // 本地文件的绝对路径
            path,
            // 本次上传的 uploadId
            uploadId
        )
        // The progress callback is empty, so only the loading dialog shows that an upload is
        // running.
        uploadTask.setCosXmlProgressListener(object : CosXmlProgressListener {
            override fun onProgress(complete: Long, target: Long) {


            }
        })
        uploadTask.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                val uploadResult: COSXMLUploadTask.COSXMLUploadTaskResult =
                    result as COSXMLUploadTask.COSXMLUploadTaskResult
                val data: MutableMap<String, String> = HashMap()
                //此url就是此文件的url
                data["icon"] = uploadResult.accessUrl
                // videoUrl is set here and again in handler from msg.obj.
                videoUrl = uploadResult.accessUrl
                //此处处理成功后的操作
                val msg: Message = handler.obtainMessage()
                // This what value must match the check in handleMessage, or the row is never
                // updated.
                msg.what = 9001
                msg.obj = videoUrl
                handler.sendMessage(msg)
                dismissLoadingExt(this@PublishCourseSecondActivity)
                Log.i("RxHttp", videoUrl)
            }

            override fun onFail(
                request: CosXmlRequest,
                clientException: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                runOnUiThread {
                    dismissLoadingExt(this@PublishCourseSecondActivity)
                    showToast("UPLOAD SERVER NOT WORKING...")
                }
            }
        })
        // 上传状态变化时记录 uploadId
        uploadTask.setTransferStateListener(TransferStateListener { state ->
            uploadId = uploadTask.uploadId
        })
    }

    /**
     * It is created with the no-argument constructor while the activity is built, so it binds to
     * the main thread's looper. That is why row updates from the upload callback are routed
     * through it.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 9001) {
                // Writes the URL and the saved duration into the row at pos as it stands when the
                // message is handled, then redraws the list.
                videoUrl = msg.obj as String
                (mAdapter.data[pos] as UpdateLessonChapterData).video_url = videoUrl
                (mAdapter.data[pos] as UpdateLessonChapterData).totalTime = totalTime
                mAdapter.notifyDataSetChanged()
            }
        }
    }
}
