/*
 * Lists stop-visit periods, each with its reason and a coloured start and end given as date,
 * weekday and half-day. onNext picks one of three layouts: a single half-day, a whole single day,
 * or a span shown on two lines with a middle line between them. Text is assembled through
 * SpannableUtil's append calls, and each build call produces one line.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.StopVisitBean;
import com.valroza.utils.DateUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

public class StopVisitAdapter extends BaseCommonAdapter<StopVisitBean> {


    public StopVisitAdapter(List<StopVisitBean> mList) {
        super(mList, R.layout.item_stop_visit);
    }

    @Override
    protected void onNext(RecyclerHolder holder, StopVisitBean value, int position) {
        TextView reason = holder.getView(R.id.reason_content);
        TextView start = holder.getView(R.id.stop_time_start);
        TextView end = holder.getView(R.id.stop_time_end);
        TextView midLine = holder.getView(R.id.center_view);

        if (TextUtils.isEmpty(value.getVisit_label())) {
            reason.setText("");
        } else {
            reason.setText(value.getVisit_label());
        }

        // Any exception while building the dates, such as from a null or short datetime, is
        // swallowed, leaving the start and end views as their last bind set them.
        try {
            // Only the date part, the first ten characters, is compared and shown.
            String beginDate = value.getBegin_datetime().substring(0, 10);
            String endDate = value.getEnd_datetime().substring(0, 10);
            int color = ContextCompat.getColor(BaseApplication.instance, R.color.theme_color);
            // Same date and same half-day give one line: the date, the weekday in parentheses, and
            // the morning label for type "1" or the afternoon label otherwise.
            if (beginDate.equals(endDate) && value.getBegin_type().equals(value.getEnd_type())) {
                SpannableUtil.append(beginDate + "    (", color);
                SpannableUtil.append(DateUtil.dateToWeek(beginDate) + ")    ", color);
                if ("1".equals(value.getBegin_type())) {
                    SpannableUtil.append("上午", color);
                } else {
                    SpannableUtil.append("下午", color);
                }
                start.setText(SpannableUtil.build());
                start.setVisibility(View.VISIBLE);
                end.setVisibility(View.GONE);
                // INVISIBLE hides the middle line but keeps its space in the layout.
                midLine.setVisibility(View.INVISIBLE);
            } else if (beginDate.equals(endDate) && value.getBegin_type().equals("1") && value.getEnd_type().equals("2")) {
                SpannableUtil.append(beginDate + "    (", color);
                SpannableUtil.append(DateUtil.dateToWeek(beginDate) + ")    ", color);
                SpannableUtil.append("全天", color);
                start.setText(SpannableUtil.build());
                start.setVisibility(View.VISIBLE);
                end.setVisibility(View.GONE);
                midLine.setVisibility(View.INVISIBLE);
            } else {
                SpannableUtil.append(beginDate + "    (", color);
                SpannableUtil.append(DateUtil.dateToWeek(beginDate) + ")    ", color);
                if ("1".equals(value.getBegin_type())) {
                    SpannableUtil.append("上午", color);
                } else {
                    SpannableUtil.append("下午", color);
                }
                // The start line is built here, before any end-date parts are appended.
                start.setText(SpannableUtil.build());

                SpannableUtil.append(endDate + "    (", color);
                SpannableUtil.append(DateUtil.dateToWeek(endDate) + ")    ", color);
                if ("1".equals(value.getEnd_type())) {
                    SpannableUtil.append("上午", color);
                } else {
                    SpannableUtil.append("下午", color);
                }
                end.setText(SpannableUtil.build());
                start.setVisibility(View.VISIBLE);
                end.setVisibility(View.VISIBLE);
                midLine.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }
}
