/*
 * Shows a list of toggleable text items whose selected state is stored on each ProtopathyItemBean.
 */
package com.valroza.doctorv3.adapter;

import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.ProtopathyItemBean;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class ProtopathListAdapter extends BaseCommonAdapter<ProtopathyItemBean> {

    public ProtopathListAdapter(List<ProtopathyItemBean> list) {
        super(list, R.layout.item_stop_patient_item);
    }

    @Override
    protected void onNext(RecyclerHolder holder, ProtopathyItemBean bean, int position) {

        TextView name = (TextView) holder.getView(R.id.stop_item);

        name.setSelected(bean.isSelected());
        name.setText(bean.getContent());
        // A tap flips the bean's selected flag and rebinds only this row, so the TextView's
        // selected state redraws from the bean.
        name.setOnClickListener(new ClickProxy(v -> {
            bean.setSelected(!bean.isSelected());
            notifyItemChanged(position);
        }));


    }
}
