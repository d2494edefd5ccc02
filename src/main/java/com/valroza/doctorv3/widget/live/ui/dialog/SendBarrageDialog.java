/*
 * Collects text for a barrage (弹幕) in a dialog built from a custom style and layout. Pressing send
 * trims the input, passes it to the listener set by `setOnBarrageSendListener`, and then
 * dismisses. Dismissal hides the soft keyboard using the input field's window token. The window is
 * placed at the top, full width, and resizes for the keyboard; `onStart` reapplies full width and
 * content height.
 */
package com.valroza.doctorv3.widget.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.valroza.doctorv3.R;

public class SendBarrageDialog extends DialogFragment {

    private EditText editTextBarrage;
    private Button buttonSend;

    private OnBarrageSendListener onBarrageSendListener;

    public interface OnBarrageSendListener {
        void onBarrageSend(String barrage);
    }

    public void setOnBarrageSendListener(OnBarrageSendListener listener) {
        this.onBarrageSendListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.SendBarrageDialogStyle);

        dialog.setTitle("发送弹幕");
        dialog.setContentView(R.layout.tuibarrage_dialog_send);

        editTextBarrage = (EditText) dialog.findViewById(R.id.et_input_message);
        buttonSend = (Button) dialog.findViewById(R.id.btn_send);
        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed but not checked, so blank input such as "   " is delivered
                // as an empty string.
                String barrage = editTextBarrage.getText().toString().trim();
                if (onBarrageSendListener != null) {
                    onBarrageSendListener.onBarrageSend(barrage);
                }
                // Dismisses whether or not a listener is set.
                dismiss();
            }
        });

        setCancelable(true);

        // 把输入框挪到最一开始的地方显示
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            // ADJUST_RESIZE makes the window resize rather than pan when the keyboard opens.
            // `copyFrom` keeps the style's other attributes, and only size and gravity are
            // overridden.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.TOP;
            window.setAttributes(layoutParams);
        }
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // This relies on `editTextBarrage` having been assigned in `onCreateDialog`, which runs
        // before any dismissal.
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editTextBarrage.getWindowToken(),0);
    }

    //调整弹出框大小
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Each start sets the window to full width and content height again, after the dialog
            // window exists.
            dialog.getWindow().setLayout(width, height);
        }
    }
}
