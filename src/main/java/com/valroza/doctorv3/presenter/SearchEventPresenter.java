/*
 * Runs a patient's event search list: initList wires a RecyclerView to an EventQuickListAdapter
 * with an empty-state layout, a count header and an item callback. initList must run before
 * searchEvent, which relies on the stored adapter and RecyclerView. searchEvent posts the patient
 * id and keyword, and handListData turns the returned events into sections grouped by date, newest
 * first, each header followed by its events. Item taps go back to the view through clickItem.
 */
package com.valroza.doctorv3.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.EventQuickListAdapter;
import com.valroza.doctorv3.bean.EventListNewBean;
import com.valroza.doctorv3.bean.EventMutBean;
import com.valroza.doctorv3.bean.MySection;
import com.valroza.doctorv3.callback.OnModelAcceptChangeListener;
import com.valroza.doctorv3.http.HttpClient;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.SearchEventView;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.dialog.LoadingManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.RequestBody;

public class SearchEventPresenter extends BasePresenter<SearchEventView> {
    private EventQuickListAdapter eventQuickListAdapter;
    private RecyclerView recyclerView;
    /**
     * This keeps the last searched keyword, and the adapter also receives it through setKey.
     */
    private String key="";
    private TextView tvTitleView;

    public void initList(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        eventQuickListAdapter = new EventQuickListAdapter();
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(eventQuickListAdapter);
        // The layout is inflated against the RecyclerView with attachToRoot false, so it gets
        // proper layout params without being added directly.
        View view = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_search_msg_empty, recyclerView, false);
        eventQuickListAdapter.setEmptyView(view);
        // The adapter's callback type returns a value, so the lambda returns null after handling
        // the tap.
        eventQuickListAdapter.setCallBack((eventListNewBean, position) -> {
            clickItem(eventListNewBean, position);
            return null;
        });
        View viewTitle = LayoutInflater.from(getView().getContext()).inflate(R.layout.item_event_search_title, recyclerView, false);
        tvTitleView = viewTitle.findViewById(R.id.tv_title_count);
        eventQuickListAdapter.addHeaderView(viewTitle);
        tvTitleView.setText("已找到2项结果");

    }

    public void searchEvent(String key,String patientId) {
        this.key=key;
        eventQuickListAdapter.setKey(key);
        Map<String, String> params = new HashMap<>();
        params.put("patient_id", patientId);
        params.put("str", key);
        RequestBody requestBody = HttpModel.createParams(params);
        HttpModel.request(HttpClient.getInstance().getHttpService().getSearchEventList("https://api.clinic.example/event/search", requestBody),
                new OnModelAcceptChangeListener<List<EventListNewBean>>() {
                    @Override
                    public void modelStart() {

                    }

                    @Override
                    public void modelSucc(List<EventListNewBean> data, String errorCode) {
                        // On "0" the list is made visible, and a null list, or one whose text is
                        // "null", returns before the loading dialog is cancelled. On other codes
                        // the dialog is cancelled, and a non-null list is still rendered.
                        if (errorCode.equals("0")) {
                            recyclerView.setVisibility(View.VISIBLE);
                            if (data == null || data.toString().equals("null")) {
                                return;
                            }
                        }
                       LoadingManager.calcelLoading();
                        if (data == null) {
                            return;
                        }
                        handListData(data);
                    }

                    @Override
                    public void modelComplete() {

                    }

                    @Override
                    public void modelFail() {

                    }
                });
    }

    /**
     * 处理list数据
     */
    private void handListData(List<EventListNewBean> data) {
        // Event dates are compared as strings in descending order, so the order is lexicographic,
        // not parsed.
        data.sort((t1, t2) -> t2.getEvent_date().compareTo(t1.getEvent_date()));
        // A LinkedHashMap keeps the groups in the sorted order. The default map used by groupingBy
        // would not guarantee that order.
        Map<String, List<EventListNewBean>> listMap = data.stream().collect(Collectors.groupingBy(EventListNewBean::getEvent_date, LinkedHashMap::new, Collectors.toList()));
        List<MySection> list = new ArrayList<>();
        // Each group becomes one header section carrying the date and the count as text, followed
        // by one section per event. For example, two dates with 2 and 1 events give five sections:
        // header "2", two items, header "1", one item.
        listMap.forEach((k, v) -> {
            EventMutBean recordMutBean = new EventMutBean(k, "" + v.size());
            list.add(new MySection(true, recordMutBean));
            for (int i = 0; i < v.size(); i++) {
                list.add(new MySection(false, v.get(i)));
            }
        });
        // setList replaces any earlier search results.
        this.eventQuickListAdapter.setList(list);

    }


    /**
     * obj is the adapter position, passed through unchanged.
     */
    public void clickItem(EventListNewBean item, int obj) {
        getView().editEventDetail(item, obj);
    }
}
