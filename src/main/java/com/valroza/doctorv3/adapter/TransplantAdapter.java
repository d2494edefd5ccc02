/*
 * Shows transplant patients grouped under date headers in a two-type list. Type 0 beans become
 * patient rows with avatar, name, sex, age and time since surgery, and clicks on them go to a
 * ClickListener. Type 1 beans become header rows showing only a date.
 */
package com.valroza.doctorv3.adapter;

import android.view.View;
import android.widget.ImageView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.TransplantPatientBean;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonMultAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class TransplantAdapter extends BaseCommonMultAdapter<TransplantPatientBean> {
    /**
     * Receives patient-row clicks only; header rows get no click handling.
     */
    private ClickListener listener;

    public TransplantAdapter(List<TransplantPatientBean> teamListBeanList) {
        super(teamListBeanList);
    }

    @Override
    protected void onMult() {
        // multType 0 is a patient row and 1 is a date header; beans of any other type get a layout
        // registered elsewhere, or none.
        addMult(0, R.layout.layout_transplant_content_item);
        addMult(1, R.layout.layout_transplant_title_item);
    }

    @Override
    protected void onNext(RecyclerHolder holder, final TransplantPatientBean bean, int position) {
        switch (bean.getMultType()) {
            case 0:
                ImageView imageView = holder.itemView.findViewById(R.id.patient_header);
                // The tag holds the last URL loaded into this ImageView, so the round picture is
                // reloaded only when the URL changes; getUrl must not be null.
                if (!bean.getUrl().equals(imageView.getTag(R.id.patient_head))) {
                    // The same circular default avatar is used as the placeholder and the error
                    // image.
                    GlideUtil.loadRoundPic(imageView, bean.getUrl(), R.mipmap.patient_avatar_circle, R.mipmap.patient_avatar_circle, 360);
                    imageView.setTag(R.id.patient_head, bean.getUrl());
                }
                holder.setText(R.id.patient_name, bean.getPatient_name());
                holder.setText(R.id.patient_sex, bean.getSexs());
                // The age is computed from the birthday and followed by the years suffix.
                holder.setText(R.id.patient_age, DateUtil.getAge(bean.getBirthday())+"岁");
                // A null operation length shows as blank; otherwise it gets the post-surgery
                // prefix.
                holder.setText(R.id.patient_operation_length, (bean.getOperation_length() == null ? "" : "术后"+bean.getOperation_length()));
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.itemClick(bean);
                    }
                });
                // Switches only the dotted divider view to software rendering.
                holder.getView(R.id.dot_line).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                break;
            case 1:
                // Header rows show the first ten characters of the date-time, so the string must
                // be at least that long.
                holder.setText(R.id.title_time, bean.getDateTime().substring(0,10));
                break;
        }
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {
        void itemClick(TransplantPatientBean bean);
    }
}
