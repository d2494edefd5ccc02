/*
 * Shows a popup menu pinned to the top-right corner with three entries: item1 reports 0, item2
 * reports 1 and the scan entry reports 2 to the ClickListener. Each entry notifies the listener
 * and then cancels the dialog. setItem1Text needs the view found in onCreate, so it works only
 * after the dialog has been created.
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

public class PatientListMenuDialog extends Dialog {

    private ClickListener clickListener;
    private TextView item1;
    private TextView item2;

    public PatientListMenuDialog(Context context) {
        super(context, R.style.loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_patient_list_menu);
        Window window = getWindow();
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        // Removing the decor padding lets the menu sit flush against the screen corner.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        item1 = findViewById(R.id.item_1);
        item2 = findViewById(R.id.item_2);
        // The scan entry uses a plain click listener, while the two items go through ClickProxy.
        findViewById(R.id.tv_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClickItem(2);
                }
                // The listener runs before cancel, so it acts while the dialog is still showing.
                cancel();
            }
        });
        item1.setOnClickListener(new ClickProxy(v -> {
            if (clickListener != null) {
                clickListener.onClickItem(0);
            }
            cancel();
        }));

        item2.setOnClickListener(new ClickProxy(v -> {
            if (clickListener != null) {
                clickListener.onClickItem(1);
            }
            cancel();
        }));
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * item1 is null until onCreate has run.
     */
    public void setItem1Text(String text) {
        this.item1.setText(text);
    }

    public interface ClickListener {
        public void onClickItem(int item);
    }

}
