/*
 * Lists pregnancy-preparation records as cards, newest numbered highest, with date, option and the
 * first baby's term and miscarriage values. Tapping a card asks the presenter to edit the record
 * at that bind position. The presenter must be set through setPresenter for taps to do anything.
 */
package com.valroza.doctorv3.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.PregnancyBaseBean;
import com.valroza.doctorv3.presenter.PatientBearHisPresenter;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class PatientBearHistoryAdapter extends BaseCommonAdapter<PregnancyBaseBean> {

    private PatientBearHisPresenter presenter;

    public PatientBearHistoryAdapter(List<PregnancyBaseBean> list) {
        super(list, R.layout.recycler_bear_his_info);
    }

    @Override
    protected void onNext(final RecyclerHolder holder, final PregnancyBaseBean data, final int position) {

        LinearLayout item_container = holder.getView(R.id.item_container);
        ItemDataView operation_count = holder.getView(R.id.operation_count);
        ItemDataView types_tv = holder.getView(R.id.types_tv);
        ItemDataView surgery_tv = holder.getView(R.id.surgery_tv);
        ItemDataView family_tv = holder.getView(R.id.family_tv);
        ItemDataView family_ident_tv = holder.getView(R.id.family_ident_tv);

        // A null record hides the whole row. The visible state is set again for non-null data
        // because rows are recycled.
        if (data == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);

        // Numbers rows in reverse: size minus the holder's absolute position. With 3 records, row
        // 0 is titled the 3rd time and row 2 the 1st.
        operation_count.setTitleText(getTimeStr(getData().size(), getData().size() - holder.getAbsoluteAdapterPosition()));
        operation_count.setRightText(data.getPreparation_date());
        family_tv.setRightText(data.getBaby_option());
        // Only the first baby's values are shown. An empty or missing list clears both fields so
        // recycled text does not linger.
        if (data.getBabysList() != null && data.getBabysList().size() > 0) {
            surgery_tv.setRightText(data.getBabysList().get(0).getFull_term());
            family_ident_tv.setRightText(data.getBabysList().get(0).getMiscarriage());
        } else {
            surgery_tv.setRightText("");
            family_ident_tv.setRightText("");
        }

        item_container.setOnClickListener(new ClickProxy(v -> {
            if (presenter != null) {
                // Passes the position captured at bind time; if items move without a rebind, this
                // index can differ from the row's current one.
                presenter.editOperation(position);
            }
        }));

    }

    public void setPresenter(PatientBearHisPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only position goes into the title; it is converted to Chinese numerals by PatternUtil.
     */
    private String getTimeStr(int size, int position) {
        return "第" + PatternUtil.int2chineseNum(position) + "次开始备孕时间";
    }
}
