/*
 * Lists medicines, showing the name, dose, usage and amount, each after its fixed label. Any empty
 * or null field shows as an empty string after its label instead of failing.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.AddMediniceBean;

public class BloodMedAdapter extends BaseQuickAdapter<AddMediniceBean, BaseViewHolder> {

    public BloodMedAdapter() {
        super(R.layout.layout_medicine_blood);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddMediniceBean item) {
        // String.format fills the two %s slots in order, with the dose first and the usage second.
        helper.setText(R.id.item_medicine_name, TextUtils.isEmpty(item.getName()) ? "" : item.getName())
                .setText(R.id.item_user_desc, String.format("\u89c4\u683c\uff1a%s\uff0c\u7528\u6cd5\uff1a%s", TextUtils.isEmpty(item.getDose()) ? "" : item.getDose(), TextUtils.isEmpty(item.getWay()) ? "" : item.getWay()))
                .setText(R.id.tv_content, "\u6570\u91cf\uff1a" + (TextUtils.isEmpty(item.getNumber()) ? "" : item.getNumber()));
    }
}
