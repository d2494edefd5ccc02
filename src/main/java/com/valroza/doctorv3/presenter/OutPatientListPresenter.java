package com.valroza.doctorv3.presenter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.StopVisitListAdapter;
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
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OutPatientListPresenter extends BasePresenter<OutPatientListView> {
    private List<StopVisitBean> visitBeans;
    private StopVisitListAdapter listAdapter;

    public void initList(RecyclerView  mList){
        // The list is created here, so getVisitBeans returns null until initList has run.
        visitBeans = new ArrayList<>();
        listAdapter = new StopVisitListAdapter(visitBeans);
        mList.setLayoutManager(new CrashLinearLayoutManager(mList.getContext()));
        mList.setAdapter(listAdapter);
        // The empty-state layout is inflated from the application context, not the list's own
        // context.
        listAdapter.setNullView(BaseApplication.instance.getApplicationContext(), R.layout.layout_stop_visit_empty);
        View bottom = LayoutInflater.from(mList.getContext()).inflate(R.layout.item_bottom,mList,false);
        listAdapter.addFoot(bottom);
        listAdapter.setPressListener(new StopVisitListAdapter.OnLongPressListener() {
            @Override
            public void onLongPress(StopVisitBean bean) {
                getView().showDeleteDialog(bean);
            }

            @Override
            public void onClick(StopVisitBean bean) {
                getView().goEditStopVisit(bean);
            }
        });
    }

    public void requestStopVisitList(){
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        HashMap<String,Object> map = new HashMap<>();
        // Identifies the caller by the stored user id and a fixed user_type of "1".
        map.put("user_id",userInfo.getUserId());
        map.put("user_type","1");
        HttpModel.requestData("https://api.clinic.example/user/getvisit", map, (jsonElement, s) -> {
            if("0".equals(s)){
                // A null body or a missing "visit_info" array returns early and keeps the current
                // entries, unlike a full replacement.
                if(jsonElement == null){
                    return;
                }
                JsonArray visitInfo = jsonElement.getAsJsonObject().getAsJsonArray("visit_info");
                if(visitInfo == null){
                    return;
                }
                List<StopVisitBean> stopVisitBeans = GsonConvertUtil.getInstance().jsonConvertArray(StopVisitBean.class, visitInfo);
                // On success the entries are replaced in place, so the adapter, which shares this
                // list, sees the new contents.
                visitBeans.clear();
                visitBeans.addAll(stopVisitBeans);
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The entry leaves the local list before the server request is sent. The list is not changed
     * again, whatever the server returns.
     */
    public void deleteItemData(StopVisitBean stopVisitBean) {
        // Removal uses StopVisitBean equality and drops only the first match. If no entry matches,
        // nothing is removed, but the request is still sent.
        visitBeans.remove(stopVisitBean);
        listAdapter.notifyDataSetChanged();
        saveDataToNet(stopVisitBean);
    }

    /**
     * Returns the live list that the adapter displays, not a copy, so any change a caller makes
     * affects the screen.
     */
    public List<StopVisitBean> getVisitBeans() {
        return visitBeans;
    }

    /**
     * Sends the entry's id together with the user id and user_type "1". Only a "0" status makes
     * the view show hint 33.
     */
    public void saveDataToNet(StopVisitBean  bean){
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        HashMap<String,Object> map = new HashMap<>();
        map.put("user_id", userInfo.getUserId());
        map.put("user_type", "1");
        map.put("id",bean.getId());
        HttpModel.requestData("https://api.clinic.example:8800/user/modifyvisit", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement, String s) {
                if("0".equals(s)){
                    getView().showHintView(33);
                }
            }

            @Override
            public void onStart(Disposable d) {
                // The dialog opened here is cancelled in onComplete.
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
