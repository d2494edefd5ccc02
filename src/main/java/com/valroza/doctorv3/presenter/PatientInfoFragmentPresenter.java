/*
 * Backs a patient-info editing screen. initList binds a non-scrolling list to the beans list,
 * which addDieaseData, initIntentDeaseData and deleteProtopathyData mutate in place before
 * notifying the adapter. requestPatientInfo loads the patient's details into the view.
 * saveModifyPatientInfo reads each form field from the view, assembles nested user_info,
 * user_address and patient_info maps with the current disease list, and posts them. getFictitPhone
 * asks for a bound phone number and reports a number, an empty number or a same-number message to
 * the view.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.adapter.AddPatientDieaseAdapter;
import com.valroza.doctorv3.bean.PatientDetailBean;
import com.valroza.doctorv3.bean.ProtopathyBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.PatientInfoFragmentView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.PhoneBean;
import com.valroza.utils.db.table.ProtopathyDataBean;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatientInfoFragmentPresenter extends BasePresenter<PatientInfoFragmentView> {

    /**
     * Shared by reference with the adapter created in initList; every mutation here is followed by
     * notifyDataSetChanged. initList must run before any of these methods.
     */
    private List<ProtopathyBean> beans = new ArrayList<>();
    private AddPatientDieaseAdapter adapter;
    private PatientDetailBean detailBean;

    public void initList(RecyclerView recyclerView) {
        adapter = new AddPatientDieaseAdapter(beans);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        // A long press only passes the bean to the view's delete dialog; the row leaves the list
        // only when deleteProtopathyData is called.
        adapter.setLongClickListener(bean -> {
            getView().showDeleteDialog(bean);
        });
    }

    /**
     * Maps name to content and proId to id, then appends. There is no duplicate check, so adding
     * the same disease twice shows it twice.
     */
    public void addDieaseData(ProtopathyDataBean dataBean) {
        ProtopathyBean bean = new ProtopathyBean();
        bean.setBegin_date(dataBean.getBegin_date());
        bean.setContent(dataBean.getName());
        bean.setId(dataBean.getProId());
        beans.add(bean);
        adapter.notifyDataSetChanged();
    }

    public void requestPatientInfo(String patient_id) {
        // A null or empty id returns before any request or loading dialog.
        if (TextUtils.isEmpty(patient_id))return;
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The current user, as type "1", asks about ask_user, a patient of type "2".
        paramsMap.put("user_type", "1");
        paramsMap.put("user_id", userInfo.getUserId());
        paramsMap.put("ask_user", patient_id);
        paramsMap.put("ask_user_type", "2");
        HttpModel.requestDataNew("https://api.clinic-service.example/user/user", paramsMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement dataJson, String code) {
                LogUtil.e("JsonElement", "-----" + dataJson.toString());
                // Only code "0" stores detailBean and refreshes the view; other codes are logged
                // and otherwise ignored.
                if ("0".equals(code)) {
                    detailBean = GsonConvertUtil.getInstance().jsonConvertObj(PatientDetailBean.class, dataJson);
                    getView().refreshPatientInfo(detailBean);
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    public void initIntentDeaseData(List<ProtopathyBean> beanData) {
        beans.clear();
        // The contents are replaced in place, keeping the adapter's reference to the same list.
        beans.addAll(beanData);
        adapter.notifyDataSetChanged();
    }


    public void deleteProtopathyData(ProtopathyBean bean) {
        // Removes the first element equal to bean; if none is found, the list is unchanged but
        // still redrawn.
        beans.remove(bean);
        adapter.notifyDataSetChanged();
    }

    public void saveModifyPatientInfo(String patient_id) {

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("user_id", patient_id);    //用户user_id
        paramsMap.put("user_type", "2");           //用户类型
        //user_info 对象
        HashMap<String, Object> userInfo = new HashMap<>();
        HashMap<String, Object> userAddress = new HashMap<>();
        HashMap<String, Object> patientInfo = new HashMap<>();

        // real_name is always sent, even when empty; sex and birthday are sent only when
        // non-empty.
        userInfo.put("real_name", getView().getInputName());  //用户名称
        String sex = getView().getSelectSex();
        if (!TextUtils.isEmpty(sex)) {
            userInfo.put("sex", sex);    //用户性别
        }
        String inputBirthday = getView().getInputBirthday();
        if (!TextUtils.isEmpty(inputBirthday)) {
            userInfo.put("birthday", inputBirthday);    //出生日期
        }

        String address = getView().getAddress();
        // The address fields are filled only when an address is entered; otherwise an empty
        // user_address map is still sent.
        if (!TextUtils.isEmpty(address)) {
            userAddress.put("user_id", patient_id);  //用户user_id
            userAddress.put("province_id", getView().getProvinceId());  //省id
            userAddress.put("city_id", getView().getCityId());  //城市id
            userAddress.put("region_id", getView().getRegionId());  //区域id
            userAddress.put("address", getView().getAddress());  //详细地址
            userAddress.put("address_type", "1");  //地址类型
        }

        // Empty blood text sends ""; otherwise PatternUtil converts the displayed text to its id.
        if (TextUtils.isEmpty(getView().getBloodStr())) {
            userInfo.put("blood_type", "");    //用户血型
        } else {
            userInfo.put("blood_type", PatternUtil.getBloodIdFromText(getView().getBloodStr()));    //用户血型
        }

        paramsMap.put("user_info", userInfo);   //user_info 对象
        paramsMap.put("user_address", userAddress);  //user_address 对象

        if (beans.size() > 0) {
            List<HashMap<String, Object>> designationMap = new ArrayList<>();
            for (ProtopathyBean bean : beans) {
                HashMap<String, Object> tmp = new HashMap<>();
                tmp.put("id", bean.getId());
                tmp.put("name", bean.getContent());
                tmp.put("begin_date", bean.getBegin_date());
                designationMap.add(tmp);
            }
            patientInfo.put("primary_disease", designationMap);
        }

        String selectPatientType = getView().getSelectPatientType();
        String tranType = getView().getTranType();
        if (!TextUtils.isEmpty(selectPatientType) || !TextUtils.isEmpty(tranType)) {
            if (!TextUtils.isEmpty(selectPatientType)) {
                patientInfo.put("patient_type", getView().getSelectPatientType());
            }
            if (!TextUtils.isEmpty(tranType)) {
                // Transplant text maps to a sign: 已移植 to "2", 等待移植 to "1", 等待再次移植 to "3". Any
                // other text adds no transplant_sign.
                switch (tranType) {
                    case "已移植":
                        patientInfo.put("transplant_sign", "2");
                        break;
                    case "等待移植":
                        patientInfo.put("transplant_sign", "1");
                        break;
                    case "等待再次移植":
                        patientInfo.put("transplant_sign", "3");
                        break;
                }
            }

            // Dialysis fields are written only when both the patient type and the transplant state
            // are set. Already-transplanted patients, or any type other than "2", get all three
            // fields blank.
            if (!TextUtils.isEmpty(selectPatientType) && !TextUtils.isEmpty(tranType)) {
                if ("已移植".equals(tranType) || !"2".equals(selectPatientType)) {
                    patientInfo.put("register_date", "");
                    patientInfo.put("dialysis_way", "");
                    patientInfo.put("dialysis_date", "");
                } else if ("2".equals(selectPatientType)) {
                    // Type "2" and not yet transplanted: the register date and dialysis way are
                    // sent, and a start date only for a real method. For example, way "未透析" sends
                    // dialysis_date "".
                    patientInfo.put("register_date", getView().getRegisterDate());
                    String dialysisWay = getView().getDialysisWay();
                    patientInfo.put("dialysis_way", dialysisWay);
                    if (!TextUtils.isEmpty(dialysisWay) && !"未透析".equals(dialysisWay)) {
                        patientInfo.put("dialysis_date", getView().getStartDate());
                    } else {
                        patientInfo.put("dialysis_date", "");
                    }
                }
            }
        }

        paramsMap.put("patient_info", patientInfo);  //patient_info 对象

        // This block runs for every size, including zero, so primary_disease is always sent, as an
        // empty array when there are no entries. patientInfo is already in paramsMap by reference,
        // so this write still reaches the request.
        if (beans.size() >= 0) {
            List<HashMap<String, Object>> designationMap = new ArrayList<>();
            for (ProtopathyBean bean : beans) {
                HashMap<String, Object> tmp = new HashMap<>();
                tmp.put("id", bean.getId());
                tmp.put("name", bean.getContent());
                tmp.put("begin_date", bean.getBegin_date());
                designationMap.add(tmp);
            }
            patientInfo.put("primary_disease", designationMap);

        }
        // The patient's id is sent both as user_id and as patient_id.
        paramsMap.put("patient_id", patient_id);
        HttpModel.requestData("https://api.clinic-service.example/user/upDoctorInfo", paramsMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement dataJson, String code) {
                if ("0".equals(code)) {
                    // Only code "0" triggers showHintView(32); other codes show nothing.
                    getView().showHintView(32);
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Looks up the phone binding for other_id. A success code converts a non-null element to a
     * PhoneBean for the view, 1004013 shows a PhoneBean with an empty string, and 1004018 shows a
     * message that both numbers are the same. Other codes and errors do nothing.
     */
    public void getFictitPhone(String patientId) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("other_id", patientId);
        HttpModel.requestDataNew("https://api.clinic-service.example/pnstel/getBind", hashMap, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable disposable) {
            }

            @Override
            public void onNext(JsonElement element, String otherCode) {
                if ("0".endsWith(otherCode)) {
                    if (element != null) {
                        PhoneBean bean = GsonConvertUtil.getInstance().jsonConvertObj(PhoneBean.class, element);
                        getView().showPhoneData(bean);
                    }
                } else if ("1004013".endsWith(otherCode)) {
                    getView().showPhoneData(new PhoneBean(""));
                } else if ("1004018".endsWith(otherCode)) {
                    getView().showTextHint("您与对方电话相同，无法绑定呼叫！");
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });
    }
}
