/*
 * Shows a centered dialog with a title, a date line and one text field for entering a follow-up
 * instruction. It reports cancel as 1 and save as 2 to an optional listener. Neither button
 * dismisses the dialog, so the caller closes it. A tap outside does not close it, and cancelling
 * by the back key hides the keyboard. Views are found in onCreate, so the setters need the dialog
 * created first.
 */
package com.valroza.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.valroza.utils.InputUtil;
import com.valroza.utils.R;

/**
 * 输入复查医嘱
 */
public class InputReviewHintDialog extends Dialog {

    private TextView title;
    private TextView sureBtn;
    private TextView cancelBtn;
    private EditText inputView;

    private TextView tvDate;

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


    public InputReviewHintDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_input_review_hint_dialog);
        initData();
    }

    protected void initData() {
        sureBtn = findViewById(R.id.btn_sure);
        cancelBtn = findViewById(R.id.btn_cancel);
        title = findViewById(R.id.dialog_title);
        inputView = findViewById(R.id.input_view);
        tvDate = findViewById(R.id.tv_date);

        // A tap outside the dialog does not close it, so the text typed so far is kept.
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
        // The keyboard is hidden before reporting 1, and only when a listener is set.
        cancelBtn.setOnClickListener(view -> {
            if (clickListener != null) {
                InputUtil.closeKeybord(inputView);
                clickListener.onClick(1);
            }
        });
        // Reports 2 and leaves both the keyboard and the dialog as they are, for the caller to
        // handle.
        sureBtn.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(2);
            }

        });

        // Runs on any cancel, such as the back key, and hides the keyboard.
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
     * Null becomes "", and the cursor moves to the end of the text.
     */
    public void setInputContent(String content) {
        inputView.setText(content == null ? "" : content);
        inputView.setSelection(inputView.getText().length());
    }

    /**
     * The date is appended to a fixed label. A null date is shown as the text "null" by Java
     * string concatenation.
     */
    public void setDate(String date) {
        tvDate.setText("复查时间："+ date);
    }

    /**
     * Returns the raw, untrimmed text.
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
