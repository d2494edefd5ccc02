/*
 * Binds a list of record search entries as rows of text, each with a check icon shown only when
 * the entry is selected. Clicks hand the tapped bean to an optional ClickListener, which is
 * responsible for changing the selection and refreshing the list.
 */
package com.valroza.doctorv3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.RecordSearchBean;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class RecordSearchAdapter extends BaseCommonAdapter<RecordSearchBean> {

    private ClickListener clickListener;

    public RecordSearchAdapter(List<RecordSearchBean> items) {
        super(items, R.layout.item_record_search);
    }

    @Override
    protected void onNext(RecyclerHolder holder, RecordSearchBean beans, int position) {
        TextView itemContent = (TextView) holder.getView(R.id.item_content);
        ImageView itemContainer = (ImageView) holder.getView(R.id.iv_select);
        itemContent.setText(beans.getContent());
        // The selected flag drives both the text's selected state and the check icon, so the two
        // always match after a bind.
        itemContent.setSelected(beans.isSelect());

        if (beans.isSelect()) {
            itemContainer.setVisibility(View.VISIBLE);
        } else {
            itemContainer.setVisibility(View.GONE);
        }

        // The listener field is read at click time; if none has been set, the click does nothing.
        holder.getView(R.id.item_container).setOnClickListener(new ClickProxy(v -> {
            if (clickListener != null) {
                clickListener.onClickItem(beans);
            }
        }));
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onClickItem(RecordSearchBean bean);
    }
}
