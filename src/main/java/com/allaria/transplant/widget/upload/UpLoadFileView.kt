/*
 * Shows a four-column grid of chosen files for the HLA antibody upload, with an add entry (state
 * -1) kept last until the grid is full. A tap on a row's upload icon only calls
 * addFileClickListener, so the host picks a file and passes it back through addFile. The host then
 * reports upload results through setFileStateByFile, which finds the row by file path.
 */
package com.allaria.transplant.widget.upload

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.allaria.transplant.R
import com.allaria.transplant.widget.upload.adapter.UpLoadImageAdapter
import com.allaria.transplant.widget.upload.bean.UpLoadBean
import java.io.File

//上传HLA抗体文件
class UpLoadFileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val view: View =
        View.inflate(context, R.layout.upload_image, this)
    private val uploadRV: RecyclerView
    private val tvTitle: TextView
    /**
     * Starts with only the add entry, so an empty view still offers the add button.
     */
    private val upLoadImageDataList: MutableList<UpLoadBean> =
        mutableListOf(UpLoadBean(null, -1))
    private val upLoadImageAdapter: UpLoadImageAdapter
    /**
     * Caps the item count, including the add entry while it is shown. That allows 98 files plus
     * the add entry, or 99 files with no add entry.
     */
    private val max = 99//最大数量

    init {
        uploadRV = view.findViewById(R.id.rv_upload)
        tvTitle = view.findViewById(R.id.tv_title)
        uploadRV.layoutManager = GridLayoutManager(context, 4)
        upLoadImageAdapter = UpLoadImageAdapter()
        uploadRV.adapter = upLoadImageAdapter
        tvTitle.text = Html.fromHtml("上传HLA抗体文件<font color='#7c7d7e'>（系统可自动识别HLA信息）</font>")
        upLoadImageAdapter.setList(upLoadImageDataList)
        // Both icons must be registered here, or the child click listener never fires for them.
        upLoadImageAdapter.addChildClickViewIds(R.id.iv_upload, R.id.iv_delete)
        upLoadImageAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                when (view.id) {
                    R.id.iv_upload -> {
                        // Runs for the upload icon of any row. Because the listener is lateinit,
                        // this throws if it was not set before the first tap.
                        addFileClickListener.addFile()
                    }
                    R.id.iv_delete -> {
                        removeImageByPosition(position)
                    }
                }
            }
        })
    }


    /**
     * 删除图片
     */
    private fun removeImageByPosition(position: Int) {
        upLoadImageAdapter.removeAt(position)
        // Only acts when a removal drops the list from 99 items to 98. With 99 files, removing one
        // leaves 98 with a file at index 97, so the add entry is appended again. With 98 files
        // plus the add entry, removing a file leaves 97 files plus the add entry, so nothing is
        // added.
        if (upLoadImageAdapter.data.size == max - 1) {
            val
                    upLoadBean = upLoadImageAdapter.data[max - 2]
            if (upLoadBean.state == null || upLoadBean.state != -1) {
                upLoadImageAdapter.addData(UpLoadBean(null, -1))
            }
        }
    }

    /**
     * 获取上传后的集合
     *
     * @return
     */
    fun getImageList(): List<UpLoadBean> {
        val result =
            upLoadImageAdapter.data.toMutableList()
        // Works on a copy, so the adapter's list keeps its add entry.
        result.removeAll { t -> t.state == -1 }
        return result
    }

    /**
     * 获取所有的集合
     *
     * @return
     */
    fun getAllData(): List<UpLoadBean> {
        return upLoadImageAdapter.data
    }

    /**
     * 将所有的图片的id拼起来
     *
     * @return
     */
    fun getFileALLId(): String {
        val result = getImageList()
        var allId = ""
        // Joins the ids with commas and no trailing comma. For example, ids "a" and "b" give
        // "a,b", and no files give an empty string.
        for (i in result.indices) {
            allId += if (i == result.size - 1) {
                result[i].id
            } else {
                result[i].id + ","
            }
        }
        return allId
    }

    /**
     * 添加文件
     *
     * @param imageFile
     */
    fun addFile(imageFile: File) {
        // Always overwrites the last item, expected to be the add entry, with the file at state
        // 100. At 99 items no new add entry follows, so the grid ends with 99 files. Otherwise,
        // for example, [add] becomes [file, add].
        if (upLoadImageAdapter.data.size == max) {
            upLoadImageAdapter.setData(
                upLoadImageAdapter.data.size - 1,
                UpLoadBean(imageFile, 100)
            )
        } else {
            upLoadImageAdapter.setData(
                upLoadImageAdapter.data.size - 1,
                UpLoadBean(imageFile, 100)
            )
            upLoadImageAdapter.addData(UpLoadBean(null, -1))
        }
    }


    /**
     * 上传文件成功 根据文件刷新
     */
    fun setFileStateByFile(
        upLoadBean: UpLoadBean
    ) {
        for (i in 0 until upLoadImageAdapter.data.size) {
            // Stops at the first path match. A bean without a file has a null path, so it matches
            // the first row without a file, such as the add entry.
            if (upLoadImageAdapter.data[i].imageFile?.path == upLoadBean.imageFile?.path) {
                upLoadImageAdapter.setData(i, upLoadBean)
                break
            }
        }
    }



    /**
     * 上传文件成功 根据文件刷新
     */
    fun setFileStateByFile(
        imageFile: File,
        state: Int?
    ) {
        for (i in 0 until upLoadImageAdapter.data.size) {
            if (upLoadImageAdapter.data[i].imageFile?.path == imageFile.path) {
                val upLoadBean = upLoadImageAdapter.data[i]
                // Updates the same bean in place and sets it back, so the adapter redraws that
                // row.
                upLoadBean.state = state
                upLoadImageAdapter.setData(i, upLoadBean)
                break
            }
        }
    }

    lateinit var addFileClickListener: AddFileClickListener

    interface AddFileClickListener {
        fun addFile()
    }

}
