/*
 * Wraps a list of rows of one category for a multi-type list adapter, which reads the category
 * through getItemType.
 */
package com.valroza.doctorv3.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class DailyDataBean<T> implements Serializable, MultiItemEntity {
    /**
     * 日常监测
     */
    public static final int MSG_DAILY = 1;
    /**
     * 化验检验
     */
    public static final int MSG_INSPECTION = 2;

    private int type;
    /**
     * Stays null until setDailyDatas is called, and serializing needs the elements of T to be
     * serializable.
     */
    private List<T> dailyDatas;

    public DailyDataBean(int type) {
        this.type = type;
    }

    /**
     * Leaves type at 0, which matches neither MSG_DAILY nor MSG_INSPECTION until setType is
     * called.
     */
    public DailyDataBean() {
    }

    @Override
    public int getItemType() {
        return type;
    }

    public List<T> getDailyDatas() {
        return dailyDatas;
    }

    public void setDailyDatas(List<T> dailyDatas) {
        this.dailyDatas = dailyDatas;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
