/*
 * Lists pregnancy-count options with a count suffix, marking one row as chosen by its adapter
 * position.
 */
package com.valroza.doctorv3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;

public class SelectPregnanciesNumberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Index of the chosen row; it defaults to 0, so the first row is marked before any call to
     * changeSelect.
     */
    private int mPosition;

    public SelectPregnanciesNumberAdapter() {
        super(R.layout.item_select_number_of_pregnancies);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // The chosen row gets the selected background and the primary text colour, and other rows
        // get the alternate pair; for example, item "2" shows as "2次".
        helper.setText(R.id.tv_nums, item + "次")
                .setBackgroundResource(R.id.tv_nums, helper.getAdapterPosition() == mPosition ? R.mipmap.home_icon_gnfw_yzhrs_rsdj_hycs_bgl : R.mipmap.home_icon_gnfw_yzhrs_rsdj_hycs_bgl_no)
                .setTextColorRes(R.id.tv_nums, helper.getAdapterPosition() == mPosition ? R.color.colorPrimary : R.color.colorTextGrayLight);
    }

    /**
     * Redraws every row so the previous choice loses its mark.
     */
    public void changeSelect(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }
}
