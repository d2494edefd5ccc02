/*
 * Lists a room's linked users and refreshes the list on every resume or on setRefreshData.
 * requestStopVisitList posts the room id to one of two endpoints chosen by the fragment's type,
 * converts the JSON array into LinkFriendBean items and shows them in a newly built
 * LinkPatientAdapter. Type and room id come from getInstance and are restored from the saved
 * instance state after recreation. The action for a child-view tap is chosen by each item's own
 * type, not by the fragment's type. The dialog and edit methods work on the presenter's visit list
 * for the OutPatientListView contract.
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

public class LinkOnlineFragment extends Fragment implements OutPatientListView {

    private RecyclerView recyclerView;
    private View view;
    private LinkListPresenter presenter;

    /**
     * Chooses the endpoint: "1" selects one, anything else the other. It must be non-null, since
     * equals is called on it.
     */
    private String type = "";
    private String mRoomId = "";


    public void setType(String type) {
        this.type = type;
    }

    public void setmRoomId(String mRoomId) {
        this.mRoomId = mRoomId;
    }

    public static LinkOnlineFragment getInstance(String type, String roomId){
        LinkOnlineFragment linkListFragment = new LinkOnlineFragment();
        linkListFragment.setType(type);
        linkListFragment.setmRoomId(roomId);
        return linkListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the values saved in onSaveInstanceState. The values from getInstance are the
        // fallback when a key is absent.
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume triggers a fresh request, so the list reflects changes made while the
        // fragment was hidden.
        requestStopVisitList(mRoomId,type);
    }

    private void initView() {


    }

    public void searchKey(String key){

    }

    /**
     * Null until the host calls setOnFunctionListener. Clicks are ignored until then.
     */
    private LinkListDialog.OnFunctionListener onFunctionListener;

    /**
     * Creates and installs a new adapter on each call, discarding the previous one with its
     * listeners. It requires view from onCreateView. The type parameter is not used here.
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
                // Decided per row. An item of type "1" is accepted and "2" invited, the reverse of
                // the list fragment's mapping. Other values do nothing, and a null item type
                // throws a NullPointerException.
                if(item.getType().equals("1")){
                    onFunctionListener.onAccpet(item);
                }else if(item.getType().equals("2")){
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
                // Zero means the user confirmed. Any other value only closes the dialog.
                if(isSure == 0){
                    presenter.deleteItemData(visitBean);
                }
            }
        });

    }


    /**
     * The parameters shadow the fields. setRefreshData and onResume pass the stored room id and
     * type.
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
                // Nothing changes unless the result code is "0".
                if ("0".equals(resultCode)) {

                    // With null data no adapter is built, so rows from an earlier load stay
                    // visible.
                    if (data != null) {
                        List<LinkFriendBean> mDtoArray = GsonConvertUtil
                                .getInstance().jsonConvertArray(
                                        LinkFriendBean.class, data);
                        LinkPatientAdapter ruiWalletAdapter = getLinkPatientAdapter(type);
                        ruiWalletAdapter.setList(mDtoArray);


                    }
                }
            }
        });
    }

    @Override
    public void goEditStopVisit(StopVisitBean visitBean) {
        Intent intent = new Intent(getActivity(), SendStopVisitActivity.class);
        // Serializes the presenter's full visit list and passes the tapped bean's position. The
        // position is -1 when the bean is absent.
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

    /**
     * Repeats the request with the stored room id and type.
     */
    public void setRefreshData() {
        requestStopVisitList(mRoomId,type);
    }



    public void setOnFunctionListener(LinkListDialog.OnFunctionListener onFunctionListener) {
        this.onFunctionListener = onFunctionListener;
    }


}
