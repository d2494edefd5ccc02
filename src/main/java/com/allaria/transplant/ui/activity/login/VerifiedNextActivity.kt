/*
 * Lets the user fill three picture grids of up to three images each, preview a tapped picture, and
 * upload newly picked pictures to Tencent COS. Tapping a grid's add cell remembers that grid in
 * mAdapter and seeds picUrls from its current paths, then opens the picker with those pictures
 * preselected. When the picker returns, picUrls is trimmed to what is still selected and each
 * compressed pick is uploaded. Each successful upload appends its access URL, and once the URL
 * count equals the selection size the remembered grid is replaced with those URLs on the UI
 * thread. onAddPicClick must therefore run before the picker result arrives, since the result
 * handler and the upload callbacks read the grid and list it set.
 */
package com.allaria.transplant.ui.activity.login

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnItemClickListener
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlProgressListener
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.VerifiedBean
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.getDp
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.util.GlideEngine
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityVerifiedImgBinding
import com.allaria.transplant.ui.adapter.GridImageDelAdapter
import com.allaria.transplant.ui.viewmodel.ListViewModel

/**
 * Binds to ListViewModel and the ActivityVerifiedImgBinding layout, whose three RecyclerViews each
 * get their own grid adapter.
 */
class VerifiedNextActivity : BaseDbActivity<ListViewModel, ActivityVerifiedImgBinding>() {
    private var mAdapter1: GridImageDelAdapter? = null
    private var mAdapter2: GridImageDelAdapter? = null
    private var mAdapter3: GridImageDelAdapter? = null

    private var mVerifiedBean: VerifiedBean? = null

    /**
     * 预览回调点击事件
     */
    private val itemPreview = object : OnItemClickListener {
        // Walks up two parents from the tapped view to reach its RecyclerView, so each item view
        // must sit inside a container that is a direct child of the grid.
        override fun onItemClick(v: View, position: Int) {
            // The preview list is the data of the grid holding the tapped picture, and position
            // indexes into it.
            val data: List<LocalMedia> = ((v.parent.parent as RecyclerView).adapter as GridImageDelAdapter).getData()
            // The preview opens only when the grid holds pictures, and downloading from the
            // preview is turned off.
            if (data != null && data.isNotEmpty()) {
                PictureSelector.create(this@VerifiedNextActivity)
                    .themeStyle(R.style.picture_default_style1)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isNotPreviewDownload(true)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(position, data)
            }
        }
    }

    private val onAddPicClickListen = object : GridImageDelAdapter.onAddPicClickListener {
        override fun onAddPicClick(adapter: GridImageDelAdapter) {
            // The picked pictures go to this grid, next to the uploaded ones it already shows.
            mAdapter = adapter
            // Pictures already in the grid count toward the total that the upload callback waits
            // for.
            picUrls = adapter.getData().mapTo(ArrayList()) { it.path }
            PictureSelector.create(this@VerifiedNextActivity)
                .openGallery(PictureMimeType.ofImage()) //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine()) // 载入方式
                .theme(R.style.PictureStyle) // 主题样式设置
                .isMaxSelectEnabledMask(true) // 选择数到了最大阀值列表是否启用蒙层效果
                .maxSelectNum(3) // 最大图片选择数量
                .imageSpanCount(4) // 每行显示个数
                .imageFormat("image/png")// 拍照保存图片格式
                .isAndroidQTransform(true) // 是否需要处理Android Q 拷贝至应用沙盒的操作
                .isReturnEmpty(false) // 未选择数据时点击按钮是否可以返回
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向
                .isOriginalImageControl(true) // 是否显示原图控制按钮
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(true)
                .isCamera(false) // 是否显示拍照按钮
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .isCompress(true) // 是否压缩
                .synOrAsy(false) // 同步true或异步false 压缩
                .selectionData(adapter.getData()) // 传入已选图片
                .cutOutQuality(90) // 裁剪输出质量
                .minimumCompressSize(100) // 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST) //结果回调 onActivityResult code
        }

        override fun delePosition(adapter: GridImageDelAdapter, pos: Int) {
            // Removing the same index here keeps picUrls in step with the positions of the grid it
            // was filled from after a picture is deleted from that grid.
            if (adapter == mAdapter) picUrls.removeAt(pos)
        }
    }

    /**
     * Holds the paths and access URLs for the grid in mAdapter, and its size decides when an
     * upload batch is complete.
     */
    private var picUrls: MutableList<String> = ArrayList()

    /** The grid whose add cell was tapped last; the picker's pictures are uploaded into it. */
    private var mAdapter: GridImageDelAdapter? = null


    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("") {
            finish()
        }
        // The layout's click variable gets a ClickProxy, so bound views can call its methods.
        mDataBind.click = ClickProxy()

        initAdapter()
    }

    /**
     * 初始化图片选择器
     */
    private fun initAdapter() {
        // All three grids share the same add and preview listeners and stop at three pictures,
        // matching maxSelectNum(3) in the picker.
        mAdapter1 = GridImageDelAdapter(this, onAddPicClickListen)
        mAdapter1!!.setSelectMax(3)
        mDataBind.listRecyclerView.run {
            this.grid(4)
            this.divider {
                setColor(getColorExt(R.color.colorWhite))
                setDivider(10.getDp())
                setOrientation(DividerOrientation.GRID)
            }
            adapter = mAdapter1
        }
        mAdapter1!!.setOnItemClickListener(itemPreview)

        mAdapter2 = GridImageDelAdapter(this, onAddPicClickListen)
        mAdapter2!!.setSelectMax(3)
        mDataBind.listRecyclerView2.run {
            this.grid(4)
            this.divider {
                setColor(getColorExt(R.color.colorWhite))
                setDivider(10.getDp())
                setOrientation(DividerOrientation.GRID)
            }
            adapter = mAdapter2
        }
        mAdapter2!!.setOnItemClickListener(itemPreview)

        mAdapter3 = GridImageDelAdapter(this, onAddPicClickListen)
        mAdapter3!!.setSelectMax(3)
        mDataBind.listRecyclerView3.run {
            this.grid(4)
            this.divider {
                setColor(getColorExt(R.color.colorWhite))
                setDivider(10.getDp())
                setOrientation(DividerOrientation.GRID)
            }
            adapter = mAdapter3
        }

        mAdapter3!!.setOnItemClickListener(itemPreview)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves picUrls and the grid as they were.
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    // Keeps only the uploaded URLs of earlier pictures that are still selected.
                    picUrls.retainAll(selectList.map { it.path })
                    for (media in selectList) {
                        // Only media with a compressed file are uploaded, so a selected item
                        // without compressPath must already have its URL kept in picUrls for the
                        // count to reach the selection size. For example, one kept URL plus two
                        // new uploads gives 3 of 3 and the grid refreshes, but if one of the two
                        // has no compressPath the count stops at 2.
                        if (!TextUtils.isEmpty(media.compressPath)) {
                            uploadFile(media.compressPath, selectList)
                        }
                    }
                }
            }
        }
    }


    override fun onRequestSuccess() {
        // Attaches an observer to listData that is tied to this activity's lifecycle, and the
        // callback does nothing with the value.
        mViewModel.listData.observe(this, Observer {})
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {

        // Errors are matched by their request path, and the getUserQues case takes no action.
        when (loadStatus.requestCode) {

            "questionnaire/getUserQues" -> {

            }
        }
    }

    override fun onLoadRetry() {
        mViewModel.getList(true, true)
    }

    /**
     * 上传文件到腾讯云COS
     * @param savePath String
     */
    private fun uploadFile(savePath: String, selectList: MutableList<LocalMedia>) {
        // Result callbacks from the shared transfer manager are wrapped in runOnUiThread before
        // they touch views or show toasts.
        val cosXmlService = BaseApplication.transferManager
        val bucket = "transportation-YOUR_APP_ID"
        // Putting the millisecond clock in front keeps object names apart. For example, savePath
        // /sdcard/a/IMG_7.png at time 1234 gives transportation/1234_IMG_7.png.
        val cosPath = "transportation/" + System.currentTimeMillis() + "_" + savePath.substringAfterLast('/')//COS路径

        //上传 本地文件路径savePath
        //生成cosxmlUploadTask
        val cosxmlUploadTask = cosXmlService.upload(bucket, cosPath, savePath, null)
        //设置任务状态回调, 可以查看任务过程
        cosxmlUploadTask.setCosXmlProgressListener(object : CosXmlProgressListener {
            override fun onProgress(complete: Long, target: Long) {
            }
        })
        //设置返回结果回调
        cosxmlUploadTask.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                // The cast relies on transfer-manager uploads reporting a COSXMLUploadTaskResult,
                // whose accessUrl is the stored object's address.
                val cOSXMLUploadTaskResult = result as COSXMLUploadTask.COSXMLUploadTaskResult
                picUrls.add(cOSXMLUploadTaskResult.accessUrl).run {
                    // Every success appends one URL, but the grid is rebuilt only on the success
                    // that brings the count up to the selection size. Earlier successes only grow
                    // the list.
                    if (picUrls.size == selectList.size) {
                        val localMedias = mutableListOf<LocalMedia>()
                        for (s in picUrls) {
                            // Each LocalMedia carries only the URL as its path, so the grid, the
                            // preview and the next picker session see remote addresses instead of
                            // local files.
                            LocalMedia().run {
                                path = s
                                localMedias.add(this)
                            }
                        }
                        runOnUiThread {
                            // setList replaces the grid's data with the whole URL list instead of
                            // appending, so kept and new pictures appear together in picUrls
                            // order.
                            mAdapter?.setList(localMedias)
                            mAdapter?.notifyDataSetChanged()
                        }

                    }
                }
            }

            override fun onFail(
                request: CosXmlRequest,
                clientException: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                // A failed upload adds nothing to picUrls, so the count cannot reach the selection
                // size and the grid is not refreshed for this batch.
                runOnUiThread { "UPLOAD SERVER NOT WORKING...".showToast() }
            }
        })
    }

    /**
     * The layout receives an instance of this class in initView, and its methods are the click
     * targets the layout can call.
     */
    inner class ClickProxy {

        fun position() {

        }

        fun subject() {

        }

        fun hosptial() {

        }

        fun next() {
        }

    }
}
