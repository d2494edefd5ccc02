/*
 * Shows a centered dialog with a title and one text field. It reports cancel as 1 and save as 2 to
 * an optional listener, and neither button closes the dialog, so the caller decides when to
 * dismiss. A tap outside the dialog does not close it. The back key cancels it, and the cancel
 * handler hides the keyboard. Views are found in onCreate, so the setters and getInputContent need
 * the dialog created first.
 */
package com.valroza.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.utils.InputUtil;
import com.valroza.utils.R;

public class InputDiagnoseDialog extends Dialog {

    private TextView title;
    private TextView sureBtn;
    private TextView cancelBtn;
    private EditText inputView;
    private ImageView clearImg;

    /**
     * When this is null, both buttons do nothing.
     */
    private DialogClickListener clickListener;

    protected Activity activity;


    public interface DialogClickListener {

        /**
         * @param idx 1取消(退出) 2保存
         */
        public void onClick(int idx);
    }


    public InputDiagnoseDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_input_diagnose_dialog);
        initData();
    }

    protected void initData() {
        sureBtn = findViewById(R.id.btn_sure);
        cancelBtn = findViewById(R.id.btn_cancel);
        title = findViewById(R.id.dialog_title);
        inputView = findViewById(R.id.input_view);
        clearImg = findViewById(R.id.clear_img);

        // A stray tap outside the dialog cannot discard the text that was typed.
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
        // The keyboard is hidden before reporting 1, but only when a listener exists.
        cancelBtn.setOnClickListener(view -> {
            if (clickListener != null) {
                InputUtil.closeKeybord(inputView);
                clickListener.onClick(1);
            }
        });
        // Save does not hide the keyboard. The caller can call closeKeyBord before dismissing.
        sureBtn.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(2);
            }
        });
        // Runs on any cancel, such as the back key, so the keyboard does not stay open after the
        // dialog is gone.
        setOnCancelListener(dialog -> {
            InputUtil.closeKeybord(inputView);
        });
    }

    public void setDialogTitle(String content) {
        title.setText(content == null ? "" : content);
    }

    public void setInputHint(String content) {
        inputView.setHint(content == null ? "" : content);
    }

    /**
     * Null becomes "". The cursor moves to the end of the text, so "abc" leaves the selection at
     * 3.
     */
    public void setInputContent(String content) {
        inputView.setText(content == null ? "" : content);
        inputView.setSelection(inputView.getText().length());
    }

    /**
     * Returns the raw text without trimming, and an empty field gives "".
     */
    public String getInputContent() {
        return inputView.getText().toString();
    }


    public void setClickListener(DialogClickListener dialogClickListener) {
        this.clickListener = dialogClickListener;
    }

    public void closeKeyBord() {
        InputUtil.closeKeybord(inputView);
    }
}
