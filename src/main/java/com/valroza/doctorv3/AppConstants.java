/*
 * Groups the app's fixed values as static fields of nested classes inside one interface: media
 * suffixes, cache folders, server endpoint URLs, request parameter names, intent extra keys and
 * request codes, server error codes, input bounds, on-screen Chinese text and video call states.
 * Callers read them as AppConstants.Group.NAME, and nothing here runs code or needs any call
 * order. Almost every field is a compile-time constant, so javac copies its value into each class
 * that reads it, and changing a value means rebuilding those classes. The only shared mutable
 * state is the seven non-final URL strings in RequestUrl.
 */
package com.valroza.doctorv3;

/**
 * Has no methods or fields of its own. Every value sits in a nested class, and a class nested in
 * an interface is implicitly public and static, so each group is reached through the interface
 * name without creating any instance.
 */
public interface AppConstants {

  

    /**
     * Each suffix includes its leading dot, so it is joined straight onto a base name with no
     * separator: "msg1" + PIC_END gives "msg1.png".
     */
    class ConfigPlugin {//插件配置
        public static final String PIC_END = ".png";
        public static final String VIDEO_END = ".mp4";
        /**
         * Voice files use one of two suffixes, VOICE_END or VOICE_END_AMR. An endsWith test
         * written against only one of them will not match a file that carries the other.
         */
        public static final String VOICE_END = ".m4a";
        public static final String VOICE_END_AMR = ".amr";
    }

    /**
     * Each key passes one part of a health-diary vital-sign entry: the template, the date and the
     * time travel as three separate values. DATE has the same text, "date", as
     * ReuqestConstants.DATE, but the two are separate constants.
     */
    class DailyValue {//病健日记的体征传递
        public static final String TEMPLATE = "template";
        public static final String DATE = "date";
        public static final String TIME = "time";
    }

    class PermissionCode {//请求的权限
        /**
         * Android passes this number back to onRequestPermissionsResult unchanged. The handler
         * compares it with this field to recognise the answer to the camera permission request.
         */
        public static final int CAMERA_REQUEST_PERMISSION_CODE = 100;//检测是拥有摄像头的权限
    }

    /**
     * Default body values and the range each value must stay in. The weight default of 60 lies
     * inside 3..250, and the height default of 170 lies inside 50..300, so a default entry passes
     * the bounds check.
     */
    class DefalutValue {//默认值
        public static final int DEFAULT_WEIGHT = 60; //默认体重
        public static final int DEFAULT_HEIGHT = 170; //默认身高
        /**
         * The minimums and maximums below are the same numbers that CriticalN_value holds in
         * MINWIGHT, MAXWIGHT, MINHEIGHT and MAXHEIGHT. Those are separate constants, so editing a
         * bound here leaves the other group unchanged.
         */
        public static final int MIN_WEIGHT = 3; //最小体重
        public static final int MIN_HEIGHT = 50;//最小身高
        public static final int MAX_WEIGHT = 250;//最大体重
        public static final int MAX_HEIGHT = 300;//最大身高

    }

    /**
     * These verification-code errors are ints, whereas ErrCode keeps server codes as strings. A
     * response code must be converted to the matching type before it is compared with either
     * group.
     */
    class VercodeErr {//验证码错误码
        public static final int E_10010 = 10010;//验证码错误
        public static final int E_207 = 207;//验证码已经过期
    }

    class Image {//访问存储的地址配置
        /**
         * Both entries are relative paths, and the base directory is supplied by whichever code
         * joins them. CACHE_ROOT has no trailing slash, so joining it with a name needs an added
         * separator.
         */
        public static final String CACHE_ROOT = "quasar";//图片缓存根目录
        /**
         * Starts with CACHE_ROOT plus "/" and ends with a slash, so compressed images sit in a
         * subfolder of the cache root. A file name can be appended directly: CACHE_COMPRESS +
         * "a.jpg" gives "quasar/compress/a.jpg".
         */
        public static final String CACHE_COMPRESS = "quasar/compress/";//压缩图片的缓存目录名
    }

    /**
     * Every endpoint is written out in full, so moving the main host or a port means editing each
     * affected line. The main API host is reached on the default HTTPS port and also on ports
     * 8181, 8800 and 9520, and a second host serves the video consultation and payment paths.
     */
    class RequestUrl {
        public static final String USER_FOLLOW = "https://api.example/article/follow";//用户关注
        /**
         * The 8181 endpoints in this group handle messaging and calls: online status, group send,
         * voice and video call notices, message status updates, the recent list and the unread
         * count. Single-chat send and message recall use the default port instead.
         */
        public static final String USER_ONLINE = "https://api.example:8181/useronline";//查询用户群在线状态
        public static final String SEND_CHAT = "https://api.example/im/send";//单聊发送消息
        public static final String SEND_GROUP_CHAT= "https://api.example:8181/im/sendMany";//群聊发送消息
        public static final String SEND_VOICE_NOTIFY = "https://api.example:8181/sendvoicephone";//语音电话通知
        public static final String SEND_VIDEO_CHAT = "https://api.example:8181/sendvideo";//视频电话通知
        public static final String UPDATE_CHAT = "https://api.example:8181/update";//更新消息在线状态
        public static final String GET_RECENT = "https://api.example:8181/recent";//消息列表
        public static final String GET_UNREAD = "https://api.example:8181/unread";//未读消息条数,消息红点使用
        /**
         * Searches the doctor list at /user/doctorList. SEARCH_ALL_DOCTOR points to a different
         * path, /user/searchDoctor.
         */
        public static final String SEARCH_DOCTORS = "https://api.example/user/doctorList";//搜索新的好友
        public static final String IM_BACK = "https://api.example/im/back";//撤回消息
        public static final String IM_SEND_VIDEO = "https://api.example/im/sendVideo";//发送视频消息
        public static final String DEL_USER_RELATIVE = "https://api.example/user/deleRelation";//删除用户关联
        /**
         * Points to the same endpoint as POSTDPR. The two are separate constants, so changing one
         * leaves the other pointing where it did.
         */
        public static final String POST_USER_RELATIVE = "https://api.example/user/relation";//添加用户关联
        public static final String POSTINFOALL = "https://api.example/user/upDoctorInfo";//修改个人信息
        public static final String POSTDPR = "https://api.example/user/relation";//医生与病人建立关联
        /**
         * The 8800 endpoints use /user, /health and /user/dd-info style paths on a different port
         * than the default-port /user paths. For example, FIND_EQUALS_USER and ADD_PATIENT both
         * start with /user, but they reach different ports.
         */
        public static final String FIND_EQUALS_USER = "https://api.example:8800/user/findoppatient";//查找身份证相同的患者
        public static final String GET_PERSONAL_HEALTH = "https://api.example/patient/getPastHistory";//既往健康史
        public static final String GET_PATIENT_ORGAN = "https://api.example/organ/getPatient";//受体基本信息；点击进入受体详情
        public static final String ADD_OPERATION = "https://api.example/patient/addOperation";//受体添加手术
        public static final String POST_FEED_BACK = "https://api.example/feedback/post";//反馈提交
        public static final String HEALTH_INFO = "https://api.example/patient/getHealths";//健康信息
        public static final String OPERATION_ALL = "https://api.example/patient/getOperations";//全部手术
        public static final String FOLLOWSTOP = "https://api.example/patient/followstop";//随访终止
        public static final String ADD_REVIEW_HINT = "https://api.example/patient/postRemind";//复查提醒更新
        public static final String ADD_REVIEW_SQYY = "https://api.example/statistics/getTimeLine";//受体随访时间线
        public static final String GET_PATIENT_ITEMS = "https://api.example/statistics/followupTime";//随访时间统计
        public static final String TODIAGNOSE = "https://api.example/patient/getMedicals";//待诊断病例
        public static final String ADD_PATIENT = "https://api.example/user/addUser";//添加患者
        public static final String EDIT_PATIENT = "https://api.example/organ/editPatient";//编辑患者
        public static final String EDIT_BASIC_INFO = "https://api.example/user/edit";//编辑请求一级信息
        public static final String EDIT_HEALTH_INFO = "https://api.example/user/editOther";//编辑请求二级信息
        /**
         * Belongs to the same base-version-info path family on port 8800 as GET_TABLE_DATA. This
         * one returns the base-data version number, and that one returns the table updates.
         */
        public static final String GET_BASE_VERSION_CODE = "https://api.example:8800/user/base-version-info/getbaseversion";//获取基础数据版本号
        public static final String GET_APK_VERSION = "https://api.example/version/appVersion";//获取应用版本
        public static final String THIRD_BIND = "https://api.example/user/thirdbind";//三方账号绑定
        public static final String THIRD_INFO = "https://api.example/user/userThirdInfo";//三方账号信息
        public static final String DOCTOR_INFO = "https://api.example/fontpage/userInfo";//医生信息
        public static final String DOCTOR_USERINFO = "https://api.example/patient/getLastOperation";//最近一次手术信息
        public static final String DOCTOR_FICTIT_PHONE = "https://api.example/pnstel/getBind";//虚拟号码绑定
        /**
         * MINE_USERINFO, BASIC_USERINFO and USERINFO all point to one endpoint, /user/user. Only
         * the constant a caller picks differs, and editing one of the three leaves the other two
         * unchanged.
         */
        public static final String MINE_USERINFO = "https://api.example/user/user";//我的用户信息
        public static final String BASIC_USERINFO = "https://api.example/user/user";//用户基本信息
        /**
         * Has the same value as GET_DIAGNOSE and GET_NEWPATIENT_SELECTPATIENTS (the last of these
         * is not final). All three point to /newPatient/selectPatients.
         */
        public static final String GET_UNDIAGNOSE = "https://api.example/newPatient/selectPatients";//待完善的受体套餐
        public static final String SEARCH_ALL_DOCTOR = "https://api.example/user/searchDoctor";//搜索所有医生
        public static final String EVENT_EDIT = "https://api.example/event/post";//所有病例相关事件,如手术，住院，情绪

        public static final String EXPORT_EXCEL = "https://api.example//user/exportExcel";//输出excel

        public static final String DAILY_RECORD_ITEM = "https://api.example/dailyrecord/items";//查看哪一天写了病历日记

        /**
         * Together with DAILY_RECORD_NEXT, steps from the record being shown to the neighbouring
         * diary record. GET_DAILY instead fetches a record by a given date.
         */
        public static final String DAILY_RECORD_PRE = "https://api.example/dailyrecord/getPatientPreRecord";//切换到上一条病历日记
        public static final String DAILY_RECORD_NEXT = "https://api.example/dailyrecord/getPatientNextRecord";//切换到下一条病历日记

        public static final String SET_PHONE_TIME = "https://api.example/order/setPhoneTime";//设置电话连接时长

        public static final String GET_DAILY = "https://api.example/dailyrecord/getPatientRecord";//根据传入的日期,获取病健日志
        /**
         * Loads the calendar marks for the health diary. GET_DAILY fetches the diary of a single
         * chosen date.
         */
        public static final String DAILY_CALENDAR = "https://api.example/dailyrecord/signs";//加载病健日志的日历
        public static final String COUNT_ITEMS = "https://api.example:8800/health/statistics/countitems";//加载病例的年龄及性别统计情况
        public static final String INSPECTION_USERINFO = "https://api.example/inspection/getInfo";//往期检验张数及描述
        public static final String IS_FOLLOW = "https://api.example/user/isFollow";//判断是否关注用户
        public static final String GET_FOLLOW_FILE = "https://api.example/follow/download";//随访格式下载
        public static final String GET_FOLLOW_RECORD = "https://api.example/follow/getRecord";//随访记录
        public static final String SAVE_FOLLOW_RECORD = "https://api.example/follow/saveRecord";//随访保存
        public static final String GET_FOLLOW_ITEMS = "https://api.example/follow//items";//随访信息
        public static final String GET_ONLINE_ROOM = "https://api.example/room/getOnlineRoom";//获取视频聊天室状态
        public static final String START_MCUMIXTRANSCODE = "https://api.example/room/startMCUMixTranscode";//启动或关闭合流
        public static final String GET_QUESTIONNAIRE = "https://api.example/im/getQuestionnaire";//获取问卷
        public static final String GET_CALENDAR_FOLLOW = "https://api.example/follow/signs";//获取随访日历
        public static final String GET_CALENDAR_MEDICINE = "https://api.example/prescription/getcalendar";//获取用药日历
        public static final String GET_CURRENT_MEDICINE = "https://api.example/prescription/get";//获取最新用药记录
        public static final String GET_RECORD_MEDICINE = "https://api.example/prescription/getrecord";//获取某用药记录
        public static final String GET_DAY_MEDICINE = "https://api.example/prescription/getdose";//获取某日服药计划
        public static final String POST_EDIT_MEDICINE = "https://api.example/prescription/post";//编辑用药计划
        public static final String ADD_PROBLEMS = "https://api.example/room/addProblem";//房间提问
        public static final String GET_PROBLEMS = "https://api.example/room/getProblems";//房间提问列表
        public static final String SET_ROOM_MIND = "https://api.example/room/setRoomMind";//房间提醒
        public static final String GET_APPLY_ROOM = "https://api.example/room/getApplyRoom";//获取提交视频申请的申请单
        public static final String GET_LIST_NUMS = "https://api.example/room/getListNums";//获取列表数量
        public static final String SET_ROOM_OFFLINE = "https://api.example/room/removeUsers";//医生呼叫或主动踢人使其离开房间
        public static final String SET_ROOM = "https://api.example/room/setRoom";//修改房间信息
        public static final String GET_ROOM_DETAIL = "https://api.example/room/getRoom";//获取房间信息
        public static final String GET_ORGAN_SIGN = "https://api.example/organ/getSigns";//器官捐献或重点捐献日历
        public static final String ADD_PATIENT_DD = "https://api.example/dd/addDd";//捐献登记及关联登记
        public static final String EDIT_PATIENT_DD = "https://api.example/dd/editDd";//捐献登记及关联修改
        public static final String ADD_DONOR_DEATH = "https://api.example:8800/user/dd-info/adddd";//捐献登记
        public static final String EDIT_DD_DATA = "https://api.example:8800/user/dd-info/postdd";//修改脑死官捐献
        public static final String GET_PATIENT_DD = "https://api.example/dd/getDd";//捐赠受体信息
        public static final String GEI_DONOR_DATA = "https://api.example/dd/donorPatient";//捐赠供者信息
        public static final String ADD_DIAGNOSE = "https://api.example/inspection/adddiagnose";//添加诊断
        public static final String EDIT_MEDICAL = "https://api.example/patient/postMedical";//诊断-选择住院片区医生
        public static final String UPLOAD_FILE = "https://api.example:8800/user/uploadFile";//NYBORG上传评分表
        public static final String COUNT_PREGNANCY = "https://api.example/pregnancy/countPregnancy";//统计怀孕人数、早产人数等
        public static final String GEI_DD_DATA = "https://api.example/organ/getReceptor";//供体的受体信息
        public static final String GEI_DD_DETAIL = "https://api.example/organ/getDetail";//受体的手术记录
        public static final String GET_PREGNANCYLIST = "https://api.example/pregnancy/getPregnancyList";//获取初始怀孕数据
        public static final String GET_PREGNANCY = "https://api.example/pregnancy/getPregnancy";//某一次怀孕周期信息
        public static final String DELETE_PREGNANCY = "https://api.example/pregnancy/delPregnancy";//删除怀孕周期
        public static final String SET_PREGNANCYS = "https://api.example/pregnancy/setPregnancys";//添加怀孕周期数据
        public static final String EDIT_PREGNANCY = "https://api.example/pregnancy/editPregnancy";//修改怀孕周期数据
        public static final String USERINFO = "https://api.example/user/user";//更新用户信息
        public static final String TO_PASS_FRIEND = "https://api.example/user/getNewFriends";//添加好友
        public static final String GET_WAIT_TRANS = "https://api.example/user/getWaitFriends";//待通过的好友
        /**
         * Points to the same endpoint as MY_FRIENDS, /user/getFriends, so a search through this
         * constant reaches the friend-list endpoint.
         */
        public static final String SEARCH = "https://api.example/user/getFriends";//搜索好友；但返回的为自己的好友列表
        public static final String MY_FRIENDS = "https://api.example/user/getFriends";//我的好友列表
        public static final String ZZSF = "https://api.example/user/setDiagnosed";
        public static final String REVIEW_HINT_HIS = "https://api.example/patient/getRemind";//复查提醒记录
        public static final String VEFIED = "https://api.example/user/verifyDoctor";//资质审核
        public static final String GET_VERIFY_INFO = "https://api.example/user/getVerifyInfo";//获取资质审核信息
        public static final String PREGNANCY_COUNT = "https://api.example/pregnancy/count";//统计怀孕周期人数
        public static final String ARTICLE_STATISTICS = "https://api.example/newPatient/articleStatistics";//文章统计
        public static final String INTRAOPERATIVE_INFO = "https://api.example/newPatient/intraOperativeList";//查看手术单列表
        public static final String EVENT_GET_DATE = "https://api.example/event/getbydate";//加载当天事件详情
        /**
         * EVENT_GET and EVENT_GET_LIST share one endpoint, /event/get. Likewise GET_EVENT and
         * GET_EVENT_DETAIL share /event/getones.
         */
        public static final String EVENT_GET = "https://api.example/event/get";//加载当天事件详情
        public static final String EVENT_GET_LIST = "https://api.example/event/get";//获取所有事件
        public static final String SEARCH_EVENT = "https://api.example/event/search";//搜索事件
        public static final String GET_EVENT = "https://api.example/event/getones";//获取某事件类别所有事件
        public static final String EDIT_INTERA_OPERATIVE = "https://api.example/newPatient/editIntraOperative";//修改手术记录
        public static final String GET_EVENT_DETAIL = "https://api.example/event/getones";//获取某事件类别事件详情
        public static final String GET_EVENT_LAST = "https://api.example/event/getlast";//获取最近一条事件
        /**
         * Not final, unlike most neighbours. Its value is therefore read at run time rather than
         * copied into callers, and any code can reassign it for the rest of the process.
         */
        public static String GET_INSPECTION_CALSS_FROM_OFFICE = "https://api.example/baseInfo/getInspectionGroup";//获取检验类别
        public static final String GET_NYBERY_DETAIL = "https://api.example:8800/user/dd-info/getnybery";//获取nybery评分
        public static final String GET_BALANCES = "https://api.example/dialysis/getBalances";//获取血透的透析记录
        public static final String SAVE_BALANCE = "https://api.example/dialysis/saveBalance";//保存透析记录
        public static final String DELETE_BALANCES = "https://api.example/dialysis/delBalance";//删除血透记录表单
        public static final String DELETE_BALANCESs = "https://api.example/dialysis/delAdequacy";//删除充分性数据
        public static final String GET_BALANCE_ONE = "https://api.example/dialysis/getOne";//获取血透充分性及血液管路和设备检查
        public static final String SAVE_DIALYSIS_ADEQUACY = "https://api.example/dialysis/saveAdequacy";//保存血透充分性及血液管路和设备检查
        public static final String SAVE_DIALYSIS_BLOOD = "https://api.example/dialysis/saveBlood";//保存血透血液通路
        public static final String SAVE_DIALYSIS_PLAN = "https://api.example/dialysis/saveBloodPlan";//保存血透透析计划和处方
        public static final String GET_DIALYSIS_ADEQUACY = "https://api.example/dialysis/getAdequacy";//获取血透充分性及血液管路和设备检查
        public static final String GET_DIALYSIS_ADEQUACY_RESULT = "https://api.example/dialysis/getAdequacys";//获取血透充分性
        public static final String GET_DIALYSIS_BLOOD = "https://api.example/dialysis/getBlood";//获取血透血液通路
        public static final String GET_DIALYSIS_PLAN = "https://api.example/dialysis/getBloodPlan";//获取血透透析计划和处方
        public static final String GET_DIALYSIS_DATE = "https://api.example/dialysis/getTubes";//获取血透日期列表
        public static final String GET_DIALYSIS_ITEMS = "https://api.example/dialysis/getItems";//获取透析项目
        public static final String GET_DIALYSIS_SIGN = "https://api.example/dialysis/getBloodCalendar";//获取血透透析和充分性的日历
        public static final String SAVE_PLAN_DIALYSIS = "https://api.example/dialysis/savePlan";//保存血透透析计划
        public static final String GET_PLAN_DIALYSIS = "https://api.example/dialysis/getPlan";//获取血透透析计划数据
        public static final String GET_HEALTH_HISTORY = "https://api.example/dailyrecord/healthHistoryAndroid";//获取健康记录数据
        /**
         * The video-host endpoints start here and continue through the settings, cover, detail,
         * order-count, order and payment entries. Apart from the video host itself, no other host
         * or port appears on these lines.
         */
        public static final String GET_ORDER = "https://video.example/videodiagnoseorder/getorders";//视频诊断订单状态
        public static final String ORDER_DETAIL = "https://video.example/videodiagnoseorder/get";//视频诊断订单详情
        public static final String SEND_VIDEO_DIAGNOSE = "https://video.example/videodiagnoseroom/add";//选择视频发送到发房间，等待会诊
        public static final String GET_DIAGNOSE = "https://api.example/newPatient/selectPatients";//获取完善检验或者待完善检验
        /**
         * Saves a price setting on the video host. SAVE_DIAGNOSE_SETTING1 and
         * GET_DIAGNOSE_SETTING1 handle custom department prices on the main host under /order.
         */
        public static final String SAVE_DIAGNOSE_SETTING = "https://video.example/videosetting/addsetting";//新建价格设置
        public static final String GET_DIAGNOSE_COVER = "https://video.example/videopic/getvideopic";//获取详情视频封面
        public static final String SAVE_DIAGNOSE_COVER = "https://video.example/videopic/addvideopic";//保存视频封面
        public static final String GET_DIAGNOSE_SETTING = "https://video.example/videosetting/getsetting";//获取价格设置
        public static final String GET_ITEM_INFO = "https://api.example/item-explanation/getiteminfo";//获取项目介绍的自定义数据
        public static final String GET_DIAGNOSE_DETAIL = "https://video.example/videodiagnoseroom/getdetail";//视频详情页
        public static final String GET_DIAGNOSE_SETTING1 = "https://api.example/order/basePrice";//获取自定义科室的价格
        public static final String SAVE_DIAGNOSE_SETTING1 = "https://api.example/order/setPrice";//新增自定义科室价格
        /**
         * The port 9520 entries are .html paths under /v1/community and /v1/article, for
         * collection, posting, community news, message detail, the community list, articles,
         * recommendations and personal pages.
         */
        public static final String USER_COLLECTION = "https://api.example:9520/v1/community/collect.html";//用户收藏
        public static final String DISCOVER_SEND = "https://api.example:9520/v1/community/fabu.html";//发布发现信息
        public static final String DISCOVER_NEW_MSG = "https://api.example:9520/v1/community/shequ_news.html";//社区新消息
        public static final String DISCOVER_DETAIL = "https://api.example:9520/v1/community/xiaoxi_xq.html";//通过消息id获取消息详情
        public static final String DISCOVER_COMMUNITY = "https://api.example:9520/v1/community/shequ.html";//查看社区发现列表
        public static final String DISCOVER_ARTICLE = "https://api.example:9520/v1/community/article.html";//查看医生发布的文章总览
        public static final String DISCOVER_RECOMMEND = "https://api.example:9520/v1/community/tuijian.html";//获取游玩推荐的活动列表
        public static final String DISCOVER_PERSONAL = "https://api.example:9520/v1/community/geren.html";//查看个人页面信息
        public static final String ADD_CONSULT_ORDER = "https://api.example/singleInquiriesChat/updateAuditStatus";//单次会诊订单修改状态
        public static final String END_CONSULT_HOUR = "https://api.example/singleInquiriesChat/endSingleOrder";//单次会诊结束
        public static final String ORDER_LOADING_NUMBER = "https://video.example/videodiagnoseorder/getusernum";
        public static final String EDIT_DIAGNOSE_ORDER = "https://video.example/videodiagnoseorder/order";//订单列表--->点击进入视频诊断详情页，生成诊断订单
        public static final String CLICK_LOGIN = "https://api.example:8800/user/clicklogin";//一键登录
        public static final String REGIST = "https://api.example:8800/user/regist";//注册
        public static final String LOGIN = "https://api.example:8800/user/login";//登录
        public static final String MODIFY_LOGIN_INFO = "https://api.example:8800/user/modifylogininfo";//修改登录信息
        public static final String ADD_CONSULT_HOUR = "https://api.example/singleInquiriesChat/giftHour";//添加赠送咨询时间
        /**
         * Two literals joined with + still make a constant expression, so javac folds the full URL
         * at compile time and callers see one ready-made string.
         */
        public static final String DIAGNOSE_PATIENT = "https://api.example:8800" + "/health/doctor/diagnosepatient";//转诊他院
        public static final String TO_DIAGNOSE = "https://api.example:8800" + "/health/doctor/todiagnose";//待诊断病例列表
        public static final String DIAGNOSE_HISTORY = "https://api.example/inspection/diagnosehistory";//诊断历史
        public static final String EDIT_GROUP_PIC = "https://api.example/files/postFiles";//修改分组的图片
        public static final String EDIT_MATCH_DATA = "https://api.example:8800/user/patient-matches-info/postpatientmatches";//保存医生填写的匹配信息
        public static final String GET_MATCH_LIST = "https://api.example:8800/user/patient-matches-info/getpatientmatches";//获取匹配信息列表
        public static final String GET_STATISTICS_PATIENTSEXAGE = "https://api.example/statistics/patientSexAge";//患者性别年龄统计
        public static final String SAVE_INSPECTION_PIC = "https://api.example:8800/health/inspection/pic";//患者图片上传
        public static final String SAVE_SIGN_SETTING = "https://api.example/sign/setting";//体征信息创建表单
        /**
         * This field and the four after it are also non-final, as are
         * GET_INSPECTION_CALSS_FROM_OFFICE and GET_NEWPATIENT_SELECTPATIENTS. These seven are the
         * only fields in the interface that code can reassign.
         */
        public static String GET_SYMPTOM = "https://api.example/base/baseSensitiveSymptom";//症状表单选择器
        public static String GET_SENSITIVE = "https://api.example/base/baseSensitiveSource";//敏感源表单选择器
        public static String GET_OPERATION = "https://api.example/base/baseOperation";//手术过程
        public static String GET_GENETIC = "https://api.example/base/baseGenetic";//家族遗传病
        public static String GET_CHRONIC = "https://api.example/baseInfo/getChronic";//慢性病
        public static final String ADD_PAY = "https://video.example/pay/addpay";//生成支付订单
        public static final String GET_TABLE_DATA = "https://api.example:8800/user/base-version-info/gettableupdate";//基础信息更新接口
        public static final String ATRICAL_ADD_URL = "https://api.example:9520/v1/article/index.html";//完成修改文章
        /**
         * Lists articles under /v1/article/list.html. DISCOVER_ARTICLE carries a similar
         * description but points to /v1/community/article.html.
         */
        public static final String ATRICAL_LIST_URL = "https://api.example:9520/v1/article/list.html";//查看医生发布的文章总览
        public static final String GET_COLLECT_ARTICLE = "https://api.example:8800/user/community-article-info/getcollectarticel";//获取医生发布或是收藏的文章
        public static final String GET_ALL_ARTICLE = "https://api.example/article/myCollcetion";//医生文章统计
        public static final String MODIFY_VISIT = "https://api.example:8800/user/modifyvisit";//修改出诊时间跟出诊地点
        public static final String GET_VISIT = "https://api.example/user/getvisit";//出诊时间跟出诊地点
        public static final String OPERATION_CALENDAR = "https://api.example:8800/user/getopcalendar";//某日手术日历
        public static final String DOWNLOAD_REPORT = "https://api.example/bfrtest/downloadReport";
        public static final String GET_USER_IMG = "https://api.example:8800/user/usersicon";//批量获取用户头像
        public static final String SAVE_INSPECTION = "https://api.example/inspection/post";//检验上传
        public static final String GET_PROFILE_PIC = "https://api.example/files/getAllFile";//患者图片列表
        public static final String GROUP_PIC_NUM = "https://api.example/files/getFileBag";//添加分组、但返回的是分组数
        public static final String GET_INSPECTION_NEXT = "https://api.example/inspection/next";//下一条检验记录
        public static final String GET_INSPECTION_PRE = "https://api.example/inspection/pre";//上一条检验记录
        public static final String GET_INSPECTION = "https://api.example/inspection/get";//检验详情
        public static final String GET_INSPECTION_CALENDER = "https://api.example/inspection/signs";//检验日历
        public static final String GET_INSPECTION_ITEMS = "https://api.example/inspection/items";//检验项目
        public static final String EDIT_INSPECTION_PIC = "https://api.example/files/modifyPic";//上传单文件
        public static final String HLA_DATE = "https://api.example//organ/getLastDate";//抗合-hla查询配型
        /**
         * DEL_PIC_GROUP and EDIT_GROUP_NAME share the endpoint /files/postFileBag.
         */
        public static final String DEL_PIC_GROUP = "https://api.example/files/postFileBag";//删除分组的图片
        public static final String EDIT_GROUP_NAME = "https://api.example/files/postFileBag";//添加分组
        public static final String GET_PROFILE_DETAIL = "https://api.example/files/getFiles";//患者单张图片详情
        public static final String GET_PERITONEAL_CALENDAR = "https://api.example/dialysis/getCalendar";//腹透透析化验记录
        public static final String GET_PERITONEAL_DIALYSIS = "https://api.example/dialysis/getPeritoneal";//获取腹透透析记录
        public static final String SAVE_PERITONEAL_DIALYSIS = "https://api.example/dialysis/savePeritoneal";//保存腹透的透析表记录
        /**
         * Not final, and has the same text as GET_UNDIAGNOSE and GET_DIAGNOSE. Reassigning it at
         * run time leaves those two final fields unchanged.
         */
        public static String GET_NEWPATIENT_SELECTPATIENTS = "https://api.example/newPatient/selectPatients";// 病历套餐等
    }

    /**
     * Holds two kinds of value: camelCase keys such as "hospitalId" used to pass surgery data
     * between pages, and Chinese display strings for transplant type and kinship. The display
     * strings only match text that is exactly the same, character for character.
     */
    class OperatedDetail {//手术详情所用到的参数
        //        用于接收的普通参数
        public static final String ID = "id";//请求一级信息返回的人的id
        public static final String HOSPITALID = "hospitalId";//请求一级信息返回的穿过来的hosiptalId
        public static final String KINSHIP_NAME = "kinshipName";//请求一级信息返回的穿过来的亲属名字
        public static final String KINSHIP_RELATION = "kinshipRelation";//请求一级信息返回的穿过来的亲属关系
        public static final String KINSHIP_PHONE = "kinshipPhone";//请求一级信息返回的穿过来的亲属电话
        public static final String KINSHIP_SEX = "kinshipSex";//请求一级信息返回的穿过来的亲属性别
        public static final String KINSHIP_IDCARD = "kinshipIdcard";//请求一级信息返回的穿过来的亲属身份证
        /**
         * The key text here is "patientType", whereas IntentConstants.PATIENT_TYPE is
         * "patient_type". A value written under one key is not found by reading with the other.
         */
        public static final String PATIENT_TYPE = "patientType";//用户身上的唯一标识
        public static final String OPERATION_DATE = "operationDate";//穿过来的手术的日期数据
        public static final String SOURCE_TYPE = "sourceType";//如果是转院，则获取携带的器官来源
        public static final String OPERATION_DOCTORID = "operationDoctorId";//一级页和托付人内传递过来的手术医生姓名的ID
        public static final String SUPREVISOR_DOCTORID = "suprevisorDoctorId";//一级页和托付人内传递过来的主管医生姓名的ID
        public static final String TRANSPLANTTYPE = "transplantType";//判断移植类型
        //        用于传递的转换的参数
        public static final String RENAL_TRANSPLANT = "肾移植";//肾移植
        public static final String LIVER_TRANSPLANT = "肝移植";//肝移植
        public static final String HEART_TRANSPLANT = "心脏移植";//心脏移植
        public static final String LUNG_TRANSPLANT = "肺移植";//肺移植
        public static final String PARENTS = "父母";//父母
        public static final String CHILDREN = "子女";//子女
        public static final String SPOUSE = "配偶";//配偶
//        用于设置的默认显示列表
        public static final String ROLLSTATE = "ROLLSTATE";//初始化显示的类型
        public static final String ROLLHEIGHT = "ROLLHEIGHT";//初始化显示的间隔
        public static final String LASTVISABLEPOSITION = "LASTVISABLEPOSITION";//初始化显示的最后一位
        public static final String FISTVISABLEPOSITION = "FISTVISABLEPOSITION";//初始化显示的第一位
        public static final String ITEMHEIGHT = "ITEMHEIGHT";//每个item的高度


    }

    /**
     * Mixes int request codes with String extra keys. Android hands the request code given to
     * startActivityForResult back to onActivityResult, and an extra is only found when putExtra
     * and the matching getter use the same key text.
     */
    class IntentConstants {//intent携带的Key值

        /**
         * The paired request and result codes let the calling page tell, in onActivityResult,
         * which page answered and how it finished.
         */
        public static final int SEND_DYNAMIC_REQUEST = 1001;//进入发送动态页请求码
        public static final int SEND_DYNAMIC_RESULT = 1002;//进入发送动态页结果码
        public static final int DYNAMIC_DETAIL_REQUEST = 1003;//进入动态详情页发送请求码
        public static final int DYNAMIC_DETAIL_RESULT = 1004;//进入动态详情页结果码
        public static final int GO_BROWSER_CODE = 1005;//进入浏览图片的请求码
        public static final int GO_BROWSER_INSPECTION_PIC_CODE = 1006;//进入检验浏览图片的请求码
        public static final int REQUEST_SELECT_PHOTO_CODE = 1001;//进入选择图片的页面返回码
        public static final int REQUEST_SELECT_VIDEO_CODE = 1003;//进入视频录制的页面请求码
        public static final int REQUEST_TAKE_PHOTO_CODE = 1002;//进入拍照的页面返回码
        public static final String SELECT_PHOTO_DATA = "SELECT_PHOTO_DATA";//进入选择图片的页面编辑后的数据
        public static final String SELECT_VIDEO_DATA = "SELECT_VIDEO_DATA";//选择视频返回的键值
        public static final String SELECT_PHOTO_INTENT_RETURN = "SELECT_PHOTO_INTENT_RETURN";//进入选择图片的页面返回的键值
        public static final String SELECT_PHOTO_RETURN_STATUS = "SELECT_PHOTO_RETURN_STATUS";//从选择图片网页返回的结果说明
        public static final String LOAD_URL = "LOAD_URL";//带入webview加载的地址
        public static final String WEB_TITLE = "WEB_TITLE";//webActivity显示的标题
        public static final String WEB_URL = "WEB_URL";//跳转网页所需要带入的url地址的键值
        public static final String ALL_PHOTO_INTENT = "ALL_PHOTO_INTENT";//进入页面,默认选择的图片数
        public static final String SELECT_PHOTO_INTENT = "SELECT_PHOTO_INTENT";//进入页面,请求选择新照片返回的键值
        /**
         * The result code used for file-chooser results.
         */
        public static final int FILECHOOSER_RESULTCODE = 999;//文件选择的返回码
        public static final String CROP_PIC_PATH = "CROP_PIC_PATH";
        public static final String INTENT_DATA = "INTENT_DATA";
        public static final String END_DATA = "END_DATA";
        public static final String PIC_CHAT_DATA = "PIC_CHAT_DATA";
        public static final String INTENT_DIAGNOSE_DATA = "INTENT_DIAGNOSE_DATA";
        public static final String INTENT_DIAGNOSE_TYPE = "INTENT_DIAGNOSE_TYPE";
        public static final String INTENT_DATE = "INTENT_DATE";
        public static final String INTENT_CHAT_ID = "INTENT_CHAT_ID";
        public static final String WEB_PAGE_TYPE = "WEB_PAGE_TYPE";
        public static final String INTENT_EVENT_TYPE = "INTENT_EVENT_TYPE";
        public static final String INSPECTION_DOSE = "INSPECTION_DOSE";
        public static final String INSPECTION_TITLE = "INSPECTION_TITLE";
        public static final String INSPECTION_DATE = "INSPECTION_DATE";
        public static final String SELECT_COUNT_TYPE = "SELECT_COUNT_TYPE";
        public static final String FORWARD_DATA = "FORWARD_DATA";
        public static final String THIRD_LOGIN_DATA = "THIRD_LOGIN_DATA";//三方信息的Tag值
        public static final String VISIT_STR = "VISIT_STR";
        public static final String SELECT_DOCTOR_DATA = "SELECT_DOCTOR_DATA";
        /**
         * The key text is "pageNum" rather than the field name. Any code reading it with a
         * hand-written string has to use that exact text.
         */
        public static final String INTENT_PAGE_NUM = "pageNum";
        /**
         * The stored key text is "SELCT_EQUAL_TYPE", not the field name. A text search for the
         * field name will not find code that uses the literal.
         */
        public static final String SELECT_EQUAL_TYPE = "SELCT_EQUAL_TYPE";
        public static final String SET_PSD_TYPE = "SET_PSD_TYPE";
        public static final String PHONE = "PHONE";
        public static final String FROM_TYPE = "fromType";//来源类型
        /**
         * USER_TYPE here and ReuqestConstants.USER_TYPE are both "user_type", and USER_TOKEN here
         * has the same text as ReuqestConstants.USERTOKEN. Each pair is still two separate
         * constants.
         */
        public static final String USER_TYPE = "user_type";//用户类型
        public static final String USER_TOKEN = "userToken";//用户token
        public static final String USER_INFO = "user_info";//用户基本信息
        public static final String PAGE_TYPE = "PAGE_TYPE";//webView专用的键值


        public static final String SELCT_CHAT_POSITION = "SELCT_CHAT_POSITION";
        public static final String THIRD_LOGIN_TYPE = "THIRD_LOGIN_TYPE";//三方登录类型
        public static final String DATA = "DATA";//带入的通用的键值
        public static final String OPERATION_DETAIL = "OPERATION_DETAIL";//带入的手术详情的键值
        public static final String OPREATION_DATA = "OPREATION_DATA";//带入的手术编辑去到請求一级信息的页面的ID
        public static final String OPREATION_ADD = "OPREATION_ADD";//由托付人编辑去到请求一级信息的页面
        public static final String OPREATION_ALL = "OPREATION_ALL";//由已关闭页编辑去到信息完善页面
        /**
         * The key text is "OPREATION_UPDATE_OR_DETELE", which differs from the field name. Sender
         * and receiver stay in step only if both use this constant.
         */
        public static final String OPREATION_UPDATE_OR_ADD = "OPREATION_UPDATE_OR_DETELE";//由已关闭页编辑去到信息完善页面的修改或者删除状态
        public static final String REGISTER_PAGE_TYPE = "REGISTER_PAGE_TYPE";//请求注册所带入侧边连的键值
        public static final String PIC_LOCAL_PATH = "PIC_LOCAL_PATH";//所选照片在本地的地址
        public static final String PIC_DATA = "PIC_DATA";//所选照片带入看大图的键值
        public static final String PIC_DEFAULT_HOLDER = "PIC_DEFAULT_HOLDER";//带入所显示的默认图片
        public static final String PIC_DEFAULT_POSITION = "PIC_DEFAULT_POSITION";//带入默认显示的图片的位置
        public static final String DEFAULT_POSITION = "DEFAULT_POSITION";//默认显示的位置
        public static final String BROWSER_INSPECTION_PIC_DATA = "BROWSER_INSPECTION_PIC_DATA";//进入浏览检验图片页面携带的图片集
        public static final String BROWSER_INSPECTION_PIC_DEFAULT_POSITION = "BROWSER_INSPECTION_PIC_DEFAULT_POSITION";//进入浏览检验图片页面携带的默认图片下标
        public static final String MEDICINE_DATA = "MEDICINE_DATA";//传入药品数据
        public static final String MEDICINE_LIST = "MEDICINE_LIST";//传入药品数据列表
        public static final String MESSAGE_ID = "MESSAGE_ID";//传入消息的ID值
        public static final String MESSAGE_NAME = "MESSAGE_NAME";//传入消息来源的名字
        public static final String DEFAULT_STAGE = "DEFAULT_STAGE";//默认显示的期数
        public static final String DOCTORID = "doctorId";
        public static final String PATIENT_NAME = "patient_name";
        public static final String PATIENT_TYPE = "patient_type";
        public static final String PATIENT_SEX = "patient_sex";
        public static final String PATIENT_ID = "patient_id";
        public static final String SELECT_PATIENT_ID = "select_patient_id";
        public static final String SEARCH_KEY = "search_key";
        /**
         * These two codes mark the surgery-selection mode: the first surgery carries no previous
         * surgery ID, and later surgeries carry the last one.
         */
        public static final int SELECT_DOCTOR_ONE_OPERATION = 10003;//首次手术，不带入上次的手术ID
        public static final int SELECT_DOCTOR_MORE_OPERATION = 1004;//多次手术，带入上次的手术ID
        public static final String SELCT_DOCTOR_TYPE = "SELCT_DOCTOR_TYPE";
        public static final String SELECT_POSITION = "SELECT_POSITION";
        public static final String SELCT_DOCTOR_POSITION = "SELCT_DOCTOR_POSITION";
        public static final String SELCT_DOCTOR_ID = "SELCT_DOCTOR_ID";
        public static final String SELCT_DOCTOR_SUPREVISOR_TYPE = "SELCT_DOCTOR_SUPREVISOR_TYPE";
        public static final String DAILY_TYPE = "DAILY_TYPE";
        public static final String DAILY_NAME = "DAILY_NAME";
        public static final String DAILY_DATE = "DAILY_DATE";
        public static final String DAILY_INTENT_OTHER = "DAILY_INTENT_OTHER";
        public static final String SELECT_INIT_POSITION = "SELECT_INIT_POSITION";
        public static final String DAILY_DETAIL_PAGE_INIT = "DAILY_DETAIL_PAGE_INIT";
        public static final String OTHER_DATA = "OTHER_DATA";
        public static final String START_DATE = "START_DATE";
        public static final String PRESCRIPTION_DATE = "PRESCRIPTION_DATE";
        public static final String SELCT_DOCTOR_OPERATION_TYPE = "SELCT_DOCTOR_OPERATION_TYPE";
        public static final String NYBERY_SCORE = "NYBERY_SCORE";
        public static final String PERFECT_INFO_TYPE = "PERFECT_INFO_TYPE";//完善信息选择的当前页的类型
        /**
         * A result code handed back when a business-card address has been chosen.
         */
        public static final int SELECT_DOCTOR_BUSSINESS_CARD = 9999;//选择名片地址的返回码
        public static final int SELECT_VIDEO_CODE = 1006;//选择视频的请求码
        public static final String FORWARD_CHAT = "FORWARD_CHAT";//转发聊天
        public static final String MY_ID = "MY_ID";

    }

    /**
     * Messages shown to the user, held as Chinese text. MSG_IDENT_MUST and MSG_IDENT have the same
     * text, so the user sees the same prompt from either field.
     */
    class ToastMsg {//弹出信息
        public static final String MSG_PHONE = "请输入正确手机号";
        public static final String MSG_DATE_MUST = "请选择手术日期";
        public static final String MSG_BLOOD_MUST = "请选择血型";
        public static final String MSG_RECEPTOR_MUST = "请选择供受体";
        public static final String MSG_TYPE_MUST = "请选择移植类型";
        public static final String MSG_ADDRESS_MUST = "请选择地址";
        public static final String MSG_HOSPITAL_MUST = "请选择手术医院";
        public static final String MSG_IDENT_MUST = "请输入身份证号码";
        public static final String MSG_EMAIL = "请输入正确邮箱";
        public static final String MSG_OPERATION_MUST = "请选择手术次数";
        public static final String MSG_IDENT = "请输入身份证号码";
        /**
         * MSG_PHONE asks for a correct phone number, while this one reports a wrong phone-number
         * format. MSG_INPUT_FORMAT_ID and MSG_IDENT_ERR play the same two roles for ID numbers.
         */
        public static final String MSG_FORMART_ERR = "手机号格式错误";
        public static final String MSG_INPUT_FORMAT_ID = "请输入正确身份证号";
        public static final String MSG_SOURCE_MUST = "请选择器官来源";
        public static final String MSG_SOURCENAME_MUST = "请填写供者姓名";
        public static final String MSG_SOURCEPHONE_MUST = "请填写供者手机号";
        public static final String MSG_SOURCERELATION_MUST = "请选择与受者的关系";
        public static final String MSG_SOURCEIDENT_MUST = "请填写供者身份证号";
        public static final String MSG_NAME_MUST = "请输入姓名";
        public static final String MSG_ERR_HINT = "请输入正确密码";
        public static final String MSG_WIGHT = "请输入正确体重";
        public static final String MSG_HEIGHT = "请输入正确身高";
        public static final String MSG_HEIGHT_MUST = "请选择身高";
        public static final String MSG_WEIGHT_MUST = "请选择体重";
        public static final String SUPERVISING_PHYSICIAN = "主管医生姓名为必填项";
        /**
         * Shown when the donor's and recipient's ID numbers are the same.
         */
        public static final String ID_NOT_EAQUALS = "供受者身份证号不能相同";
        public static final String MSG_IDENT_ERR = "身份证号码格式不正确";
        public static final String MSG_INFO_MSG = "请完善本次信息后再添加医疗信息";


    }

    /**
     * Codes are strings, so they are compared with equals rather than ==. Keeping them as text
     * also keeps a leading zero: "01" and "1" are different codes, although both would become 1 if
     * parsed as ints. CODE_SUCESS, "0", is the success value.
     */
    class ErrCode {//错误码的对照表,用于解析的
        public static final String CODE_SUCESS = "0";
        public static final String CODE_01 = "01";//用户名或密码错误
        public static final String CODE_03 = "03";//不能添加自己为好友
        public static final String CODE_04 = "04";//已添加该好友
        public static final String CODE_05 = "05";//不能重复建立关联
        public static final String CODE_06 = "06";//诊断不存在
        public static final String CODE_07 = "07";//您的权限不足
        public static final String CODE_08 = "08";//诊断已开始，已被他人领取
        /**
         * Two-digit codes with a leading zero, such as "01" to "08", sit beside the longer codes
         * "1001" and "500" to "519". A lookup has to match the whole string.
         */
        public static final String CODE_1001 = "1001";//该已建立联系
        public static final String CODE_500 = "500";//好友跟自己不是关联关系
        public static final String CODE_503 = "503";//您不能进行医院转移，除非你变成了真正的医生。
        public static final String CODE_504 = "504";//系统出错
        public static final String CODE_505 = "505";//因数据错误导致的失败
        public static final String CODE_506 = "506";//病例信息不存在
        public static final String CODE_507 = "507";//非外院诊断
        public static final String CODE_508 = "508";//用户信息缺失,
        public static final String CODE_509 = "509";//因网络延迟等原因该对话消息发送超时，请稍后重试
        public static final String CODE_510 = "510";//涉及用户隐私，发送视频通话无权限
        public static final String CODE_511 = "511";//结束通话时长过短，未保存通话记录，如需保存至医生处请到用户端操作
        public static final String CODE_514 = "514";//未绑定账号
        public static final String CODE_515 = "515";//登录超时，请重新登录后即可继续使用
        public static final String CODE_516 = "516";//用户联系人满
        public static final String CODE_519 = "519";//本次会诊医生已下班，请改约其他时间

    }

    /**
     * Parameter names sent with requests. Several fields share one key text, so a single parameter
     * can be set through any of them: TYPE, SEARCH_TYPE and EVENT_TYPE are all "type", and ID and
     * FORWARD_ID are both "id".
     */
    class ReuqestConstants {//请求对应的Key值

        public static final String CLIENT_ID = "client_id";//app身份唯一ID
        public static final String CITYID = "cityid";//城市Id
        public static final String DATE = "date";//日期

        public static final String PROVINCEID = "provinceid";//省id
        public static final String CITYNAME = "cityName";//市名字
        public static final String COUNTYNAME = "countyName";//区县名字
        public static final String PROVINCENAME = "provinceName";//省名字
        public static final String COUNTYID = "regionid";//地区Id
        public static final String ADDRESS = "address";//地址
        /**
         * HOSPITALID is "hospitalid", whereas HOSPITA_ID is "hospita_id". The two keys differ by
         * one character and name different parameters.
         */
        public static final String HOSPITALID = "hospitalid";//所视医院的ID
        public static final String HOSPITAL_NAME = "hospital_name";//医院名称
        public static final String DAILYRECORD = "dailyrecord";//病健日记
        public static final String HOSPITA_ID = "hospita_id";//所视医院的ID
        public static final String OFFICEDID = "officedid";//所视科室的ID
        public static final String REALNAME = "realName";//真实姓名
        public static final String IDCARD = "idCard";//身份证
        public static final String MNAME = "mname";//账号
        public static final String CLICK_LOGIN_TOKEN = "clicklogin_token";//跳转到account的token
        public static final String CLICK_LOGIN_ACCESS_TOKEN = "clicklogin_accessToken";//跳转到getacess_token的token
        public static final String THIRD_TYPE = "third_type";//三方登录类型
        public static final String LOGIN_TYPE = "login_type";//登录类型
        public static final String OPENID = "open_id";//三方登录的ID
        public static final String PLATFORMINFO = "platform_info";//三方信息的Tag值
        public static final String PASSWORD = "password";//密码
        public static final String OLD_PASSWORD = "old_password";//旧密码
        public static final String PATIENTID = "patientid";//患者ID
        public static final String NAME = "name";//姓名
        public static final String SEX = "sex";//性别
        public static final String BIRTHDAY = "birthday";//生日
        public static final String ICON = "icon";//头像
        public static final String PHONE = "phone";//手机号
        public static final String DOCTOR_ID = "doctor_id";//医生的ID
        public static final String ASK_USER = "ask_user";//用户自己的ID
        public static final String DOCTOR_NAME =  "doctor_name";//医生的姓名
        public static final String CHAT_MESSAGE =  "chatMessage";//医生的聊天信息
        public static final String GROUP_MESSAGE = "groupMessage";
        public static final String PASSWD = "passwd";//密码
        public static final String ASK_USER_TYPE = "ask_user_type";//用户类型
        public static final String ASK_USER_ID = "ask_user_id";//用户ID
        public static final String DOCT_ORPATIENT_RELATIVE = "doctorPatientRelative";//检索类型
        /**
         * USERID is "userid" and USER_ID is "user_id". Both are described as the user ID, but a
         * server reading one key does not see a value sent under the other.
         */
        public static final String USERID = "userid";//用户ID
        public static final String USER_ID = "user_id";//用户ID
        public static final String USER_TYPE = "user_type";//用户类型
        /**
         * USER_TOKEN is "user_token", whereas USERTOKEN is "userToken". These are two different
         * parameter names for the token.
         */
        public static final String USER_TOKEN = "user_token";//用户token
        public static final String USERTOKEN = "userToken";//用户token
        public static final String PASSWD_TYPE = "passwdType";//密码类型

        public static final String GENDER = "gender";//性别
        public static final String PAGE_NUM = "page_num";
        public static final String PAGE_SIZE = "page_size";
        public static final String RECEIVE_ID = "receive_id";
        public static final String NEED_ITEMS = "need_items";
        public static final String NUM = "num";
        public static final String STR = "str";
        public static final String STR_SEARCH = "str_search";//搜索关键字
        public static final String EMAIL = "email";//邮箱
        public static final String VISIT_DATE = "visit_date";//出诊日期
        public static final String HEIGHT = "height";//身高
        public static final String WEIGHT = "weight";//体重
        public static final String BLOODTYPE = "bloodType";//血型
        public static final String RECORD_DATE = "record_date";//记录日期
        public static final String ITEM_NAME = "item_name";//项目名称
        public static final String SIGN_NAME = "sign_name";//体征名称,病健日记传递的键值到web页面上定义使用
        /**
         * A comma-joined list of exactly the six warning-sign keys declared further down, in the
         * order t, bp, ht, bs, plain and ur. Splitting it on "," gives those six entries. Adding
         * or renaming a sign means editing both this string and the single key.
         */
        public static final String DAILY_SIGN_NAMES = "t_warn_sign,bp_warn_sign,ht_warn_sign,bs_warn_sign,warn_sign,ur_warn_sign";//病健日记的全部预警体征
        /**
         * The key text is "record_name", while NEED_ITEMS is "need_items".
         */
        public static final String NEED_ITEM = "record_name";//记录名称
        public static final String TYPES = "types";//需要传入的体征数据
        public static final String TYPE = "type";//需要传入的体征数据
        public static final String BEIGIN_DATE = "begin_date";//获取的值-从x月--开始
        public static final String END_DATE = "end_date";//获取到--x月的值
        public static final String SEARCH_TYPE = "type";//活动搜索的类型
        public static final String OPERATION_TYPE = "operation_type";//手术类型
        public static final String INSPECTION_DATE = "inspection_date";
        public static final String PRESCRIPTION_DATE = "prescription_date";
        public static final String VISIT_LABEL = "visit_label";
        public static final String EVENT = "event";//事件
        public static final String EVENT_TYPE = "type";//事件类型
        public static final String EVENT_DATE = "event_date";//事件日期
        public static final String EVENT_CREATE_DATETIME = "create_datetime";//事件创建时间
        public static final String EVENT_UPDATE_DATETIME = "update_datetime";//事件更新时间
        public static final String EVENT_CONTENT = "content";//事件内容
        public static final String EVENT_SPECIAL = "special";//事件特殊相关数据
        public static final String EVENT_OTHER = "other";//事件其他数据
        /**
         * EVENT_TITLE_ sends "title", whereas EVENT_TITLE sends "event_title". The trailing
         * underscore is the only thing that tells the two field names apart.
         */
        public static final String EVENT_TITLE_ = "title";//事件标题
        public static final String EVENT_DAYS = "days";//事件天数
        public static final String EVENT_COMMON = "common";//事件一般相关数据
        public static final String EVENT_OPTIONS = "options";//事件关联选项
        public static final String EVENT_FILE_CONTENT = "file_content";//事件文件内容
        public static final String POST_ITEM = "post_item";//修改
        public static final String EVENT_TITLE = "event_title";//事件标题
        public static final String EVENT_ID = "event_id";//事件ID
        public static final String EXT_USER_ID = "ext_user_id";//用户扩展参数
        public static final String EXT_USER_TYPE = "ext_user_type";//用户扩展参数
        public static final String EXT_IS_MINE = "ext_is_mine";//扩展参数
        public static final String ID = "id";//先前跳转的主页传递过来的ID值
        public static final String BP_WARN_SIGN = "bp_warn_sign";
        public static final String BS_WARN_SIGN = "bs_warn_sign";
        public static final String HT_WARN_SIGN = "ht_warn_sign";
        public static final String UR_WARN_SIGN = "ur_warn_sign";
        public static final String T_WARN_SIGN = "t_warn_sign";
        public static final String WARN_SIGN = "warn_sign";
        public static final String U_ID = "u_id";
        public static final String PICTURES = "pictures";//图片
        public static final String STATUS = "status";
        public static final String DOSE_DATE = "dose_date";
        public static final String OTHER_ID = "other_id";
        public static final String PATIENT_ID = "patient_id";
        public static final String EDITOR_ID = "editor_id";
        public static final String EDITOR_NAME = "editor_name";
        public static final String PRESCRIPTION = "prescription";
        public static final String PRESCRIPTION_EDITOR_RECORD = "prescription_editor_record";
        /**
         * OTHER and EVENT_OTHER are both "other", so they set the same parameter.
         */
        public static final String OTHER = "other";
        public static final String EVENT_LENGTH = "length";
        public static final String EDITOR_TIME = "editor_time";
        public static final String EVENT_HIDE = "hide";
        public static final String INSPECTION = "inspection";
        public static final String EDITOR_CONTENT = "editor_content";
        public static final String SEND_NAME = "send_name";
        public static final String OPERATIONS = "operations";
        public static final String SEND_DATETIME = "send_datetime";
        public static final String EDITOR_TYPE = "editor_type";
        /**
         * The key text is "use_detail", which does not follow the field name.
         */
        public static final String DETAIL_LIST = "use_detail";
        public static final String JSON_URINEVOLUME = "json_urinevolume";

        public static final String MESSAGE_ARRAY = "message_array";
        public static final String USER_ARRAY = "user_array";

        public static final String FORWARD_TYPE = "forward_type";
        public static final String PATIENTDOSEINDEX = "patientDoseIndex";
        /**
         * The json_ keys that follow name separate parameters, one for each kind of data: blood
         * pressure, blood sugar, temperature, heart rate, events, pictures, new and old data,
         * other data, content and record.
         */
        public static final String JSON_BLOODPRESSURE = "json_bloodpressure";
        public static final String JSON_BLOODSUGAR = "json_bloodsugar";
        public static final String JSON_TEMPERATURE = "json_temperature";
        public static final String JSON_HEARTRATE = "json_heartrate";
        public static final String JSON_EVENT = "json_event";
        public static final String JSON_PIC = "json_pic";
        public static final String JSON_NEW_DATA = "json_new_data";
        public static final String JSON_OLD_DATA = "json_old_data";
        public static final String FORWARD_ID = "id";
        public static final String JSON_OTHER = "json_other";
        public static final String JSON_CONTENT = "json_content";
        public static final String JSON_RECORD = "json_record";
        public static final String SEND_TO = "send_to";
        public static final String RECEIVE = "receive";
        public static final String SEND_ID = "send_id";
        public static final String MESSAGE_ID = "message_id";
        public static final String MESSAGE_TYPE = "message_type";
        public static final String LOCAL_ID = "local_id";

        /**
         * Unlike the keys above, these last fields are full page addresses. They cover the filing
         * site and the static pages for the diary, the inspection records, the recharge agreement,
         * the privacy policy and the user agreement.
         */
        public static final String ICP_URL = "https://beian.miit.gov.cn";//icp备案网址
        public static final String DAILY_URL = "https://static.example/WEB/WJCSMRCJL.html";
        public static final String INSP_URL = "https://static.example/WEB/WJZSMHYJL.html";
        public static final String CHARGE_URL = "https://static.example/WEB/UserRechargeAgreement.html";//用户充值协议
        public static final String PRIVATEL_URL = "https://static.example/WEB/SXDHiddenPolicy.html";//用户的隐私政策协议
        public static final String PROTOCOL_URL = "https://static.example/WEB/SXDUserAgreement.html";//用户的注册服务协议


    }

    /**
     * Values rather than keys. OPREATION_ADD has the same text as IntentConstants.OPREATION_ADD,
     * but it is a separate constant.
     */
    class IntentValue {
        public static final String OPREATION_ADD = "OPREATION_ADD";//由托付人编辑去到请求一级信息的页面
        public static final String OPREATION_UPDATE = "OPREATION_UPDATE";//由已关闭页编辑去到信息完善页面

    }

    /**
     * Labels and choices for the information-completion pages, held as Chinese text.
     */
    class PerfectInfo {//完善信息页面中所需要的常量
        public static final String SUBMITCONTENT = "提交";
        public static final String CHOSEHOSPITAL = "手术医院";
        public static final String CHOSEOPERATION = "手术次数";
        public static final String CHOSEDATE = "手术日期";
        public static final String CHOSEADDRESS = "选择地址";
        public static final String CHOSERECEPTOR = "供受体";
        public static final String CHOSERESOUSES = "器官来源";
        public static final String CHOSETYPE = "移植类型";
        public static final String CHOSEKINSFOLKRELATION = "选择亲属关系";
        public static final String INFORMATION_PERSONAL = "个人信息";
        public static final String INFORMATION_TREATMENT = "治疗信息";
        public static final String NEXTCONTENT = "下一步";
        /**
         * With TITLESTART, this forms a numbered heading: TITLESTART + 2 + TITLECONTENT gives
         * "第2次治疗信息".
         */
        public static final String TITLECONTENT = "次治疗信息";
        public static final String TITLESTART = "第";
        public static final String CHOSESHIGONG = "移植器官是否失功";
        public static final String CHOSEWEEK = "怀孕周期";
        public static final String CHOSEBLOOD = "选择血型";
        /**
         * DONATOR and NOTDONATOR are the two display values for the donor and recipient choice
         * that CHOSERECEPTOR labels.
         */
        public static final String DONATOR = "供体";
        public static final String NOTDONATOR = "受体";
        public static final String JUMPCONTENT = "跳过";
        public static final String JUMP_001 = "001";
        public static final String DEATH_TRANSPLANTATION = "公民逝世后器官捐献(DD)";


        public static final String AGE_UNITS = "岁";
        /**
         * Three display values for the surgery count: once, multiple times and no surgery.
         */
        public static final String ONE_SURGERY  = "一次";
        public static final String MORE_SURGERY  = "多次";
        public static final String NO_SURGERY  = "未手术";
        public static final String LIVING_RELATIVE_TRANSPLANTATION  = "亲属活体移植";




        /**
         * Blood-type codes. Codes 1 to 4 carry the labels shown; 5 to 8 have no label here.
         */
        public static final int BLOODTYPE_1 = 1;//A型
        public static final int BLOODTYPE_2 = 2;//B型
        public static final int BLOODTYPE_3 = 3;//O型
        public static final int BLOODTYPE_4 = 4;//AB型
        public static final int BLOODTYPE_5 = 5;
        public static final int BLOODTYPE_6 = 6;
        public static final int BLOODTYPE_7 = 7;
        public static final int BLOODTYPE_8 = 8;


    }

    /**
     * Limits for checking input. The weight and height bounds repeat the numbers in DefalutValue,
     * which are separate constants.
     */
    class CriticalN_value {//临界值
        public static final int DELAYED_CLOSING_TIME = 1000;//延迟关闭相关页面的时间
        //      身份证最大位数
        public static final int MAXIDENT = 18;
        public static final int MINIDENT = 15;
        public static final int MAXWIGHT = 250;
        public static final int MINWIGHT = 3;
        public static final int MAXHEIGHT = 300;
        public static final int MINHEIGHT = 50;

    }

    /**
     * Call states are sent as the strings "0" to "7", so they are compared with equals. Each value
     * is one state, starting with "0" for an outgoing call and ending with "7" for an interrupted
     * call that has ended.
     */
    class VideoCallConstants {//视频通话状态
        public static final String START = "0";//发起
        public static final String CONNECTED = "1";//接通
        public static final String REJECT = "2";//拒绝
        public static final String HANG_UP = "3";//挂断
        public static final String NOT_CONNECTED = "4";//未接通
        public static final String CANCLE = "5";//取消
        public static final String TURN_OFF_CAMERA = "6";//关闭摄像头
        public static final String END_OF_INTERRUPTION = "7";//中断结束

    }


}
