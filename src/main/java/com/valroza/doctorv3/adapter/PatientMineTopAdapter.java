/*
 * Binds patient records to list rows that show an avatar, a name, age and gender, a display
 * message, an application time and a message, plus refuse and adopt buttons. The base adapter
 * calls onNext once per row. Each bind resets fixed visibilities, reloads the avatar only when its
 * source changed, and uses view tags to keep image and drawable state across recycled rows. Taps
 * on the row, the refuse button and the adopt button all go to one ListItemClickListener, each
 * with its own action code.
 */
package com.valroza.doctorv3.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.table.PatientInfoBean;

import java.util.List;

public class PatientMineTopAdapter extends BaseCommonAdapter<PatientInfoBean> {



    /**
     * Stays null until setItemListener is called, and every click handler checks for null, so taps
     * before then do nothing.
     */
    private ListItemClickListener itemListener;

    public PatientMineTopAdapter(List<PatientInfoBean> items ) {
        super(items, R.layout.item_mine_friend_top);
    }

    @Override
    protected void onNext(RecyclerHolder holder, final PatientInfoBean data, final int position) {
        View item_container=holder.getView(R.id.item_container);

        TextView tv_title_key=holder.getView(R.id.item_title_key);


        TextView btn_refuse=holder.getView(R.id.btn_refuse);
        TextView btn_adopt=holder.getView(R.id.btn_adopt);

        TextView other_msg=holder.getView(R.id.other_msg);

        ImageView patient_head=holder.getView(R.id.patient_head);
        TextView patient_name=holder.getView(R.id.patient_name);
        TextView patient_gender=holder.getView(R.id.patient_gender);
        TextView operation_length=holder.getView(R.id.operation_length);
        TextView  submit_time=holder.getView(R.id.submit_time);
        // These visibilities are set on every bind, so a recycled row never keeps a state left by
        // an earlier bind.
        tv_title_key.setVisibility(View.GONE);
        btn_refuse.setVisibility(View.VISIBLE);
        btn_adopt.setVisibility(View.VISIBLE);
        other_msg.setVisibility(View.VISIBLE);
        patient_gender.setVisibility(View.VISIBLE);

         View bottom_line = holder.getView(R.id.bottom_line);

        bottom_line.setVisibility(View.VISIBLE);



        // The tag under patient_head holds the last source loaded into this view, so Glide is
        // skipped when the same source is bound again. getAllIcon() is dereferenced here, so it
        // must not be null.
        if (!data.getAllIcon().equals(patient_head.getTag(R.id.patient_head))) {
            // The image is decoded at 64dp square and center-cropped, with the same default avatar
            // as placeholder and error image.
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
        if (TextUtils.isEmpty(data.getPatient_name())) {
            patient_name.setText("");
        } else {
            // Only names longer than five characters are cut: a seven-character name shows its
            // first five plus an ellipsis, and a name of exactly five is shown whole.
            if(data.getPatient_name().length()>5){
                patient_name.setText(data.getPatient_name().substring(0,5)  + "…");
            }else{
                patient_name.setText(data.getPatient_name());
            }

        }
        /* 年龄、性别*/
        if (TextUtils.isEmpty(data.getAge()) || "-1".equals(data.getAge())) {
            // Both an empty age and "-1" mean no known age and leave the text blank. Otherwise the
            // number gets a suffix, so "30" becomes "30岁".
            patient_gender.setText("");
        } else {
            patient_gender.setText(data.getAge() + "岁");
        }
        if (TextUtils.isEmpty(data.getSex())) {
            // The layout's original drawables are saved only the first time, so they can be put
            // back when this view is later bound to a record with sex set.
            if (patient_gender.getTag(R.id.patient_gender) == null) {
                patient_gender.setTag(R.id.patient_gender, patient_gender.getCompoundDrawables());
            }
            patient_gender.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            // Selected state switches the gender drawable; with no sex the drawables are cleared
            // and put back here on a recycled row.
            Drawable[] saved = (Drawable[]) patient_gender.getTag(R.id.patient_gender);
            if (saved != null) {
                patient_gender.setCompoundDrawables(saved[0], saved[1], saved[2], saved[3]);
            }
            patient_gender.setSelected(data.isWoman());
        }
        // Set on every bind, so recycled rows never show stale text.
        operation_length.setText(data.getOtherShowMsg());

        // Keeps the first 16 characters, so a value shaped like yyyy-MM-dd HH:mm:ss shows as
        // yyyy-MM-dd HH:mm. Values shorter than 16 characters make substring throw.
        submit_time.setText("申请时间："+data.getUpdate_datetime().substring(0,16));

        if (TextUtils.isEmpty(data.getContent())) {
            // With no content the label is still shown, so the row layout keeps the same shape.
            other_msg.setText("留言：");
        } else {
            other_msg.setText("留言："+data.getContent());
        }






        // Action codes are "0" for the row, "1" for refuse and "2" for adopt. The record and
        // position are captured when the row is bound.
        item_container.setOnClickListener(new ClickProxy(view -> {
            if (itemListener != null) {
                itemListener.onItemClick(data, position,"0");
            }
        }));

        btn_refuse.setOnClickListener(new ClickProxy(view -> {
            if (itemListener != null) {
                itemListener.onItemClick(data, position,"1");
            }
        }));

        btn_adopt.setOnClickListener(new ClickProxy(view -> {
            if (itemListener != null) {
                itemListener.onItemClick(data, position,"2");
            }
        }));

    }

    /**
     * Returns whatever listener was last set, possibly null.
     */
    public ListItemClickListener getItemListener() {
        return itemListener;
    }

    public void setItemListener(ListItemClickListener itemListener) {
        this.itemListener = itemListener;
    }







}
