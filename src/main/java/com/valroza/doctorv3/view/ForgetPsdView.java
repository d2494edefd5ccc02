/*
 * Password reset screen: adds phone and password input and a success callback to the
 * verification-code contract.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface ForgetPsdView extends BaseView,BaseVercodeView {
    /**
     * 获取输入手机号
     *
     * @return
     */
    String getPhone();

    /**
     * 获取密码
     *
     * @return
     */
    String getPsd();

    /**
     * 设置密码成功，去掉登录
     */
    void setPsdSuccess();
}
