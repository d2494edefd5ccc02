/*
 * Binds each pregnancy-history record (BabysListDTO) to an item_bear_tai_info row. Each row has a
 * title numbered from its position and six ItemDataView rows whose right-hand text comes straight
 * from the record's fields. Four of those rows show only when the miscarriage field is exactly
 * "否", and the title's final visibility depends only on how many records the adapter holds.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.BabysListDTO;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.utils.PatternUtil;

/**
 * 孕产史适配器
 */
public class PatientBearListAdapter extends BaseQuickAdapter<BabysListDTO, BaseViewHolder> {
    public PatientBearListAdapter() {
        super(R.layout.item_bear_tai_info);
        // Registering these ids routes taps on the six rows to the adapter's child-click listener,
        // whichever one the host installs.
        addChildClickViewIds(R.id.user_tezy, R.id.user_telc, R.id.user_tezl, R.id.user_tesg, R.id.user_tetz, R.id.user_xejx);
    }

    @Override
    protected void convert(BaseViewHolder holder, BabysListDTO info) {
        TextView tvTitle = holder.getView(R.id.tv_operation_title);
        RelativeLayout operation_title = holder.getView(R.id.operation_title);
        ItemDataView userTezy = holder.getView(R.id.user_tezy);
        ItemDataView userTelc = holder.getView(R.id.user_telc);
        ItemDataView userTezl = holder.getView(R.id.user_tezl);
        ItemDataView userTesg = holder.getView(R.id.user_tesg);
        ItemDataView userTetz = holder.getView(R.id.user_tetz);
        ItemDataView userXejx = holder.getView(R.id.user_xejx);
        // The adapter position is zero-based, so adding 1 titles the first record with 1.
        tvTitle.setText(getTimeStr(holder.getAdapterPosition() + 1));
        userTezy.setRightText(info.getFull_term());
        userTelc.setRightText(info.getMiscarriage());
        userTezl.setRightText(info.getIntelligence());
        userTesg.setRightText(info.getBaby_height());
        userTetz.setRightText(info.getBaby_weight());
        userXejx.setRightText(info.getDeformity());
        //判断是否流产，如果流产就隐藏底部器官畸形等指标
        if (!TextUtils.isEmpty(info.getMiscarriage()) && info.getMiscarriage().equals("否")) {
            // Reached only when the miscarriage field is exactly "否"; null, empty or any other
            // value takes the hiding branch below, since isEmpty guards the null case before
            // equals.
            operation_title.setVisibility(View.VISIBLE);
            userTezl.setVisibility(View.VISIBLE);
            userTesg.setVisibility(View.VISIBLE);
            userTetz.setVisibility(View.VISIBLE);
            userXejx.setVisibility(View.VISIBLE);
        } else {
            operation_title.setVisibility(View.GONE);
            userTezl.setVisibility(View.GONE);
            userTesg.setVisibility(View.GONE);
            userTetz.setVisibility(View.GONE);
            userXejx.setVisibility(View.GONE);
        }
        // Runs after the miscarriage branch and overrides its title setting: with two or more
        // records every row shows the title, and with one it stays hidden.
        if (getData().size() > 1) {
            operation_title.setVisibility(View.VISIBLE);
        } else {
            operation_title.setVisibility(View.GONE);
        }

    }

    /**
     * Wraps the numeral that PatternUtil.int2chineseNum returns for position between 第 and 胎信息.
     */
    @NonNull
    private String getTimeStr(int position) {
        return "第" + PatternUtil.int2chineseNum(position) + "胎信息";
    }
}
