/*
 * Declares one callback fired when quitting the account succeeds, and SettingView inherits it.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface QuiteAccountView extends BaseView {
    void quiteSuccess();
}
