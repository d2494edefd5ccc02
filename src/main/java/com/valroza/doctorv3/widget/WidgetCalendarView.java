/*
 * Wraps a CalendarLayout in a title bar that shows the year and month, with arrow buttons that
 * step one month back or forward. The range runs from January ten years before the current year up
 * to the current month, and the selection starts at today. The widget registers itself as the
 * layout's change listener. On each change it records the visible year and month for the arrows,
 * updates the titles, and passes the values as strings to its own listener. setScroll moves the
 * selection, given either as numbers or as a date string. The remaining setters fill or hide the
 * legend labels.
 */
package com.valroza.doctorv3.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.calendar.CalendarLayout;
import com.valroza.utils.calendar.CalendarModel;

import java.util.List;

public class WidgetCalendarView extends LinearLayout implements CalendarLayout.OnCalendarChangeListener{
    private CalendarLayout calendarLayout;
    private ImageView leftIv, rightIv;
    private TextView monthView, yearView;
    private TextView tag,tagDesc;
    private RelativeLayout view_sign;
    private TextView tv_error;
    private View view_error;
    private TextView tv_leftText;


    /**
     * Set only in onCalendarChange, so both arrows step from the month the layout last reported.
     */
    private int curYear, curMonth;
    /**
     * Field initialisers run before the constructor body, so initParams sees today's date here.
     */
    private int selectYear = CalendarUtil.getYear(), selectMonth = CalendarUtil.getMonth(), selectDay = CalendarUtil.getDay();

    private OnCalendarChangeListener changeListener;

    public WidgetCalendarView(Context context) {
        this(context, null);
    }

    public WidgetCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WidgetCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_calendar_view, this, true);
        calendarLayout = findViewById(R.id.calendar_content_layout);
        leftIv = findViewById(R.id.title_left_iv);
        rightIv = findViewById(R.id.title_right_iv);
        monthView = findViewById(R.id.title_month_tv);
        yearView = findViewById(R.id.title_year_tv);
        tagDesc = findViewById(R.id.tag_desc);
        tag = findViewById(R.id.tag_content);
        view_sign =findViewById(R.id.view_sign);
        tv_error = findViewById(R.id.unusual_tv);
        view_error = findViewById(R.id.unusual_view);
        tv_leftText = findViewById(R.id.normal_tv);
        // Even with a null listener this makes the widget clickable, so it handles touches that
        // none of its children take.
        setOnClickListener(null);
        initParams();
    }

    private void initParams() {
        // Sets the range as start year, start month, end year, end month.
        calendarLayout.setRange(CalendarUtil.getYear() - 10, 1, CalendarUtil.getYear(), CalendarUtil.getMonth());
        calendarLayout.setOnCalendarChangeListener(this);
        setScroll(selectYear, selectMonth, selectDay);
        // The arrows can pass month 0 or 13; scrollTo handles months outside 1 to 12 and the range
        // limits.
        leftIv.setOnClickListener(v -> calendarLayout.scrollTo(curYear, curMonth - 1));
        rightIv.setOnClickListener(v -> calendarLayout.scrollTo(curYear, curMonth + 1));
    }

    public void setScroll(int year, int month, int day) {
        selectYear = year;
        selectMonth = month;
        selectDay = day;
        calendarLayout.notifyDataSetChanged(selectYear, selectMonth, selectDay);
    }

    /**
     * Expects a string that begins with yyyy-MM-dd. substring sits outside the try, so a non-empty
     * string shorter than 10 characters throws. If one part fails to parse, the parts parsed
     * before it keep their new values, but the calendar is not refreshed.
     */
    public void setScroll(String date) {
        if (TextUtils.isEmpty(date)) {
            return;
        }
        String[] split = date.substring(0, 10).split("-");
        if (split != null && split.length == 3) {
            try {
                selectYear = Integer.parseInt(split[0]);
                selectMonth = Integer.parseInt(split[1]);
                selectDay = Integer.parseInt(split[2]);
            } catch (Exception ex) {
                return;
            }
            calendarLayout.notifyDataSetChanged(selectYear, selectMonth, selectDay);
        }
    }

    @Override
    public void onCalendarChange(int year, int month, int day, int week, boolean isFirstSel, boolean changed) {
        curYear = year;
        curMonth = month;
        String monthStr = String.valueOf(month < 10 ? "0" + month : month);
        String dayStr = String.valueOf(day < 10 ? "0" + day : day);
        String weekStr = String.valueOf(week < 10 ? "0" + week : week);
        yearView.setText(curYear + "");
        monthView.setText(CalendarUtil.getMonth_CH(curMonth));
        if (changeListener != null) {
            changeListener.onCalendarChange(String.valueOf(year), monthStr, dayStr, weekStr, isFirstSel);
        }
    }

    /**
     * Hands the scheme list straight to the layout.
     */
    public <T extends CalendarModel.SchemeModel> void setCalendarData(List<T> data) {
        if (calendarLayout != null) {
            calendarLayout.setScheme(data);
        }
    }

    public void setChangeListener(OnCalendarChangeListener listener) {
        this.changeListener = listener;
    }

    /**
     * null is shown as empty text, and the same holds for the name setters below.
     */
    public void setTagStr(String str){
        tagDesc.setText(str!=null?str:"");
    }

    public void setHideSign(){
        view_sign.setVisibility(GONE);
    }

    public void setHideError(){
        tv_error.setVisibility(GONE);
        view_error.setVisibility(GONE);
    }

    public void setNormalName(String text) {
        tv_leftText.setText(text!=null?text:"");
    }

    public void setUnNormalName(String text) {
        tv_error.setText(text!=null?text:"");
    }

    public void setTagName(String text) {
        tag.setText(text!=null?text:"");
    }

    /**
     * Receives the values from onCalendarChange as strings: month, day and week are padded to two
     * digits, and the year is not.
     */
    public interface OnCalendarChangeListener {
        void onCalendarChange(String year, String month, String day, String week, boolean isFirstSel);
    }
}
