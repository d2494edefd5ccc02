/*
 * Backs an add-or-edit patient screen. It keeps an in-memory list of disease entries that a
 * non-scrolling RecyclerView shows, and it checks form values read from the view before sending
 * them to the server as request maps. saveNewPatient, saveNewPatient2 and editPatient each stop at
 * the first failed check and show a hint; otherwise they post a request. getDDPatient loads one
 * record and hands the parsed bean back to the view. Every request listener here shows a loading
 * dialog on start, dismisses it on complete and toasts the error message on failure.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.adapter.AddPatientDieaseAdapter;
import com.valroza.doctorv3.bean.DonorDeathBean;
import com.valroza.doctorv3.bean.ProtopathyBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.AddPatientView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.table.ProtopathyDataBean;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddPatientPresenter extends BasePresenter<AddPatientView> {

    /**
     * Created in initList and null until then, so addDieaseData and deleteProtopathyData must not
     * run before initList.
     */
    private AddPatientDieaseAdapter adapter;

    /**
     * The adapter is given this same list instance, so adding to or removing from it and then
     * notifying the adapter is enough to redraw the rows.
     */
    private List<ProtopathyBean> beans = new ArrayList<>();

    public void initList(RecyclerView recyclerView) {
        adapter = new AddPatientDieaseAdapter(beans);
        // Vertical scrolling is switched off, so this list does not scroll on its own.
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        // The long-pressed value, named aDouble, is passed unchanged to the view's delete dialog.
        adapter.setLongClickListener(aDouble -> {
            getView().showDeleteDialog(aDouble);
        });
    }

    /**
     * Copies three fields from the database row: begin date as is, the name into content, and
     * proId into id. Nothing checks for duplicates, so adding the same row twice gives two
     * entries.
     */
    public void addDieaseData(ProtopathyDataBean bean) {
        ProtopathyBean proBean = new ProtopathyBean();
        proBean.setBegin_date(bean.getBegin_date());
        proBean.setContent(bean.getName());
        proBean.setId(bean.getProId());
        beans.add(proBean);
        adapter.notifyDataSetChanged();
    }

    /**
     * Checks run in this order: name, blood type, then phone only when the view says a phone is
     * given, then the ID card format only when a card number was typed. Optional fields go into
     * the map only when they are non-empty. For example, with name "A", a blood type set, no phone
     * and an empty ID card, the map holds real_name and blood_type, plus sex and birthday if those
     * were chosen.
     */
    public void saveNewPatient() {
        String userName = getView().getInputName();
        String selectSex = getView().getSelectSex();
        String idCard = getView().getInputCard();
        if (TextUtils.isEmpty(userName)) {
            getView().showTextHint("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(getView().getBloodType())) {
            getView().showTextHint("请选择血型");
            return;
        }
        boolean havPhone = getView().getHavPhone();
        if (havPhone && !PatternUtil.isPhoneNum(getView().getInputPhone())) {
            getView().showTextHint("请输入正确手机号");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        String inputBirthday = getView().getInputBirthday();
        String bloodType = getView().getBloodType();
        map.put("real_name", userName);
        if (!TextUtils.isEmpty(selectSex))
            map.put("sex", selectSex);
        if (!TextUtils.isEmpty(inputBirthday))
            map.put("birthday", inputBirthday);
        if (havPhone)
            map.put("phone", getView().getInputPhone());
        // This check runs in the middle of building the map. A bad card number returns before the
        // request, so nothing is sent.
        if (!TextUtils.isEmpty(idCard)) {
            if (!PatternUtil.isIdCard(idCard)) {
                getView().showTextHint("请输入正确身份证号");
                return;
            }
            map.put("id_card", idCard);
        }
        if (!TextUtils.isEmpty(bloodType))
            map.put("blood_type", bloodType);
        String pregnancyStatus = getView().getPregnancyStatus();
        if (!TextUtils.isEmpty(pregnancyStatus))
            map.put("pregnancy_status", pregnancyStatus);
        // The nine location fields are sent as a group, and only when an address is present. The
        // IDs, names and coordinates go in exactly as the view returns them.
        if (!TextUtils.isEmpty(getView().getAddress())) {
            map.put("province_id", getView().getProvinceId());
            map.put("city_id", getView().getCityId());
            map.put("district_id", getView().getRegionId());
            map.put("province", getView().getProvinceName());
            map.put("city", getView().getCityName());
            map.put("district", getView().getRegionName());
            map.put("address", getView().getAddress());
            map.put("latitude", getView().getLatitude());
            map.put("longitude", getView().getLongitude());
        }
        HttpModel.requestDataNew("https://api.example/user/addUser", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                // Only code "0" counts as success. Any other code reaches no view method from this
                // listener.
                if ("0".equals(code)) {
                    // Gson's getAsString needs a primitive, or an array with a single element, so
                    // this expects the server to return a plain value such as an id string.
                    getView().addSuccess(data.getAsString());
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showTextToast(getView().getContext(), e.getMessage());
            }
        });
    }

    /**
     * Unlike saveNewPatient, all four fields are required here, checked in the order name, sex,
     * birthday, blood type. The map holds exactly those four keys and goes to the addDd endpoint.
     */
    public void saveNewPatient2() {
        String userName = getView().getInputName();
        String selectSex = getView().getSelectSex();
        String inputBirthday = getView().getInputBirthday();
        String bloodType = getView().getBloodType();
        if (TextUtils.isEmpty(userName)) {
            getView().showTextHint("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(selectSex)) {
            getView().showTextHint("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(inputBirthday)) {
            getView().showTextHint("请选择出生日期");
            return;
        }
        if (TextUtils.isEmpty(bloodType)) {
            getView().showTextHint("请选择血型");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("real_name", userName);
        map.put("sex", selectSex);
        map.put("birthday", inputBirthday);
        map.put("blood_type", bloodType);
        HttpModel.requestDataNew("https://api.example/dd/addDd", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                if ("0".equals(code)) {
                    getView().addSuccess(data.getAsString());
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showTextToast(getView().getContext(), e.getMessage());
            }
        });
    }

    /**
     * Uses the same four required checks as saveNewPatient2, then adds the record's dd_id and a
     * fixed status of "1". On success it shows a hint view with code 32 instead of calling
     * addSuccess.
     */
    public void editPatient(String ddId) {
        String userName = getView().getInputName();
        String selectSex = getView().getSelectSex();
        String inputBirthday = getView().getInputBirthday();
        String bloodType = getView().getBloodType();
        if (TextUtils.isEmpty(userName)) {
            getView().showTextHint("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(selectSex)) {
            getView().showTextHint("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(inputBirthday)) {
            getView().showTextHint("请选择出生日期");
            return;
        }
        if (TextUtils.isEmpty(bloodType)) {
            getView().showTextHint("请选择血型");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("real_name", userName);
        map.put("sex", selectSex);
        map.put("birthday", inputBirthday);
        map.put("blood_type", bloodType);
        map.put("dd_id", ddId);
        map.put("status", "1");
        HttpModel.requestDataNew("https://api.example/dd/editDd", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                if ("0".equals(code)) {
                    getView().showHintView(32);
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showTextToast(getView().getContext(), e.getMessage());
            }
        });
    }

    public void getDDPatient(String id) {
        // Starts from the base presenter's request params, while the save methods start from an
        // empty map.
        HashMap<String, Object> map = getRequestParams();
        map.put("dd_id", id);
        HttpModel.requestDataNew("https://api.example/dd/getDd", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                if ("0".equals(code)) {
                    // The payload is converted straight into a DonorDeathBean and passed to the
                    // view to fill the form.
                    DonorDeathBean donorDeathBean = GsonConvertUtil.getInstance().jsonConvertObj(DonorDeathBean.class, data);
                    getView().showDonorDeathBean(donorDeathBean);
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showTextToast(getView().getContext(), e.getMessage());
            }
        });
    }

    /**
     * List.remove uses equals and removes only the first match. If the bean is not in the list,
     * nothing is removed, but the adapter is still refreshed.
     */
    public void deleteProtopathyData(ProtopathyBean bean) {
        beans.remove(bean);
        adapter.notifyDataSetChanged();
    }
}
