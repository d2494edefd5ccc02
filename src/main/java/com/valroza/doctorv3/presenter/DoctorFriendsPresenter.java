/*
 * Presenter bound to DoctorFriendsView that adds nothing to BasePresenter.
 */
package com.valroza.doctorv3.presenter;

import com.valroza.doctorv3.view.DoctorFriendsView;
import com.valroza.utils.base.BasePresenter;

public class DoctorFriendsPresenter extends BasePresenter<DoctorFriendsView> {
}
