/*
 * Sets up a RecyclerView adapter over a raw list with the item_bottom layout, and binds nothing to
 * the inflated rows.
 */
package com.valroza.doctorv3.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class PatientRecordCalendarAdapter extends BaseCommonAdapter {
    public PatientRecordCalendarAdapter(List list) {
        super(list, R.layout.item_bottom);
    }

    @Override
    protected void onNext(RecyclerHolder holder, Object o, int position) {
    }

    /**
     * The empty override replaces the base class's binding, so onNext is never reached through it
     * and rows keep the layout as inflated.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

    }
}
