/*
 * Shows a centered dialog with a text field, a clear icon and cancel and confirm buttons, and
 * reports each button press to one DialogClickListener as an int code. onCreate inflates the
 * layout and initData binds the views and listeners, so the setters that touch inputView or title
 * work only once the dialog has been created, usually by show(). The clear icon appears only while
 * the text has a non-space character. The keyboard is closed before either button is reported and
 * also on cancel. Callers read the text back with getInputContent, typically inside the listener.
 */
package com.valroza.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.utils.ClickProxy;
import com.valroza.utils.InputUtil;
import com.valroza.utils.R;
import com.valroza.utils.view.InputMaxNumberEditText;

public class InputWidgetDialog extends Dialog {

    protected Activity activity;

    private InputMaxNumberEditText inputView;
    private TextView sureBtn, cancelBtn, title;
    private ImageView clearImg;

    public InputWidgetDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_input_widget_dialog);
        initData();
    }

    protected void initData() {
        sureBtn = findViewById(R.id.btn_sure);
        cancelBtn = findViewById(R.id.btn_cancel);
        title = findViewById(R.id.dialog_title);
        inputView = findViewById(R.id.input_view);
        clearImg = findViewById(R.id.clear_img);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // This later false call overrides the true set above, so a touch outside never cancels;
        // back press still does.
        setCanceledOnTouchOutside(false);
        cancelBtn.setOnClickListener(v -> {
            // With no listener set, neither button does anything, not even dismiss; closing the
            // dialog is left to the listener.
            if (null != clickListener) {
                closeKeyBord();
                clickListener.onClick(1);
            }
        });

        sureBtn.setOnClickListener(v -> {
            if (null != clickListener) {
                closeKeyBord();
                clickListener.onClick(2);
            }
        });

        clearImg.setOnClickListener(new ClickProxy(v -> {
            inputView.setText("");
        }));

        // A back-press cancel skips both button handlers, so the keyboard is closed here as well.
        setOnCancelListener(dialog -> InputUtil.closeKeybord(inputView));

        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only plain spaces are stripped before the check, so "   " hides the icon while "
                // a" shows it.
                if (inputView.getText().toString().replace(" ", "").length() == 0) {
                    clearImg.setVisibility(View.GONE);
                } else {
                    clearImg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    public void setDialogTitle(String currentTitle) {
        title.setText(null == currentTitle ? "" : currentTitle);
    }

    public void setInputHint(String currentTitleHint) {
        inputView.setHint(null == currentTitleHint ? "" : currentTitleHint);
    }

    public void setDefaultInput(String defBrImgUrl){
        inputView.setText(null == defBrImgUrl ? "" : defBrImgUrl);
        // Puts the cursor after the last character, e.g. "abc" leaves it at index 3; null gives an
        // empty field with the cursor at 0.
        inputView.setSelection(inputView.getText().length());
    }

    public String getInputContent() {
        return inputView.getText().toString();
    }

    public interface DialogClickListener {
        //1取消Btn; 2确定Btn
        void onClick(int type);
    }

    private DialogClickListener clickListener;

    public void setClickListener(DialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 设置EditView样式
     */
    public void setInputMaxNumberStyle(int maxNumber) {
        // Switches the keyboard to digits with a decimal point and hands the limit to the view's
        // own setMaxNumber.
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        inputView.setMaxNumber(maxNumber);
    }

    public void setInputLength(int length){
        // setFilters replaces every filter already on the field, so this leaves only a length cap;
        // with 5, a sixth character is rejected.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void closeKeyBord(){
        InputUtil.closeKeybord(inputView);
    }
}
