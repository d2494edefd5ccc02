/*
 * Binds each TxfaBean.PlanDTO to three editable fields and writes every edit straight back into
 * the same DTO. item_name carries the concentration, item_value the irrigation amount and
 * item_value2 the retention time, so the adapter's list always reflects what the user typed. The
 * fields are filled before their watchers are attached, so binding itself does not rewrite the
 * model.
 */
package com.valroza.doctorv3.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.TxfaBean;

public class FolowTxfaAdapter extends BaseQuickAdapter<TxfaBean.PlanDTO, BaseViewHolder> {

    private boolean isCanInput = false;

    public FolowTxfaAdapter() {
        super(R.layout.item_follow_up_child_txfa);
    }

    @Override
    protected void convert(BaseViewHolder holder, TxfaBean.PlanDTO model) {
        // The holder is kept out of RecyclerView's reuse pool, so these views stay with this
        // position.
        holder.setIsRecyclable(false);
        EditText item_name = holder.getView(R.id.item_name);
        EditText item_value = holder.getView(R.id.item_value);
        EditText item_value2 = holder.getView(R.id.item_value2);
        // Each field gets a fixed hint; the view named item_name holds concentration, not a name.
        item_name.setHint("请填写浓度");
        item_value.setHint("请填写毫升");
        item_value2.setHint("请填写时间");
        item_value.setText(model.getIrrigation());
        item_name.setText(model.getConcentration());
        item_value2.setText(model.getRetention_time());

        // Irrigation edits are copied into the DTO on every change.
        item_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setIrrigation(s.toString());
            }
        });

        // Concentration edits go to setConcentration, matching the field filled from
        // getConcentration above.
        item_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setConcentration(s.toString());
            }
        });

        // Retention time edits are written back to the DTO.
        item_value2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setRetention_time(s.toString());
            }
        });


    }


    /**
     * Stores the flag and calls notifyDataSetChanged so all visible rows are rebound.
     */
    public void setCanInput(boolean canInput) {
        isCanInput = canInput;
        notifyDataSetChanged();
    }
}
