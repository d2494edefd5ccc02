/*
 * Drives a patient detail screen: it fills a four-column grid with fifteen menu entries, opens
 * another screen for each tapped entry, and sends patient updates (follow-up stop, relation,
 * remark, transplant flag) to the server. Each menu click is matched to its action by the entry's
 * index in a local list, so list order and switch cases must stay aligned. Most update callbacks
 * call requestPatientInfo, which parses the reply into a PatientInfoBean and hands it to the view
 * through refreshNewPatientInfo. Every method reads the patient id or name from the attached view
 * at call time, so a view must be attached whenever they or their callbacks run.
 */
package com.valroza.doctorv3.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.DiagnoseHistoryActivity;
import com.valroza.doctorv3.activity.DonorDeathDetailActivity;
import com.valroza.doctorv3.activity.DrugStatisticsActivity;
import com.valroza.doctorv3.activity.HealthHistoryActivity;
import com.valroza.doctorv3.activity.MedicalRecordActivity;
import com.valroza.doctorv3.activity.MedicationRecordActivity;
import com.valroza.doctorv3.activity.MedicationStatisticsActivity;
import com.valroza.doctorv3.activity.OperatingActivity;
import com.valroza.doctorv3.activity.PatientDetailActivity;
import com.valroza.doctorv3.activity.PatientInfoActivity;
import com.valroza.doctorv3.activity.PatientRecordActivity;
import com.valroza.doctorv3.activity.ProfileActivity;
import com.valroza.doctorv3.activity.ReviewHintActivity;
import com.valroza.doctorv3.adapter.PatientDetailAdapter;
import com.valroza.doctorv3.bean.DrugUserBean;
import com.valroza.doctorv3.bean.PatientDetailBean;
import com.valroza.doctorv3.bean.PatientInfoBean;
import com.valroza.doctorv3.bean.PatientOperationBean;
import com.valroza.doctorv3.bean.PatientPageItemBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.PatientDetailView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.adapter.manager.CrashGridLayoutManager;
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

public class PatientDetailPresenter extends BasePresenter<PatientDetailView> {
    /**
     * Created only by initList; until initList has run, getAdapter returns null.
     */
    private PatientDetailAdapter adapter;
    public void initList(RecyclerView rlvList) {
        // The listener below captures this list and maps a clicked item to its index here, so
        // index 0 is the first entry and index 14 the last; inserting or reordering entries shifts
        // every switch case below.
        final List<PatientPageItemBean> dataList = new ArrayList<>();
        dataList.add(new PatientPageItemBean("基本资料", R.mipmap.txl_icon_qb_hzzy_xq_jbzl));
        dataList.add(new PatientPageItemBean("化验记录", R.mipmap.txl_icon_qb_hzzy_xq_hyjl));
        dataList.add(new PatientPageItemBean("日常记录", R.mipmap.txl_icon_qb_hzzy_xq_rcjl));
        dataList.add(new PatientPageItemBean("当前药单", R.mipmap.txl_icon_qb_hzzy_xq_dqyd));
        dataList.add(new PatientPageItemBean("服药记录", R.mipmap.txl_icon_qb_hzzy_xq_fyjl));
        dataList.add(new PatientPageItemBean("档案袋", R.mipmap.txl_icon_qb_hzzy_xq_dad));
        dataList.add(new PatientPageItemBean("患者病历", R.mipmap.txl_icon_qb_hzzy_xq_hzbl));
        dataList.add(new PatientPageItemBean("健康史", R.mipmap.txl_icon_qb_hzzy_xq_jks));
        dataList.add(new PatientPageItemBean("诊疗历史", R.mipmap.txl_icon_qb_hzzy_xq_zlls));
        dataList.add(new PatientPageItemBean("复查提醒", R.mipmap.txl_icon_qb_hzzy_xq_fctx));
        dataList.add(new PatientPageItemBean("术中信息", R.mipmap.txl_icon_qb_hzzy_xq_szxx));
        dataList.add(new PatientPageItemBean("供者信息", R.mipmap.txl_icon_qb_hzzy_xq_gzxx));
        dataList.add(new PatientPageItemBean("药品数据", R.mipmap.txl_icon_qb_hzzy_xq_ypsj));
        dataList.add(new PatientPageItemBean("药品统计", R.mipmap.txl_icon_qb_hzzy_xq_yptj));
        dataList.add(new PatientPageItemBean("术期用药", R.mipmap.txl_icon_qb_hzzy_xq_sqyy));
        adapter = new PatientDetailAdapter();
        // Four columns for fifteen entries gives three full rows and a last row of three.
        rlvList.setLayoutManager(new CrashGridLayoutManager(rlvList.getContext(), 4));
        rlvList.setAdapter(adapter);
        // Inflated against the RecyclerView with attachToRoot false so it gets the list's layout
        // params while the adapter attaches it; the same header is searched for the patient name
        // at the end of this method.
        View headerView = LayoutInflater.from(rlvList.getContext()).inflate(R.layout.item_patient_detail_top, rlvList, false);
        adapter.addHeaderView(headerView);
        View footerView = LayoutInflater.from(rlvList.getContext()).inflate(R.layout.item_patient_bottom, rlvList, false);
        adapter.addFooterView(footerView);
        adapter.setItemListener(item -> {
            // indexOf returns -1 for an item not in dataList, and -1 matches no case, so such a
            // click does nothing.
            int location = dataList.indexOf(item);
            switch (location) {
                case 0://基本资料
                    // Only this entry passes the patient type, stage and willTran values in
                    // addition to the id.
                    Intent proIntent = new Intent(getView().getContext(), PatientInfoActivity.class);
                    proIntent.putExtra("patient_id", getView().getPatientId());
                    proIntent.putExtra("patient_type", getView().getPatientType());
                    proIntent.putExtra("stage", getView().getPatientStage());
                    proIntent.putExtra("willTran", getView().getPatientWillTran());
                    getView().goNext(proIntent);
                    break;
                case 1://化验记录
                    // Entries 1 to 4 open the same activity and differ only by DEFAULT_POSITION,
                    // which is the entry index minus one, for example entry 3 sends 2.
                    Intent mdIntent = new Intent(getView().getContext(), PatientRecordActivity.class);
                    mdIntent.putExtra("patient_id", getView().getPatientId());
                    mdIntent.putExtra("DEFAULT_POSITION", 0);
                    getView().goNext(mdIntent);
                    break;
                case 2://日常记录
                    Intent dailyIntent = new Intent(getView().getContext(), PatientRecordActivity.class);
                    dailyIntent.putExtra("patient_id", getView().getPatientId());
                    dailyIntent.putExtra("DEFAULT_POSITION", 1);
                    getView().goNext(dailyIntent);
                    break;
                case 3://当前药单
                    Intent chIntent = new Intent(getView().getContext(), PatientRecordActivity.class);
                    chIntent.putExtra("patient_id", getView().getPatientId());
                    chIntent.putExtra("DEFAULT_POSITION", 2);
                    getView().goNext(chIntent);
                    break;
                case 4://服药记录
                    Intent medicationIntent = new Intent(getView().getContext(), PatientRecordActivity.class);
                    medicationIntent.putExtra("patient_id", getView().getPatientId());
                    medicationIntent.putExtra("DEFAULT_POSITION", 3);
                    getView().goNext(medicationIntent);
                    break;

                case 5://档案袋
                    Intent dadIntent = new Intent(getView().getContext(), ProfileActivity.class);
                    dadIntent.putExtra("patient_id", getView().getPatientId());
                    getView().goNext(dadIntent);
                    break;
                case 6://患者病历
                    Intent dbcIntent = new Intent(getView().getContext(), MedicalRecordActivity.class);
                    dbcIntent.putExtra("patient_id", getView().getPatientId());
                    getView().goNext(dbcIntent);
                    break;
                case 7://健康史
                    Intent jksIntent = new Intent(getView().getContext(), HealthHistoryActivity.class);
                    jksIntent.putExtra("patient_id", getView().getPatientId());
                    getView().goNext(jksIntent);
                    break;
                case 8://诊疗历史
                    Intent zlIntent = new Intent(getView().getContext(), DiagnoseHistoryActivity.class);
                    zlIntent.putExtra("patient_id", getView().getPatientId());
                    getView().goNext(zlIntent);
                    break;
                case 9://复查提醒
                    Intent reviewIntent = new Intent(getView().getContext(), ReviewHintActivity.class);
                    reviewIntent.putExtra("patient_id", getView().getPatientId());
                    getView().goNext(reviewIntent);
                    break;
                case 10://术中信息
                    Intent sxIntent = new Intent(getView().getContext(), OperatingActivity.class);
                    sxIntent.putExtra("patient_id", getView().getPatientId());
                    sxIntent.putExtra("patient_name", getView().getIntentName());
                    getView().goNext(sxIntent);
                    break;
                case 11://供者信息
                    // The cast throws if otherData holds another type; a null value ends the
                    // handler with a hint, because return leaves the lambda before any intent is
                    // built.
                    PatientOperationBean bean = (PatientOperationBean) item.getOtherData();
                    if (bean == null) {
                        getView().showTextHint("暂无手术信息");
                        return;
                    }
                    // Both branches apply the same test (neither kinship id nor name set) and
                    // differ only in the hint text chosen by the item's content label.
                    if ("我的供者".equals(item.getContent())) {
                        if (TextUtils.isEmpty(bean.getKinship_id())
                                && TextUtils.isEmpty(bean.getKinship_name())) {
                            getView().showTextHint("暂未添加供者信息");
                            return;
                        }
                    } else {
                        if (TextUtils.isEmpty(bean.getKinship_id())
                                && TextUtils.isEmpty(bean.getKinship_name())) {
                            getView().showTextHint("暂未添加受者信息");
                            return;
                        }
                    }
                    // Reached only when at least one of id and name is set; a name without an id
                    // means the linked person has no account to open, so the handler stops here.
                    if (!TextUtils.isEmpty(bean.getKinship_name()) && TextUtils.isEmpty(bean.getKinship_id())) {
                        getView().showTextHint("该患者暂未注册");
                        return;
                    }
                    // A source_type of "1" opens DonorDeathDetailActivity; any other non-empty
                    // value reopens this detail screen for the kinship id with fromType 1; an
                    // empty or null value only shows a hint.
                    if (!TextUtils.isEmpty(bean.getSource_type())) {
                        Intent donorIntent;
                        if ("1".equals(bean.getSource_type())) {
                            donorIntent = new Intent(getView().getContext(), DonorDeathDetailActivity.class);
                        } else {
                            donorIntent = new Intent(getView().getContext(), PatientDetailActivity.class);
                            donorIntent.putExtra("fromType", 1);
                        }
                        // Both target screens receive the kinship person's id and name, not the
                        // current patient's.
                        donorIntent.putExtra("patient_id", bean.getKinship_id());
                        donorIntent.putExtra("patient_name", bean.getKinship_name());
                        getView().goNext(donorIntent);
                    } else {
                        getView().showTextHint("器官来源暂未确定");
                    }
                    break;
                case 12://药品数据
                    Intent drugIntent = new Intent(getView().getContext(), DrugStatisticsActivity.class);
                    drugIntent.putExtra("patient_id", getView().getPatientId());
                    drugIntent.putExtra("patient_name", getView().getIntentName());
                    // The intent already names its component, so this action does not change which
                    // screen opens; the target can read it through getAction.
                    drugIntent.setAction("LineChartOfDrugUseActivity");
                    getView().goNext(drugIntent);
                    break;
                case 13://药品统计
                    Intent msIntent = new Intent(getView().getContext(), MedicationStatisticsActivity.class);
                    // The bean carries the same id and name as the plain extras below, so the
                    // target can read either form; putExtra accepting it means DrugUserBean is
                    // Serializable or Parcelable.
                    DrugUserBean drugUserBean = new DrugUserBean();
                    drugUserBean.setPatient_id(getView().getPatientId());
                    drugUserBean.setPrescriptionsName(getView().getIntentName());
                    msIntent.putExtra("data", drugUserBean);
                    msIntent.putExtra("patient_id", getView().getPatientId());
                    msIntent.putExtra("patient_name", getView().getIntentName());
                    getView().goNext(msIntent);
                    break;
                case 14://术期用药
                    Intent msrIntent = new Intent(getView().getContext(), MedicationRecordActivity.class);
                    msrIntent.putExtra("patient_id", getView().getPatientId());
                    msrIntent.putExtra("patient_name", getView().getIntentName());
                    getView().goNext(msrIntent);
                    break;
            }
        });

        TextView patientName = headerView.findViewById(R.id.patient_name);
        // The header name is replaced only when the view supplies a non-empty name, otherwise the
        // layout's own text stays.
        if (!TextUtils.isEmpty(getView().getIntentName())) {
            patientName.setText(getView().getIntentName());
        }
    }

    /**
     * Loads the patient's latest operation record for the logged-in doctor; a null or empty userId
     * returns before any request is built.
     */
    public void requestPatientInfo(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        HashMap<String, Object> hashMap = getRequestParams();
        // Assumes a logged-in user is stored locally; its id is sent as doctor_id.
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        hashMap.put("doctor_id", userInfo.getUserId());
        hashMap.put("ask_user_id", userId);
        HttpModel.requestDataNew("https://api.example/patient/getLastOperation", hashMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
            }

            @Override
            public void onNext(JsonElement jsonObject, String json) {
                LogUtil.e("JsonElement", "-----" + jsonObject.toString());
                // Only when the second callback argument equals "0" is the payload parsed and
                // passed to the view; any other value is logged above and otherwise ignored.
                if ("0".equals(json)) {
                    PatientInfoBean patientInfoBean = GsonConvertUtil.getInstance().jsonConvertObj(PatientInfoBean.class, jsonObject);
                    getView().refreshNewPatientInfo(patientInfoBean);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //停止或者恢复随访
    public void changeStopStatus(boolean isTemStop, List<FollowUpBean> followUpList, String date) {
        // Mutates the caller's beans in place, so the caller's list also holds the new stop date
        // and status "1" after this call; an empty list still sends the request.
        for (FollowUpBean followUpBean : followUpList) {
            followUpBean.setStop_date(date);
            followUpBean.setStatus("1");
        }
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("user_id", userInfo.getUserId());
        hashMap.put("patient_id", getView().getPatientId());
        HashMap<String, Object> relativeMap = new HashMap<>();
        // The flag picks the relation type sent with the request: true sends "30", false sends
        // "2".
        if (isTemStop) {
            relativeMap.put("relation_type", "30");
        } else {
            relativeMap.put("relation_type", "2");
        }
        relativeMap.put("status", "1");
        // The list goes to the server twice: once as a JSON string inside the relation map and
        // once as the list object under followstop_info.
        relativeMap.put("relation_message", GsonConvertUtil.getInstance().beanConvertJson(followUpList));

        hashMap.put("doctor_patient_relative", relativeMap);
        hashMap.put("followstop_info", followUpList);
        HttpModel.requestData("https://api.example/patient/followstop", hashMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
            }

            @Override
            public void onNext(JsonElement jsonObject, String json) {
                // The reload runs on every onNext, whatever code the server returned.
                requestPatientInfo(getView().getPatientId());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Each of the three checks shows the same hint and returns: null bean, null user_info, or a
     * phone that is empty or fails PatternUtil.isPhoneNum.
     */
    public void playPhone(PatientDetailBean patientDetailBean) {
        if (patientDetailBean == null) {
            getView().showTextHint("该患者未录入手机号，暂不能通话");
            return;
        }
        if (patientDetailBean.getUser_info() == null) {
            getView().showTextHint("该患者未录入手机号，暂不能通话");
            return;
        }
        if (TextUtils.isEmpty(patientDetailBean.getUser_info().getPhone()) ||
                !PatternUtil.isPhoneNum(patientDetailBean.getUser_info().getPhone())) {
            getView().showTextHint("该患者未录入手机号，暂不能通话");
            return;
        }
        // Uses the dial variant, so the user still confirms the call in the dialer.
        callPhoneWait(patientDetailBean.getUser_info().getPhone());
    }

    /**
     * ACTION_CALL starts the call without the dialer, which Android allows only when the app holds
     * the CALL_PHONE permission.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // The number is appended to "tel:" unchanged, for example "13800000000" becomes
        // "tel:13800000000".
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        getView().goNext(intent);
    }

    public void callPhoneWait(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and needs no call
        // permission.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        getView().goNext(intent);
    }


    //修改关系
    public void changeRelationType(String relationType) {
        // The logged-in user's id is sent both as user_id and as doctor_id inside the relation
        // map.
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("user_id", userInfo.getUserId());
        HashMap<String, Object> doctorPatientRelative = new HashMap<>();
        doctorPatientRelative.put("patient_id", getView().getPatientId());
        doctorPatientRelative.put("doctor_id", userInfo.getUserId());
        doctorPatientRelative.put("relation_type", relationType);
        // Only relation type "22" attaches a message, built from a string resource formatted with
        // the doctor's real name; every other type sends an empty message.
        if ("22".equals(relationType))
            doctorPatientRelative.put("relation_message", BaseApplication.instance.getString(R.string.refuse_msg, DBManager.getInstance().getUserInfo().getReal_name()));
        else
            doctorPatientRelative.put("relation_message", "");
        doctorPatientRelative.put("status", "1");
        hashMap.put("doctorPatientRelative", doctorPatientRelative);
        HttpModel.requestData("https://api.example/user/relation", hashMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                // The loading dialog shown here is cancelled in onComplete.
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonObject, String json) {
                // Removal skips the refresh, because there is no patient left to reload. It is
                // reported only when the response code is "0".
                if ("0".equals(relationType)) {
                    if ("0".equals(json)) {
                        getView().deletePatientSuccess();
                    }
                } else {
                    // Any relation type other than "0" reloads the patient whatever code the
                    // server returned.
                    requestPatientInfo(getView().getPatientId());
                }

            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    //保存备注
    public void saveChangeRemark(String remark) {
        // The remark is sent as the signature field of a nested user_info map for this patient;
        // the view is reloaded only when the reply code is "0".
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("patient_id", getView().getPatientId());
        HashMap<String, Object> userMap = new HashMap<>();
        userMap.put("signature", remark);
        hashMap.put("user_info", userMap);
        HttpModel.requestData("https://api.example/user/upDoctorInfo", hashMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonObject, String json) {
                if ("0".equals(json))
                    requestPatientInfo(getView().getPatientId());
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Returns null until initList has created the adapter.
     */
    public PatientDetailAdapter getAdapter() {
        return adapter;
    }

    /**
     * Posts to the same endpoint as saveChangeRemark but with a patient_info map: the given status
     * as transplant_sign plus register_date, dialysis_way and dialysis_date as empty strings.
     */
    public void changeTranStatus(String status) {
        HashMap<String, Object> hashMap = new HashMap<>();
        HashMap<String, Object> patientMap = new HashMap<>();
        patientMap.put("transplant_sign", status);
        patientMap.put("register_date", "");
        patientMap.put("dialysis_way", "");
        patientMap.put("dialysis_date", "");
        hashMap.put("patient_info", patientMap);
        hashMap.put("patient_id", getView().getPatientId());
        HttpModel.requestData("https://api.example/user/upDoctorInfo", hashMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonObject, String json) {
                // Reloads only on reply code "0"; the loading dialog is cancelled in onComplete
                // either way.
                if ("0".equals(json))
                    requestPatientInfo(getView().getPatientId());
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
