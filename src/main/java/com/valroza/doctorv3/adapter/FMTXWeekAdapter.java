/*
 * Renders a strip of day cells, each showing the day of the month, "今天" or a weekday name, the
 * record count, and a marker driven by week_sign. The cell at select_position gets the checked
 * backgrounds and colors, and changePosition moves that highlight.
 */
package com.valroza.doctorv3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.FMTXBean;
import com.valroza.utils.DateUtil;

public class FMTXWeekAdapter extends BaseQuickAdapter<FMTXBean.DateListBean, BaseViewHolder> {

    /**
     * A value of -1 matches no position, so no cell is highlighted until changePosition is called.
     */
    private int select_position=-1;

    public FMTXWeekAdapter() {
        super(R.layout.item_fmtx_week_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, FMTXBean.DateListBean bean) {
        // Any exception from the chain, such as a date that is too short, is printed, and the
        // setters after the failing one are skipped for that cell.
        try {

            // Every styled view compares the same position, so backgrounds and colors switch
            // together between checked and unchecked.
            holder.setBackgroundResource(R.id.view_container,select_position==holder.getAbsoluteAdapterPosition()?R.drawable.bg_btn_fmtx_checked:R.drawable.bg_btn_fmtx_uncheck)
                    .setBackgroundResource(R.id.tv_count,select_position==holder.getAbsoluteAdapterPosition()?R.drawable.bg_btn_count_checked:R.drawable.bg_btn_count_uncheck)
                    .setTextColorRes(R.id.tv_week,select_position==holder.getAbsoluteAdapterPosition()?R.color.colorWhite:R.color.color464646)
                    .setTextColorRes(R.id.tv_date,select_position==holder.getAbsoluteAdapterPosition()?R.color.colorWhite:R.color.color464646)
                    .setTextColorRes(R.id.tv_count,select_position==holder.getAbsoluteAdapterPosition()?R.color.colorPrimary:R.color.text_color_gray)
                    .setText(R.id.tv_date, bean.getDate().substring(8,10))
                    .setText(R.id.tv_week, DateUtil.isToday(bean.getDate())?"今天": DateUtil.dateToWeek(bean.getDate()))
                    .setText(R.id.tv_count, bean.getSize()>0?String.format("记录%s次",bean.getSize()):"无记录")
                    .setVisible(R.id.tv_sign,bean.getWeek_sign().equals("1"));
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Every row is rebound so that the previous highlight is cleared.
     */
    public void changePosition(int position)
    {
        select_position=position;
        notifyDataSetChanged();
    }

}
