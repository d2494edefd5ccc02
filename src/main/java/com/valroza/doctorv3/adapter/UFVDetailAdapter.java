/*
 * Shows daily record details, one row per DaysisDetailBean, putting its time, value and
 * concentration into three LineTextView fields of the pt_item_daily_record layout.
 */
package com.valroza.doctorv3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DaysisDetailBean;
import com.valroza.utils.view.LineTextView;

import java.util.List;

public class UFVDetailAdapter extends BaseQuickAdapter<DaysisDetailBean, BaseViewHolder> {

    public UFVDetailAdapter(List<DaysisDetailBean> data) {
        // The list is handed to BaseQuickAdapter as the initial data, so rows appear without a
        // separate setData call.
        super(R.layout.pt_item_daily_record,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DaysisDetailBean item) {
        LineTextView pt_ltv_name = helper.getView(R.id.pt_ltv_name);
        LineTextView pt_let_stand = helper.getView(R.id.pt_let_stand);
        LineTextView pt_aet_dose = helper.getView(R.id.pt_aet_dose);

        // Each field is set on every bind, which overwrites text left by the recycled row's
        // earlier bean.
        pt_ltv_name.setText(item.getTime());
        pt_let_stand.setText(item.getValue());
        pt_aet_dose.setText(item.getDensity_value());

    }

}
