/*
 * Centered dialog that collects one inspection entry: name, item, a numeric result, upper and
 * lower bounds, and a dose. onCreate inflates the layout and initData looks up the views, so
 * before the dialog is shown the getters return "" and the button text setters do nothing, because
 * the view fields are still null. Each button first closes the soft keyboard for all six fields
 * and then hands control to its listener. A listener takes over dismissal; without one the button
 * just dismisses. The caller reads the entered values back through the getters.
 */
package com.valroza.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.valroza.utils.InputUtil;
import com.valroza.utils.R;
import com.valroza.utils.view.AlterEditText;

public class AddInspectionDialog extends Dialog
{
    protected Activity activity;
    private TextView cancelBtn;
    private TextView sureBtn;

    private View.OnClickListener clickAgreeListener;
    private View.OnClickListener clickDisagreeListener;
    private EditText name;
    private EditText item;

    private AlterEditText value;
    private AlterEditText max;
    private AlterEditText min;

    private EditText dose;


    public AddInspectionDialog(Activity context)
    {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_inspection);
        // Must follow setContentView, because every findViewById in initData searches the inflated
        // layout.
        initData();
    }

    protected void initData() {
        sureBtn= findViewById(R.id.sure_btn);
        cancelBtn= findViewById(R.id.cancel_btn);
        name = findViewById(R.id.inspection_name);
        item = findViewById(R.id.inspection_item);
        value = findViewById(R.id.inspection_result);
        max = findViewById(R.id.inspection_max);
        min = findViewById(R.id.inspection_min);
        dose = findViewById(R.id.inspection_dose);

        // An outside tap dismisses the dialog without calling either listener.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        // Result, max and min each get the same decimal input type and the same AlterEditText
        // number filter, so all three accept the same format.
        value.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        value.setNumberFilter(3, 7);

        max.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        max.setNumberFilter(3, 7);

        min.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        min.setNumberFilter(3, 7);

        // Name and item go through the same InputUtil restriction with a limit of 15; dose gets no
        // restriction.
        InputUtil.editNoSpaceAndEnterMaxLength(name, 15);
        InputUtil.editNoSpaceAndEnterMaxLength(item, 15);
        sureBtn.setOnClickListener(v -> {
            InputUtil.closeKeybord(name);
            InputUtil.closeKeybord(item);
            InputUtil.closeKeybord(value);
            InputUtil.closeKeybord(max);
            InputUtil.closeKeybord(min);
            InputUtil.closeKeybord(dose);
            // A registered listener replaces the default dismiss, so it must call dismiss itself
            // once it has read the fields; if it does not, the dialog stays open, e.g. to keep
            // invalid input on screen.
            if (clickAgreeListener != null) {
                clickAgreeListener.onClick(v);
            } else {
                dismiss();
            }
        });
        cancelBtn.setOnClickListener(v -> {
            InputUtil.closeKeybord(name);
            InputUtil.closeKeybord(item);
            InputUtil.closeKeybord(value);
            InputUtil.closeKeybord(max);
            InputUtil.closeKeybord(min);
            InputUtil.closeKeybord(dose);
            if (clickDisagreeListener != null) {
                clickDisagreeListener.onClick(v);
            } else {
                dismiss();
            }
        });
    }

    public void setClickAgreeListener(View.OnClickListener clickAgreeListener)
    {
        this.clickAgreeListener = clickAgreeListener;
    }

    public void setClickDisagreeListener(View.OnClickListener clickDisagreeListener)
    {
        this.clickDisagreeListener = clickDisagreeListener;
    }

    /**
     * Returns without effect before onCreate, since cancelBtn is still null then; null or empty
     * text clears the label.
     */
    public void setCancelText(String content){
        if (cancelBtn == null){
            return;
        }
        if (TextUtils.isEmpty(content)){
            cancelBtn.setText("");
        }else {
            cancelBtn.setText(content);
        }
    }

    public void setSurelText(String content){
        if (sureBtn == null){
            return;
        }
        if (TextUtils.isEmpty(content)){
            sureBtn.setText("");
        }else {
            sureBtn.setText(content);
        }
    }

    /**
     * Returns "" before the views exist; afterwards it returns the raw field text, untrimmed and
     * possibly empty.
     */
    public String getInspectionName(){
        if (name == null){
            return "";
        }else {
            return name.getText().toString();
        }
    }

    public String getInspectionItem(){
        if (item == null){
            return "";
        }else {
            return item.getText().toString();
        }
    }

    public String getInspectionValue(){
        if (value == null){
            return "";
        }else {
            return value.getText().toString();
        }
    }

    public String getInspectionMax(){
        if (max == null){
            return "";
        }else {
            return max.getText().toString();
        }
    }
    public String getInspectionMin(){
        if (min == null){
            return "";
        }else {
            return min.getText().toString();
        }
    }

    public String getInspectionDose(){
        if (dose == null){
            return "";
        }else {
            return dose.getText().toString();
        }
    }

    /**
     * A non-empty name also removes focusability and hides the cursor, so the user cannot edit it.
     * Null or empty only clears the text and does not undo an earlier lock. Requires onCreate to
     * have run, because name is used without a null check.
     */
    public void setInspectionName(String nameStr){
        if (TextUtils.isEmpty(nameStr)) {
            name.setText("");
        } else {
            name.setText(nameStr);

            name.setFocusable(false);
            name.setFocusableInTouchMode(false);
            name.setCursorVisible(false);
        }
    }
}
