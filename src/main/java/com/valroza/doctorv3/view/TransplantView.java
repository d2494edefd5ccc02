/*
 * Declares filter getters, several of which return String arrays, plus access to the hosting
 * Activity and a callback for the total patient count.
 */
package com.valroza.doctorv3.view;

import android.app.Activity;

import com.valroza.utils.base.BaseView;

public interface TransplantView extends BaseView {
    String getSexData();
    String[] getAgeDataData();
    String getNameData();

    String[] getOptionAgeData();
    String[] getTimeData();

    Activity getActivity();

    void showPatientNum(int total);
}
