/*
 * A single chat message that LitePal stores as a table row through LitePalSupport, that Gson fills
 * from JSON, that Java serialization can carry, and that a multi-type list shows as one row
 * through MultModel. Its status flags are short strings compared by equals with literals: status
 * uses "0", "1" and "2", and so does localSendStatus. A null or unknown value therefore makes
 * every such check false. getMultType combines status, message_type and isMineSend into one
 * integer code. isMineSend asks the DBManager singleton for the current user's ID, so that user
 * must be loaded before either method is called.
 */
package com.valroza.utils.db.table;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.valroza.utils.adapter.recyclerview.model.MultModel;
import com.valroza.utils.db.DBManager;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class Chat extends LitePalSupport implements MultModel, Serializable {

    /**
     * 文本消息
     */
    public static final String TYPE_TEXT = "message";
    /**
     * 视频诊断
     */
    public static final String TYPE_VIDEO_DIAGNOSE = "videodiagnose";
    /**
     * 视频预约
     */
    public static final String TYPE_VIDEO_ORDER = "videodiagnoseorder";
    /**
     * 语音
     */
    public static final String TYPE_VOICE = "voice";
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
     * 处方
     */
    public static final String TYPE_PRESCRIPTION = "prescription";
    /**
     * 文章
     */
    public static final String TYPE_ARTICLE = "article";
    /**
     * 视频
     */
    public static final String TYPE_VIDEO = "video";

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
     * Display name that goes with DEFAULT_DOCTOR_SEND_GROUP_ID; no method in this class reads it.
     */
    public static final String DEFAULT_DOCTOR_SEND_GROUP_NAME = "所有患者";

    /**
     * Gson reads and writes this field under the JSON key "id", so the server's message ID lands
     * in chatid rather than in a field named id.
     */
    @SerializedName("id")
    private String chatid; //消息ID

    private String send_id; //发送ID
    private String send_name; //发送人姓名
    private String receive_id; //接收ID
    private String receive_name; //接收人姓名
    private String message_type; //消息类型：picture,voice,message
    /**
     * Starts as an empty string, so a Chat made with the no-arg constructor has a non-null
     * message; the two-argument constructor and setMessage can still put null here.
     */
    private String message = ""; //原文消息（可能为空）
    private String json_message_content; //Json格式消息类容(可能为空)
    private String send_datetime; //发布时间YYYY-MM-DD hh:mm:ss
    private String read_datetime; //阅读时间YYYY-MM-DD hh:mm:ss
    /**
     * Defaults to "0"; the only value this class gives a meaning to is "2", which isDoctorToDoctor
     * checks.
     */
    private String send_type = "0"; //消息的发送端类型
    /**
     * Stays null until set; isRead, isBackChat and getMultType compare it with "1" and "2" by
     * equals, so null counts as unread and not recalled.
     */
    private String status; //消息状态：0，未读。1，已读。2，已撤回
    private String local_id; //本地Id毫秒
    /**
     * Defaults to "0", so a newly built Chat reports sendSuccess() as true until this is set to
     * "1" or "2".
     */
    private String localSendStatus = "0"; //本地发送状态 0，成功  1，发送中  2，发送失败

    /**
     * Besides its accessors, only toString reads this field, and the same holds for nameOtherData
     * and msgOtherData.
     */
    private boolean voiceIsPlaying;
    private CharSequence nameOtherData;
    private CharSequence msgOtherData;

    public Chat() {
    }

    /**
     * Sets only the type and the text and leaves send_id null. send_id must be set before
     * isMineSend runs, and getMultType calls isMineSend for any message that is not recalled and
     * has a non-empty type.
     */
    public Chat(String messageType, String message) {
        this.message_type = messageType;
        this.message = message;
    }

    public String getChatid() {
        return chatid;
    }

    public void setChatid(String chatid) {
        this.chatid = chatid;
    }

    public String getSend_id() {
        return send_id;
    }

    public void setSend_id(String send_id) {
        this.send_id = send_id;
    }

    public String getReceive_id() {
        return receive_id;
    }

    public void setReceive_id(String receive_id) {
        this.receive_id = receive_id;
    }

    public String getSend_name() {
        return send_name;
    }

    public void setSend_name(String send_name) {
        this.send_name = send_name;
    }

    public String getReceive_name() {
        return receive_name;
    }

    public void setReceive_name(String receive_name) {
        this.receive_name = receive_name;
    }

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getJson_message_content() {
        return json_message_content;
    }

    public void setJson_message_content(String json_message_content) {
        this.json_message_content = json_message_content;
    }

    public String getSend_datetime() {
        return send_datetime;
    }

    public void setSend_datetime(String send_datetime) {
        this.send_datetime = send_datetime;
    }

    public String getRead_datetime() {
        return read_datetime;
    }

    public void setRead_datetime(String read_datetime) {
        this.read_datetime = read_datetime;
    }

    public String getSend_type() {
        return send_type;
    }

    public void setSend_type(String send_type) {
        this.send_type = send_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLocalSendStatus() {
        return localSendStatus;
    }

    public void setLocalSendStatus(String localSendStatus) {
        this.localSendStatus = localSendStatus;
    }

    public boolean isVoiceIsPlaying() {
        return voiceIsPlaying;
    }

    public void setVoiceIsPlaying(boolean voiceIsPlaying) {
        this.voiceIsPlaying = voiceIsPlaying;
    }

    public CharSequence getNameOtherData() {
        return nameOtherData;
    }

    public void setNameOtherData(CharSequence nameOtherData) {
        this.nameOtherData = nameOtherData;
    }

    public CharSequence getMsgOtherData() {
        return msgOtherData;
    }

    public void setMsgOtherData(CharSequence msgOtherData) {
        this.msgOtherData = msgOtherData;
    }

    public String getLocal_id() {
        return local_id;
    }

    public void setLocal_id(String local_id) {
        this.local_id = local_id;
    }

    /**
     * Chooses the code in a fixed order: recalled first, then an empty type, then by sender and
     * type. For example, status "1" with type "picture" gives 6 when send_id equals the current
     * user's ID and 1 otherwise. Status "2" gives 10 whatever the type or sender.
     */
    @Override
    public int getMultType() {
        // 已撤回
        if ("2".equals(status)) {
            return 10;
        }

        // Catches both null and "" before the switch, which matters because a switch on a null
        // String throws NullPointerException; an empty type gets the same 5 as the user's own text
        // message.
        if (TextUtils.isEmpty(message_type)) {
            return 5;
        }

        if (isMineSend()) {
            //自己发的消息
            switch (message_type) {
                // Only the sending user's branch has a case for "doctorvisit"; a received one
                // falls to default and yields 0.
                case TYPE_DOCTOR_VISIT:
                    return 16;
                case TYPE_PRESCRIPTION:
                // Prescription, diagnose, advice and inspection share code 9 here and code 4 in
                // the received branch.
                case TYPE_DIAGNOSE:
                case TYPE_ADVICE:
                case TYPE_INSPECTION:
                    return 9;
                case TYPE_VOICE:
                    return 8;
                case TYPE_VIDEO:
                    return 7;
                case TYPE_PICTURE:
                    return 6;
                case TYPE_VIDEO_DIAGNOSE:
                    return 14;
                case TYPE_VIDEO_ORDER:
                    return 18;
                case TYPE_ARTICLE:
                    return 12;
                case TYPE_TEXT:
                    return 5;
                // Any type not listed here yields 0, and the other branch does the same.
                default:
                    return 0;
            }
        } else {
            // Messages from others have no case for "message" text or for "doctorvisit", so both
            // get 0 here, unlike the 5 and 16 of the sending branch.
            switch (message_type) {
                case TYPE_VOICE:
                    return 3;
                case TYPE_VIDEO:
                    return 2;
                case TYPE_PICTURE:
                    return 1;
                case TYPE_VIDEO_DIAGNOSE:
                    return 13;
                case TYPE_VIDEO_ORDER:
                    return 17;
                case TYPE_ARTICLE:
                    return 11;
                case TYPE_ADVICE:
                case TYPE_DIAGNOSE:
                case TYPE_PRESCRIPTION:
                case TYPE_INSPECTION:
                    return 4;
                default:
                    return 0;
            }
        }
    }

    /**
     * 是否是自己发的
     */
    public boolean isMineSend() {
        // Compares send_id with the user ID held in DBManager's current user info; send_id is the
        // receiver of the equals call, so it must not be null.
        return send_id.equals(DBManager.getInstance().getUserInfo().getUserId());
    }

    /**
     * 发送成功
     */
    public boolean sendSuccess() {
        // These three checks read only localSendStatus; null, or any value other than "0", "1" or
        // "2", makes all three false.
        return "0".equals(localSendStatus);
    }

    /**
     * 发送中
     */
    public boolean sendLoading() {
        return "1".equals(localSendStatus);
    }

    /**
     * 发送失败
     */
    public boolean sendFailed() {
        return "2".equals(localSendStatus);
    }

    /**
     * 是语音消息
     */
    public boolean isVoice() {
        return TYPE_VOICE.equals(message_type);
    }

    /**
     * 是视频消息
     */
    public boolean isVideo() {
        return TYPE_VIDEO.equals(message_type);
    }

    /**
     * 是图片消息
     */
    public boolean isPic() {
        return TYPE_PICTURE.equals(message_type);
    }

    /**
     * 已撤回
     */
    public boolean isBackChat() {
        return "2".equals(status);
    }

    /**
     * 已读或已撤回
     */
    public boolean isRead() {
        return "1".equals(status) || "2".equals(status);
    }


    /**
     * 发送端类型为2
     */
    public boolean isDoctorToDoctor() {
        return "2".equals(send_type);
    }


    /**
     * 系统通知或群发消息
     * {@linkplain #DEFAULT_DOCTOR_SEND_GROUP_ID}<br/>
     * {@linkplain #DEFAULT_SYSTEM_ID}
     */
    public boolean isSystemGroup() {
        // True if either side matches: send_id "1" marks a system notice for any receiver, and
        // receive_id "100" marks a group send from any sender.
        return DEFAULT_SYSTEM_ID.equals(send_id) || DEFAULT_DOCTOR_SEND_GROUP_ID.equals(receive_id);
    }

    @Override
    public String toString() {
        // Lists every field, message text included, and quotes each one except the boolean and the
        // two CharSequence values.
        return "Chat{" +
                "chatid='" + chatid + '\'' +
                ", send_id='" + send_id + '\'' +
                ", send_name='" + send_name + '\'' +
                ", receive_id='" + receive_id + '\'' +
                ", receive_name='" + receive_name + '\'' +
                ", message_type='" + message_type + '\'' +
                ", message='" + message + '\'' +
                ", json_message_content='" + json_message_content + '\'' +
                ", send_datetime='" + send_datetime + '\'' +
                ", read_datetime='" + read_datetime + '\'' +
                ", send_type='" + send_type + '\'' +
                ", status='" + status + '\'' +
                ", local_id='" + local_id + '\'' +
                ", localSendStatus='" + localSendStatus + '\'' +
                ", voiceIsPlaying=" + voiceIsPlaying +
                ", nameOtherData=" + nameOtherData +
                ", msgOtherData=" + msgOtherData +
                '}';
    }
}
