package com.valroza.doctorv3.bean;

/**
 * 每天的数值展示
 */
public interface DailyTableView {
    //类型
    public String getLable();

    //状态
    public String getStatus();

    //日期
    public String getDate();

    //数值
    public String getValue();

    //状态颜色
    int getStatusColor();
}
