/*
 * Lists disease records, each showing its content and begin date, with null fields shown as empty
 * text. A long press on a row's container passes that row's bean to the listener registered
 * through setLongClickListener.
 */
package com.valroza.doctorv3.adapter;

import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.ProtopathyBean;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class AddPatientDieaseAdapter extends BaseCommonAdapter<ProtopathyBean> {

    public AddPatientDieaseAdapter(List<ProtopathyBean> datas) {
        super(datas, R.layout.item_diease);
    }

    @Override
    protected void onNext(RecyclerHolder holder, final ProtopathyBean bean, int pos) {
        TextView mId = (TextView) holder.getView(R.id.item_content);
        TextView date = (TextView) holder.getView(R.id.item_date);

        mId.setText(bean.getContent()==null?"":bean.getContent());
        date.setText(bean.getBegin_date()==null?"":bean.getBegin_date());
        // The handler returns false, so the long press is left unconsumed by this listener.
        holder.getView(R.id.item_container).setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.onLongClick(bean);
            }
            return false;
        });
    }

    /**
     * This is null until set. Until then, long presses do nothing beyond the default handling.
     */
    private LongClickListener longClickListener;

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }


    public interface LongClickListener {
        void onLongClick(ProtopathyBean bean);
    }
}
