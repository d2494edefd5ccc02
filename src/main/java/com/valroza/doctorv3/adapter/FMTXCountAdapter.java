/*
 * Shows a row of ordinal labels, "第一次" through "第十次", taken from each item's position rather than
 * from its String value. The entry at select_position gets the checked background and white text,
 * and changePosition moves that highlight.
 */
package com.valroza.doctorv3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;

public class FMTXCountAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at 0, so the first entry is highlighted until changePosition is called.
     */
    private int select_position=0;

    public FMTXCountAdapter() {
        super(R.layout.item_fmtx_count_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, String bean) {
        // The label index is the adapter position plus one; position 2, for example, asks getStr
        // for 3 and shows "第三次".
        holder.setBackgroundResource(R.id.view_container,select_position==holder.getAbsoluteAdapterPosition()?R.drawable.bg_btn_fmtx_checked:R.drawable.bg_btn_fmtx_uncheck)
                .setTextColorRes(R.id.view_container,select_position==holder.getAbsoluteAdapterPosition()?R.color.colorWhite:R.color.color464646)
                .setText(R.id.view_container, String.format("%s",getStr(holder.getAbsoluteAdapterPosition()+1)));
    }
    /**
     * Every row is rebound so that the old highlight is cleared and the new one is drawn.
     */
    public void changePosition(int position)
    {
        select_position=position;
        notifyDataSetChanged();
    }

    /**
     * Only indices 1 to 10 have a label; any other index returns an empty string, so entries after
     * the tenth show blank text.
     */
    private String getStr(int index)
    {
        String s="";
        switch (index){
            case 1:
                s="第一次";
                break;
            case 2:
                s="第二次";
                break;
            case 3:
                s="第三次";
                break;
            case 4:
                s="第四次";
                break;
            case 5:
                s="第五次";
                break;
            case 6:
                s="第六次";
                break;
            case 7:
                s="第七次";
                break;
            case 8:
                s="第八次";
                break;
            case 9:
                s="第九次";
                break;
            case 10:
                s="第十次";
                break;
        }
        return s;
    }
}
