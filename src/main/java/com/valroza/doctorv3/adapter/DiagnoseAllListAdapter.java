/*
 * Shows diagnosis messages as toggle items. A tap flips the bean's selected flag and rebinds that
 * row, so the selection lives in the data list, not in the views.
 */
package com.valroza.doctorv3.adapter;

import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DiagnoseDataBean;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class DiagnoseAllListAdapter extends BaseCommonAdapter<DiagnoseDataBean> {
    public DiagnoseAllListAdapter(List<DiagnoseDataBean> list) {
        super(list, R.layout.item_stop_patient_item);
    }

    @Override
    protected void onNext(RecyclerHolder holder, DiagnoseDataBean bean, int position) {
        TextView stopItem = (TextView) holder.getView(R.id.stop_item);
        stopItem.setSelected(bean.isSelected());
        stopItem.setText(bean.getMessage());
        stopItem.setOnClickListener(new ClickProxy(v -> {
            // The bean itself is changed, so whoever holds the list can read the choices
            // afterwards. notifyItemChanged then redraws only this row with the new state.
            bean.setSelected(!bean.isSelected());
            notifyItemChanged(position);
        }));

    }
}
