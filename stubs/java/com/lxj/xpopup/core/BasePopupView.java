// Stand-in for XPopup (not served by the registry): a popup shown over the activity in a dimmed dialog window.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.SimpleCallback;

public abstract class BasePopupView extends FrameLayout {

    private SimpleCallback popupCallback;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    public void setPopupCallback(SimpleCallback popupCallback) {
        this.popupCallback = popupCallback;
    }

    /** Builds the popup's views; runs on the first show. */
    protected abstract void onCreate();

    public BasePopupView show() {
        if (dialog == null) {
            onCreate();
            // Only onCreated reaches the callback in this stub; XPopup also calls it around show
            // and dismiss.
            if (popupCallback != null) {
                popupCallback.onCreated(this);
            }
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
