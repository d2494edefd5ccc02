/*
 * Routes a tap on a trend card to a detail screen. A forwarded article opens the article screen,
 * and anything else opens the trend screen.
 */
package com.allaria.share.business.home.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.util.GsonConvertUtil
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.ShareBean
import com.allaria.share.bean.TrendBean
import com.allaria.share.business.home.ui.ShareArticleInfoActivity
import com.allaria.share.business.trends.TrendInfoActivity

internal class TrendClickListener(
    private val bean: TrendBean,
    private val adapter: ShareRecommendAdapter,
    private val holder: BaseViewHolder,
    private val item: ShareBean,
    private val trend: TrendBean
):
    View.OnClickListener {
    override fun onClick(view: View) {
        // When forward_type is "1", forwardInfo is parsed as ArticleBean JSON. If the helper
        // instance, the parsed article or its id is null, nothing opens.
        if (!TextUtils.isEmpty(bean.forward_type) && bean.forward_type == "1") {
            val article: ArticleBean? = GsonConvertUtil.instance?.strConvertObj(ArticleBean::class.java, item.forwardInfo)
            article?.id?.apply {
                ShareArticleInfoActivity.actionStart(adapter.context, this)
            }
        } else {
            // Uses trend.id, not bean.id, to open the trend detail screen.
            TrendInfoActivity.actionStart(adapter.context, trend.id)
        }
    }

}
