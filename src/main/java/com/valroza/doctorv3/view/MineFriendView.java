/*
 * Friends screen that hands its ContactBar widget to the caller.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.widget.ContactBar;
import com.valroza.utils.base.BaseView;

public interface MineFriendView extends BaseView{
    ContactBar getContactBar();
}
