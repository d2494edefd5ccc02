/*
 * Shows a choice list of important events copied from the local database, marks items selected by
 * equality or by content, and reports the content of the first selected item. initList must run
 * first, since every other method reads the list and adapter it creates.
 */
package com.valroza.doctorv3.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.adapter.ImpotentEventListAdapter;
import com.valroza.doctorv3.view.EventSettingView;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.ImportentEventBean;

import java.util.ArrayList;
import java.util.List;

public class EventSettingPresenter extends BasePresenter<EventSettingView> {

    private List<ImportentEventBean> beans;

    private ImpotentEventListAdapter adapter;

    public void initList(RecyclerView list){
        list.setLayoutManager(new CrashLinearLayoutManager(list.getContext()));
        beans=new ArrayList<>();
        // The presenter's own copy of the database rows is handed to the adapter, so flag changes
        // made here are what the adapter draws.
        beans.addAll(DBManager.getInstance().getImpotentEventData());
        adapter=new ImpotentEventListAdapter(beans);
        list.setAdapter(adapter);
        adapter.setPresenter(this);
    }



    public void clickItem(ImportentEventBean bean){
        for(ImportentEventBean tempBean:beans){
            // Every item's flag is rewritten, which clears any earlier selection before the
            // matching item is set.
            tempBean.setSelect(bean.equals(tempBean));
        }
        adapter.notifyDataSetChanged();
    }


    public void initListSelectData(String content){
        for(ImportentEventBean tempBean:beans){
            // Each item's content must be non-null, or the equals call throws.
            if(tempBean.getContent().equals(content)){
                tempBean.setSelect(true);
            }else{
                tempBean.setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public String getSelectData(){
        for(ImportentEventBean tempBean:beans){
            if(tempBean.isSelect()){
                return tempBean.getContent();
            }
        }
        // Returns an empty string when no item is selected.
        return "";
    }



}
