/*
 * Binds surgery records to rows made of ItemDataView lines: a numbered heading, a type line, a
 * hospital and date line, and two kinship lines. Text is built with the static SpannableUtil: each
 * group of append calls is followed by build() before the next group starts, so the order of these
 * calls matters. Kinship lines are filled only for one donor source type and hidden otherwise. A
 * row tap asks the presenter to edit the operation at that position.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.PatientOperationBean;
import com.valroza.doctorv3.presenter.PatientOperationPresenter;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class PatientOperationListAdapter extends BaseCommonAdapter<PatientOperationBean> {

    /**
     * Null until setPresenter is called, and row taps are ignored while it is null.
     */
    private PatientOperationPresenter presenter;

    public PatientOperationListAdapter(List<PatientOperationBean> items) {
        super(items, R.layout.recycler_mine_operat_info);
    }

    @Override
    protected void onNext(RecyclerHolder holder, PatientOperationBean data, int position) {
        LinearLayout itemContainer = holder.getView(R.id.item_container);
        TextView tvOperatDate = holder.getView(R.id.operation_count);
        ItemDataView typesTv = holder.getView(R.id.types_tv);
        //                基本信息
        ItemDataView surgeryTv = holder.getView(R.id.surgery_tv);
        ItemDataView familyTv = holder.getView(R.id.family_tv);
        ItemDataView familyIdentTv = holder.getView(R.id.family_ident_tv);
        // A null entry hides the row and ends the binding; a recycled row is shown again otherwise.
        if (data == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        // Numbering counts from the end of the list. With three records, adapter position 0
        // becomes 3 and position 2 becomes 1, so the last record is the first surgery.
        String tvTxt = getTimeStr(getData().size(), getData().size() - holder.getAbsoluteAdapterPosition());
        tvOperatDate.setText(tvTxt);
        // An empty part adds nothing, and a non-empty part is followed by two spaces as a
        // separator.
        SpannableUtil.append((TextUtils.isEmpty(data.getPatientTypeStr()) ? "" : data.getPatientTypeStr() + "  "));
        SpannableUtil.append((TextUtils.isEmpty(data.getTransplant_type()) ? "" : data.getTransplant_type() + "  "));
        SpannableUtil.append(data.getSourceTypeStr());
        typesTv.setTitleText(SpannableUtil.build());
        SpannableUtil.append((TextUtils.isEmpty(data.getHospital()) ? "" : data.getHospital() + "  "));
        SpannableUtil.append(data.getOperation_date());
        //基本信息
        String surgeryTvTxt = SpannableUtil.build().toString();
        // Spaces are removed before the check, so a line made only of separators counts as empty
        // and is hidden.
        if (TextUtils.isEmpty(surgeryTvTxt.replace(" ", ""))) {
            surgeryTv.setVisibility(View.GONE);
            surgeryTv.setTitleText("");
        } else {
            surgeryTv.setVisibility(View.VISIBLE);
            surgeryTv.setTitleText(surgeryTvTxt);
        }
        // Only this exact source type string shows the kinship lines. Any other value, including
        // null, hides both.
        if ("亲属活体移植".equals(data.getSourceTypeStr())) {
            familyTv.setVisibility(View.VISIBLE);
            familyIdentTv.setVisibility(View.VISIBLE);
            SpannableUtil.append((TextUtils.isEmpty(data.getKinship_name()) ? "" : data.getKinship_name() + "  "));
            SpannableUtil.append((TextUtils.isEmpty(data.getKinshipSexContent()) ? "" : data.getKinshipSexContent() + "  "));
            SpannableUtil.append((TextUtils.isEmpty(data.getKinship_relation()) ? "" : data.getKinship_relation() + "  "));
            SpannableUtil.append(data.getKinship_phone());
            familyTv.setTitleText(SpannableUtil.build());
            if (TextUtils.isEmpty(data.getKinship_idcard())) {
                familyIdentTv.setTitleText("");
            } else {
                // The ID card value is indented by five spaces.
                familyIdentTv.setTitleText("     " + data.getKinship_idcard());
            }
            // When all four kinship fields are empty, "-" replaces the built line so the visible
            // row is not blank.
            if (TextUtils.isEmpty(data.getKinship_name()) && TextUtils.isEmpty(data.getKinshipSexContent())
                    && TextUtils.isEmpty(data.getKinship_relation()) && TextUtils.isEmpty(data.getKinship_phone())) {
                familyTv.setTitleText("-");
            }
        } else {
            familyTv.setVisibility(View.GONE);
            familyIdentTv.setVisibility(View.GONE);
        }
        // position is the one passed to this bind, and it is used as is when tapped.
        itemContainer.setOnClickListener(new ClickProxy(view -> {
            if (presenter != null) {
                presenter.editOperation(position);
            }
        }));
    }

    /**
     * A single record gets the plain title. Otherwise the title is built from the 1-based number
     * passed in, converted by PatternUtil.int2chineseNum.
     */
    private String getTimeStr(int size, int position) {
        if (size == 1) {
            return "手术信息";
        } else {
            return "第" + PatternUtil.int2chineseNum(position) + "次手术信息";
        }
    }

    public void setPresenter(PatientOperationPresenter presenter) {
        this.presenter = presenter;
    }

}
