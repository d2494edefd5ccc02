/*
 * Binds patient records to rows of a pending-patient list. Each row shows a member badge, avatar,
 * name with a member suffix, age and gender, a display message with an optional submit date, a
 * status icon, a diagnosed label and a waiting-for-transplant tag. Avatar and gender drawables
 * keep per-view state in tags, so recycled rows show the current record. A row tap sends code 1, a
 * chat button tap sends code 2, and a long press calls onItemLongClick, all on a
 * ClickPatientItem2Listener.
 */
package com.valroza.doctorv3.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.view.ClickPatientItem2Listener;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.table.PatientInfoBean;

import java.util.List;

public class PatientPend2Adapter extends BaseCommonAdapter<PatientInfoBean> {

    private ClickPatientItem2Listener itemListener;

    public PatientPend2Adapter(List<PatientInfoBean> items ) {
        super(items, R.layout.item_patient_pend);
        // Marks item ids as stable so RecyclerView can match rows across data changes. It runs in
        // the constructor, before any observer is registered, which setHasStableIds requires.
        setHasStableIds(true);
    }

    @Override
    protected void onNext(RecyclerHolder holder, final PatientInfoBean data, final int position) {
        View item_container=holder.getView(R.id.item_container);
        TextView chat_btn=holder.getView(R.id.patient_chat_btn);
        ImageView patient_head=holder.getView(R.id.patient_head);
        TextView patient_name=holder.getView(R.id.patient_name);
        TextView patient_gender=holder.getView(R.id.patient_gender);
        TextView operation_length=holder.getView(R.id.operation_length);
        TextView  also_diagnose = holder.getView(R.id.also_diagnose); //已诊断
        TextView  tv_wait_flag = holder.getView(R.id.tv_wait_flag); // 待移植标签
        ImageView  submit_state = holder.getView(R.id.submit_state);//待评估
        ImageView  icon_sign = holder.getView(R.id.iv_sign);//会员标签

        // The badge shows only when isVIP is exactly "1". Empty or any other value hides it.
        if(!TextUtils.isEmpty(data.getIsVIP())){
            if(data.getIsVIP().equals("1")){
                icon_sign.setVisibility(View.VISIBLE);
            }else{
                icon_sign.setVisibility(View.GONE);
            }
        }else{
            icon_sign.setVisibility(View.GONE);
        }
        // Skips the Glide request when this view already holds the same source. getAllIcon() must
        // not be null here.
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
            // Uses the same "1" rule as the badge to add the member suffix to the name.
            if(!TextUtils.isEmpty(data.getIsVIP())){
                if(data.getIsVIP().equals("1")){
                    patient_name.setText(data.getReal_name() + "(会员)");
                }else{
                    patient_name.setText(data.getReal_name() );
                }
            }else {
                patient_name.setText(data.getReal_name() );
            }

        }
        /* 年龄、性别*/
        if (TextUtils.isEmpty(data.getAge()) || "-1".equals(data.getAge())) {
            patient_gender.setText("");
        } else {
            patient_gender.setText(data.getAge() + "岁");
        }
        if (TextUtils.isEmpty(data.getSex())) {
            // Saves the layout's drawables only if none are saved yet, then clears them so a
            // record with no sex shows no gender icon.
            if (patient_gender.getTag(R.id.patient_gender) == null) {
                patient_gender.setTag(R.id.patient_gender, patient_gender.getCompoundDrawables());
            }
            patient_gender.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            // Selected state picks the female or male drawable; if sex is empty the drawables are
            // removed and put back when the row is rebound to a patient with sex set.
            Drawable[] saved = (Drawable[]) patient_gender.getTag(R.id.patient_gender);
            if (saved != null) {
                patient_gender.setCompoundDrawables(saved[0], saved[1], saved[2], saved[3]);
                // Clearing the tag after restoring means the next bind with an empty sex saves the
                // current drawables again.
                patient_gender.setTag(R.id.patient_gender, null);
            }
            patient_gender.setSelected(data.isWoman());
        }
        // The submit date goes on a new line and only when present, so a record without one shows
        // just the display message.
        operation_length.setText(data.getOtherShowMsg()+(TextUtils.isEmpty(data.getSubmit_datetime())?"":"\n提交日期："+data.getSubmit_datetime()));

        // A stopped record always shows the access icon, whatever num holds.
        if(data.isStop()){
            submit_state.setVisibility(View.VISIBLE);
            submit_state.setImageResource(R.mipmap.patient_icon_access);
        }else{

            // Any num of 1 or more shows the submit sign. A non-empty num that is not an integer
            // makes parseInt throw NumberFormatException.
            if(!TextUtils.isEmpty( data.getNum())&&Integer.parseInt(data.getNum()) >=1){
                submit_state.setVisibility(View.VISIBLE);
                submit_state.setImageResource(R.mipmap.patient_sign_submit);
            }else{
                submit_state.setVisibility(View.GONE);
            }
        }



        // Any positive diagnose_num shows the label. Text and visibility are both reset in the
        // other branch for recycled rows.
        if(!TextUtils.isEmpty( data.getDiagnose_num())&&Integer.parseInt(data.getDiagnose_num()) >0) {
            also_diagnose.setVisibility(View.VISIBLE);
            also_diagnose.setText("已诊断");
        }else{
            also_diagnose.setVisibility(View.GONE);
            also_diagnose.setText("");
        }

        if(data.isWaitTransplant()){
            tv_wait_flag.setVisibility(View.VISIBLE);
        }else{
            tv_wait_flag.setVisibility(View.GONE);
        }



        // Code 1 marks a row tap and code 2 a chat button tap. Both pass the record bound at this
        // time.
        item_container.setOnClickListener(new ClickProxy(view -> {
            if (itemListener != null) {
                itemListener.onItemClick(data, 1);
            }
        }));

        //长点击
        item_container.setOnLongClickListener(view -> {
            if (itemListener!=null){
                itemListener.onItemLongClick(data);
            }
            // Returning true consumes the long press, so the normal click does not also run.
            return true;
        });

        chat_btn.setOnClickListener(new ClickProxy(view -> {
            if (itemListener != null) {
                itemListener.onItemClick(data, 2);
            }
        }));

    }

    public void setItemListener(ClickPatientItem2Listener itemListener) {
        this.itemListener = itemListener;
    }

}
