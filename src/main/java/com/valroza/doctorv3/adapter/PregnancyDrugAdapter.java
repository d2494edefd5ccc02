/*
 * Binds each PregantDrugBeam to three text columns: time, the value from getAfter, and content.
 */
package com.valroza.doctorv3.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.PregantDrugBeam;

public class PregnancyDrugAdapter extends BaseQuickAdapter<PregantDrugBeam, BaseViewHolder> {

    private boolean isCanInput = false;

    public PregnancyDrugAdapter() {
        super(R.layout.item_drug_pregnancy);
        // Taps on these three views reach the host through the base adapter's child-click callback
        // rather than a listener held by this adapter.
        addChildClickViewIds(R.id.item_name, R.id.item_value1, R.id.item_value2);
    }

    public void setCanInput(boolean canInput) {
        isCanInput = canInput;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PregantDrugBeam model) {
        TextView name = (TextView) holder.getView(R.id.item_name);
        TextView vlue1 = (TextView) holder.getView(R.id.item_value1);
        TextView value2 = (TextView) holder.getView(R.id.item_value2);


        name.setText(model.getTime());
        vlue1.setText(model.getAfter());
        value2.setText(model.getContent());
    }
}
