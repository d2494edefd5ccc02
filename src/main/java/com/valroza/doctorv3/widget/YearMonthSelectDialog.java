/*
 * Shows a bottom-anchored dialog with year and month wheels and hands the chosen pair, with
 * suffixes stripped, to a ClickListener. onCreate fills both lists, wires the wheels and buttons,
 * then selects the current year and month. setClickSureListener may be called before or after the
 * dialog is shown, since the OK handler reads the listener when tapped.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.valroza.doctorv3.R;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class YearMonthSelectDialog extends Dialog {
    private final List<String> mDataYear = new ArrayList<>();
    private final List<String> mDataMonth = new ArrayList<>();
    protected Activity activity;
    private WheelView wvYear;
    private WheelView wvMonth;
    private ImageView cancelTv;
    private ImageView okTv;
    private ClickListener clickSureListener;

    public YearMonthSelectDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_year_month);
        cancelTv = findViewById(R.id.tv_cancel);
        okTv = findViewById(R.id.tv_ok);
        wvYear = findViewById(R.id.wv_year);
        wvMonth = findViewById(R.id.wv_month);

        // Years run from 2019 to CalendarUtil.getYear() inclusive, giving getYear() minus 2018
        // entries, each with the 年 suffix.
        for (int i = 2019; i <= CalendarUtil.getYear(); i++) {
            mDataYear.add(i + "年");
        }

        for (int i = 1; i < 13; i++) {
            mDataMonth.add(i + "月");
        }

        wvYear.setLoop(false);
        wvYear.setList(mDataYear);

        wvMonth.setLoop(false);
        wvMonth.setList(mDataMonth);
        cancelTv.setOnClickListener(v -> cancel());

        okTv.setOnClickListener(v -> {
            if (clickSureListener != null) {
                // Stripping the 年 and 月 suffixes leaves only the digits, so "3月" becomes "3"; when
                // a listener is set, the dialog is not closed here.
                clickSureListener.onClick(wvYear.getCurText().replace("年",""), wvMonth.getCurText().replace("月",""));
            } else {
                cancel();
            }
        });

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Defaults use the same suffixes as the list entries so they can match, and they are
        // applied last, after both lists are set.
        wvYear.setDefault(CalendarUtil.getYear() + "年");
        wvMonth.setDefault(CalendarUtil.getMonth() + "月");
    }

    public void setClickSureListener(ClickListener clickListener) {
        this.clickSureListener = clickListener;
    }

    public interface ClickListener {
        void onClick(String year, String month);
    }
}
