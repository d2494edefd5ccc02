/*
 * Bottom-sheet picker that lets the user choose a date and time through SelectDateMinNumberView
 * and reports the choice as strings. onCreate inflates the layout, finds the views, docks the
 * window at the bottom at full width, and wires the cancel and confirm icons through ClickProxy. A
 * title set before creation is buffered in dialogTitle and applied in onCreate. setDefaultDate has
 * no such buffer and only takes effect once dateView exists. Confirm passes year, month, day and
 * the view's combined date-time string to the listener, which then owns closing; with no listener
 * it cancels.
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
import com.valroza.utils.view.SelectDateMinNumberView;

public class NumberDateMineSelectDialog extends Dialog {
    protected Activity activity;

    private ImageView cancel, sure;
    private TextView title;
    /**
     * Title kept for onCreate when setDialogTitle runs before the views exist.
     */
    private String dialogTitle;

    private SelectDateMinNumberView dateView;

    public NumberDateMineSelectDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);

        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up only here; a title set before show() is applied once
        // the title view is found.
        setContentView(R.layout.layout_select_number_date_min);

        cancel = findViewById(R.id.tv_cancel);
        sure = findViewById(R.id.tv_ok);
        title = findViewById(R.id.title);
        if (dialogTitle != null) {
            title.setText(dialogTitle);
        }

        dateView = findViewById(R.id.date_view);

        Window radioDialogWindow = getWindow();
        radioDialogWindow.setGravity(Gravity.BOTTOM);
        // Removes the decor's padding so the full-width sheet can reach the screen edges.
        radioDialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = radioDialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        cancel.setOnClickListener(new ClickProxy((v) -> {
            cancel();
        }));

        sure.setOnClickListener(new ClickProxy((v) -> {
            // With a listener the dialog stays open after confirm; the listener must close it.
            if (null != clickListener) {
                clickListener.onClick(
                        dateView.getSelectYear(),
                        dateView.getSelectMonth(),
                        dateView.getSelectDay(),
                        dateView.getSelectDateTime());
            } else {
                cancel();
            }
        }));
    }

    public interface ClickListener {
        void onClick(String yearStr, String monthStr, String dayStr, String dateTime);
    }

    private ClickListener clickListener;

    public void setDialogTitle(String currentTitle) {
        dialogTitle = currentTitle;
        if (title != null) {
            title.setText(currentTitle);
        }
    }

    public void setDefaultDate(String year, String month, String day, String hour, String min) {
        if (dateView != null) {
            // Called before show() this silently does nothing, since dateView is still null; it
            // also passes hour and minute to the view.
            dateView.setSelectDate(year, month, day, hour, min);
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public String getSelectTime() {
        // Joins the five parts as year-month-day hour:min with no padding of its own, so any
        // zero-padding comes from the view; dateView must exist, so call this only after creation.
        return dateView.getSelectYear() + "-" + dateView.getSelectMonth() + "-" + dateView.getSelectDay() + " " + dateView.getSelectHour() + ":" + dateView.getSelectMin();
    }

}
