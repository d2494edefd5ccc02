/*
 * Shows a patient's events filtered by a keyword, as one entry per date rather than as paged
 * sections, and posts deletions and edits to the event endpoint. initEveltList creates the adapter
 * that getEventList and the refresh after a delete later fill, and each successful search replaces
 * the whole list. The presenter also builds the screen title from the selected event types and the
 * keyword.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.EventQuickList1Adapter;
import com.valroza.doctorv3.bean.EventBaseBean;
import com.valroza.doctorv3.bean.EventBean;
import com.valroza.doctorv3.bean.EventListNewBean;
import com.valroza.doctorv3.callback.OnModelAcceptChangeListener;
import com.valroza.doctorv3.http.HttpClient;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.EventListView1;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.EventTypeBean;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import okhttp3.RequestBody;

/**
 * 操作事件列表展示的控制器
 */
public class EventListPresenter1 extends BasePresenter<EventListView1> {


    private EventQuickList1Adapter eventQuickListAdapter;


    private List<EventListNewBean> allEventBean;

    /**
     * Read once at construction and used by getEventList and saveEditEventData; deleteEvent reads
     * the user again on each call.
     */
    private UserInfo userInfo;

    public EventListPresenter1(){
        this.userInfo= DBManager.getInstance().getUserInfo();
    }

    /**
     * Wires the same click and long-press callbacks as the paged list but sets no load-more
     * listener, so only what a single request returns is ever shown.
     */
    public void initEveltList(RecyclerView list){
        allEventBean=new ArrayList<>();
        eventQuickListAdapter=new EventQuickList1Adapter();
        list.setLayoutManager(new CrashLinearLayoutManager(list.getContext()));
        list.setAdapter(eventQuickListAdapter);
        eventQuickListAdapter.setCallBack((event, position) -> {
            clickItem(event,position);
            return null;
        });

        eventQuickListAdapter.setLongClickCallBack((event, position) -> {
            longPressItem(event,position);
            return null;
        });

        View emptyView= LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_event_empty,null);
        eventQuickListAdapter.setEmptyView(emptyView);
    }


    public void longPressItem(EventListNewBean bean,int position){
        getView().showDeleteDialog(bean,position);
    }


    public void clickItem(EventListNewBean bean,int position){
        getView().editEventDetail(bean,position);
    }


    /**
     * 加载事件数据
     */
    public void getEventList(String keyword) {
        Map<String, Object> params = new HashMap<>();
        params.put("patient_id", getView().getPatientId());
        params.put("user_id", userInfo.getUserId());
        // A null keyword is sent as an empty string. No page_num is sent, only a fixed type and
        // page_size.
        params.put("str", TextUtils.isEmpty(keyword)?"":keyword);
        params.put("type", "1");
        params.put("page_size",9);
        RequestBody mRequestBody = HttpModel.createParams(params);
        HttpModel.request(HttpClient.getInstance().getHttpService().getEventListNew1("https://api.example/event/get", mRequestBody), new OnModelAcceptChangeListener<List<EventListNewBean>>() {

            @Override
            public void modelSucc(List<EventListNewBean> obj, String code) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
                LoadingManager.calcelLoading();
                // Collectors.groupingBy throws NullPointerException if any event's date is null,
                // so every returned event must carry an event_date.
                Map<String, List<EventListNewBean>> collect = obj.stream().collect(Collectors.groupingBy(EventListNewBean::getEvent_date));
                Map<String, List<EventListNewBean>> sortedMap = new TreeMap<>((o1, o2) -> o2.compareTo(o1));
                sortedMap.putAll(collect);


                List<EventBaseBean> data = new ArrayList<>();
                // Each date in descending key order becomes one EventBaseBean holding the date and
                // all of that date's events. For example, 5 events spread over 2 dates give 2
                // entries.
                for (Map.Entry<String, List<EventListNewBean>> entry : sortedMap.entrySet()) {

                    //标题
                    EventBaseBean baseBean = new EventBaseBean();
                    String key = entry.getKey();
                    List<EventListNewBean> value1 = entry.getValue();

                    baseBean.setDate(key);
                    baseBean.setData(value1);
                    data.add(baseBean);


                }
                // setList replaces the old entries, so an empty response clears the list and
                // brings up the empty view.
                eventQuickListAdapter.setList(data);

            }

            @Override
            public void modelFail() {

            }

            @Override
            public void modelStart() {

            }

            @Override
            public void modelComplete() {

            }
        });

    }


    private void handListData(List<EventListNewBean> obj){
        allEventBean.clear();
        eventQuickListAdapter.notifyDataSetChanged();
    }

    /**
     * 执行删除事件
     */
    public void deleteEvent(EventListNewBean eventBean, int position) {
        Map<String, Object> params = new HashMap<>();
        UserInfo info = DBManager.getInstance().getUserInfo();
        String userId = info.getUserId();
        params.put("patient_id", getView().getPatientId());
        params.put("user_id", userId);
        Map<String, Object> smallParams = new HashMap<>();
        // Marks the event with status "0", using editor_type "2" rather than the "1" sent by the
        // paged presenter.
        smallParams.put("editor_type", "2");
        smallParams.put("patient_id", userId);
        smallParams.put("event_id", eventBean.getEvent_id());
        smallParams.put("status", "0");
        params.put("event", smallParams);
        HttpModel.requestDataNew("https://api.example/event/post", params, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement result, String code) {
                if (code.equals("0")) {
                    getView().showHintView(33);
                    // The refresh passes an empty keyword, so after a delete the list shows
                    // unfiltered results even if a search was active.
                    getEventList("");
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();

            }
        });
    }



    /**
     * 执行更新数据操作
     */
    public void saveEditEventData(String eventDate, List<EventBean> list) {
        // Sends the same payload shape as the paged presenter's save, but through requestDataNew,
        // and does not refresh the list afterwards.
        Map<String, Object> params = new HashMap<>();
        params.put("patient_id", getView().getPatientId());
        params.put("user_id", userInfo.getUserId());
        params.put("event_date", eventDate);
        Map<String, Object> smallMap = new HashMap<>();
        smallMap.put("patient_id", getView().getPatientId());
        smallMap.put("event_date", eventDate);
        smallMap.put("json_event", list);
        params.put("event", smallMap);
        HttpModel.requestDataNew("https://api.example/event/post", params, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement result, String code) {
                if (code.equals("0")) {
                    getView().showHintView(33);
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();

            }
        });
    }



    /**
     * 修改事件页面显示文本
     */
    public String changeEventShowTitle(List<EventTypeBean> tempBean,String defaultTitle,String keyword){
        // Joins the names of the selected types, each followed by "、". With types A and B selected
        // and keyword "k", the result is "A、B、k". With A and B and no keyword, the trailing
        // separator is dropped, giving "A、B". With nothing selected, the result is "k", or
        // defaultTitle when the keyword is also empty.
        StringBuffer buffer=new StringBuffer();
        for(EventTypeBean bean:tempBean){
            if(bean.isSelected()){
                buffer.append(bean.getName()+"、");
            }
        }

        if(buffer.length()==0&&TextUtils.isEmpty(keyword)){
            return defaultTitle;
        }

        if(buffer.length()==0){
            return keyword;
        }

        if(TextUtils.isEmpty(keyword)){
            return buffer.deleteCharAt(buffer.length() - 1).toString();
        }else {
            return buffer.append(keyword).toString();
        }
    }

    /**
     * Returns the list created in initEveltList; handListData is what clears it.
     */
    public List<EventListNewBean> getBeanList() {
        return allEventBean;
    }


}
