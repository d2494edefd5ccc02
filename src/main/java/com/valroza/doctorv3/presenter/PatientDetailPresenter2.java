/*
 * Acts as the presenter behind a patient detail screen, building its grid of feature shortcuts and
 * sending the patient-related network requests the screen triggers. Every method reads the patient
 * id, name, stage and context from the attached view, so a view must be attached before any of
 * them runs. Most write requests (follow-up stop, remark, diagnosed flag, pregnancy state,
 * relation status) end, on a "0" response code, by calling requestPatientInfo again, which fetches
 * the patient details and hands the parsed bean to the view to redraw. Loading dialogs are opened
 * in onStart and closed in onComplete for the requests that show them, and the phone helpers turn
 * a number into a dial intent that the view launches.
 */
package com.valroza.doctorv3.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.DiagnoseHistoryActivity;
import com.valroza.doctorv3.activity.DrugStatisticsActivity;
import com.valroza.doctorv3.activity.HealthHistoryActivity;
import com.valroza.doctorv3.activity.HemodialysisActivity;
import com.valroza.doctorv3.activity.MedicalRecordActivity;
import com.valroza.doctorv3.activity.MedicationRecordActivity;
import com.valroza.doctorv3.activity.MedicationStatisticsActivity;
import com.valroza.doctorv3.activity.OperatingActivity;
import com.valroza.doctorv3.activity.PatientInfoActivity;
import com.valroza.doctorv3.activity.PatientRecordActivity;
import com.valroza.doctorv3.activity.PeritonealDialysisActivity;
import com.valroza.doctorv3.activity.ProfileActivity;
import com.valroza.doctorv3.activity.ReviewHintActivity;
import com.valroza.doctorv3.adapter.PatientDetailAdapter;
import com.valroza.doctorv3.bean.DrugUserBean;
import com.valroza.doctorv3.bean.PatientDetailBean;
import com.valroza.doctorv3.bean.PatientPageItemBean;
import com.valroza.doctorv3.callback.OnModelAcceptChangeListener;
import com.valroza.doctorv3.http.HttpClient;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.PatientDetailView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.adapter.manager.CrashGridLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.FollowUpBean;
import com.valroza.utils.db.table.PhoneBean;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Holds no patient data of its own; the only state kept between calls is the grid adapter, and
 * everything else is read from the view each time it is needed.
 */
public class PatientDetailPresenter2 extends BasePresenter<PatientDetailView> {

    /**
     * Set only by initList, so getAdapter returns null until initList has run.
     */
    private PatientDetailAdapter adapter;

    /**
     * Fills a 4-column grid with 14 fixed shortcuts, plus 2 dialysis shortcuts for stage "1" or
     * "2", and routes each tap to its screen by the tapped item's position in the same list.
     */
    public void initList(RecyclerView recyclerView) {
        List<PatientPageItemBean> data = new ArrayList<>();
        data.add(new PatientPageItemBean("基本资料", R.mipmap.txl_icon_qb_hzzy_xq_jbzl));
        data.add(new PatientPageItemBean("化验记录", R.mipmap.txl_icon_qb_hzzy_xq_hyjl));
        data.add(new PatientPageItemBean("日常记录", R.mipmap.txl_icon_qb_hzzy_xq_rcjl));
        data.add(new PatientPageItemBean("当前药单", R.mipmap.txl_icon_qb_hzzy_xq_dqyd));
        data.add(new PatientPageItemBean("服药记录", R.mipmap.txl_icon_qb_hzzy_xq_fyjl));
        data.add(new PatientPageItemBean("档案袋", R.mipmap.txl_icon_qb_hzzy_xq_dad));
        data.add(new PatientPageItemBean("患者病历", R.mipmap.txl_icon_qb_hzzy_xq_hzbl));
        data.add(new PatientPageItemBean("健康史", R.mipmap.txl_icon_qb_hzzy_xq_jks));
        data.add(new PatientPageItemBean("诊疗历史", R.mipmap.txl_icon_qb_hzzy_xq_zlls));
        data.add(new PatientPageItemBean("复查提醒", R.mipmap.txl_icon_qb_hzzy_xq_fctx));
        data.add(new PatientPageItemBean("术中信息", R.mipmap.txl_icon_qb_hzzy_xq_szxx));
        data.add(new PatientPageItemBean("药品数据", R.mipmap.txl_icon_qb_hzzy_xq_ypsj));
        data.add(new PatientPageItemBean("药品统计", R.mipmap.txl_icon_qb_hzzy_xq_yptj));
        data.add(new PatientPageItemBean("术期用药", R.mipmap.txl_icon_qb_hzzy_xq_sqyy));
        // getPatientStage must be non-null here, since equals is called on it; with 16 items the
        // 4-column grid fills exactly 4 rows, while the 14-item case leaves the last row with 2
        // cells.
        if (getView().getPatientStage().equals("1") || getView().getPatientStage().equals("2")) {
            data.add(new PatientPageItemBean("腹膜透析", R.mipmap.txl_icon_qb_hzzy_xq_fmtx));
            data.add(new PatientPageItemBean("血液透析", R.mipmap.txl_icon_qb_hzzy_xq_xytx));
        }
        // A new adapter replaces any earlier one, so calling initList twice leaves getAdapter
        // pointing at the newest grid.
        adapter = new PatientDetailAdapter();
        CrashGridLayoutManager layoutManager = new CrashGridLayoutManager(recyclerView.getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Inflating with the RecyclerView as parent but attachToRoot false gives the footer
        // correct layout params without adding it to the view, which the adapter does itself.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_patient_bottom, recyclerView, false);
        adapter.addFooterView(inflate);
        // The switch cases are tied to the order of the adds above: inserting or reordering an
        // item shifts every later case, and cases 14 and 15 can only be reached when the dialysis
        // items were added.
        adapter.setItemListener(bean -> {
            // The lookup uses the same list the items were added from, so the tapped bean is found
            // at its insertion index; a bean not in the list gives -1 and matches no case.
            switch (data.indexOf(bean)) {
                case 0:
                    Intent patientInfoIntent = new Intent(getView().getContext(), PatientInfoActivity.class);
                    patientInfoIntent.putExtra("patient_id", getView().getPatientId());
                    patientInfoIntent.putExtra("patient_type", getView().getPatientType());
                    patientInfoIntent.putExtra("stage", getView().getPatientStage());
                    patientInfoIntent.putExtra("willTran", getView().getPatientWillTran());
                    getView().goNext(patientInfoIntent);
                    break;
                case 1:
                    Intent patientHyIntent = new Intent(getView().getContext(), PatientRecordActivity.class);
                    patientHyIntent.putExtra("patient_id", getView().getPatientId());
                    // Items 1 to 4 all open the same record screen and differ only in
                    // DEFAULT_POSITION, 0 to 3, which picks the page it opens on.
                    patientHyIntent.putExtra("DEFAULT_POSITION", 0);
                    getView().goNext(patientHyIntent);
                    break;
                case 2:
                    Intent patientRcIntent = new Intent(getView().getContext(), PatientRecordActivity.class);
                    patientRcIntent.putExtra("patient_id", getView().getPatientId());
                    patientRcIntent.putExtra("DEFAULT_POSITION", 1);
                    getView().goNext(patientRcIntent);
                    break;
                case 3:
                    Intent drugIntent = new Intent(getView().getContext(), PatientRecordActivity.class);
                    drugIntent.putExtra("patient_id", getView().getPatientId());
                    drugIntent.putExtra("DEFAULT_POSITION", 2);
                    getView().goNext(drugIntent);
                    break;
                case 4:
                    Intent drugIntentFy = new Intent(getView().getContext(), PatientRecordActivity.class);
                    drugIntentFy.putExtra("patient_id", getView().getPatientId());
                    drugIntentFy.putExtra("DEFAULT_POSITION", 3);
                    getView().goNext(drugIntentFy);
                    break;
                case 5:
                    Intent filesIntent = new Intent(getView().getContext(), ProfileActivity.class);
                    filesIntent.putExtra("patient_id", getView().getPatientId());
                    getView().goNext(filesIntent);
                    break;
                case 6:
                    Intent medicalIntent = new Intent(getView().getContext(), MedicalRecordActivity.class);
                    medicalIntent.putExtra("patient_id", getView().getPatientId());
                    getView().goNext(medicalIntent);
                    break;
                case 7:
                    Intent healthIntent = new Intent(getView().getContext(), HealthHistoryActivity.class);
                    healthIntent.putExtra("patient_id", getView().getPatientId());
                    getView().goNext(healthIntent);
                    break;
                case 8:
                    Intent diagnoseIntent = new Intent(getView().getContext(), DiagnoseHistoryActivity.class);
                    diagnoseIntent.putExtra("patient_id", getView().getPatientId());
                    getView().goNext(diagnoseIntent);
                    break;
                case 9:
                    Intent reviewReminderIntent = new Intent(getView().getContext(), ReviewHintActivity.class);
                    reviewReminderIntent.putExtra("patient_id", getView().getPatientId());
                    getView().goNext(reviewReminderIntent);
                    break;
                case 10:
                    Intent operatingIntent = new Intent(getView().getContext(), OperatingActivity.class);
                    operatingIntent.putExtra("patient_id", getView().getPatientId());
                    operatingIntent.putExtra("patient_name", getView().getIntentName());
                    getView().goNext(operatingIntent);
                    break;
                case 11:
                    Intent drugDataIntent = new Intent(getView().getContext(), DrugStatisticsActivity.class);
                    drugDataIntent.putExtra("patient_id", getView().getPatientId());
                    drugDataIntent.putExtra("patient_name", getView().getIntentName());
                    // The action string is set in addition to the explicit class, so the target
                    // screen can tell this entry point apart by reading getAction.
                    drugDataIntent.setAction("LineChartOfDrugUseActivity");
                    getView().goNext(drugDataIntent);
                    break;
                case 12:
                    Intent srDrugUseIntent = new Intent(getView().getContext(), MedicationStatisticsActivity.class);
                    // The patient id and name are passed twice, once wrapped in a DrugUserBean
                    // under "data" and once as plain extras, so the target can read either form.
                    DrugUserBean drugUserBean = new DrugUserBean();
                    drugUserBean.setPatient_id(getView().getPatientId());
                    drugUserBean.setPrescriptionsName(getView().getIntentName());
                    srDrugUseIntent.putExtra("data", drugUserBean);
                    srDrugUseIntent.putExtra("patient_id", getView().getPatientId());
                    srDrugUseIntent.putExtra("patient_name", getView().getIntentName());
                    getView().goNext(srDrugUseIntent);
                    break;
                case 13:
                    Intent operationIntent = new Intent(getView().getContext(), MedicationRecordActivity.class);
                    operationIntent.putExtra("patient_id", getView().getPatientId());
                    operationIntent.putExtra("patient_name", getView().getIntentName());
                    getView().goNext(operationIntent);
                    break;
                case 14:
                    Intent peritonealIntent = new Intent(getView().getContext(), PeritonealDialysisActivity.class);
                    peritonealIntent.putExtra("patient_id", getView().getPatientId());
                    peritonealIntent.putExtra("patient_name", getView().getIntentName());
                    getView().goNext(peritonealIntent);
                    break;
                case 15:
                    Intent hemodialysisIntent = new Intent(getView().getContext(), HemodialysisActivity.class);
                    hemodialysisIntent.putExtra("patient_id", getView().getPatientId());
                    hemodialysisIntent.putExtra("patient_name", getView().getIntentName());
                    getView().goNext(hemodialysisIntent);
                    break;
            }
        });
    }

    /**
     * Fetches the latest patient details and passes them to the view; the write methods below call
     * this again after a successful response to refresh the screen.
     */
    public void requestPatientInfo(String patientId) {
        // An empty or null id returns early without a request, so the view keeps whatever it last
        // showed.
        if (TextUtils.isEmpty(patientId)) return;
        // Starts from the shared parameter map returned by the base presenter and adds the
        // logged-in doctor's id and the patient id to it.
        HashMap<String, Object> data = getRequestParams();
        data.put("doctor_id", DBManager.getInstance().getUserInfo().getUserId());
        data.put("ask_user_id", patientId);
        HttpModel.requestDataNew("https://api.service.example/patient/getLastOperation", data, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement response, String code) {
                LogUtil.e("JsonElement", "-----" + response.toString());
                // Only code "0" is parsed and shown; any other code is dropped silently, leaving
                // the screen unchanged.
                if ("0".equals(code)) {
                    PatientDetailBean patientDetailBean = GsonConvertUtil.getInstance()
                            .jsonConvertObj(PatientDetailBean.class, response);
                    getView().refreshPatientInfo(patientDetailBean);
                }
            }

            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Marks every follow-up item in the given list as stopped with the given date, then sends the
     * whole list with the patient id and a type of "1" for stop or "0" otherwise.
     */
    public void changeStopStatus(boolean isStop, List<FollowUpBean> data, String stopDate) {
        // The caller's own FollowUpBean objects are changed in place before the request is sent,
        // so the caller sees status "1" and the new date even if the request fails.
        for (FollowUpBean piece : data) {
            piece.setStop_date(stopDate);
            piece.setStatus("1");
        }
        UserInfo localUserInfo = DBManager.getInstance().getUserInfo();
        HashMap<String, Object> baseParams = new HashMap<>();
        baseParams.put("user_id", localUserInfo.getUserId());
        baseParams.put("patient_id", getView().getPatientId());
        HashMap<String, Object> result = new HashMap<>();
        if (isStop) {
            baseParams.put("type", "1");
        } else {
            baseParams.put("type", "0");
        }
        result.put("relation_message", GsonConvertUtil.getInstance().beanConvertJson(data));
        // The list object itself goes into the parameters, so the HTTP layer's serialization
        // decides how it appears in the request.
        baseParams.put("datas", data);
        HttpModel.requestDataNew("https://api.service.example/patient/followstop", baseParams, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement response, String code) {
                // On success the view shows hint 5 and the details are reloaded; on other codes
                // nothing happens.
                if ("0".equals(code)) {
                    getView().showHintView(5);
                    requestPatientInfo(getView().getPatientId());
                }
            }

            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Checks that a usable phone number exists before dialing, showing the same "no phone number"
     * hint for each missing piece.
     */
    public void playPhone(PatientDetailBean phone) {
        if (phone == null) {
            getView().showTextHint("该患者未录入手机号，暂不能通话");
            return;
        }
        if (phone.getUser_info() == null) {
            getView().showTextHint("该患者未录入手机号，暂不能通话");
            return;
        }
        // A number that is present but fails PatternUtil.isPhoneNum is treated the same as an
        // empty one.
        if (TextUtils.isEmpty(phone.getUser_info().getPhone()) || !PatternUtil.isPhoneNum(phone.getUser_info().getPhone())) {
            getView().showTextHint("该患者未录入手机号，暂不能通话");
            return;
        }
        // Goes through the dialer rather than a direct call, so the user confirms the call.
        callPhoneWait(phone.getUser_info().getPhone());
    }

    /**
     * 拨打电话
     */
    public void callPhone(String phoneNum) {
        // ACTION_CALL places the call at once and needs the CALL_PHONE permission granted, unlike
        // ACTION_DIAL used below.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        getView().goNext(intent);
    }

    /**
     * 打开拨号界面，由用户确认拨打
     */
    public void callPhoneWait(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        getView().goNext(intent);
    }

    /**
     * Sends the new relation status between the logged-in user and this patient, with a loading
     * dialog while the request runs.
     */
    public void changeRelationType(String status) {
        UserInfo loginUser = DBManager.getInstance().getUserInfo();
        HashMap<String, Object> data = new HashMap<>();
        data.put("user_id", loginUser.getUserId());
        data.put("friend_id", getView().getPatientId());
        data.put("status", status);
        HttpModel.requestDataNew("https://api.service.example/user/relation", data, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                // The dialog opened here is closed in onComplete, so the two callbacks must stay
                // paired.
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement response, String code) {
                // Status "0" is treated as removing the patient, so the view is told the patient
                // is gone, but only when the response code is "0". Any other status refreshes
                // the details.
                if ("0".equals(status)) {
                    if ("0".equals(code)) {
                        getView().deletePatientSuccess();
                    }
                } else {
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
     * Removes the relation between the logged-in user and the patient through the service
     * interface instead of the URL-based helper used elsewhere.
     */
    public void deleteFriends(String patientId) {
        LogUtil.e("DEBUG_LOG", "开始请求");
        HashMap<String, Object> params = new HashMap<>();
        params.put("friend_id", patientId);
        params.put("myId", DBManager.getInstance().getUserInfo().getUserId());
        // The parameter map is turned into a request body before the service call, which takes a
        // body rather than a map.
        RequestBody body = HttpModel.createParams(params);
        HttpModel.request(HttpClient.getInstance().getHttpService().deleRelation(body)
                , new OnModelAcceptChangeListener<String>() {
                    @Override
                    public void modelSucc(String result, String msg) {
                        // On success the view shows hint 33 and is told the patient was removed;
                        // failure is only logged, so the screen stays as it was.
                        getView().showHintView(33);
                        getView().deletePatientSuccess();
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


    /**
     * Saves a new remark for the patient and reloads the details when the response code is "0".
     */
    public void saveChangeRemark(String mark) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("patient_id", getView().getPatientId());
        params.put("remark", mark);
        HttpModel.requestDataNew("https://api.service.example/user/edit", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                // The dialog opened here is closed in onComplete.
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement response, String code) {
                if ("0".equals(code)) {
                    requestPatientInfo(getView().getPatientId());
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    public PatientDetailAdapter getAdapter() {
        return adapter;
    }

    /**
     * Sends only the patient id to mark the patient as diagnosed; on code "0" the view shows hint
     * 5 and the details are reloaded.
     */
    public void changeTranStatus(String isTran) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("patient_id", getView().getPatientId());
        HttpModel.requestDataNew("https://api.service.example/user/setDiagnosed", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement response, String code) {
                if ("0".equals(code)) {
                    getView().showHintView(5);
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
     * Asks for the bound call number for this patient and passes the result to the view, choosing
     * the branch by the response code.
     */
    public void getFictitPhone() {
        Map<String, Object> params = new HashMap<>();
        params.put("other_id", getView().getPatientId());
        HttpModel.requestDataNew("https://api.service.example/pnstel/getBind", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onStart(Disposable d) {
            }

            @Override
            public void onNext(JsonElement response, String code) {
                // Each branch checks whether its code literal ends with the response code; the
                // first matching branch wins, and a null response on the first branch shows
                // nothing.
                if ("0".endsWith(code)) {
                    if (response != null) {
                        PhoneBean phoneBean = GsonConvertUtil.getInstance().jsonConvertObj(PhoneBean.class, response);
                        getView().showPhoneData(phoneBean);
                    }
                } else if ("1004013".endsWith(code)) {
                    // An empty PhoneBean is passed for this code, so the view receives a result
                    // with no number rather than no result.
                    getView().showPhoneData(new PhoneBean(""));
                } else if ("1004018".endsWith(code)) {
                    getView().showTextHint("您与对方电话相同，无法绑定呼叫！");
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Sends the pregnancy state change for this patient, putting the patient id under "ids" and
     * preDate under "pregnancy_status".
     */
    public void changePreType(String type, String stage, String preDate) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ids", getView().getPatientId());
        params.put("type", type);
        params.put("pregnancy_status", preDate);
        HttpModel.requestDataNew("https://api.service.example/pregnancy/setPregnancys", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement response, String code) {
                if ("0".equals(code)) {
                    // Type "2" shows the move-out message and every other type the move-in
                    // message, followed by a reload of the details.
                    getView().showTextHint(type.equals("2") ? "移出成功" : "移入成功");
                    requestPatientInfo(getView().getPatientId());
                }
            }

            @Override
            public void onComplete() {
                // Closes the dialog opened in onStart once the request finishes.
                LoadingManager.calcelLoading();
            }
        });
    }
}
