/*
 * Represents one event, or a header row when isTitle is set, in a multi-type list. It also derives
 * display data from its list of EventDataBean parts. The title, description, counts and thumbnail
 * helpers each scan event_content by file_type, where "0" is text, "1" is picture, "2" is video
 * and "3" is voice. All of them return an empty or default result when event_content is null.
 */
package com.valroza.doctorv3.bean;

import android.text.TextUtils;

import com.valroza.utils.adapter.recyclerview.model.MultModel;
import com.valroza.utils.db.table.EventTypeBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事务实体类
 */
public class EventBean implements MultModel {

    private String event_title;
    private String doctor_name;
    private String title;
    private String event_type;
    private String event_date;
    private String event_hide;
    private String create_datetime;
    private String doctor_id;
    private String parent_name;
    private String parent_id;
    private String event_id;
    private String event_name;
    private String update_datetime;
    private String editor_type;
    private List<EventDataBean> event_content;
    // 事件小标签
    private List<EventTypeBean> event_label;
    private String equalDateCount;

    /**
     * Set by the boolean constructor or by setTitle(boolean). It marks a header row, for which
     * getMultType returns 0 instead of 1.
     */
    private boolean isTitle;
    private boolean isSelectTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public EventBean() {
    }

    public String getEqualDateCount() {
        return equalDateCount;
    }

    public void setEqualDateCount(String equalDateCount) {
        this.equalDateCount = equalDateCount;
    }

    public EventBean(boolean isTitle) {
        this.isTitle = isTitle;
    }


    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    public String getEvent_hide() {
        return event_hide;
    }

    public void setEvent_hide(String event_hide) {
        this.event_hide = event_hide;
    }

    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getEditor_type() {
        return editor_type;
    }

    public void setEditor_type(String editor_type) {
        this.editor_type = editor_type;
    }

    public String getEvent_title() {
        return event_title;
    }

    public void setEvent_title(String event_title) {
        this.event_title = event_title;
    }

    public List<EventDataBean> getEvent_content() {
        return event_content;
    }

    public void setEvent_content(List<EventDataBean> event_content) {
        this.event_content = event_content;
    }

    public boolean isTitle() {
        return isTitle;
    }

    /**
     * This overload sets the header-row flag, unlike setTitle(String), which sets the title text.
     */
    public void setTitle(boolean title) {
        isTitle = title;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public boolean isSelectTitle() {
        return isSelectTitle;
    }

    public void setSelectTitle(boolean selectTitle) {
        isSelectTitle = selectTitle;
    }

    public List<EventTypeBean> getEvent_label() {
        return event_label;
    }

    public void setEvent_label(List<EventTypeBean> event_label) {
        this.event_label = event_label;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    public String getUpdate_datetime() {
        return update_datetime;
    }

    public void setUpdate_datetime(String update_datetime) {
        this.update_datetime = update_datetime;
    }

    /**
     * Prefers event_title. Otherwise it uses the first text part whose text is not made only of
     * spaces, and if there is none it falls back to "新建事件". Each part must have a non-null
     * file_type, and a text part must have non-null text, or the switch or replace throws.
     */
    public String getEventShowTitle() {
        if (!TextUtils.isEmpty(event_title)) {
            return event_title;
        }
        if (event_content == null) return "";
        String title = "";
        for (EventDataBean content : event_content) {
            switch (content.file_type) {
                case "0":
                    if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(content.text.replace(" ", ""))) {
                        title = content.text;
                    }
                    break;
            }
            if (!TextUtils.isEmpty(title)) {
                break;
            }
        }
        return TextUtils.isEmpty(title) ? "新建事件" : title;
    }

    public boolean isUrgentEvent() {
        // Only event_type "1" counts as urgent; null or any other value does not.
        return "1".equals(event_type);
    }

    /**
     * Delegates the test to EventDataBean.isVideo, so only parts with file_type "2" are counted;
     * picCount works the same way with "1".
     */
    public int videoCount() {
        if (event_content == null) return 0;
        int count = 0;
        for (EventDataBean content : event_content) {
            if (content.isVideo()) {
                count++;
            }
        }
        return count;
    }

    public String getEventDateContent() {
        return TextUtils.isEmpty(event_date) ? "" : event_date;
    }

    public int picCount() {
        if (event_content == null) return 0;
        int count = 0;
        for (EventDataBean content : event_content) {
            if (content.isPic()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getMultType() {
        if (isTitle) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Counts attachments by type and reports only the highest-priority non-zero count, in the
     * order video, picture, voice. For example, 3 pictures and 2 videos give "2个视频". Text parts
     * alone give "无附件文本".
     */
    public String getDesc() {
        if (event_content == null) return "";
        String text = "";
        int videoCount = 0;
        int picCount = 0;
        int voiceCount = 0;
        for (EventDataBean content : event_content) {
            switch (content.file_type) {
                case "0":
                    if (TextUtils.isEmpty(text)) {
                        text = content.text;
                    }
                    break;
                case "1":
                    picCount++;
                    break;
                case "2":
                    videoCount++;
                    break;
                case "3":
                    voiceCount++;
                    break;
            }
        }
        if (videoCount > 0) {
            return videoCount + "个视频";
        } else if (picCount > 0) {
            //图片
            return picCount + "个图片";
        } else if (voiceCount > 0) {
            return voiceCount + "条语音";
        }  else {
            return "无附件文本";
        }
    }

    /**
     * Picks a cover image. The first picture with a non-empty url fills "img" and "type" once,
     * because of the map.get("type") guard. A video with a non-empty cover overwrites that entry
     * and ends the scan at once. So [picture, video with cover] yields the video cover with type
     * "2", while [video without cover, picture] yields the picture.
     */
    public Map<String, String> getShowOutImg() {
        Map<String, String> map = new HashMap<>();
        if (event_content == null) return map;
        for (EventDataBean eventContent : event_content) {
            switch (eventContent.file_type) {
                case "1":
                    if (!TextUtils.isEmpty(eventContent.url) && map.get("type") == null) {
                        map.put("img", eventContent.getAllPicUrl());
                        map.put("type", eventContent.file_type);
                    }
                    break;
                case "2":
                    if (!TextUtils.isEmpty(eventContent.video_pic)) {
                        map.put("img", eventContent.getAllVideoPicUrl());
                        map.put("type", eventContent.file_type);
                        return map;
                    }
                    break;
            }
        }
        return map;
    }

    /**
     * An event is visible to the patient only when event_hide is exactly "0"; null counts as
     * hidden.
     */
    public boolean isPatientVisiable(){
        return "0".equals(event_hide);
    }
}
