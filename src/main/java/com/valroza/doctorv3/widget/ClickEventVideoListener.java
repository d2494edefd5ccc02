/*
 * Callback taking an EventDataBean and an upload status, for viewing a video.
 */
package com.valroza.doctorv3.widget;

import com.valroza.doctorv3.bean.EventDataBean;

public interface ClickEventVideoListener {

   void lookVideoDetail(EventDataBean tBodyEvent, int upLoadStatus);
}
