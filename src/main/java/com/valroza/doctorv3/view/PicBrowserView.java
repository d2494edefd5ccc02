/*
 * Declares a picture browser contract that exposes its intent inputs and its androidx ViewPager.
 * Callers can work with the pager directly while driving the delete, menu, save-button and
 * empty-state callbacks.
 */
package com.valroza.doctorv3.view;

import androidx.viewpager.widget.ViewPager;

import com.valroza.utils.base.BaseView;

public interface PicBrowserView extends BaseView {
    int getIntentType();

    String getIntentData();

    void clickImgs();

    void showMenuDialog(int status);

    ViewPager getPagerView();

    void showDeleteDialog(int position);

    void deletePicResult();

    void hideSaveBtn();

    void picNoData();
}
