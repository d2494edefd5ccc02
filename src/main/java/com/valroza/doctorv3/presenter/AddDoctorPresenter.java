/*
 * Drives the add-doctor screen: initDoctorData builds the result list, searchDoctor fills it from
 * the server while leaving out the logged-in user, and clickItem routes item actions by a type
 * code. Relation changes go through modifyRelation, which on success asks the view to search again
 * so the list shows the server's new state. The user record is read from the database once, when
 * the presenter is created, and reused for filtering and for getUserInfo.
 */
package com.valroza.doctorv3.presenter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.ChatActivity;
import com.valroza.doctorv3.adapter.SearchDoctorAdapter;
import com.valroza.doctorv3.bean.DoctorInfoBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.AddDoctorView;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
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
import java.util.Map;

public class AddDoctorPresenter extends BasePresenter<AddDoctorView> {
    private List<DoctorInfoBean> doctorInfoBeans;
    private SearchDoctorAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Read when the presenter is built, so a user stored later is not seen here; clickItem reads
     * the database again for its own id and name.
     */
    private UserInfo userInfo = DBManager.getInstance().getUserInfo();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Must run before searchDoctor, which uses the list, adapter and RecyclerView set here. The
     * list starts invisible, so the empty view is not seen until a search has returned.
     */
    public void initDoctorData(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        doctorInfoBeans = new ArrayList<>();
        adapter = new SearchDoctorAdapter(doctorInfoBeans);
        adapter.setPresenter(this);
        // Inflated with a null parent, so the view has no layout params of its own; they are set
        // just below as a full-width strip 15dp high.
        View headView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_list_bottom_view,null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT , DimenUtil.dp2px(15));
        headView.setLayoutParams(params);
        headView.setBackgroundColor(ContextCompat.getColor(getView().getContext(), R.color.color_font_gray96));
        adapter.addHead(headView);
        View emptyView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_search_doctor_empty,null);
        adapter.setNullView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getView().getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    public void searchDoctor(String name){
        Map param =  getRequestParams();
        param.put("str",name);
        HttpModel.requestDataNew("https://app-server.example/user/searchDoctor", param, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                if("0".equals(code)){
                    List<DoctorInfoBean> beans = GsonConvertUtil.getInstance().jsonConvertArray(DoctorInfoBean.class, jsonElement);
                    // leave the current user out of the results
                    for(int i = 0;i<beans.size();i++){
                        // Removing at i shifts later items left, so i steps back to recheck the
                        // same index; with ids [me, me, x] both leading entries are removed and
                        // only x stays. Each result needs a non-null id.
                        if(beans.get(i).getId().equals(userInfo.getUserId())){
                            beans.remove(i);
                            i--;
                        }
                    }
                    // The list is cleared and refilled in place so the adapter keeps the same
                    // reference.
                    doctorInfoBeans.clear();
                    if(beans != null){
                        doctorInfoBeans.addAll(beans);
                    }
                    adapter.notifyDataSetChanged();
                    // Made visible only after a successful reply; if no search has succeeded yet,
                    // other codes leave the list hidden.
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Type 1 opens the detail view, 2 opens chat, 4 and 3 ask for the apply or cancel dialog with
     * the row position, 6 sends status 1 with empty content, and 5 sends status 2 with the
     * refuse_msg text formatted with the user's real name. Any other type does nothing.
     */
    public void clickItem(DoctorInfoBean bean, int position, int type){
        switch (type){
            case 2:
                // The doctor's id is sent as both otherId and MESSAGE_ID, with intentType "1".
                Intent intent = new Intent(getView().getContext(), ChatActivity.class);
                intent.putExtra("otherId", bean.getId());
                intent.putExtra("MY_ID", DBManager.getInstance().getUserInfo().getUserId());
                intent.putExtra("MESSAGE_ID", bean.getId());
                intent.putExtra("MESSAGE_NAME", bean.getReal_name());
                intent.putExtra("intentType", "1");
                getView().goNext(intent);
                break;
            case 1:
                getView().goDcotorDetail(bean);
                break;
            case 4:
                getView().showApplyDialog(bean, position);
                break;
            case 3:
                getView().showCancelDialog(bean, position);
                break;
            case 6:
                modifyRelation("1","",bean.getId(),4,bean);
                break;
            case 5:
                modifyRelation("2", BaseApplication.instance.getString(R.string.refuse_msg,DBManager.getInstance().getUserInfo().getReal_name()), bean.getId(),5, bean);
                break;
        }
    }

    /**
     * resetType only picks the endpoint: 2 goes to deleRelation and any other value to relation,
     * so the 4 and 5 passed by clickItem both use relation. doctorInfoBean is not read. Unlike
     * searchDoctor, the parameters start from an empty map rather than getRequestParams.
     */
    public void modifyRelation(String status, String content,String friendId, int resetType, DoctorInfoBean doctorInfoBean){
        Map param =  new HashMap();
        param.put("friend_id", friendId);//好友id
        param.put("content", content);
        param.put("status",status);
        param.put("type", 1);
        HttpModel.requestDataNew(resetType == 2 ? "https://app-server.example/user/deleRelation" : "https://app-server.example/user/relation", param, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                if("0".equals(code)){
                    // Instead of editing the row locally, the view runs the search again, which
                    // reloads the list from the server.
                    getView().searchDoctor();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }


}
