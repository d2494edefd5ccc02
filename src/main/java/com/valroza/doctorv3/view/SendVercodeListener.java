/*
 * Plain listener, not a BaseView, with separate success and failure callbacks for sending and
 * checking a verification code, plus an int text update.
 */
package com.valroza.doctorv3.view;

public interface SendVercodeListener {
    void showVercodeText(int m);
    void stopVercode();

    void sendVercodeFail(Exception e);

    void sendVercodeSuccess(Integer status);

    void checkVercodeFail(Exception e);

    void checkVercodeSuccess();
}
