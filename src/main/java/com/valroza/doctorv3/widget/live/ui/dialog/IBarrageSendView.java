/*
 * Receiver for a view that sends a single barrage message model.
 */
package com.valroza.doctorv3.widget.live.ui.dialog;

import com.valroza.doctorv3.widget.live.ui.barrage.TUIBarrageModel;

public interface IBarrageSendView {
    void sendBarrage(TUIBarrageModel barrageModel);
}
