/*
 * Binds each EventDaysBean to a fixed-size toggle label that behaves as a single choice. Tapping a
 * label flips that bean's selection and clears every other bean. The whole list is then rebound,
 * so each label's selected state follows its bean.
 */
package com.valroza.doctorv3.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.EventDaysBean;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.ScreenUtils;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class EventDayAdapter extends BaseCommonAdapter<EventDaysBean> {
    public EventDayAdapter(List<EventDaysBean> data) {
        super(data, R.layout.radio_event_days_item);
    }

    @Override
    protected void onNext(RecyclerHolder holder, EventDaysBean model, int position) {
        TextView tvCheck = holder.getView(R.id.tv_check);
        tvCheck.setText(model.getName());
        tvCheck.setSelected(model.isSelected());
        tvCheck.setOnClickListener(new ClickProxy(v->{
            // Only the tapped row is toggled, not forced on, so tapping the label that is already
            // selected leaves nothing selected.
            for (int i=0; i<getData().size(); i++){
                if (position==i){
                    getData().get(i).setSelected(!getData().get(i).isSelected());
                }else {
                    getData().get(i).setSelected(false);
                }
            }
            notifyDataSetChanged();
        }));
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)tvCheck.getLayoutParams();
        // The width is a quarter of the screen width minus 63dp. For example, on a 1080px screen
        // at 3x density, 63dp is 189px, giving (1080 − 189) / 4 = 222px.
        int pading =  (int)((ScreenUtils.getScreenWidth(tvCheck.getContext()) - DimenUtil.dp2px(63)) / 4.0 );
        layoutParams.width = pading;
        layoutParams.height = DimenUtil.dp2px(29);
        tvCheck.setLayoutParams(layoutParams);
    }


}
