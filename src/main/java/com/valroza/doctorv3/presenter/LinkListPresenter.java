/*
 * Drives a patient list screen. It fills a RecyclerView adapter from one of two room endpoints,
 * and it removes entries while reporting each removal to the server. initList must run before
 * requestStopVisitList or deleteItemData, because both use the adapter and list it creates. The
 * server update shows a loading dialog while it runs and asks the view for a hint on success.
 */
package com.valroza.doctorv3.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.adapter.LinkPatientAdapter;
import com.valroza.doctorv3.bean.LinkFriendBean;
import com.valroza.doctorv3.bean.StopVisitBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.OutPatientListView;
import com.valroza.utils.GsonConvertUtil;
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

public class LinkListPresenter extends BasePresenter<OutPatientListView> {

    private LinkPatientAdapter listAdapter;
    private List<StopVisitBean> visitBeans;

    /**
     * Creates the empty visitBeans list and installs a linear layout manager and a new adapter on
     * the given RecyclerView.
     */
    public void initList(RecyclerView mList, String gridOrList) {
        visitBeans = new ArrayList<>();
        mList.setLayoutManager(new CrashLinearLayoutManager(mList.getContext()));
        listAdapter = new LinkPatientAdapter(false);
        mList.setAdapter(listAdapter);
    }

    public LinkPatientAdapter getAdapter() {
        return listAdapter;
    }

    // 请求停诊列表
    public void requestStopVisitList(String gridOrList, String status) {
        DBManager.getInstance().getUserInfo();
        HashMap hashMap = new HashMap();
        // The gridOrList argument is sent to the server as roomId.
        hashMap.put("roomId", gridOrList);
        String url;
        // Status "1" selects the online room list; any other value selects the apply room list.
        if (status.equals("1")) {
            url = "https://server.example/room/getOnlineRoom";
        } else {
            url = "https://server.example/room/getApplyRoom";
        }
        HttpModel.requestDataNew(url, hashMap, (responseData, code) -> {
            if ("0".equals(code)) {
                // A successful but null response leaves the adapter's current list in place;
                // otherwise the parsed list replaces it.
                if (responseData != null) {
                    // 解析数据到列表
                    List<LinkFriendBean> inLineList = GsonConvertUtil.getInstance().jsonConvertArray(LinkFriendBean.class, responseData);
                    listAdapter.setList(inLineList);
                }
            }
        });
    }

    // 删除数据
    public void deleteItemData(StopVisitBean item) {
        // Removes the item and redraws the whole adapter before the server call, so the row
        // disappears even if the later update fails.
        visitBeans.remove(item);
        listAdapter.notifyDataSetChanged();
        saveDataToNet(item);
    }

    public List<StopVisitBean> getVisitBeans() {
        return visitBeans;
    }

    /**
     * 保存编辑的数据到网络
     */
    public void saveDataToNet(StopVisitBean item) {
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        HashMap<String, Object> params = new HashMap<>();
        // Sends the stored user's id with the item id; user_type is always "1".
        params.put("user_id", userInfo.getUserId());
        params.put("user_type", "1");
        params.put("id", item.getId());

        HttpModel.requestData("https://server.example:8800/user/modifyvisit", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                // The dialog opened here is closed in onComplete.
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String responseCode) {
                // Only code "0" shows hint 33 in the view; other codes show nothing.
                if ("0".equals(responseCode)) {
                    getView().showHintView(33);
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
