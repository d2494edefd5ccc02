/*
 * Three outcome callbacks: a set-psd success, then navigation to perfect-info or to main.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface BindPsdView extends BaseView {

    void setPsdSuccess();

    void goPerfectInfo();

    void goMain();

}
