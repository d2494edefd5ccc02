/*
 * Bottom-sheet picker for a weekday plus an hour and minute through SelectWeekMinNumberView.
 * onCreate inflates the layout, applies any buffered title, docks the window at the bottom at full
 * width, and wires both icons through ClickProxy. Unlike the date pickers, confirm always closes
 * the dialog: it reports week, hour and minute to the listener if one is set, then cancels.
 * Defaults given before dateView exists are ignored.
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
import com.valroza.utils.view.SelectWeekMinNumberView;

public class NumberWeekMineSelectDialog extends Dialog {
    protected Activity activity;

    private ImageView cancel, sure;
    private TextView title;
    /**
     * Buffers a title given before onCreate so it is not lost.
     */
    private String dialogTitle;

    private SelectWeekMinNumberView dateView;

    public NumberWeekMineSelectDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);

        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are only available after this, so call setDefaultDate after show().
        setContentView(R.layout.layout_select_number_week_min);

        cancel = findViewById(R.id.tv_cancel);
        sure = findViewById(R.id.tv_ok);
        title = findViewById(R.id.title);
        if (dialogTitle != null) {
            title.setText(dialogTitle);
        }

        dateView = findViewById(R.id.date_view);

        Window radioDialogWindow = getWindow();
        radioDialogWindow.setGravity(Gravity.BOTTOM);
        // Cleared decor padding lets the sheet sit flush with the screen edges.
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
            if (null != clickListener) {
                clickListener.onClick(
                        dateView.getSelectWeek(),
                        dateView.getSelectHour(),
                        dateView.getSelectMin());
            }
            // Runs after the listener on every confirm, so the caller never has to close the sheet
            // itself.
            cancel();
        }));
    }

    public interface ClickListener {
        void onClick(String week, String hour, String min);
    }

    private ClickListener clickListener;

    public void setDialogTitle(String currentTitle) {
        dialogTitle = currentTitle;
        if (title != null) {
            title.setText(currentTitle);
        }
    }

    public void setDefaultDate(String week, String hour, String min) {
        if (dateView != null) {
            // Passes the three strings as given; the view decides how they are matched.
            dateView.setSelectDate(week, hour, min);
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
