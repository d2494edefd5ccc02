/*
 * Binds one medicine record per row: who edited it, when, an optional note, and a nested list of
 * the medicines it contains. Each bind builds a fresh RecordMedicineAdapter for the nested list.
 * When a record has more than one medicine, a toggle expands or collapses that list by changing
 * its height. The open state lives on the bean's itemOpen flag, so it is read back on every
 * rebind.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.MedicineRecordsBean;
import com.valroza.doctorv3.bean.MedicineSimpleBean;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public class MedicineRecordsAdapter extends BaseCommonAdapter<MedicineRecordsBean> {
    public MedicineRecordsAdapter(List dataSource) {
        super(dataSource, R.layout.layout_item_medicine_record);
    }

    @Override
    protected void onNext(RecyclerHolder holder, MedicineRecordsBean item, int position) {
        TextView record_user = (TextView) holder.getView(R.id.record_user);
        TextView record_date = (TextView) holder.getView(R.id.record_date);
        TextView record_content = (TextView) holder.getView(R.id.record_content);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.record_medicine_list);
        LinearLayout ll_more = (LinearLayout) holder.getView(R.id.ll_more);
        TextView tv_more = (TextView) holder.getView(R.id.tv_more);
        ImageView iv_more_icon = (ImageView) holder.getView(R.id.iv_more_icon);

        String editor_type = item.getEditor_type();
        // Comparing with the constant first means a null editor type falls through to the empty
        // name.
        if ("1".equals(editor_type)) {
            //医生
            record_user.setText(item.getEditor_name() + "医生(" + item.getHospital_name() + ")");
        } else if ("2".equals(editor_type)) {
            //本人
            record_user.setText("本人");
        } else if ("3".equals(editor_type)) {
            record_user.setText(item.getEditor_name());
        } else {
            record_user.setText("");
        }
        try {
            // Keeps the first 16 characters of the edit time; a null or shorter value throws, and
            // the catch shows an empty date.
            record_date.setText(item.getEditor_time().substring(0, 16));
        } catch (Exception e) {
            record_date.setText("");
        }
        if (TextUtils.isEmpty(item.getEditor_content())) {
            record_content.setText("");
            record_content.setVisibility(View.GONE);
        } else {
            record_content.setText(item.getEditor_content());
            record_content.setVisibility(View.VISIBLE);
        }

        List<MedicineSimpleBean> medicineSimpleBeans = new ArrayList<>();
        try {
            // A null medicine list makes addAll throw; the catch leaves the list empty, so the
            // nested adapter still gets a non-null source.
            medicineSimpleBeans.addAll(item.getJson_simple_content());
        } catch (Exception e) {
            // no medicines for this record
        }
        RecordMedicineAdapter recordMedicineAdapter = new RecordMedicineAdapter(medicineSimpleBeans);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(recordMedicineAdapter);


        // Only records with two or more medicines get the toggle. When closed, the list shows one
        // 55dp row; when open, it shows every row, so three medicines open to 165dp.
        if (medicineSimpleBeans.size() > 1) {
            ll_more.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            if (item.itemOpen) {
                tv_more.setText("收起");
                iv_more_icon.setImageResource(R.mipmap.wdyd_icon_tyjl_sq_sl);
                layoutParams.height = DimenUtil.dp2px(medicineSimpleBeans.size() * 55);
            } else {
                tv_more.setText("展开");
                iv_more_icon.setImageResource(R.mipmap.wdyd_icon_tyjl_zk_xl);
                layoutParams.height = DimenUtil.dp2px(55);
            }
            recyclerView.setLayoutParams(layoutParams);
        } else {
            ll_more.setVisibility(View.GONE);
        }

        // Flipping the flag and rebinding the row lets the next bind apply the matching height and
        // label; the position used is the one captured at this bind.
        ll_more.setOnClickListener(view -> {
            item.itemOpen = !item.itemOpen;
            notifyItemChanged(position);
        });
    }

    /**
     * Shows a medicine's name, or an empty one when it has none, plus a line built from its dose
     * and use.
     */
    private class RecordMedicineAdapter extends BaseCommonAdapter<MedicineSimpleBean> {

        protected RecordMedicineAdapter(List<MedicineSimpleBean> dataSource) {
            super(dataSource, R.layout.layout_record_medicine);
        }

        @Override
        protected void onNext(RecyclerHolder holder, MedicineSimpleBean item, int position) {

            TextView medicine_name = (TextView) holder.getView(R.id.medicine_name);
            TextView medicine_count = (TextView) holder.getView(R.id.medicine_count);
            medicine_name.setText(TextUtils.isEmpty(item.getMname()) ? "" : item.getMname());

            // With both a dose of "2" and a use of "X" the line reads "2/X"; with only one of them
            // it shows just that value, and with neither it stays empty.
            String count = "";
            if (item.getDose() == null) {
                //没有服用量
                if (item.getUse() != null) {
                    //使用方法
                    count = item.getUse();
                }
            } else {
                //有服用量
                if (item.getUse() == null) {
                    //没有使用方法
                    count = item.getDose();
                } else {
                    //有使用方法
                    count = item.getDose() + "/" + item.getUse();
                }
            }
            medicine_count.setText(count);
        }
    }
}
