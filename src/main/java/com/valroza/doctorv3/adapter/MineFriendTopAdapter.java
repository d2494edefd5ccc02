/*
 * Binds pending friend requests, which are shown pinned at the top of the list. Each row shows the
 * requester's avatar, a shortened name, their hospital, the request time and their message, with
 * refuse and accept buttons. The letter header is always hidden and the buttons are always
 * visible. Taps go to the ListItemClickListener as action code "1" for the row, "3" for refuse and
 * "4" for accept. While no listener is set, taps do nothing.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.FriendInfoBean;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

/**
 * 置顶的 (申请列表)
 */
public class MineFriendTopAdapter extends BaseCommonAdapter<FriendInfoBean> {

    private ListItemClickListener itemListener;

    public MineFriendTopAdapter(List<FriendInfoBean> data) {
        super(data, R.layout.item_mine_friend_top);
    }

    @Override
    protected void onNext(RecyclerHolder holder, final FriendInfoBean bean, final int position) {

        View itemContainer = holder.getView(R.id.item_container);
        TextView friendKey = holder.getView(R.id.item_title_key);
        TextView refuse = holder.getView(R.id.btn_refuse);
        TextView adopt = holder.getView(R.id.btn_adopt);
        TextView tvMsg = holder.getView(R.id.other_msg);
        ImageView ivHead = holder.getView(R.id.patient_head);
        TextView name = holder.getView(R.id.patient_name);
        TextView hospital = holder.getView(R.id.operation_length);
        TextView tvTime = holder.getView(R.id.submit_time);

        // Visibility is set on every bind, so a recycled view never keeps a state left over from
        // an earlier item.
        friendKey.setVisibility(View.GONE);
        refuse.setVisibility(View.VISIBLE);
        adopt.setVisibility(View.VISIBLE);
        tvMsg.setVisibility(View.VISIBLE);

        // The URL last loaded is stored as a tag under the patient_head id, so Glide reloads only
        // when a recycled view gets a different URL. getAllIcon() must not be null, because equals
        // is called on it.
        if (!bean.getAllIcon().equals(ivHead.getTag(R.id.patient_head))) {
            Glide.with(ivHead).load(bean.getAllIcon())
                    .override(DimenUtil.dp2px(64), DimenUtil.dp2px(64))
                    .placeholder(R.mipmap.patient_avatar).centerCrop().error(R.mipmap.patient_avatar).into(ivHead);
            ivHead.setTag(R.id.patient_head, bean.getAllIcon());
        }

        if (TextUtils.isEmpty(bean.getOtherName())) {
            name.setText("");
        } else if (bean.getOtherName().length() > 5) {
            name.setText(bean.getOtherName().substring(0, 5) + "…");
        } else {
            name.setText(bean.getOtherName());
        }

        if (TextUtils.isEmpty(bean.getOtherHospital())) {
            hospital.setText("");
        } else {
            hospital.setText(bean.getOtherHospital());
        }
        // A null time, or one shorter than 16 characters, shows only the label. Otherwise the
        // first 16 characters are kept, so a value shaped "yyyy-MM-dd HH:mm:ss" shows as
        // "yyyy-MM-dd HH:mm".
        if (bean.getOperation_datetime() == null || bean.getOperation_datetime().length() < 16)
            tvTime.setText("申请时间：");
        else
            tvTime.setText("申请时间：" + bean.getOperation_datetime().substring(0, 16));

        // With no message, the label is still shown with nothing after it.
        if (TextUtils.isEmpty(bean.getRelation_message())) {
            tvMsg.setText("留言：");
        } else {
            tvMsg.setText("留言：" + bean.getRelation_message());
        }

        itemContainer.setOnClickListener(new ClickProxy(new ClickProxy.View() {
            @Override
            public void onClicked(android.view.View v) {
                if (itemListener != null)
                    itemListener.onItemClick(bean, position, "1");
            }
        }));
        refuse.setOnClickListener(new ClickProxy(new ClickProxy.View() {
            @Override
            public void onClicked(android.view.View v) {
                if (itemListener != null)
                    itemListener.onItemClick(bean, position, "3");
            }
        }));
        adopt.setOnClickListener(new ClickProxy(new ClickProxy.View() {
            @Override
            public void onClicked(android.view.View v) {
                if (itemListener != null)
                    itemListener.onItemClick(bean, position, "4");
            }
        }));

    }

    public void setItemListener(ListItemClickListener itemListener) {
        this.itemListener = itemListener;
    }
}
