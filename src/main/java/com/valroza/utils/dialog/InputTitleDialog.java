/*
 * Shows a centered dialog with a title and one text field. Each button dismisses the dialog first
 * and then reports 1 for cancel or 2 for save to the listener. Both buttons do nothing when no
 * listener is set, although a tap outside still closes the dialog.
 */
package com.valroza.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.valroza.utils.R;

public class InputTitleDialog extends Dialog {

    private TextView title;
    private TextView sureBtn;
    private TextView cancelBtn;
    private EditText inputView;

    /**
     * When this is null, the buttons neither dismiss the dialog nor report anything.
     */
    private DialogClickListener clickListener;

    protected Activity activity;

    public interface DialogClickListener {

        /**
         * @param idx 1取消(退出) 2保存
         */
        public void onClick(int idx);
    }


    public InputTitleDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_input_title_dialog);
        initData();
    }

    protected void initData() {
        sureBtn = findViewById(R.id.btn_sure);
        cancelBtn = findViewById(R.id.btn_cancel);
        title = findViewById(R.id.dialog_title);
        inputView = findViewById(R.id.input_view);

        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        cancelBtn.setOnClickListener(view -> {
            if (clickListener != null) {
                // The dialog is dismissed before the callback runs, so the listener can read
                // getInputContent or open another dialog.
                dismiss();
                clickListener.onClick(1);
            }
        });
        // Save follows the same order, dismissing first and then reporting 2.
        sureBtn.setOnClickListener(view -> {
            if (clickListener != null) {
                dismiss();
                clickListener.onClick(2);
            }

        });
    }

    public void setDialogTitle(String content) {
        title.setText(content == null ? "" : content);
    }

    public void setInputHint(String content) {
        inputView.setHint(content == null ? "" : content);
    }

    /**
     * Returns the raw, untrimmed text. Call it after onCreate has found the views.
     */
    public String getInputContent() {
        return inputView.getText().toString();
    }


    public void setClickListener(DialogClickListener dialogClickListener) {
        this.clickListener = dialogClickListener;
    }

}
