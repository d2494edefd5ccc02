/*
 * Draws a month grid of seven columns from Sunday, with one header row of weekday names above it,
 * and handles taps on day cells. The shown month and the selected day are kept apart: scrollTo and
 * notifyDataSetChanged change the shown month, while a tap changes only the selection. Each of
 * these paths rebuilds or redraws, then reports to the listener. Day markers passed to setScheme
 * are kept in a map keyed by "yyyy-MM-dd" and attached to the day models each time the grid is
 * rebuilt.
 */
package com.valroza.utils.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Month grid (weeks from Sunday) within a range of months. Days carry the markers given by
 * setScheme (matched on "yyyy-MM-dd"); the selected day is circled. The listener hears each month
 * shown (isFirstSel false) and each day the user taps (isFirstSel true).
 */
public class CalendarLayout extends FrameLayout {

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Bounds are inclusive, with 1-based months; only scrollTo checks them.
     */
    private int startYear = 1970, startMonth = 1, endYear = 2100, endMonth = 12;
    private int showYear, showMonth;
    /**
     * The selected day may lie outside the shown month; then no cell is circled.
     */
    private int selectYear, selectMonth, selectDay;
    /**
     * Cells in grid order: one null for each blank before the 1st, then one model per day.
     */
    private final List<CalendarModel> days = new ArrayList<>();
    /**
     * The last item in setScheme wins when two share a key.
     */
    private final Map<String, CalendarModel.SchemeModel> schemes = new HashMap<>();
    private OnCalendarChangeListener listener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint signPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, so the grid would not be painted without this.
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        selectPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        Calendar now = Calendar.getInstance();
        selectYear = showYear = now.get(Calendar.YEAR);
        selectMonth = showMonth = now.get(Calendar.MONTH) + 1;
        selectDay = now.get(Calendar.DAY_OF_MONTH);
        buildDays();
    }

    public void setOnCalendarChangeListener(OnCalendarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Months the calendar may show, first and last included.
     */
    public void setRange(int startYear, int startMonth, int endYear, int endMonth) {
        // The month shown now is not checked against the new range.
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.endYear = endYear;
        this.endMonth = endMonth;
    }

    /**
     * Shows this month; month 0 and 13 wrap into the neighbouring year, and months outside the
     * range are not shown.
     */
    public void scrollTo(int year, int month) {
        // Normalises overflowing months, e.g. (2024, 0) becomes (2023, 12) and (2024, 13) becomes
        // (2025, 1).
        while (month < 1) { month += 12; year--; }
        while (month > 12) { month -= 12; year++; }
        // Linear month index, so one compare orders months across years: 2023-12 gives 24288 and
        // 2024-01 gives 24289.
        int key = year * 12 + month;
        if (key < startYear * 12 + startMonth || key > endYear * 12 + endMonth) return;
        // Computed before the fields are overwritten; the grid is rebuilt and the listener told
        // even when the month is unchanged.
        boolean changed = year != showYear || month != showMonth;
        showYear = year;
        showMonth = month;
        buildDays();
        notifyShown(changed);
    }

    /**
     * Selects this day and shows its month.
     */
    public void notifyDataSetChanged(int year, int month, int day) {
        // No range check here, unlike scrollTo.
        selectYear = year;
        selectMonth = month;
        selectDay = day;
        boolean changed = year != showYear || month != showMonth;
        showYear = year;
        showMonth = month;
        buildDays();
        notifyShown(changed);
    }

    public <T extends CalendarModel.SchemeModel> void setScheme(List<T> data) {
        // Replaces every marker; a null list clears them, and items with a null key are skipped.
        schemes.clear();
        if (data != null) {
            for (T item : data) {
                if (item != null && item.getKey() != null) schemes.put(item.getKey(), item);
            }
        }
        // Re-attaches markers to the current cells so the change shows without a rebuild.
        for (CalendarModel model : days) {
            if (model != null) model.scheme = schemes.get(model.getKey());
        }
        invalidate();
    }

    private void notifyShown(boolean changed) {
        if (listener == null) return;
        // Reports the selected day when it lies in the shown month, otherwise the 1st.
        int day = showYear == selectYear && showMonth == selectMonth ? selectDay : 1;
        listener.onCalendarChange(showYear, showMonth, day, weekOf(showYear, showMonth, day), false, changed);
    }

    private static int weekOf(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // clear() resets time and other fields, so only the given date decides the weekday (1 =
        // Sunday).
        c.clear();
        c.set(year, month - 1, day);
        return c.get(Calendar.DAY_OF_WEEK);
    }

    private void buildDays() {
        days.clear();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(showYear, showMonth - 1, 1);
        // Blank cells before the 1st: a month that starts on Wednesday (DAY_OF_WEEK 4) gets 3
        // nulls.
        int blanks = c.get(Calendar.DAY_OF_WEEK) - 1;
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < blanks; i++) days.add(null);
        for (int d = 1; d <= max; d++) {
            CalendarModel model = new CalendarModel(showYear, showMonth, d);
            model.scheme = schemes.get(model.getKey());
            days.add(model);
        }
        // The row count can change between months, so a new measure is requested as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    private float cellHeight() {
        return 44 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ceiling of cells over 7, plus the header row: 3 blanks and 31 days give (34 + 6) / 7 =
        // 5, so 6 rows.
        int rows = (days.size() + 6) / 7 + 1;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rows * cellHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cw = getWidth() / 7f, ch = cellHeight();
        textPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_NAMES[i], cw * i + cw / 2, ch / 2 + textPaint.getTextSize() / 3, textPaint);
        }
        for (int i = 0; i < days.size(); i++) {
            CalendarModel model = days.get(i);
            if (model == null) continue;
            float cx = cw * (i % 7) + cw / 2;
            // Adding 1 to the row skips the header row.
            float top = ch * (i / 7 + 1);
            boolean selected = model.year == selectYear && model.month == selectMonth && model.day == selectDay;
            if (selected) {
                canvas.drawCircle(cx, top + ch * 0.4f, Math.min(cw, ch) * 0.36f, selectPaint);
            }
            textPaint.setColor(selected ? Color.WHITE : Color.BLACK);
            // Resets the size because marker text below changes it to 9dp.
            textPaint.setTextSize(14 * density);
            canvas.drawText(String.valueOf(model.day), cx, top + ch * 0.4f + textPaint.getTextSize() / 3, textPaint);
            CalendarModel.SchemeModel scheme = model.scheme;
            if (scheme == null) continue;
            // Text takes precedence over the dot; both are drawn in getSignSymbolColor().
            if (scheme.isSignText() && scheme.getSignText() != null) {
                textPaint.setTextSize(9 * density);
                textPaint.setColor(scheme.getSignSymbolColor());
                canvas.drawText(scheme.getSignText(), cx, top + ch * 0.92f, textPaint);
                textPaint.setTextSize(14 * density);
            } else if (scheme.isSignSymbol()) {
                signPaint.setColor(scheme.getSignSymbolColor());
                canvas.drawCircle(cx, top + ch * 0.85f, 2.5f * density, signPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming DOWN is needed for the matching UP to be delivered.
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        float cw = getWidth() / 7f, ch = cellHeight();
        // Subtracting 1 removes the header row; a touch on the header gives row -1 and is ignored.
        int row = (int) (event.getY() / ch) - 1;
        int col = (int) (event.getX() / cw);
        int index = row * 7 + col;
        // col can exceed 6 when the finger lifts past the right edge; null cells are blanks.
        if (row < 0 || col > 6 || index >= days.size() || days.get(index) == null) return true;
        CalendarModel model = days.get(index);
        selectYear = model.year;
        selectMonth = model.month;
        selectDay = model.day;
        invalidate();
        // A tap reports isFirstSel true and changed false, since the shown month stays the same.
        if (listener != null) {
            listener.onCalendarChange(model.year, model.month, model.day,
                    weekOf(model.year, model.month, model.day), true, false);
        }
        return true;
    }

    public interface OnCalendarChangeListener {
        /**
         * @param week       day of the week, 1 (Sunday) to 7
         * @param isFirstSel true when the user tapped this day; false when a month was shown
         * @param changed    whether the shown month differs from the one before
         */
        void onCalendarChange(int year, int month, int day, int week, boolean isFirstSel, boolean changed);
    }
}
