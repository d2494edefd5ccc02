/*
 * Shows incoming friend requests in a multi-type list where each ToPassFriendBean wraps a
 * PatientInfoBean. onNext fills avatar, name, time and message for every request. Type 0 rows also
 * show age and a gender icon with the bean's other message, and type 1 rows hide age and show the
 * hospital instead. Every row reports the whole-item, refuse and agree taps to one
 * ListItemClickListener, with action codes "0", "1" and "2".
 */
package com.valroza.doctorv3.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.ToPassFriendBean;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonMultAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.table.PatientInfoBean;

import java.util.List;

/**
 * The multi-type base adapter picks a row layout from the bean's multType, as registered in
 * onMult.
 */
public class ToPassFriendAdapter extends BaseCommonMultAdapter<ToPassFriendBean> {

    /**
     * Receives all three tap actions together with the bean and its bind-time position; while it
     * is null, taps are ignored.
     */
    private ListItemClickListener itemListener;

    public ToPassFriendAdapter(List<ToPassFriendBean> list) {
        super(list);
    }

    /**
     * Both types share item_mine_friend_top; the two branches of onNext differ only in which views
     * they show and what they put in them.
     */
    @Override
    protected void onMult() {
        addMult(0, R.layout.item_mine_friend_top);
        addMult(1, R.layout.item_mine_friend_top);
    }

    @Override
    protected void onNext(RecyclerHolder holder, ToPassFriendBean toPassFriendBean, int position) {

        // Type 0 rows carry age and gender; any other type is handled by the branch below.
        if (toPassFriendBean.getMultType() == 0) {

            View item_container = holder.getView(R.id.item_container);
            TextView item_title_key = (TextView) holder.getView(R.id.item_title_key);
            TextView t_refuse = (TextView) holder.getView(R.id.btn_refuse);
            TextView t_agree = (TextView) holder.getView(R.id.btn_adopt);
            TextView other_msg = (TextView) holder.getView(R.id.other_msg);
            ImageView patient_head = (ImageView) holder.getView(R.id.patient_head);
            TextView patient_name = (TextView) holder.getView(R.id.patient_name);
            TextView patient_age = (TextView) holder.getView(R.id.patient_gender);
            TextView patient_disease = (TextView) holder.getView(R.id.operation_length);
            TextView submit_time = (TextView) holder.getView(R.id.submit_time);

            // Visibility is set on every bind because a recycled row can come from either branch,
            // and the other branch hides the age view.
            item_title_key.setVisibility(View.GONE);
            t_refuse.setVisibility(View.VISIBLE);
            t_agree.setVisibility(View.VISIBLE);
            other_msg.setVisibility(View.VISIBLE);
            patient_age.setVisibility(View.VISIBLE);

            holder.getView(R.id.bottom_line).setVisibility(View.VISIBLE);

            // getOtherData must hold a PatientInfoBean for this cast to work.
            PatientInfoBean patientInfoBean = (PatientInfoBean) toPassFriendBean.getOtherData();
            // The view's tag remembers the last icon URL loaded into it, so rebinding the same
            // patient skips a Glide reload; getAllIcon must not be null.
            if (!patientInfoBean.getAllIcon().equals(patient_head.getTag(R.id.patient_head))) {
                // Loads the avatar at 64 dp square with center cropping, and shows the default
                // avatar while loading and on failure.
                Glide.with(patient_head)
                        .load(patientInfoBean.getAllIcon())
                        .override(DimenUtil.dp2px(64), DimenUtil.dp2px(64))
                        .placeholder(R.mipmap.patient_avatar)
                        .centerCrop()
                        .error(R.mipmap.patient_avatar)
                        .into(patient_head);
                patient_head.setTag(R.id.patient_head, patientInfoBean.getAllIcon());
            }

            if (TextUtils.isEmpty(patientInfoBean.getReal_name())) {
                patient_name.setText("");
            } else {
                // Names longer than five characters show their first five plus an ellipsis, so a
                // seven-character name becomes five characters and "…".
                if (patientInfoBean.getReal_name().length() > 5) {
                    patient_name.setText(patientInfoBean.getReal_name().substring(0, 5) + "…");
                } else {
                    patient_name.setText(patientInfoBean.getReal_name());
                }
            }

            // An age of "-1" is treated like a missing age and shown as blank.
            if (TextUtils.isEmpty(patientInfoBean.getAge()) || ("-1").equals(patientInfoBean.getAge())) {
                patient_age.setText("");
            } else {
                patient_age.setText(patientInfoBean.getAge());
            }

            // With no sex value the gender icon is removed. Otherwise the selected state picks the
            // icon, and a recycled view that lost its drawables here gets the saved ones back.
            if (TextUtils.isEmpty(patientInfoBean.getSex())) {
                // The drawables are saved only on the first removal, so later removals do not
                // overwrite the layout's icons with an empty set.
                if (patient_age.getTag(R.id.patient_gender) == null) {
                    patient_age.setTag(R.id.patient_gender, patient_age.getCompoundDrawables());
                }
                patient_age.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                Drawable[] saved = (Drawable[]) patient_age.getTag(R.id.patient_gender);
                if (saved != null) {
                    patient_age.setCompoundDrawablesWithIntrinsicBounds(saved[0], saved[1], saved[2], saved[3]);
                }
                // The selected state switches the icon between its female and male looks, using
                // the state drawable from the layout.
                patient_age.setSelected(patientInfoBean.isWoman());
            }

            patient_disease.setText(patientInfoBean.getOtherShowMsg());

            // Times shorter than sixteen characters show only the label; longer ones keep
            // "YYYY-MM-DD hh:mm" and drop the seconds.
            if (patientInfoBean.getUpdate_datetime() == null || patientInfoBean.getUpdate_datetime().length() < 16) {
                submit_time.setText("申请时间：");
            } else {
                submit_time.setText("申请时间：" + patientInfoBean.getUpdate_datetime().substring(0, 16));
            }

            if (TextUtils.isEmpty(patientInfoBean.getContent())) {
                other_msg.setText("留言：");
            } else {
                other_msg.setText("留言：" + patientInfoBean.getContent());
            }

            // The position passed to the listener is the one captured at bind time.
            item_container.setOnClickListener(new ClickProxy(view -> {
                if (null != itemListener) {
                    itemListener.onItemClick(toPassFriendBean, position, "0");
                }
            }));

            t_refuse.setOnClickListener(new ClickProxy(v -> {
                if (null != itemListener) {
                    itemListener.onItemClick(toPassFriendBean, position, "1");
                }
            }));

            t_agree.setOnClickListener(new ClickProxy(v -> {
                if (null != itemListener) {
                    itemListener.onItemClick(toPassFriendBean, position, "2");
                }
            }));

        } else {

            // Views are fetched again here because this branch sets a different mix of visibility
            // and content.
            View item_container = holder.getView(R.id.item_container);
            TextView item_title_key = (TextView) holder.getView(R.id.item_title_key);
            TextView t_refuse = (TextView) holder.getView(R.id.btn_refuse);
            TextView t_agree = (TextView) holder.getView(R.id.btn_adopt);
            TextView other_msg = (TextView) holder.getView(R.id.other_msg);
            TextView patient_age = (TextView) holder.getView(R.id.patient_gender);
            ImageView patient_head = (ImageView) holder.getView(R.id.patient_head);
            TextView patient_name = (TextView) holder.getView(R.id.patient_name);
            TextView patient_disease = (TextView) holder.getView(R.id.operation_length);
            TextView submit_time = (TextView) holder.getView(R.id.submit_time);

            item_title_key.setVisibility(View.GONE);
            // Hiding the age view means the gender drawable bookkeeping from the other branch is
            // not touched here.
            patient_age.setVisibility(View.GONE);
            t_refuse.setVisibility(View.VISIBLE);
            t_agree.setVisibility(View.VISIBLE);
            other_msg.setVisibility(View.VISIBLE);

            holder.getView(R.id.bottom_line).setVisibility(View.VISIBLE);

            PatientInfoBean patientInfoBean = (PatientInfoBean) toPassFriendBean.getOtherData();
            // This uses the same URL-tag check as type 0 rows, so the two row types share one
            // avatar cache key per view.
            if (!patientInfoBean.getAllIcon().equals(patient_head.getTag(R.id.patient_head))) {
                Glide.with(patient_head)
                        .load(patientInfoBean.getAllIcon())
                        .override(DimenUtil.dp2px(64), DimenUtil.dp2px(64))
                        .placeholder(R.mipmap.patient_avatar)
                        .centerCrop()
                        .error(R.mipmap.patient_avatar)
                        .into(patient_head);
                patient_head.setTag(R.id.patient_head, patientInfoBean.getAllIcon());
            }

            if (TextUtils.isEmpty(patientInfoBean.getReal_name())) {
                patient_name.setText("");
            } else {
                if (patientInfoBean.getReal_name().length() > 5) {
                    patient_name.setText(patientInfoBean.getReal_name().substring(0, 5) + "…");
                } else {
                    patient_name.setText(patientInfoBean.getReal_name());
                }
            }

            // The operation_length view holds the hospital in this row type, and the patient's
            // other message in type 0 rows.
            if (TextUtils.isEmpty(patientInfoBean.getHospital())) {
                patient_disease.setText("");
            } else {
                patient_disease.setText(patientInfoBean.getHospital());
            }

            if (patientInfoBean.getUpdate_datetime() == null || patientInfoBean.getUpdate_datetime().length() < 16) {
                submit_time.setText("申请时间：");
            } else {
                submit_time.setText("申请时间：" + patientInfoBean.getUpdate_datetime().substring(0, 16));
            }

            if (TextUtils.isEmpty(patientInfoBean.getContent())) {
                other_msg.setText("留言：");
            } else {
                other_msg.setText("留言：" + patientInfoBean.getContent());
            }

            // This branch uses the same three action codes as type 0, so listeners do not need to
            // check the row type to read the action.
            item_container.setOnClickListener(new ClickProxy(view -> {
                if (null != itemListener) {
                    itemListener.onItemClick(toPassFriendBean, position, "0");
                }
            }));

            t_refuse.setOnClickListener(new ClickProxy(v -> {
                if (null != itemListener) {
                    itemListener.onItemClick(toPassFriendBean, position, "1");
                }
            }));

            t_agree.setOnClickListener(new ClickProxy(v -> {
                if (null != itemListener) {
                    itemListener.onItemClick(toPassFriendBean, position, "2");
                }
            }));

        }

    }


    /**
     * Replaces the listener for all rows; the click handlers read it when a tap happens.
     */
    public void setItemListener(ListItemClickListener itemListener) {
        this.itemListener = itemListener;
    }
}
