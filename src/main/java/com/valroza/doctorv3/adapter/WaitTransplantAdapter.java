/*
 * Shows a letter-grouped patient list. Each row has an avatar, name, age, gender icon and
 * getOtherShowMsg text. A letter header appears only where the letter differs from the previous
 * row, and a divider only when the next row shares the letter, so rows with the same letter must
 * be adjacent. Rows without a patient id collapse to zero height. onRoll keeps a ContactBar on the
 * first visible row's letter, and row and chat taps reach one ClickPatientItemListener with codes
 * 1 and 2.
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

import java.util.List;

public class WaitTransplantAdapter extends BaseCommonAdapter<PatientInfoBean> {
    private ClickPatientItemListener itemListener;
    /**
     * Optional index bar; while it is null, scrolling gets only the base handling.
     */
    private ContactBar contactBar;

    public WaitTransplantAdapter(List<PatientInfoBean> data) {
        super(data, R.layout.item_wait_transplant);
        setHasStableIds(true);
    }

    @Override
    protected void onNext(RecyclerHolder holder, PatientInfoBean item, int position) {
        View item_all_container = holder.getView(R.id.item_all_container);
        TextView itemTitleKey = holder.getView(R.id.item_title_key);
        TextView patient_chat_btn = holder.getView(R.id.patient_chat_btn);
        View item_container = holder.getView(R.id.item_container);
        ImageView patient_head = holder.getView(R.id.patient_head);
        TextView patient_name = holder.getView(R.id.patient_name);
        TextView patient_gender = holder.getView(R.id.patient_gender);
        TextView submit_time = holder.getView(R.id.submit_time);
        View line = holder.getView(R.id.line);

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) item_all_container.getLayoutParams();
        // An empty patient id gives height 0, so the entry stays in the data but takes no space.
        if (TextUtils.isEmpty(item.getPatient_id())) {
            lp.height = 0;
        } else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        item_all_container.setLayoutParams(lp);
        patient_chat_btn.setVisibility(View.VISIBLE);

        // The avatar is reloaded only when the URL differs from the one in the tag; getAllIcon
        // must not be null, since equals is called on it.
        if (!item.getAllIcon().equals(patient_head.getTag(R.id.patient_head))) {
            Glide.with(patient_head)
                    .load(item.getAllIcon())
                    .override(DimenUtil.dp2px(49), DimenUtil.dp2px(49))
                    .placeholder(R.mipmap.patient_avatar)
                    .centerCrop()
                    .error(R.mipmap.patient_avatar)
                    .into(patient_head);
            patient_head.setTag(R.id.patient_head, item.getAllIcon());
        }

        if (TextUtils.isEmpty(item.getPatient_name())) {
            patient_name.setText("");
        } else {
            patient_name.setText(item.getPatient_name());
        }
        // "-1" counts as a missing age; "35" is shown with the age suffix.
        if (TextUtils.isEmpty(item.getAge()) || "-1".equals(item.getAge())) {
            patient_gender.setText("");
        } else {
            patient_gender.setText(item.getAge() + "岁");
        }
        // The first time a row without sex is bound, the layout's drawables are stored in the tag
        // before being cleared. Rows with sex restore them from the tag and set the selected state
        // from isWoman.
        if (TextUtils.isEmpty(item.getSex())) {
            if (patient_gender.getTag(R.id.patient_gender) == null) {
                patient_gender.setTag(R.id.patient_gender, patient_gender.getCompoundDrawables());
            }
            patient_gender.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            Drawable[] saved = (Drawable[]) patient_gender.getTag(R.id.patient_gender);
            if (saved != null) {
                // setCompoundDrawables reuses the stored bounds; if nothing was stored, the
                // layout's own drawables are still in place.
                patient_gender.setCompoundDrawables(saved[0], saved[1], saved[2], saved[3]);
            }
            patient_gender.setSelected(item.isWoman());
        }
        submit_time.setText(item.getOtherShowMsg());

        // The first row always shows its header, and later rows show it only when the letter
        // changes, e.g. letters A, A, B give headers on rows 0 and 2.
        if (position == 0) {
            itemTitleKey.setVisibility(View.VISIBLE);
            itemTitleKey.setText(item.getLetter());
        } else {
            if (item.getLetter().equals(getData().get(position - 1).getLetter())) {
                itemTitleKey.setVisibility(View.GONE);
                itemTitleKey.setText("");
            } else {
                itemTitleKey.setVisibility(View.VISIBLE);
                itemTitleKey.setText(item.getLetter());
            }
        }

        // A single item has no divider. Otherwise a row shows one only when the next row has the
        // same letter, e.g. A, A, B gives row 0 visible and row 1 hidden. The last row of a longer
        // list keeps its recycled visibility.
        if (getData().size() == 1) {
            line.setVisibility(View.GONE);
        } else if (getData().size() > position + 1) {
            if (!item.getLetter().equals(getData().get(position + 1).getLetter())) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
        }

        // Code 1 marks a row tap and code 2 a chat-button tap on the same listener.
        item_container.setOnClickListener(new ClickProxy((v) -> {
            if (itemListener != null) {
                itemListener.onItemClick(item, 1);
            }
        }));

        patient_chat_btn.setOnClickListener(new ClickProxy((v) -> {
            if (itemListener != null) {
                itemListener.onItemClick(item, 2);
            }
        }));

    }

    @Override
    protected void onRoll(RecyclerView rv, int dx, int dy, int state, int firstVisibleItem, int lastVisibleItem) {
        super.onRoll(rv, dx, dy, state, firstVisibleItem, lastVisibleItem);
        // The guard skips an empty list or an index past the data, and the early return avoids
        // calling scrollLetter again while the bar already shows that letter.
        if (getData().size() != 0 && firstVisibleItem < getData().size()) {
            PatientInfoBean patientInfoBean = getData().get(firstVisibleItem);
            if (contactBar != null) {
                if (patientInfoBean.getLetter().equals(contactBar.getSelectLetter())) {
                    return;
                }
                contactBar.scrollLetter(patientInfoBean.getLetter());
            }
        }
    }

    public void setContactBar(ContactBar contactBar) {
        this.contactBar = contactBar;
    }

    public void setClickListener(ClickPatientItemListener listener) {
        this.itemListener = listener;
    }
}
