package com.allaria.share.bean

import java.io.Serializable

/**
 * file:文章分享需要的对象
 */
data class ShareBean(
   var row_type:Int = 1,
   var cover_url :String ="",  //封面
   var title     :String ="",  //标题
   var nick      :String ="",  //头像
   var release_date:String ="",  //时间
   var overhead:Int = 0, //浏览量
   var isCollection:Int = 0,  //是否收藏
   var forwardNum:Int = 0, //转发数
   var articleUrl:String =  "",  //文章链接
   var visibility:Int = 0,        //可见性
   var dynamic_content:String = "",  //动态内容
   var real_name:String = "",  //真实姓名
   var isLike :Int = 0,       //是否点赞
   var likesNum:Int =0,  //点赞人数
   var commentNum:Int = 0,   //评论数量
   var isFollow:Int =0,   //是否关注

   var iconList:List<String> = ArrayList(),  //人员头像列表
   var forward_type:String = "",  //转发类型
   var forwardInfo:String ="",  //转发后内容
   var update_datetime:String= "", //更新时间
   var user_name:String ="",   //用户姓名
   var sex:String ="男",    //用户性别
   var icon:String ="",  //用户头像
   var question_date:String = "",  //问题发布时间
   var label:List<String> = ArrayList(),    //提问标签
   var content:String = "",     //内容
   var picture:List<String> = ArrayList() ,  //图片列表
   var questions_user:String = "",
   var readNum:Int = 0,  //阅读量

   var read_num:Int = 0,
   var user_type:Int =0,
   var user_id:String ="",
   var create_datetime:String = "",   //创建时间

   var userIconList:List<String> = ArrayList(), //用户头像列表
   var reply_num:Int = 0,      //回复数量


  //直播分享内容
   var questions_type:Int = 0,
   var age:Int = 0,
   var id:String = "",
   var status:String = "",



   var doctor_name:String ="",   //主讲医生
   var lesson_intro:String =  "",   //简介
   var update_time:String = "",  //直播时间
   var hospital:String = "",   //医院
   var sub_title:String = "",  //副标题
   var create_time:String = "",  //开始时间
   var price:Number = 0,   //价钱
   var position:String = "",    //位置



   var failed_reason:String = "",
   var total_lessons:Int =0,


  //心理咨询对象
  var isEdit: Boolean = false,     //是否编辑，默认不编辑
  var bought:Int = 0,      //是否购买过
  val health_consultant:String = ""   //问答（心理咨询师）

 ): Serializable
