/*
 * Shows MedicationRecordBean entries in layout_medication_record as a date heading above the
 * content text.
 */
package com.valroza.doctorv3.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.MedicationRecordBean;

public class MedicationRecordAdapter extends BaseQuickAdapter<MedicationRecordBean, BaseViewHolder> {

    public MedicationRecordAdapter() {
        super(R.layout.layout_medication_record);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MedicationRecordBean bean) {
        helper.setText(R.id.tv_date_title, bean.getDate());
        // Each comma in the content becomes a line break, so "a,b" shows on two lines. replaceAll
        // treats "," as a regex, and it matches a literal comma.
        helper.setText(R.id.tv_content, bean.getContent().replaceAll(",", "\n"));
    }
}
