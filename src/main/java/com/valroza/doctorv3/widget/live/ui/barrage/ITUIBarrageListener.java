package com.valroza.doctorv3.widget.live.ui.barrage;

/**
 * Result of sending a barrage.
 */
public interface ITUIBarrageListener {
    /**
     * BarrageSendView calls this with code 0 and an empty msg.
     */
    void onSuccess(int code, String msg, TUIBarrageModel model);

    void onFailed(int code, String msg);
}
