/*
 * Shows a call's chat log as a list, one line of text per message. Each line is the sender's name
 * in the theme colour, then the message in the line colour. Messages the user sent are labelled
 * "我" instead of a sender name.
 */
package com.valroza.doctorv3.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.table.Chat;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

public class CallChatAdapter extends BaseCommonAdapter<Chat> {
    public CallChatAdapter(List<Chat> chatList) {
        super(chatList, R.layout.item_call_chat);
    }

    @Override
    protected void onNext(RecyclerHolder holder, Chat chat, int position) {
        TextView view = holder.getView(R.id.item_content);
        // The cast only works if the text view is the row's root view, because only direct
        // children of a RecyclerView carry RecyclerView.LayoutParams.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Margins are set again on every bind, as 15dp left, 5dp top, 71dp right and 0 bottom. The
        // wide right margin keeps text away from the right edge.
        params.setMargins(DimenUtil.dip2px(15), DimenUtil.dp2px(5), DimenUtil.dp2px(71), 0);
        view.setLayoutParams(params);
        String name = chat.isMineSend() ? "我" : chat.getSend_name();
        // The two appends must run in this order because build() puts the name before the message.
        // The separator after the name is a full-width colon.
        SpannableUtil.append(name + "：", ContextCompat.getColor(BaseApplication.instance, R.color.theme_color));
        SpannableUtil.append(chat.getMessage(), ContextCompat.getColor(BaseApplication.instance, R.color.line_color));
        view.setText(SpannableUtil.build());
    }
}
