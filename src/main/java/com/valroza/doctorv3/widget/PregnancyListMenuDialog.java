/*
 * Shows a small borderless menu pinned to the top-right corner of the window, with three tappable
 * text items. A caller registers a ClickListener and then shows the dialog. onCreate binds the
 * views, and each tap reports a fixed index (0 and 1 for the two list items, 2 for the tv_scan
 * view) before cancelling the menu.
 */
package com.valroza.doctorv3.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.utils.ClickProxy;

/**
 * 孕期病人列表右上角菜单栏
 */
public class PregnancyListMenuDialog extends Dialog {


    /**
     * Optional. Each tap checks it for null, so without a listener a tap only closes the menu.
     */
    private ClickListener clickListener;
    private TextView item1, item2, item3;

    public interface ClickListener {
        void onClickItem(int pos);
    }

    public PregnancyListMenuDialog(Context context) {
        super(context, R.style.loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_patient_list_menu3);
        Window window = this.getWindow();
        // 显示在右上角
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        // Zero decor padding lets the content sit flush against the top and right edges instead of
        // being inset by the window background's padding.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        item1 = findViewById(R.id.item_1);
        item2 = findViewById(R.id.item_2);
        item3 = findViewById(R.id.tv_scan);

        findViewById(R.id.tv_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClickItem(2);
                }
                // cancel() rather than dismiss() also fires any registered OnCancelListener before
                // the menu closes.
                PregnancyListMenuDialog.this.cancel();
            }
        });
        item1.setOnClickListener(new ClickProxy(v -> {
            if (clickListener != null) {
                clickListener.onClickItem(0);
            }
            PregnancyListMenuDialog.this.cancel();
        }));
        item2.setOnClickListener(new ClickProxy(v -> {
            if (clickListener != null) {
                clickListener.onClickItem(1);
            }
            PregnancyListMenuDialog.this.cancel();
        }));
    }


    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * item1 is only bound in onCreate, so call this after the dialog has been shown; before that
     * the field is still null.
     */
    public void setItem1Text(String str) {
        item1.setText(str);
    }

}
