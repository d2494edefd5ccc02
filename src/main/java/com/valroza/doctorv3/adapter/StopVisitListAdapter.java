/*
 * Binds each StopVisitBean into a row showing its submit day, its visit label and a one- or
 * two-line span of stop dates. Each date is followed by its weekday and a morning or afternoon
 * label. onNext builds the span text through successive SpannableUtil.append and newline calls,
 * then takes the result with SpannableUtil.build(), so those calls must stay in that order. Row
 * clicks and long presses both go to the single OnLongPressListener set through setPressListener.
 */
package com.valroza.doctorv3.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.StopVisitBean;
import com.valroza.utils.DateUtil;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

/**
 * Uses the item_stop_visit_list layout for every row; the base adapter calls onNext once per bound
 * position.
 */
public class StopVisitListAdapter extends BaseCommonAdapter<StopVisitBean> {

    /**
     * Receives both click and long-press events; while it is null, both gestures do nothing.
     */
    private OnLongPressListener pressListener;

    public StopVisitListAdapter(List<StopVisitBean> list) {

        super(list, R.layout.item_stop_visit_list);
    }

    /**
     * Runs on every bind, so each view state set here replaces whatever a recycled row showed for
     * an earlier bean.
     */
    @Override
    protected void onNext(RecyclerHolder holder, StopVisitBean bean, int position) {

        TextView t_reason = (TextView) holder.getView(R.id.reason);
        TextView stopContent = (TextView) holder.getView(R.id.stop_content);
        TextView stopTime = (TextView) holder.getView(R.id.stop_time);

        // A missing submit time shows a single slash instead of a month/day pair.
        if (TextUtils.isEmpty(bean.getSubmit_datetime())) {
            stopTime.setText("/");
        } else {
            // Takes characters 5–7 and 8–10 of a "YYYY-MM-DD…" string, so the text needs at least
            // ten characters; "YYYY-MM-DD hh:mm" becomes "MM/DD".
            stopTime.setText(bean.getSubmit_datetime().substring(5, 7) + "/" + bean.getSubmit_datetime().substring(8, 10));
        }

        if (TextUtils.isEmpty(bean.getVisit_label())) {
            t_reason.setText("");
        } else {
            t_reason.setText(bean.getVisit_label());
        }

        // Both begin and end datetimes must be at least ten characters long, because only their
        // date part is compared and shown.
        String beginDate = bean.getBegin_datetime().substring(0, 10);
        String endDate = bean.getEnd_datetime().substring(0, 10);
        // One line is enough when the stop starts and ends on the same day in the same half-day;
        // any other case shows a begin line, a "~" and an end line.
        if (beginDate.equals(endDate) && bean.getBegin_type().equals(bean.getEnd_type())) {
            SpannableUtil.append(beginDate, ContextCompat.getColor(BaseApplication.instance, R.color.color_font_gray40));
            SpannableUtil.append("(", ContextCompat.getColor(BaseApplication.instance, R.color.color_font_gray40));
            SpannableUtil.append(DateUtil.dateToWeek(beginDate), ContextCompat.getColor(BaseApplication.instance, R.color.color_font_gray40));
            SpannableUtil.append(")", ContextCompat.getColor(BaseApplication.instance, R.color.color_font_gray40));

            // A type of "1" gets the morning label, and every other value, including null, gets
            // the afternoon label.
            if ("1".equals(bean.getBegin_type())) {
                SpannableUtil.append("上午", ContextCompat.getColor(BaseApplication.instance, R.color.color_font_gray40));
            } else {
                SpannableUtil.append("下午", ContextCompat.getColor(BaseApplication.instance, R.color.color_font_gray40));
            }
            // Every branch ends with a newline so the removal after build() always has a trailing
            // character to drop.
            SpannableUtil.newline();
        } else {
            SpannableUtil.append(beginDate, ContextCompat.getColor(BaseApplication.instance, R.color.color_font_gray40));
            SpannableUtil.append("(", ContextCompat.getColor(BaseApplication.instance, R.color.color_font_gray40));
            SpannableUtil.append(DateUtil.dateToWeek(beginDate), ContextCompat.getColor(BaseApplication.instance, R.color.color_font_gray40));
            SpannableUtil.append(")", ContextCompat.getColor(BaseApplication.instance, R.color.color_font_gray40));
            if ("1".equals(bean.getBegin_type())) {
                SpannableUtil.append("上午", ContextCompat.getColor(BaseApplication.instance, R.color.color_font_gray40));
            } else {
                SpannableUtil.append("下午", ContextCompat.getColor(BaseApplication.instance, R.color.color_font_gray40));
            }
            // Only the range separator uses the theme color; all date, weekday and half-day pieces
            // stay gray.
            SpannableUtil.append("    ~", ContextCompat.getColor(BaseApplication.instance, R.color.theme_color));
            SpannableUtil.newline();
            SpannableUtil.append(endDate, ContextCompat.getColor(BaseApplication.instance, R.color.color_font_gray40));
            SpannableUtil.append("(", ContextCompat.getColor(BaseApplication.instance, R.color.color_font_gray40));
            SpannableUtil.append(DateUtil.dateToWeek(endDate), ContextCompat.getColor(BaseApplication.instance, R.color.color_font_gray40));
            SpannableUtil.append(")", ContextCompat.getColor(BaseApplication.instance, R.color.color_font_gray40));
            if ("1".equals(bean.getEnd_type())) {
                SpannableUtil.append("上午", ContextCompat.getColor(BaseApplication.instance, R.color.color_font_gray40));
            } else {
                SpannableUtil.append("下午", ContextCompat.getColor(BaseApplication.instance, R.color.color_font_gray40));
            }
            SpannableUtil.newline();
        }
        // build() yields everything appended since the span was last collected, so appends must
        // not be interleaved with another row's binding.
        SpannableStringBuilder build = SpannableUtil.build();
        // b is captured before the trailing newline is removed, so the margin check below sees the
        // text as it was appended.
        String b = build.toString();
        if (!TextUtils.isEmpty(b)) {
            // drop the trailing newline
            build.replace(build.length() - 1, build.length(), "");
            stopContent.setText(build);
        } else {
            stopContent.setText("");
        }
        // The cast requires stop_content's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) stopContent.getLayoutParams();
        if (b.contains("\n")) {
            // DimenUtil.dp2px turns the dp margin into pixels for the current screen density.
            layoutParams.topMargin = DimenUtil.dp2px(6);
        } else {
            layoutParams.topMargin = DimenUtil.dp2px(19);
        }
        stopContent.setLayoutParams(layoutParams);

        // The lambda captures this bind's bean, so a recycled row reports the bean it was last
        // bound to.
        holder.getView(R.id.item_container).setOnLongClickListener(v -> {
            if (pressListener != null) {
                pressListener.onLongPress(bean);
            }
            // Returning true consumes the long press, so the click listener does not run
            // afterwards.
            return true;
        });

        // Plain clicks go to the same listener's onClick, again only when a listener is set.
        holder.getView(R.id.item_container).setOnClickListener(v -> {
            if (pressListener != null) {
                pressListener.onClick(bean);
            }
        });
    }

    /**
     * One listener carries both gestures, so callers implement both methods even if they need only
     * one.
     */
    public interface OnLongPressListener {
        void onLongPress(StopVisitBean stopVisitBean);

        void onClick(StopVisitBean stopVisitBean);
    }

    /**
     * Can be called before or after the rows are bound, because the lambdas read the field when a
     * gesture happens, not when they are created.
     */
    public void setPressListener(OnLongPressListener pressListener) {
        this.pressListener = pressListener;
    }
}
