/*
 * Binds conversation-level search results. Each row shows the contact's name and avatar, a member
 * badge, and how many messages matched, with taps passed to the listener.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.patientlist.MsgSearchBean;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.doctorv3.presenter.ChatSearchBasePresenter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;

import org.jetbrains.annotations.NotNull;

/**
 * 聊天记录搜索
 */
public class ChatSearchBaseAdapter extends BaseQuickAdapter<MsgSearchBean.SearchItemBean, BaseViewHolder> {
    /**
     * Used only to tag the avatar view with the user's own icon.
     */
    private UserInfo userInfo;
    private String keyWords = "";
    private ListItemClickListener clickListener;

    public ChatSearchBaseAdapter(ChatSearchBasePresenter presenter) {
        super(R.layout.item_chat_search_base);
        this.userInfo = DBManager.getInstance().getUserInfo();
        setHasStableIds(true);
    }

    protected void onNext(BaseViewHolder baseViewHolder, MsgSearchBean.SearchItemBean bean, int position) {

        ImageView user_icon = baseViewHolder.getView(R.id.user_icon);
        TextView userName = baseViewHolder.getView(R.id.user_name);
        TextView chatContent = baseViewHolder.getView(R.id.chat_content);
        ImageView iv_sign = baseViewHolder.getView(R.id.iv_sign);

        String msg = bean.getMessage();
        String sendId = bean.getSend_name();
        //会员标志
        if (!TextUtils.isEmpty(bean.getIsVIP()) && bean.getIsVIP().equals("1")) {
            iv_sign.setVisibility(View.VISIBLE);
        } else {
            iv_sign.setVisibility(View.GONE);
        }

        if ("1".equals(bean.getSend_id())) {
            bean.setSend_name("系统通知");
        }

        if (!TextUtils.isEmpty(bean.getIsVIP()) && bean.getIsVIP().equals("1")) {
            // The name shown is the contact's friend_name, not the sender name, so the
            // system-notice rename above does not affect it.
            userName.setText(String.format("%s(会员)", bean.getFriend_name()));
        } else {
            userName.setText(bean.getFriend_name());
        }

        // Shows the match count from getNum() followed by "条相关信息".
        chatContent.setText(String.format("%s条相关信息", bean.getNum()));
        // The contact avatar always falls back to the doctor default picture.
        GlideUtil.loadRoundPic(user_icon, bean.getFriend_icon(), R.mipmap.doctor_public_circle, R.mipmap.doctor_public_circle, 360);
        user_icon.setTag(R.id.user_icon, userInfo.getIcon());

        baseViewHolder.itemView.setOnClickListener(new ClickProxy((e) -> {
            if (clickListener != null) {
                clickListener.onItemClick(bean, position);
            }
        }));
    }

    public void setKeyWords(String words) {
        keyWords = words;
    }

    public void setClickListener(ListItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, MsgSearchBean.SearchItemBean item) {
        onNext(holder, item, holder.getAdapterPosition());
    }
}
