/*
 * Renders diagnosis history records as timeline rows showing the date, the doctor and hospital, a
 * content line prefixed by its status, and an age and surgery summary. A side line view is
 * stretched after layout so its height follows how many lines the content text wraps to. Taps pass
 * the record to the DiagnoseHistoryPresenter given through setPresenter. The presenter may be
 * null, in which case taps are ignored.
 */
package com.valroza.doctorv3.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.DiagnoseHistoryPresenter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.table.DiagnoseRecordBean;

import java.util.List;

/**
 * 诊断记录适配器
 */
public class DiagnoseRecordNewAdapter extends BaseCommonAdapter<DiagnoseRecordBean> {

    private DiagnoseHistoryPresenter presenter;

    public DiagnoseRecordNewAdapter(List<DiagnoseRecordBean> list) {
        super(list, R.layout.item_diagnost_record_new_new);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onNext(RecyclerHolder holder, DiagnoseRecordBean bean, int position) {
        View viewItem = holder.getView(R.id.dot_line);
        viewItem.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        TextView dateContent = (TextView) holder.getView(R.id.date_content);
        TextView doctorName = (TextView) holder.getView(R.id.tv_doctor_name);
        TextView contentName = (TextView) holder.getView(R.id.tv_content);
        TextView tv_age_content = (TextView) holder.getView(R.id.tv_age_content);

        // There are four cases: both values empty gives blank, only one present shows that one,
        // and both present gives "Doctor（Hospital）".
        if (TextUtils.isEmpty(bean.getDoctor_name()) && TextUtils.isEmpty(bean.getHospital_name())) {
            doctorName.setText("");
        } else if (!TextUtils.isEmpty(bean.getDoctor_name()) && TextUtils.isEmpty(bean.getHospital_name())) {
            doctorName.setText(bean.getDoctor_name());
        } else if (TextUtils.isEmpty(bean.getDoctor_name()) && !TextUtils.isEmpty(bean.getHospital_name())) {
            doctorName.setText(bean.getHospital_name());
        } else {
            doctorName.setText(bean.getDoctor_name() + "（" + bean.getHospital_name() + "）");
        }

        // Keeps the first ten characters as the date part. A non-null value shorter than ten
        // characters would make substring throw.
        dateContent.setText(bean.getCreate_datetime() != null ? bean.getCreate_datetime().substring(0, 10) : "");
        // Status "1" uses the advice prefix, and "2" or "0" the diagnosis prefix. Any other value,
        // including null, uses the deleted-diagnosis prefix.
        if ("1".equals(bean.getStatus())) {
            contentName.setText(bean.getContent() != null ? "建议：" + bean.getContent() : "建议：");
        } else if ("2".equals(bean.getStatus()) || "0".equals(bean.getStatus())) {
            contentName.setText(bean.getContent() != null ? "诊断：" + bean.getContent() : "诊断：");
        } else {
            contentName.setText(bean.getContent() != null ? "删除诊断：" + bean.getContent() : "删除诊断：");
        }
        String re = "";
        // Without a diagnosis age, stage "2" shows " 术后" plus the length, or " 已手术". Other stages
        // show the length as is, with no prefix, or "未手术". getStage must not be null in either
        // branch.
        if (TextUtils.isEmpty(bean.getDiagnose_age())) {
            if (bean.getStage().equals("2")) {
                if (!TextUtils.isEmpty(bean.getOperation_length()) && !"-1".equals(bean.getOperation_length())) {
                    re = " 术后" + bean.getOperation_length();
                } else {
                    re = " 已手术";
                }
            } else {
                if (!TextUtils.isEmpty(bean.getOperation_length())) {
                    re = bean.getOperation_length();
                } else {
                    re = "未手术";
                }
            }
        } else {
            // Example: age "30", stage "2" and length "2年" give "30岁 | 术后2年". A length of "-1" in
            // a non-2 stage gives "30岁 | 未手术".
            re = bean.getDiagnose_age() + "岁";
            if (bean.getStage().equals("2")) {
                if (!TextUtils.isEmpty(bean.getOperation_length()) && !"-1".equals(bean.getOperation_length())) {
                    re += " | 术后" + bean.getOperation_length();
                } else {
                    re += " | 已手术";
                }
            } else {
                if (!TextUtils.isEmpty(bean.getOperation_length()) && !"-1".equals(bean.getOperation_length())) {
                    re += " | 术后" + bean.getOperation_length();
                } else {
                    re += " | 未手术";
                }
            }
        }
        tv_age_content.setText(re);

        holder.itemView.setOnClickListener(new ClickProxy(v -> {
            if (presenter != null)
                presenter.goInspectionDetail(bean);
        }));

        // Keeps the side line view on the content view's tag so the pre-draw callback below can
        // reach it.
        contentName.setTag(R.id.idv_view, holder.getView(R.id.ldv_line));
        // The line count is only known after layout. A pre-draw listener is added on each bind and
        // removes itself on its first call, so it runs once per bind.
        contentName.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                int lineCount = contentName.getLineCount();
                contentName.getViewTreeObserver().removeOnPreDrawListener(this);
                View leftView = (View) contentName.getTag(R.id.idv_view);
                // The cast requires ldv_line's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) leftView.getLayoutParams();

                // The width is fixed at 2dp. The height is 127dp for one line plus 25dp per extra
                // line; for example, three lines give 102+25+50 = 177dp.
                layoutParams.width=DimenUtil.dp2px(2);
                if (lineCount == 1) {
                    layoutParams.height = DimenUtil.dp2px(102 + 25);
                }else {
                    layoutParams.height = DimenUtil.dp2px(102 + 25 + ((lineCount - 1) * 25));
                }
                leftView.setLayoutParams(layoutParams);
                // Returning false cancels this draw pass, so the frame is redrawn with the new
                // line height rather than showing the old one first.
                return false;
            }
        });
    }

    public void setPresenter(DiagnoseHistoryPresenter presenter) {
        this.presenter = presenter;
    }
}
