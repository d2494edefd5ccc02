/*
 * Fills a comment row with the commenter's masked name, the score as both stars and a word label,
 * the date, the content, the tags and an avatar. The avatar is loaded through GlideUtil with a
 * default image resource.
 */
package com.allaria.transplant.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.utils.GlideUtil
import com.allaria.library.widget.RatingBar
import com.allaria.transplant.R
import com.allaria.transplant.data.response.CommentInfo

class EvaluateAdapter :
    BaseQuickAdapter<CommentInfo, BaseViewHolder>(R.layout.item_advisory_evaluate) {

    override fun convert(holder: BaseViewHolder, item: CommentInfo) {
        // Keeps the first character and masks the rest: a two-character name gets one "*", and any
        // other length gets "**". Even a one-character name gets "**". An empty or null name shows
        // nothing.
        val s = if (TextUtils.isEmpty(item.real_name)) ""
        else {
            val name = item.real_name
            (name)?.run {
                String.format("%s", if (this.length == 2) this.substring(0, 1) + "*" else this.substring(0, 1) + "**")
            }
        }
        // The same score drives both the label text here and the RatingBar below.
        holder.setText(R.id.tv_evaluate_doctor, s).setText(R.id.tv_score, getStar(item.score.toFloat()))
            .setText(R.id.tv_date, item.create_datetime).setText(R.id.tv_content, item.content)
            .setText(R.id.tv_label, item.tags)
        (holder.getView<View>(R.id.sv_comment_start) as RatingBar).run {
            setStar(item.score.toFloat())
        }
        val ivAvatar = holder.getView<ImageView>(R.id.iv_evaluate_avatar)
        GlideUtil.loadPic(ivAvatar,item.icon,R.mipmap.patient_avatar_circle)
    }

    /**
     * The float is truncated toward zero, so 4.9 gives the label for 4 ("satisfied"). Any value
     * outside 1 to 5 gives an empty label.
     */
    private fun getStar(ratingCount: Float): String {
        return when (ratingCount.toInt()) {
            1 -> "非常差"
            2 -> "差"
            3 -> "一般"
            4 -> "满意"
            5 -> "非常满意"
            else -> ""
        }
    }

}
