package com.valroza.doctorv3.presenter;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.ChatActivity;
import com.valroza.doctorv3.activity.PatientDetailActivity;
import com.valroza.doctorv3.adapter.PatientAlsoAdapter;
import com.valroza.doctorv3.callback.OnModelAcceptChangeListener;
import com.valroza.doctorv3.http.HttpClient;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.ClickPatientItemListener;
import com.valroza.doctorv3.view.PatientAlsoView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.FollowUpBean;
import com.valroza.utils.db.table.PatientInfoBean;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.core.user.UserController;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class PatientAlsoPresenter extends BasePresenter<PatientAlsoView> {
    /**
     * allBeans holds the full server result, while beans is what the adapter shows. Only
     * searchKeyPatient makes the two lists differ.
     */
    private List<PatientInfoBean> allBeans = new ArrayList<>();
    private List<PatientInfoBean> beans = new ArrayList<>();
    private PatientAlsoAdapter adapter;

    public void initList(RecyclerView  mList){
        adapter = new PatientAlsoAdapter(beans);
        mList.setLayoutManager(new CrashLinearLayoutManager(mList.getContext()));
        mList.setAdapter(adapter);
        // The empty-state view is customised with an avatar icon, a "no patients" text and a white
        // background before it is given to the adapter.
        View view = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_empty_health, mList, false);
        ImageView imgEmpty = (ImageView) view.findViewById(R.id.empty_icon);
        TextView emptyContent = (TextView) view.findViewById(R.id.empty_content);
        imgEmpty.setImageResource(R.mipmap.patient_avatar_circle);
        emptyContent.setText("暂无患者");
        view.setBackgroundColor(Color.WHITE);
        adapter.setNullView(view);
        adapter.setItemListener(itemListener);
    }

    public void refreshData(){
        HashMap<String,Object> map = getRequestParams();
        // The own id comes from UserController here, while the other requests read it from the
        // stored user record.
        map.put("myId", UserController.Companion.getInstance().user_id());
        map.put("userType","2");
        map.put("type","1");
        HttpModel.requestDataNew("https://api.clinic.example/newPatient/selectPatients", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement, String s) {
                if("0".equals(s)){
                    // A null body, or one whose text starts with "null" (such as a JSON null,
                    // which prints as "null"), clears both lists.
                    if(jsonElement == null || jsonElement.toString().startsWith("null")){
                        beans.clear();
                        allBeans.clear();
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    // Gson's getAsJsonArray throws if a successful payload is not an array.
                    JsonArray jsonArray = jsonElement.getAsJsonArray();
                    if(jsonArray == null){
                        beans.clear();
                        allBeans.clear();
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    List<PatientInfoBean> patientInfoBeans = GsonConvertUtil.getInstance().jsonConvertArray(PatientInfoBean.class, jsonArray);
                    // Both lists are rebuilt from the response, so any active search filter is
                    // dropped and the full list is shown again.
                    beans.clear();
                    allBeans.clear();
                    allBeans.addAll(patientInfoBeans);
                    beans.addAll(allBeans);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged. The lists keep their previous contents.
                LogUtil.e("DEBUG_LOG",e.getMessage());
            }
        });
    }

    /**
     * Always filters from allBeans, so searches do not narrow one another. Searching "A" and then
     * "B" gives the "B" matches from the full list. An empty or null key shows every patient.
     * Matching is a case-sensitive substring test on the real name, so "Li" matches "Li Wei" but
     * not "li wei".
     */
    public void searchKeyPatient(String searchKey){
        beans.clear();
        for (PatientInfoBean bean : allBeans) {
            if(TextUtils.isEmpty(searchKey) || bean.getReal_name().contains(searchKey)){
                beans.add(bean);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends the patient and doctor ids. A "0" status shows a success text, calls showSuccess and
     * reloads the list.
     */
    public void changePatientLocal(PatientInfoBean patientInfoBean) {
        HashMap<String,Object> map = getRequestParams();
        map.put("patient_id",patientInfoBean.getPatient_id());
        map.put("doctor_id",patientInfoBean.getDoctor_id());
        HttpModel.requestDataNew("https://api.clinic.example/user/setDiagnosed", map, new OnHttpChangeListener<JsonElement>() {
            // Success is reported and the list reloaded only when the status is "0".
            @Override
            public void onNext(JsonElement jsonElement, String s) {
                if("0".equals(s)){
                    getView().showTextHint("移入成功");
                    getView().showSuccess();
                    refreshData();
                }
            }

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Each passed bean is changed in place before the request, with its stop date set to endTime
     * and its status set to "1". The caller's objects therefore change whatever the server
     * returns. type is "1" when isAll is true and "0" otherwise. The changed beans are sent under
     * "datas".
     */
    public void changeStopStatus(boolean isAll,List<FollowUpBean> followUpBeans,String endTime,String patientId) {
        for (FollowUpBean followUpBean : followUpBeans) {
            followUpBean.setStop_date(endTime);
            followUpBean.setStatus("1");
        }
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", userInfo.getUserId());
        map.put("patient_id", patientId);
        HashMap<String,Object> hashMap = new HashMap<>();
        if(isAll) {
            map.put("type", "1");
        }else{
            map.put("type","0");
        }
        hashMap.put("relation_message", GsonConvertUtil.getInstance().beanConvertJson(followUpBeans));
        map.put("datas", followUpBeans);
        HttpModel.requestDataNew("https://api.clinic.example/patient/followstop", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement, String s) {
                if("0".equals(s)){
                    getView().showHintView(5);
                    getView().showSuccess();
                    refreshData();
                }
            }

            // The start and complete callbacks are empty, so no loading dialog is shown for this
            // request.
            @Override
            public void onComplete() {
            }

            @Override
            public void onStart(Disposable d) {
            }
        });
    }

    /**
     * Created with the presenter and handed to the adapter in initList. A long press asks the view
     * for a popup for that patient.
     */
    private ClickPatientItemListener itemListener = new ClickPatientItemListener() {
        @Override
        public void onItemLongClick(PatientInfoBean item) {
            getView().showPopWindow(item);
        }

        @Override
        public void onItemClick(PatientInfoBean item, int type) {
            Intent intent;
            // Type 2 opens the chat screen with the doctor's own id, the patient id and name, and
            // intentType "2". Any other type opens the patient detail screen.
            if(type == 2){
                intent = new Intent(getView().getContext(), ChatActivity.class);
                intent.putExtra("MY_ID", DBManager.getInstance().getUserInfo().getUserId());
                intent.putExtra("MESSAGE_ID", item.getPatient_id());
                intent.putExtra("MESSAGE_NAME", item.getReal_name());
                intent.putExtra("intentType","2");
            }else {
                intent = new Intent(getView().getContext(), PatientDetailActivity.class);
                intent.putExtra("patient_id",item.getPatient_id());
                intent.putExtra("patient_name",item.getReal_name());
            }
            getView().goNext(intent);
        }
    };

    /**
     * Uses a separate request path. The map becomes a request body for the deleRelation service
     * call. Success shows hint 33, calls showSuccess and reloads the list. Start, complete and
     * failure are only logged, and no loading dialog is shown.
     */
    public void deleteFriends(String id) {
        LogUtil.e("DEBUG_LOG","开始请求");
        HashMap<String, Object> map = new HashMap<>();
        map.put("friend_id", id);
        map.put("myId", DBManager.getInstance().getUserInfo().getUserId());
        RequestBody body = HttpModel.createParams(map);
        HttpModel.request(HttpClient.getInstance().getHttpService().deleRelation(body), new OnModelAcceptChangeListener<String>() {
            @Override
            public void modelSucc(String code, String returnData) {
                getView().showHintView(33);
                getView().showSuccess();
                refreshData();
            }

            @Override
            public void modelStart() {
                LogUtil.e("DEBUG_LOG", "modelStart");
            }

            @Override
            public void modelComplete() {
                LogUtil.e("DEBUG_LOG", "modelComplete");
            }

            @Override
            public void modelFail() {
                LogUtil.e("DEBUG_LOG", "modelFail");
            }
        });
    }

}
