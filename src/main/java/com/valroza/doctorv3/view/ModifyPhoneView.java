/*
 * Phone change screen: adds phone input and a success callback to the verification-code contract.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface ModifyPhoneView extends BaseView,BaseVercodeView {
    /**
     * 修改手机号成功
     */
    void modifyPhoneSuccess();

    /**
     * 输入手机号
     */
    String getInputPhone();
}
