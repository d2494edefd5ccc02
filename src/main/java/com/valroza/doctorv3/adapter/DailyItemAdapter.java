/*
 * Binds nothing: both binding methods have empty bodies, so each item shows the item_bottom layout
 * as inflated.
 */
package com.valroza.doctorv3.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class DailyItemAdapter extends BaseCommonAdapter {


    public DailyItemAdapter(List datas) {
        super(datas, R.layout.item_bottom);
    }


    /**
     * This override also skips the base class's binding, so onNext is never reached from here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected void onNext(RecyclerHolder holder, Object data, int position) {

    }
}
