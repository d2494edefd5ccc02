/*
 * Lets the user pick a 12-hour time on three non-looping WheelViews: hour "01" to "12", minute
 * "00" to "59", and a 上午/下午 period. The OK button sends the hour text, the minute text, and the
 * same time converted to 24-hour "HH:mm" by getCurrentTime. It does not close the dialog.
 * setInitHourAndMin converts a 24-hour value back onto the three wheels, and it only has an effect
 * after onCreate.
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

import com.valroza.utils.R;
import com.valroza.utils.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 自定组件视图 滚轮控件对话框 只支持小时以及分钟的选择 12小时制
 */
public class TwelveTimeDialog extends Dialog {

    private ImageView cancelTv;
    private ImageView okTv;
    private WheelView hourView;
    private WheelView minView;
    private WheelView afterView;
    private TextView titleTv;
    /**
     * Hour options "01" to "12", so index 11 is "12".
     */
    private final List<String> mData1 = new ArrayList<>();
    private final List<String> mData2 = new ArrayList<>();
    private final List<String> mDataAfter = new ArrayList<>();
    private ClickListener clickSureListener;

    protected Activity activity;

    public TwelveTimeDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
        mData1.clear();
        mData2.clear();
        //小时与分钟数据
        for (int i = 0; i < 60; i++) {
            String item = (i <= 9 ? "0" : "") + i;
            // Skipping 0 makes the hour list start at "01". The entry "12" stands for both
            // midnight and noon, and the period wheel tells them apart.
            if (i > 0 && i <= 12) {//小时
                mData1.add(item);
            }
            mData2.add(item);
        }

        // Period index 0 is 上午 and index 1 is 下午. getCurrentTime depends on this order.
        mDataAfter.add("上午");
        mDataAfter.add("下午");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_time_twelve_dialog);

        cancelTv = findViewById(R.id.tv_cancel);
        okTv = findViewById(R.id.tv_ok);
        hourView = findViewById(R.id.hour_view);
        minView = findViewById(R.id.min_view);
        titleTv = findViewById(R.id.title_tv);
        afterView = findViewById(R.id.after_view);

        hourView.setLoop(false);
        hourView.setList(mData1);

        minView.setLoop(false);
        minView.setList(mData2);

        afterView.setLoop(false);
        afterView.setList(mDataAfter);

        cancelTv.setOnClickListener(view -> {
            cancel();
        });

        okTv.setOnClickListener(view -> {
            if (clickSureListener != null && hourView != null) {
                clickSureListener.onClick(hourView.getCurText(), minView.getCurText(), getCurrentTime());
            }
        });

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);
        setCanceledOnTouchOutside(true);

    }

    /**
     * 获取24小时制的选中时间
     */
    private String getCurrentTime() {
        String timeStr;

        //上午
        if (afterView.getSelectPosition() == 0) {
            //上午12点
            if (hourView.getSelectPosition() == 11) {
                timeStr = "00:" + minView.getCurText();
            } else {
                timeStr = hourView.getCurText() + ":" + minView.getCurText();
            }

        } else {
            //下午12点
            if (hourView.getSelectPosition() == 11) {
                timeStr = "12:" + minView.getCurText();
            } else {
                timeStr = (Integer.parseInt(hourView.getCurText()) + 12) + ":" + minView.getCurText();
            }
        }

        return timeStr;


    }

    /**
     * 设置标题
     */
    public void setTitleContent(String str) {
        if (titleTv == null) {
            return;
        }

        if (TextUtils.isEmpty(str)) {
            titleTv.setText("");
        } else {
            titleTv.setText(str);
        }
    }

    /**
     * 初始化时间
     */
    public void setInitHourAndMin(String hour, String min) {
        if (hourView != null && minView != null) {
            // Converts a 24-hour hour onto the wheels: "15" becomes "03" 下午, "12" stays "12" 下午,
            // "0" becomes "12" 上午, and "7" becomes "07" 上午. An hour that is not numeric throws
            // NumberFormatException.
            if (Integer.parseInt(hour) > 12) {
                //下午

                String hourStr = "" + (Integer.parseInt(hour) - 12);
                if (hourStr.length() == 1) {
                    hourStr = "0" + hourStr;
                }
                hourView.setDefault(hourStr);
                afterView.setDefault("下午");
            } else {
                //上午
                if (Integer.parseInt(hour) == 12) {
                    hourView.setDefault("12");
                    afterView.setDefault("下午");
                } else if (Integer.parseInt(hour) == 0) {
                    hourView.setDefault("12");
                    afterView.setDefault("上午");
                } else {
                    if (hour.length() == 1) {
                        hour = "0" + hour;
                    }
                    hourView.setDefault(hour);
                    afterView.setDefault("上午");
                }
            }

            // Pads one-digit minutes, so "5" becomes "05" to match the minute list.
            if (min.length() == 1) {
                min = "0" + min;
            }
            minView.setDefault(min);
        }
    }

    public interface ClickListener {
        void onClick(String hour, String min, String time);
    }

    public void setClickSureListener(ClickListener clickSureListener) {
        this.clickSureListener = clickSureListener;
    }

}
