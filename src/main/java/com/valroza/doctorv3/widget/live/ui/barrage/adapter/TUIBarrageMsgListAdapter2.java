/*
 * Binds message entities to rows of the item layout through the quick-adapter base class. convert
 * builds each row's text from the sender name and the content. Type 1 rows are coloured in full
 * and get the welcome background. In type 2 and 3 rows, only the name is coloured and clickable,
 * and a tap goes to the listener set with setBarrageClickListener. addDataWithScroll appends a
 * message and follows it to the bottom only when the user was already viewing the previous last
 * row.
 */
package com.valroza.doctorv3.widget.live.ui.barrage.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;

public class TUIBarrageMsgListAdapter2 extends BaseQuickAdapter<TUIBarrageMsgEntity, BaseViewHolder> implements LoadMoreModule, UpFetchModule {


    public interface OnBarrageClick {
        void onBarrageClick(TUIBarrageMsgEntity entity);
    }

    /**
     * Called by the name span in type 2 and 3 rows, so it must be set before any such name can be
     * tapped, because onClick invokes it directly.
     */
    private OnBarrageClick onBarrageClick;

    public TUIBarrageMsgListAdapter2() {
        super(R.layout.tuibarrage_item_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, TUIBarrageMsgEntity entity) {
        TextView tvMsgContent = helper.getView(R.id.tv_msg_content);
        TextView btnMsgAgree = helper.getView(R.id.btn_msg_agree);
        // Falls back to userId when userName is null or empty, and that value also sets the span
        // length below.
        String userName = TextUtils.isEmpty(entity.userName) ? entity.userId : entity.userName;
        // Types 1 and 3 join name and content directly, while other types put a separator
        // character between them, so the name is always the first userName.length() characters.
        String msg = userName + (entity.type == 1 || entity.type == 3 ? "" : "\uff1a") + entity.content;

        if (!TextUtils.isEmpty(msg) && msg.contains("\u70b9\u8d5e")) {
            msg.replaceAll(":", "");
        }
        if (entity.type == 1) {// 进入房间
            SpannableStringBuilder builder = new SpannableStringBuilder(msg);
            ForegroundColorSpan nickSpan = new ForegroundColorSpan(entity.color);
            // Both branches of the start give 0, so the colour covers the whole message, not just
            // the name.
            builder.setSpan(nickSpan, TextUtils.isEmpty(userName) ? 0 : 0, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvMsgContent.setText(builder);
        } else if (entity.type == 2 || entity.type == 3) {// 文字消息
            SpannableStringBuilder builder = new SpannableStringBuilder(msg);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    onBarrageClick.onBarrageClick(entity);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    //去掉下划线
                    ds.setUnderlineText(false);
                }
            };
            // The clickable range is 0 to the name's length, and an empty name gives an empty
            // range, so nothing is clickable.
            builder.setSpan(clickableSpan, 0, TextUtils.isEmpty(userName) ? 0 : userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan nickSpan = new ForegroundColorSpan(entity.color);
            builder.setSpan(nickSpan, 0, TextUtils.isEmpty(userName) ? 0 : userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView ignores taps on ClickableSpan and onClick
            // never runs.
            tvMsgContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvMsgContent.setText(builder);
        }
        // Only type 1 gets the welcome background; every other type, including 2 and 3, gets the
        // normal item background.
        tvMsgContent.setBackgroundResource(entity.type == 1 ? R.drawable.tuibarrage_bg_msg_welcome : R.drawable.tuibarrage_bg_msg_item);
    }

    /**
     * 添加弹幕到弹幕列表，如果当前正在查看较早的弹幕，不滚动到底部
     *
     * @param item
     * @param recyclerView
     */
    public void addDataWithScroll(TUIBarrageMsgEntity item, RecyclerView recyclerView) {
        // The RecyclerView must use a LinearLayoutManager, or this cast fails.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Read before addData, so it reflects what was visible before the new row existed.
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        addData(item);
        // After the append the count is one higher, so count minus 2 is the old last index. For
        // example, with 10 items and row 9 visible, the count becomes 11 and the view scrolls to
        // 10. If row 5 was the last visible, it stays put.
        if (lastItem == (getItemCount() - 2)) {
            recyclerView.scrollToPosition(getItemCount() - 1);
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setBarrageClickListener(OnBarrageClick onBarrageClick) {
        this.onBarrageClick = onBarrageClick;
    }
}
