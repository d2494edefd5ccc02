/*
 * Shows a centered dialog with two decimal-number fields for a minimum and a maximum value. Both
 * buttons first hide the keyboard for both fields, then call their listener if one is set, and
 * otherwise dismiss the dialog. The getters remove spaces, and the setters place the cursor at the
 * end of the text. Nothing here compares the two values, so the caller reads them, usually in the
 * agree listener.
 */
package com.valroza.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.valroza.utils.InputUtil;
import com.valroza.utils.R;
import com.valroza.utils.view.AlterEditText;

public class InputMaxMinDialog extends Dialog {


    /**
     * Kept for subclasses. Nothing in this class reads it.
     */
    protected Activity activity;


    private TextView sureBtn;
    private TextView cancelBtn;
    private AlterEditText inputMin;
    private AlterEditText inputMax;


    public InputMaxMinDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_input_max_min);
        initData();
    }

    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        inputMin = findViewById(R.id.input_min);
        inputMax = findViewById(R.id.input_max);

        setCanceledOnTouchOutside(true);
        // The keyboard is numeric and allows a decimal point. No signed flag is set, so a minus
        // sign is not part of this input type.
        inputMax.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The filter comes from AlterEditText, and both fields get the same arguments.
        inputMax.setNumberFilter(3, 7);
        inputMin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        inputMin.setNumberFilter(3, 7);
        getWindow().setGravity(Gravity.CENTER);
        sureBtn.setOnClickListener(view -> {
            // Both fields are closed, because either one may hold focus.
            InputUtil.closeKeybord(inputMin);
            InputUtil.closeKeybord(inputMax);
            if (clickAgreeListener != null) {
                clickAgreeListener.onClick(view);
            } else {
                this.dismiss();
            }
        });
        cancelBtn.setOnClickListener(view -> {
            InputUtil.closeKeybord(inputMin);
            InputUtil.closeKeybord(inputMax);
            if (clickDisagreeListener != null) {
                clickDisagreeListener.onClick(view);
            } else {
                this.dismiss();
            }
        });

    }


    /**
     * Both are optional. With a listener set, the dialog stays open until the listener dismisses
     * it.
     */
    private View.OnClickListener clickAgreeListener;
    private View.OnClickListener clickDisagreeListener;


    public void setClickAgreeListener(View.OnClickListener clickAgreeListener) {
        this.clickAgreeListener = clickAgreeListener;
    }

    public void setClickDisagreeListener(View.OnClickListener clickDisagreeListener) {
        this.clickDisagreeListener = clickDisagreeListener;
    }

    /**
     * Returns "" before onCreate. Otherwise all spaces are removed, so " 1 2.5" gives "12.5".
     */
    public String getMinStr() {
        if (inputMin == null) return "";
        return inputMin.getText().toString().replace(" ", "");
    }

    /**
     * A null value, or a call made before onCreate, leaves the field unchanged. Otherwise the
     * cursor moves after the last character.
     */
    public void setMinStr(String minContent) {
        if (inputMin == null || minContent == null) return;
        inputMin.setText(minContent);
        inputMin.setSelection(minContent.length());
    }

    public String getMaxStr() {
        if (inputMax == null) return "";
        return inputMax.getText().toString().replace(" ", "");
    }

    /**
     * Follows the same rules as setMinStr, applied to the maximum field.
     */
    public void setMaxStr(String maxContent) {
        if (inputMax == null || maxContent == null) return;
        inputMax.setText(maxContent);
        inputMax.setSelection(maxContent.length());
    }


    /**
     * Null or empty clears the cancel label, and the call does nothing before onCreate.
     */
    public void setCancelText(String contentStr) {
        if (cancelBtn == null) return;
        if (TextUtils.isEmpty(contentStr)) {
            cancelBtn.setText("");
        } else {
            cancelBtn.setText(contentStr);
        }
    }

    /**
     * Null or empty clears the confirm label, and the call does nothing before onCreate.
     */
    public void setSurelText(String contentStr) {
        if (sureBtn == null) return;
        if (TextUtils.isEmpty(contentStr)) {
            sureBtn.setText("");
        } else {
            sureBtn.setText(contentStr);
        }
    }
}
