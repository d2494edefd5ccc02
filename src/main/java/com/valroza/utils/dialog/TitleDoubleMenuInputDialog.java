/*
 * Shows a centered dialog with a title, a numeric decimal input, sure and cancel buttons, and an
 * icon that clears the input. Sure always closes the keyboard. If a listener is set, sure hands
 * over to it and leaves the dialog open, so the listener can read getInputContent and dismiss the
 * dialog; without a listener, sure just dismisses. The setters work on views bound in onCreate, so
 * call them after the dialog is shown.
 */
package com.valroza.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.utils.ClickProxy;
import com.valroza.utils.InputUtil;
import com.valroza.utils.R;
import com.valroza.utils.view.AlterEditText;

/**
 * desc   : 标题双按钮带输入内容对话框
 */
public class TitleDoubleMenuInputDialog extends Dialog {

    private TextView sureBtn;
    private TextView cancelBtn;
    private TextView dialogTitle;
    private AlterEditText inputContent;
    private ImageView clearInputImg;
    private View.OnClickListener clickAgreeListener;

    protected Activity activity;

    public TitleDoubleMenuInputDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_title_double_menu_input);
        initData();
    }

    protected void initData() {
        sureBtn = (TextView) findViewById(R.id.sure_btn);
        cancelBtn = (TextView) findViewById(R.id.cancel_btn);
        inputContent = (AlterEditText) findViewById(R.id.input_content);
        clearInputImg = (ImageView) findViewById(R.id.clear_input);
        dialogTitle = (TextView) findViewById(R.id.dialog_title);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // These limits are set each time the dialog is created. Call setInputLength and
        // setDialogInputStyle afterwards to change them.
        inputContent.setMaxInput(1000);
        inputContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        inputContent.setNumberFilter(1, 4);
        sureBtn.setOnClickListener(v -> {
            InputUtil.closeKeybord(inputContent);
            if (clickAgreeListener != null) {
                clickAgreeListener.onClick(v);
            } else {
                dismiss();
            }
        });
        cancelBtn.setOnClickListener((v) -> {
            cancel();

        });

        clearInputImg.setOnClickListener(new ClickProxy(v -> {
            inputContent.setText("");
        }));

    }

    public void setClickAgreeListener(View.OnClickListener clickAgreeListener) {
        this.clickAgreeListener = clickAgreeListener;
    }

    public void setDialogTitle(String title) {
        if (title == null) {
            title = "";
        }
        dialogTitle.setText(title);
    }

    /**
     * Style 1 allows only the digits 0 to 9. Style 2 removes the key listener, so the field can no
     * longer be typed into. Any other value leaves the current input behavior as it is.
     */
    public void setDialogInputStyle(int style) {
        switch (style) {
            case 1:
                inputContent.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                break;
            case 2:
                inputContent.setKeyListener(null);
                break;
        }
    }

    public void setInputLength(int length) {
        // setFilters replaces the whole filter array, so any filter set earlier on this field is
        // replaced by this single length filter.
        InputFilter[] filters = {new InputFilter.LengthFilter(length)};
        inputContent.setFilters(filters);
    }

    public void initInputData(String text) {
        inputContent.setText(text);
        // Moves the cursor to the end of the new text. A null text throws here.
        inputContent.setSelection(text.length());
    }

    public void setCancelText(String text) {
        // Returns quietly before onCreate. An empty value clears the label instead of keeping the
        // layout's default.
        if (cancelBtn == null) {
            return;
        }

        if (TextUtils.isEmpty(text)) {
            cancelBtn.setText("");
        } else {
            cancelBtn.setText(text);
        }
    }

    public void setSurelText(String text) {
        if (sureBtn == null) {
            return;
        }

        if (TextUtils.isEmpty(text)) {
            sureBtn.setText("");
        } else {
            sureBtn.setText(text);
        }
    }

    public String getInputContent() {
        return inputContent.getText().toString();
    }

}
