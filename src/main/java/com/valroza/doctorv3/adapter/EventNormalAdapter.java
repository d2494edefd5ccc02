/*
 * Binds EventTypeBean entries to toggle labels with the same layout and sizing as the day picker,
 * but allows several to be selected. Tapping a label flips only its own bean and leaves the others
 * as they are, then the list is rebound to refresh the selection.
 */
package com.valroza.doctorv3.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.ScreenUtils;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.table.EventTypeBean;

import java.util.List;

public class EventNormalAdapter extends BaseCommonAdapter<EventTypeBean> {

    public EventNormalAdapter(List<EventTypeBean> data) {
        super(data, R.layout.radio_event_days_item);
    }

    @Override
    protected void onNext(RecyclerHolder holder, EventTypeBean model, int position) {

        TextView tvCheck = holder.getView(R.id.tv_check);
        tvCheck.setText(model.getName());
        tvCheck.setSelected(model.isSelected());
        tvCheck.setOnClickListener(new ClickProxy(v->{

            // Unlike the day picker, other beans are not cleared, so any number can be selected at
            // once.
            model.setSelected(!model.isSelected());
            notifyDataSetChanged();
        }));
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)tvCheck.getLayoutParams();
        // The width is a quarter of the screen width minus 63dp, and the height is fixed at 29dp.
        int pading =  (int)((ScreenUtils.getScreenWidth(tvCheck.getContext()) - DimenUtil.dp2px(63)) / 4.0 );
        layoutParams.width = pading;
        layoutParams.height = DimenUtil.dp2px(29);
        tvCheck.setLayoutParams(layoutParams);
    }


}
