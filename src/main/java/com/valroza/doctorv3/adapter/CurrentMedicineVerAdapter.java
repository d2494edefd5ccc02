/*
 * Binds current-medicine records to recycler rows, like the list adapter, but with a selectable
 * check image and the presenter as the handler of every interaction. onNext first reads the
 * presenter's choose mode to swap between the divider line and the check image. It then rebuilds
 * the dose sub-rows and builds the styled summary through the static SpannableUtil with paired
 * append and build calls. Taps on the check image and on the row are both forwarded to the
 * presenter with the record and its position.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.CurrentMedicineBean;
import com.valroza.doctorv3.bean.MedicineUseDetailBean;
import com.valroza.doctorv3.presenter.CurrentMedicinePresenter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.MedicineCovertUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

public class CurrentMedicineVerAdapter extends BaseCommonAdapter<CurrentMedicineBean> {

    /**
     * Shared with the screen that owns the list; it supplies the choose mode and receives both
     * kinds of tap.
     */
    private CurrentMedicinePresenter presenter;


    public CurrentMedicineVerAdapter(List datas) {
        super(datas, R.layout.layout_item_current_medicine_new1);
    }


    @Override
    protected void onNext(RecyclerHolder holder, CurrentMedicineBean data, int position) {
        TextView itemName = holder.itemView.findViewById(R.id.item_medicine_name);
        TextView itemRemain = holder.itemView.findViewById(R.id.item_user_desc);
        TextView itemNRemarkView = holder.itemView.findViewById(R.id.item_remark);
        LinearLayout itemDoseUserTime = holder.itemView.findViewById(R.id.item_detail_container);
        View remarkTopLine = holder.itemView.findViewById(R.id.remark_top_line);
        ImageView imageView = holder.itemView.findViewById(R.id.item_medicine_check);
        // getIsChoose is called without a null check, so setPresenter has to run before the first
        // row is bound. In choose mode the divider is hidden and the check image shown; otherwise
        // the reverse.
        holder.itemView.findViewById(R.id.view_line).setVisibility(presenter.getIsChoose() ? View.GONE : View.VISIBLE);
        imageView.setVisibility(presenter.getIsChoose() ? View.VISIBLE : View.GONE);
        // The image reflects the record's own check flag, so toggling a selection means updating
        // the bean and rebinding the row.
        imageView.setImageResource(data.isCheck() ? R.mipmap.healt_sfjl_xjd_select_dxcg : R.mipmap.healt_sfjl_xjd_select_dxqx);
        // Clears the sub-rows left from the record this recycled holder showed before.
        itemDoseUserTime.removeAllViews();

        if (data.getUse_detail() != null) {
            for (int i = 0; i < data.getUse_detail().size(); i++) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.dp2px(28));
                View item = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.layout_item_medicine_detail, null);
                item.setLayoutParams(layoutParams);
                itemDoseUserTime.addView(item, i);
                TextView doseUserCount = item.findViewById(R.id.dose_user_count);
                TextView doseUserTime = item.findViewById(R.id.dose_user_time);
                TextView doseUserNumber = item.findViewById(R.id.dose_user_number);
                doseUserCount.setText("第" + PatternUtil.int2chineseNum(i + 1) + "次");
                MedicineUseDetailBean bean = data.getUse_detail().get(i);
                // A non-empty time shorter than five characters throws here; 08:30:00 shows as
                // 08:30.
                doseUserTime.setText(TextUtils.isEmpty(bean.getUse_time()) ? "" : bean.getUse_time().substring(0, 5));

                String doseUserNumberText = bean.getUse_number();
                if (TextUtils.isEmpty(doseUserNumberText)) {
                    doseUserNumber.setText("");
                    // An empty amount skips the parse entirely and moves on to the next dose.
                    continue;
                }
                // A non-numeric use number throws here.
                double v = Double.parseDouble(doseUserNumberText);
                int numberInt = (int) v;
                // 2.0 equals its int cast and shows as 2x plus the dose name; 1.5 casts to 1, so
                // it is shown as typed and highlighted.
                if (v == numberInt) {
                    doseUserNumber.setText(numberInt + "x" + data.getDose_name());
                } else {
                    SpannableUtil.append(doseUserNumberText, ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual));
                    SpannableUtil.append("x" + data.getDose_name(), ContextCompat.getColor(BaseApplication.instance, R.color.black));
                    doseUserNumber.setText(SpannableUtil.build());
                }
            }
        }

        itemName.setText(TextUtils.isEmpty(data.getMname()) ? "" : data.getMname());
        if (TextUtils.isEmpty(data.getRemark())) {
            itemNRemarkView.setText("");
            itemNRemarkView.setVisibility(View.GONE);
            remarkTopLine.setVisibility(View.GONE);
        } else {
            itemNRemarkView.setText("备注:" + data.getRemark());
            itemNRemarkView.setVisibility(View.VISIBLE);
            remarkTopLine.setVisibility(View.VISIBLE);
        }


        // Unlike the list adapter, the 规格 label appears only when a dose name exists; every
        // present field ends with a comma.
        SpannableUtil.append(TextUtils.isEmpty(data.getDose_name()) ? "" : "规格：" + data.getDose_name() + "，");
        SpannableUtil.append(TextUtils.isEmpty(data.getUse_interval()) ? "" : MedicineCovertUtil.convertMethodNetToLocal(data.getUse_interval()) + "，");
        SpannableUtil.append(TextUtils.isEmpty(data.getUse_way()) ? "" : data.getUse_way() + "，");

        if (TextUtils.isEmpty(data.getRemain())) {
            SpannableUtil.append("");
        } else {
            if (data.getRemain().contains("长期")) {
                SpannableUtil.append("长期", ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual));
                SpannableUtil.append("用药", ContextCompat.getColor(BaseApplication.instance, R.color.black));
            } else {
                // For 剩余3天 the index is 3, so 3 is highlighted; with no 天 the index is -1,
                // substring throws, and the catch appends the raw text.
                int index = data.getRemain().indexOf("天");
                try {
                    String substring = data.getRemain().substring(0, index);
                    SpannableUtil.append("剩余", ContextCompat.getColor(BaseApplication.instance, R.color.black));
                    SpannableUtil.append(substring.replace("剩余", ""), ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual));
                    SpannableUtil.append("天停止用药", ContextCompat.getColor(BaseApplication.instance, R.color.black));
                } catch (Exception e) {
                    SpannableUtil.append(data.getRemain());
                }
            }
        }

        // Consumes every append made since the spec part began.
        itemRemain.setText(SpannableUtil.build());

        // Each bind sets a fresh listener, so the data and position it captures always match what
        // the row now shows.
        imageView.setOnClickListener(new ClickProxy(view -> {
            if (presenter != null) {
                presenter.clickMedicineItemCheck(data, position);
            }
        }));

        // Row taps are kept separate from check-image taps; the presenter decides what each one
        // does.
        holder.getView(R.id.item_container).setOnClickListener(new ClickProxy(view -> {
            if (presenter != null) {
                presenter.clickMedicineItem(data, position);
            }
        }));

    }

    public void setPresenter(CurrentMedicinePresenter presenter) {
        this.presenter = presenter;
    }
}
