/*
 * Shows one medicine entry per FollowListBean: its name, remark, a delete icon, and up to three
 * pairs of use-time and use-count values taken from the bean's detail list. Taps on the name, on
 * any of the six pair views and on the delete icon are registered as child clicks, so the owning
 * code decides what each tap does. Remark edits are copied back into the bean as they happen.
 */
package com.valroza.doctorv3.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.FollowListBean;
import com.valroza.doctorv3.bean.MedicineUseDetailBean;

import java.util.List;

public class FolowUpChildAdapter extends BaseQuickAdapter<FollowListBean, BaseViewHolder> {


    public FolowUpChildAdapter() {
        super(R.layout.item_follow_up_child);
        // Registering these ids routes their taps to whatever OnItemChildClickListener the parent
        // sets, such as FolowUpMedAdapter.
        addChildClickViewIds(R.id.item_name, R.id.tv_med_unit1, R.id.tv_med_times1, R.id.tv_med_unit2, R.id.tv_med_times2, R.id.tv_med_unit3, R.id.tv_med_times3, R.id.iv_delete);
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowListBean model) {
        holder.setIsRecyclable(false);
        // The delete icon is visible only for a bean with a non-empty name; setVisible keeps its
        // space when hidden, and a cleared entry loses the icon on rebind.
        holder.setText(R.id.item_name, model.getName())
                .setText(R.id.tv_med_remark, model.getRemark())
                .setVisible(R.id.iv_delete, !TextUtils.isEmpty(model.getName()));
        List<MedicineUseDetailBean> listDetail = model.getDetail();
        // Each detail entry fills one numbered slot in order; an empty list fills none.
        if (!listDetail.isEmpty()) {
            // Only sizes 1 to 3 are handled: a list of two fills slots 1 and 2 and leaves slot 3
            // as laid out, and a list longer than three fills no slot.
            switch (listDetail.size()) {
                case 1:
                    holder.setText(R.id.tv_med_unit1, listDetail.get(0).getUse_time_short())
                            .setText(R.id.tv_med_times1, listDetail.get(0).getUse_number());
                    break;
                case 2:
                    holder.setText(R.id.tv_med_unit1, listDetail.get(0).getUse_time_short())
                            .setText(R.id.tv_med_times1, listDetail.get(0).getUse_number())
                            .setText(R.id.tv_med_unit2, listDetail.get(1).getUse_time_short())
                            .setText(R.id.tv_med_times2, listDetail.get(1).getUse_number());

                    break;
                case 3:
                    holder.setText(R.id.tv_med_unit1, listDetail.get(0).getUse_time_short())
                            .setText(R.id.tv_med_times1, listDetail.get(0).getUse_number())
                            .setText(R.id.tv_med_unit2, listDetail.get(1).getUse_time_short())
                            .setText(R.id.tv_med_times2, listDetail.get(1).getUse_number())
                            .setText(R.id.tv_med_unit3, listDetail.get(2).getUse_time_short())
                            .setText(R.id.tv_med_times3, listDetail.get(2).getUse_number());
                    break;
            }
        }

        // The remark view, filled above from getRemark, is an EditText whose edits are kept.
        EditText remarkEt = holder.getView(R.id.tv_med_remark);

        // Attached after the initial setText, so only user typing updates the bean's remark.
        remarkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setRemark(s.toString());
            }
        });


    }


}
