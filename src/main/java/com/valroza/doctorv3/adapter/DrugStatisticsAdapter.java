/*
 * Lists plain strings through BaseQuickAdapter, writing each one into the name view of an
 * activity_drug_statistics_item row.
 */
package com.valroza.doctorv3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;

public class DrugStatisticsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DrugStatisticsAdapter() {
        super(R.layout.activity_drug_statistics_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.name, item);
    }
}
