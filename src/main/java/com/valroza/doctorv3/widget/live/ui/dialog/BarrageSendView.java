/*
 * The send button reads the typed text, builds a text barrage from it and passes it to
 * sendBarrage, then clears the field and closes. sendBarrage transmits nothing itself: it at once
 * reports success, code 0 with an empty message, to the listener. mEditText is only assigned in
 * onCreate, before the button can be pressed.
 */
package com.valroza.doctorv3.widget.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.widget.live.ui.barrage.ITUIBarrageListener;
import com.valroza.doctorv3.widget.live.ui.barrage.TUIBarrageModel;
import com.valroza.utils.ToastUtils;

/**
 * The barrage input of a live room (roomId names the room): the typed text goes to the listener,
 * which sends it over the room's connection.
 */
public class BarrageSendView extends Dialog implements IBarrageSendView {

    private ITUIBarrageListener mBarrageListener;
    private EditText mEditText;

    public BarrageSendView(Context context, String roomId) {
        super(context, R.style.TUIBarrageInputDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tuibarrage_dialog_send);
        mEditText = findViewById(R.id.et_input_message);
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            // Trimmed first, so text of spaces alone counts as empty, raises the toast and leaves
            // the dialog open.
            String message = mEditText.getText().toString().trim();
            if (TextUtils.isEmpty(message)) {
                ToastUtils.showTextToast(getContext(), "请输入内容");
                return;
            }
            // extInfo stays empty, so TUIBarrageDisplayView would read null sender details from
            // this model.
            TUIBarrageModel model = new TUIBarrageModel();
            model.message = message;
            model.type = 2;
            sendBarrage(model);
            // Cleared before dismiss so the next opening starts with an empty field.
            mEditText.setText("");
            dismiss();
        });
    }

    public void setBarrageListener(ITUIBarrageListener listener) {
        mBarrageListener = listener;
    }

    @Override
    public void sendBarrage(TUIBarrageModel barrageModel) {
        // With no listener set the barrage is dropped, though the dialog still closes.
        if (mBarrageListener != null) {
            mBarrageListener.onSuccess(0, "", barrageModel);
        }
    }
}
