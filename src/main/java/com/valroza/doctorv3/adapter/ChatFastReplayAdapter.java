/*
 * Lists quick-reply texts. It passes a tapped reply and its position to the listener set through
 * setClickListener().
 */
package com.valroza.doctorv3.adapter;

import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.table.FastReplay;

import java.util.List;

public class ChatFastReplayAdapter extends BaseCommonAdapter<FastReplay> {

    private ListItemClickListener clickListener;

    public ChatFastReplayAdapter(List<FastReplay> replayList) {
        super(replayList, R.layout.item_fast_replay);
    }

    @Override
    protected void onNext(RecyclerHolder holder, FastReplay replay, int position) {
        TextView view = holder.getView(R.id.item_content);
        // A null reply shows as empty text, so a recycled row never keeps a previous reply's text.
        view.setText(replay.getContent() == null ? "" : replay.getContent());
        // The listener field is read when the row is tapped, not when it is bound. Setting it
        // after rows are bound still takes effect. The position is the one captured at bind time.
        holder.itemView.setOnClickListener(new ClickProxy((e) -> {
            if (clickListener != null) {
                clickListener.onItemClick(replay, position);
            }
        }));
    }

    public void setClickListener(ListItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
