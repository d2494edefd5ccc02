/*
 * Binds one editable dose entry per row: its ordinal, the amount taken in a numeric input, and its
 * time, along with minus, plus, delete and time controls. Every edit and tap is forwarded, with
 * the row's position, to a DetailPresenter, which makes the list changes; this adapter only
 * renders and reports. setPresenter must run before the user types, because the text watcher calls
 * the presenter without a null check, while the tap handlers skip when no presenter is set.
 */
package com.valroza.doctorv3.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.MedicineUseDetailBean;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.InputUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.view.AlterEditText;

import java.util.List;

public class MedicineUserDetailAdapter extends BaseCommonAdapter<MedicineUseDetailBean> {
    private DetailPresenter presenter;

    /**
     * The presenter a row calls back for its dose input and its minus, plus, delete and time taps.
     */
    public interface DetailPresenter {
        void reduceDetailValue(MedicineUseDetailBean item, int position);
        void addDetailValue(MedicineUseDetailBean item, int position);
        void deleteDetail(MedicineUseDetailBean item, int position);
        void changeDetailTime(MedicineUseDetailBean item, int position);
        void changeDetailValue(int position, String value);
    }

    public MedicineUserDetailAdapter(List<MedicineUseDetailBean> dataSource) {
        super(dataSource, R.layout.item_medicine_edit_detail);
    }

    @Override
    protected void onNext(RecyclerHolder holder, MedicineUseDetailBean medicineUseDetailBean, int position) {
        // The row's watcher and listeners capture this bind's item and position; making the holder
        // non-recyclable keeps its views from being reused for another position with those
        // callbacks still attached.
        holder.setIsRecyclable(false);
        TextView tvCount = (TextView) holder.getView(R.id.item_count);
        AlterEditText userNum = (AlterEditText) holder.getView(R.id.input_user_num);
        TextView remove_item = (TextView) holder.getView(R.id.remove_item);
        TextView itemTime = (TextView) holder.getView(R.id.item_time);
        ImageView itemReduce = (ImageView) holder.getView(R.id.item_reduce);
        ImageView itemPlus = (ImageView) holder.getView(R.id.item_plus);


        // The ordinal counts from 1, so position 0 shows as the first time.
        tvCount.setText("第" + (position + 1) + "次");
        // Parsing as double normalises the text, so "2" shows as "2.0"; an empty dose shows empty
        // and a non-numeric value throws.
        userNum.setText(TextUtils.isEmpty(medicineUseDetailBean.getUse_number()) ? "" : Double.parseDouble(medicineUseDetailBean.getUse_number()) + "");
        // Shows the first five characters of the use time; a null or shorter value throws here.
        itemTime.setText(medicineUseDetailBean.getUse_time().substring(0, 5));
        userNum.setMaxInput(10000);
        userNum.setMinInput(0);
        userNum.setNumberFilter(2, 6);

        // The watcher is added after setText, so filling the field above does not report a change
        // back to the presenter.
        userNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // empty input counts as 0.0, a trailing "." is dropped
                String toString = TextUtils.isEmpty(s.toString()) ? "0.0" : userNum.getText().toString().endsWith(".") ?
                        userNum.getText().toString().substring(0, (userNum.getText().toString().length() - 1)) : (Double.parseDouble(userNum.getText().toString()) * 1.0) + "";

                // Other text is reparsed before it is sent, so "1.50" goes out as "1.5" and "2."
                // as "2".
                presenter.changeDetailValue(position, toString);
            }
        });

        itemReduce.setOnClickListener(new ClickProxy(view -> {
            // Focus moves to the button and the keyboard closes before the presenter changes the
            // value, which ends any edit still in progress in the input.
            itemReduce.requestFocus();
            InputUtil.closeKeybord(userNum);
            userNum.clearFocus();
            if (presenter != null) {
                presenter.reduceDetailValue(medicineUseDetailBean, position);
            }
        }));

        itemPlus.setOnClickListener(new ClickProxy(view -> {
            itemPlus.requestFocus();
            InputUtil.closeKeybord(userNum);
            userNum.clearFocus();
            if (presenter != null) {
                presenter.addDetailValue(medicineUseDetailBean, position);
            }
        }));

        remove_item.setOnClickListener(new ClickProxy(view -> {
            if (presenter != null) {
                presenter.deleteDetail(medicineUseDetailBean, position);
            }
        }));

        itemTime.setOnClickListener(new ClickProxy(view -> {
            if (presenter != null) {
                presenter.changeDetailTime(medicineUseDetailBean, position);
            }
        }));
    }

    public DetailPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(DetailPresenter presenter) {
        this.presenter = presenter;
    }
}
