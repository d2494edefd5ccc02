package com.valroza.doctorv3.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.view.ClickPatientItemListener;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.table.PatientInfoBean;

import java.util.List;

/**
 * 我的病人
 */
public class PatientAlsoAdapter extends BaseCommonAdapter<PatientInfoBean> {

    private ClickPatientItemListener itemListener;

    /**
     * Each row uses the item_patient_pend layout.
     */
    public PatientAlsoAdapter(List<PatientInfoBean> list) {
        super(list, R.layout.item_patient_pend);
        setHasStableIds(true);
    }

    @Override
    protected void onNext(final RecyclerHolder holder, final PatientInfoBean data, int position) {
        ImageView submit_state = holder.getView(R.id.submit_state);
        submit_state.setVisibility(View.GONE);

        View item_container = holder.getView(R.id.item_container);
        TextView patient_chat_btn = holder.getView(R.id.patient_chat_btn);
        ImageView patient_head = holder.getView(R.id.patient_head);
        TextView patient_name = holder.getView(R.id.patient_name);
        TextView patient_gender = holder.getView(R.id.patient_gender);
        TextView operation_length = holder.getView(R.id.operation_length);

        ImageView iv_sign = holder.getView(R.id.iv_sign);

        // Only the exact string "1" counts as VIP; the same test drives the name suffix below.
        if (!TextUtils.isEmpty(data.getIsVIP()) && data.getIsVIP().equals("1")) {
            iv_sign.setVisibility(View.VISIBLE);
        } else {
            iv_sign.setVisibility(View.GONE);
        }

        // Stopped status wins over the submission count: a stopped patient with a count of 3 still
        // shows the access icon.
        if (data.isStop()) {
            submit_state.setVisibility(View.VISIBLE);
            submit_state.setImageResource(R.mipmap.patient_icon_access);
        } else if (!TextUtils.isEmpty(data.getNum()) && Integer.parseInt(data.getNum()) >= 1) {
            submit_state.setVisibility(View.VISIBLE);
            submit_state.setImageResource(R.mipmap.patient_sign_submit);
        } else {
            submit_state.setVisibility(View.GONE);
        }

        // The avatar URL is kept in the view tag, so Glide reloads only when the URL changes;
        // images are requested at 64dp square.
        if (!data.getAllIcon().equals(patient_head.getTag(R.id.patient_head))) {
            Glide.with(patient_head).load(data.getAllIcon()).override(DimenUtil.dp2px(64), DimenUtil.dp2px(64))
                    .placeholder(R.mipmap.patient_avatar).centerCrop().error(R.mipmap.patient_avatar).into(patient_head);
            patient_head.setTag(R.id.patient_head, data.getAllIcon());
        }

        if (TextUtils.isEmpty(data.getReal_name())) {
            patient_name.setText("");
        } else {
            if (!TextUtils.isEmpty(data.getIsVIP()) && data.getIsVIP().equals("1")) {
                patient_name.setText(data.getReal_name() + "(会员)");
            } else {
                patient_name.setText(data.getReal_name());
            }
        }

        // "-1" is treated the same as a missing age and leaves the text blank.
        if (TextUtils.isEmpty(data.getAge()) || "-1".equals(data.getAge())) {
            patient_gender.setText("");
        } else {
            patient_gender.setText(data.getAge() + "岁");
        }

        // With no sex, the icons are hidden but first saved into the tag, once only, so they can
        // be put back later. Saving happens only while the tag is still null, so the original
        // drawables are not overwritten by the emptied set.
        if (TextUtils.isEmpty(data.getSex())) {
            if (patient_gender.getTag(R.id.patient_gender) == null) {
                patient_gender.setTag(R.id.patient_gender, patient_gender.getCompoundDrawables());
            }
            patient_gender.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            // Restores the saved icons in case this recycled view had them cleared for an earlier
            // patient. A view that was never cleared has no saved array and keeps its icons as
            // they are.
            Object saved = patient_gender.getTag(R.id.patient_gender);
            if (saved instanceof Drawable[]) {
                Drawable[] d = (Drawable[]) saved;
                patient_gender.setCompoundDrawables(d[0], d[1], d[2], d[3]);
            }
            // The selected state switches the gender drawable between its two appearances.
            patient_gender.setSelected(data.isWoman());
        }

        operation_length.setText(data.getOtherShowMsg());

        // Row taps report type 1 and chat-button taps report type 2 through the same onItemClick.
        item_container.setOnClickListener(new ClickProxy(v -> {
            if (itemListener != null) {
                itemListener.onItemClick(data, 1);
            }
        }));

        item_container.setOnLongClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemLongClick(data);
            }
            // Returning true consumes the long press so the row click does not also fire.
            return true;
        });

        patient_chat_btn.setOnClickListener(new ClickProxy(v -> {
            if (itemListener != null) {
                itemListener.onItemClick(data, 2);
            }
        }));
    }

    public void setItemListener(ClickPatientItemListener itemListener) {
        this.itemListener = itemListener;
    }

}
