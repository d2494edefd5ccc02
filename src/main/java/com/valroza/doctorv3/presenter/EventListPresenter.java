/*
 * Drives a paged list of a patient's events. It wires a sectioned RecyclerView adapter, fetches
 * events for a date nine at a time, and turns each page into date-header and event sections. It
 * also posts deletions and edits to the event endpoint. initEveltList must run before any fetch,
 * because getEventList, the load-more listener and the response callbacks all use the adapter it
 * creates. A fresh load resets the shared page cursor, and load-more advances it after each
 * non-empty page. Taps and long presses go straight back to the view, for editing or for a delete
 * prompt.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.EventQuickListAdapter;
import com.valroza.doctorv3.bean.EventBean;
import com.valroza.doctorv3.bean.EventListNewBean;
import com.valroza.doctorv3.bean.EventListResult;
import com.valroza.doctorv3.bean.EventMutBean;
import com.valroza.doctorv3.bean.EventPage;
import com.valroza.doctorv3.bean.MySection;
import com.valroza.doctorv3.callback.OnModelAcceptChangeListener;
import com.valroza.doctorv3.http.HttpClient;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.EventListView;
import com.valroza.utils.DateUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.stream.Collectors;

import okhttp3.RequestBody;

public class EventListPresenter extends BasePresenter<EventListView> {


    private EventQuickListAdapter eventQuickListAdapter;


    private List<EventListNewBean> allEventBean;

    /**
     * Read once when the presenter is built; getEventList and saveEditEventData send its user id,
     * while deleteEvent reads the user again from DBManager on each call.
     */
    private UserInfo userInfo;

    /**
     * Page cursor whose page value is sent as page_num; it is reset by every non-paged load and
     * advanced once per non-empty response.
     */
    private EventPage page = new EventPage();

    public EventListPresenter(){
        this.userInfo= DBManager.getInstance().getUserInfo();
    }

    /**
     * Builds a new list and a new adapter on each call, so calling it again replaces the adapter
     * on the RecyclerView. The click lambdas return null only to satisfy the callback's return
     * type.
     */
    public void initEveltList(RecyclerView list){
        allEventBean=new ArrayList<>();
        eventQuickListAdapter=new EventQuickListAdapter();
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

        // The inflated empty view is shown by the adapter whenever its data is empty, for example
        // after a fresh load returns no events.
        View emptyView= LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_event_empty,null);
        eventQuickListAdapter.setEmptyView(emptyView);
        initLoadMoreConfig();

    }


    public void longPressItem(EventListNewBean bean,int position){
        getView().showDeleteDialog(bean,position);
    }


    public void clickItem(EventListNewBean bean,int position){
        getView().editEventDetail(bean,position);
    }


    /**
     * 加载更多初始化
     */
    private void initLoadMoreConfig() {
        eventQuickListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more reuses the view's current date and passes isPage true, so the next
                // page is appended rather than replacing the list.
                getEventList(getView().getPageDate(),true);
            }
        });
        eventQuickListAdapter.getLoadMoreModule().setAutoLoadMore(true);
    }


    /**
     * 加载事件数据
     */
    public void getEventList(String date,boolean isPage) {
        //获取时间数值
        if(TextUtils.isEmpty(date)){
            // A null or empty date falls back to DateUtil.getNextDate(), so the request always
            // carries some event_date.
            date = DateUtil.getNextDate();
        }
        if(!isPage){
            // Only a fresh load resets the cursor; a paged load keeps the page that was advanced
            // after the previous successful response.
            page.reset();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("patient_id", getView().getPatientId());
        params.put("user_id", userInfo.getUserId());
        params.put("event_date", date);
        params.put("page_num",page.page);
        // The page size of 9 must match the size check in the success callback. A full page of 9
        // keeps load-more enabled, and any smaller page ends it.
        params.put("page_size",9);
        RequestBody mRequestBody = HttpModel.createParams(params);
        HttpModel.request(HttpClient.getInstance().getHttpService().getEventList("https://api.example/event/get", mRequestBody), new OnModelAcceptChangeListener<EventListResult>() {

            @Override
            public void modelSucc(EventListResult o, String code) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
                LoadingManager.calcelLoading();
                // A null or empty list ends load-more and leaves the page cursor unchanged; a
                // fresh load also empties the list, a page load leaves it as it is.
                if(!Objects.isNull(o.getList())&&!o.getList().isEmpty()){
                    //首先将集合进行日分组
                    //先对数据进行时间分组
                    Map<String, List<EventListNewBean>> collect = o.getList().stream().collect(Collectors.groupingBy(EventListNewBean::getEvent_date));
                    //降序排列
                    Map<String, List<EventListNewBean>> sortedMap = new TreeMap<>((o1, o2) -> o2.compareTo(o1));
                    // The reversed comparator orders the date keys as strings in descending order,
                    // so dates sort correctly only if every event_date uses the same fixed-width
                    // format.
                    sortedMap.putAll(collect);
                    List<MySection>  mySectionList=new ArrayList<>();
                    sortedMap.forEach((eventDate,list)-> {
                        // Each date group becomes one header section holding the date and the
                        // group size as text, followed by one section per event. For example, 3
                        // events on one date and 2 on another give 7 sections.
                        mySectionList.add(new MySection(true,new EventMutBean(eventDate,list.size()+"")));
                        for(int i = 0;i<list.size();i++){
                            mySectionList.add(new MySection(false,list.get(i)));

                        }
                        
                    });

                    //设置数据
                    if(isPage){
                        eventQuickListAdapter.addData(mySectionList);
                    }else {
                        eventQuickListAdapter.setList(mySectionList);
                    }

                    // The size check counts raw events from the response, not the sections built
                    // from them.
                    if(o.getList().size()<9){
                        //拉取完毕
                        eventQuickListAdapter.getLoadMoreModule().loadMoreEnd(true);

                    }else {
                        eventQuickListAdapter.getLoadMoreModule().setAutoLoadMore(true);
                        eventQuickListAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    }
                    eventQuickListAdapter.getLoadMoreModule().loadMoreComplete();
                    // The cursor advances only here, after a non-empty page has been shown, so an
                    // empty or failed page is requested again with the same page_num.
                    page.nextPage();

                }else {
                    if(!isPage){
                        eventQuickListAdapter.setList(new ArrayList<>());
                    }
                    eventQuickListAdapter.getLoadMoreModule().loadMoreEnd(true);
                }

            }

            @Override
            public void modelFail() {
                // A failed page load is marked failed, so load-more can be tapped to try again.
                if(isPage){
                    eventQuickListAdapter.getLoadMoreModule().loadMoreFail();
                }
            }

            @Override
            public void modelStart() {

            }

            @Override
            public void modelComplete() {

            }
        });

    }

    /**
     * 执行删除事件
     */
    public void deleteEvent(EventListNewBean eventBean, int position) {
        // Sends a nested event map with editor_type "1" and status "0" for the chosen event_id,
        // alongside the patient and user ids.
        Map<String, Object> params = new HashMap<>();
        UserInfo info = DBManager.getInstance().getUserInfo();
        String userId = info.getUserId();
        params.put("patient_id", getView().getPatientId());
        params.put("user_id", userId);
        Map<String, Object> smallParams = new HashMap<>();
        smallParams.put("editor_type", "1");
        smallParams.put("patient_id", getView().getPatientId());
        smallParams.put("event_id", eventBean.getEvent_id());
        smallParams.put("status", "0");
        params.put("event", smallParams);
        HttpModel.requestDataNew("https://api.example/event/post", params, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
                // The loading dialog opened here is cancelled in onComplete.
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement result, String code) {
                if (code.equals("0")) {
                    getView().showHintView(33);
                    // On code "0" the list is reloaded for the view's current date with isPage
                    // false, which resets the cursor and replaces every section, so the removed
                    // event disappears.
                    getEventList(getView().getPageDate(),false);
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
        // Posts the full edited EventBean list for one date as json_event. Unlike deleteEvent, it
        // uses HttpModel.requestData and does not reload the list afterwards.
        Map<String, Object> params = new HashMap<>();
        params.put("patient_id", getView().getPatientId());
        params.put("user_id", userInfo.getUserId());
        params.put("event_date", eventDate);
        Map<String, Object> smallMap = new HashMap<>();
        smallMap.put("patient_id", getView().getPatientId());
        smallMap.put("event_date", eventDate);
        smallMap.put("json_event", list);
        params.put("event", smallMap);
        HttpModel.requestData("https://api.example/event/post", params, new OnHttpChangeListener<JsonElement>() {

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
     * Returns the list created in initEveltList, so it is null if that method has not run.
     */
    public List<EventListNewBean> getBeanList() {
        return allEventBean;
    }


}
