/*
 * Settings screen presenter; all of its behaviour comes from BaseAccountPresenter.
 */
package com.valroza.doctorv3.presenter;

import com.valroza.doctorv3.view.SettingView;

public class SettingPresenter extends BaseAccountPresenter<SettingView> {
}
