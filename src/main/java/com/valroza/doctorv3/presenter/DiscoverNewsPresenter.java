/*
 * Web-view presenter used unchanged with a plain BaseView.
 */
package com.valroza.doctorv3.presenter;

import com.valroza.utils.base.BaseView;

public class DiscoverNewsPresenter extends WebViewBasePresent<BaseView> {
}
