/*
 * Shows a patient list grouped under heading rows. Beans whose multType is 0 render as a heading
 * with address and patient count, and any other type renders as a patient row with avatar, VIP
 * mark, name with gender icon, and an age and surgery summary. Recycled views carry state from
 * earlier rows, so each bind resets visibility and drawables. View tags cache the last loaded
 * avatar URL and the layout's original gender drawables. Only patient rows forward clicks to the
 * listener.
 */
package com.valroza.doctorv3.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DataPatientBean;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonMultAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class DataPatientAdapter extends BaseCommonMultAdapter<DataPatientBean> {
    public DataPatientAdapter(List<DataPatientBean> list) {
        super(list);
        setHasStableIds(true);
    }

    private ListItemClickListener clickListener;


    @Override
    protected void onMult() {
        // These keys must match the beans' getMultType values: 0 is the heading layout and 1 the
        // patient layout.
        addMult(0, R.layout.item_data_patient_title);
        addMult(1, R.layout.item_data_patient);

    }

    @Override
    protected void onNext(RecyclerHolder holder, DataPatientBean bean, int position) {
        if (bean.getMultType() == 0) {
            TextView titleContent = (TextView) holder.getView(R.id.title_content);
            // For example, address A with count 12 shows as "A（12人）", using full-width
            // parentheses.
            titleContent.setText(bean.getAddress() + "（" + bean.getCount() + "人）");
        } else {
            ImageView patientHead = (ImageView) holder.getView(R.id.patient_head);
            TextView patientName = (TextView) holder.getView(R.id.patient_name);
            TextView patientAge = (TextView) holder.getView(R.id.patient_age);

            // The avatar is reloaded only when the URL differs from the one cached in the tag, so
            // rebinding the same row does not restart the load. getAllIcon must not be null here,
            // or equals throws.
            if (!bean.getAllIcon().equals(patientHead.getTag(R.id.patient_head))) {

                GlideUtil.loadRoundPic(patientHead,
                        bean.getAllIcon(),
                        R.mipmap.patient_avatar_circle,
                        R.mipmap.patient_avatar_circle,
                        180);
                patientHead.setTag(R.id.patient_head, bean.getAllIcon());
            }
            ImageView iv_sign = (ImageView) holder.getView(R.id.iv_sign);
            // The mark shows only for the exact value "1". Both branches set visibility so a
            // recycled view never keeps the previous row's state.
            if (!TextUtils.isEmpty(bean.getIsVIP()) && bean.getIsVIP().equals("1")) {
                iv_sign.setVisibility(View.VISIBLE);
            } else {
                iv_sign.setVisibility(View.GONE);
            }
            patientName.setText(bean.getPatient_name() == null ? "" : bean.getPatient_name());
            // Before clearing the icons for a row with no sex, the layout's original drawables are
            // saved into the tag once. A later row on the same view can then restore them.
            if (TextUtils.isEmpty(bean.getSex())) {
                if (patientName.getTag(R.id.patient_name) == null) {
                    patientName.setTag(R.id.patient_name, patientName.getCompoundDrawables());
                }
                patientName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                // If this view was never cleared, the tag is null and the layout's drawables are
                // simply left as they are. The selected state then carries the female or male
                // choice.
                Drawable[] sexDrawables = (Drawable[]) patientName.getTag(R.id.patient_name);
                if (sexDrawables != null) {
                    patientName.setCompoundDrawables(sexDrawables[0], sexDrawables[1], sexDrawables[2], sexDrawables[3]);
                }
                patientName.setSelected(bean.isWoman());
            }

            // Example: age "45" and length "3个月" give "45岁  |  术后3个月". No age and a length of "-1"
            // give just "未手术".
            String re = "";
            if (!TextUtils.isEmpty(bean.getAge())) {
                re = bean.getAge() + "岁  |  ";
            }
            if (!TextUtils.isEmpty(bean.getOperation_length()) && !bean.getOperation_length().equals("-1")) {
                re += "术后" + bean.getOperation_length();
            } else {
                re += "未手术";
            }
            patientAge.setText(re);

            // Heading rows use a separate layout, so only patient rows get this click handler.
            holder.itemView.setOnClickListener(new ClickProxy(v -> {
                if (clickListener != null)
                    clickListener.onItemClick(bean, position);
            }));
        }
    }

    public void setClickListener(ListItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
