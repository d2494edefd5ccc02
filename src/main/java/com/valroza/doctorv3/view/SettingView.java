/*
 * Adds nothing to QuiteAccountView, so it carries only quiteSuccess plus the BaseView members.
 */
package com.valroza.doctorv3.view;

public interface SettingView extends QuiteAccountView {

}
