package com.allaria.transplant.data.repository

import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.share.bean.ArticleBean
import rxhttp.IAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse

/**
 * Stateless singleton: every function only assembles a request, so it can be called from any
 * thread.
 */
object ArticleRepository {

    /**
     * 文章列表获取
     * @param status String
     * @param authorId String
     * @param pageNum Int
     * @param pageSize Int
     * @return IAwait<ApiPagerResponse<ArticleBean>>
     */
    fun getArticleList(
        status: String,
        authorId: String,
        pageNum: Int,
        pageSize: Int = 10
    ): IAwait<ApiPagerResponse<ArticleBean>> {
        // Each call builds a new JSON POST request; nothing is sent until the returned IAwait is
        // awaited, so callers own when and whether it runs.
        return RxHttp.postJson("/article/list")
            .add("author_id", authorId)
            .add("status", status)
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse<ApiPagerResponse<ArticleBean>>()
    }

    /**
     * 审核文章列表获取
     * @param status String
     * @param authorId String
     * @param pageNum Int
     * @param pageSize Int
     * @return IAwait<ApiPagerResponse<ArticleBean>>
     */
    fun getReviewArticleList(
        status: String,
        authorId: String,
        pageNum: Int,
        pageSize: Int = 10
    ): IAwait<ApiPagerResponse<ArticleBean>> {
        // Same body fields as getArticleList, sent to a different path; page_size falls back to 10
        // when the caller omits it.
        return RxHttp.postJson("/article/getUserArticleList")
            .add("author_id", authorId)
            .add("status", status)
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse<ApiPagerResponse<ArticleBean>>()
    }
}
