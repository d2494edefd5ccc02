/*
 * Shows the title of each EventListNewBean in a health_child_new row. Implementing LoadMoreModule
 * gives this BaseQuickAdapter the library's load-more support for paged lists. The key set through
 * setKey is kept on the adapter, and convert does not read it.
 */
package com.valroza.doctorv3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.EventListNewBean;

public class EventChild1Adapter extends BaseQuickAdapter<EventListNewBean, BaseViewHolder> implements LoadMoreModule {

    String key;

    public EventChild1Adapter() {
        super(R.layout.health_child_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, EventListNewBean item) {
        helper.setText(R.id.title_content, item.getTitle());
    }

    public void setKey(String key) {
        this.key = key;
    }
}
