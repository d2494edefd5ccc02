/*
 * Renders each DataPatientBean in a single patient-row layout using the BaseQuickAdapter library.
 * The avatar is loaded once per URL, tracked through a view tag. The row also shows a VIP mark for
 * "1", the name with gender drawables cached in a second tag, and a line combining age and surgery
 * length.
 */
package com.valroza.doctorv3.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DataPatientBean;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.utils.GlideUtil;

import java.util.List;

public class DataPatientDetailAdapter extends BaseQuickAdapter<DataPatientBean, BaseViewHolder> {
    public DataPatientDetailAdapter(List<DataPatientBean> list) {
        super(R.layout.item_data_patient, list);
    }

    private ListItemClickListener clickListener;

    @Override
    protected void convert(BaseViewHolder holder, DataPatientBean bean) {
        ImageView patientHead = (ImageView) holder.getView(R.id.patient_head);
        TextView patientName = (TextView) holder.getView(R.id.patient_name);
        TextView patientAge = (TextView) holder.getView(R.id.patient_age);

        // Skips the Glide load when the tag already holds this URL. getAllIcon must be non-null,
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
        // Visibility is set in both branches because holders are recycled between beans.
        if (!TextUtils.isEmpty(bean.getIsVIP()) && bean.getIsVIP().equals("1")) {
            iv_sign.setVisibility(View.VISIBLE);
        } else {
            iv_sign.setVisibility(View.GONE);
        }
        patientName.setText(bean.getPatient_name() == null ? "" : bean.getPatient_name());
        // The tag is read once before branching. It holds the layout's original drawables from the
        // first time a row without sex was bound on this view.
        Drawable[] sexIcons = (Drawable[]) patientName.getTag(R.id.patient_name);
        if (TextUtils.isEmpty(bean.getSex())) {
            if (sexIcons == null) {
                patientName.setTag(R.id.patient_name, patientName.getCompoundDrawables());
            }
            // Icons are cleared only after they have been saved, so a later bean that has a sex
            // can get them back.
            patientName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            if (sexIcons != null) {
                patientName.setCompoundDrawables(sexIcons[0], sexIcons[1], sexIcons[2], sexIcons[3]);
            }
            patientName.setSelected(bean.isWoman());
        }

        // Example: age "60" and operation length "-1" give "60岁  |  未手术". An empty age drops the
        // prefix, leaving only the surgery part.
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

    }


}
