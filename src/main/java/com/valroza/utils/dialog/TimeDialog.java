/*
 * Lets the user pick an hour and a minute on two non-looping WheelViews. Both option lists are
 * built in the constructor and attached in onCreate. The OK button passes the two selected strings
 * to ClickListener but does not close the dialog, so the listener has to dismiss it.
 * setTitleContent and setInitHourAndMin do nothing before onCreate has bound the views.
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
 * desc   : 自定组件视图 滚轮控件对话框 只支持小时以及分钟的选择
 */
public class TimeDialog extends Dialog {

    private ImageView cancelTv;
    private ImageView okTv;
    private WheelView hourView;
    private WheelView minView;
    private TextView titleTv;
    /**
     * Hour options "00" to "23". Entries are zero-padded to two characters.
     */
    private final List<String> mData1 = new ArrayList<>();
    /**
     * Minute options "00" to "59".
     */
    private final List<String> mData2 = new ArrayList<>();
    private ClickListener clickSureListener;

    protected Activity activity;

    public TimeDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
        mData1.clear();
        mData2.clear();
        //小时与分钟数据
        for (int i = 0; i < 60; i++) {
            // Pads single digits, so i = 5 gives "05" and i = 23 gives "23". Only i up to 23 goes
            // into the hour list, giving 24 hours against 60 minutes.
            String item = (i <= 9 ? "0" : "") + i;
            if (i <= 23) {//小时
                mData1.add(item);
            }
            mData2.add(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_time_dialog);


        cancelTv = findViewById(R.id.tv_cancel);
        okTv = findViewById(R.id.tv_ok);
        hourView = findViewById(R.id.hour_view);
        minView = findViewById(R.id.min_view);
        titleTv = findViewById(R.id.title_tv);

        hourView.setLoop(false);
        hourView.setList(mData1);

        minView.setLoop(false);
        minView.setList(mData2);

        cancelTv.setOnClickListener(view -> {
            cancel();
        });

        // Sends the wheel texts as they are, for example "08" and "30", and leaves the dialog
        // open.
        okTv.setOnClickListener(view -> {
            if (clickSureListener != null && hourView != null) {
                clickSureListener.onClick(hourView.getCurText(), minView.getCurText());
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
     * 设置标题
     */
    public void setTitleContent(String str) {
        if (titleTv == null) {
            return;
        }

        if (TextUtils.isEmpty(str)) {
            // An empty or null title clears the text instead of keeping an earlier title.
            titleTv.setText("");
        } else {
            titleTv.setText(str);
        }
    }

    /**
     * 初始化时间
     */
    public void setInitHourAndMin(String hour, String min) {
        // The lists hold two-digit strings, so values given here should match that form, such as
        // "08" rather than "8".
        if (hourView != null && minView != null) {
            hourView.setDefault(hour);
            minView.setDefault(min);
        }
    }

    public interface ClickListener {
        void onClick(String hour, String min);
    }

    public void setClickSureListener(ClickListener clickSureListener) {
        this.clickSureListener = clickSureListener;
    }

}
