/*
 * Drives a patient detail screen: it builds the list of patient records with a header and footer,
 * turns taps on rows into screen changes, and sends the server requests that read or change the
 * patient's data. The adapter field is created in initList and filled by requestPatientInfo, so
 * initList must run before any response arrives. After a successful change, the change requests
 * call requestPatientInfo again to reload the list and header. The only exception is patient
 * removal with relation type "0". The patient id and context are read from the attached view on
 * every call.
 */
package com.valroza.doctorv3.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.HemodialysisActivity;
import com.valroza.doctorv3.activity.PatientRecordActivity;
import com.valroza.doctorv3.activity.PeritonealDialysisActivity;
import com.valroza.doctorv3.adapter.PatientDataAdapter;
import com.valroza.doctorv3.bean.PatientDataBean;
import com.valroza.doctorv3.bean.PatientDetailBean;
import com.valroza.doctorv3.bean.PatientPageItemBean;
import com.valroza.doctorv3.callback.OnModelAcceptChangeListener;
import com.valroza.doctorv3.http.HttpClient;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.PatientDetailView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.FollowUpBean;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class PatientDetailPresenter1 extends BasePresenter<PatientDetailView> {

    /**
     * Null until initList runs. The responses in requestPatientInfo and the getAdapter method both
     * rely on it being set.
     */
    private PatientDataAdapter adapter;

    public void initList(RecyclerView mRecycler) {

        List<PatientPageItemBean> patientPageItemBeans = new ArrayList<>();
        patientPageItemBeans.add(new PatientPageItemBean());

        // The adapter gets the patient id that the view holds at setup time.
        adapter  = new PatientDataAdapter(getView().getPatientId());

        mRecycler.setLayoutManager(new LinearLayoutManager(getView().getContext()));
        mRecycler.setAdapter(adapter);

        //添加item点击事件
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda's own parameter is also named adapter and hides the field, so the field
            // is reached through this.
            PatientDataBean bean = this.adapter.getItem(position);
            // The item type picks the target screen. Types 1, 2 and 4 open the record screen with
            // DEFAULT_POSITION 1, 0 and 3 plus the row's date. Type 3 opens it with position 2 and
            // no date. Types 5 and 6 open the two dialysis screens. Any other type does nothing.
            switch (bean.getItemType()) {
                case 1:
                    Intent intent = new Intent(getView().getContext(), PatientRecordActivity.class);
                    intent.putExtra("patient_id",getView().getPatientId());
                    intent.putExtra("DEFAULT_POSITION",1);
                    intent.putExtra("INSPECTION_DATE",bean.getDate());
                    getView().goNext(intent);
                    break;
                case 2:
                    Intent intent1 = new Intent(getView().getContext(), PatientRecordActivity.class);
                    intent1.putExtra("patient_id",getView().getPatientId());
                    intent1.putExtra("DEFAULT_POSITION",0);
                    intent1.putExtra("INSPECTION_DATE",bean.getDate());
                    getView().goNext(intent1);
                    break;
                case 3:
                    Intent intent2 = new Intent(getView().getContext(), PatientRecordActivity.class);
                    intent2.putExtra("patient_id",getView().getPatientId());
                    intent2.putExtra("DEFAULT_POSITION",2);
                    getView().goNext(intent2);
                    break;
                case 4:
                    Intent intent3 = new Intent(getView().getContext(), PatientRecordActivity.class);
                    intent3.putExtra("patient_id",getView().getPatientId());
                    intent3.putExtra("DEFAULT_POSITION",3);
                    intent3.putExtra("INSPECTION_DATE",bean.getDate());
                    getView().goNext(intent3);
                    break;
                case 5:
                    Intent intent4 = new Intent(getView().getContext(), PeritonealDialysisActivity.class);
                    intent4.putExtra("patient_id",getView().getPatientId());
                    intent4.putExtra("INSPECTION_DATE",getView().getPatientId());
                    getView().goNext(intent4);
                    break;
                case 6:
                    Intent intent5 = new Intent(getView().getContext(), HemodialysisActivity.class);
                    intent5.putExtra("patient_id",getView().getPatientId());
                    intent5.putExtra("DEFAULT_POSITION",3);
                    intent5.putExtra("INSPECTION_DATE",getView().getPatientId());
                    getView().goNext(intent5);
                    break;
            }
        });

        // The header is inflated with the RecyclerView as parent but not attached (false), so it
        // takes the list's layout params and the adapter then adds it as a header.
        View topView = LayoutInflater.from(mRecycler.getContext()).inflate(R.layout.item_patient_detail_top2, mRecycler, false);

        adapter.addHeaderView(topView);
        View bottomView = LayoutInflater.from(mRecycler.getContext()).inflate(R.layout.item_patient_bottom, mRecycler, false);
        adapter.addFooterView(bottomView);

        // The name passed in the launching intent is shown at once. If it is null or empty, the
        // text from the layout is left as it is.
        TextView nameView =  topView.findViewById(R.id.patient_name);
        if (!TextUtils.isEmpty(getView().getIntentName())){
            nameView.setText(getView().getIntentName());
        }

    }

    /**
     * A null or empty id returns without a request. On subcode "0" the reply object is mapped to
     * PatientDetailBean. Its health list then replaces the adapter's rows, and the whole bean goes
     * to the view.
     */
    public void requestPatientInfo(String value) {
        if (TextUtils.isEmpty(value)) return;

        HashMap<String,Object> params = getRequestParams();
        // The doctor id comes from the locally stored user record, and ask_user_id is the id
        // passed in, which callers take from the view.
        params.put("doctor_id", DBManager.getInstance().getUserInfo().getUserId());
        params.put("ask_user_id", value);
        HttpModel.requestDataNew("https://server.example/patient/getLastOperation", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onNext(JsonElement obj, String subcode) {
                LogUtil.e("JsonElement","-----"+obj.toString());
                if ("0".equals(subcode)) {
                    // getAsJsonObject throws if the payload is not a JSON object, so a subcode "0"
                    // reply must carry an object.
                    JsonObject jsonObject = obj.getAsJsonObject();
                    PatientDetailBean practiceInfo = GsonConvertUtil.getInstance().jsonConvertObj(PatientDetailBean.class,
                            jsonObject);

                    adapter.setList(practiceInfo.getHealths());

                    //更新患者信息
                    getView().refreshPatientInfo(practiceInfo);
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    //永久停止随访或终止随访
    public void changeStopStatus(boolean isStop, List<FollowUpBean> list, String value) {
        // The beans in the list are changed in place before sending: stop date set to value,
        // status set to "1". An empty list still sends the request.
        for (FollowUpBean bean : list) {
            bean.setStop_date(value);
            bean.setStatus("1");
        }

        //本人信息
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", userInfo.getUserId());
        map.put("patient_id", this.getView().getPatientId());
        HashMap<String, Object> map2 = new HashMap<>();
        // isStop chooses relation_type "30", otherwise "2". Status is "1" in both cases.
        if (isStop) {
            map2.put("relation_type", "30");
        } else {
            map2.put("relation_type", "2");
        }
        map2.put("status", "1");
        // The same follow-up list is sent twice: once here as a JSON string inside the relation
        // map, and once as the list itself under followstop_info.
        map2.put("relation_message", GsonConvertUtil.getInstance().beanConvertJson(list));

        map.put("doctor_patient_relative", map2);
        map.put("followstop_info", list);

        HttpModel.requestDataNew("https://server.example/patient/followstop", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onNext(JsonElement obj, String subcode) {
                // Reloads on any reply without checking subcode, unlike the other change requests.
                requestPatientInfo(getView().getPatientId());
            }

            @Override
            public void onComplete() {

            }
        });


    }

    //拨打患者电话
    public void playPhone(PatientDetailBean bean) {
        // Three checks share one hint: no bean, no user info, or a phone that is empty or fails
        // PatternUtil.isPhoneNum. Only a number that passes all three reaches the dialer.
        if (bean == null) {
            this.getView().showTextHint("该患者未录入手机号，暂不能通话");
            return;
        }
        if (bean.getUser_info() == null) {
            this.getView().showTextHint("该患者未录入手机号，暂不能通话");
            return;
        }
        if (TextUtils.isEmpty(bean.getUser_info().getPhone()) || !PatternUtil.isPhoneNum(bean.getUser_info().getPhone())) {
            this.getView().showTextHint("该患者未录入手机号，暂不能通话");
            return;
        }
        // Opens the dialer with the number filled in rather than placing the call, so the user
        // still confirms it.
        this.callPhoneWait(bean.getUser_info().getPhone());
    }


    //直接拨打电话
    public void callPhone(String phone) {
        // ACTION_CALL starts the call at once. Android requires the CALL_PHONE permission for it,
        // unlike the ACTION_DIAL used by callPhoneWait.
        Intent intent = new Intent(Intent.ACTION_CALL);
        // The number is appended to the tel: scheme as given. playPhone is the caller that
        // validates it first.
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        getView().goNext(intent);
    }

    //打开拨号盘并填入号码
    public void callPhoneWait(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        getView().goNext(intent);
    }

    //改变关系状态
    public void changeRelationType(String type) {
        //本人信息
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        HashMap<String, Object> map = new HashMap<>();
        // The current user is sent as user_id here and again as doctor_id in the nested map.
        map.put("user_id", userInfo.getUserId());

        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("patient_id", this.getView().getPatientId());
        map2.put("doctor_id", userInfo.getUserId());
        map2.put("relation_type",type);

        // Only type "22" carries a message, built from the refuse_msg string resource with the
        // doctor's real name. Every other type sends an empty message.
        if ("22".equals(type)) {
            map2.put("relation_message", BaseApplication.instance.getString(R.string.refuse_msg,DBManager.getInstance().getUserInfo().getReal_name()));
        } else {
            map2.put("relation_message", "");
        }

        map2.put("status", "1");
        map.put("doctorPatientRelative", map2);

        // Uses requestData rather than requestDataNew. onStart shows a loading dialog that
        // onComplete cancels.
        HttpModel.requestData("https://server.example/user/relation", map, new OnHttpChangeListener<JsonElement>() {


            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement obj, String subcode) {
                // Here the request type is checked first. For type "0" the view is told the
                // patient was removed only when the subcode is "0"; every other type refreshes
                // the screen, whatever subcode the server returned.
                if ("0".equals(type)) {
                    if ("0".equals(subcode)) {
                        //剔除患者操作
                        getView().deletePatientSuccess();
                    }
                } else {
                    //刷新界面
                    requestPatientInfo(getView().getPatientId());
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });

    }

    //保存修改备注信息
    public void saveChangeRemark(String value) {
        // Only the patient id and the new remark are sent. The screen reloads on subcode "0".
        HashMap<String, Object> map = new HashMap<>();
        map.put("patient_id", this.getView().getPatientId());
        map.put("remark", value);

        HttpModel.requestDataNew("https://server.example/user/edit", map, new OnHttpChangeListener<JsonElement>() {


            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement obj, String subcode) {
                if ("0".equals(subcode)) {
                    //刷新界面
                    requestPatientInfo(getView().getPatientId());
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });

    }

    /**
     * Returns null if initList has not run.
     */
    public PatientDataAdapter getAdapter(){
        return adapter;
    }

    public void changeTranStatus(String s) {
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> map2 = new HashMap<>();
        // The transplant sign is sent with register date, dialysis way and dialysis date set to
        // empty strings in the same patient_info map.
        map2.put("transplant_sign", s);
        map2.put("register_date", "");
        map2.put("dialysis_way", "");
        map2.put("dialysis_date", "");

        map.put("patient_info", map2);

        map.put("patient_id", this.getView().getPatientId());

        HttpModel.requestData("https://server.example/user/setDiagnosed", map, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement obj, String subcode) {
                if ("0".equals(subcode)) {
                    //刷新界面
                    requestPatientInfo(getView().getPatientId());
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Unlike the other requests, this one builds its RequestBody itself and goes through the HTTP
     * service's deleRelation call. It sends the given id as friend_id and the current user as
     * myId.
     */
    public void deleteFriends(String recorder_id){
        LogUtil.e("DEBUG_LOG","开始请求");
        HashMap<String ,Object> map = new HashMap<>();
        map.put("friend_id",recorder_id);
        map.put("myId",DBManager.getInstance().getUserInfo().getUserId());
        RequestBody body = HttpModel.createParams(map);
        HttpModel.request(HttpClient.getInstance().getHttpService().deleRelation(body), new OnModelAcceptChangeListener<String>() {

            @Override
            public void modelSucc(String obj, String subcode) {
                LogUtil.e("DEBUG_LOG","清空消息:"+obj);
                if ("0".equals(subcode)){//删除成功后提示并刷新界面
                    // On subcode "0" the view shows hint 33 and the patient is reloaded. Other
                    // subcodes and failures are only logged.
                    getView().showHintView(33);

                    //刷新界面
                    requestPatientInfo(getView().getPatientId());
                }
            }

            @Override
            public void modelStart() {
                LogUtil.e("DEBUG_LOG","modelStart");
            }

            @Override
            public void modelComplete() {
                LogUtil.e("DEBUG_LOG","modelComplete");
            }

            @Override
            public void modelFail() {
                LogUtil.e("DEBUG_LOG","modelFail");
            }
        });
    }

}
