/*
 * Binds one user's articles into share_item_personal_article rows: the cover with a fallback
 * image, the title, the release date and a counts line. Row taps go to
 * PersonalArticleAdapterClickListener, and delete taps reach the host as child clicks.
 */
package com.allaria.share.business.personal.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.ArticleBean

/**
 * A user's articles on the personal home; in edit mode each row shows its delete button.
 */
class PersonalArticleAdapter : BaseQuickAdapter<ArticleBean, BaseViewHolder>(R.layout.share_item_personal_article) {

    init {
        addChildClickViewIds(R.id.iv_article_delete)
    }

    override fun convert(holder: BaseViewHolder, item: ArticleBean) {
        Glide.with(context).load(item.cover_url).error(R.drawable.zwt_icon_zfx).into(holder.getView(R.id.iv_pic))
        // For example, 120 reads, 8 likes and 3 comments give 120阅读 · 8赞 · 3评论.
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_time, item.release_date)
            .setText(R.id.tv_count, "${item.readNum}阅读 · ${item.likesNum}赞 · ${item.commentNum}评论")
            .setGone(R.id.iv_article_delete, !item.isEdit)
        holder.itemView.setOnClickListener(PersonalArticleAdapterClickListener(item, this, holder))
    }
}
