/*
 * Binds each important-event bean to a list row that shows its content and its selection flag, and
 * hands row taps to an optional presenter. The presenter is supplied through setPresenter after
 * construction rather than through the constructor.
 */
package com.valroza.doctorv3.adapter;

import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.EventSettingPresenter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.table.ImportentEventBean;

import java.util.List;

public class ImpotentEventListAdapter extends BaseCommonAdapter<ImportentEventBean> {

    /**
     * Null until setPresenter is called; while it is null, row taps do nothing.
     */
    private EventSettingPresenter presenter;

    public ImpotentEventListAdapter(List<ImportentEventBean> mDatas) {
        super(mDatas, R.layout.item_impotent_event);
    }

    @Override
    protected void onNext(RecyclerHolder recyclerHolder, ImportentEventBean importentEventBean, int position) {
        TextView item_content = recyclerHolder.getView(R.id.item_content);
        item_content.setSelected(importentEventBean.isSelect());
        item_content.setText(importentEventBean.getContent()==null?"":importentEventBean.getContent());
        // The listener is reattached on every bind so that it captures the bean now at this row,
        // and the presenter is read at tap time, so a presenter set after binding still receives
        // taps.
        recyclerHolder.itemView.setOnClickListener(new ClickProxy(view -> {
            if (presenter != null) {
                presenter.clickItem(importentEventBean);
            }
        }));
    }

    public void setPresenter(EventSettingPresenter presenter) {
        this.presenter = presenter;
    }
}
