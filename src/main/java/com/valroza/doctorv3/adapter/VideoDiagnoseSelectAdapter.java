/*
 * Binds video-consultation sessions for selection: each row shows a check state, a cover image,
 * start time, attendee count and per-person price. Row taps go to one optional listener. The
 * separator's indent depends on the following item's getMultType, so binding a row reads its
 * neighbour from getData().
 */
package com.valroza.doctorv3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.VideoDiagnoseItemBean;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

public class VideoDiagnoseSelectAdapter extends BaseCommonAdapter<VideoDiagnoseItemBean> {

    private ListItemClickListener itemClickListener;

    public VideoDiagnoseSelectAdapter(List<VideoDiagnoseItemBean> data) {
        super(data, R.layout.item_video_diagnose_data_select);
    }

    @Override
    protected void onNext(RecyclerHolder holder, VideoDiagnoseItemBean item, int position) {
        ImageView ivSelect = holder.getView(R.id.iv_select);
        LinearLayout llContainer = holder.getView(R.id.ll_container);
        ImageView ivTitlePic = holder.getView(R.id.iv_title_pic);
        TextView tvStartDate = holder.getView(R.id.tv_start_date);
        TextView tvUseCount = holder.getView(R.id.tv_use_count);
        TextView tvUnitPrice = holder.getView(R.id.tv_unit_price);
        View viewLine = holder.getView(R.id.view_line);
        // The check state comes from the bean; the adapter keeps no selection of its own.
        ivSelect.setSelected(item.isSelect());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewLine.getLayoutParams();
        // Only rows with a successor set margins: a next item of type 1 gives a 15 dp left inset,
        // any other type a full-width line; the last row keeps the margins of its recycled view.
        if(position < getData().size() - 1) {
            VideoDiagnoseItemBean data = getData().get(position + 1);
            if(data.getMultType() == 1){
                layoutParams.setMargins(DimenUtil.dp2px(15),0,0,0);
            } else {
                layoutParams.setMargins(0,0,0,0);
            }
            viewLine.setLayoutParams(layoutParams);
        }
         Glide.with(ivTitlePic)
                 .load(item.getAllPic())
                 .error(R.mipmap.doctor_public)
                 .placeholder(R.mipmap.doctor_public)
                 .into(ivTitlePic);
        // Drops the seconds, turning a yyyy-MM-dd HH:mm:ss value into yyyy-MM-dd HH:mm.
        tvStartDate.setText(DateUtil.changeDateFormat(item.getStart_time(),"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        // The string resource is filled with the user count first and the people number second.
        tvUseCount.setText(BaseApplication.instance.getString(R.string.video_diagnose_number,item.getUser_num(),item.getPeople_number()));
        tvUnitPrice.setText("¥" + item.getUnit_price() + "/人");
        llContainer.setOnClickListener(new ClickProxy((view) -> {
            if(itemClickListener != null){
                itemClickListener.onItemClick(item, position);
            }
        }));
    }

    public void setItemClickListener(ListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
