/*
 * A bottom-anchored picker for a date plus one of two half-day labels. A SelectDateView chooses
 * the date, and the title shows the weekday that DateUtil gives for that date. The title is
 * refreshed at start, on every date change and when defaults are applied. Confirm sends year,
 * month, day and the half-day label to one ClickListener.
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
import com.valroza.utils.DateUtil;
import com.valroza.utils.R;
import com.valroza.utils.view.SelectDateView;
import com.valroza.utils.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SelectDateAfterDialog extends Dialog {

    protected      Activity         activity;
    private        ClickListener    clickListener;


    private        WheelView        afterWheel;

    //关闭按钮
    private ImageView cancel;
    //确认按钮
    private ImageView sure;
    //日期选择控件
    private SelectDateView dateView;

    private TextView title;

    public SelectDateAfterDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_date_afternoon);
        cancel = findViewById(R.id.tv_cancel);
        sure = findViewById(R.id.tv_ok);
        afterWheel = findViewById(R.id.after_wheel);
        dateView = findViewById(R.id.date_view);
        title = findViewById(R.id.title_tv);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        cancel.setOnClickListener(new ClickProxy(view -> {
            cancel();
        }));

        sure.setOnClickListener(new ClickProxy(view -> {

            if (clickListener != null) {
                //选择完毕的数据返回
                clickListener.onClick(dateView.getSelectYear(), dateView.getSelectMonth(), dateView.getSelectDay(), afterWheel.getCurText());
            }
            cancel();
        }));

        // The wheel holds two labels, and the first one is shown until a default is set.
        List<String> afternoon = new ArrayList<>();
        afternoon.add("上午");
        afternoon.add("下午");
        afterWheel.setList(afternoon);

        // Keeps the weekday title in step with the date view as the user scrolls.
        dateView.setChangeListener(() -> {
            title.setText(DateUtil.dateToWeek(dateView.getSelectDate()));
        });
        // Sets the title for the starting date, because the change listener has not fired yet.
        title.setText(DateUtil.dateToWeek(dateView.getSelectDate()));

    }

    @Override
    public void show() {
        // setBgShow runs after super.show(), so dateView has already been found by onCreate.
        super.show();
        dateView.setBgShow(false);
    }

    /**
     * 设置默认值
     */
    public void setDefaultData(String year, String month, String day, String afternoon) {

        // Needs onCreate to have run. The title is computed from the three parts joined with
        // hyphens, in year-month-day order, so each part is used in the form the caller passes it.
        dateView.setSelectDate(year, month, day);
        afterWheel.setDefault(afternoon);

        title.setText(DateUtil.dateToWeek(year+"-"+month+"-"+day));

    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        /**
         * The afternoon parameter is one of the two half-day labels shown on the wheel.
         */
        void onClick(String year, String month, String day, String afternoon);
    }
}
