/*
 * Binds the editable chapter list of a course-publishing step. Each row shows a chapter number, an
 * editable title and introduction, a video thumbnail or an add placeholder, and an arrow that
 * expands or collapses the row's body. Text typed into the two fields is written back into the
 * bound list through text watchers, so the adapter's data holds the user's edits. Clicks on the
 * add-video area and the delete label go to the child-click listener. Chapter numbers and hint
 * text derive from layoutPosition, so they follow the row's current place in the list.
 */
package com.allaria.transplant.ui.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.request.UpdateLessonChapterData
import com.allaria.transplant.util.NumberUtil

/**
 * 发布课程第二步 适配器
 */
class PublishCourseSecondAdapter :
    BaseQuickAdapter<UpdateLessonChapterData, BaseViewHolder>(R.layout.item_publish_course_chapter),
    LoadMoreModule {
    init {
        addChildClickViewIds(R.id.fl_add_video)
        addChildClickViewIds(R.id.tv_course_chapter_del)
    }

    override fun convert(holder: BaseViewHolder, item: UpdateLessonChapterData) {
        val et_course_chapter_title = holder.getView<EditText>(R.id.et_course_chapter_title)
        // A non-empty title is shown as is. Otherwise the field is cleared and a hint is built
        // from position + 1; for example, the first row passes 1 to NumberUtil.int2chineseNum.
        // Clearing matters because a recycled row view would otherwise keep text from an earlier
        // item.
        if (!TextUtils.isEmpty(item.title)) {
            holder.setText(
                R.id.et_course_chapter_title,
                item.title
            )
        } else {
            et_course_chapter_title.setText("")
            et_course_chapter_title.hint =
                "请填写第" + NumberUtil.int2chineseNum(holder.layoutPosition + 1) + "章节标题"
        }
        // The chapter number shown is position + 1, so rows 0, 1 and 2 pass 1, 2 and 3 to
        // NumberUtil.numToString.
        holder.setText(
            R.id.tv_course_chapter_no,
            NumberUtil.numToString(holder.layoutPosition + 1)
        )
        val et_chapter_desc = holder.getView<EditText>(R.id.et_chapter_desc)
        // Same rule as the title: a non-empty intro is shown, otherwise the field is cleared and
        // given a position-based hint.
        if (!TextUtils.isEmpty(item.intro)) {
            holder.setText(
                R.id.et_chapter_desc,
                item.intro
            )
        } else {
            et_chapter_desc.setText("")
            et_chapter_desc.hint =
                "请填写第" + NumberUtil.int2chineseNum(holder.layoutPosition + 1) + "章节简介…"
        }
        // With a video URL, Glide loads the frame at time 0 as a center-cropped thumbnail and the
        // add icon is hidden. Without a URL, the thumbnail is hidden and the add icon is shown.
        if (!TextUtils.isEmpty(item.video_url)) {
            val iv_video_img = holder.getView<ImageView>(R.id.iv_video_img)
            Glide.with(iv_video_img.context)
                .setDefaultRequestOptions(
                    RequestOptions()
                        .frame(0)
                        .centerCrop()
                )
                .load(item.video_url)
                .into(iv_video_img)
            holder.setVisible(R.id.iv_video_img, true)
            holder.setVisible(R.id.iv_add_course_img, false)
        } else {
            holder.setVisible(R.id.iv_video_img, false)
            holder.setVisible(R.id.iv_add_course_img, true)
        }
        val layoutCompat = holder.getView<LinearLayoutCompat>(R.id.ll_child_content)
        val imageView = holder.getView<AppCompatImageView>(R.id.iv_icon_next)
        // Tapping the arrow toggles the body between VISIBLE and GONE. It then picks the up icon
        // if the body is now visible and the down icon otherwise. This expanded state lives only
        // in the views, not in the item.
        imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (layoutCompat.visibility == View.VISIBLE) {
                    layoutCompat.visibility = View.GONE
                } else {
                    layoutCompat.visibility = View.VISIBLE
                }
                if (layoutCompat.visibility == View.VISIBLE) {
                    imageView.setImageResource(R.mipmap.home_icon_wdkc_tjzj_up)
                } else {
                    imageView.setImageResource(R.mipmap.home_icon_wdkc_tjzj_down)
                }
            }
        })

        et_course_chapter_title.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            // Only non-empty text is copied into the item's title, so clearing the field leaves
            // the previous title in the data.
            override fun afterTextChanged(editable: Editable?) {
                if (!editable.isNullOrEmpty()) {
                    data[holder.layoutPosition].title = editable.toString()
                }
            }
        })

        et_chapter_desc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            // The introduction is copied on every change, including an empty string. The target
            // item is found through holder.layoutPosition at the moment of the edit.
            override fun afterTextChanged(editable: Editable?) {
                data[holder.layoutPosition].intro = editable.toString()
            }
        })
    }
}
