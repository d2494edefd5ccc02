/*
 * Binds each FollowListBean to a name label and an editable value whose hint is built from the
 * name, copying each edit back into the bean. No child views are registered for clicks.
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

public class FolowUpInspAdapter2 extends BaseQuickAdapter<FollowListBean, BaseViewHolder> {

    private boolean isCanInput = false;

    public FolowUpInspAdapter2() {
        super(R.layout.item_follow_up_insp2);
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowListBean model) {
        holder.setIsRecyclable(false);
        TextView name = holder.getView(R.id.item_name);
        EditText item_value = holder.getView(R.id.item_value);
        // For a row named "X" the hint reads "请填写X".
        item_value.setHint("请填写" + model.getName());
        name.setText(model.getName());
        item_value.setText(model.getValue());

        // Attached after setText, so only the user's edits reach setValue.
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
     * Stores the flag and rebinds all visible rows through notifyDataSetChanged.
     */
    public void setCanInput(boolean canInput) {
        isCanInput = canInput;
        notifyDataSetChanged();
    }
}
