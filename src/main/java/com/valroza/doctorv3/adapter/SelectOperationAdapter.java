/*
 * Shows a patient's operations as selectable rows of surgeon, hospital and date. Each row tap is
 * forwarded, with its bean and position, to the ListItemClickListener set through
 * setItemClickListener. The selection mark only mirrors the bean's flag; this adapter never
 * changes that flag.
 */
package com.valroza.doctorv3.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.PatientOperationBean;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class SelectOperationAdapter extends BaseCommonAdapter<PatientOperationBean> {

    private ListItemClickListener itemClickListener;

    public SelectOperationAdapter(List<PatientOperationBean> mList) {
        super(mList, R.layout.item_operation_select);
    }

    @Override
    protected void onNext(RecyclerHolder holder, PatientOperationBean value, int position) {
        TextView doctorTv = holder.getView(R.id.item_doctor);
        TextView hospitalTv = holder.getView(R.id.item_hospital);
        TextView dateTv = holder.getView(R.id.item_date);
        ImageView img = holder.getView(R.id.select_view);

        // Null fields are shown as empty text, so a reused row never keeps a previous item's
        // values.
        doctorTv.setText(value.getOperation_doctor_name() == null ? "" : value.getOperation_doctor_name());
        hospitalTv.setText(value.getHospital_name() == null ? "" : value.getHospital_name());
        dateTv.setText(value.getOperation_date() == null ? "" : value.getOperation_date());
        img.setSelected(value.isSelected());

        // Taps do nothing until a listener has been set.
        holder.itemView.setOnClickListener(new ClickProxy(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(value, position);
            }
        }));
    }

    public void setItemClickListener(ListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
