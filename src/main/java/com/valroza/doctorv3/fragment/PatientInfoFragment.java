/*
 * Shows and edits one patient's profile inside PatientInfoActivity, with a presenter handling data
 * requests, disease-list changes and saving. onCreateView builds the layout once, hands this
 * fragment to the presenter and asks it for the patient id supplied by the host activity.
 * refreshPatientInfo, one of the view-interface methods the presenter receives through setView,
 * fills each row and then decides whether the dialysis block is visible. The selection dialogs
 * write their choices straight back into the rows. The getter methods let the presenter read those
 * rows and the stored address ids when savePatient starts a save. Adding a primary disease chains
 * a selection dialog, an optional custom-name input and a date dialog, all sharing one mutable
 * list.
 */
package com.valroza.doctorv3.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.PatientInfoActivity;
import com.valroza.doctorv3.bean.PatientDetailBean;
import com.valroza.doctorv3.bean.ProtopathyBean;
import com.valroza.doctorv3.presenter.PatientInfoFragmentPresenter;
import com.valroza.doctorv3.view.PatientInfoFragmentView;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.ProtophySelectDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.PatientInfoBean;
import com.valroza.utils.db.table.PhoneBean;
import com.valroza.utils.db.table.ProtopathyDataBean;
import com.valroza.utils.dialog.CallPhoneDialog;
import com.valroza.utils.dialog.DateSelectDialog;
import com.valroza.utils.dialog.DeleteDialog;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.valroza.utils.dialog.InputWidgetDialog;
import com.valroza.utils.dialog.NumberDateSelectDialog;
import com.valroza.utils.dialog.SelectAddressDialog;
import com.valroza.utils.dialog.SingleSelectDialog;
import com.valroza.wheelpicker.DoubleWheelPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * describe: 患者信息
 */
public class PatientInfoFragment extends Fragment implements PatientInfoFragmentView {

    /**
     * Inflated root, kept for the whole life of the fragment instance; while it is non-null,
     * onCreateView returns it instead of rebuilding.
     */
    private View view;
    private ItemDataView nameItem;//姓名
    private ItemDataView sexItem;//性别
    private ItemDataView birthdayItem;//出生日期
    private ItemDataView ageItem;//年龄
    private ItemDataView phoneItem;//手机号
    private ItemDataView bloodItem;//血型
    private ItemDataView addressItem;//联系地址
    private ItemDataView typeItem;//供受体
    /**
     * Holds the transplant status text, which changeTranStatus and getTranType read.
     */
    private ItemDataView translateType;//移植状态
    /**
     * Holds the registration date text returned by getRegisterDate.
     */
    private ItemDataView dialysisDate;//登记时间
    private ItemDataView dialysisType;//透析方式
    /**
     * Holds a dialysis start date (read by getStartDate), not a length of time; it is shown only
     * for recipients still waiting whose dialysis way is set and not "未透析".
     */
    private ItemDataView dialysisDuration;//开始时间
    /**
     * Parent of the registration date, dialysis way and start date rows; changeTranStatus shows or
     * hides it as one unit.
     */
    private LinearLayout dialysisContainer;

    /**
     * Created lazily and reused by showSelectSexDialog only.
     */
    private SingleSelectDialog sexDialog;//性别
    private SingleSelectDialog tranDialog;//移植状态
    private NumberDateSelectDialog dateSelectDialog;//日期选择
    private NumberDateSelectDialog registerDateSelectDialog;//登记时间
    private NumberDateSelectDialog startDateDialog;//开始透析时间
    private SingleSelectDialog dialysisTypeDialog;//透析方式

    private SelectAddressDialog addressDialog;//联系地址
    private ImageView addDieaseBtn;//添加疾病按钮
    private RecyclerView diseaseList;//疾病列表

    private ProtophySelectDialog typeSelectDialog;//原发病选择弹窗

    private PatientInfoFragmentPresenter presenter;

    /**
     * Last record passed to refreshPatientInfo; the direct-dial option reads its phone number and
     * does nothing while it is still null.
     */
    private PatientDetailBean patientDetailBean;
    /**
     * Address ids that the presenter can read through the getters. They stay empty until a loaded
     * record has an address or the address dialog looks them up by name.
     */
    private String provinceId = "";//省id
    private String cityId = "";//市id
    private String regionId = "";//区id


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Guarding on the cached view means a later onCreateView call on the same instance neither
        // creates a second presenter nor requests the patient again.
        if (view == null) {
            presenter = new PatientInfoFragmentPresenter();
            // The presenter must get its view before initView runs, because initView immediately
            // calls initList and requestPatientInfo on it.
            presenter.setView(this);

            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            view = inflater.inflate(R.layout.layout_patient_info, container, false);
            initView();
        }
        return view;
    }

    private void initView() {
        nameItem = view.findViewById(R.id.item_name);
        sexItem = view.findViewById(R.id.item_sex);
        birthdayItem = view.findViewById(R.id.item_birthday);
        ageItem = view.findViewById(R.id.item_age);
        bloodItem = view.findViewById(R.id.item_blood);
        phoneItem = view.findViewById(R.id.item_phone);
        addressItem = view.findViewById(R.id.item_address);
        addDieaseBtn = view.findViewById(R.id.add_btn);

        typeItem = view.findViewById(R.id.item_type);
        translateType = view.findViewById(R.id.item_translate_type);
        dialysisDate = view.findViewById(R.id.dialysis_date);
        dialysisType = view.findViewById(R.id.dialysis_type);
        dialysisDuration = view.findViewById(R.id.dialysis_duration);
        dialysisContainer = view.findViewById(R.id.dialysis_container);

        diseaseList = view.findViewById(R.id.diease_list);

        // The disease RecyclerView is handed to the presenter before the patient request goes out,
        // so the list exists when disease data is loaded.
        presenter.initList(diseaseList);

        initClick();

        // Restricts name input through setInputCH_EN and caps it at 10 characters.
        nameItem.setInputCH_EN();
        nameItem.setInputMaxLength(10);

        // The cast requires the host to be PatientInfoActivity; any other host throws
        // ClassCastException here.
        presenter.requestPatientInfo(((PatientInfoActivity) getActivity()).getPatientId());
    }

    private void initClick() {
        // The phone row is the only row wired to a click handler in this method.
        phoneItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPhoneDialog callPhoneDialog = new CallPhoneDialog(getActivity());
                callPhoneDialog.show();
                callPhoneDialog.setClickSureListener(new CallPhoneDialog.ClickListener() {
                    @Override
                    public void onClick(int index) {
                        // Choice 0 passes the patient id to the presenter's getFictitPhone;
                        // showPhoneData is the view method that displays a returned PhoneBean.
                        if (index == 0) {//虚拟号码呼叫
                            presenter.getFictitPhone(((PatientInfoActivity) getActivity()).getPatientId());
                        } else if (index == 1) {//直接呼叫
                            // ACTION_DIAL only opens the dialer with the number filled in, so no
                            // call is placed without the user confirming there.
                            if (patientDetailBean != null) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + patientDetailBean.getPhone()));
                                startActivity(intent);
                            }
                        }
                    }
                });

            }
        });


    }

    @Override
    public void showPhoneData(PhoneBean phoneBean) {
        // Uses the fully qualified name because a different CallPhoneDialog, the two-choice menu
        // from the utils package, is imported; this widget version is built from the PhoneBean.
        com.valroza.doctorv3.widget.CallPhoneDialog callPhoneDialog = new com.valroza.doctorv3.widget.CallPhoneDialog(getActivity(), phoneBean);
        callPhoneDialog.show();
    }

    /**
     * Decides visibility from both texts. The block is hidden if either text is blank, if the
     * status is "已移植", or if the type contains "供". Only a recipient still waiting sees it.
     * Example: "等待移植" + "受体" shows the block; the start-date row then appears only if the dialysis
     * way is non-blank and not "未透析".
     */
    private void changeTranStatus(String tranType, String patientType) {
        if (TextUtils.isEmpty(tranType) || TextUtils.isEmpty(patientType)) {
            dialysisContainer.setVisibility(View.GONE);
            return;
        }
        if ("已移植".equals(tranType)) {
            dialysisContainer.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(patientType)) {
            if (patientType.contains("供")) {
                dialysisContainer.setVisibility(View.GONE);
            } else {
                dialysisContainer.setVisibility(View.VISIBLE);
                // Reads the dialysis way row directly, so callers must write a new dialysis way
                // before calling this method.
                if (!TextUtils.isEmpty(dialysisType.getRightTextContent()) && !"未透析".equals(dialysisType.getRightTextContent())) {
                    dialysisDuration.setVisibility(View.VISIBLE);
                } else {
                    dialysisDuration.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * A new dialog is built on every call. A non-empty defaultDate must have at least 10
     * characters, read as year at 0–3, month at 5–6 and day at 8–9, or substring throws.
     */
    private void showDialySisDuraDialog(String defaultDate) {
        startDateDialog = new NumberDateSelectDialog(getActivity());
        startDateDialog.show();
        startDateDialog.setDialogTitle("选择开始透析时间");
        if (!TextUtils.isEmpty(defaultDate)) {
            startDateDialog.setDefaultDate(defaultDate.substring(0, 4), defaultDate.substring(5, 7), defaultDate.substring(8, 10));
        }
        startDateDialog.setClickListener((year, month, day, selectDate) -> {
            // A date that DateUtil.compareIsBig reports as later than CalendarUtil.getDate() keeps
            // the dialog open with a hint; any other date is written and the dialog closes.
            if (!DateUtil.compareIsBig(selectDate, CalendarUtil.getDate())) {
                dialysisDuration.setRightText(selectDate);
                startDateDialog.cancel();
            } else {
                showTextHint("开始透析时间不能大于当前日期");
            }
        });
    }

    /**
     * Same pattern and 10-character default-date rule as the start-date dialog, but it writes the
     * registration date row.
     */
    private void showDateSelectDialog(String defaultDate) {
        registerDateSelectDialog = new NumberDateSelectDialog(getActivity());
        registerDateSelectDialog.show();
        registerDateSelectDialog.setDialogTitle("选择登记时间");
        if (!TextUtils.isEmpty(defaultDate)) {
            registerDateSelectDialog.setDefaultDate(defaultDate.substring(0, 4), defaultDate.substring(5, 7), defaultDate.substring(8, 10));
        }
        registerDateSelectDialog.setClickListener((year, month, day, selectDate) -> {
            if (!DateUtil.compareIsBig(selectDate, CalendarUtil.getDate())) {
                dialysisDate.setRightText(selectDate);
                registerDateSelectDialog.cancel();
            } else {
                showTextHint("登记时间不能大于当前日期");
            }
        });
    }


    /**
     * Builds a fresh three-option dialog each time, preselecting defaultType. After a pick it
     * re-runs changeTranStatus, because "已移植" hides the dialysis block.
     */
    private void showTranTypeSelectDialog(String defaultType) {
        tranDialog = new SingleSelectDialog(getActivity());
        tranDialog.show();
        tranDialog.setTitleContent("选择移植情况");
        List<String> tranTypes = new ArrayList<>();
        tranTypes.add("已移植");
        tranTypes.add("等待移植");
        tranTypes.add("等待再次移植");
        tranDialog.setDatas(tranTypes);
        tranDialog.setDetault(defaultType);
        tranDialog.setClickSureListener((index, data) -> {
            translateType.setRightText(data);
            changeTranStatus(translateType.getRightTextContent(), typeItem.getRightTextContent());
            tranDialog.cancel();
        });
    }

    /**
     * Offers three dialysis ways; picking "未透析" makes changeTranStatus hide the start-date row.
     */
    private void showDialtsisTypeSelectDialog(String defaultType) {
        dialysisTypeDialog = new SingleSelectDialog(getActivity());
        dialysisTypeDialog.show();
        dialysisTypeDialog.setTitleContent("选择透析方式");
        List<String> tranTypes = new ArrayList<>();
        tranTypes.add("血液透析");
        tranTypes.add("腹膜透析");
        tranTypes.add("未透析");
        dialysisTypeDialog.setDatas(tranTypes);
        dialysisTypeDialog.setDetault(defaultType);
        dialysisTypeDialog.setClickSureListener((index, data) -> {
            // The row is updated before changeTranStatus because that method reads this row's
            // text.
            dialysisType.setRightText(data);
            dialysisTypeDialog.cancel();
            changeTranStatus(translateType.getRightTextContent(), typeItem.getRightTextContent());
        });
    }


    /**
     * The local variable shadows the sexDialog field, so the field's cached dialog is untouched.
     */
    private void showPatientTypeDialog() {
        SingleSelectDialog sexDialog = new SingleSelectDialog(getActivity());
        sexDialog.show();
        List<String> sex = new ArrayList<>();
        sex.add("供体");
        sex.add("受体");
        sexDialog.setTitleContent("选择供受体");
        sexDialog.setDatas(sex);
        sexDialog.setDetault(typeItem.getRightTextContent());
        sexDialog.setClickSureListener((index, data) -> {
            // Only the second entry, "受体", is applied and closes the dialog. Tapping "供体" leaves
            // the row unchanged and the dialog open.
            if(index == 1){
                typeItem.setRightText(data);
                sexDialog.cancel();
                changeTranStatus(translateType.getRightTextContent(), typeItem.getRightTextContent());
            }
        });
    }

    /**
     * 血型Rh-确定弹窗
     */
    private void showBloodNegativeDialog(String bloodStr) {
        // The blood type is written only when the user agrees; cancelling keeps the previous
        // value.
        DoubleMenuDialog dialog = new DoubleMenuDialog(getActivity());
        dialog.show();
        dialog.setCancelText(getResources().getString(R.string.cancel));
        dialog.setSurelText(getResources().getString(R.string.sure));
        dialog.setDialogContent("您确定血型为" + bloodStr + "吗？");
        dialog.setClickAgreeListener(view -> {
            bloodItem.setRightText(bloodStr);
            dialog.dismiss();
        });
    }

    private void showBloodDialog() {
        // The wheel's two columns are joined through the blood_str string resource. A second
        // column containing "Rh-" goes through a confirmation dialog first; any other pick is
        // written at once.
        DoubleWheelPicker.getInstance()
                .setTitle("选择血型")
                .setPlaySound(true)
                .setGravity(Gravity.BOTTOM)
                .setResource(com.valroza.wheelpicker.R.raw.picker_blood_type)
                .setPickerListener((pickerBean, strings) -> {
                    if (strings[1].contains("Rh-")) {//血型Rh-确定弹窗
                        showBloodNegativeDialog(getString(R.string.blood_str, strings[0], strings[1]));
                    } else {
                        bloodItem.setRightText(getString(R.string.blood_str, strings[0], strings[1]));
                    }
                })
                .build().show(getChildFragmentManager(), "选择血型");
    }


    /**
     * Reuses the stored birthday, read by the same 10-character slicing, as the wheel default.
     */
    private void showBirthdayDialog() {
        dateSelectDialog = new NumberDateSelectDialog(getActivity());
        dateSelectDialog.show();
        String defaultDate = birthdayItem.getRightTextContent();
        if (!TextUtils.isEmpty(defaultDate)) {
            dateSelectDialog.setDefaultDate(defaultDate.substring(0, 4), defaultDate.substring(5, 7), defaultDate.substring(8, 10));
        }
        dateSelectDialog.setDialogTitle("选择出生日期");
        dateSelectDialog.setClickListener((year, month, day, selectDate) -> {
            if (!DateUtil.compareIsBig(selectDate, CalendarUtil.getDate())) {
                // Writes year-month-day built from the three parts rather than selectDate, and
                // derives the age from that same string so the two rows stay consistent.
                birthdayItem.setRightText(year + "-" + month + "-" + day);
                ageItem.setRightText(DateUtil.getAge(year + "-" + month + "-" + day));
                dateSelectDialog.cancel();
            } else {
                showTextHint("选择的日期不能大于当前时间");
            }
        });
    }


    /**
     * The dialog is created once and reused, but its list, title, default and listener are set
     * again on every show.
     */
    private void showSelectSexDialog() {
        if (sexDialog == null) {
            sexDialog = new SingleSelectDialog(getActivity());
        }
        sexDialog.show();
        sexDialog.setTitleContent("选择性别");
        List<String> sex = new ArrayList<>();
        sex.add("女");
        sex.add("男");
        sexDialog.setDatas(sex);
        sexDialog.setDetault(sexItem.getRightTextContent());
        sexDialog.setClickSureListener((index, data) -> {
            sexItem.setRightText(data);
            sexDialog.cancel();
        });
    }

    private void showAddressDialog() {
        if (addressDialog == null) {
            addressDialog = new SelectAddressDialog(getActivity());
        }
        addressDialog.show();
        addressDialog.setClickListener((province, city, region) -> {
            // Names are joined with no separator here, whereas refreshPatientInfo joins them with
            // dashes.
            addressItem.setRightText(province + city + region);
            // The ids are looked up in the local DBManager from the chosen names; province, then
            // city within the province, then region within both.
            provinceId = DBManager.getInstance().getProvinceId(province);
            cityId = DBManager.getInstance().getCityId(province, city);
            regionId = DBManager.getInstance().getRegionId(province, city, region);
        });
    }

    /**
     * One dialog instance is reused, and it receives the same list object that the custom-input
     * path adds to, so added entries appear when it reopens.
     */
    private void showAddDieaseDialog(List<ProtopathyDataBean> datas) {
        if (typeSelectDialog == null) {
            typeSelectDialog = new ProtophySelectDialog(getActivity());
        }
        typeSelectDialog.show();
        typeSelectDialog.setTypeBeans(datas);
        typeSelectDialog.setClickListener(new ProtophySelectDialog.ClickListener() {
            @Override
            public void onClickCancel() {
                typeSelectDialog.cancel();
            }

            @Override
            public void onClickWidget() {
                // The custom button opens the input with no default bean, so the new entry goes to
                // the head of the list.
                typeSelectDialog.cancel();
                showWidgetDieaseInput(null, typeSelectDialog.getTypeBeans());
            }

            @Override
            public void onClickSure() {
                if (typeSelectDialog.getSelectTypeBean() == null) {
                    showTextHint("请选择原发病");
                } else {
                    // Selecting the entry named "自定义" leads to the custom-name input, which
                    // inserts the typed entry in front of it. Any other selection goes straight to
                    // the date dialog.
                    if ("自定义".equals(typeSelectDialog.getSelectTypeBean().getName())) {
                        showWidgetDieaseInput(typeSelectDialog.getSelectTypeBean(), typeSelectDialog.getTypeBeans());
                    } else {
                        showSelectDateDialog(typeSelectDialog.getTypeBeans());
                    }
                    typeSelectDialog.cancel();
                }
            }
        });
    }

    /**
     * which 1 returns to the selection dialog; which 2 validates and adds an entry. The early
     * returns on empty or duplicate input skip the cancel call below, so the input dialog stays
     * open for correction.
     */
    private void showWidgetDieaseInput(ProtopathyDataBean defaultBean, List<ProtopathyDataBean> datas) {
        InputWidgetDialog inputWidgetDialog = new InputWidgetDialog(getActivity());
        inputWidgetDialog.show();
        inputWidgetDialog.setDialogTitle("自定义原发病");
        inputWidgetDialog.setInputHint("请输入原发病");
        inputWidgetDialog.setClickListener(which -> {
            if (which == 1) {
                showAddDieaseDialog(datas);
            } else if (which == 2) {
                if (TextUtils.isEmpty(inputWidgetDialog.getInputContent())) {
                    showTextHint("请输入原发病");
                    return;
                }

                // Duplicate check is an exact, case-sensitive name match against every entry in
                // the list.
                for (ProtopathyDataBean bean : datas) {
                    if (inputWidgetDialog.getInputContent().equals(bean.getName())) {
                        showTextHint(bean.getName() + "已存在");
                        return;
                    }
                }

                // Clearing every flag first leaves the new entry as the only selected one, which
                // the date dialog then relies on.
                for (ProtopathyDataBean bean : datas) {
                    bean.setSelected(false);
                }
                ProtopathyDataBean bean = new ProtopathyDataBean();
                bean.setSelected(true);
                bean.setName(inputWidgetDialog.getInputContent());
                bean.setDescription(inputWidgetDialog.getInputContent());

                // Without a default bean the entry gets parent id "0" and proId "23" and goes to
                // index 0. Otherwise it copies the default bean's ids and takes its index, pushing
                // it down by one. That bean must be in the list, since a -1 index would make add
                // throw.
                if (defaultBean == null) {
                    bean.setParent_id("0");
                    bean.setProId("23");
                    datas.add(0, bean);
                } else {
                    bean.setParent_id(defaultBean.getParent_id());
                    bean.setProId(defaultBean.getProId());
                    datas.add(datas.indexOf(defaultBean), bean);
                }
                // Reopens the selection dialog with the new entry already selected, so tapping
                // sure next leads to the date dialog.
                showAddDieaseDialog(datas);
            }
            inputWidgetDialog.cancel();
        });
    }

    private void showSelectDateDialog(List<ProtopathyDataBean> datas) {
        DateSelectDialog dateSelectDialog = new DateSelectDialog(getActivity());
        dateSelectDialog.show();
        dateSelectDialog.setDialogTitle("选择时间");
        dateSelectDialog.setClickListener((year, month, day, selectDate) -> {
            if (!DateUtil.compareIsBig(selectDate, CalendarUtil.getDate())) {
                // Only the first selected entry gets the date and is passed to the presenter; the
                // loop stops there.
                for (ProtopathyDataBean bean : datas) {
                    if (bean.isSelected()) {
                        bean.setBegin_date(selectDate);
                        presenter.addDieaseData(bean);
                        break;
                    }
                }
                // The whole list, including any custom entries added in this session, is saved
                // locally whether or not a selected entry was found.
                DBManager.getInstance().saveProtoData(datas);
                dateSelectDialog.cancel();
            } else {
                showTextHint("选择的日期不能大于当前时间");
            }
        });
        // Cancelling the date step returns to the selection dialog with the same list.
        dateSelectDialog.setCancelListener(() -> {
            showAddDieaseDialog(datas);
        });
    }

    @Override
    public void refreshPatientInfo(PatientDetailBean patientDetailBean) {
        // A null record is ignored and leaves every row and the stored record as they were.
        if (patientDetailBean == null) {
            return;
        }
        this.patientDetailBean = patientDetailBean;
        ((PatientInfoActivity) getActivity()).setPatientName(patientDetailBean.getReal_name());
        if (TextUtils.isEmpty(patientDetailBean.getReal_name())) {
            nameItem.setRightHint("暂未填写姓名");
        } else {
            nameItem.setRightText(patientDetailBean.getReal_name());
        }

        if (TextUtils.isEmpty(patientDetailBean.getSex())) {
            sexItem.setRightHint("暂未填写性别");
        } else {
            sexItem.setRightText(patientDetailBean.getSex());
        }
        if (!TextUtils.isEmpty(patientDetailBean.getBirthday())) {
            // Assumes a birthday of at least 10 characters; only the first 10 are shown and used
            // for the age, which here gets the "岁" suffix.
            birthdayItem.setRightText(patientDetailBean.getBirthday().substring(0, 10));
            ageItem.setRightText(DateUtil.getAge(patientDetailBean.getBirthday().substring(0, 10)) + "岁");
        } else {
            birthdayItem.setRightHint("暂未填写出生日期");
            ageItem.setRightHint("暂未填写年龄");
        }
        if (TextUtils.isEmpty(patientDetailBean.getPhone())) {
            phoneItem.setRightHint("暂未填写手机号");
        } else {
            // The row shows a call label instead of the number; the stored record supplies the
            // number when dialling.
            phoneItem.setRightText("拨打电话");
        }
        if (TextUtils.isEmpty(patientDetailBean.getBlood_type())) {
            bloodItem.setRightHint("暂未填写血型");
        } else {
            bloodItem.setRightText(patientDetailBean.getBlood_type());
        }

        String address = String.format("%s-%s-%s"
                , TextUtils.isEmpty(patientDetailBean.getProvince()) ? "" : patientDetailBean.getProvince()
                , TextUtils.isEmpty(patientDetailBean.getCity()) ? "" : patientDetailBean.getCity()
                , TextUtils.isEmpty(patientDetailBean.getDistrict()) ? "" : patientDetailBean.getDistrict());
        // Each missing part becomes empty, so a fully empty address formats to "--", length 2, and
        // shows the hint. With only a province P the text is "P--", length 3, and the server ids
        // are stored.
        if (address.length() <= 2) {
            addressItem.setRightHint("暂未填写联系地址");
        } else {
            addressItem.setRightText(address);
            provinceId = patientDetailBean.getProvince_id();
            cityId = patientDetailBean.getCity_id();
            regionId = patientDetailBean.getDistrict_id();
        }

        // The top-level disease JSON maps straight onto ProtopathyBean and goes to the presenter.
        String protophy = patientDetailBean.getPrimary_disease();
        if (protophy != null) {
            List<ProtopathyBean> beans = GsonConvertUtil.getInstance().strConvertArray(ProtopathyBean.class, protophy);
            presenter.initIntentDeaseData(beans);
        }

        PatientInfoBean info = patientDetailBean.getPatient_info();
        // Without patient_info the type, second disease list, transplant rows and final visibility
        // pass are all skipped.
        if (info == null) {
            return;
        }
        String type = info.getPatient_type();
        if (info != null && !TextUtils.isEmpty(type)) {
            // "1" means donor and any other non-empty value means recipient, the inverse of
            // getSelectPatientType.
            if ("1".equals(type)) {
                typeItem.setRightText("供体");
            } else {
                typeItem.setRightText("受体");
            }
        }
        String protophy2 = info.getPrimary_disease();
        if (protophy2 != null) {
            // The nested disease list is read as raw maps because its keys differ: "name" becomes
            // the content, and the id is turned into text by string concatenation. The result goes
            // to the presenter in a second initIntentDeaseData call.
            List<HashMap> mapList = GsonConvertUtil.getInstance().strConvertArray(HashMap.class, protophy2);
            List<ProtopathyBean> beans = new ArrayList<>();
            for (HashMap map : mapList) {
                ProtopathyBean bean = new ProtopathyBean();
                bean.setBegin_date((String) map.get("begin_date"));
                bean.setContent((String) map.get("name"));
                bean.setId("" + map.get("id"));
                beans.add(bean);
            }
            presenter.initIntentDeaseData(beans);
        }
        // The type row was set above, so the recipient check in the waiting cases sees the loaded
        // value. Dialysis fields are filled only for a recipient who is waiting; every other
        // status clears them.
        if (TextUtils.isEmpty(info.getTranSignContent())) {
            translateType.setRightText("");
        } else {
            switch (info.getTranSignContent()) {
                case "等待移植":
                case "等待再次移植":
                    translateType.setRightText(info.getTranSignContent());
                    if (typeItem.getRightTextContent().contains("受")) {
                        dialysisDate.setRightText(info.getRegister_date() == null ? "" : info.getRegister_date());
                        dialysisType.setRightText(info.getDialysis_way() == null ? "" : info.getDialysis_way());
                        dialysisDuration.setRightText(info.getDialysis_date() == null ? "" : info.getDialysis_date());
                    } else {
                        dialysisType.setRightText("");
                        dialysisType.setRightText("");
                        dialysisDuration.setRightText("");
                    }
                    break;
                default:
                    translateType.setRightText(info.getTranSignContent());
                    dialysisType.setRightText("");
                    dialysisType.setRightText("");
                    dialysisDuration.setRightText("");
                    break;
            }

        }

        // Final visibility pass, run after the type, status and dialysis way rows have all been
        // filled.
        changeTranStatus(translateType.getRightTextContent(), typeItem.getRightTextContent());

    }


    @Override
    public String getInputName() {
        return nameItem.getRightTextContent();
    }

    @Override
    public String getSelectSex() {
        // An empty row gives ""; "女" gives "女"; any other text is reported as "男".
        if (TextUtils.isEmpty(sexItem.getRightTextContent())) {
            return "";
        }
        if ("女".equals(sexItem.getRightTextContent())) {
            return "女";
        } else {
            return "男";
        }
    }

    @Override
    public String getProvinceId() {
        return provinceId;
    }

    @Override
    public String getCityId() {
        return cityId;
    }

    @Override
    public String getRegionId() {
        return regionId;
    }

    @Override
    public String getAddress() {
        return addressItem.getRightTextContent();
    }

    @Override
    public String getInputBirthday() {
        return birthdayItem.getRightTextContent();
    }

    @Override
    public String getSelectPatientType() {
        // Maps the donor label to "1" and any other non-empty text to "2", mirroring the decoding
        // in refreshPatientInfo.
        if (TextUtils.isEmpty(typeItem.getRightTextContent())) {
            return "";
        }
        if ("供体".equals(typeItem.getRightTextContent())) {
            return "1";
        } else {
            return "2";
        }
    }

    @Override
    public void showDeleteDialog(ProtopathyBean protopathyBean) {
        DeleteDialog deleteDialog = new DeleteDialog(getActivity());
        deleteDialog.show();
        deleteDialog.setTitleContent("确定要删除此项原发病吗？");
        deleteDialog.setDeleteBtnText("删除");
        // Only button index 0 asks the presenter to delete the entry; other indexes do nothing
        // here.
        deleteDialog.setClickSureListener(index -> {
            if (index == 0) {
                presenter.deleteProtopathyData(protopathyBean);
            }
        });
    }


    /**
     * Public entry point for the host activity. The getters in this class are the view methods
     * through which the presenter can read the form.
     */
    public void savePatient() {
        presenter.saveModifyPatientInfo(((PatientInfoActivity) getActivity()).getPatientId());
    }

    /**
     * Returns the raw row text, which may be empty when no status was loaded or chosen.
     */
    @Override
    public String getTranType() {
        return translateType.getRightTextContent();
    }

    /**
     * Returns the start-date text even when the row is hidden, so a value loaded earlier can still
     * be read.
     */
    @Override
    public String getStartDate() {
        return dialysisDuration.getRightTextContent();
    }

    @Override
    public String getDialysisWay() {
        return dialysisType.getRightTextContent();
    }

    @Override
    public String getRegisterDate() {
        return dialysisDate.getRightTextContent();
    }

    @Override
    public String getBloodStr() {
        return bloodItem.getRightTextContent();
    }

}
