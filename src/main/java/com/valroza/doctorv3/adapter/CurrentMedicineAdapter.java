/*
 * Binds each current-medicine record to a recycler row: its name, one sub-row per scheduled dose,
 * an optional remark and one styled summary line. onNext rebuilds the dose sub-rows from scratch
 * on every bind. It then composes the styled text through the static SpannableUtil, where a run of
 * append calls is turned into text by build, so each build must follow only its own appends. Row
 * taps reach the ItemClickListener given to setListener, which is read at tap time.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.CurrentMedicineBean;
import com.valroza.doctorv3.bean.MedicineUseDetailBean;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.MedicineCovertUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.ScreenUtils;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

public class CurrentMedicineAdapter extends BaseCommonAdapter<CurrentMedicineBean> {

    /**
     * Tap receiver; while it is null, taps do nothing.
     */
    private ItemClickListener listener;

    public CurrentMedicineAdapter(List<CurrentMedicineBean> list) {
        super(list, R.layout.layout_item_current_medicine_new);
    }

    @Override
    protected void onNext(RecyclerHolder holder, CurrentMedicineBean data, int position) {
        TextView itemName = holder.itemView.findViewById(R.id.item_medicine_name);
        TextView itemRemain = holder.itemView.findViewById(R.id.item_user_desc);
        TextView itemNRemarkView = holder.itemView.findViewById(R.id.item_remark);
        LinearLayout itemDoseUserTime = holder.itemView.findViewById(R.id.item_detail_container);
        View remarkTopLine = holder.itemView.findViewById(R.id.remark_top_line);
        // A recycled holder still carries the dose sub-rows of the record it showed before, so
        // they are cleared before new ones are added.
        itemDoseUserTime.removeAllViews();

        if (data.getUse_detail() != null) {
            for (int i = 0; i < data.getUse_detail().size(); i++) {
                // The sub-row is inflated without a parent, so its full width and fixed 28dp
                // height are set explicitly.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.dp2px(28));
                View item = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.layout_item_medicine_detail, null);
                item.setLayoutParams(layoutParams);
                itemDoseUserTime.addView(item, i);
                TextView doseUserCount = item.findViewById(R.id.dose_user_count);
                TextView doseUserTime = item.findViewById(R.id.dose_user_time);
                TextView doseUserNumber = item.findViewById(R.id.dose_user_number);
                doseUserCount.setText("第" + PatternUtil.int2chineseNum(i + 1) + "次");
                MedicineUseDetailBean bean = data.getUse_detail().get(i);
                // Only the first five characters of the time are shown, e.g. 08:30:00 becomes
                // 08:30; a non-empty time shorter than five characters throws.
                doseUserTime.setText(TextUtils.isEmpty(bean.getUse_time()) ? "" : bean.getUse_time().substring(0, 5));

                String doseUserNumberText = bean.getUse_number();
                // A non-numeric use number throws here and aborts binding of this row; an empty
                // one shows no amount.
                double v = TextUtils.isEmpty(doseUserNumberText) ? 0 : Double.parseDouble(doseUserNumberText);
                // Whole amounts drop the decimal: 1.0 casts to 1, matches and shows 1x plus the
                // dose name; 0.5 casts to 0, does not match and goes to the styled branch.
                int numberInt = (int) v;
                if (TextUtils.isEmpty(doseUserNumberText)) {
                    doseUserNumber.setText("");
                } else if (v == numberInt) {
                    doseUserNumber.setText(numberInt + "x" + data.getDose_name());
                } else {
                    // Fractional amounts keep their original text in the unusual colour, with the
                    // multiplier and dose name in black; the build just below consumes these two
                    // appends before the summary line starts.
                    SpannableUtil.append(doseUserNumberText, ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual));
                    SpannableUtil.append("x" + data.getDose_name(), ContextCompat.getColor(BaseApplication.instance, R.color.black));
                    doseUserNumber.setText(SpannableUtil.build());
                }
                LinearLayout.LayoutParams childParam = (LinearLayout.LayoutParams) doseUserNumber.getLayoutParams();
                // The amount column is fixed at a quarter of the screen width, so amounts line up
                // across rows.
                childParam.width = ScreenUtils.getScreenWidth(BaseApplication.instance) / 4;
                doseUserNumber.setLayoutParams(childParam);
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

        // The 规格 label is always appended, even when every field is empty; each present field adds
        // a trailing comma, and the interval is converted by MedicineCovertUtil first.
        SpannableUtil.append("规格：");
        SpannableUtil.append(TextUtils.isEmpty(data.getDose_name()) ? "" : data.getDose_name() + "，");
        SpannableUtil.append(TextUtils.isEmpty(data.getUse_interval()) ? "" : MedicineCovertUtil.convertMethodNetToLocal(data.getUse_interval()) + "，");
        SpannableUtil.append(TextUtils.isEmpty(data.getUse_way()) ? "" : data.getUse_way() + "，");

        if (TextUtils.isEmpty(data.getRemain())) {
            SpannableUtil.append("");
        } else {
            // Remain text containing 长期 is replaced by a fixed two-part label, with only 长期
            // highlighted.
            if (data.getRemain().contains("长期")) {
                SpannableUtil.append("长期", ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual));
                SpannableUtil.append("用药", ContextCompat.getColor(BaseApplication.instance, R.color.black));
            } else {
                // Otherwise the text before the first 天 is kept with 剩余 removed: 剩余5天 gives index
                // 3 and substring 剩余5, so 5 is highlighted between two black parts.
                int index = data.getRemain().indexOf("天");
                try {
                    String substring = data.getRemain().substring(0, index);
                    SpannableUtil.append("剩余", ContextCompat.getColor(BaseApplication.instance, R.color.black));
                    SpannableUtil.append(substring.replace("剩余", ""), ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual));
                    SpannableUtil.append("天停止用药", ContextCompat.getColor(BaseApplication.instance, R.color.black));
                } catch (Exception e) {
                    // With no 天 the index is -1, substring throws, and the raw remain text is
                    // appended unstyled instead.
                    SpannableUtil.append(data.getRemain());
                }
            }
        }

        // This build consumes every append made since the 规格 label.
        itemRemain.setText(SpannableUtil.build());
        // The whole row container is the tap target, and it passes back the record captured at
        // bind time.
        holder.getView(R.id.item_container).setOnClickListener(new ClickProxy(view -> {
            if (listener != null) {
                listener.onItemClick(data);
            }
        }));

    }


    public interface ItemClickListener {
        void onItemClick(CurrentMedicineBean bean);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
