/*
 * Keeps three lists of bound third-party accounts, wx, qq and wb, each with its own adapter, and
 * refills them through setListData by position 0, 1 and 2. Binding and unbinding post the same
 * endpoint with status 1 or 0, and a success code makes thirdBindResult show a hint and call
 * thirdBindInfo, which reloads all bindings and passes them to the view's refreshThirdData.
 * initList must run before setListData, because the adapters are created there. Tapping a bound
 * item asks the view for an untie dialog, and tapping an empty list's placeholder asks it to add
 * an account for that list's index.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.ThirdAccountBindAdapter;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.AccountSafeView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountSafePresenter extends BaseUserInfoPresenter<AccountSafeView> {
    /**
     * These lists are handed to the adapters in initList and are afterwards only cleared and
     * refilled, so each adapter keeps seeing the same list object.
     */
    private List<UserInfo.ThirdInfoBean> wxBindBeans = new ArrayList<>();
    private List<UserInfo.ThirdInfoBean> qqBindBeans = new ArrayList<>();
    private List<UserInfo.ThirdInfoBean> wbBindBeans = new ArrayList<>();
    private ThirdAccountBindAdapter wxBindAdapter;
    private ThirdAccountBindAdapter qqBindAdapter;
    private ThirdAccountBindAdapter wbBindAdapter;
    /**
     * One listener is shared by all three adapters, so the dialog receives only the bean and not
     * which list it came from.
     */
    private ThirdAccountBindAdapter.ItemClickListener itemClickListener = new ThirdAccountBindAdapter.ItemClickListener() {
        @Override
        public void onItemClick(UserInfo.ThirdInfoBean bean) {
            getView().showUntyingDialog(bean);
        }
    };

    /**
     * Each list gets a CrashLinearLayoutManager, an adapter over its own bean list, the shared
     * item listener and an inflated empty view.
     */
    public void initList(RecyclerView wxBindList, RecyclerView qqBindList, RecyclerView wbBindList){
        wxBindList.setLayoutManager(new CrashLinearLayoutManager(wxBindList.getContext()));
        qqBindList.setLayoutManager(new CrashLinearLayoutManager(qqBindList.getContext()));
        wbBindList.setLayoutManager(new CrashLinearLayoutManager(wbBindList.getContext()));

        wxBindAdapter = new ThirdAccountBindAdapter(wxBindBeans);
        wxBindAdapter.setItemClickListener(itemClickListener);
        wxBindList.setAdapter(wxBindAdapter);
        qqBindAdapter = new ThirdAccountBindAdapter(qqBindBeans);
        qqBindAdapter.setItemClickListener(itemClickListener);
        qqBindList.setAdapter(qqBindAdapter);
        wbBindAdapter = new ThirdAccountBindAdapter(wbBindBeans);
        wbBindAdapter.setItemClickListener(itemClickListener);
        wbBindList.setAdapter(wbBindAdapter);

        // All three empty views are inflated with the wx list's context; passing false for
        // attachToRoot means each parent list only supplies layout params and the view is not
        // added to it by the inflater.
        View wxEmpty = LayoutInflater.from(wxBindList.getContext()).inflate(R.layout.item_add_count_empty,wxBindList,false);
        View qqEmpty = LayoutInflater.from(wxBindList.getContext()).inflate(R.layout.item_add_count_empty,qqBindList,false);
        View wbEmpty = LayoutInflater.from(wxBindList.getContext()).inflate(R.layout.item_add_count_empty,wbBindList,false);
        wxBindAdapter.setNullView(wxEmpty);
        qqBindAdapter.setNullView(qqEmpty);
        wbBindAdapter.setNullView(wbEmpty);

        // The index given to addNewAccount follows the same order as setListData: 0 for wx, 1 for
        // qq, 2 for wb.
        wxEmpty.setOnClickListener(v -> getView().addNewAccount(0));
        qqEmpty.setOnClickListener(v -> getView().addNewAccount(1));
        wbEmpty.setOnClickListener(v -> getView().addNewAccount(2));
    }

    /**
     * Always returns a map holding a "name" key. Empty input, text Gson cannot parse, or input
     * that parses to null gives a map with only an empty name, and parsed JSON without a name gets
     * one added; for example '{"open_id":"a"}' becomes {open_id=a, name=""}. Numbers in the JSON
     * come back as Double, as Gson does for untyped maps.
     */
    public Map<String, Object> getThirdDataInfo(String thirdInfo){
        if(TextUtils.isEmpty(thirdInfo)){
            Map<String, Object> map = new HashMap<>();
            map.put("name", "");
            return map;
        }
        try {
            Gson g = new Gson();
            Map<String, Object> map = g.fromJson(thirdInfo, Map.class);
            if(map.get("name") == null){
                map.put("name", "");
            }
            return map;
        }catch (Exception e){
            Map<String, Object> map = new HashMap<>();
            map.put("name", "");
            return map;
        }
    }

    /**
     * The map is expected to carry open_id, u_id, name and icon, as from getThirdDataInfo; a
     * missing key is sent as a null value. A stored user must exist for the phone number. Unlike
     * thirdUnBind, this starts from an empty map rather than getRequestParams.
     */
    public void thirdBindPhone(String loginTypoe, Map map){
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        Map param =  new HashMap();
        param.put("phone",userInfo.getPhone());
        param.put("user_type","1");
        param.put("third_type",loginTypoe);
        param.put("open_id",map.get("open_id"));
        param.put("u_id",map.get("u_id"));
        // Status 1 binds; thirdUnBind sends 0 to the same endpoint.
        param.put("status","1");
        param.put("regist","1");
        param.put("third_nick",map.get("name"));
        param.put("third_icon",map.get("icon"));

        HttpModel.requestDataNew("https://app-server.example/user/thirdbind", param, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                // true selects the bind hint in thirdBindResult.
                thirdBindResult(jsonElement, code, loginTypoe, true);
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }


    /**
     * Only codes "0" and "521" are handled. On "0" the hint is 1 after a bind and 7 after an
     * unbind, and the bindings are reloaded; on "521" the hint comes from the login type, 25, 26
     * or 27 for types "1", "2" or "3". Other codes, and "521" with another type, show nothing.
     * jsonElement is not read.
     */
    private void thirdBindResult(Object jsonElement, String code, String loginTypoe, boolean bindResult){
        switch (code){
            case "0" :
                if(bindResult){
                    getView().showHintView(1);
                }else{
                    getView().showHintView(7);
                }
                thirdBindInfo();
                break;
            case "521":
                switch (loginTypoe){
                    case "1":       //微信
                        getView().showHintView(25);
                        break;
                    case "2":           //qq
                        getView().showHintView(26);
                        break;
                    case "3":        //微博
                        getView().showHintView(27);
                        break;
                }
                break;
        }
    }

    /**
     * position follows the 0, 1, 2 order of initList; any other value is ignored. The adapters are
     * null until initList has run, so this must come after it.
     */
    public void setListData(int position, List<UserInfo.ThirdInfoBean> list){
        switch (position){
            case 0:
                wxBindBeans.clear();
                wxBindBeans.addAll(list);
                wxBindAdapter.notifyDataSetChanged();
                break;
            case 1:
                qqBindBeans.clear();
                qqBindBeans.addAll(list);
                qqBindAdapter.notifyDataSetChanged();
                break;
            case 2:
                wbBindBeans.clear();
                wbBindBeans.addAll(list);
                wbBindAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Same request as thirdBindPhone but with status 0 and the base parameters from
     * getRequestParams; false selects the unbind hint.
     */
    public void thirdUnBind(String loginTypoe, HashMap<String, Object> item){
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        Map param =  getRequestParams();
        param.put("phone",userInfo.getPhone());
        param.put("user_type","1");
        param.put("third_type",loginTypoe);
        param.put("open_id",item.get("open_id"));
        param.put("u_id",item.get("u_id"));
        param.put("status","0");
        param.put("regist","1");
        param.put("third_nick",item.get("name"));
        param.put("third_icon",item.get("icon"));

        HttpModel.requestDataNew("https://app-server.example/user/thirdbind", param, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                thirdBindResult(jsonElement, code, loginTypoe, false);
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * The reply is one flat array of ThirdInfoBean that goes whole to the view's refreshThirdData;
     * this presenter does not split it by list itself.
     */
    public void thirdBindInfo(){
        HttpModel.requestDataNew("https://app-server.example/user/userThirdInfo", getRequestParams(), new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                // Other codes leave the lists as they were.
                if("0".equals(code)){
                    List<UserInfo.ThirdInfoBean> beans = GsonConvertUtil.getInstance().jsonConvertArray(UserInfo.ThirdInfoBean.class, jsonElement);
                    getView().refreshThirdData(beans);
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }



}
