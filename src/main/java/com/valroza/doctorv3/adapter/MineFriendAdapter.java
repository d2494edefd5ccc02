/*
 * Binds each friend entry to a row of a contact list grouped by letter, showing the avatar, name,
 * age, hospital, a letter header and a divider. A row's header and divider depend on the letters
 * of the rows next to it, so the data must be ordered with equal letters next to each other. On
 * scroll, onRoll takes the item at the reported position and moves the ContactBar to that item's
 * letter. Taps on the row and on the chat button go to the ListItemClickListener with action codes
 * "1" and "5". The listener and the bar are set from outside, and while either is null its step is
 * skipped.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.FriendInfoBean;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.doctorv3.widget.ContactBar;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class MineFriendAdapter extends BaseCommonAdapter<FriendInfoBean> {

    private ContactBar contactBar;
    private ListItemClickListener itemListener;

    public MineFriendAdapter(List<FriendInfoBean> data) {
        super(data, R.layout.item_mine_friend);
        // Tells RecyclerView that an item keeps the same id from getItemId across data changes.
        setHasStableIds(true);
    }

    @Override
    protected void onNext(final RecyclerHolder holder, final FriendInfoBean bean, final int position) {

        holder.getView(R.id.item_all_container);
        TextView friendAll = holder.getView(R.id.item_title_key);

        final TextView tvChat = holder.getView(R.id.patient_chat_btn);
        View itemContainer = holder.getView(R.id.item_container);
        ImageView head = holder.getView(R.id.patient_head);
        TextView name = holder.getView(R.id.patient_name);
        TextView gender = holder.getView(R.id.patient_gender);
        TextView time = holder.getView(R.id.submit_time);
        View mView = holder.getView(R.id.line);
        // Glide decodes the icon at 40dp square, and shows the same drawable while loading and on
        // failure.
        Glide.with(head).load(bean.getIcon())
                .override(DimenUtil.dp2px(40), DimenUtil.dp2px(40))
                .placeholder(R.mipmap.doctor_public).centerCrop().error(R.mipmap.doctor_public).into(head);

        if (TextUtils.isEmpty(bean.getReal_name())) {
            name.setText("");
        } else {
            name.setText(bean.getReal_name());
        }
        // An empty age or "-1" leaves the field blank, and an age of "35" shows as "35岁".
        if (TextUtils.isEmpty(bean.getAge()) || "-1".equals(bean.getAge())) {
            gender.setText("");
        } else {
            gender.setText(bean.getAge() + "岁");
        }
        gender.setSelected(bean.otherIsWoman());

        time.setText(bean.getHospital() == null ? "" : bean.getHospital());

        // Row 0 always shows its header, and a later row shows one only when its letter differs
        // from the row before. For letters A, A, B, rows 0 and 2 show a header and row 1 hides it.
        // getLetter() must not be null, because equals is called on it.
        if (position == 0) {
            friendAll.setVisibility(View.VISIBLE);
            friendAll.setText(bean.getLetter());
        } else {
            if (bean.getLetter().equals(getData().get(position - 1).getLetter())) {
                friendAll.setVisibility(View.GONE);
                friendAll.setText("");
            } else {
                friendAll.setVisibility(View.VISIBLE);
                friendAll.setText(bean.getLetter());
            }
        }

        if (getData().size() == 1) {
            mView.setVisibility(View.GONE);
        } else {

            // The divider shows only when the next row has the same letter, so for A, A, B row 0
            // shows it and row 1 hides it.
            int index = position + 1;
            if (getData().size() > index) {
                if (bean.getLetter().equals(getData().get(index).getLetter())) {
                    mView.setVisibility(View.VISIBLE);
                } else {
                    mView.setVisibility(View.GONE);
                }
            }
        }

        // The listener gets the bean and the position as they were at bind time.
        itemContainer.setOnClickListener(new ClickProxy(new ClickProxy.View() {
            @Override
            public void onClicked(android.view.View v) {
                if (itemListener != null)
                    itemListener.onItemClick(bean, position, "1");
            }
        }));

        tvChat.setOnClickListener(new ClickProxy(new ClickProxy.View() {
            @Override
            public void onClicked(android.view.View v) {
                if (itemListener != null)
                    itemListener.onItemClick(bean, position, "5");
            }
        }));

    }

    /**
     * The two guards keep get(position) inside the list when it is empty or the position is past
     * its end.
     */
    @Override
    protected void onRoll(RecyclerView recyclerView, int dx, int dy, int offsetX, int position, int offsetY) {
        super.onRoll(recyclerView, dx, dy, offsetX, position, offsetY);

        if (getData().size() == 0)
            return;
        if (getData().size() <= position)
            return;

        FriendInfoBean bean = getData().get(position);
        if (contactBar != null) {
            // If the bar already has this letter selected, scrollLetter is not called again.
            if (bean.getLetter().equals(contactBar.getSelectLetter()))
                return;
            contactBar.scrollLetter(bean.getLetter());
        }
    }

    public void setItemListener(ListItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setContactBar(ContactBar contactBar) {
        this.contactBar = contactBar;
    }
}
