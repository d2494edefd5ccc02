/*
 * Renders one editable follow-up row per FollowListBean, with a hint built from the row name and
 * each edit written back into the bean's value. Two rows get special layout: the one named "入量"
 * shows a divider, and only the one named "EPO" shows the right-hand text view.
 */
package com.valroza.doctorv3.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.FollowListBean;
import com.allaria.library.widget.lineview.PowerfulEditText;

public class FolowListAdapter2 extends BaseQuickAdapter<FollowListBean, BaseViewHolder> {

    private boolean isCanInput = false;

    public FolowListAdapter2() {
        super(R.layout.item_follow_child);
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowListBean model) {
        holder.setIsRecyclable(false);
        View diver = holder.getView(R.id.item_diver);
        //我的诊疗分割线显示
        if (model.getName().equals("入量")) {
            diver.setVisibility(View.VISIBLE);
        } else {
            diver.setVisibility(View.GONE);
        }
        // setGone is true for every name except "EPO", so item_right_text stays visible only on
        // that row.
        holder.setGone(R.id.item_right_text, !model.getName().equals("EPO"));


        TextView name = holder.getView(R.id.item_title_text);
        PowerfulEditText editText = holder.getView(R.id.item_right_text_input);
        name.setText(model.getName());
        // For a row named "X" the hint reads "请填写X".
        editText.setHint("请填写" + model.getName());
        editText.setText(model.getValue());

        // Attached after setText, so only user edits, not the initial fill, reach the model.
        editText.addTextChangedListener(new TextWatcher() {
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

        editText.setRightIconVisible(false);
    }


    public boolean isCanInput() {
        return isCanInput;
    }

    /**
     * Stores the flag and rebinds every visible row through notifyDataSetChanged.
     */
    public void setCanInput(boolean canInput) {
        isCanInput = canInput;
        notifyDataSetChanged();
    }
}
