/*
 * Shows a two-item popup menu pinned to the top-right corner and sized to its content. onCreate
 * inflates the layout and wires each item to report its index, 0 or 1, to the ClickListener and
 * then cancel the dialog. setItem1Text uses the view that onCreate finds, so it works only after
 * the dialog has been created, for example after show().
 */
package com.valroza.doctorv3.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.utils.ClickProxy;

public class MessageMenuDialog extends Dialog {

    private ClickListener clickListener;
    private TextView item1;
    private TextView item2;

    public MessageMenuDialog(Context context) {
        super(context, R.style.loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_menu);
        Window window = getWindow();
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        // Removing the decor padding lets the menu sit flush against the screen corner.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        item1 = findViewById(R.id.item_1);
        item2 = findViewById(R.id.item_2);

        item1.setOnClickListener(new ClickProxy(v -> {
            if (clickListener != null) {
                clickListener.onClickItem(0);
            }
            // The listener runs before cancel, so it still sees the dialog open; cancel also runs
            // any cancel listener set on the dialog.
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
