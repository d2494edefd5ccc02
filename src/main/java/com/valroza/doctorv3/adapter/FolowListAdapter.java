/*
 * Renders one follow-up form row per FollowListBean, either as an editable field or as a tappable
 * read-only text chosen by the bean's input_way. Typed text is written straight back into the
 * bean, so the adapter's own list holds the edited values. Taps on the read-only text reach the
 * item-child click listener registered in the constructor.
 */
package com.valroza.doctorv3.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.FollowListBean;
import com.allaria.library.widget.lineview.PowerfulEditText;

public class FolowListAdapter extends BaseQuickAdapter<FollowListBean, BaseViewHolder> {

    private boolean isCanInput = false;

    public FolowListAdapter() {
        super(R.layout.item_follow_child);
        // Registers the read-only value view so taps on it go to the item-child click listener.
        addChildClickViewIds(R.id.item_right_text);
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowListBean model) {
        // Marks the holder as not recyclable, so RecyclerView does not hand this row's views to
        // another position.
        holder.setIsRecyclable(false);
        View diver = holder.getView(R.id.item_diver);
        //我的诊疗分割线显示
        if (model.getName().equals("透析时间")) {
            diver.setVisibility(View.VISIBLE);
        } else {
            diver.setVisibility(View.GONE);
        }
        // Later steps set this same view's text to the value and its visibility from input_way,
        // overriding what is set here.
        holder.setGone(R.id.item_right_text, TextUtils.isEmpty(model.getDose()))
                .setText(R.id.item_right_text, model.getDose());


        TextView name = holder.getView(R.id.item_title_text);
        PowerfulEditText editText = holder.getView(R.id.item_right_text_input);

        TextView editText2 = holder.getView(R.id.item_right_text);
        TextView textDesc = holder.getView(R.id.item_icon_next);
        //后面编辑信息
        if (!TextUtils.isEmpty(model.getDose())) {
            textDesc.setText(model.getDose());
            textDesc.setVisibility(View.VISIBLE);
        } else {
            textDesc.setVisibility(View.GONE);
        }

        name.setText(model.getName());
        editText.setHint(model.getPrompt());
        editText.setText(model.getValue());

        editText2.setHint(model.getPrompt());
        editText2.setText(model.getValue());

        // input_way "1" shows the read-only TextView; any other value shows the editable field.
        if (model.getInput_way().equals("1")) {
            editText.setVisibility(View.GONE);
            editText2.setVisibility(View.VISIBLE);
        } else {
            editText.setVisibility(View.VISIBLE);
            editText2.setVisibility(View.GONE);
        }

        // Added after setText, so filling the field from the model does not fire this watcher;
        // each later edit updates the bean's value.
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
     * Stores the flag and calls notifyDataSetChanged so every visible row is rebound.
     */
    public void setCanInput(boolean canInput) {
        isCanInput = canInput;
        notifyDataSetChanged();
    }
}
