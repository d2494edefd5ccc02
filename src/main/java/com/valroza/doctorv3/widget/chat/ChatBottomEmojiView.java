/*
 * Builds the emoji keyboard: the emoji list from the database is cut into pages of 23, each shown
 * by an EmojiFragment in a ViewPager, with one indicator dot per page that highlights the current
 * page. Taps inside any page are forwarded to the listener set through setItemListener. The
 * context must be a FragmentActivity because the pager's adapter uses its support fragment
 * manager.
 */
package com.valroza.doctorv3.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.R;
import com.valroza.utils.db.DBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部表情 View
 */
public class ChatBottomEmojiView extends LinearLayout {

    private ViewPager emojiPager;
    private LinearLayout pagerIndicator;
    private ClickEmojiItemListener itemListener;

    public ChatBottomEmojiView(Context context) {
        this(context, null);
    }

    public ChatBottomEmojiView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatBottomEmojiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_chat_bottom_emoji, this, true);
        emojiPager = findViewById(R.id.emoji_view);
        pagerIndicator = findViewById(R.id.pager_indicator);
        List<Fragment> fragments = new ArrayList<>();
        List<String> emojiList = DBManager.getInstance().getEmojiData();
        // Ceiling division: 50 emojis give 3 pages, 46 give 2, and an empty list gives 0 pages and
        // no fragments.
        int count = emojiList.size() % 23 == 0 ? emojiList.size()/23 : emojiList.size() / 23 + 1;
        List<View> indicatorViews = new ArrayList<>();
        for (int currentPagerIndex = 0; currentPagerIndex < count; currentPagerIndex++) {
            List<String> pagerEmojiList = new ArrayList<>();
            try {
                // On the last partial page the end index passes the list size and subList throws,
                // so the catch takes the remainder; with 50 emojis page 2 gets items 46 to 49.
                pagerEmojiList.addAll(emojiList.subList(currentPagerIndex * 23, (currentPagerIndex + 1) * 23));
            } catch (Exception e){
                pagerEmojiList.addAll(emojiList.subList(currentPagerIndex * 23, emojiList.size()));
            }
            fragments.add(EmojiFragment.getInstance(pagerEmojiList, (emojiName, isDelete) -> {
                // itemListener is read when a tap happens, so a listener set after construction
                // still receives it.
                if(null != itemListener){
                    itemListener.onClick(emojiName, isDelete);
                }
            }));
            View indicatorView = LayoutInflater.from(getContext()).inflate(R.layout.item_indicator_view, null);
            indicatorViews.add(indicatorView);
            // Indicator i is inserted at index i, keeping the dots in page order.
            pagerIndicator.addView(indicatorView, currentPagerIndex);
        }
        emojiPager.setAdapter(new EmojiPagerAdapter(fragments, ((FragmentActivity)getContext()).getSupportFragmentManager()));
        emojiPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeSelectPager(indicatorViews, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Highlights the first dot; with zero pages changeSelectPager returns at once.
        changeSelectPager(indicatorViews, 0);
    }

    private void changeSelectPager(List<View> views, int position){
        // Out-of-range positions are ignored; otherwise exactly the dot at position is selected
        // and all the others are cleared.
        if(views.size() <= position){
            return;
        }
        for(int index = 0; index < views.size(); index++){
            if(index == position){
                views.get(index).findViewById(R.id.indicator_view).setSelected(true);
            } else {
                views.get(index).findViewById(R.id.indicator_view).setSelected(false);
            }
        }
    }

    public void setItemListener(ClickEmojiItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
