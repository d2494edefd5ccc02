/*
 * Bottom date-picker dialog wrapping a SelectDateView. The confirm view passes the view's selected
 * year, month, day and combined date strings to ClickListener but leaves the dialog open, so that
 * listener must dismiss it. The cancel view notifies CancelListener and then cancels. Both click
 * handlers are wrapped in ClickProxy. Views are looked up in onCreate, so setDefaultDate is
 * silently ignored before the dialog is shown, while setDialogTitle dereferences title directly.
 */
package com.valroza.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.utils.ClickProxy;
import com.valroza.utils.R;
import com.valroza.utils.view.SelectDateView;

public class DateSelectDialog extends Dialog
{
    protected Activity activity;
    private ClickListener clickListener;
    private CancelListener cancelListener;
    private ImageView cancel;
    private ImageView sure;
    private TextView title;
    private SelectDateView dateView;

    public DateSelectDialog(Activity context)
    {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_date);
        cancel =findViewById(R.id.tv_cancel);
        sure =findViewById(R.id.tv_ok);
        title = findViewById(R.id.title);
        dateView = findViewById(R.id.date_view);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A back press or outside tap cancels without calling CancelListener; only the cancel view
        // triggers that callback.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        cancel.setOnClickListener(new ClickProxy(v -> {
            if (cancelListener != null){
                cancelListener.onCancel();
            }
            cancel();
        }));
        sure.setOnClickListener(new ClickProxy(v -> {
            if (clickListener != null){
                // Values are read from dateView at the moment of the tap, so they reflect whatever
                // is selected then, not the defaults passed in earlier.
                clickListener.onClick(
                        dateView.getSelectYear(), dateView.getSelectMonth(), dateView.getSelectDay(), dateView.getSelectDate());
            }
        }));
    }

    public void setDialogTitle(String content){
        title.setText(content);
    }

    /**
     * Before onCreate dateView is null and the call returns with no effect, so defaults have to be
     * set after show.
     */
    public void setDefaultDate(String defaultYear, String defaultMonth, String defaultDay){
        if (dateView == null){
            return;
        }
        dateView.setSelectDate(defaultYear, defaultMonth, defaultDay);
    }

    public interface ClickListener{
        /**
         * All four values are strings as returned by SelectDateView, with the combined date passed
         * alongside the separate parts.
         */
        void onClick(String year, String month, String day, String date);
    }

    public interface CancelListener{
        void onCancel();
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
