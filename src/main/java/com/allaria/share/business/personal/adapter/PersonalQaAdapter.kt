package com.allaria.share.business.personal.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.QABean
import com.allaria.share.business.qa.QAInfoActivity

/**
 * The questions of the user authorId on the personal home; in edit mode each row shows its delete
 * button.
 */
class PersonalQaAdapter(val authorId: String) : BaseQuickAdapter<QABean, BaseViewHolder>(R.layout.share_item_personal_qa) {

    init {
        addChildClickViewIds(R.id.iv_qa_delete)
    }

    override fun convert(holder: BaseViewHolder, item: QABean) {
        // e.g. reply_num 3 and read_num 120 show "3回答 · 120浏览".
        holder.setText(R.id.tv_content, item.content)
            .setText(R.id.tv_time, item.create_datetime)
            .setText(R.id.tv_reply, "${item.reply_num}回答 · ${item.read_num}浏览")
            .setGone(R.id.iv_qa_delete, !item.isEdit)
        // Passes the whole QABean, unlike PersonalAllAdapter, which builds a reduced one.
        holder.itemView.setOnClickListener { QAInfoActivity.actionStart(context, item) }
    }
}
