/*
 * Routes a tap on a trend in the combined personal list. A forwarded article opens the article
 * detail screen, with its id parsed from the row's forwardInfo JSON. Anything else opens the trend
 * detail screen.
 */
package com.allaria.share.business.personal.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.util.GsonConvertUtil
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.ShareBean
import com.allaria.share.bean.TrendBean
import com.allaria.share.business.home.ui.ShareArticleInfoActivity
import com.allaria.share.business.trends.TrendInfoActivity

internal class PersonalAllAdapterTrendClickListener(private val trend:TrendBean,private val adapter: PersonalAllAdapter, private val holder: BaseViewHolder,private val item: ShareBean,private val trendInfo:TrendBean):View.OnClickListener{
    override fun onClick(p0: View?) {
        // A null or empty forward_type, or any value other than exactly "1", falls through to the
        // trend branch.
        if (!TextUtils.isEmpty(trend.forward_type) && trend.forward_type == "1"){//是分享文章
            val gsonConvertUtil = GsonConvertUtil.getInstance()!!
            // The branch is chosen from trend, but the JSON comes from item.forwardInfo, so both
            // must describe the same entry. Only the parsed id is used.
            val articleBean = gsonConvertUtil.strConvertObj(ArticleBean::class.java,item.forwardInfo)
            ShareArticleInfoActivity.actionStart(adapter.context, articleBean.id)
        }else{
            // The trend screen gets trendInfo.id, which is a separate constructor argument from
            // trend.
            TrendInfoActivity.actionStart(adapter.context, trendInfo.id)
        }
    }

}
