/*
 * Binds a patient's list of operations, one per row. Each row shows a heading numbered from the
 * row's position, a line of types, a line with the hospital and date, and, for some patient types,
 * lines with family details. Each text line is built through SpannableUtil's static append calls
 * and ended with build() before the next line begins, so these calls must stay grouped and in
 * order. A null bean hides its row.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.HealthNetMapBean;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.SpannableUtil;
import com.allaria.library.common.base.BaseApplication;

public class MineoperatInfoAdapter extends BaseQuickAdapter<HealthNetMapBean.OperationBean, BaseViewHolder> {

    public MineoperatInfoAdapter() {
        // Each row inflates recycler_mine_operat_info.
        super(R.layout.recycler_mine_operat_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthNetMapBean.OperationBean bean) {

        LinearLayout layout = helper.getView(R.id.item_container);
        TextView textView = helper.getView(R.id.operation_count);
        ItemDataView typesTv = helper.getView(R.id.types_tv);
        ItemDataView surgertTv = helper.getView(R.id.surgery_tv);
        ItemDataView famyTv = helper.getView(R.id.family_tv);
        ItemDataView famyIdTv = helper.getView(R.id.family_ident_tv);
        if (bean == null) {
            helper.itemView.setVisibility(View.GONE);
            return;
        }
        // The row is made visible again here, because a recycled view may have been hidden by a
        // null bean.
        helper.itemView.setVisibility(View.VISIBLE);

        // The absolute position counts from 0, so one is added to number the first row "一".
        textView.setText(BaseApplication.instance.getApplicationContext().getResources().getString(R.string.operation_count, PatternUtil.int2chineseNum(helper.getAbsoluteAdapterPosition() + 1)));

        // Parts that are present are separated by two spaces, and empty patient or transplant
        // types are dropped. For example "A", "B" and "C" give "A  B  C". The source type is
        // appended with no empty check.
        SpannableUtil.append(TextUtils.isEmpty(bean.getPatientTypeStr()) ? "" : bean.getPatientTypeStr() + "  ");
        SpannableUtil.append(TextUtils.isEmpty(bean.getTransplant_type()) ? "" : bean.getTransplant_type() + "  ");
        SpannableUtil.append(bean.getSourceTypeStr());
        typesTv.setTitleText(SpannableUtil.build());

        SpannableUtil.append(TextUtils.isEmpty(bean.getHospital()) ? "" : bean.getHospital() + "  ");
        SpannableUtil.append(bean.getOperation_date());
        String surgerysub = SpannableUtil.build().toString();
        // Spaces are removed before the empty test, so text made only of separators also hides the
        // surgery line.
        if (TextUtils.isEmpty(surgerysub.replace(" ", ""))) {
            surgertTv.setVisibility(View.GONE);
            surgertTv.setTitleText("");
        } else {
            surgertTv.setVisibility(View.VISIBLE);
            surgertTv.setTitleText(surgerysub);
        }

        // Family lines show for patient type "1", or for type "2" when the source type equals the
        // literal shown. Every other type hides both lines.
        if ("1".equals(bean.getPatient_type()) || ("2".equals(bean.getPatient_type()) && ("亲属活体移植".equals(bean.getSourceTypeStr())))) {
            famyTv.setVisibility(View.VISIBLE);
            famyIdTv.setVisibility(View.VISIBLE);

            // The kinship name, sex and relation are joined with two spaces, and the phone number
            // comes last.
            SpannableUtil.append(TextUtils.isEmpty(bean.getKinship_name()) ? "" : bean.getKinship_name() + "  ");
            SpannableUtil.append(TextUtils.isEmpty(bean.getKinshipSexContent()) ? "" : bean.getKinshipSexContent() + "  ");
            SpannableUtil.append(TextUtils.isEmpty(bean.getKinship_relation()) ? "" : bean.getKinship_relation() + "  ");
            SpannableUtil.append(bean.getKinship_phone());
            famyTv.setTitleText(SpannableUtil.build());
            if (TextUtils.isEmpty(bean.getKinship_idcard())) {
                famyIdTv.setTitleText("");
            } else {
                // The five leading spaces indent the ID number inside the line.
                famyIdTv.setTitleText("     " + bean.getKinship_idcard());
            }
        } else {
            famyTv.setVisibility(View.GONE);
            famyIdTv.setVisibility(View.GONE);
        }

    }

    /**
     * Turns a zero-based index into a Chinese numeral heading, so 0 shows "一" and 9 shows "十".
     * Every other index, including negative ones and those above 9, also shows "十".
     */
    private void showOperationCount(TextView textView, int index) {
        switch (index) {
            case 0:
                textView.setText(BaseApplication.instance.getApplicationContext().getResources().getString(R.string.operation_count, "一"));
                break;
            case 1:
                textView.setText(BaseApplication.instance.getApplicationContext().getResources().getString(R.string.operation_count, "二"));

                break;
            case 2:
                textView.setText(BaseApplication.instance.getApplicationContext().getResources().getString(R.string.operation_count, "三"));

                break;
            case 3:
                textView.setText(BaseApplication.instance.getApplicationContext().getResources().getString(R.string.operation_count, "四"));

                break;
            case 4:
                textView.setText(BaseApplication.instance.getApplicationContext().getResources().getString(R.string.operation_count, "五"));

                break;
            case 5:
                textView.setText(BaseApplication.instance.getApplicationContext().getResources().getString(R.string.operation_count, "六"));

                break;
            case 6:
                textView.setText(BaseApplication.instance.getApplicationContext().getResources().getString(R.string.operation_count, "七"));

                break;
            case 7:
                textView.setText(BaseApplication.instance.getApplicationContext().getResources().getString(R.string.operation_count, "八"));

                break;
            case 8:
                textView.setText(BaseApplication.instance.getApplicationContext().getResources().getString(R.string.operation_count, "九"));

                break;
            case 9:
                textView.setText(BaseApplication.instance.getApplicationContext().getResources().getString(R.string.operation_count, "十"));
                break;
            default:
                textView.setText(BaseApplication.instance.getApplicationContext().getResources().getString(R.string.operation_count, "十"));
                break;

        }

    }
}
