/*
 * Binds DonorDeathBean rows (brain-death donors) into a letter-grouped list with the same header
 * and divider rules as the relatives list. It adds blood type, creation date, a star score and a
 * chat button. Gender appears as compound drawables on the age text, which are saved in a view tag
 * so they can be removed and put back as holders are recycled. Taps on the row and on the chat
 * button both go to one ListItemClickListener, told apart by the position argument. onRoll keeps
 * an attached ContactBar on the letter of the scrolled-to row.
 */
package com.valroza.doctorv3.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DonorDeathBean;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.doctorv3.widget.ContactBar;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.view.StarView;

import java.util.List;

/**
 * 脑死亡适配器
 */
public class DonorDeathAdapter extends BaseCommonAdapter<DonorDeathBean> {

    private ContactBar contactBar;
    private ListItemClickListener clickListener;

    public DonorDeathAdapter(List<DonorDeathBean> beans) {
        super(beans, R.layout.item_donor_death);
        setHasStableIds(true);
    }

    @Override
    protected void onNext(RecyclerHolder recyclerHolder, final DonorDeathBean bean, final int position) {
        View container = recyclerHolder.getView(R.id.item_container);
        TextView letter = recyclerHolder.getView(R.id.item_title_key);
        ImageView patient_head = recyclerHolder.getView(R.id.patient_head);
        TextView patient_name = recyclerHolder.getView(R.id.patient_name);
        TextView patient_gender = recyclerHolder.getView(R.id.patient_gender);
        TextView patient_chat_btn = recyclerHolder.getView(R.id.patient_chat_btn);
        TextView blood_type = recyclerHolder.getView(R.id.blood_type);
        TextView death_view = recyclerHolder.getView(R.id.death_view);
        StarView star_view = recyclerHolder.getView(R.id.star_view);
        View line = recyclerHolder.getView(R.id.line);

        // Skips the Glide load when the holder's tag already holds this URL. getAllIcon() must not
        // be null.
        if (!bean.getAllIcon().equals(patient_head.getTag(R.id.patient_head))) {
            GlideUtil.loadRoundPic(patient_head, bean.getAllIcon(), R.mipmap.patient_avatar, R.mipmap.patient_avatar, 4);
            patient_head.setTag(R.id.patient_head, bean.getAllIcon());
        }

        if (TextUtils.isEmpty(bean.getReal_name())) {
            patient_name.setText("");
        } else {
            patient_name.setText(bean.getReal_name());
        }

        // "-1" is treated like a missing age.
        if (TextUtils.isEmpty(bean.getAge()) || "-1".equals(bean.getAge())) {
            patient_gender.setText("");
        } else {
            patient_gender.setText(bean.getAge() + "岁");
        }

        // When sex is missing, the layout's drawables are stored in the tag on the first such bind
        // only, then removed. A later bind with a sex puts them back from that tag. A holder that
        // never saw an empty sex has a null tag and keeps its drawables untouched.
        if (TextUtils.isEmpty(bean.getSex())) {
            if (patient_gender.getTag(R.id.patient_gender) == null) {
                patient_gender.setTag(R.id.patient_gender, patient_gender.getCompoundDrawables());
            }
            patient_gender.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            Drawable[] genderDrawables = (Drawable[]) patient_gender.getTag(R.id.patient_gender);
            if (genderDrawables != null) {
                patient_gender.setCompoundDrawables(genderDrawables[0], genderDrawables[1], genderDrawables[2], genderDrawables[3]);
            }
            // The gender icon's look follows the view's selected state, which is true for women.
            patient_gender.setSelected(bean.isWoman());
        }

        // Header shows for row 0 or when the letter differs from the previous row's.
        if (position == 0) {
            letter.setVisibility(View.VISIBLE);
            letter.setText(bean.getLetter());
        } else if (bean.getLetter().equals(getData().get(position - 1).getLetter())) {
            letter.setVisibility(View.GONE);
            letter.setText("");
        } else {
            letter.setVisibility(View.VISIBLE);
            letter.setText(bean.getLetter());
        }

        // The line is hidden for a lone or last row and before a row with a new letter, e.g. rows
        // A, A, B give visible, hidden, hidden.
        if (getData().size() == 1) {
            line.setVisibility(View.GONE);
        } else if (getData().size() - 1 == position) {
            line.setVisibility(View.GONE);
        } else if (getData().size() > position + 1) {
            if (!bean.getLetter().equals(getData().get(position + 1).getLetter())) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
        }

        if (TextUtils.isEmpty(bean.getBlood_type())) {
            blood_type.setText("");
        } else {
            blood_type.setText(bean.getBlood_type());
        }

        if (TextUtils.isEmpty(bean.getCreate_datetime())) {
            death_view.setText("");
        } else {
            // Only the first ten characters show, e.g. the date part of a "yyyy-MM-dd HH:mm"
            // value. The string must be at least ten characters long.
            death_view.setText("创建时间：" + bean.getCreate_datetime().substring(0, 10));
        }
        // Score mapping: empty gives 0 stars and 0 gives a full 5. Any other value n gives (39 -
        // n) / 7.8, e.g. 16 gives 23 / 7.8 ≈ 2.95 and 39 gives 0. The value must parse as an
        // integer.
        if (TextUtils.isEmpty(bean.getNyberg())) {
            star_view.setStarScore(0);
        } else {
            if (Integer.parseInt(bean.getNyberg()) == 0) {
                star_view.setStarScore(5);
            } else {
                star_view.setStarScore((float) ((39 - Integer.parseInt(bean.getNyberg())) / 7.8));
            }
        }

        container.setOnClickListener(new ClickProxy(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(bean, position);
            }
        }));
        // The chat button reports position 999 rather than the row index, which lets the listener
        // tell this tap from a row tap.
        patient_chat_btn.setOnClickListener(new ClickProxy(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(bean, 999);
            }
        }));
    }

    @Override
    protected void onRoll(RecyclerView recyclerView, int dx, int dy, int newState, int position, int visibleItemCount) {
        super.onRoll(recyclerView, dx, dy, newState, position, visibleItemCount);
        // Skips empty data and positions outside it before reading a bean.
        if (getData().size() != 0 && position < getData().size()) {
            DonorDeathBean model = getData().get(position);
            if (contactBar != null) {
                // No scroll call is made while the bar already shows this letter.
                if (model.getLetter().equals(contactBar.getSelectLetter())) {
                    return;
                }
                contactBar.scrollLetter(model.getLetter());
            }
        }
    }

    public void setContactBar(ContactBar contactBar) {
        this.contactBar = contactBar;
    }

    public void setClickListener(ListItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
