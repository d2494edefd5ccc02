/*
 * Binds patients into a contact list grouped by letter. Each row shows an avatar, name, age, sex,
 * a VIP mark and a stop icon, plus a letter header on the first row of each letter and a divider
 * that is hidden where the letter changes. As the list scrolls, onRoll moves the ContactBar to the
 * letter of the first visible row, and a non-empty search key turns the headers off. Row taps,
 * long presses and chat taps all go to one ClickPatientItemListener, with 1 passed for a row tap
 * and 2 for a chat tap.
 */
package com.valroza.doctorv3.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.view.ClickPatientItemListener;
import com.valroza.doctorv3.widget.ContactBar;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.table.PatientInfoBean;
import com.valroza.utils.view.YLCircleImageView;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

/**
 * 描述:患者列表字母
 */
public class PatientMineAdapter extends BaseCommonAdapter<PatientInfoBean> {
    /**
     * An empty key means alphabetical mode, and any text hides all letter headers. The setter only
     * stores the value, so rows change only after they are rebound.
     */
    private String searchKey = "";
    private ContactBar contactBar;
    private ClickPatientItemListener itemListener;

    public PatientMineAdapter(List<PatientInfoBean> data) {
        super(data, R.layout.item_min_patient);
        setHasStableIds(true);
    }

    @Override
    protected void onNext(RecyclerHolder holder, final PatientInfoBean model, final int position) {
        View rl_all = holder.getView(R.id.item_all_container);
        View container = holder.getView(R.id.item_container);
        TextView item_key = holder.getView(R.id.item_title_key);
        TextView other_msg = holder.getView(R.id.other_msg);
        TextView patient_chat_btn = holder.getView(R.id.patient_chat_btn);
        YLCircleImageView header_patient = holder.getView(R.id.patient_head);
        TextView patient_name = holder.getView(R.id.patient_name);
        TextView patient_gender = holder.getView(R.id.patient_gender);
        TextView patient_regduration = holder.getView(R.id.operation_length);
        ImageView ivStop = holder.getView(R.id.stop_icon);
        View lineGroup = holder.getView(R.id.line);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rl_all.getLayoutParams();
        // Rows without a real name shrink to zero height instead of being removed, so adapter
        // positions stay in line with the data list.
        if (TextUtils.isEmpty(model.getReal_name())) {
            layoutParams.height = 0;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        rl_all.setLayoutParams(layoutParams);
        other_msg.setVisibility(View.GONE);
        patient_chat_btn.setVisibility(View.VISIBLE);
        ImageView ivSign = holder.getView(R.id.iv_sign);
        if (!TextUtils.isEmpty(model.getIsVIP()) && model.getIsVIP().equals("1")) {
            ivSign.setVisibility(View.VISIBLE);
        } else {
            ivSign.setVisibility(View.GONE);
        }
        // The icon URL is stored in a view tag, so Glide reloads only when a recycled view is
        // showing a different avatar. getAllIcon must not return null here, because equals is
        // called on its result.
        if (!model.getAllIcon().equals(header_patient.getTag(R.id.patient_head))) {
            Glide.with(header_patient)
                    .load(model.getAllIcon())
                    .override(DimenUtil.dp2px(64), DimenUtil.dp2px(64))
                    .placeholder(R.mipmap.patient_avatar)
                    .centerCrop()
                    .error(R.mipmap.patient_avatar)
                    .into(header_patient);
            header_patient.setTag(R.id.patient_head, model.getAllIcon());
        }
        if(TextUtils.isEmpty(model.getPatient_name())){
            patient_name.setText("");
        }else {
            if(!TextUtils.isEmpty(model.getIsVIP())&&model.getIsVIP().equals("1")){
                patient_name.setText(model.getReal_name()+"(会员)");
            }else {
                patient_name.setText(model.getReal_name());
            }
        }
        // The age gets the "岁" suffix, so "35" becomes "35岁". The gender drawable appears only
        // when a sex is set, and its selected state follows isWoman.
        patient_gender.setText(TextUtils.isEmpty(model.getAge()) ? "" : model.getAge() + "岁");
        if (TextUtils.isEmpty(model.getSex())) {
            patient_gender.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            Drawable drawable = BaseApplication.instance.getActivity().getResources().getDrawable(R.drawable.dr_gender);
            patient_gender.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            patient_gender.setSelected(model.isWoman());
        }
        patient_regduration.setText(model.getOtherShowMsg());
        if (model.isStop()) {
            ivStop.setVisibility(View.VISIBLE);
        } else {
            ivStop.setVisibility(View.GONE);
        }
        // With no search key, the first row always shows its letter, and later rows show it only
        // when it differs from the previous row's letter. Example: for letters A, A, B, headers
        // appear on rows 0 and 2.
        if (TextUtils.isEmpty(searchKey)) {
            if (position == 0) {
                item_key.setVisibility(View.VISIBLE);
                item_key.setText(model.getLetter());
            } else {
                if (model.getLetter().equals(getData().get(position - 1).getLetter())) {
                    item_key.setVisibility(View.GONE);
                    item_key.setText("");
                } else {
                    item_key.setVisibility(View.VISIBLE);
                    item_key.setText(model.getLetter());
                }
            }
        } else {
            item_key.setVisibility(View.GONE);
        }
        // The divider is hidden for a one-item list and on the last row of each letter group.
        // Example: for letters A, A, B, row 0 shows a divider and row 1 does not.
        if (getData().size() == 1) {
            lineGroup.setVisibility(View.GONE);
        } else {
            if (getData().size() > position + 1) {
                if (!model.getLetter().equals(getData().get(position + 1).getLetter())) {
                    lineGroup.setVisibility(View.GONE);
                } else {
                    lineGroup.setVisibility(View.VISIBLE);
                }
            }
        }
        container.setOnClickListener(new ClickProxy(v->{
            if (itemListener != null) {
                itemListener.onItemClick(model, 1);
            }
        }));
        // Returning false leaves the long press unhandled, so the view can also deliver a normal
        // click when the finger is released.
        container.setOnLongClickListener(v->{
            if (itemListener != null) {
                itemListener.onItemLongClick(model);
            }
            return false;
        });

        patient_chat_btn.setOnClickListener(new ClickProxy(v->{
            if (itemListener != null) {
                itemListener.onItemClick(model, 2);
            }
        }));
    }


    @Override
    protected void onRoll(RecyclerView recyclerView, int dx, int dy, int scrollY, int firstPosition, int lastPosition) {
        super.onRoll(recyclerView, dx, dy, scrollY, firstPosition, lastPosition);
        // Empty lists and first positions past the end are ignored. scrollLetter is skipped while
        // the bar already has the row's letter selected, so it runs only when the letter changes.
        if (getData().size() == 0 || firstPosition >= getData().size()) {
            return;
        }
        PatientInfoBean patientAllBean = getData().get(firstPosition);
        if (null != contactBar) {
            if (patientAllBean.getLetter().equals(contactBar.getSelectLetter())) {
                return;
            }
            contactBar.scrollLetter(patientAllBean.getLetter());
        }
    }

    public void setContactBar(ContactBar contactBar) {
        this.contactBar = contactBar;
    }

    public void setItemListener(ClickPatientItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
