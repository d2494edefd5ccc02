package com.valroza.doctorv3.widget.audio;

import android.net.Uri;

/**
 * Callbacks of AudioRecordManager: the tip views its host shows while a voice is recorded, and the
 * result.
 */
public interface IAudioRecordListener {

    /** Recording begins: build and show the tip. */
    void initTipView();

    /** The last seconds before the length limit; counter is the seconds left. */
    void setTimeoutTipView(int counter);

    /** Normal recording state (also after a cancel gesture is taken back). */
    void setRecordingTipView();

    /** The recording was too short to keep. */
    void setAudioShortTipView();

    /** Releasing now would cancel the recording. */
    void setCancelTipView();

    /** Recording is over: remove the tip. */
    void destroyTipView();

    /**
     * Recording has begun; initTipView is a separate callback for showing the tip.
     */
    void onStartRecord();

    /** A kept recording: its file and its length in seconds. */
    void onFinish(Uri audioPath, int duration);

    /** Input level while recording, in dB. */
    void onAudioDBChanged(int db);
}
