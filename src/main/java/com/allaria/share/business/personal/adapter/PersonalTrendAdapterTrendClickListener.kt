/*
 * Routes a tap on a row of the personal trends list. If the trend is a forwarded article, it
 * parses that article from the row's forwardInfo JSON and opens the article detail screen.
 * Otherwise it opens the trend detail screen for the row.
 */
package com.allaria.share.business.personal.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.util.GsonConvertUtil
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.TrendBean
import com.allaria.share.business.home.ui.ShareArticleInfoActivity
import com.allaria.share.business.trends.TrendInfoActivity

internal class PersonalTrendAdapterTrendClickListener(private val trend:TrendBean,private val adapter: PersonalTrendAdapter, private val holder: BaseViewHolder,private val item:TrendBean ):View.OnClickListener{
    override fun onClick(p0: View?) {
        // Any forward_type other than exactly "1", including null or empty, goes to the trend
        // branch.
        if (!TextUtils.isEmpty(trend.forward_type) && trend.forward_type == "1"){//是分享文章
            val gsonConvertUtil = GsonConvertUtil.getInstance()!!
            val articleBean = gsonConvertUtil.strConvertObj(ArticleBean::class.java,item.forwardInfo)
            // Unlike the combined list's listener, this call passes an extra true argument to
            // actionStart.
            ShareArticleInfoActivity.actionStart(adapter.context,articleBean.id,true)
        }else{
            // The detail id comes from item, while the branch choice above is read from trend.
            TrendInfoActivity.actionStart(adapter.context,item.id)
        }
    }

}
