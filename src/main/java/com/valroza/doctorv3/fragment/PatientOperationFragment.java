package com.valroza.doctorv3.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.EditSurgicalActivity;
import com.valroza.doctorv3.bean.OperationEventBean;
import com.valroza.doctorv3.bean.PatientHealthInfo;
import com.valroza.doctorv3.bean.PatientOperationBean;
import com.valroza.doctorv3.presenter.PatientOperationPresenter;
import com.valroza.doctorv3.view.PatientOperationView;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.ProtophySelectDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.base.BaseFragment;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.ProtopathyDataBean;
import com.valroza.utils.dialog.DateSelectDialog;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.valroza.utils.dialog.InputWidgetDialog;
import com.valroza.utils.dialog.SingleSelectDialog;
import com.valroza.wheelpicker.DoubleWheelPicker;
import com.valroza.wheelpicker.SingleWheelPicker;
import com.allaria.library.common.Const;
import com.allaria.library.common.core.user.UserController;
import com.allaria.library.common.core.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public  class PatientOperationFragment extends BaseFragment implements PatientOperationView {
    private ItemDataView   stageItem;
    private ItemDataView bloodItem;
    private ItemDataView typeItem;
    private ItemDataView dialysisDate;
    //是否有移植意愿
    private ItemDataView willTransplantItem;
    //透析方式
    private ItemDataView dialysisWayItem;
    //透析时长
    private ItemDataView dialysisDurationItem;
    //移植登记时间
    private ItemDataView dialysisRegisterDateItem;
    //输血史
    private ItemDataView bloodTransfusionItem;
    //乙丙肝
    private ItemDataView hepatitisitem;
    private ItemDataView contactNameItem;
    private ItemDataView contactPhoneItem;
    private ItemDataView addressItem;
    //原发病
    private LinearLayout dieaseContainer;
    private TextView dieaseContent;
    private ProtophySelectDialog typeSelectDialog;
    private DateSelectDialog registerDateSelectDialog;
    private DateSelectDialog registerDateSelectDialog2;
    private DateSelectDialog dieaseDateDialog;
    private SingleSelectDialog stateTypeDialog;
    private SingleSelectDialog bloodTransfusionDialog;
    private SingleSelectDialog hepatitisDialog;
    private SingleSelectDialog dialysisTypeDialog;


    private PatientOperationPresenter presenter;
    private RecyclerView operationListView;
    private View viewAdd;

    private int selectType=0;
    private View view;
    private String patient_id="";
    private boolean isCanEdit=false;

    @Override
    public boolean isCanEdit(){
        return isCanEdit;
    }

    /**
     * Hidden rows report "" so that values from a status that no longer applies are not submitted.
     * The other visibility-gated getters below follow the same rule.
     */
    @Override
    public String getContact(){
        if(contactPhoneItem.getVisibility()== View.VISIBLE){
            return contactPhoneItem.getRightTextContent();
        }
        else {
            return "";
        }
    }

    @Override
    public String getLiaison(){
        if(contactNameItem.getVisibility()== View.VISIBLE){
            return contactNameItem.getRightTextContent();
        }
        else {
            return "";
        }
    }

    @Override
    public String getCurrentAddress(){
        if(addressItem.getVisibility()== View.VISIBLE){
            return addressItem.getRightTextContent();
        }
        else {
            return "";
        }
    }
    public void setCanEdit(boolean isEdit){
        this.isCanEdit=isEdit;
        updateInputEditableStatus();

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused, so the presenter, the arguments and initView() run
        // only once per fragment instance. This also keeps the EventBus registration from being
        // repeated.
        if(view==null){
            presenter=new PatientOperationPresenter();
            presenter.setView(this);
            view=inflater.inflate(R.layout.layout_patient_operation,container,false);
            Bundle bundle=getArguments();
            if(bundle!=null){
                selectType=bundle.getInt("selectType");
                patient_id=bundle.getString("patientId");
            }
            initView();
        }

        return view;
    }

    private void initView() {
        // Registered here and unregistered in onDestroy. Because initView runs only once, a
        // repeated onCreateView does not register the fragment a second time.
        EventBus.getDefault().register(this);
        operationListView=view.findViewById(R.id.operation_list);
        view.findViewById(R.id.add_btn).setOnClickListener(new ClickProxy(v -> {
            if(!isCanEdit){
                showTextHint("请先点击编辑！");
                return;
            }
            Intent intent=new Intent(getView().getContext(),EditSurgicalActivity.class);
            intent.putExtra("patient_id",getPatientId());
            // The patient type is "1" only when the status is the fourth entry of getTypeList();
            // every other status, including an unknown one, sends "2".
            intent.putExtra("patient_type",getTypeList().indexOf(stageItem.getRightTextContent())==3?"1":"2");
            startActivity(intent);
        }));
        //手术列表
        presenter.initList(operationListView);
        stageItem=view.findViewById(R.id.item_stage);
        bloodItem=view.findViewById(R.id.item_blood);
        typeItem=view.findViewById(R.id.types_chose);
        dialysisDate=view.findViewById(R.id.item_disable_date);
        dialysisDate=view.findViewById(R.id.item_disable_date);
        dialysisDate=view.findViewById(R.id.item_disable_date);
        willTransplantItem=view.findViewById(R.id.item_will_transplant);
        dialysisWayItem=view.findViewById(R.id.item_dialysis_way);
        dialysisDurationItem=view.findViewById(R.id.dialysis_duration);
        dialysisRegisterDateItem=view.findViewById(R.id.dialysis_register_date);

        viewAdd=view.findViewById(R.id.add_btn);

        dieaseContainer=view.findViewById(R.id.item_diease_container);
        dieaseContent=view.findViewById(R.id.item_right_text_diease);
        bloodTransfusionItem=view.findViewById(R.id.item_blood_transfusion);
        hepatitisitem=view.findViewById(R.id.item_hepatitis);
        contactNameItem=view.findViewById(R.id.item_contact_name);
        contactPhoneItem=view.findViewById(R.id.item_contact_phone);
        addressItem=view.findViewById(R.id.item_address);

        //健康状态类型
        stageItem.setOnClickListener(onClick);
        //血型
        bloodItem.setOnClickListener(onClick);
        //移植类型
        typeItem.setOnClickListener(onClick);
        //原发病
        dieaseContainer.setOnClickListener(onClick);
        //获得ESRD发病日期
        dialysisDate.setOnClickListener(onClick);
        //移植意愿
        willTransplantItem.setOnClickListener(onClick);
        //透析方式
        dialysisWayItem.setOnClickListener(onClick);
        //透析时长
        dialysisDurationItem.setOnClickListener(onClick);
        //移植登记时间
        dialysisRegisterDateItem.setOnClickListener(onClick);
        //输血史
        bloodTransfusionItem.setOnClickListener(onClick);
        //乙丙肝
        hepatitisitem.setOnClickListener(onClick);
        //联系人
        contactNameItem.setOnClickListener(onClick);
        //联系人电话
        contactPhoneItem.setOnClickListener(onClick);
        //现居地点
        addressItem.setOnClickListener(onClick);

        updateInputEditableStatus();
        // The selectType argument defaults to 0 and must be a valid index into Const.HEALTH's
        // list. The initial layout is built from that status with all values empty.
        stageItem.setRightText(Const.HEALTH.INSTANCE.getList().get(selectType));
        changeUiStatus(Const.HEALTH.INSTANCE.getList().get(selectType),"","","","","","","","","",
                "","","","");
    }

    /**
     * "1" asks the presenter to save the health info and "2" reloads the surgery list without the
     * first-load flag. Any other payload is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(OperationEventBean message){
        if("1".equals(message.getData())){
            //更改健康状态
            presenter.saveHealthInfo();
        }else if("2".equals(message.getData())){
            //更新手术
            presenter.requestOperationData(getPatientId(),false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showOtherInfo(PatientHealthInfo.OtherBean bean){
        if(bean==null){
            return;
        }
        changeUiStatus(bean.getStage_name(),bean.getBlood_type(),bean.getTranslpant(), bean.getPrimary_disease(),
                bean.getPrimary_date(),bean.getWill_transplant(),bean.getDialysis_way(), bean.getDialysis_date(), bean.getRegister_date(),
                bean.getTransfusion_history(), bean.getHepatitis(),bean.getLiaison(),bean.getContact(),bean.getCurrent_address());
    }

    // 是否有 移植意愿
    private void showWillTypeDialog() {
        SingleSelectDialog singleSelectDialog = new SingleSelectDialog(getActivity());
        singleSelectDialog.show();
        List<String> strings = new ArrayList<String>();
        strings.add("是");
        strings.add("否");
        singleSelectDialog.setTitleContent("是否有移植意愿");
        singleSelectDialog.setDatas(strings);
        singleSelectDialog.setDetault(willTransplantItem.getRightTextContent());
        // Only the item with first == 1 updates the wish and re-lays out the rows; other results
        // leave the dialog open.
        singleSelectDialog.setClickSureListener((first, second) -> {
            if (first == 1) {
                willTransplantItem.setRightText(second);
                singleSelectDialog.cancel();
                // The whole form is rebuilt from the current row texts with only the wish
                // replaced, because changing the wish toggles the registration and contact rows.
                changeUiStatus(stageItem.getRightTextContent(), bloodItem.getRightTextContent(),
                        typeItem.getRightTextContent(), dieaseContent.getText().toString(),
                        dialysisDate.getRightTextContent(),second,dialysisWayItem.getRightTextContent(),
                        dialysisDurationItem.getRightTextContent(),dialysisRegisterDateItem.getRightTextContent(),
                        bloodTransfusionItem.getRightTextContent(),hepatitisitem.getRightTextContent(),
                        contactNameItem.getRightTextContent(),contactPhoneItem.getRightTextContent()
                        ,addressItem.getRightTextContent());
            }
        });
    }

    // 透析方式
    private void showDialtsisTypeSelectDialog() {
        dialysisTypeDialog = new SingleSelectDialog(getActivity());
        dialysisTypeDialog.show();
        dialysisTypeDialog.setTitleContent("选择透析方式");
        List<String> strings = new ArrayList<String>();
        strings.add("血液透析");
        strings.add("腹膜透析");
        strings.add("血液透析+腹膜透析");
        strings.add("未透析");
        dialysisTypeDialog.setDatas(strings);
        dialysisTypeDialog.setDetault(dialysisWayItem.getRightTextContent());
        // The chosen way is applied only through changeUiStatus. This is needed because the
        // duration row depends on it.
        dialysisTypeDialog.setClickSureListener((first, second) -> {
            dialysisTypeDialog.cancel();
            changeUiStatus(stageItem.getRightTextContent(), bloodItem.getRightTextContent(),
                    typeItem.getRightTextContent(), dieaseContent.getText().toString(),
                    dialysisDate.getRightTextContent(),willTransplantItem.getRightTextContent()
                    ,second,dialysisDurationItem.getRightTextContent(),dialysisRegisterDateItem.getRightTextContent(),
                    bloodTransfusionItem.getRightTextContent(),hepatitisitem.getRightTextContent(),
                    contactNameItem.getRightTextContent(),contactPhoneItem.getRightTextContent()
                    ,addressItem.getRightTextContent());
        });
    }

    // 输血史
    private void showBloodTransfusionSelectDialog() {
        bloodTransfusionDialog = new SingleSelectDialog(getActivity());
        bloodTransfusionDialog.show();
        bloodTransfusionDialog.setTitleContent("选择输血史");
        List<String> strings = new ArrayList<String>();
        strings.add("无");
        strings.add("有");
        bloodTransfusionDialog.setDatas(strings);
        bloodTransfusionDialog.setDetault(bloodTransfusionItem.getRightTextContent());
        bloodTransfusionDialog.setClickSureListener((first, second) -> {
            bloodTransfusionDialog.cancel();
            bloodTransfusionItem.setRightText(second);
            changeUiStatus(stageItem.getRightTextContent(), bloodItem.getRightTextContent(),
                    typeItem.getRightTextContent(), dieaseContent.getText().toString(),
                    dialysisDate.getRightTextContent(),willTransplantItem.getRightTextContent()
                    ,dialysisWayItem.getRightTextContent(),dialysisDurationItem.getRightTextContent(),
                    dialysisRegisterDateItem.getRightTextContent(),second,hepatitisitem.getRightTextContent(),
                    contactNameItem.getRightTextContent(),contactPhoneItem.getRightTextContent()
                    ,addressItem.getRightTextContent());
        });
    }

    // 乙丙肝
    private void showHepatitisDialogSelectDialog() {
        hepatitisDialog = new SingleSelectDialog(getActivity());
        hepatitisDialog.show();
        hepatitisDialog.setTitleContent("选择乙丙肝");
        List<String> strings = new ArrayList<String>();
        strings.add("无");
        strings.add("乙肝");
        strings.add("丙肝");
        hepatitisDialog.setDatas(strings);
        hepatitisDialog.setDetault(hepatitisitem.getRightTextContent());
        hepatitisDialog.setClickSureListener((first, second) -> {
            hepatitisDialog.cancel();
            hepatitisitem.setRightText(second);
            changeUiStatus(stageItem.getRightTextContent(), bloodItem.getRightTextContent(),
                    typeItem.getRightTextContent(), dieaseContent.getText().toString(),
                    dialysisDate.getRightTextContent(),willTransplantItem.getRightTextContent()
                    ,dialysisWayItem.getRightTextContent(),dialysisDurationItem.getRightTextContent(),
                    dialysisRegisterDateItem.getRightTextContent(),bloodTransfusionItem.getRightTextContent(),second,
                    contactNameItem.getRightTextContent(),contactPhoneItem.getRightTextContent()
                    ,addressItem.getRightTextContent());
        });
    }

    // 选择健康类型
    private void showStageSelectDialog(String currentChose) {
        if (stateTypeDialog == null) {
            stateTypeDialog = new SingleSelectDialog(getActivity());

        }
        stateTypeDialog.show();
        stateTypeDialog.setTitleContent("选择健康状况");
        stateTypeDialog.setDatas(getTypeList());
        stateTypeDialog.setDetault(currentChose);
        // Picking the status that is already shown does nothing. A different status is applied
        // only after the confirmation dialog.
        stateTypeDialog.setClickSureListener((first, second) -> {
            if (second.equals(stageItem.getRightTextContent())) {
                //不处理
            } else{
                showSureStateDialog(second);
            }
            stateTypeDialog.cancel();
        });
    }

    // 确认变更健康情况
    private void showSureStateDialog(String second) {
        DoubleMenuDialog singoutTextDialog = new DoubleMenuDialog(this.getActivity());
        singoutTextDialog.show();
        singoutTextDialog.setCancelText(getResources().getString(R.string.cancel));
        singoutTextDialog.setSurelText(getResources().getString(R.string.sure));
        singoutTextDialog.setDialogContent("是否为您更换健康状况为" + second+"?");
        singoutTextDialog.setClickAgreeListener((view) -> {
            singoutTextDialog.dismiss();
            // The status change keeps every other entered value and only changes which rows are
            // visible.
            changeUiStatus(second, bloodItem.getRightTextContent(),
                    typeItem.getRightTextContent(), dieaseContent.getText().toString(),
                    dialysisDate.getRightTextContent(),willTransplantItem.getRightTextContent()
                    ,dialysisWayItem.getRightTextContent(),dialysisDurationItem.getRightTextContent(),
                    dialysisRegisterDateItem.getRightTextContent(),bloodTransfusionItem.getRightTextContent(),
                    hepatitisitem.getRightTextContent(),
                    contactNameItem.getRightTextContent(),contactPhoneItem.getRightTextContent()
                    ,addressItem.getRightTextContent());

        });
    }
    private void showDateSelectDialog(String currentChecked) {
        if (registerDateSelectDialog == null) {
            registerDateSelectDialog = new DateSelectDialog(getActivity());
        }
        registerDateSelectDialog.show();
        registerDateSelectDialog.setDialogTitle("请选择时间");
        if (!TextUtils.isEmpty(currentChecked)) {
            // The stored date is expected as "yyyy-MM-dd". Character positions 0-4, 5-7 and 8-10
            // give year, month and day; for example "2020-03-15" gives "2020", "03", "15". A
            // shorter non-empty string would throw.
            registerDateSelectDialog.setDefaultDate(currentChecked.substring(0,4),
                    currentChecked.substring(5,7),
                    currentChecked.substring(8,10));
        }
        registerDateSelectDialog.setClickListener((year, month, day, date) -> {
            UserInfo loginMessageBean = UserController.Companion.getInstance().getLoginResultCache();
            // The date must not be before the logged-in user's birthday. The upper bound of today
            // is checked only when no surgeries are listed.
            if (DateUtil.compareIsBig(loginMessageBean.getBirthday(),date)) {
                showTextHint("透析时间不能小于出生日期");
                return;
            }else if(presenter.getBeans().size()==0){
                if(DateUtil.compareIsBig(date,CalendarUtil.getDate())){
                    showTextHint("透析时间不能大于当前日期");
                    return;
                }
            }
            if(!DateUtil.compareIsBig(loginMessageBean.getBirthday(),date)){
                if(presenter.getBeans().size()==0){
                    dialysisDurationItem.setRightText(date);
                    registerDateSelectDialog.cancel();
                }else {
                    // With surgeries present, the date must be later than the operation date of
                    // the first bean rather than today. The dialog stays open when it is not.
                    PatientOperationBean patientOperationBean=presenter.getBeans().get(0);
                    if(DateUtil.compareIsBig(date,patientOperationBean.getOperation_date())){
                        dialysisDurationItem.setRightText(date);
                        registerDateSelectDialog.cancel();
                    }else {
                        showTextHint("透析时间不能小于最后一次手术时间");
                    }
                }
            }

        });
    }

    private void showDateSelectDialog2(String currentChecked) {
        if (registerDateSelectDialog2 == null) {
            registerDateSelectDialog2 = new DateSelectDialog(getActivity());
        }
        registerDateSelectDialog2.show();
        registerDateSelectDialog2.setDialogTitle("请选择时间");
        if (!TextUtils.isEmpty(currentChecked)) {
            registerDateSelectDialog2.setDefaultDate(currentChecked.substring(0,4),
                    currentChecked.substring(5,7),
                    currentChecked.substring(8,10));
        }
        registerDateSelectDialog2.setClickListener((year, month, day, date) -> {
            // A date equal to or before today is accepted. A later date keeps the dialog open with
            // a hint.
            if(!DateUtil.compareIsBig(date,CalendarUtil.getDate())){
                dialysisRegisterDateItem.setRightText(date);
                registerDateSelectDialog2.cancel();
            }else {
                showTextHint("国家COTRS系统登记日期不能大于当前日期");
            }
        });
    }


    private List<String> getTypeList() {
        List<String> typeList=new ArrayList<>();
        typeList.add("慢性肾脏病");
        typeList.add("慢性肾功能不全(尿毒症期)");
        typeList.add("移植术后");
        typeList.add("亲属活体移植供者");
        return typeList;
    }

    private void showBloodDialog() {
        DoubleWheelPicker.getInstance()
                .setTitle("选择血型")
                .setPlaySound(true)
                .setGravity(Gravity.BOTTOM)
                .setResource(com.valroza.wheelpicker.R.raw.picker_blood_type)
                .setPickerListener((position, resultTexts) -> {
                    // A negative Rh choice needs an extra confirmation before it is written.
                    // Positive choices are written directly without re-running changeUiStatus.
                    if ((resultTexts[1]).contains("Rh-")) {
                        //阴性
                        showBloodNegativeDialog(getString(R.string.blood_str, resultTexts[0], resultTexts[1]));
                    } else {
                        bloodItem.setRightText(getString(R.string.blood_str, resultTexts[0], resultTexts[1]));
                    }
                }).build().show(getChildFragmentManager(), "选择血型");
    }


    private void showBloodNegativeDialog(String s) {
        DoubleMenuDialog singoutTextDialog = new DoubleMenuDialog(this.getActivity());
        singoutTextDialog.show();
        singoutTextDialog.setCancelText(getResources().getString(R.string.cancel));
        singoutTextDialog.setSurelText(getResources().getString(R.string.sure));
        singoutTextDialog.setDialogContent("您确定血型为" + s + "吗？");
        singoutTextDialog.setClickAgreeListener((view) -> {
            bloodItem.setRightText(s);
            singoutTextDialog.dismiss();
            changeUiStatus(stageItem.getRightTextContent(), s,
                    typeItem.getRightTextContent(), dieaseContent.getText().toString(),
                    dialysisDate.getRightTextContent(),willTransplantItem.getRightTextContent()
                    ,dialysisWayItem.getRightTextContent(),dialysisDurationItem.getRightTextContent(),
                    dialysisRegisterDateItem.getRightTextContent(),bloodTransfusionItem.getRightTextContent(),
                    hepatitisitem.getRightTextContent(),
                    contactNameItem.getRightTextContent(),contactPhoneItem.getRightTextContent()
                    ,addressItem.getRightTextContent());
        });
    }


    private void showAddDieaseDialog(List<ProtopathyDataBean> beans) {
        if(typeSelectDialog==null){
            typeSelectDialog=new ProtophySelectDialog(getActivity());
        }
        typeSelectDialog.show();
        typeSelectDialog.setTypeBeans(beans);
        typeSelectDialog.setClickListener(new ProtophySelectDialog.ClickListener() {
            @Override
            public void onClickCancel() {
                typeSelectDialog.cancel();
            }

            @Override
            public void onClickWidget() {
                typeSelectDialog.cancel();
                showWidgetDieaseInput(null,typeSelectDialog.getTypeBeans());
            }

            @Override
            public void onClickSure() {
                // With nothing selected, confirming clears the primary disease text.
                if(typeSelectDialog.getSelectTypeBean()==null){
                    typeSelectDialog.cancel();
                    dieaseContent.setText("");
                }else {
                    // Choosing the "自定义" entry opens free-text input instead of joining the
                    // selections.
                    if("自定义".equals(typeSelectDialog.getSelectTypeBean().getName())){
                        showWidgetDieaseInput(typeSelectDialog.getSelectTypeBean(),typeSelectDialog.getTypeBeans());
                    }else {
                        // The selected names are joined with commas and the trailing comma is
                        // dropped; for example A and B give "A,B,". trimmed to "A,B". When nothing
                        // is marked, the old text stays.
                        StringBuilder diseases=new StringBuilder();
                        for(ProtopathyDataBean bean:typeSelectDialog.getTypeBeans()){
                            if(bean.isSelected()){
                                diseases.append(bean.getName()+",");
                            }
                        }
                        String str=diseases.toString();
                        if(str.length()>0){
                            dieaseContent.setText(diseases.substring(0,str.length()-1));
                        }
                        // The selection state is persisted so the next opening of the dialog from
                        // DBManager reflects it.
                        DBManager.getInstance().saveProtoData(typeSelectDialog.getTypeBeans());

                    }
                    typeSelectDialog.cancel();
                }
                typeSelectDialog.cancel();
            }
        });
    }

    private void showWidgetDieaseInput(ProtopathyDataBean protopathyDataBean,List<ProtopathyDataBean> beans) {
        InputWidgetDialog diseaseInputDialog=new InputWidgetDialog(getActivity());
        diseaseInputDialog.show();
        diseaseInputDialog.setDialogTitle("自定义原发病");
        diseaseInputDialog.setInputHint("请输入原发病");
        diseaseInputDialog.setClickListener(position -> {
            //1返回 2确定
            if(position==1){
                showAddDieaseDialog(beans);
            }else if(position==2){
                // 输入无效或重复时保持输入框打开
                if(TextUtils.isEmpty(diseaseInputDialog.getInputContent())){
                    showTextHint("请输入原发病");
                    return;
                }
                if(TextUtils.isEmpty(diseaseInputDialog.getInputContent().trim()) ){
                    showTextHint("请输入原发病");
                    return;
                }
                for (ProtopathyDataBean bean:beans){
                    if(diseaseInputDialog.getInputContent().equals(bean.getName())){
                        showTextHint(bean.getName()+"已存在");
                        return;
                    }
                }
                ProtopathyDataBean newBean=new ProtopathyDataBean();
                newBean.setSelected(true);
                newBean.setName(diseaseInputDialog.getInputContent());
                newBean.setDescription(diseaseInputDialog.getInputContent());
                // Entries added from the top level get parent "0" and pro id "23" and go first.
                // Otherwise the new entry takes the parent and id of the "自定义" bean and is
                // inserted just before it.
                if(protopathyDataBean==null){
                    newBean.setParent_id("0");
                    newBean.setProId("23");
                    beans.add(0,newBean);
                }else {
                    newBean.setParent_id(protopathyDataBean.getParent_id());
                    newBean.setProId(protopathyDataBean.getProId());
                    beans.add(beans.indexOf(protopathyDataBean),newBean);
                }
                // The selection dialog is reopened with the enlarged list, so the new entry can be
                // confirmed there.
                showAddDieaseDialog(beans);
            }
            diseaseInputDialog.cancel();
        });
    }

    private void showSelectDateDialog(){
        if (dieaseDateDialog == null) {
            dieaseDateDialog = new DateSelectDialog(getActivity());
        }
        dieaseDateDialog.show();
        dieaseDateDialog.setDialogTitle("请选择时间");
        if (!TextUtils.isEmpty(dialysisDate.getRightTextContent())) {
            // The same "yyyy-MM-dd" layout is assumed here, but the day is taken from position 8
            // to the end.
            dieaseDateDialog.setDefaultDate(dialysisDate.getRightTextContent().substring(0,4),
                    dialysisDate.getRightTextContent().substring(5,7),
                    dialysisDate.getRightTextContent().substring(8));
        }
        dieaseDateDialog.setClickListener((year, month, day, date) -> {
            if(!DateUtil.compareIsBig(date,CalendarUtil.getDate())){
                dialysisDate.setRightText(date);
                dieaseDateDialog.cancel();

            }else {
                showTextHint("发病时间不能大于当前日期");
            }
        });
    }

    /**
     * Every row click is blocked until editing is enabled. Routing is by view id, so the ids must
     * match the layout.
     */
    private ClickProxy onClick=new ClickProxy(v -> {
        if(!isCanEdit){
            showTextHint("请先点击编辑！");
            return;
        }
        int id=v.getId();
        if(id==R.id.item_stage){
            showStageSelectDialog(stageItem.getRightTextContent());
        }else if(id==R.id.item_diease_container){
            if (!TextUtils.isEmpty(dieaseContent.getText().toString())) {
                // The dialog is created before setSelect is called, which is why typeSelectDialog
                // cannot be null on this line.
                showAddDieaseDialog(DBManager.getInstance().getProtoData());
                typeSelectDialog.setSelect(dieaseContent.getText().toString());
            } else {
                showAddDieaseDialog(DBManager.getInstance().getProtoData());
            }
        }else if(id==R.id.item_blood){
            showBloodDialog();
        }else if(id==R.id.item_will_transplant){
            //移植意愿
            showWillTypeDialog();
        }else if(id==R.id.item_dialysis_way){
            //透析方式
            showDialtsisTypeSelectDialog();
        }else if(id==R.id.dialysis_duration){
            //透析时长
            showDateSelectDialog(dialysisDurationItem.getRightTextContent());
        }else if(id==R.id.dialysis_register_date){
            //移植登记时间
            showDateSelectDialog2(dialysisRegisterDateItem.getRightTextContent());
        }else if(id==R.id.item_blood_transfusion){
            //输血史
            showBloodTransfusionSelectDialog();
        }else if(id==R.id.item_hepatitis){
            //乙丙肝
            showHepatitisDialogSelectDialog();
        }else if(id==R.id.item_disable_date){
            //发病时间
            if (!TextUtils.isEmpty(dieaseContent.getText().toString())) {
                showSelectDateDialog();
                if(typeSelectDialog!=null){
                    typeSelectDialog.setSelect(dieaseContent.getText().toString());
                }
            } else {
                showSelectDateDialog();
            }
        }else if(id==R.id.types_chose){
            //移植类型
            SingleWheelPicker.getInstance()
                    .setTitle("移植类型")
                    .setGravity(Gravity.BOTTOM)
                    .setPlaySound(true)
                    .setResource(com.valroza.wheelpicker.R.raw.picker_type)
                    .setPickerListener((position, resultText) -> {
                        typeItem.setRightText(resultText[0]);
                    }).build().show(getChildFragmentManager(), "移植类型");
        }
    });

    @Override
    public void onResume() {
        super.onResume();
        // The surgery list is requested only on the first resume, with the first-load flag. Later
        // loads come from the "2" event.
        if(firstIn){
            if(presenter!=null){
                presenter.requestOperationData(getPatientId(),true);
            }
            firstIn=false;
        }
    }

    boolean firstIn=true;

    @Override
    public String getPatientId() {
        return patient_id;
    }

    @Override
    public String getStageType() {
        // This returns the index of the status text as a string, or "-1" when the text is not in
        // the list.
        return getTypeList().indexOf(stageItem.getRightTextContent())+"";
    }

    @Override
    public String getStageTypeName() {
        return (stageItem.getRightTextContent());
    }


    @Override
    public String getBloodType() {
        // This returns the transplant type row's text, not bloodItem.
        return typeItem.getRightTextContent();
    }

    @Override
    public String getDisable() {
        if(dieaseContainer.getVisibility()==View.VISIBLE){
            return dieaseContent.getText().toString();
        }else {
            return "";
        }

    }


    @Override
    public String getDisableDate() {
        if(dialysisDate.getVisibility()==View.VISIBLE){
            return dialysisDate.getRightTextContent();
        }
        else {
            return "";
        }
    }
    @Override
    public String getWilltransplant() {
        if(willTransplantItem.getVisibility()==View.VISIBLE){
            return willTransplantItem.getRightTextContent();
        }
        else {
            return "";
        }
    }
    @Override
    public String getDialysisway() {
        if(dialysisWayItem.getVisibility()==View.VISIBLE){
            return dialysisWayItem.getRightTextContent();
        }
        else {
            return "";
        }

    }
    @Override
    public String getDialysisDate() {
        if(dialysisDurationItem.getVisibility()==View.VISIBLE){
            return dialysisDurationItem.getRightTextContent();
        }
        else {
            return "";
        }

    }
    @Override
    public String getRegisterDate() {
        if(dialysisRegisterDateItem.getVisibility()==View.VISIBLE){
            return dialysisRegisterDateItem.getRightTextContent();
        }
        else {
            return "";
        }
    }

    @Override
    public String getTransfusionHistory() {
        if(bloodTransfusionItem.getVisibility()==View.VISIBLE){
            return bloodTransfusionItem.getRightTextContent();
        }
        else {
            return "";
        }

    }

    @Override
    public String getHepatitis() {
        if(hepatitisitem.getVisibility()==View.VISIBLE){
            return hepatitisitem.getRightTextContent();
        }
        else {
            return "";
        }

    }


    @Override
    public void finishResult() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().onBackPressed();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    //根据当前选择的状况 更新ui
    private void changeUiStatus(String chosedType, String bloodType, String transplantType,
                                String primary_disease, String primary_date, String willTransptype,
                                String dialysisType, String duration, String register_date,
                                String bloodTransfusionHistory, String wether_have_hepatitis_b,
                                String liasionName, String contact, String currentAddress) {
        // Resets every optional row to hidden before the branches below reveal the ones the chosen
        // status needs, so rows from a previous status never stay visible. The health status row
        // itself is always shown.
        stageItem.setVisibility(View.VISIBLE);
        bloodItem.setVisibility(View.GONE);
        typeItem.setVisibility(View.GONE);
        dieaseContainer.setVisibility(View.GONE);
        dialysisDate.setVisibility(View.GONE);
        willTransplantItem.setVisibility(View.GONE);
        dialysisWayItem.setVisibility(View.GONE);
        dialysisDurationItem.setVisibility(View.GONE);
        dialysisRegisterDateItem.setVisibility(View.GONE);
        contactNameItem.setVisibility(View.GONE);
        contactPhoneItem.setVisibility(View.GONE);
        addressItem.setVisibility(View.GONE);
        viewAdd.setVisibility(View.GONE);
        operationListView.setVisibility(View.GONE);

        List<String> typeList=getTypeList();
        stageItem.setRightText(chosedType);
        bloodItem.setRightText(bloodType);
        typeItem.setRightText(transplantType);

        // Every value is written even when its row ends up hidden, so switching back to a status
        // keeps what was entered. Null or empty values become "".
        dieaseContent.setText(TextUtils.isEmpty(primary_disease) ? "" : primary_disease+"");
        dialysisDate.setRightText(TextUtils.isEmpty(primary_date) ? "" : primary_date);
        willTransplantItem.setRightText(TextUtils.isEmpty(willTransptype) ? "" : willTransptype);
        dialysisWayItem.setRightText(TextUtils.isEmpty(dialysisType) ? "" : dialysisType);
        dialysisDurationItem.setRightText(TextUtils.isEmpty(duration) ? "" : duration);
        dialysisRegisterDateItem.setRightText(TextUtils.isEmpty(register_date) ? "" : register_date);
        bloodTransfusionItem.setRightText(TextUtils.isEmpty(bloodTransfusionHistory) ? "" : bloodTransfusionHistory);
        hepatitisitem.setRightText(TextUtils.isEmpty(wether_have_hepatitis_b) ? "" : wether_have_hepatitis_b);
        contactNameItem.setRightText(TextUtils.isEmpty(liasionName) ? "" : liasionName);
        contactPhoneItem.setRightText(TextUtils.isEmpty(contact) ? "" : contact);
        addressItem.setRightText(TextUtils.isEmpty(currentAddress) ? "" : currentAddress);
        // The status is matched by its display text against getTypeList(), so the list order and
        // wording must stay in step with the values stored on the bean and with Const.HEALTH.
        // Index 0 shows disease, onset date, transfusion and hepatitis, but no transplant type.
        if(typeList.get(0).equals(chosedType)){
            dieaseContainer.setVisibility(View.VISIBLE);
            typeItem.setVisibility(View.GONE);
            dialysisDate.setVisibility(View.VISIBLE);
            bloodTransfusionItem.setVisibility(View.VISIBLE);
            hepatitisitem.setVisibility(View.VISIBLE);


        }else if(typeList.get(1).equals(chosedType)){

            dieaseContainer.setVisibility(View.VISIBLE);
            typeItem.setVisibility(View.GONE);
            dialysisDate.setVisibility(View.VISIBLE);
            willTransplantItem.setVisibility(View.VISIBLE);
            dialysisWayItem.setVisibility(View.VISIBLE);
            viewAdd.setVisibility(View.VISIBLE);
            operationListView.setVisibility(View.VISIBLE);

            if("是".equals(willTransptype)){
                dialysisRegisterDateItem.setVisibility(View.VISIBLE);
                contactNameItem.setVisibility(View.VISIBLE);
                contactPhoneItem.setVisibility(View.VISIBLE);
                addressItem.setVisibility(View.VISIBLE);
            }else {
                dialysisRegisterDateItem.setVisibility(View.GONE);
                contactNameItem.setVisibility(View.GONE);
                contactPhoneItem.setVisibility(View.GONE);
                addressItem.setVisibility(View.GONE);
            }

            // The dialysis duration row is shown only when a dialysis way is set and it is not
            // "未透析". An empty way hides it as well.
            if(!TextUtils.isEmpty(dialysisType)&&!"未透析".equals(dialysisType)){
                dialysisDurationItem.setVisibility(View.VISIBLE);
            }else {
                dialysisDurationItem.setVisibility(View.GONE);
            }

            bloodTransfusionItem.setVisibility(View.VISIBLE);
            hepatitisitem.setVisibility(View.VISIBLE);

        }else if(typeList.get(2).equals(chosedType)){


            dieaseContainer.setVisibility(View.VISIBLE);
            typeItem.setVisibility(View.VISIBLE);
            dialysisDate.setVisibility(View.VISIBLE);
            viewAdd.setVisibility(View.VISIBLE);
            operationListView.setVisibility(View.VISIBLE);
            bloodTransfusionItem.setVisibility(View.VISIBLE);
            hepatitisitem.setVisibility(View.VISIBLE);


        }else if(typeList.get(3).equals(chosedType)){
            viewAdd.setVisibility(View.VISIBLE);
            operationListView.setVisibility(View.VISIBLE);
            typeItem.setVisibility(View.GONE);
            bloodTransfusionItem.setVisibility(View.GONE);
            hepatitisitem.setVisibility(View.GONE);
        }else if(TextUtils.isEmpty(chosedType)){


        }
    }

    public void setPatientId(String patientId){
        this.patient_id=patientId;
    }

    private void updateInputEditableStatus(){
        // Only the contact and address rows switch between free input and plain text. The other
        // rows are edited through dialogs gated by isCanEdit.
        contactNameItem.setRightType(isCanEdit ? "input" : "text");
        contactPhoneItem.setRightType(isCanEdit ? "input" : "text");
        addressItem.setRightType(isCanEdit ? "input" : "text");
    }

}
