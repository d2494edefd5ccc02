/*
 * Lists saved quick replies for editing, where an edit flag shows or hides the selection icon on
 * each row. Every tap goes to one ListItemClickListener with an action code: "0" for the selection
 * icon, "1" for the edit icon and "2" for the row itself.
 */
package com.valroza.doctorv3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.table.FastReplay;

import java.util.List;

/**
 * 编辑快速回复
 */
public class EditFastReplayAdapter extends BaseCommonAdapter<FastReplay> {

    /**
     * Read only while binding, so a change through setEditStatus shows on rows only once they are
     * bound again, e.g. after the caller refreshes the list.
     */
    private boolean editStatus = false;
    private ListItemClickListener itemClickListener;

    public EditFastReplayAdapter(List<FastReplay> beans) {
        super(beans, R.layout.item_edit_fast_replay);
    }

    @Override
    protected void onNext(RecyclerHolder recyclerHolder, final FastReplay bean, final int position) {
        ImageView status = recyclerHolder.getView(R.id.item_status);
        ImageView edit = recyclerHolder.getView(R.id.item_edit);
        TextView content = recyclerHolder.getView(R.id.item_content);
        if (editStatus) {
            status.setVisibility(View.VISIBLE);
        } else {
            status.setVisibility(View.GONE);
        }
        // The selected state comes from the bean, so the caller changes isSelected and rebinds;
        // the adapter never changes it.
        status.setSelected(bean.isSelected());
        content.setText(bean.getContent() == null ? "" : bean.getContent());
        // Icon, edit button and row each carry their own code, so one listener can dispatch all
        // three taps.
        status.setOnClickListener(new ClickProxy(v -> {
            if (null != itemClickListener)
                itemClickListener.onItemClick(bean, position, "0");
        }));
        edit.setOnClickListener(new ClickProxy(v -> {
            if (null != itemClickListener)
                itemClickListener.onItemClick(bean, position, "1");
        }));
        recyclerHolder.itemView.setOnClickListener(new ClickProxy(v -> {
            if (null != itemClickListener)
                itemClickListener.onItemClick(bean, position, "2");
        }));
    }

    public void setItemClickListener(ListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Does not refresh the list by itself.
     */
    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
    }
}
