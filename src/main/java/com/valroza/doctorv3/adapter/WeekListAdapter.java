/*
 * Binds week summary entries into list rows, showing each entry's name and a selected or unchecked
 * icon.
 */
package com.valroza.doctorv3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.FMTXBean;

public class WeekListAdapter extends BaseQuickAdapter<FMTXBean.WeekSummaryBean.DataOneBean, BaseViewHolder> {

    public WeekListAdapter() {
        super(R.layout.item_week_jie);
    }
    @Override
    protected void convert(BaseViewHolder helper, FMTXBean.WeekSummaryBean.DataOneBean item) {
        // Only a select value of "1" shows the selected icon. An exception, such as one from a
        // null select, is only logged after the name is already set, so the icon keeps its
        // previous image.
        try {
            helper.setText(R.id.tv_name,item.getName())
                    .setImageResource(R.id.tv_status,item.getSelect().equals("1")?R.mipmap.selected:R.mipmap.uncheck);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
