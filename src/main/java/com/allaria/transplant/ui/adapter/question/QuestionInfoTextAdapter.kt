/*
 * Fills one row per questionnaire entry with its question and answer, and hides the connector
 * lines at the ends of the list by row position.
 */
package com.allaria.transplant.ui.adapter.question

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.QuestionnaireInfo

class QuestionInfoTextAdapter : BaseQuickAdapter<QuestionnaireInfo, BaseViewHolder>(R.layout.item_question_info) {

    override fun convert(holder: BaseViewHolder, item: QuestionnaireInfo) {
        // The top line is made invisible, keeping its space, only on the first row, and the bottom
        // line is removed only on the last row; a single-item list gets both. An empty or null
        // answer shows a fixed placeholder text instead.
        holder.setVisible(R.id.view_line_top, holder.absoluteAdapterPosition!=0)
            .setGone(R.id.view_line_bottom,holder.absoluteAdapterPosition == data.size - 1)
            .setText(R.id.tv_question_title,item.question)
            .setText(R.id.tv_question_option,if(TextUtils.isEmpty(item.answer)) "未选择" else item.answer)
    }
}
