/*
 * Binds each FollowListBean to a read-only name, an editable value with the bean's prompt as hint,
 * and a dose label. Each edit of the value is written back into the bean, and taps on the name are
 * delivered as child clicks.
 */
package com.valroza.doctorv3.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.FollowListBean;

public class FolowUpInspAdapter extends BaseQuickAdapter<FollowListBean, BaseViewHolder> {

    private boolean isCanInput = false;

    public FolowUpInspAdapter() {
        super(R.layout.item_follow_up_insp);
        // Name taps go to the item-child click listener the owner sets.
        addChildClickViewIds(R.id.item_name);
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowListBean model) {
        // The holder is excluded from reuse, so its views stay tied to this position.
        holder.setIsRecyclable(false);
        TextView name = holder.getView(R.id.item_name);
        EditText item_value = holder.getView(R.id.item_value);
        TextView item_dose = holder.getView(R.id.item_dose);
        item_value.setHint(model.getPrompt());
        name.setText(model.getName());
        item_value.setText(model.getValue());
        item_dose.setText(model.getDose());

        // Added after the value is set, so binding does not trigger it; later edits update the
        // bean.
        item_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setValue(s.toString());
            }
        });


    }


    /**
     * Stores the flag and calls notifyDataSetChanged so every visible row is rebound.
     */
    public void setCanInput(boolean canInput) {
        isCanInput = canInput;
        notifyDataSetChanged();
    }
}
