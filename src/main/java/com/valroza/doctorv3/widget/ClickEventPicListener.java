/*
 * Callback taking an EventDataBean and a position, for viewing a picture.
 */
package com.valroza.doctorv3.widget;

import com.valroza.doctorv3.bean.EventDataBean;

public interface ClickEventPicListener {

    void lookPicDetail(EventDataBean eventData, int position);
}
