/*
 * Declares one callback that opens an EventListNewBean for editing, given its list position.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.EventListNewBean;
import com.valroza.utils.base.BaseView;

public interface SearchEventView extends BaseView {
    void editEventDetail(EventListNewBean data, int position);
}
