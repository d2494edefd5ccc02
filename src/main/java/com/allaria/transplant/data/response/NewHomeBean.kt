/*
 * Pairs two ArticleBean lists; neither has a default, so both are required.
 */
package com.allaria.transplant.data.response

import com.valroza.doctorv3.bean.ArticleBean

data class NewHomeBean (
    var recommend: List<ArticleBean>,
    var hotspot: List<ArticleBean>
)
