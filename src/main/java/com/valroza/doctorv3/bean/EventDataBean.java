/*
 * Represents one part of an event's content (text, picture, video or voice), built on the upload
 * fields inherited from EventFileUploadBean. The file_type code selects the type checks and the
 * list row type. Both constructors tag the part with belongto_model "3". voiceIsPlaying is local
 * UI state for voice playback and appears only in toString.
 */
package com.valroza.doctorv3.bean;

import android.text.TextUtils;

import com.valroza.doctorv3.cos.EventFileUploadBean;
import com.valroza.utils.adapter.recyclerview.model.MultModel;

public class EventDataBean extends EventFileUploadBean implements MultModel {

    /**
     * text : 676768\n12312\n243
     * file_type : 0
     */
    private boolean voiceIsPlaying;

    /**
     * Leaves file_type unset, so the caller must assign it before getMultType runs; switching on a
     * null string throws NullPointerException.
     */
    public EventDataBean() {
        this.belongto_model = "3";
    }

    public EventDataBean(String file_type) {
        this.file_type = file_type;
        this.belongto_model = "3";
    }

    /**
     * Caps the stored length at 60000. For example, "75000" returns "60000" and "42000" returns
     * "42000" unchanged. A null or empty length gives "0", and a non-numeric length throws
     * NumberFormatException.
     */
    public String getVoice_time() {
        if (TextUtils.isEmpty(length)) {
            return "0";
        } else {
            if (Integer.parseInt(length) > 60000) {
                return "60000";
            } else {
                return length;
            }
        }
    }


    /**
     * Returns "" for a null or empty url. The video and voice path methods below have no such
     * guard, so a null url there becomes the text "null" through string concatenation.
     */
    public String getAllPicUrl() {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            return "" + url;
        }
    }

    @Override
    public String getAllVideoPicUrl() {
        // A null video_pic becomes the string "null" here, because concatenation turns null into
        // that text.
        return "" + video_pic;
    }

    public String getAllVideoPath() {
        return "" + url;
    }

    public String getAllVoicePath() {
        return "" + url;
    }

    public boolean isVoiceIsPlaying() {
        return voiceIsPlaying;
    }

    public void setVoiceIsPlaying(boolean voiceIsPlaying) {
        this.voiceIsPlaying = voiceIsPlaying;
    }


    @Override
    public boolean isVideo() {
        return "2".equals(this.file_type);
    }

    @Override
    public boolean isPic() {
        return "1".equals(this.file_type);
    }

    public boolean isVoice() {
        return "3".equals(this.file_type);
    }

    public boolean isText() {
        return "0".equals(this.file_type);
    }

    @Override
    public int getMultType() {
        // Maps video to 0, picture to 1, voice to 2, and text or any other code to 3, selecting
        // the list row layout.
        switch (this.file_type) {
            case "2":
                return 0;
            case "1":
                return 1;
            case "3":
                return 2;
            default:
                return 3;
        }
    }

    @Override
    public String toString() {
        return "EventDataBean{" +
                "voiceIsPlaying=" + voiceIsPlaying +
                ", text='" + text + '\'' +
                ", file_id='" + file_id + '\'' +
                ", file_type='" + file_type + '\'' +
                ", belongto_model='" + belongto_model + '\'' +
                ", url='" + url + '\'' +
                ", size='" + size + '\'' +
                ", length='" + length + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", video_pic='" + video_pic + '\'' +
                ", localPath='" + localPath + '\'' +
                '}';
    }
}
