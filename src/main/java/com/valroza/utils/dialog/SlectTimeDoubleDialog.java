/*
 * Picks a start date and an end date with one shared SelectDateView that serves two tabs.
 * Selecting the end tab saves the picker's date into selectStartDate and moves the picker to
 * today; going back to the start tab restores that saved date. Confirming checks the dates against
 * today and against each other, then passes them to the ClickListener and closes. setDefaultDate
 * only takes effect after onCreate, because the views are bound there.
 */
package com.valroza.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.R;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.view.SelectDateView;

/**
 * 开始、结束日期选择对话框
 */
public class SlectTimeDoubleDialog extends Dialog {

    private ImageView cancel;
    private ImageView sure;
    private TextView timeStart;
    private TextView timeEnd;
    protected Activity activity;
    private SelectDateView dateView;
    /**
     * Start date saved when the user switches to the end tab; it is empty or null while the start
     * tab is active.
     */
    private String selectStartDate;
    private ClickListener clickListener;

    public SlectTimeDoubleDialog(Activity activity) {
        super(activity, R.style.loading_dialog);
        this.activity = activity;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view is bound here, so changeTabStatus and setDefaultDate do nothing until the
        // dialog has been shown.
        setContentView(R.layout.layout_select_double_time);
        cancel = findViewById(R.id.tv_cancel);
        sure = findViewById(R.id.tv_ok);
        timeStart = findViewById(R.id.time_start);
        timeEnd = findViewById(R.id.time_end);
        dateView = findViewById(R.id.date_view);


        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        cancel.setOnClickListener(new ClickProxy(v -> {
            cancel();
        }));
        // Confirm handler. Any rejected case shows a toast and returns, so the dialog stays open
        // and the listener is not called.
        sure.setOnClickListener(new ClickProxy(v -> {
            String startDate = "";
            String endDate = "";
            // On the start tab only a start date has been picked, so the end date becomes today,
            // built as year-month-day from CalendarUtil.
            if (timeStart.isSelected()) {
                startDate = dateView.getSelectDate();
                endDate = CalendarUtil.getYears() + "-" + CalendarUtil.getMonths() + "-" + CalendarUtil.getDays();
                if (DateUtil.compareIsBig(startDate, endDate)) {
                    ToastUtils.showTextToast(SlectTimeDoubleDialog.this.getContext(), "开始时间不能大于当前时间");
                    return;
                }
            } else {
                // On the end tab the start date comes from the value saved when the tab switched,
                // and the end date comes from the picker.
                startDate = selectStartDate;
                endDate = dateView.getSelectDate();
                if (DateUtil.compareIsBig(endDate, CalendarUtil.getYears() + "-" + CalendarUtil.getMonths() + "-" + CalendarUtil.getDays())) {
                    ToastUtils.showTextToast(SlectTimeDoubleDialog.this.getContext(), "结束时间不能大于当前时间");
                    return;
                }

                // Accepted when the end equals the start or compareIsBig(end, start) is true;
                // every other case is rejected.
                if (endDate.equals(startDate) || DateUtil.compareIsBig(endDate, startDate)) {
                } else {
                    ToastUtils.showTextToast(SlectTimeDoubleDialog.this.getContext(), "结束时间不能小于开始时间");
                    return;
                }
            }

            if (clickListener != null) {
                clickListener.onClick(startDate, endDate);
            }
            cancel();
        }));

        timeStart.setOnClickListener(new ClickProxy(v -> {
            if (timeStart.isSelected()) {
                return;
            }
            // The order matters: changeTabStatus(0) first restores the saved start date into the
            // picker, and only then is the saved value cleared.
            changeTabStatus(0);
            selectStartDate = "";
        }));
        timeEnd.setOnClickListener(new ClickProxy(v -> {
            if (timeEnd.isSelected()) {
                return;
            }

            // The start date must pass the today check before it is saved, otherwise the end tab
            // cannot be opened.
            if (DateUtil.compareIsBig(dateView.getSelectDate(), CalendarUtil.getYears() + "-" + CalendarUtil.getMonths() + "-" + CalendarUtil.getDays())) {
                ToastUtils.showTextToast(SlectTimeDoubleDialog.this.getContext(), "开始时间不能大于当前时间");
                return;
            }
            selectStartDate = dateView.getSelectDate();
            changeTabStatus(1);
        }));

        // Opens on the start tab. selectStartDate is still null, and TextUtils.isEmpty treats null
        // as empty, so the picker is not moved.
        changeTabStatus(0);

    }

    public void setDefaultDate(String year, String month, String day) {
        if (dateView != null) {
            dateView.setSelectDate(year, month, day);
        }
    }

    /**
     * Status 0 selects the start tab and 1 selects the end tab. The selected flags are what the
     * confirm handler reads to know which date is being edited.
     */
    private void changeTabStatus(int status) {
        if (timeStart == null || timeEnd == null) {
            return;
        }

        if (status == 0) {
            timeStart.setSelected(true);
            timeEnd.setSelected(false);
            if (!TextUtils.isEmpty(selectStartDate)) {
                // Splits a yyyy-MM-dd string by fixed position, so "2023-04-09" gives "2023", "04"
                // and "09"; a shorter string would throw.
                dateView.setSelectDate(selectStartDate.substring(0, 4), selectStartDate.substring(5, 7), selectStartDate.substring(8, 10));
            }
        } else {
            timeStart.setSelected(false);
            timeEnd.setSelected(true);
            dateView.setSelectDate(CalendarUtil.getYears(), CalendarUtil.getMonths(), CalendarUtil.getDays());
        }
    }

    public interface ClickListener {
        void onClick(String startDate, String endDate);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
