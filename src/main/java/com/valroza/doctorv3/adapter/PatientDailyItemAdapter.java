/*
 * A BaseCommonAdapter over an untyped list using the item_bottom layout, whose onBindViewHolder
 * and onNext overrides leave each row exactly as the layout inflates it, so no list data reaches
 * the views.
 */
package com.valroza.doctorv3.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class PatientDailyItemAdapter extends BaseCommonAdapter {

    public PatientDailyItemAdapter(List list) {
        super(list, R.layout.item_bottom);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected void onNext(RecyclerHolder holder, Object model, int position) {

    }
}
