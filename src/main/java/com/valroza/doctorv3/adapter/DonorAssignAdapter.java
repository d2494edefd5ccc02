/*
 * Binds each OrganTempBean of a donor-assignment list into an item_donor_assign row. The recipient
 * name and organ go into two ItemDataView rows. The operating doctor, operation date and hospital
 * are built through SpannableUtil into one two-line text. Row clicks and long clicks go to
 * listeners that callers install through the two setters, and either may stay null.
 */
package com.valroza.doctorv3.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.OrganTempBean;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.doctorv3.callback.ListItemLongClickListener;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

/**
 * 捐献分配
 */
public class DonorAssignAdapter extends BaseCommonAdapter<OrganTempBean> {

    /**
     * Optional; it is checked on each tap, so a list without a listener ignores taps.
     */
    private ListItemClickListener listener;
    private ListItemLongClickListener longClickListener;

    public DonorAssignAdapter(List<OrganTempBean> beans) {
        super(beans, R.layout.item_donor_assign);
    }

    @Override
    protected void onNext(RecyclerHolder recyclerHolder, final OrganTempBean bean, final int position) {
        ItemDataView user_name = recyclerHolder.getView(R.id.item_user_name);
        ItemDataView donor = recyclerHolder.getView(R.id.item_donor);
        TextView operation = recyclerHolder.getView(R.id.item_operation);
        // The name row's background is reset to transparent on every bind, so a recycled holder
        // never keeps another color.
        user_name.setBackGroundColor(ContextCompat.getColor(BaseApplication.instance, R.color.color_transparent));
        user_name.setRightText(bean.getReceptor_name() == null ? "" : bean.getReceptor_name());
        donor.setRightText(bean.getOrgan_name() == null ? "" : bean.getOrgan_name());
        // The static SpannableUtil calls must run in this order before build(). They give "doctor
        // date" on the first line and the hospital on the second. A null date appends empty text,
        // so the four-space gap goes with it.
        SpannableUtil.append(bean.getOperation_doctor_name() == null ? "" : bean.getOperation_doctor_name());
        SpannableUtil.append(bean.getOperation_date() == null ? "" : ("    " + bean.getOperation_date()));
        SpannableUtil.newline();
        SpannableUtil.append(bean.getHospital_name() == null ? "" : bean.getHospital_name());
        operation.setText(SpannableUtil.build());
        recyclerHolder.itemView.setOnLongClickListener(v -> {
            if (null != longClickListener)
                longClickListener.onItemLongClick(bean, position);
            // Returning false leaves the long press unconsumed, so Android can still deliver the
            // ordinary click when the finger lifts.
            return false;
        });
        recyclerHolder.itemView.setOnClickListener(new ClickProxy(v -> {
            if (null != listener) {
                listener.onItemClick(bean, position);
            }
        }));
    }

    public void setListener(ListItemClickListener listener) {
        this.listener = listener;
    }

    public void setLongClickListener(ListItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }
}
