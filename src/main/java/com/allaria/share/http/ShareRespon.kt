/*
 * Holds stateless request builders for the app's sharing features: articles, posts, Q&A, courses,
 * messages, orders, search, friends and live rooms. Each function opens an RxHttp JSON POST to a
 * fixed path and adds named fields one at a time, or a whole map or serialized object. It ends
 * with toResponse, whose type argument names the shape the reply is parsed into. Nothing is stored
 * between calls; the shared values USER_CURRENT and USER_ID come from the common constants and are
 * read each time a request is built. Paged calls take a page number from the caller and default
 * the page size to 10.
 */
package com.allaria.share.http

import com.google.gson.Gson
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.CommentBean
import com.allaria.share.bean.CourseBean
import com.allaria.share.bean.CourseInfoBean
import com.allaria.share.bean.DashangBean
import com.allaria.share.bean.FeeBean
import com.allaria.share.bean.HealthFeeInfo
import com.allaria.share.bean.LabelRespon
import com.allaria.share.bean.LikeNumBean
import com.allaria.share.bean.LiveInfo
import com.allaria.share.bean.MsgArticleBean
import com.allaria.share.bean.MsgCommentBean
import com.allaria.share.bean.MsgCount
import com.allaria.share.bean.MsgFollowBean
import com.allaria.share.bean.MsgLikesBean
import com.allaria.share.bean.MsgQABean
import com.allaria.share.bean.MsgRecentBean
import com.allaria.share.bean.PatientListBean
import com.allaria.share.bean.PersonalUserInfo
import com.allaria.share.bean.QABean
import com.allaria.share.bean.QAReplyBean
import com.allaria.share.bean.SearchResponse
import com.allaria.share.bean.ShareBean
import com.allaria.share.bean.ShareLiveInfo
import com.allaria.share.bean.TrendBean
import com.allaria.share.bean.TrendReplyBean
import com.allaria.share.bean.UpdateCourseOrderResponse
import com.allaria.share.common.USER_CURRENT
import com.allaria.share.common.USER_ID

import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse

/**
 * Description: 处理接口相关数据
 */
object ShareRespon {

    /**
     * Builds the request that creates an article at /article/add. The label field is never sent as
     * an empty array: arrayOf() goes out as null, while arrayOf("a", "b") goes out as those two
     * strings. The author role comes from USER_CURRENT rather than a parameter. status is passed
     * through as a string unchanged, so its allowed values are set by the server, not here. The
     * reply is parsed as ApiResponse<String>, the same wrapper most write calls in this object
     * use.
     */
    fun addArticle(
        convertUrl: String,
        title: String,
        content: String,
        label: Array<String>,
        status: String
    ) =
        RxHttp.postJson("/article/add")
            .add("cover_url", convertUrl)
            .add("title", title)
            .add("content", content)
            .add("label", if (label.isNullOrEmpty()) null else label)
            .add("user_type", USER_CURRENT)
            .add("status", status)
            .toResponse<ApiResponse<String>>()

    //    评论文章接口
    fun commentArticle(articleId: String, content: String) =
        RxHttp.postJson("/article/comment")
            .add("article_id", articleId)
            .add("content", content)
            .toResponse<String>()

    //    转发文章
    fun forwardArticle(articleId: String, type: String, content: String = "") =
        RxHttp.postJson("/article/forward")
            .add("type", type)
            .add("article_id", articleId)
            .add("content", content)
            .toResponse<ApiResponse<String>>()


    //    收藏
    fun collect(id: String, type: Int) =
        RxHttp.postJson("/article/collection")
            .add("collection_id", id)
            .add("type", type)
            .toResponse<ApiResponse<String>>()


    //    置顶文章
    fun overheadArticle(articleId: String) =
        RxHttp.postJson("/article/overhead")
            .add("id", articleId)
            .toResponse<ApiPagerResponse<String>>()

    //    获取文章列表
    fun getArticleList(status: Int = 2, authorId: String, pageNum: Int, pageSize: Int = 10) =
        RxHttp.postJson("/article/list")
            .add("author_id", authorId)
            .add("status", status)
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse<ApiPagerResponse<ArticleBean>>()

//   获取文章详情
    fun getArticleDetail(articleId: String) = RxHttp.postJson("/article/articleDetail")
        .add("id", articleId)
        .toResponse<ArticleBean>()


//    获取打赏详情
    fun getDashang() =
        RxHttp.postJson("/baseReward/list")
            .add("status", 0)
            .toResponse<ApiPagerResponse<DashangBean>>()

//    删除文章
    fun delArticle(articleId: String) =
        RxHttp.postJson("/article/del")
            .add("id", articleId)
            .toResponse<ApiResponse<String>>()

//    编辑文章
    fun editArticle(articleBean: ArticleBean) =
        RxHttp.postJson("/article/edit").addAll(Gson().toJson(articleBean))
            .toResponse<ApiPagerResponse<String>>()

//    获取点赞总数
    fun getLikesCount(articleId: String) =
        RxHttp.postJson("/share/likesCount")
            .add("liked_id", articleId)
            .toResponse<LikeNumBean>()

//    分享点赞
    fun like(articleId: String, type: Int) =
        RxHttp.postJson("/share/likes")
            .add("liked_id", articleId)
            .add("liked_type", type)
            .toResponse<ApiResponse<String>>()

//    文章阅读
    fun readArticle(articleId: String, type: String) =
        RxHttp.postJson("/article/read")
            .add("read_id", articleId)
            .add("type", type)
            .toResponse<ApiPagerResponse<String>>()

//    文章评论列表
    fun getArticleCommentList(articleId: String, pageNum: Int, pageSize: Int = 10) =
        RxHttp.postJson("/article/commentList")
            .add("article_id", articleId)
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse<ApiPagerResponse<CommentBean>>()

//    编辑文章评论
    fun editArticleComment(articleId: String) =
        RxHttp.postJson("/article/editComment")
            .add("id", articleId)
            .toResponse<ApiPagerResponse<String>>()

//    获取标签
    fun getLables(type: String) =
        RxHttp.postJson("/label/list")
            .add("type", type)
            .toResponse<LabelRespon>()

//    新增标签
    fun addLabel(type: String, label: String) =
        RxHttp.postJson("/label/add")
            .add("type", type)
            .add("label", if (label.isNullOrEmpty()) null else label)
            .toResponse<ApiPagerResponse<String>>()

//    删除标签
    fun delLabel(id: String) =
        RxHttp.postJson("/label/del")
            .add("id", id)
            .toResponse<ApiPagerResponse<String>>()


//    获取课程分页数据
    fun getCourseList(
        doctorId: String = "", status: Array<Int> = arrayOf(2), page_num: Int, pageSize: Int =
            10
    ) =
        RxHttp.postJson("/doctorlesson/page")
            .add("doctor_id", doctorId)
            .add("status", status)
            .add("user_type", USER_CURRENT)
            .add("page_num", page_num)
            .add("pageSize", pageSize)
            .toResponse<ApiPagerResponse<CourseBean>>()


//    获取课程详情
    fun getCourseInfo(lesson_id: String) =
        RxHttp.postJson("/doctorlesson/getDoctorLesson")
            .add("lesson_id", lesson_id)
            .add("user_type", USER_CURRENT)
            .toResponse<CourseInfoBean>()

//    删除课程
    fun delCourse(ids: Array<String>) =
        RxHttp.postJson("/doctorlesson/delDoctorLesson")
            .add("ids", ids)
            .toResponse<ApiResponse<String>>()

//    发表动态
    fun addTrend(content: String, pictures: Array<String>) =
        RxHttp.postJson("/share/add")
            .add("user_type", USER_CURRENT)
            .add("dynamic_content", content)
            .add("picture", pictures)
            .toResponse<ApiResponse<String>>()

//    动态列表
    fun getTrendsList(authorId: String, pageNum: Int, pageSize: Int = 10) =
        RxHttp.postJson("/share/list")
            .add("user_type", USER_CURRENT)
            .add("author_id", authorId)
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse<ApiPagerResponse<TrendBean>>()

    //    删除动态
    fun delTrend(id: String) =
        RxHttp.postJson("/share/del")
            .add("id", id)
            .toResponse<ApiResponse<String>>()

    //    回复动态
    fun replyTrend(dynamic_id: String, content: String) =
        RxHttp.postJson("/share/reply")
            .add("dynamic_id", dynamic_id)
            .add("content", content)
            .toResponse<String>()

    //    动态评论列表
    fun getTrendReplyList(trendId: String, pageNum: Int, pageSize: Int = 10) =
        RxHttp.postJson("/share/replyList")
            .add("id", trendId)
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse<ApiPagerResponse<TrendReplyBean>>()

    //    发表问答
    fun addQA(
        qaType: Int,
        userName: String,
        label: Array<String>,
        age: Int,
        sex: String,
        content: String,
        pics: Array<String>
    ) =
        RxHttp.postJson("/userquestion/add")
            .add("questions_user", USER_ID)
            .add("user_type", USER_CURRENT)
            .add("questions_type", qaType)
            .add("user_name", userName)
            .add("label", if (label.isNullOrEmpty()) null else label)
            .add("age", age)
            .add("sex", sex)
            .add("content", content)
            .add("picture", pics)
            .toResponse<ApiResponse<String>>()

    //    问答列表
    fun getQaList(authorId: String = USER_ID, type: Int, pageNum: Int, pageSize: Int = 10) =
        RxHttp.postJson("/userquestion/list")
            .add("user_id", authorId)
            .add("type", type)
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse<ApiPagerResponse<QABean>>()

    //    回复问答
    fun replyQA(qaId: String, content: String) =
        RxHttp.postJson("/userquestion/reply")
            .add("parent_id", qaId)
            .add("reply_content", content)
            .toResponse<ApiResponse<String>>()

    //    问答评论列表
    fun getQaReplyList(qaId: String, pageNum: Int, pageSize: Int = 10) =
        RxHttp.postJson("/userquestion/replyList")
            .add("parent_id", qaId)
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse<ApiPagerResponse<QAReplyBean>>()

    //    问答详情
    fun getQaDetail(qaId: String) =
        RxHttp.postJson("/messageCenter/questionDetail")
            .add("user_id", USER_ID)
            .add("user_type", USER_CURRENT)
            .add("question_id", qaId)
            .toResponse<QABean>()

    //    删除问答
    fun delQa(qaId: String, questionUser: String) =
        RxHttp.postJson("/userquestion/del")
            .add("id", qaId)
            .add("questions_user", questionUser)
            .toResponse<ApiResponse<String>>()


    //    关注用户/取消关注用户
    fun followUser(followId: String) =
        RxHttp.postJson("/article/follow")
            .add("follow_id", followId)
            .toResponse<ApiResponse<String>>()


    //    获取分享详情
    fun getTrendInfo(trendId: String) =
        RxHttp.postJson("/share/detail")
            .add("id", trendId)
            .toResponse<TrendBean>()


//   获取用户信息
    fun getUserInfo(visitorId: String, visitorType: Int) =
        RxHttp.postJson("/fontpage/userInfo")
            .add("visitor_id", visitorId)
            .add("user_type", "1")
            .toResponse<PersonalUserInfo>()


    /**
     * Fetches one page of a user's mixed content from /fontpage/allData for the user named by
     * visitorId. pageNum is sent exactly as given, with no lower bound checked here, and pageSize
     * defaults to 10. Items parse into ShareBean, the same element type the two home-feed calls
     * below use, so results from the profile and the home feeds share one model.
     */
    fun getUserAllList(visitorId: String, pageNum: Int, pageSize: Int = 10) =
        RxHttp.postJson("/fontpage/allData")
            .add("visitor_id", visitorId)
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse<ApiPagerResponse<ShareBean>>()


    /**
     * Requests the recommended home feed. It shares the /fontpage/recommend path with
     * getHomeFollow, and the only difference between the two bodies is the type field: 0 here, 1
     * there. Field order differs between the two builders, but keys in a JSON object are matched
     * by name, so the order has no effect. Paging works as in the other list calls, with a default
     * size of 10.
     */
    fun getHomeRecommend(pageNum: Int, pageSize: Int = 10) =
        RxHttp.postJson("/fontpage/recommend")
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .add("type", 0)
            .toResponse<ApiPagerResponse<ShareBean>>()


    /**
     * Requests the followed-users home feed from the same path as getHomeRecommend, with type
     * fixed at 1 instead of 0. Both replies parse into ApiPagerResponse<ShareBean>, so the same
     * handling code can process either feed. Any change to the shared path or its paging keys has
     * to be made in both functions to keep them in step.
     */
    fun getHomeFollow(pageNum: Int, pageSize: Int = 10) =
        RxHttp.postJson("/fontpage/recommend")
            .add("type", 1)
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse<ApiPagerResponse<ShareBean>>()

    //    获取主页 药商课列表
    fun getHomeCourse(page_num: Int, pageSize:Int = 10) =
        RxHttp.postJson("/doctorlesson/page")
            .add("doctor_id", "")
            .add("status", arrayOf(2))
            .add("user_type", USER_CURRENT)
            .add("page_num", page_num)
            .add("page_size", pageSize)
            .toResponse<ApiPagerResponse<CourseBean>>()


//    获取消息中心未读消息数量
    fun getMsgCount() =
        RxHttp.postJson("/messageCenter/messageCount")
            .toResponse<MsgCount>()

//    清除未读消息
    fun clearUnReadMsg(type: Int) =
        RxHttp.postJson("/messageCenter/readAll")
            .add("msg_type", type)
            .toResponse<ApiResponse<String>>()

//    消息列表-最近消息
    fun getMsgRecent(pageNum:Int, pageSize:Int = 10) =
        RxHttp.postJson("/messageCenter/recentNews")
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse<ApiPagerResponse<MsgRecentBean>>()
//    消息列表-点赞

    fun getMsgLikes(pageNum:Int, pageSize: Int = 10) =
        RxHttp.postJson("/messageCenter/likes")
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse<ApiPagerResponse<MsgLikesBean>>()

//    消息列表-评论
    fun getMsgCommen(pageNum: Int, pageSize:Int = 10) =
        RxHttp.postJson("/messageCenter/comment")
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse<ApiPagerResponse<MsgCommentBean>>()

//    消息列表-关注
    fun getMsgFollow(pageNum: Int, pageSize: Int = 10) =
        RxHttp.postJson("/messageCenter/follow")
            .add("page_num", pageNum)
            .add("page_size",pageSize)
            .toResponse<ApiPagerResponse<MsgFollowBean>>()

//    消息列表-问答通知
    fun getMsgQA(pageNum: Int, pageSize: Int = 10) =
        RxHttp.postJson("/messageCenter/question")
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse<ApiPagerResponse<MsgQABean>>()

    //    消息列表-文章通知
    fun getMsgArticle(pageNum: Int, pageSize: Int = 10) =
        RxHttp.postJson("/messageCenter/article")
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse<ApiPagerResponse<MsgArticleBean>>()


//    创建课程订单
    fun creatCourseOrder(cost:String, actual_cost:String,  tree_fee:String, courseId:String) =
        RxHttp.postJson("/order/createLessonOrder")
            .add("cost", cost)
            .add("actual_cost", actual_cost)
            .add("goods_id", courseId)
            .add("tree_fee", tree_fee)
            .toResponse<String>()

//    更新订单信息
    fun updateCourseOrder(id: String, actual:String, otherCurrency:String, payType:Int, status:Int) =
        RxHttp.postJson("/order/updateLessonOrder")
            .add("id", id)
            .add("actual_cost", actual)
            .add("other_currency", otherCurrency)
            .add("pay_type", payType)
            .add("status", status)
            .toResponse<UpdateCourseOrderResponse>()

    //    搜索所有数据
    fun doSearchAll(pageNum:Int, pageSize:Int,show_size:Int, search_content:String, search_type:Array<Int>) =
    RxHttp.postJson("/search/searchAll")
        .add("user_type", USER_CURRENT)
        .add("search_type", search_type)
        .add("search_content", search_content)
        .add("show_size", show_size)
        .add("page_num", pageNum)
        .add("page_size", pageSize)
        .toResponse<SearchResponse>()

    //    搜索患者
    fun doSearchFriends(string:String) =
        RxHttp.postJson("/user/getFriends")
            .add("str",string)
            .add("type", 2)
            .toResponse<PatientListBean>()


//    修改个人个性签名
    fun updateSignature(signature: String) =
        RxHttp.postJson("/fontpage/editSignature")
            .add("signature", signature)
            .toResponse<ApiResponse<String>>()



    /**
     * Creates an order tied to a price item and a doctor. cost, actual_cost and tree_fee are
     * strings passed through unchanged; nothing here parses, rounds or compares them, so their
     * number format is decided entirely by the caller. The reply is parsed as a bare String rather
     * than an ApiResponse wrapper, so callers read the result value directly.
     */
    fun addOrder(tree_fee:String, cost:String, actual_cost:String, price_id:String, doctor_id:String) =
        RxHttp.postJson("order/add")
            .add("cost", cost)
            .add("actual_cost", actual_cost)
            .add("tree_fee", tree_fee)
            .add("price_id", price_id)
            .add("doctor_id", doctor_id)
            .toResponse<String>()


    /**
     * Starts a payment for the order named by order_id. The type string is sent as given next to
     * the current user_type from USER_CURRENT, so the same function serves every payment kind the
     * server accepts under that field. The reply is parsed as a plain String.
     */
    fun payOrder(type:String, order_id: String) =
        RxHttp.postJson("pay/addpay")
            .add("user_type", USER_CURRENT)
            .add("type", type)
            .add("order_id", order_id)
            .toResponse<String>()

    /**
     * Asks for the user's fee information with an empty JSON body. No field in the request names
     * the user, and the reply is parsed into FeeBean.
     */
    fun getUserFee() =
        RxHttp.postJson("order/getUserFee")
            .toResponse<FeeBean>()

    /**
     * Creates a lesson order through a separate no-payment path. It sends only the user from
     * USER_ID and the goods id. It omits the cost, actual_cost and tree_fee fields that
     * creatCourseOrder includes, so no amounts travel with this request.
     */
    fun creatFreeLessonOrder(goodsId: String) =
        RxHttp.postJson("order/createLessonOrderWithoutPay")
            .add("user_id", USER_ID)
            .add("goods_id", goodsId)
            .toResponse<String>()

    /**
     * Saves or updates a user's playback progress for one chapter. id, lesson_id, module_id and
     * chapter_id identify the record. progress and totalTime are integers sent unchanged, and
     * their units are not defined in this code. The key totalTime is camelCase while the other
     * keys are snake_case, so renaming it has to match the server's exact spelling.
     */
    fun saveOrUpdateProgress(id: String, lesson_id:String, moduleId:String, chapterId:String, progress:Int, totalTime:Int) =
        RxHttp.postJson("userlessonprogress/saveOrUpdate")
            .add("id", id)
            .add("lesson_id", lesson_id)
            .add("module_id", moduleId)
            .add("chapter_id", chapterId)
            .add("progress", progress)
            .add("totalTime", totalTime)
            .toResponse<String>()

    /**
     * Creates a user relation by merging the whole map into the body with addAll. No field names
     * are fixed here, so every key the server expects must already be in the map, under the
     * spelling the server uses. Because the map is typed Map<String, Any>, values may be numbers
     * or other objects as well as strings.
     */
    fun addFriends(map: Map<String, Any>) =
        RxHttp.postJson("user/relation")
            .addAll(map)
            .toResponse<String>()

    /**
     * Removes a user relation in the same way addFriends builds its body: every entry of the map
     * becomes a body field through addAll. Here the values are limited to String, so numeric ids
     * must be turned into text by the caller before the call.
     */
    fun deleteFriends(map: Map<String,String>) =
        RxHttp.postJson("user/deleRelation")
            .addAll(map)
            .toResponse<String>()


    /**
     * Fetches the health-coin charge information with an empty body, parsing the reply into
     * HealthFeeInfo. No paging or user field is sent.
     */
    fun getHealthChargeMoney() =
        RxHttp.postJson("order/healthIndex")
            .toResponse<HealthFeeInfo>()


    /**
     * Sends a gift reward for an article. type is fixed at 1, and the giftId parameter is sent
     * under the key reward_id next to article_id. The reply is parsed as Any, so callers get no
     * typed fields back and can only tell whether the request succeeded or failed.
     */
    fun toReward(articleId: String,giftId:String) =
        RxHttp.postJson("/order/articleReward")
            .add("type",1)
            .add("reward_id",giftId)
            .add("article_id",articleId)
            .toResponse<Any>()


    //获取健康币
    fun addHealthMoney(user_id:String,price_id:String) =
        RxHttp.postJson("/order/addHealth")
            .add("user_id",user_id)
            .add("price_id",price_id)
            .toResponse<Any>()

    //    删除评论
    fun commentArticleDelete(commentId:String) =
        RxHttp.postJson("/share/editReply")
            .add("user_id", USER_ID)
            .add("id", commentId)
            .add("status", "-1")
            .toResponse<ApiResponse<String>>()


//    文章审核
    fun auditArticle(article_id: String, audit: String) =
        RxHttp.postJson("article//auditArticle")
            .add("user_id", USER_ID)
            .add("article_id", article_id)
            .add("audit", audit)
            .toResponse<String>()

    //      获取直播录播列表
    fun getRooms(type: Int) =
        RxHttp.postJson("room/getRooms")
            .add("type", type)
            .toResponse<ShareLiveInfo>()


    //      获取直播录播列表更多
    fun getMoreRooms(type: Int) =
        RxHttp.postJson("room/getRoomBy")
            .add("type", type)
            .toResponse<List<LiveInfo>>()


    //      修改直播间提醒
    fun setRoomMind(roomId: String, status: String) =
        RxHttp.postJson("room/setRoomMind")
            .add("roomId", roomId)
            .add("status", status)
            .toResponse<Any>()




}
