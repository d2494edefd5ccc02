/*
 * Validates and saves one operation record for a patient. checkData gates the form: it checks the
 * required fields in a fixed order, rejects an operation date before the stored birthday, and, for
 * organ sources naming a relative, requires the relative's name, ID number, relation and phone.
 * saveOpreationInfo stamps the times and patient id. It then merges the bean into the view's
 * in-memory list by id, either appending it, replacing the matching entry, or setting that entry's
 * status to "0". Last, saveOperationInfo flattens the bean into request parameters, posts them,
 * and tells the view when the post succeeds.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.valroza.doctorv3.bean.HealthNetMapBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.EditSurgicalView;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditSurgicalPresenter extends BasePresenter<EditSurgicalView> {

    /**
     * Each entry already in the list must have a non-null id, because equals is called on it. The
     * create time is set only on the first save, while the update time changes on every save.
     * Example: the list holds ids [a, b] and the bean has id b with isDelete true. Then tag
     * becomes 1, the bean and the list entry at index 1 both get status "0", and the entry stays
     * in place, so the list still holds 2 items.
     */
    public void saveOpreationInfo(HealthNetMapBean.OperationBean bean, boolean isDelete) {
        if (TextUtils.isEmpty(bean.getCreate_datetime())) {
            bean.setCreate_datetime(CalendarUtil.getTime());
        }
        bean.setUpdate_datetime(CalendarUtil.getTime());
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        bean.setPatient_id(getView().getPatientId());
        List<HealthNetMapBean.OperationBean> allIntentData = getView().getAllIntentData();
        // 判断 ids
        int tag = -1;
        for (int i = 0; i < allIntentData.size(); i++) {
            if (allIntentData.get(i).getId().equals(bean.getId())) {
                tag = i;
                break;
            }
        }
        // A bean with an unknown id is appended as active (status "1"), even when isDelete is
        // true.
        if (tag == -1) {
            bean.setStatus("1");
            allIntentData.add(bean);
        } else {
            if (isDelete) {
                bean.setStatus("0");
                // Deleting keeps the old entry in the view's list and only changes its status.
                allIntentData.get(tag).setStatus("0");
            } else {
                bean.setStatus("1");
                allIntentData.set(tag, bean);
            }
        }
        // The request goes out after the local list has already changed, and nothing here undoes
        // that change if the request fails.
        saveOperationInfo(isDelete, bean);
    }

    /**
     * The bean is turned into JSON and back into a Map, so each of its fields becomes a request
     * parameter alongside user_id and user_type "2". putAll runs last, so a bean field with either
     * of those keys would overwrite it.
     */
    public void saveOperationInfo(final boolean isDelete, final HealthNetMapBean.OperationBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", DBManager.getInstance().getUserInfo().getUserId());
        params.put("user_type", "2");
        String json = GsonConvertUtil.getInstance().beanConvertJson(bean);
        Gson gson = new Gson();
        Map map = gson.fromJson(json, Map.class);
        // Gson's fromJson returns null for empty JSON input, which is why the map is checked
        // before merging.
        if (map != null) {
            params.putAll(map);
        }
        HttpModel.requestDataNew("https://api.clinic.example/patient/addOperation", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                // Only "0" counts as success. The one listed error code gets its own hint text,
                // and any other code shows no message here.
                if ("0".equals(code)) {
                    getView().showHintView(32);
                    getView().requestSuccess(isDelete);
                } else if ("1001006".equals(code)) {
                    getView().showTextHint("添加失败，亲属姓名和身份证号不一致");
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * The checks stop at the first failure, which shows its hint and returns false. A true result
     * means every applicable check passed.
     */
    public boolean checkData(HealthNetMapBean.OperationBean bean) {
        UserInfo userInfo = DBManager.getInstance().getUserInfo() ;
        if (TextUtils.isEmpty(bean.getOperation_date())) {
            getView().showTextHint("请选择手术日期");
            return false;
        }
        String dayOfAge = bean.getOperation_date() ;
        String birthday = userInfo.getBirthday() ;
        // Both dates are cut to their first 10 characters, so any time part is ignored. Any
        // exception here, such as from a short or null string or a failed comparison, skips the
        // birthday check instead of failing validation.
        try {
            boolean compareIsBig = DateUtil.compareIsBig(dayOfAge.substring(0, 10), birthday.substring(0, 10));
            if (!compareIsBig) {
                getView().showTextHint("手术日期不能早于出生日期");
                return false ;
            }
        } catch (Exception e) {

        }


        if (TextUtils.isEmpty(bean.getHospitalsName())) {
            getView().showTextHint("请选择手术医院");
            return false;
        }
        if (TextUtils.isEmpty(bean.getTransplant_type())) {
            getView().showTextHint("请选择移植类型");
            return false;
        }
        if (TextUtils.isEmpty(bean.getSource_type())) {
            getView().showTextHint("请选择器官来源");
            return false;
        }
        // Relative details are required only when the source type text contains the relative
        // marker. Both patient_type branches apply the same checks.
        if (bean.getSource_type().contains("亲属")) {
            if ("1".equals(bean.getPatient_type())) {
                if (TextUtils.isEmpty(bean.getKinship_name())) {
                    getView().showTextHint("请填写亲属姓名 ");
                    return false;
                }
                String kinship_idcard = bean.getKinship_idcard();
                if (TextUtils.isEmpty(kinship_idcard)) {
                    getView().showTextHint("请填写亲属身份证号");
                    return false;
                }
                if (!PatternUtil.isIDNumber(kinship_idcard)&&!PatternUtil.isIDNumber(kinship_idcard)){
                    getView().showTextHint("请输入正确身份证号");
                    return false;
                }
                // The relative's ID number must differ from the logged-in user's own ID number.
                if (kinship_idcard.equals(userInfo.getId_card())) {
                    getView().showTextHint("供受者身份证号不能相同");
                    return false;
                }
            } else {
                if (TextUtils.isEmpty(bean.getKinship_name())) {
                    getView().showTextHint("请填写亲属姓名");
                    return false;
                }
                String kinship_idcard = bean.getKinship_idcard();
                if (TextUtils.isEmpty(kinship_idcard)) {
                    getView().showTextHint("请填写亲属身份证号");
                    return false;
                }
                if (!PatternUtil.isIDNumber(kinship_idcard)&&!PatternUtil.isIDNumber(kinship_idcard)){
                    getView().showTextHint("请输入正确身份证号");
                    return false;
                }
                if (kinship_idcard.equals(userInfo.getId_card())) {
                    getView().showTextHint("供受者身份证号不能相同");
                    return false;
                }
            }

            if (TextUtils.isEmpty(bean.getKinship_relation())) {
                getView().showTextHint("请选择亲属关系");
                return false;
            }
            if (TextUtils.isEmpty(bean.getKinship_phone())) {
                getView().showTextHint("请填写亲属电话号码");
                return false;
            }
            if (!PatternUtil.isPhoneNum(bean.getKinship_phone())){
                getView().showTextHint("请输入正确手机号");
                return false;
            }
        }
        return true;
    }
}
