/*
 * Lays out strings as cells of a three-column table, aligning each cell left, centered or right
 * according to its column.
 */
package com.valroza.doctorv3.adapter;

import android.view.Gravity;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class DetailOutPatientAdapter extends BaseCommonAdapter<String> {
    public DetailOutPatientAdapter(List<String> list) {
        super(list, R.layout.item_stop_visit_item);
    }


    @Override
    protected void onNext(RecyclerHolder holder, String s, int position) {
        TextView outPatientContent = (TextView) holder.getView(R.id.out_patient_content);
        outPatientContent.setText(s == null ? "" : s);
        // The column is position mod 3; for example, position 7 gives 1 and is centered. The
        // alignment only matches visual columns when the list is displayed three cells per row.
        if (position%3 == 0){
            outPatientContent.setGravity(Gravity.LEFT);
        }else if (position%3 == 1){
            outPatientContent.setGravity(Gravity.CENTER);
        }else {
            outPatientContent.setGravity(Gravity.RIGHT);
        }

    }
}
