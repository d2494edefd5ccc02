/*
 * Inflates a row holding a VoiceView between two InputChangeEditText fields, and forwards
 * backspace and text-change events from each field to the left or right listener the owner has
 * set. A tap on the voice view calls playVoice with the bound EventDataBean, this view's id and
 * the layout itself, so the receiver can call startPlay or stopPlay back on it. Play state lives
 * on the bean. setDataBean redraws the voice view from it, while startPlay and stopPlay update the
 * bean and the view together, so a rebound row shows the same state.
 */
package com.valroza.doctorv3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.EventDataBean;
import com.valroza.utils.ClickProxy;

public class WidgetEventVoiceLayout extends LinearLayout {
    private InputChangeEditText rightInput;
    private InputChangeEditText leftInput;
    private InputBackListener leftBackListener;
    private InputBackListener rightBackListener;
    private InputViewChangeListener leftChangeListener;
    private InputViewChangeListener rightChangeListener;
    /**
     * Holds the voice length and the play flag; setDataBean, startPlay and stopPlay all read or
     * write it, so it must be set before any of them runs.
     */
    private EventDataBean dataBean;
    private VoiceView voiceView;
    private ClickEventVoiceListener clickEventVoiceListener;
    /**
     * Shared by both inputs' focus listeners, so it reflects the latest focus change from either
     * field.
     */
    private boolean haveFocus = false;

    public WidgetEventVoiceLayout(Context context) {
        this(context, null);
    }

    public WidgetEventVoiceLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WidgetEventVoiceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_widget_event_voice, this, true);
        initData();
    }

    private void initData() {
        leftInput = findViewById(R.id.left_input);
        rightInput = findViewById(R.id.right_input);
        voiceView = findViewById(R.id.voice_view);
        // The listener is read when the tap happens, so it can be set after construction; the tap
        // is dropped while none is set.
        voiceView.setClickListener(new ClickProxy(view -> {
            if (clickEventVoiceListener != null)
                clickEventVoiceListener.playVoice(dataBean, getId(), this);
        }));

        leftInput.setBackspaceListener(() -> {
            if (leftBackListener != null)
                leftBackListener.onInputBack();
        });
        leftInput.setChangeListener((view, charSequence) -> {
            if (leftChangeListener != null)
                leftChangeListener.onInputChange(view, charSequence);
        });
        rightInput.setBackspaceListener(() -> {
            if (rightBackListener != null)
                rightBackListener.onInputBack();
        });
        rightInput.setChangeListener((view, charSequence) -> {
            if (rightChangeListener != null)
                rightChangeListener.onInputChange(view, charSequence);
        });
        leftInput.setOnFocusChangeListener((v, hasFocus) -> {
            haveFocus = hasFocus;
        });
        rightInput.setOnFocusChangeListener((v, hasFocus) -> {
            haveFocus = hasFocus;
        });
    }

    public InputBackListener getLeftBackListener() {
        return leftBackListener;
    }

    public void setLeftBackListener(InputBackListener leftBackListener) {
        this.leftBackListener = leftBackListener;
    }

    public InputBackListener getRightBackListener() {
        return rightBackListener;
    }

    public void setRightBackListener(InputBackListener rightBackListener) {
        this.rightBackListener = rightBackListener;
    }

    public InputViewChangeListener getLeftChangeListener() {
        return leftChangeListener;
    }

    public void setLeftChangeListener(InputViewChangeListener leftChangeListener) {
        this.leftChangeListener = leftChangeListener;
    }

    public InputViewChangeListener getRightChangeListener() {
        return rightChangeListener;
    }

    public void setRightChangeListener(InputViewChangeListener rightChangeListener) {
        this.rightChangeListener = rightChangeListener;
    }

    public ClickEventVoiceListener getClickEventVoiceListener() {
        return clickEventVoiceListener;
    }

    public void setClickEventVoiceListener(ClickEventVoiceListener clickEventVoiceListener) {
        this.clickEventVoiceListener = clickEventVoiceListener;
    }

    public EventDataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(EventDataBean dataBean) {
        this.dataBean = dataBean;
        // voice_time must be a decimal integer string, since Long.parseLong throws
        // NumberFormatException for null, empty or non-numeric text; for example, "12" gives 12.
        voiceView.setCurrentLength(Long.parseLong(dataBean.getVoice_time()));
        // Either playStart or playStop runs on every bind, so the view follows the bean's flag
        // rather than whatever it showed before.
        if (dataBean.isVoiceIsPlaying())
            voiceView.playStart();
        else
            voiceView.playStop();
    }

    public void requestRightFocus() {
        rightInput.requestFocus();
        rightInput.setFocusable(true);
    }

    public void clearAllFocus() {
        leftInput.clearFocus();
        rightInput.clearFocus();
    }

    public boolean isHaveFocus() {
        return haveFocus;
    }

    public void stopPlay() {
        // The bean's flag changes along with the view, so a later setDataBean with this bean
        // redraws it as stopped.
        dataBean.setVoiceIsPlaying(false);
        voiceView.playStop();
    }

    public void startPlay() {
        dataBean.setVoiceIsPlaying(true);
        voiceView.playStart();
    }

}
