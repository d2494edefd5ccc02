/*
 * Lists pregnancy complications as rows of a date and a content field. Taps on either field arrive
 * through the adapter's child-click callback.
 */
package com.valroza.doctorv3.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.PregnantComplicationBean;

public class ComplicationsPregnancyAdapter extends BaseQuickAdapter<PregnantComplicationBean,BaseViewHolder> {

    private boolean isCanInput = false;

    public ComplicationsPregnancyAdapter() {
        super(R.layout.item_complications_pregnancy);
        // Both text fields must be registered here, or the child-click listener gets no taps from
        // them.
        addChildClickViewIds(R.id.item_name, R.id.item_value2);
    }

    @Override
    protected void convert(BaseViewHolder holder, PregnantComplicationBean item) {
        TextView item_name = holder.getView(R.id.item_name);//年月日
        TextView item_value2 = holder.getView(R.id.item_value2);//并发症内容
        // The hint "请选择" shows only while the bound text is empty, prompting the user to pick a
        // value.
        item_name.setHint("请选择");
        item_value2.setHint("请选择");
        item_name.setText(item.getTime());
        item_value2.setText(item.getContent());
    }


    /**
     * Stores the flag and rebinds every row.
     */
    public void setCanInput(boolean canInput) {
        isCanInput = canInput;
        notifyDataSetChanged();
    }

}
