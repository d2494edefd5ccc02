/*
 * Holds the string values that mark a message's type, matched by exact, case-sensitive equals,
 * plus fixed system and group IDs and names. The first entries and the ID and name constants
 * repeat values found in Chat. Chat.getMultType switches on Chat's own copies, so a type defined
 * only here, such as "reexamine", gets code 0 from that method.
 */
package com.valroza.utils.db.table;

/**
 * All members are static final String literals, so they are compile-time constants that the
 * compiler copies into the code using them; after a value changes, that code must be recompiled to
 * see it.
 */
public class MessageType {
    /**
     * 文本消息
     */
    public static final String TYPE_TEXT = "message";
    /**
     * 视频诊断邀请
     */
    public static final String TYPE_VIDEO_DIAGNOSE = "videodiagnose";
    /**
     * 语音
     */
    public static final String TYPE_VOICE = "voice";
    /**
     * 视频
     */
    public static final String TYPE_VIDEO = "video";
    /**
     * 图片
     */
    public static final String TYPE_PICTURE = "picture";
    /**
     * 医嘱
     */
    public static final String TYPE_ADVICE = "advice";
    /**
     * 检查
     */
    public static final String TYPE_INSPECTION = "inspection";
    /**
     * 转诊
     */
    public static final String TYPE_DOCTOR_VISIT = "doctorvisit";
    /**
     * 诊断
     */
    public static final String TYPE_DIAGNOSE = "diagnose";
    /**
     * 复查通知
     */
    public static final String TYPE_REEXAMINE = "reexamine";
    /**
     * 处方
     */
    public static final String TYPE_PRESCRIPTION = "prescription";

    /**
     * 文章
     */
    public static final String TYPE_ARTICLE = "article";

    /**
     * 随访
     */
    public static final String TYPE_BFR_TEST = "bfrtest";

    /**
     * 图文咨询消息
     */
    public static final String TYPE_CONSULT = "imageTextInquiries";
    /**
     * 患者未付款or医生图文咨询未处理
     */
    public static final String TYPE_CONSULT_TEXT = "doctorDenyTip";

    /**
     * 图文咨询已付款
     */
    public static final String TYPE_CONSULT_TEXT24 = "giveHourTip";

    /**
     * 图文咨询已付款未处理
     */
    public static final String TYPE_CONSULT_TEXT_TIMEOUT = "timeoutInquiriesTip";

    /**
     * 图文咨询医生结束问诊
     */
    public static final String TYPE_CONSULT_TEXT_END = "finishInquiriesTip";

    /**
     * 提示进入自动排期
     */
    public static final String TYPE_NAME_REWARD = "reward";

    /**
     * 提示随访
     */
    public static final String TYPE_BFR_REPORT = "bfrReprot";

    /**
     * 义工
     */
    public static final String TYPE_NAME_MATCHER = "matcher";

    /**
     * 咨询
     */
    public static final String TYPE_NAME_CONSULTANT = "consultant";

    /**
     * 签约
     */
    public static final String TYPE_NAME_SIGN = "sign";

    /**
     * 提示
     */
    public static final String TYPE_NAME_TIP = "tip";

    /**
     * Like every constant here, this value must match the incoming type string character for
     * character, case included.
     */
    public static final String TYPE_NAME_CARD = "nameCard";

    /**
     * 事件
     */
    public static final String TYPE_NAME_EVENT = "event";

    /**
     * 主持群发
     */
    public static final String TYPE_SYS_MESSAGE = "sysMessage";

    /**
     * 会员
     */
    public static final String TYPE_BUY_MEMBER = "member";

    /**
     * 我要关怀
     */
    public static final String TYPE_NAME_TUBE = "tube";

    /**
     * 腹透计划
     */
    public static final String TYPE_NAME_PERITONEALPLAN = "peritonealPlan";

    /**
     * 危急值处理建议
     */
    public static final String TYPE_CRISIS_HANDLE = "criticalAdvice";
    /**
     * 透析历史
     */
    public static final String TYPE_DIALYSIS = "dialysis";
    /**
     * 危急值确定提示
     */
    public static final String TYPE_CRISIS_TIP = "critical";
    /**
     * 危急值处方
     */
    public static final String TYPE_CRISIS_PRESCRIPTION = "criticalDrug";
    /**
     * 发起视频通话
     */
    public static final String TYPE_VIDEO_CALL= "videoCall";

    /**
     * 系统通知id
     */
    public static final String DEFAULT_SYSTEM_ID = "1";
    /**
     * 系统通知名称
     */
    public static final String DEFAULT_SYSTEM_NAME = "系统通知";
    /**
     * 默认给患者消息的群id
     */
    public static final String DEFAULT_DOCTOR_SEND_GROUP_ID = "100";
    /**
     * The two ID constants equal Chat.DEFAULT_SYSTEM_ID ("1") and
     * Chat.DEFAULT_DOCTOR_SEND_GROUP_ID ("100"). Chat.isSystemGroup reads only Chat's copies, so
     * changing a value here alone leaves the two classes out of step.
     */
    public static final String DEFAULT_DOCTOR_SEND_GROUP_NAME = "所有患者";

    /**
     * Same value as Chat.TYPE_VIDEO_ORDER, which gets code 18 from Chat.getMultType when the
     * current user sent it and 17 otherwise.
     */
    public static final String TYPE_VIDEO_ORDER = "videodiagnoseorder";

    /**
     * 我要调查
     */
    public static final String TYPE_NAME_QUESTIONNAIRE = "questionnaire";

    /**
     * 预约通话
     */
    public static final String TYPE_SET_CALL_TIME = "setCallTime";

    /**
     * 通话记录
     */
    public static final String TYPE_CALL_RECORD = "callRecord";

    /**
     * 询问通话时间
     */
    public static final String TYPE_ASK_CALL_TIME = "askCallTime";
}
