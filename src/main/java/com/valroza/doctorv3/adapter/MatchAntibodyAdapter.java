/*
 * Binds HlaBean.FirListDTO items into item_match_new, copying getTyx, getKybw and getYgzwz into
 * the three title views in that order.
 */
package com.valroza.doctorv3.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.HlaBean;
import com.valroza.doctorv3.bean.MatchBean;

import java.util.List;

public class MatchAntibodyAdapter extends BaseQuickAdapter<HlaBean.FirListDTO, BaseViewHolder> {
    public MatchAntibodyAdapter(List<MatchBean> modelList) {
        super(R.layout.item_match_new);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HlaBean.FirListDTO model) {
        // Each bind sets all three texts, so a recycled row shows only the current model's values.
        helper.setText(R.id.tv_title_1, model.getTyx());
        helper.setText(R.id.tv_title_2, model.getKybw());
        helper.setText(R.id.tv_title_3, model.getYgzwz());
    }
}
