/*
 * Renders each PatientBarBean as one row of a two-column line table, with the name in the date
 * column and the total in the value column.
 */
package com.valroza.doctorv3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.PatientBarBean;
import com.valroza.utils.view.LineTextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PatientTableAdapter extends BaseQuickAdapter<PatientBarBean, BaseViewHolder> {
    public PatientTableAdapter() {
        super(R.layout.item_inspection_line);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, @Nullable PatientBarBean s) {
        LineTextView date_item = baseViewHolder.getView(R.id.date_item);
        LineTextView value_item = baseViewHolder.getView(R.id.value_item);
        // The item is dereferenced directly, so a null entry in the data list throws here despite
        // the @Nullable annotation.
        date_item.setText(s.getName());
        value_item.setText(s.getTotal());
    }
}
