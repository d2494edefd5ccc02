/*
 * Shows one author's articles, trends, questions and courses mixed in a single RecyclerView,
 * choosing layout and binding per row by ShareBean.row_type. getDefItemViewType hands row_type to
 * onCreateDefViewHolder, which maps it to a layout. convert switches on the same value of the same
 * item, so the layout and the binding always agree. Any unmapped type gets the article layout and
 * the article binding. Trend rows go through bindPictures from PersonalTrendAdapter.kt, so they
 * follow the same single-picture and grid rules as the trend list.
 */
package com.allaria.share.business.personal.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.QABean
import com.allaria.share.bean.ShareBean
import com.allaria.share.bean.TrendBean
import com.allaria.share.business.course.ui.CourseInfoActivity
import com.allaria.share.business.home.adapter.SharePicAdapter
import com.allaria.share.business.qa.QAInfoActivity
import com.allaria.share.common.TYPE_LIST_COURSE
import com.allaria.share.common.TYPE_LIST_QA
import com.allaria.share.common.TYPE_LIST_TREND

/**
 * Everything the user authorId published (row_type: article, trend, question, course), in the
 * rows of the single-kind personal lists; in edit mode each row shows its delete button.
 */
class PersonalAllAdapter(val authorId: String) : BaseQuickAdapter<ShareBean, BaseViewHolder>(R.layout.share_item_personal_article) {

    /**
     * The delete ids of all four layouts and the trend like and comment counters are registered,
     * so the host's child click listener receives them in whichever row they appear.
     */
    init {
        addChildClickViewIds(R.id.tv_trend_supprot, R.id.tv_trend_comment, R.id.iv_trend_delete,
            R.id.iv_article_delete, R.id.iv_qa_delete, R.id.iv_course_delete)
    }

    /**
     * row_type is used directly as the view type; for example, TYPE_LIST_QA selects
     * share_item_personal_qa below.
     */
    override fun getDefItemViewType(position: Int): Int = data[position].row_type

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = createBaseViewHolder(
        parent, when (viewType) {
            TYPE_LIST_TREND -> R.layout.share_item_personal_trend
            TYPE_LIST_QA -> R.layout.share_item_personal_qa
            TYPE_LIST_COURSE -> R.layout.share_item_personal_course
            else -> R.layout.share_item_personal_article
        }
    )

    override fun convert(holder: BaseViewHolder, item: ShareBean) {
        when (item.row_type) {
            TYPE_LIST_TREND -> {
                // A TrendBean carrying the id, forward data and pictures is built because
                // bindPictures and the trend listeners take a TrendBean rather than a ShareBean.
                val trend = TrendBean(id = item.id, forward_type = item.forward_type, forwardInfo = item.forwardInfo, picture = item.picture)
                holder.setText(R.id.tv_time, item.create_datetime)
                    .setText(R.id.tv_content, item.dynamic_content)
                    .setText(R.id.tv_trend_supprot, "${item.likesNum}")
                    .setText(R.id.tv_trend_comment, "${item.commentNum}")
                    .setImageResource(R.id.iv_like, if (item.isLike == 1) R.drawable.share_dt_icon_dtxq_ydz else R.drawable.share_dt_icon_dtxq_wdz)
                    .setGone(R.id.iv_trend_delete, !item.isEdit)
                bindPictures(holder, trend) { PersonalAllAdapterTrendPicClickListener(trend, this, holder, item, trend) }
                // Must run after bindPictures, because only then does rv_pics hold a
                // SharePicAdapter; with one picture or none, takeIf yields null and no grid
                // listener is set.
                holder.getView<RecyclerView>(R.id.rv_pics).takeIf { trend.picture.size > 1 }?.let {
                    (it.adapter as SharePicAdapter).setOnItemClickListener(PersonalAllAdapterPicClickListener(it, trend))
                }
                holder.itemView.setOnClickListener(PersonalAllAdapterTrendClickListener(trend, this, holder, item, trend))
            }
            TYPE_LIST_QA -> {
                // Reply and view counts share one line; for example, 3 and 40 give 3回答 · 40浏览.
                holder.setText(R.id.tv_content, item.content)
                    .setText(R.id.tv_time, item.create_datetime)
                    .setText(R.id.tv_reply, "${item.reply_num}回答 · ${item.read_num}浏览")
                    .setGone(R.id.iv_qa_delete, !item.isEdit)
                // The QABean handed to QAInfoActivity carries only the id, content and
                // questions_user.
                holder.itemView.setOnClickListener {
                    QAInfoActivity.actionStart(context, QABean(id = item.id, content = item.content, questions_user = item.questions_user))
                }
            }
            TYPE_LIST_COURSE -> {
                Glide.with(context).load(item.cover_url).error(R.drawable.zwt_icon_zfx).into(holder.getView(R.id.iv_pic))
                // Lesson count reads 共N讲; for example, 12 lessons give 共12讲.
                holder.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_price, "￥${item.price}")
                    .setText(R.id.tv_count, "共${item.total_lessons}讲")
                    .setGone(R.id.iv_course_delete, !item.isEdit)
                holder.itemView.setOnClickListener { CourseInfoActivity.actionStart(context, item.id) }
            }
            else -> {
                Glide.with(context).load(item.cover_url).error(R.drawable.zwt_icon_zfx).into(holder.getView(R.id.iv_pic))
                holder.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_time, item.release_date)
                    .setText(R.id.tv_count, "${item.readNum}阅读 · ${item.likesNum}赞 · ${item.commentNum}评论")
                    .setGone(R.id.iv_article_delete, !item.isEdit)
                holder.itemView.setOnClickListener { com.allaria.share.business.home.ui.ShareArticleInfoActivity.actionStart(context, item.id) }
            }
        }
    }
}
