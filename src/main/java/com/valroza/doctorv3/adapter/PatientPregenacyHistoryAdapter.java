/*
 * Binds pregnancy history records to rows of label and value lines: a numbered heading with a
 * date, then method, count and status. The title of the status line depends on the sex given at
 * construction. A row tap asks the presenter to edit the record at that position.
 */
package com.valroza.doctorv3.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.PregnancyBaseBean;
import com.valroza.doctorv3.presenter.PatientPregenacyHisPresenter;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class PatientPregenacyHistoryAdapter extends BaseCommonAdapter<PregnancyBaseBean> {
    private PatientPregenacyHisPresenter presenter;

    /**
     * Fixed at construction and read with equals on every bind, so it must not be null. Only "男"
     * picks the first status title.
     */
    private String sex;

    public PatientPregenacyHistoryAdapter(List<PregnancyBaseBean> items, String sex) {
        super(items, R.layout.recycler_mine_his_info);
        this.sex =sex;
    }

    @Override
    protected void onNext(RecyclerHolder holder, PregnancyBaseBean data, int position) {
        LinearLayout itemContainer = holder.getView(R.id.item_container);
        ItemDataView tvOperatDate = holder.getView(R.id.operation_count);
        ItemDataView typesTv = holder.getView(R.id.types_tv);
        ItemDataView surgeryTv = holder.getView(R.id.surgery_tv);
        ItemDataView familyTv = holder.getView(R.id.family_tv);
        ItemDataView familyIdentTv = holder.getView(R.id.family_ident_tv);

        // Hiding returns early, so no field of a null entry is read.
        if (data == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        // Numbering counts from the end: with four records, adapter position 0 becomes 4. Unlike a
        // single-title case, a number is always shown, even for one record.
        String tvTxt = getTimeStr(getData().size(), getData().size() - holder.getAbsoluteAdapterPosition());
        tvOperatDate.setTitleText(tvTxt);
        tvOperatDate.setRightText(data.getBaby_date());

        surgeryTv.setRightText(data.getBaby_way());
        familyTv.setRightText(data.getBaby_num());
        familyIdentTv.setRightText(data.getPregnant_status());
        // "男" shows one title and any other value shows the other, on every bind.
        familyIdentTv.setTitleText(sex.equals("男")?"生育情况":"怀孕情况");
        // Taps are ignored until setPresenter is called. The position used is the one from this
        // bind.
        itemContainer.setOnClickListener(new ClickProxy(view -> {
            if (presenter != null) {
                presenter.editOperations(position);
            }
        }));
    }

    private String getTimeStr(int size, int position) {
        return "第" + PatternUtil.int2chineseNum(position) + "次怀胎时间";

    }

    public void setPresenter(PatientPregenacyHisPresenter presenter) {
        this.presenter = presenter;
    }
}
