/*
 * Shows one hospital per row with its total, female and male case counts, each suffixed with 例,
 * and marks the row's rank by its adapter position.
 */
package com.valroza.doctorv3.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.PreCountBean;

public class PregnanciesRankingAdapter extends BaseQuickAdapter<PreCountBean, BaseViewHolder> {

    /**
     * Rank images for the first three rows, indexed by adapter position 0 to 2.
     */
    public int[] icon_arrays =
            new int[]
                    {
                            R.mipmap.home_icon_gnfw_yzhrs_rssypm_one,
                            R.mipmap.home_icon_gnfw_yzhrs_rssypm_two,
                            R.mipmap.home_icon_gnfw_yzhrs_rssypm_three
                    };

    public PregnanciesRankingAdapter() {
        super(R.layout.item_pregnancy_rankings);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PreCountBean model) {

        holder.setText(R.id.tv_name, model.getHospital())
                .setText(R.id.tv_nums, model.getTotal() + "例")
                .setText(R.id.tv_women, model.getWoman() + "例")
                .setText(R.id.tv_man, model.getMan() + "例")
                .setImageResource(R.id.tv_no, (holder.getAdapterPosition() < 3 ? icon_arrays[holder.getAdapterPosition()] : R.mipmap.btn_icon_add_pic_white))
                .setGone(R.id.tv_no, (holder.getAdapterPosition() >= 3 ? true : false))
                .setVisible(R.id.tv_no_text, (holder.getAdapterPosition() >= 3 ? true : false))
                .setText(R.id.tv_no_text, (holder.getAdapterPosition()+1)+"");
    }
}
