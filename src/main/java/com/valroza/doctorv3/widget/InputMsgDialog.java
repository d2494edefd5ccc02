/*
 * Centered dialog with one text field and confirm and cancel buttons that keeps the soft keyboard
 * up while shown. onCreate binds the views and then opens the keyboard; onStart opens it again and
 * onStop hides it. initInputData, initHintData, getInputContent and setInputNumber use
 * inputContent, which is assigned only in initData, so they need the dialog to have been created
 * first, for example by show(). Confirm hides the keyboard, then either calls the listener from
 * setClickAgreeListener or dismisses.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.utils.InputUtil;

public class InputMsgDialog extends Dialog {

    protected Activity activity;
    private TextView sureBtn,cancelBtn;
    private EditText inputContent;
    private View.OnClickListener clickAgreeListener;

    public InputMsgDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_input_msg);
        initData();
        openSoftKeyboard();
    }

    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        inputContent = findViewById(R.id.input_content);

        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);

        sureBtn.setOnClickListener(v -> {
            InputUtil.closeKeybord(inputContent);
            // With a listener set, the dialog is not dismissed here; the listener can read
            // getInputContent() before closing it.
            if (clickAgreeListener!=null) {
                clickAgreeListener.onClick(v);
            }else{
                dismiss();
            }
        });

        cancelBtn.setOnClickListener(v -> {
           // cancel() rather than dismiss(), so a registered OnCancelListener runs before the
           // dialog closes.
           cancel();
        });
    }

    /**
     * 点击确定按钮
     * @param clickAgreeListener
     */
    public void setClickAgreeListener(View.OnClickListener clickAgreeListener) {
        this.clickAgreeListener = clickAgreeListener;
    }

    public void initInputData(String content){
        inputContent.setText(content);
        // Moves the cursor after the last character; skipped for null or empty content, where
        // there is nothing to move past.
        if(!TextUtils.isEmpty(content))
            inputContent.setSelection(content.length());
    }

    public void initHintData(String hint){
        inputContent.setHint(hint);
    }

    public void setCancelText(String text) {
        // Before onCreate the button is still null and the call is ignored, so the label must be
        // set after the dialog is created.
        if (cancelBtn == null) {
            return;
        }
        // Both null and "" end up as an empty label.
        if (TextUtils.isEmpty(text)) {
            cancelBtn.setText("");
        } else {
            cancelBtn.setText(text);
        }

    }

    /**
     * 设置确定按钮文字
     */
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

    public String getInputContent(){
        return inputContent.getText().toString();
    }

    public void setInputNumber(boolean isNumber){
        if(isNumber){
            // Numeric keyboard that also allows a decimal point, so input such as "12.5" can be
            // typed.
            inputContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }else{
            inputContent.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        openSoftKeyboard();
    }

    @Override
    public void onStop() {
        super.onStop();
        closeSoftKeyboard();
    }

    private void openSoftKeyboard() {
        // Focus is requested before showSoftInput, since the input method is shown for the focused
        // view; ALWAYS_VISIBLE on the window also asks the system to show it when the window gains
        // focus.
        inputContent.requestFocus();
        inputContent.setFocusableInTouchMode(true);
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(inputContent, InputMethodManager.SHOW_IMPLICIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void closeSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the field's window token; running from onStop keeps it from
        // staying open once the dialog is no longer shown.
        inputMethodManager.hideSoftInputFromWindow(inputContent.getWindowToken(), 0);
    }

}
