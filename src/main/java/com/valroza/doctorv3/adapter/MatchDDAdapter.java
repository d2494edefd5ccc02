/*
 * Displays HlaBean.FirListDTO rows in item_match_dd as three text columns filled from getTyx,
 * getKybw and getYgzwz. The third column is colored by its numeric value. All three columns are
 * registered as child-click views, so taps reach listeners set on the base adapter.
 */
package com.valroza.doctorv3.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.HlaBean;

public class MatchDDAdapter extends BaseQuickAdapter<HlaBean.FirListDTO, BaseViewHolder> {

    public MatchDDAdapter() {
        super(R.layout.item_match_dd);
        addChildClickViewIds(R.id.tv_title_1, R.id.tv_title_2, R.id.tv_title_3);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HlaBean.FirListDTO model) {
        TextView titleView_1 = (TextView) helper.getView(R.id.tv_title_1);
        TextView titleView_2 = (TextView) helper.getView(R.id.tv_title_2);
        TextView titleView_3 = (TextView) helper.getView(R.id.tv_title_3);

        titleView_1.setText(model.getTyx());
        titleView_2.setText(model.getKybw());
        titleView_3.setText(model.getYgzwz());
        // An empty third value skips coloring. Otherwise it is parsed as an integer and falls into
        // one of four bands: below 500, 500 to 3999, 4000 to 9999, and 10000 or more. For example,
        // 4200 gets the third color. Text that is not an integer makes Integer.valueOf throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(model.getYgzwz())) {
            int range = Integer.valueOf(model.getYgzwz());
            if (range < 500) {
                helper.setTextColor(R.id.tv_title_3, Color.parseColor("#50BCFD"));
            } else if (range >= 500 && range < 4000) {
                helper.setTextColor(R.id.tv_title_3, Color.parseColor("#CF6DF4"));
            } else if (range >= 4000 && range < 10000) {
                helper.setTextColor(R.id.tv_title_3, Color.parseColor("#FD6F21"));
            } else if (range >= 10000) {
                helper.setTextColor(R.id.tv_title_3, Color.parseColor("#FD2928"));
            }
        }
    }
}
