// Stand-in for Kongzue DialogV3 (not served by the registry): an AlertDialog with a text field and OK / cancel buttons.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.InputInfo;

public class InputDialog {

    private final AppCompatActivity context;
    private CharSequence title;
    private CharSequence message;
    private String okButtonText = "确定";
    private String cancelButtonText;
    private String hintText;
    private InputInfo inputInfo;
    private boolean cancelable = true;
    private OnInputDialogButtonClickListener onOkButtonClickListener;
    private AlertDialog alertDialog;
    private EditText txtInput;

    private InputDialog(AppCompatActivity context) {
        this.context = context;
    }

    public static InputDialog build(AppCompatActivity context) {
        return new InputDialog(context);
    }

    public InputDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public InputDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public InputDialog setOkButton(String okButtonText, OnInputDialogButtonClickListener listener) {
        this.okButtonText = okButtonText;
        this.onOkButtonClickListener = listener;
        return this;
    }

    public InputDialog setCancelButton(String cancelButtonText) {
        this.cancelButtonText = cancelButtonText;
        return this;
    }

    public InputDialog setHintText(String hintText) {
        this.hintText = hintText;
        return this;
    }

    /** Only the Kongzue look exists here: the plain dialog built in show(). */
    public InputDialog setStyle(DialogSettings.STYLE style) {
        return this;
    }

    public InputDialog setInputInfo(InputInfo inputInfo) {
        this.inputInfo = inputInfo;
        return this;
    }

    public InputDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public InputDialog show() {
        txtInput = new EditText(context);
        txtInput.setHint(hintText);
        txtInput.setSingleLine(true);
        if (inputInfo != null) {
            txtInput.setInputType(InputType.TYPE_CLASS_TEXT | inputInfo.getInputType());
            if (inputInfo.getMAX_LENGTH() > 0) {
                txtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputInfo.getMAX_LENGTH())});
            }
        }
        FrameLayout container = new FrameLayout(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        container.setPadding(padding, padding / 2, padding, 0);
        container.addView(txtInput);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, DialogSettings.systemDialogStyle)
                .setTitle(title)
                .setView(container)
                .setCancelable(cancelable)
                .setPositiveButton(okButtonText, null);
        if (message != null) {
            builder.setMessage(message);
        }
        if (cancelButtonText != null) {
            builder.setNegativeButton(cancelButtonText, (DialogInterface dialog, int which) -> dialog.dismiss());
        }
        alertDialog = builder.create();
        alertDialog.show();
        Button okButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.setOnClickListener(v -> {
            boolean keepOpen = onOkButtonClickListener != null
                    && onOkButtonClickListener.onClick(this, v, txtInput.getText().toString());
            if (!keepOpen) {
                alertDialog.dismiss();
            }
        });
        return this;
    }
}
