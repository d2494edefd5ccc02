/*
 * Binds each UpLoadBean to a grid cell by its state. States 100 and 200 set different icons and
 * show delete, 500 only shows delete, and -1 is the add entry with delete hidden.
 */
package com.allaria.transplant.widget.upload.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.visible
import com.allaria.transplant.R
import com.allaria.transplant.widget.upload.bean.UpLoadBean

/**
 * 照片上传 图片适配器
 */
class UpLoadImageAdapter :
    BaseQuickAdapter<UpLoadBean, BaseViewHolder>(R.layout.item_upload_image_hla, null) {
    override fun convert(holder: BaseViewHolder, item: UpLoadBean) {
        val ivUpload = holder.getView<ImageView>(R.id.iv_upload)
        val ivDelete = holder.getView<ImageView>(R.id.iv_delete)
        // A null or unlisted state matches no branch, so the cell keeps what a recycled view last
        // showed.
        when (item.state) {
            100 -> {//有图片,无状态
                ivDelete.visible()
                ivUpload.setImageResource(R.drawable.gzt_gtpg_icon_pxxx_sczp)
            }
            200 -> {//正在上传
                ivDelete.visible()
                ivUpload.setImageResource(R.drawable.gzt_gtpg_icon_pxxx_sczp_pdf)
            }
            500 -> {//上传失败
                ivDelete.visible()
            }
            -1 -> {//添加图片的按钮
                ivUpload.visible()
                ivDelete.gone()
            }
        }

    }
}
