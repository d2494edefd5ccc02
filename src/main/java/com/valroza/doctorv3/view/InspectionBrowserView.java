/*
 * Inspection image browser that exposes the case id, the current page's date and its ViewPager. It
 * handles menu and delete dialogs by position, deletion results, image taps and the no-picture
 * state.
 */
package com.valroza.doctorv3.view;

import androidx.viewpager.widget.ViewPager;

import com.valroza.utils.base.BaseView;

/**
 * description ：检查浏览
 */
public interface InspectionBrowserView extends BaseView{
    /**
     * 病例Id
     */
    String getPatientId();

    /**
     * 当前页面日期
     * @return
     */
    String getCurrentInspectionDate();

    /**
     * 显示菜单弹窗
     */
    void showMenuDialog(int pos);

    /**
     * 删除弹窗
     */
    void showDeleteDialog(int pos);

    /**
     *删除结果
     */
    void deletePicResult();

    /**
     * 点击图片查看大图
     */
    void clickImgs();

    /**
     *  隐藏保存按钮
     */
    void hideSaveBtn();

    /**
     * 无图情况
     */
    void picNoData();

    ViewPager getPagerView();

}
