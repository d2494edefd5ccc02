/*
 * Callback taking an EventDataBean, a position and the tapped View, for playing voice.
 */
package com.valroza.doctorv3.widget;

import android.view.View;

import com.valroza.doctorv3.bean.EventDataBean;

public interface ClickEventVoiceListener {

    void playVoice(EventDataBean eventData, int position, View v);
}
