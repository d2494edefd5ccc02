/*
 * Upload bean for inspection images, with record fields such as status, dates, patient and group
 * added to the base file fields. The constructor presets belongto_model to "4" and file_type to
 * "1", so isPic is true for a new instance. The select, editStatus and route fields are marked
 * @Expose and hold list UI state rather than server data. compareTo orders beans by
 * inspection_date at day precision.
 */
package com.valroza.doctorv3.cos;

import com.google.gson.annotations.Expose;
import com.valroza.utils.DateUtil;

/***
 * 类用途: 检验
 */
public class InspectionFileUploadBean extends BaseFileUploadBean implements Comparable<InspectionFileUploadBean> {
    public String status;
    public String create_datetime;
    public String inspection_date;
    public String update_datetime;
    public String type;
    public String patient_id;
    public String group_name;
    /**
     * Selection, edit mode and route are kept on the bean so a list item's UI state travels with
     * its data.
     */
    @Expose
    public boolean select;
    @Expose
    public boolean editStatus;
    @Expose
    public int route;
    public InspectionFileUploadBean() {
        this.belongto_model = "4";
        this.file_type = "1";
    }

    public String getInspection_date() {
        return inspection_date;
    }

    public void setInspection_date(String inspection_date) {
        this.inspection_date = inspection_date;
    }

    @Override
    public int compareTo(InspectionFileUploadBean inspectionFileUploadBean) {
        // " 00:00:00" is appended so a date-only string parses as midnight of that day; time
        // belongs to the argument and time2 to this bean.
        long time = DateUtil.date2TimeStamp(inspectionFileUploadBean.inspection_date + " 00:00:00");
        long time2 = DateUtil.date2TimeStamp(inspection_date+ " 00:00:00");
        // Two beans on the same day compare as 0 whatever their times of creation or update.
        if (time == time2) return 0;
        // The comparison is reversed: if this bean's date is earlier than the argument's, time >
        // time2 and the result is 1. A natural-order sort therefore puts later inspection dates
        // first.
        if (time > time2) return 1;
        return -1;
    }

    @Override
    public String toString() {
        return "InspectionFileUploadBean{" +
                "status='" + status + '\'' +
                ", create_datetime='" + create_datetime + '\'' +
                ", inspection_date='" + inspection_date + '\'' +
                ", update_datetime='" + update_datetime + '\'' +
                ", type='" + type + '\'' +
                ", patient_id='" + patient_id + '\'' +
                ", group_name='" + group_name + '\'' +
                ", select=" + select +
                ", editStatus=" + editStatus +
                ", route=" + route +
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
