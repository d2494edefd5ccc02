/*
 * Bottom-sheet picker for a year, month and day through SelectDateNumberView, laid out and wired
 * like the other number pickers. The window docks at the bottom at full width and can be cancelled
 * by back press or by a touch outside. Confirm hands the three parts plus the view's combined date
 * string to the listener and leaves the dialog open. With no listener, confirm simply cancels.
 * setDefaultDate only reaches the view after onCreate has found it.
 */
package com.valroza.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.utils.ClickProxy;
import com.valroza.utils.R;
import com.valroza.utils.view.SelectDateNumberView;

public class NumberDateSelectDialog extends Dialog {
    protected Activity activity;

    private ImageView cancel, sure;
    private TextView title;

    private SelectDateNumberView dateView;

    public NumberDateSelectDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);

        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are null until this runs; setDialogTitle keeps a title set before then.
        setContentView(R.layout.layout_select_number_date);

        cancel = findViewById(R.id.tv_cancel);
        sure = findViewById(R.id.tv_ok);
        title = findViewById(R.id.title);
        if (dialogTitle != null) {
            title.setText(dialogTitle);
        }

        dateView = findViewById(R.id.date_view);

        Window radioDialogWindow = getWindow();
        radioDialogWindow.setGravity(Gravity.BOTTOM);
        // Decor padding is cleared so the MATCH_PARENT width spans the whole screen.
        radioDialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = radioDialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // ClickProxy wraps both icon handlers around the cancel and confirm actions.
        cancel.setOnClickListener(new ClickProxy((v) -> {
            cancel();
        }));

        sure.setOnClickListener(new ClickProxy((v) -> {
            // The listener receives the date while the sheet is still showing and decides whether
            // to close it.
            if (null != clickListener) {
                clickListener.onClick(
                        dateView.getSelectYear(),
                        dateView.getSelectMonth(),
                        dateView.getSelectDay(),
                        dateView.getSelectDate());
            } else {
                cancel();
            }
        }));
    }

    public interface ClickListener {
        void onClick(String yearStr, String monthStr, String dayStr, String date);
    }

    private ClickListener clickListener;

    /**
     * Read once in onCreate, then every later setDialogTitle writes straight to the view.
     */
    private String dialogTitle;

    public void setDialogTitle(String currentTitle) {
        dialogTitle = currentTitle;
        if (title != null) {
            title.setText(currentTitle);
        }
    }

    public void setDefaultDate(String year, String month, String day) {
        // Before creation dateView is null and the default date is dropped rather than stored.
        if (dateView != null) {
            dateView.setSelectDate(year, month, day);
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
