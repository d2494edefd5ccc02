/*
 * Shows questionnaire pictures inside a chat row: each item is one image source string, which
 * Glide loads into the row's image view with a 500 ms cross-fade.
 */
package com.allaria.transplant.ui.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R

/**
 * description ： 聊天问卷
 */
class ChatQuestionnaireAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_chat_questionnaire_iv) {
    override fun convert(holder: BaseViewHolder, item: String) {
        Glide.with(context).load(item)
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView(R.id.iv_question_detail))
    }
}
