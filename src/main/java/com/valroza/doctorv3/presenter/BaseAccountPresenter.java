/*
 * Adds nothing: a BasePresenter whose view must be a QuiteAccountView.
 */
package com.valroza.doctorv3.presenter;

import com.valroza.doctorv3.view.QuiteAccountView;
import com.valroza.utils.base.BasePresenter;

public class BaseAccountPresenter<T extends QuiteAccountView> extends BasePresenter<T> {

}
