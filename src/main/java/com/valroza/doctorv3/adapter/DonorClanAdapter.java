/*
 * Binds DonorClanBean rows (living related donors) into a list grouped by letter. A letter header
 * shows only at the start of each group, and a divider shows only between rows of the same group.
 * Each row shows avatar, name and age, plus either the recipient and kinship or a "not operated"
 * label. While scrolling, onRoll moves an attached ContactBar to the letter of the row at the
 * reported position, keeping list and index bar in step. Headers appear once per letter only when
 * the data is already ordered by letter.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DonorClanBean;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.doctorv3.widget.ContactBar;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

/**
 * 亲属活体
 */
public class DonorClanAdapter extends BaseCommonAdapter<DonorClanBean> {

    /**
     * Optional index bar; onRoll does nothing with the letter while it is null.
     */
    private ContactBar contactBar;
    private ListItemClickListener clickListener;

    public DonorClanAdapter(List<DonorClanBean> beans) {
        super(beans, R.layout.item_donor_clan);
        setHasStableIds(true);
    }

    @Override
    protected void onNext(RecyclerHolder recyclerHolder, final DonorClanBean bean, final int position) {
        View container = recyclerHolder.getView(R.id.item_container);
        TextView letter = recyclerHolder.getView(R.id.item_title_key);
        ImageView patient_head = recyclerHolder.getView(R.id.patient_head);
        TextView patient_name = recyclerHolder.getView(R.id.patient_name);
        TextView patient_gender = recyclerHolder.getView(R.id.patient_gender);
        TextView clan_name = recyclerHolder.getView(R.id.clan_name);
        TextView relation_view = recyclerHolder.getView(R.id.relation_view);
        View line = recyclerHolder.getView(R.id.line);

        // The avatar URL is kept as a view tag, so a recycled holder already showing this URL
        // skips a new Glide load. getAllIcon() must not return null here.
        if (!bean.getAllIcon().equals(patient_head.getTag(R.id.patient_head))) {
            GlideUtil.loadRoundPic(patient_head, bean.getAllIcon(), R.mipmap.patient_avatar, R.mipmap.patient_avatar, 4);
            patient_head.setTag(R.id.patient_head, bean.getAllIcon());
        }

        if (TextUtils.isEmpty(bean.getD_name())) {
            patient_name.setText("");
        } else {
            patient_name.setText(bean.getD_name());
        }

        // An age of "-1" counts as missing, so the text stays empty instead of showing "-1岁".
        if (TextUtils.isEmpty(bean.getAge()) || "-1".equals(bean.getAge())) {
            patient_gender.setText("");
        } else {
            patient_gender.setText(bean.getAge() + "岁");
        }

        // Without a recipient name the donor counts as not yet operated. The relation text is
        // cleared as well, so a recycled row keeps no old kinship.
        if (TextUtils.isEmpty(bean.getR_name())) {
            clan_name.setText("未手术");
            relation_view.setText("");
        } else {
            clan_name.setText("受者：" + bean.getR_name());
            relation_view.setText(bean.getKinship_relation() == null ? "" : ("供者" + bean.getKinship_relation()));
        }

        // Header rule, e.g. letters A, A, B: row 0 shows "A", row 1 hides its header because row 0
        // is also A, and row 2 shows "B".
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

        // Divider rule on the same A, A, B list: row 0 keeps its line because the next row is A,
        // and row 1 hides it because the next row is B. Row 2 hides it as the last row, and a
        // one-item list never shows a line.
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

        container.setOnClickListener(new ClickProxy(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(bean, position);
            }
        }));
    }

    @Override
    protected void onRoll(RecyclerView recyclerView, int dx, int dy, int newState, int position, int visibleItemCount) {
        super.onRoll(recyclerView, dx, dy, newState, position, visibleItemCount);
        // Skips empty data and any position outside it before reading a bean.
        if (getData().size() != 0 && position < getData().size()) {
            DonorClanBean model = getData().get(position);
            if (contactBar != null) {
                // Returns early when the bar already shows this letter, so scrolling within one
                // group does not call scrollLetter again.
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
