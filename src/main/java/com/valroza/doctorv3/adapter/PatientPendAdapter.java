/*
 * Binds patient records to rows of a pending-patient list: avatar, name, age and gender, display
 * message, a submit sign, a diagnosed label and a waiting-for-transplant tag. The avatar's last
 * source and the gender view's original drawables are kept in view tags, so recycled rows skip
 * needless image loads and show the right icon. A row tap sends code 1, a chat button tap sends
 * code 2, and a long press calls onItemLongClick, all on a ClickPatientItemListener.
 */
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

public class PatientPendAdapter extends BaseCommonAdapter<PatientInfoBean> {

    private ClickPatientItemListener itemListener;

    public PatientPendAdapter(List<PatientInfoBean> items) {
        super(items, R.layout.item_patient_pend);
        // Stable ids are enabled in the constructor, before any observer exists, as RecyclerView
        // requires.
        setHasStableIds(true);
    }

    @Override
    protected void onNext(RecyclerHolder holder, final PatientInfoBean data, final int position) {
        View item_container = holder.getView(R.id.item_container);
        TextView chat_btn = holder.getView(R.id.patient_chat_btn);
        ImageView patient_head = holder.getView(R.id.patient_head);
        ImageView submit_state = holder.getView(R.id.submit_state);
        TextView patient_name = holder.getView(R.id.patient_name);
        TextView patient_gender = holder.getView(R.id.patient_gender);
        TextView operation_length = holder.getView(R.id.operation_length);
        TextView also_diagnose = holder.getView(R.id.also_diagnose);//已诊断
        TextView tv_wait_flag = holder.getView(R.id.tv_wait_flag); //待移植标签


        // Glide loads only when the source differs from the one tagged on this view. getAllIcon()
        // must not be null.
        if (!data.getAllIcon().equals(patient_head.getTag(R.id.patient_head))) {
            Glide.with(patient_head)
                    .load(data.getAllIcon())
                    .override(DimenUtil.dp2px(64), DimenUtil.dp2px(64))
                    .placeholder(R.mipmap.patient_avatar)
                    .centerCrop()
                    .error(R.mipmap.patient_avatar)
                    .into(patient_head);
            patient_head.setTag(R.id.patient_head, data.getAllIcon());
        }
        /* 姓名*/
        if (TextUtils.isEmpty(data.getReal_name())) {
            patient_name.setText("");
        } else {
            patient_name.setText(data.getReal_name());
        }
        /* 年龄、性别*/
        if (TextUtils.isEmpty(data.getAge()) || "-1".equals(data.getAge())) {
            // An empty age or "-1" shows nothing. An age such as "42" shows as "42岁".
            patient_gender.setText("");
        } else {
            patient_gender.setText(data.getAge() + "岁");
        }
        if (TextUtils.isEmpty(data.getSex())) {
            // The first time sex is empty, the layout's drawables are saved, then removed.
            if (patient_gender.getTag(R.id.patient_gender) == null) {
                patient_gender.setTag(R.id.patient_gender, patient_gender.getCompoundDrawables());
            }
            patient_gender.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            Drawable[] saved = (Drawable[]) patient_gender.getTag(R.id.patient_gender);
            if (saved != null) {
                patient_gender.setCompoundDrawables(saved[0], saved[1], saved[2], saved[3]);
                // After the saved drawables are restored the tag is cleared, so a later empty-sex
                // bind saves them afresh.
                patient_gender.setTag(R.id.patient_gender, null);
            }
            patient_gender.setSelected(data.isWoman());
        }
        operation_length.setText(data.getOtherShowMsg());

        // Strictly greater than 1: "1" hides the sign and "2" shows it. Non-numeric text makes
        // parseInt throw.
        if (!TextUtils.isEmpty(data.getNum()) && Integer.parseInt(data.getNum()) > 1) {
            submit_state.setVisibility(View.VISIBLE);
        } else {
            submit_state.setVisibility(View.GONE);
        }

        // Any positive diagnose_num shows the label, and both text and visibility are reset
        // otherwise.
        if (!TextUtils.isEmpty(data.getDiagnose_num()) && Integer.parseInt(data.getDiagnose_num()) > 0) {
            also_diagnose.setVisibility(View.VISIBLE);
            also_diagnose.setText("已诊断");
        } else {
            also_diagnose.setVisibility(View.GONE);
            also_diagnose.setText("");
        }
        if (data.isWaitTransplant()) {
            tv_wait_flag.setVisibility(View.VISIBLE);
        } else {
            tv_wait_flag.setVisibility(View.GONE);
        }

        // Code 1 marks a row tap and code 2 a chat button tap, each with the record captured at
        // bind time.
        item_container.setOnClickListener(new ClickProxy(view -> {
            if (itemListener != null) {
                itemListener.onItemClick(data, 1);
            }
        }));
        //长点击
        item_container.setOnLongClickListener(view -> {
            if (itemListener != null) {
                itemListener.onItemLongClick(data);
            }
            // The long press is consumed, so handling stops at this listener.
            return true;
        });
        chat_btn.setOnClickListener(new ClickProxy(view -> {
            if (itemListener != null) {
                itemListener.onItemClick(data, 2);
            }
        }));

    }

    public void setItemListener(ClickPatientItemListener itemListener) {
        this.itemListener = itemListener;
    }


}
