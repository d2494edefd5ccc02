/*
 * Not a BaseView: it shows or hides the vercode text with an int time, and restyles it.
 */
package com.valroza.doctorv3.view;

public interface BaseVercodeView {

    void showVercodeText(boolean isShow, int time);

    void refreshVercodeStyle();

}
