/*
 * A bottom-anchored input dialog with one text field and a send button that passes the text to a
 * SendBackListener. Each send opens a progress dialog, and the host closes it with
 * hideProgressdialog when its work is done. A Handler opens the soft keyboard 200 ms after the
 * dialog shows and hides it 200 ms after dismiss. setDefaultContent sends its text through a
 * second Handler after the same delay, so it lands once the field exists. A watcher set with
 * setContentTextWatcher receives only afterTextChanged.
 */
package com.allaria.share.common;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.allaria.share.R;

//对话框

public class KeyMapDailog extends DialogFragment {
    /**
     * Called on the main thread for each send that passes the debounce and the empty check.
     */
    public SendBackListener sendBackListener;

    private String texthint;//输入框的提示
    private Dialog dialog;
    private EditText inputDlg;
    private ProgressDialog progressDialog;
    private TextWatcher contentTextWatcher;

    /**
     * No-arg constructor leaves texthint and sendBackListener null; a dialog the system recreates
     * through it closes in onCreate, as it has no listener to send to.
     */
    public KeyMapDailog() {
    }

    public KeyMapDailog(String texthint, SendBackListener sendBackListener) {
        this.texthint = texthint;
        this.sendBackListener = sendBackListener;
    }

    /**
     * Time of the last send click that passed the debounce, in epoch milliseconds. The 500 ms
     * debounce compares against it.
     */
    private long lastclick = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sendBackListener == null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Built by hand instead of by the base class, so this method owns the content view and the
        // window settings below.
        dialog = new Dialog(getActivity(), R.style.BottomDialog);

        View contentView = View.inflate(getActivity(), R.layout.share_comment_dialog_layout, null);

        dialog.setContentView(contentView);

        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();

        // The window sits at the bottom, spans the full width and dims what is behind it only
        // lightly, at 0.1.
        params.gravity = Gravity.BOTTOM;

        params.alpha = 1f;

        params.dimAmount = 0.1f;

        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(params);


        inputDlg = (EditText) contentView.findViewById(R.id.dialog_comment_content);
        inputDlg.setHint(texthint);
        // contentTextWatcher is read at each change, so a watcher set after the dialog is built
        // still receives the changes.
        inputDlg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (contentTextWatcher != null) {
                    contentTextWatcher.afterTextChanged(s);
                }
            }
        });

        TextView send = (TextView) contentView.findViewById(R.id.dialog_comment_send);

        // This local Handler times the keyboard. The handler field further down sets the default
        // content.
        Handler handler = new Handler();

        send.setOnClickListener(view -> {
            // A click within 500 ms of the last one that passed is ignored. lastclick is updated
            // before the empty check, so clicks on an empty field also restart the wait: with
            // clicks at 0, 300 and 600 ms, the one at 300 is dropped.
            if (System.currentTimeMillis() - lastclick < 500L) {
                return;
            }
            lastclick = System.currentTimeMillis();
            // Only a zero-length field counts as empty, so text made only of spaces is still sent.
            if (TextUtils.isEmpty(inputDlg.getText().toString())) {
                Toast.makeText(getActivity(), "输入内容为空", Toast.LENGTH_SHORT).show();

                return;
            }
            // Each send creates a new progress dialog and replaces the field, so
            // hideProgressdialog cancels only the most recent one.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            sendBackListener.sendBack(inputDlg.getText().toString());
        });
        inputDlg.setFocusable(true);
        inputDlg.setFocusableInTouchMode(true);
        inputDlg.requestFocus();
        // Hiding the keyboard is delayed 200 ms after dismiss, and the same delay is used for
        // showing it.
        dialog.setOnDismissListener(dialogInterface -> handler.postDelayed(() -> hideSoftkeyboard(), 200));


        // The toggle runs 200 ms after the dialog shows, once the requested focus is in place, so
        // the keyboard opens for the input field.
        dialog.setOnShowListener(dialogInterface -> handler.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) inputDlg.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }, 200));
        return dialog;
    }

    //隐藏进度
    public void hideProgressdialog() {
        // Requires at least one send first: before that progressDialog is null and this throws.
        progressDialog.cancel();
    }

    //隐藏软键盘
    public void hideSoftkeyboard() {

        // The catch covers a detached activity or no focused view; in both cases nothing is
        // hidden.
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException n) {

        }
    }

    public void setDefaultContent(String defaultContent) {
        // The text goes to the handler field with a 200 ms delay. If onCreateDialog has not run by
        // then, inputDlg is null and the text is dropped.
        Message msg = Message.obtain();
        msg.obj = defaultContent;
        handler.sendMessageDelayed(msg, 200);

    }

    public void setContentTextWatcher(TextWatcher watcher) {
        this.contentTextWatcher = watcher;
    }

    /**
     * Puts the text in the field and moves the cursor to its end. Returning false lets the Handler
     * handle the message as well.
     */
    Handler handler = new Handler(message -> {
        if (inputDlg != null) {
            inputDlg.setText((String) message.obj);
            inputDlg.setSelection(inputDlg.getText().toString().length());
        }
        return false;
    });

    public interface SendBackListener {
        void sendBack(String inputText);
    }
}
