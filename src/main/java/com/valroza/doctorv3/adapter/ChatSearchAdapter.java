/*
 * Binds chat-history search results. Each row shows the sender's avatar, the name with the keyword
 * highlighted, a message snippet cut to keep the keyword visible, the message time and a member
 * badge. The keyword comes from setKeyWords() and applies from the next bind. Taps go to the
 * listener.
 */
package com.valroza.doctorv3.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.patientlist.MsgSearchBean;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.doctorv3.presenter.ChatSearchPresenter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.KeywordsUtil;
import com.valroza.utils.ScreenUtils;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.allaria.library.common.base.BaseApplication;

import org.jetbrains.annotations.NotNull;

/**
 * 聊天记录搜索
 */
public class ChatSearchAdapter extends BaseQuickAdapter<MsgSearchBean.SearchItemBean, BaseViewHolder> {
    /**
     * Read once at construction. Messages the user sent show this icon.
     */
    private UserInfo userInfo;
    /**
     * An empty keyword sends onNext() down the path that shows the whole message with an end
     * ellipsis.
     */
    private String keyWords = "";
    private ListItemClickListener clickListener;

    public ChatSearchAdapter(ChatSearchPresenter presenter) {
        super(R.layout.item_chat_search);
        this.userInfo = DBManager.getInstance().getUserInfo();
        setHasStableIds(true);
    }

    protected void onNext(BaseViewHolder baseViewHolder, MsgSearchBean.SearchItemBean bean, int position) {

        ImageView user_icon = baseViewHolder.getView(R.id.user_icon);
        TextView userName = baseViewHolder.getView(R.id.user_name);
        TextView chatContent = baseViewHolder.getView(R.id.chat_content);
        TextView chatTime = baseViewHolder.getView(R.id.chat_time);
        ImageView iv_sign = baseViewHolder.getView(R.id.iv_sign);

        String msg = bean.getMessage();
        // Holds the sender name as it was before the system-notice rename below, so the name row
        // shows this value.
        String sendId = bean.getSend_name();
        //会员标志
        if (!TextUtils.isEmpty(bean.getIsVIP()) && bean.getIsVIP().equals("1")) {
            iv_sign.setVisibility(View.VISIBLE);
        } else {
            iv_sign.setVisibility(View.GONE);
        }
        // 消息时间
        chatTime.setText(DateUtil.getMessageTime(bean.getSend_datetime()));

        // send_id "1" marks a system notice: the bean's sender name is changed and the avatar uses
        // the fixed notice icon.
        if ("1".equals(bean.getSend_id())) {
            bean.setSend_name("系统通知");
        }

        if (!TextUtils.isEmpty(bean.getIsVIP()) && bean.getIsVIP().equals("1")) {
            // The member suffix is added before highlighting, so it is part of the text that is
            // matched.
            userName.setText(KeywordsUtil.matcherSearchTitleUnCase(BaseApplication.instance, R.color.theme_color, sendId + "(会员)", keyWords));
        } else {
            userName.setText(KeywordsUtil.matcherSearchTitleUnCase(BaseApplication.instance, R.color.theme_color, sendId, keyWords));
        }

        if (TextUtils.isEmpty(keyWords)) {
            chatContent.setText(KeywordsUtil.matcherSearchTitleUnCase(BaseApplication.instance, R.color.theme_color, msg, keyWords));
            chatContent.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            // contains() is case-sensitive. A keyword that differs only in case goes to the last
            // else branch and is shown untrimmed.
            if (msg.contains(keyWords)) {
                //最大宽度
                int maxW = ScreenUtils.getScreenWidth(BaseApplication.instance) - DimenUtil.dp2px(111) - DimenUtil.dp2px(40);
                // Only the first occurrence is used. headStr is the text before the keyword and
                // endStr is the text after it.
                String headStr = msg.substring(0, msg.indexOf(keyWords));
                String endStr = msg.substring(msg.indexOf(keyWords) + keyWords.length());

                //测量关键词前后文字的宽度
                Paint paint = new Paint();
                paint.setColor(Color.BLACK);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(DimenUtil.dip2px(14));

                Rect headRect = new Rect();
                paint.getTextBounds(headStr, 0, headStr.length(), headRect);

                // If the text before the keyword fits, cutting at the end still leaves the keyword
                // visible.
                if (headRect.width() < maxW) {
                    //如果宽度小于计算出的maxW 直接显示后面的所有的内容
                    chatContent.setEllipsize(TextUtils.TruncateAt.END);
                    chatContent.setText(KeywordsUtil.matcherSearchTitleUnCase(BaseApplication.instance, R.color.theme_color, msg, keyWords));
                } else {
                    Rect endRect = new Rect();
                    paint.getTextBounds(endStr, 0, endStr.length(), endRect);
                    // If the leading text is too wide but the trailing text fits, cutting at the
                    // start keeps the keyword and what follows it.
                    if (endRect.width() < maxW) {
                        chatContent.setEllipsize(TextUtils.TruncateAt.START);
                        chatContent.setText(KeywordsUtil.matcherSearchTitleUnCase(BaseApplication.instance, R.color.theme_color, msg, keyWords));
                    } else {
                        //采取前两个的字符加省略号
                        String headshowStr = "..." + msg.substring(msg.indexOf(keyWords) - 2);
                        chatContent.setEllipsize(TextUtils.TruncateAt.END);
                        chatContent.setText(KeywordsUtil.matcherSearchTitleUnCase(BaseApplication.instance, R.color.theme_color, headshowStr, keyWords));
                    }
                }
            } else {
                chatContent.setText(KeywordsUtil.matcherSearchTitleUnCase(BaseApplication.instance, R.color.theme_color, msg, keyWords));
                chatContent.setEllipsize(TextUtils.TruncateAt.END);
            }
        }

        // There are three avatar sources: the fixed notice icon, the user's own icon, or the
        // sender's icon. A default picture is used when the sender has none.
        if ("1".equals(bean.getSend_id())) {
            user_icon.setImageResource(R.mipmap.im_icon_termination);
            // The tag records which icon URL the view shows; an empty string means a built-in
            // picture.
            user_icon.setTag(R.id.user_icon, "");
        } else if (bean.isMineSend()) {//我发送的
            GlideUtil.loadRoundPic(user_icon, userInfo.getIcon(), R.mipmap.doctor_public_circle, R.mipmap.doctor_public_circle, 360);
            user_icon.setTag(R.id.user_icon, userInfo.getIcon());

        } else {//对方发送的
            // With no sender icon, send_type "2" gets the doctor default and every other type gets
            // the patient default.
            if (TextUtils.isEmpty(bean.getSend_icon())) {
                if ("2".equals(bean.getSend_type())) {
                    user_icon.setImageResource(R.mipmap.doctor_public_circle);
                } else {
                    user_icon.setImageResource(R.mipmap.patient_avatar_circle);
                }
            } else {
                if (TextUtils.isEmpty(bean.getSend_icon())) {
                    if ("2".equals(bean.getSend_type())) {
                        user_icon.setImageResource(R.mipmap.doctor_public_circle);
                    } else {
                        user_icon.setImageResource(R.mipmap.patient_avatar_circle);
                    }
                    user_icon.setTag(R.id.user_icon, "");
                } else {
                    if ("2".equals(bean.getSend_type())) {
                        GlideUtil.loadRoundPic(user_icon, bean.getSend_icon(), R.mipmap.doctor_public_circle, R.mipmap.doctor_public_circle, 360);
                    } else {
                        GlideUtil.loadRoundPic(user_icon, bean.getSend_icon(), R.mipmap.patient_avatar_circle, R.mipmap.patient_avatar_circle, 360);
                    }
                }
            }
        }

        // The bean and the bind-time position are captured. The listener is read when the row is
        // tapped.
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
        // The position passed on is the holder's adapter position at bind time.
        onNext(holder, item, holder.getAdapterPosition());
    }
}
