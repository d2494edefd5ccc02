/*
 * Fills one row per DDHlaBean with six text columns: a count, a two-line registration date, then
 * name, sex, age and blood type taken directly from the bean.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DDHlaBean;

public class SuitabilityListAdapter extends BaseQuickAdapter<DDHlaBean, BaseViewHolder> {

    /**
     * Uses item_suitability_item_middle for every row; data is supplied later through
     * BaseQuickAdapter.
     */
    public SuitabilityListAdapter() {
        super(R.layout.item_suitability_item_middle);
    }

    @Override
    protected void convert(BaseViewHolder helper, DDHlaBean item) {

        // Marks every holder as not recyclable, so rows are not reused and keep no state from
        // other items.
        helper.setIsRecyclable(false);

        TextView itemValue1 = helper.getView(R.id.item_value1);
        TextView itemValue2 = helper.getView(R.id.item_value2);
        TextView itemValue3 = helper.getView(R.id.item_value3);
        TextView itemValue4 = helper.getView(R.id.item_value4);
        TextView itemValue5 = helper.getView(R.id.item_value5);
        TextView itemValue6 = helper.getView(R.id.item_value6);

        itemValue1.setText(item.getMapCount());

        if (!TextUtils.isEmpty(item.getRegister_date())) {
            // Splits a "YYYY-MM-DD…" date into the year on the first line and "MM-DD" on the
            // second; the text needs at least ten characters.
            itemValue2.setText(item.getRegister_date().substring(0, 4) + "\n" + item.getRegister_date().substring(5, 10));
        } else {
            itemValue2.setText("");
        }

        itemValue3.setText(item.getReal_name());

        itemValue4.setText(item.getSex());

        itemValue5.setText(item.getAge());

        itemValue6.setText(item.getBlood_type());

    }
}
