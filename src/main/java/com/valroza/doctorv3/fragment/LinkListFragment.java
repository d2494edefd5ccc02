/*
 * Shows a room's linked users for one mode. Each time the fragment resumes, or when setRefreshData
 * is called, requestStopVisitList posts the room id to one of two endpoints chosen by type. It
 * converts the returned JSON array into LinkFriendBean items and hands them to a newly built
 * LinkPatientAdapter. The type and room id are set by getInstance and survive recreation through
 * the saved instance state. Taps on a row or on a row's child view go to the host's
 * OnFunctionListener, if one is set. The delete-dialog and edit-screen methods serve the
 * OutPatientListView contract and use the presenter's visit list.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.SendStopVisitActivity;
import com.valroza.doctorv3.adapter.LinkPatientAdapter;
import com.valroza.doctorv3.bean.LinkFriendBean;
import com.valroza.doctorv3.bean.StopVisitBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.presenter.LinkListPresenter;
import com.valroza.doctorv3.view.OutPatientListView;
import com.valroza.doctorv3.widget.live.ui.link.LinkListDialog;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.dialog.DeleteDialog;

import java.util.HashMap;
import java.util.List;

public class LinkListFragment extends Fragment implements OutPatientListView {

    private RecyclerView recyclerView;
    private View view;
    private LinkListPresenter presenter;

    /**
     * Mode value the code branches on ("1" or "2"). It must not be null, because
     * requestStopVisitList and the child-click handler call equals on it.
     */
    private String type = "";
    private String mRoomId = "";


    public void setType(String type) {
        this.type = type;
    }

    public void setmRoomId(String mRoomId) {
        this.mRoomId = mRoomId;
    }

    /**
     * Factory sets type and room id through setters, not arguments; both are kept in the saved
     * instance state, so a fragment recreated by the system gets them back.
     */
    public static LinkListFragment getInstance(String type,String roomId){
        LinkListFragment linkListFragment = new LinkListFragment();
        linkListFragment.setType(type);
        linkListFragment.setmRoomId(roomId);
        return linkListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is null on first creation, so the values from getInstance stay. On recreation
        // the saved values replace them, and the current values are the fallback if a key is
        // missing.
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("type", type);
            mRoomId = savedInstanceState.getString("roomId", mRoomId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type", type);
        outState.putString("roomId", mRoomId);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if(view == null){
            view = inflater.inflate(R.layout.layout_fragment_link_list, container, false);
            presenter = new LinkListPresenter();

            presenter.setView(this);
            initView();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from another screen refreshes the list.
        requestStopVisitList(mRoomId,type);
    }

    private void initView() {


    }

    /**
     * Set by the host through setOnFunctionListener. While it is null, row and child clicks do
     * nothing.
     */
    private LinkListDialog.OnFunctionListener onFunctionListener;

    /**
     * Builds a new adapter on every call and installs it on the RecyclerView, replacing the
     * earlier adapter and its listeners. It reads view, so onCreateView must have run first. On a
     * child click, type "2" calls onAccpet, "1" calls onInvited, and any other value does nothing.
     */
    public LinkPatientAdapter getLinkPatientAdapter(String type){
        recyclerView = view.findViewById(R.id.stop_list);
        LinkPatientAdapter adapter = new LinkPatientAdapter(false);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            //跳用户详情
            if(onFunctionListener!=null){
                onFunctionListener.onUserDetail(adapter.getItem(position));
            }
        });
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            LinkFriendBean item = adapter.getItem(position);
            if(onFunctionListener!=null){
                if(type.equals("2")){
                    onFunctionListener.onAccpet(item);
                }else if(type.equals("1")){
                    onFunctionListener.onInvited(item);
                }
            }
        });


        return adapter;
    }


    @Override
    public void showDeleteDialog(StopVisitBean visitBean) {
        DeleteDialog deleteDialog = new DeleteDialog(getActivity());
        deleteDialog.show();
        deleteDialog.setTitleContent("确定要删除此项停诊公告吗?");
        deleteDialog.setClickSureListener(new DeleteDialog.ClickListener(){

            @Override
            public void onClick(int isSure) {
                deleteDialog.cancel();
                // Only 0 counts as confirmation. Any other value just closes the dialog.
                if(isSure == 0){
                    presenter.deleteItemData(visitBean);
                }
            }
        });

    }


    /**
     * The parameters shadow the fields with the same names, and callers pass those fields. Type
     * "1" selects one endpoint; every other value, including the default empty string, selects the
     * other.
     */
    public  void requestStopVisitList(String mRoomId ,String type) {
        DBManager.getInstance().getUserInfo();
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", mRoomId);

        String url="";
        if(type.equals("1")){
            url = "https://api.example/room/getOnlineRoom";
        }else{
            url = "https://api.example/room/getApplyRoom";
        }
        HttpModel.requestDataNew(url, map, new HttpModel.HttpModelCallBack2() {
            @Override
            public void onSuccess(JsonElement data, String resultCode) {
                // Only result code "0" changes the list. Any other code leaves the current adapter
                // untouched.
                if ("0".equals(resultCode)) {

                    if (data != null) {
                        List<LinkFriendBean> mDtoArray = GsonConvertUtil
                                .getInstance().jsonConvertArray(
                                        LinkFriendBean.class, data);

                        LinkPatientAdapter ruiWalletAdapter = getLinkPatientAdapter(type);
                        ruiWalletAdapter.setList(mDtoArray);



                    }else{

                        // With no data, a fresh adapter gets a null list and replaces the old one,
                        // so the previous rows are dropped.
                        LinkPatientAdapter linkPatientAdapter = getLinkPatientAdapter(type);
                        linkPatientAdapter.setList(null);

                    }

                }
            }
        });
    }

    @Override
    public void goEditStopVisit(StopVisitBean visitBean) {
        Intent intent = new Intent(getActivity(), SendStopVisitActivity.class);
        // Sends the whole visit list as JSON together with the chosen bean's index. indexOf gives
        // -1 if the bean is not in that list.
        String visitBeanStr = GsonConvertUtil.getInstance().beanConvertJson(presenter.getVisitBeans());
        intent.putExtra("VISIT_STR", visitBeanStr);
        int index = presenter.getVisitBeans().indexOf(visitBean);
        intent.putExtra("SELECT_POSITION", index);
        goNext(intent);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    public void setRefreshData() {
        requestStopVisitList(mRoomId,type);
    }

    public void searchKey(String key){

    }


    public void setOnFunctionListener(LinkListDialog.OnFunctionListener onFunctionListener) {
        this.onFunctionListener = onFunctionListener;
    }

}
