/*
 * Chat message data: an empty LitePal table class wraps a MessagesBean namespace whose MsgItemBean
 * holds one message. MsgItemBean decides whether the logged-in user sent the message by comparing
 * its sender id with the user stored through DBManager. getItemType combines that sender check
 * with the message status and type to pick the row-layout number a multi-type RecyclerView adapter
 * uses.
 */
package com.valroza.utils.db.table;

import java.util.List;
import org.litepal.crud.LitePalSupport;

public class MsgContent extends LitePalSupport {

    /**
     * Holds no fields; it only scopes MsgItemBean.
     */
    public static class MessagesBean {

        /**
         * Serializable lets a whole message travel as a Bundle or Intent extra. MultiItemEntity is
         * the BaseRecyclerViewAdapterHelper interface whose getItemType chooses the row layout.
         */
        public static class MsgItemBean implements java.io.Serializable, com.chad.library.adapter.base.entity.MultiItemEntity {
            private boolean mineSend;
            private String receive_id;
            private String send_id;
            private String json_message_content;
            private boolean video;
            private String message;
            private String id;
            private String message_type;
            private String send_datetime;
            private String send_name;
            private String send_type;
            private String receive_name;
            private String status;
            private boolean voice;
            /**
             * voiceIsPlaying, like pic, voice and video, is a plain flag changed only through its
             * setter; getItemType reads message_type, not these flags.
             */
            private boolean voiceIsPlaying;
            private boolean pic;
            private boolean doctorToDoctor;
            private String send_icon;

            /** Sent by the logged-in doctor (sender id is the user's id), as MsgSearchBean decides it. */
            public boolean isMineSend() {
                // A true mineSend flag wins outright. Otherwise a null send_id gives false before
                // DBManager is asked, and a non-null one is matched exactly and case-sensitively
                // against the stored user's id, which is read afresh on each call.
                return mineSend || (send_id != null
                        && send_id.equals(com.valroza.utils.db.DBManager.getInstance().getUserInfo().getUserId()));
            }

            public void setMineSend(boolean mineSend) {
                this.mineSend = mineSend;
            }

            public String getReceive_id() {
                return receive_id;
            }

            public void setReceive_id(String receive_id) {
                this.receive_id = receive_id;
            }

            public String getSend_id() {
                return send_id;
            }

            public void setSend_id(String send_id) {
                this.send_id = send_id;
            }

            public String getJson_message_content() {
                return json_message_content;
            }

            public void setJson_message_content(String json_message_content) {
                this.json_message_content = json_message_content;
            }

            public boolean isVideo() {
                return video;
            }

            public void setVideo(boolean video) {
                this.video = video;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMessage_type() {
                return message_type;
            }

            public void setMessage_type(String message_type) {
                this.message_type = message_type;
            }

            public String getSend_datetime() {
                return send_datetime;
            }

            public void setSend_datetime(String send_datetime) {
                this.send_datetime = send_datetime;
            }

            public String getSend_name() {
                return send_name;
            }

            public void setSend_name(String send_name) {
                this.send_name = send_name;
            }

            public String getSend_type() {
                return send_type;
            }

            public void setSend_type(String send_type) {
                this.send_type = send_type;
            }

            public String getReceive_name() {
                return receive_name;
            }

            public void setReceive_name(String receive_name) {
                this.receive_name = receive_name;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public boolean isVoice() {
                return voice;
            }

            public void setVoice(boolean voice) {
                this.voice = voice;
            }

            public boolean isVoiceIsPlaying() {
                return voiceIsPlaying;
            }

            public void setVoiceIsPlaying(boolean voiceIsPlaying) {
                this.voiceIsPlaying = voiceIsPlaying;
            }

            public boolean isPic() {
                return pic;
            }

            public void setPic(boolean pic) {
                this.pic = pic;
            }

            public boolean isDoctorToDoctor() {
                return doctorToDoctor;
            }

            public void setDoctorToDoctor(boolean doctorToDoctor) {
                this.doctorToDoctor = doctorToDoctor;
            }

            /**
             * The chat row type ChatAdapter registers: left (received) and right (sent) rows for the
             * message types the app sends, the recall notice for a recalled one; any other type shows as the left/right extra-message card.
             */
            @Override
            public int getItemType() {
                // The recalled check runs first, so a recalled message shows as 10 whatever its
                // type or sender.
                if ("2".equals(status)) {
                    // 已撤回 (status of Chat: 0 unread, 1 read, 2 recalled)
                    return 10;
                }
                // Computed once so that every branch below uses the same sender answer.
                boolean mine = isMineSend();
                // A null type is mapped to "" because switching on a null String throws
                // NullPointerException; "" matches no case and falls to default.
                switch (message_type == null ? "" : message_type) {
                    case "message":
                        // Each pair returns the sent number if mine, else the received one: a
                        // "picture" from the user gives 6, and the same picture from someone else
                        // gives 1.
                        return mine ? 5 : 0;
                    case "picture":
                        return mine ? 6 : 1;
                    case "video":
                        return mine ? 7 : 2;
                    case "voice":
                        return mine ? 8 : 3;
                    case "article":
                        return mine ? 12 : 11;
                    case "videodiagnose":
                        return mine ? 14 : 13;
                    // Here the sent value 19 is lower than the received 20, the reverse of the
                    // other pairs, so these two numbers must stay matched to their layouts as
                    // written.
                    case "nameCard":
                        return mine ? 19 : 20;
                    // Any unmatched type, such as "file" from another sender, gives 4; sent by the
                    // user it gives 9. Matching is exact, so "Message" also lands here.
                    default:
                        return mine ? 9 : 4;
                }
            }

            public String getSend_icon() {
                return send_icon;
            }

            public void setSend_icon(String send_icon) {
                this.send_icon = send_icon;
            }

        }

    }
}
