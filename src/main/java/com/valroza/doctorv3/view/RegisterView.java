/*
 * Combines BaseView with BaseVercodeView, adding navigation callbacks and getters for intent data
 * and the typed phone number.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface RegisterView extends BaseView, BaseVercodeView {

    void vercodeSuccess();

    void goMainPage();

    void goPerfectInfo();

    void needSetPsd();

    void forgetSuccess();

    String getIntentThirdData();

    String getInputPhone();
}
