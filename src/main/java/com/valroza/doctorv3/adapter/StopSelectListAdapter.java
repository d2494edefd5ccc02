/*
 * Shows follow-up entries as toggleable text rows. Tapping a row flips the bean's selected flag
 * and redraws only that row, so the selection is stored in the list data.
 */
package com.valroza.doctorv3.adapter;

import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.table.FollowUpBean;

import java.util.List;

public class StopSelectListAdapter extends BaseCommonAdapter<FollowUpBean> {

    public StopSelectListAdapter(List<FollowUpBean> mList) {
        super(mList, R.layout.item_stop_patient_item);
    }

    @Override
    protected void onNext(RecyclerHolder holder, FollowUpBean value, int position) {
        TextView textView = holder.getView(R.id.stop_item);
        textView.setSelected(value.isSelected());
        textView.setText(value.getDescription());
        textView.setOnClickListener(new ClickProxy(v -> {
            // The state lives on the bean, so it survives view recycling; notifyItemChanged
            // rebinds the row so that setSelected shows the change.
            value.setSelected(!value.isSelected());
            notifyItemChanged(position);
        }));
    }
}
