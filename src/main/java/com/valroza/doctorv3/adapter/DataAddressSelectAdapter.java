/*
 * Binds a list of DataAddressBean rows to either a province or a city row layout, showing each
 * bean's content and marking the row selected from the bean's own flag. Taps go to a listener set
 * after construction, which receives the bean and its bind-time position.
 */
package com.valroza.doctorv3.adapter;

import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DataAddressBean;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

/**
 * 省市选择适配器
 */
public class DataAddressSelectAdapter extends BaseCommonAdapter<DataAddressBean> {

    private ListItemClickListener itemClickListener;

    public DataAddressSelectAdapter(List<DataAddressBean> lis, boolean isProvince) {
        // The flag only chooses which row layout is inflated, so both layouts must contain an
        // item_content view for onNext to find.
        super(lis, isProvince ?R.layout.item_data_address_province:R.layout.item_data_address_city);
    }

    @Override
    protected void onNext(RecyclerHolder holder, DataAddressBean bean, int position) {
        TextView itemContent = (TextView) holder.getView(R.id.item_content);
        itemContent.setText(bean.getContent() == null ? "" : bean.getContent());
        itemContent.setSelected(bean.isSelected());

        holder.itemView.setOnClickListener(new ClickProxy(v -> {
            // The listener is read at click time, so setting it after rows are bound still works;
            // while it is null, taps are ignored.
            if (itemClickListener != null){
                itemClickListener.onItemClick(bean, position);
            }
        }));
    }

    public void setItemClickListener(ListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
