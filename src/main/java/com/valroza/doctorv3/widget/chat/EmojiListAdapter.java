/*
 * RecyclerView adapter that lists emoji strings followed by one delete cell. getItemViewType picks
 * the emoji type for positions below the list size and the delete type for the last position. Taps
 * report (text, false) for an emoji and ("", true) for delete.
 */
package com.valroza.doctorv3.widget.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;

import java.util.ArrayList;
import java.util.List;

public class EmojiListAdapter extends RecyclerView.Adapter {

    private final int EMOJI_TYPE = 1000;
    private final int DELETE_TYPE = 1001;

    private ClickEmojiItemListener itemListener;

    /**
     * Holds the adapter's own copy of the list, filled by setEmojiDatas.
     */
    private List<String> emojiDatas = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMOJI_TYPE){
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji, parent, false);
            return new EmojiHolder(rootView);
        }else {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji_delete, parent, false);
            return new DeleteHolder(rootView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holder types follow getItemViewType, so an emoji holder is never bound to the delete
        // position and get(position) stays in range.
        if (holder instanceof EmojiHolder){
            ((EmojiHolder) holder).bindHolder(emojiDatas.get(position), position, itemListener);
        }else {
            ((DeleteHolder) holder).bindHolder(itemListener);
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size for the trailing delete cell; an empty list still shows that
        // single cell.
        return emojiDatas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 24 emoji, positions 0 to 23 are emoji cells and position 24 is the delete cell.
        if (position <= emojiDatas.size() - 1){
            return EMOJI_TYPE;
        }else {
            return DELETE_TYPE;
        }
    }


    class EmojiHolder extends RecyclerView.ViewHolder{

        public EmojiHolder(View itemView) {
            super(itemView);
        }

        /**
         * The listener is captured at bind time, so a later setItemListener reaches only cells
         * bound after it.
         */
        public void bindHolder(String str, int position, ClickEmojiItemListener emojiListener){
            TextView textView = itemView.findViewById(R.id.emoji_text);
            textView.setText(str);
            textView.setOnClickListener(v -> {
                if (emojiListener != null){
                    emojiListener.onClick(str, false);
                }
            });
        }

    }


    class DeleteHolder extends RecyclerView.ViewHolder{

        public DeleteHolder(View itemView) {
            super(itemView);
        }

        public void bindHolder(ClickEmojiItemListener listener){
            ImageView deleteView = itemView.findViewById(R.id.emoji_delete);
            deleteView.setOnClickListener(v -> {
                if (listener != null){
                    listener.onClick("", true);
                }
            });
        }

    }

    public void setItemListener(ClickEmojiItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Copies the caller's list, so the caller's later changes do not show here. This method does
     * not notify the RecyclerView of the new data.
     */
    public void setEmojiDatas(List<String> emojiDatas) {
        this.emojiDatas.clear();
        this.emojiDatas.addAll(emojiDatas);
    }

}
