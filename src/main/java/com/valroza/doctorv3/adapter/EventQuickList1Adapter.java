/*
 * Shows one header per EventBaseBean, containing its date text and a nested vertical list of that
 * date's entries built by EventChild1Adapter. Each bind creates a fresh layout manager and child
 * adapter and fills it from item.getData(). Clicks and long clicks in the nested list go to
 * callBack and longClickCallBack, together with the child item and its position.
 */
package com.valroza.doctorv3.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.EventBaseBean;
import com.valroza.doctorv3.bean.EventListNewBean;

import kotlin.jvm.functions.Function2;

public class EventQuickList1Adapter extends BaseQuickAdapter<EventBaseBean , BaseViewHolder> implements LoadMoreModule {
    /**
     * Both callbacks are null until set and are checked before being invoked; their Void result is
     * ignored.
     */
    private Function2<EventListNewBean , Integer, Void> callBack;
    private Function2<EventListNewBean , Integer, Void> longClickCallBack;
    String key;
    public EventQuickList1Adapter(){
        super(R.layout.health_header_new);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EventBaseBean item) {

        baseViewHolder.setText(R.id.date_content,item.getDate());
        RecyclerView rvContent= baseViewHolder.getView(R.id.rv_content);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(linearLayoutManager);
        // A new child adapter is made on every bind, so each listener below reads items from the
        // adapter of this bind.
        EventChild1Adapter eventChild1Adapter=new EventChild1Adapter();
        rvContent.setAdapter(eventChild1Adapter);
        eventChild1Adapter.setList(item.getData());
        eventChild1Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position passed on is the index within this date's nested list, not within
                // the outer list.
                if (callBack != null) callBack.invoke(eventChild1Adapter.getItem(position),position);
            }
        });
        eventChild1Adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (longClickCallBack != null) longClickCallBack.invoke(eventChild1Adapter.getItem(position),position);
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

    }

    public void setKey(String selectKey){
        this.key = selectKey;
    }

    public void setCallBack(Function2<EventListNewBean , Integer, Void> callBack){
        this.callBack = callBack;
    }

    public void setLongClickCallBack(Function2<EventListNewBean, Integer, Void> longClickCallBack) {
        this.longClickCallBack = longClickCallBack;
    }
}
