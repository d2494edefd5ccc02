/*
 * Keeps server addresses as compile-time string constants: one base address, a file host, two
 * complete download and upload addresses, and many endpoint paths grouped by feature such as
 * users, chat, orders, courses, outpatient schedules and body-composition tests. Nothing here
 * runs; callers only read the values. Each entry is a const val, so the compiler copies the string
 * into every place that uses it, and it can also serve as an annotation argument. A changed value
 * therefore only takes effect in code that is compiled again against it.
 */
package com.allaria.library.net.api

object NetUrl {

    /**
     * Base address with no trailing slash; most paths below also start without one, so the
     * separator has to come from whatever joins them.
     */
    const val DEV_URL = "https://api.example"
    /**
     * Endpoint paths are relative and shaped module/action, where the first segment names the
     * server area, such as user, questionnaire, chat or order.
     */
    const val LOGIN = "user/login"
    const val USER_DETAIL_EDIT = "user/edit"
    const val SEND_SMS = "user/sendSms"
    const val VERTIFY_SMS = "user/verifySms"
    /**
     * The constant name and the path differ here (verifyDoctor), so look up the path itself when
     * matching calls against server routes.
     */
    const val VERIFY_IDCARD = "user/verifyDoctor"
    const val VERIFY_INFO = "user/getVerifyInfo"
    const val VERIFY_REALVERIFY = "user/realVerify"
    /**
     * Same path as MY_QA_ADD; the two are separate constants, so editing one leaves the other on
     * the old path.
     */
    const val SAVE_QUESTIONNAIRE = "questionnaire/saveQues"
    const val MY_QA = "questionnaire/doctorQuestionnaire"
    const val MY_QA_ADD = "questionnaire/saveQues"

    const val UNREAD_LIST = "user/getNewFriends"
    /**
     * Segments such as seting are sent exactly as written and must match the server path character
     * for character.
     */
    const val AUTO_SEND_LIST = "seting/relayList"
    const val DELETE_AUTO_SEND = "seting/delRelay"
    const val MY_COMMENT = "user/getAppraise"

    /**
     * File host ending in a slash, unlike DEV_URL, so a path appended straight to it should not
     * start with one.
     */
    const val FILE_URL = "https://files.example/"

    const val QUESTION_INDEX = "questionnaire/quesIndex"  //接口问诊
    const val QUESTION_DETAIL = "questionnaire/getQuesDetail"  //接口问诊详情
    const val QUESTION_LIST = "questionnaire/getUserQues"
    /**
     * Holds the same path as QUESTION_LIST.
     */
    const val HOME_LIST = "questionnaire/getUserQues"
    const val DOCTOR_BANNER = "questionnaire/doctorBanner"
    const val GET_QUESTIONNAIRE = "questionnaire/getBase"
    const val MIGRATE_CALENDAR = "fontpage/portCalendar"
    const val HOME_JOB_ACHIEVEMENT = "fontpage/achievement"

    const val GET_ALL_FRIENDS = "user/getAllFriends"
    /**
     * USER_INFO sits under the fontpage area, while USER_INFO_MINE uses user/user; the matching
     * comments do not make the paths the same.
     */
    const val USER_INFO = "fontpage/userInfo"  //个人信息
    const val USER_INFO2 = "/user/user"  //个人信息
    const val USER_INFO_MINE = "user/user"  //个人信息
    const val SEARCH_STATUS = "seting/getConsultantSetting"  // 咨询问诊开关状态


    const val PREGNANCY_LIST = "pregnancy/getPatients"

    // 孕期检测
    const val GET_NUMS = "pregnancy/getNums"


    const val EDIT_AUTO_SEND = "seting/editRelay"
    const val EDIT_BANK_CARD = "seting/editCard"
    const val GET_BANK_CARD = "seting/getCard"
    /**
     * Same path as HEALTH_MONEY.
     */
    const val GET_USER_FEE = "order/getUserFee"
    const val BIND = "user/thirdbind"
    const val USER_THIED_BIND = "user/userThirdInfo"
    const val USER_GET_FRIENDS = "user/getFriends"
    const val GET_HOME_LIVE = "room/pushRoom"
    const val GET_ROOM_BY_TYPE = "room/getRoomBy"
    const val GET_DATA_VERSION = "version/getBaseVersion"
    const val GET_BSAIC_DATA = "version/updateDatas"
    const val GET_ROOMS = "room/getRooms"
    const val SET_ROOM_MIND = "room/setRoomMind"

    const val PATIENT_LIST = "newPatient/selectPatients"// 我的
    const val GET_PATIENT_COUNT = "newPatient/selectPatientNum"//　获取关注患者的数量


    /**
     * 项目配置接口
     */
    const val GET_SETTING = "sign/getSetting"


    const val GET_INVITATIONS = "user/invitations"


    /**
     * 用户签到相关接口
     */
    const val SIGN_SETTING = "sign/setting"//签到设置
    const val SIGN = "sign/sign"//签到
    const val GET_SIGN = "sign/getSign"//获取签到信息
    const val GET_REWARD = "sign/getReward"//抽奖


    //----------------------------聊天板块---------------
    const val CHAT_CANCEL_CONFIG = "chat/cancelConfig"//配置取消页面
    const val CHAT_CONFIG = "chat/config"//配置页面
    const val CHAT_CLEAR_ALL = "chat/clearAll"//消除记录
    const val CHAT_FORWARD = "chat/forward"//转发
    const val CHAT_DEL = "chat/del"//删除
    const val CHAT_CANCEL = "chat/cancel"//撤回
    const val CHAT_SEARCH = "chat/search"//搜索
    const val CHAT_SEARCH_RECORD = "chat/searchRecord"//搜索记录
    const val CHAT_ADD = "chat/add"//添加聊天消息
    /**
     * Grouped with the chat entries but served under the im area.
     */
    const val GET_UN_READNUM = "im/countUnread"//未读消息
    //----------------------------聊天板块 结束---------------

    const val GET_COLLECTION_ARTICLE = "article/myCollcetion"//文章收藏
    const val GET_COLLECTION_COURSE = "doctorlesson/getCollLesson"//课程收藏
    const val ADD_FRIENDS = "user/relation"//用户关注
    const val DELETE_FRIENDS = "user/deleRelation"//取消关注
    const val HEAD_NEWS_HOME = "fontpage/headlines"//头条新闻
    const val HEALTH_MONEY = "order/getUserFee"
    const val MONEY_CHARGE = "order/addHealth"//交纳健康守护费
    const val HEALTH_VIP_BILL = "order/vipBills"
    const val HEALTH_MONEY_CHARGE = "order/healthIndex"
    const val HEALTH_MONEY_BILL = "order/bills"
    const val ADD_ORDER = "order/add"

    const val GET_APP_VERSION = "version/appVersion"
    const val GET_MY_FOLLOW = "fontpage/myFollow"
    const val GET_NOTICE = "notice/getNotice"// 获取公告信息


    /**
     *  体成分检测
     */
    const val GET_BFR_LIST = "bfrtest/testData"//获取测量数据列表
    const val ADD_BFR_ORDER = "bfrtest//addBfrOrder"
    const val BFR_ORDER_LIST = "bfrtest/getBfrByDoctor"
    const val GET_BFR_ORDER_DETAIL = "bfrtest/getBfrOrder"

    /**
     * Reuses user/user, the same path as USER_INFO_MINE.
     */
    const val ADVISORY_DETAIL = "user/user"
    const val ADVISORY_LIST = "user/doctorList"
    const val ADVISORY_ORDER_DETAIL = "order/getOrderDetail"
    const val ADVISORY_ORDER_LIST = "order/getOrders"
    const val HOME_NEWNUM = "notice/getNewNum"//获取新通告通知缓存数
    const val PAY_ORDER = "pay/addpay"
    const val PAY_TRANSFER = "pay/transfer"
    const val PAY_ORDER_BFR = "bfrtest/payOrder"
    /**
     * PUT_BFR_ORDER and CANCLE_ORDER share this one path.
     */
    const val PUT_BFR_ORDER = "bfrtest/putBfrOrder"
    const val CANCLE_ORDER = "bfrtest/putBfrOrder"
    const val DOWNLOAD_REPORT = "bfrtest/downloadReport"//下载报告
    const val DOWNLOAD_INVOKE = "bfrtest/downloadInvoke"//下载发票
    /**
     * DOWNLOAD_URL and UPLOAD_URL are complete addresses on their own hosts, not paths under
     * DEV_URL.
     */
    const val DOWNLOAD_URL = "http://update.9158.com/miaolive/Miaolive.apk"
    const val UPLOAD_URL = "http://t.xinhuo.com/index.php/Api/Pic/uploadPic"
    const val SEND_BFR_REPORT = "im/sendBfrReport"

    const val GET_DRUGSTORE = "base/drugStore"
    const val ADD_CAR = "bfrtest/addCar"//加入购物车
    const val DEL_CAR = "bfrtest/delCar"//移出购物车

    const val PATIENT_DETAIL = "bfrtest/getOrderAttribute"//个人中心 --患者详情
    const val GET_CAR = "bfrtest/getCar"//获取购物车
    const val GET_BOUGHT_LESSON = "doctorlesson/getBoughtLesson"//获取已购课程
    const val EDIT_PHONE = "user/editPhone"//修改手机
    const val CANCLE_ACCOUNT_STATUS = "user/getTermination"//注销状态
    const val CANCLE_ACCOUNT = "user/postTermination"//申请注销
    const val OUT_PATIENT_LIST = "outpatient/list"//出门诊
    const val OUT_PATIENT_ADD = "outpatient/add"//出诊
    const val OUT_PATIENT_ADDCLOSE = "outpatient/addClose"//出诊
    const val OUT_PATIENT_DELETE_CLOSED = "outpatient/delClosed"//出诊
    const val OUT_PATIENT_CLOSE_LIST = "outpatient/closedList"//关闭的记录

    const val CHAT_SELECT_PARTICIPANTS = "chat/selectParticipants"//消息参与者列表
    const val CHAT_SELECT_MESSAGES = "chat/selectMessages"//列表
    //问诊
    const val VIP_DOCTORS_BFR = "user/getDoctorListOrder"

    //医生讲堂开始
    const val DOCTOR_LESSONS_DEL = "doctorlesson/delDoctorLesson"//删除课程包
    const val DOCTOR_LESSON_QUERY = "doctorlesson/getDoctorLessons"//课程包列表查询
    const val DOCTOR_LESSON_ADD = "doctorlesson/addDoctorLesson"//课程包添加
    const val DOCTOR_LESSON_UPDATE = "doctorlesson/updateDoctorLesson"//课程包编辑
    const val DOCTOR_LESSON_DEL = "doctorlesson/delByLesson"//课程包删除
    const val DOCTOR_LESSON_DETAIL_QUERY= "doctorlesson/getDoctorLesson"//课程包详情

    /**
     * Course content has three levels, package, module and chapter, each with its own area:
     * doctorlesson, doctorlessonmodule and doctorlessonchapter.
     */
    const val DOCTOR_LESSON_MODULE_ADD = "doctorlessonmodule/addDoctorLessonModule"//课件模块添加
    const val DOCTOR_LESSON_MODULE_DEL = "doctorlessonmodule/delModulesInIds"//课件模块删除

    const val DOCTOR_LESSON_CHAPTER_ADD = "doctorlessonchapter/addDoctorLessonChapter"//课件子级添加
    const val DOCTOR_LESSON_CHAPTER_DEL = "doctorlessonchapter/delChapterInIds"//课件子级删除
    const val DOCTOR_LESSON_CHAPTER_DEL_BYMODULE = "doctorlessonchapter/delByModule"//按模块删除课件详情
    const val DOCTOR_LESSON_AUDIT ="doctorlesson/auditDoctorLesson"//审核课程包
    //医生讲堂结束
    //消息开始
    const val MSG_LIST="doctornotice/list"//消息列表信息
    //消息结束
}
