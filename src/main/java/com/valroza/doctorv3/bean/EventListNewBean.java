/*
 * Holds one event record: its text, dates, ids and status codes, the editor settings, three option
 * lists, day lengths and uploaded files, all kept as plain get/set pairs. The five lists start as
 * empty ArrayLists, so their getters give an empty list rather than null until a setter swaps in
 * another reference, which is stored as given and not copied. Two derived checks read only hide
 * and type.
 */
package com.valroza.doctorv3.bean;

import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.utils.db.table.EventTypeBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EventListNewBean implements Serializable {

    private String editor_type;
    private String days;
    /**
     * Primitive int fields such as count, type, hide and status default to 0 until set.
     */
    private int count;
    private String other;

    /**
     * common, special and options all hold EventTypeBean entries but are separate lists; nothing
     * here keeps them in step.
     */
    List<EventTypeBean> common = new ArrayList<>();

    List<EventTypeBean> special = new ArrayList<>();

    /**
     * length holds EventDaysBean entries and file_content the uploaded file beans; both start
     * empty like the lists above.
     */
    List<EventDaysBean> length = new ArrayList<>();
    List<BaseFileUploadBean> file_content = new ArrayList<>();

    private String update_datetime;
    private int type;
    private String title;
    private String content;
    /**
     * Because hide defaults to 0, a freshly built bean reports isPatientLook() as true until hide
     * is set to something else.
     */
    private int hide;
    private String event_id;
    private String patient_id;
    private String create_datetime;
    private String event_date;
    private int status;
    List<EventTypeBean> options = new ArrayList<>();

    public String getEditor_type() {
        return editor_type;
    }

    public void setEditor_type(String editor_type) {
        this.editor_type = editor_type;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public List<EventTypeBean> getOptions() {
        return options;
    }

    public void setOptions(List<EventTypeBean> options) {
        this.options = options;
    }

    public List<EventTypeBean> getCommon() {
        return common;
    }

    public List<EventTypeBean> getSpecial() {
        return special;
    }

    public void setSpecial(List<EventTypeBean> special) {
        this.special = special;
    }

    public void setCommon(List<EventTypeBean> common) {
        this.common = common;
    }

    public List<EventDaysBean> getLength() {
        return length;
    }

    public void setLength(List<EventDaysBean> length) {
        this.length = length;
    }

    public List<BaseFileUploadBean> getFile_content() {
        return file_content;
    }

    public void setFile_content(List<BaseFileUploadBean> file_content) {
        this.file_content = file_content;
    }

    public String getUpdate_datetime() {
        return update_datetime;
    }

    public void setUpdate_datetime(String update_datetime) {
        this.update_datetime = update_datetime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getHide() {
        return hide;
    }

    public void setHide(int hide) {
        this.hide = hide;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 患者可见
     */
    public boolean isPatientLook() {
        // Only hide equal to 0 passes, so 1, 2 or a negative value all count as not visible.
        return hide == 0;
    }

    /**
     * 是否是紧急事件
     */
    public boolean isUrgentEvent() {
        // True only when type is exactly 1; the default 0, or 2, returns false, and status plays
        // no part here.
        return 1 == type;
    }

}
