/*
 * Backs a screen for editing a doctor's profile. initLongList builds the list of selectable
 * specialty areas from local data, pre-selects those named in the given or stored synopsis, and
 * toggles an item when its row is tapped in LongItemAdapter. getAdeptBeanList exposes that same
 * list. saveData sends the one profile field chosen by dataType to the server and, on code "0",
 * writes the value into the locally stored UserInfo and saves it. getUserInfo fetches the server
 * profile for the view and caches the phone and icon in shared preferences.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.EditUserInfoView;
import com.valroza.doctorv3.widget.AdeptSelectDialog;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.SharedPerferenceManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.valroza.utils.view.LineLinearLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EditUserInfoPresenter extends BasePresenter<EditUserInfoView> {
    /**
     * Null until initLongList creates it.
     */
    private LongItemAdapter itemAdapter;
    /**
     * This one list object is shared with the adapter, so edits made here appear after
     * notifyDataSetChanged.
     */
    private List<AdeptSelectDialog.AdeptBean> adeptBeanList = new ArrayList<>();

    /**
     * @param synopsis 已选擅长领域，以“、”分隔，为空时取本地用户信息
     */
    public void initLongList(RecyclerView rvList, String synopsis) {
        rvList.setLayoutManager(new CrashLinearLayoutManager(rvList.getContext()));
        itemAdapter = new LongItemAdapter(adeptBeanList);
        // A tap flips the tapped item and redraws the whole list, so several items can be selected
        // at once.
        itemAdapter.setClickListener((o, pos, type) -> {
            changeSelectData(pos);
            itemAdapter.notifyDataSetChanged();
        });
        List<String> goodDatas = DBManager.getInstance().getGoodData();
        List<AdeptSelectDialog.AdeptBean> adeptBeanListCur = new ArrayList<>();
        for (String item : goodDatas) {
            adeptBeanListCur.add(new AdeptSelectDialog.AdeptBean(item));
        }
        // An empty synopsis argument falls back to the stored user's synopsis.
        if (TextUtils.isEmpty(synopsis)) {
            synopsis = DBManager.getInstance().getUserInfo().getSynopsis();
        }
        if (!TextUtils.isEmpty(synopsis)) {
            // Each part of the synopsis selects the first option whose text matches it exactly.
            // Parts that are empty or match no option are skipped. Example: synopsis "A、、B" with
            // options [A, C] selects only A.
            for (String item : synopsis.split("、")) {
                if (TextUtils.isEmpty(item)) continue;
                for (AdeptSelectDialog.AdeptBean adeptBean : adeptBeanListCur) {
                    if (adeptBean.getContent().equals(item)) {
                        adeptBean.setSelected(true);
                        break;
                    }
                }
            }
        }
        // Items are appended to whatever adeptBeanList already holds.
        adeptBeanList.addAll(adeptBeanListCur);
        rvList.setAdapter(itemAdapter);
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles the item at pos. Positions at or past the list size are ignored.
     */
    public void changeSelectData(int pos) {
        if (pos >= adeptBeanList.size()) return;
        for (AdeptSelectDialog.AdeptBean bean : adeptBeanList) {
            int indexOf = adeptBeanList.indexOf(bean);
            if (indexOf == pos) {
                bean.setSelected(!bean.isSelected());
            }
        }

    }

    /**
     * dataType picks the single field that is sent: 0 name, 1 sex, 2 birthday, 3 region and
     * address, 4 email, 5 hospital, 6 office, 7 position, 8 specialties, 9 signature. Every
     * numbered case replaces params with a new map, so user_id and user_type are sent only for
     * unlisted values. Case 3 puts user_id back in itself.
     */
    public void saveData(int dataType) {
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userInfo.getUserId());
        params.put("user_type", "1");
        switch (dataType) {
            case 0: //改名 real_name
                params = new HashMap<>();
                String inputName = getView().getInputName();
                params.put("real_name", inputName);
                break;
            case 1: //设置性别 sex
                params = new HashMap<>();
                String selectSex = getView().getSelectSex();
                // An empty selection is left out, so the request can go out with no field in it.
                if (!TextUtils.isEmpty(selectSex))
                    params.put("sex", selectSex);
                break;
            case 2: // 修改生日 birthday
                params = new HashMap<>();
                String inputBirthday = getView().getInputBirthday();
                if (!TextUtils.isEmpty(inputBirthday))
                    params.put("birthday", inputBirthday);
                break;
            case 3: // 修改地区
                params = new HashMap<>();
                params.put("user_id", userInfo.getUserId());

                params.put("province_id", getView().getProvinceId());
                params.put("city_id", getView().getCityId());
                params.put("region_id", getView().getRegionId());
                String address = getView().getAddress();
                params.put("address", address);
                params.put("address_type", "1");
                break;
            case 4: //添加邮箱
                String mail = getView().getInputEmail();
                // The email and the specialties (case 8) are checked before anything is sent. A
                // failure shows a hint and returns without making a request.
                if (TextUtils.isEmpty(mail) || !PatternUtil.isEmail(mail)) {
                    getView().showTextHint("请输入正确邮箱");
                    return;
                }
                params = new HashMap<>();
                params.put("email", getView().getInputEmail());
                break;
            case 5: // 修改（添加）医院
                params = new HashMap<>();
                String inputHospital = getView().getSelectHospital();
                if (!TextUtils.isEmpty(inputHospital))
                    params.put("hospital", inputHospital);
                break;
            case 6: //修改科室
                params = new HashMap<>();
                String inputOffice = getView().getSelectOffice();
                if (!TextUtils.isEmpty(inputOffice)) {
                    params.put("officed", inputOffice);
                    // The id is looked up in the local database from the chosen name.
                    params.put("officed_id", DBManager.getInstance().getOfficeId(inputOffice));
                }
                break;
            case 7: // 修改职务
                params = new HashMap<>();
                String inputTitle = getView().getSelectTitle();
                if (!TextUtils.isEmpty(inputTitle)) {
                    params.put("position", inputTitle);
                    params.put("position_id", DBManager.getInstance().getPositionId(inputTitle));
                }
                break;
            case 8: // 修改擅长领域 synopsis
                if (TextUtils.isEmpty(getView().getInputLong())) {
                    getView().showTextHint("请选择擅长领域");
                    return;
                }
                params = new HashMap<>();
                params.put("synopsis", getView().getInputLong());
                break;
            case 9: // 修改签名
                params = new HashMap<>();
                params.put("signature", getView().getIntroduction());
                break;
            default:
                break;
        }

        HttpModel.requestDataNew("https://api.clinic.example/user/upDoctorInfo", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                // Local data changes only on code "0". The values are read again from the view
                // when the response arrives, not taken from the request that was sent.
                if (!"0".equals(code)) return;
                UserInfo userInfo = DBManager.getInstance().getUserInfo();
                // Case 3 has no local update, so a region change reaches only the server through
                // this method.
                switch (dataType) {
                    case 0:
                        userInfo.setReal_name(getView().getInputName());
                        break;
                    case 1:
                        userInfo.setSex(getView().getSelectSex());
                        break;
                    case 2:
                        String inputBirthday = getView().getInputBirthday();
                        if (TextUtils.isEmpty(inputBirthday)) {
                            userInfo.setBirthday("");
                        } else {
                            userInfo.setBirthday(inputBirthday);
                        }
                        break;
                    case 4:
                        userInfo.setEmail(getView().getInputEmail());
                        break;
                    case 5:
                        // Hospital, office, position and signature live in a nested DoctorHospital
                        // object that is stored as JSON text. Each of these cases reads that
                        // object (or starts a new one), sets one field, and writes the whole
                        // object back as JSON.
                        UserInfo.DoctorHospital hospitalInfo = userInfo.getHospital();
                        if (hospitalInfo == null) hospitalInfo = new UserInfo.DoctorHospital();
                        hospitalInfo.setHospital_name(getView().getSelectHospital());
                        userInfo.setHospitalInfo(GsonConvertUtil.getInstance()
                                .beanConvertJson(hospitalInfo));
                        break;
                    case 6:
                        UserInfo.DoctorHospital hospitalInfo1 = userInfo.getHospital();
                        if (hospitalInfo1 == null) hospitalInfo1 = new UserInfo.DoctorHospital();
                        hospitalInfo1.setOfficed_name(getView().getSelectOffice());
                        userInfo.setHospitalInfo(GsonConvertUtil.getInstance()
                                .beanConvertJson(hospitalInfo1));
                        break;
                    case 7:
                        UserInfo.DoctorHospital hospitalInfo2 = userInfo.getHospital();
                        if (hospitalInfo2 == null) hospitalInfo2 = new UserInfo.DoctorHospital();
                        hospitalInfo2.setPosition_name(getView().getSelectTitle());
                        userInfo.setHospitalInfo(GsonConvertUtil.getInstance()
                                .beanConvertJson(hospitalInfo2));
                        break;
                    case 8:
                        userInfo.setSynopsis(getView().getInputLong());
                        break;
                    case 9:
                        UserInfo.DoctorHospital hospitalInfo3 = userInfo.getHospital();
                        if (hospitalInfo3 == null) hospitalInfo3 = new UserInfo.DoctorHospital();
                        hospitalInfo3.setIntroduction(getView().getIntroduction());
                        userInfo.setHospitalInfo(GsonConvertUtil.getInstance()
                                .beanConvertJson(hospitalInfo3));
                        break;
                    default:
                        break;
                }
                // The save runs for every dataType, including 3 and unlisted values where nothing
                // was changed.
                userInfo.save();
                getView().saveSuccess();
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });

    }

    public List<AdeptSelectDialog.AdeptBean> getAdeptBeanList() {
        return adeptBeanList;
    }

    /**
     * Shows each option with its selected state and passes clicks out through the listener,
     * together with the bound item and position.
     */
    private static class LongItemAdapter extends BaseCommonAdapter<AdeptSelectDialog.AdeptBean> {
        private ListItemClickListener clickListener;

        protected LongItemAdapter(List<AdeptSelectDialog.AdeptBean> dataList) {
            super(dataList, R.layout.item_long);
        }

        @Override
        protected void onNext(RecyclerHolder holder, AdeptSelectDialog.AdeptBean bean, int position) {
            LineLinearLayout llContainer = (LineLinearLayout) holder.getView(R.id.ll_container);
            TextView tvContent = (TextView) holder.getView(R.id.tv_content);
            ImageView ivSelect = (ImageView) holder.getView(R.id.iv_select);
            // A null item leaves the row's views unchanged.
            if (bean == null) return;
            ivSelect.setSelected(bean.isSelected());
            tvContent.setText(bean.getContent() == null ? "" : bean.getContent());
            llContainer.setOnClickListener(new ClickProxy(v -> {
                if (clickListener != null) clickListener.onItemClick(bean, position);
            }));
        }

        public void setClickListener(ListItemClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }

    /**
     * Returns at once when there is no stored user or the user id is empty. showLoading controls
     * only whether the dialog opens.
     */
    public void getUserInfo(final boolean showLoading) {
        final UserInfo userInfo = DBManager.getInstance().getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) return;
        Map<String, String> params = new HashMap<>();
        params.put("ask_user_type", "1");
        params.put("ask_user", userInfo.getUserId());
        HttpModel.requestDataNew("https://api.clinic.example/user/user", params, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
                if (showLoading) LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                LogUtil.e("JsonElement", "-----" + jsonElement.toString());
                // The parsed profile goes only to the view and is not saved to the database here.
                // The phone and icon cached in shared preferences come from the local user read
                // before the request, not from the response.
                if ("0".equals(code)) {
                    UserInfo mUserInfo = GsonConvertUtil.getInstance()
                            .jsonConvertObj(UserInfo.class, jsonElement);
                    getView().refreshUserInfo(mUserInfo);
                    Map<String, String> paramss = new HashMap<>();
                    paramss.put("phone", userInfo.getPhone());
                    paramss.put("icon", userInfo.getIcon());
                    SharedPerferenceManager.getInstance().saveUserInfo
                            (GsonConvertUtil.getInstance().beanConvertJson(paramss));
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
