/*
 * Runs a form for registering a new patient. initDataLocal binds the rows, and one shared
 * ClickProxy sends each tapped row to a picker dialog, which writes the user's choice back into
 * that row's right-hand text. The AddPatientView getters read those texts, plus the address data
 * and doctor id kept in fields, when the toolbar menu asks the presenter to save. changeTranStatus
 * recomputes which rows are visible whenever the transplant status, dialysis mode or patient type
 * changes. Once addSuccess stores the returned id, the menu opens the operation screen instead of
 * saving again.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DoctorBean;
import com.valroza.doctorv3.bean.DonorDeathBean;
import com.valroza.doctorv3.bean.MessageWrap;
import com.valroza.doctorv3.bean.ProtopathyBean;
import com.valroza.doctorv3.presenter.AddPatientPresenter;
import com.valroza.doctorv3.view.AddPatientView;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.ProtophySelectDialog;
import com.valroza.doctorv3.widget.SlideButton;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.ProtopathyDataBean;
import com.valroza.utils.dialog.DateSelectDialog;
import com.valroza.utils.dialog.DeleteDialog;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.valroza.utils.dialog.DoubleMenuTitleDialog;
import com.valroza.utils.dialog.InputWidgetDialog;
import com.valroza.utils.dialog.NumberDateSelectDialog;
import com.valroza.utils.dialog.SelectAddressDialog;
import com.valroza.utils.dialog.SelectHospitalDialog;
import com.valroza.utils.dialog.SingleSelectDialog;
import com.valroza.utils.view.OnClickToolbarListener;
import com.valroza.wheelpicker.DoubleWheelPicker;
import com.allaria.library.common.util.ActivityControl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddPatientActivity extends BaseActivity implements AddPatientView {

    private TextToolBarLayout toolBarLayout;
    /**
     * Sex, birthday and age are filled from the ID number typed into cardItem, not by the user
     * tapping those rows.
     */
    private ItemDataView nameItem ,sexItem,birthdayItem,optionDateItem,cardItem,bloodItem,addressItem;//输入姓名
    private ItemDataView doctorItem,hospitalItem;//手术医生
    private ItemDataView translateType,dialysisType,dialysisDuration, dialysisDate, sourceType, patientType;
    private ItemDataView phoneItem,isWomen,womenStatus;
    private ItemDataView ageItem;
    private SelectHospitalDialog hospitalDialog;
    private SlideButton openPhoneBtn;
    private NumberDateSelectDialog optionDateDialog,dateSelectDialog,registerDateSelectDialog,startDateDialog;

    private RecyclerView diseaseList;
    private ImageView addDieaseBtn;

    private AddPatientPresenter presenter;

    private SelectAddressDialog addressDialog;
    private  ProtophySelectDialog typeSelectDialog;
    private SingleSelectDialog tranDialog, dialysisTypeDialog, sexDialog;

    private LinearLayout dialysisContainer, itemOperaContainer;

    private SingleSelectDialog isWomenDialog;
    private SingleSelectDialog womenStatusDialog;
    private SingleSelectDialog manStatusDialog;

    //省份ID
    private String provinceId =  "";
    //城市ID
    private String cityId =  "";
    //地区ID
    private String regionId =  "";

    //省份名
    private String provinceName =  "";
    //城市名
    private String cityName = "";
    //地区名
    private String regionName =  "";
    //纬度
    private String latitude =  "";
    //经度
    private String longitude =  "";

    //选择的手术医生id
    private String selectDoctorId;
    /**
     * Empty until addSuccess sets it; the toolbar menu checks it to choose between saving and
     * opening the operation screen.
     */
    private String addPatientId;

    //添加到类型 1：亲属活体移植 2：公民逝世后器官捐献
    private int fromType = 0;

    /**
     * Routes a click by view id to the matching dialog; ids not listed here do nothing.
     */
    private ClickProxy onClick = new ClickProxy(view -> {
        if(view.getId() == R.id.item_sex||view.getId() == R.id.item_birthday){

            // 性别和出生日期由身份证号自动填写，点击不做处理

        }else if(view.getId() == R.id.item_blood){

            showBloodDialog();

        }else if(view.getId() == R.id.item_option_date){

            showOptionDateDialog();

        }else if(view.getId() == R.id.item_option_hospital){

            showHospitalItem();

        }else if(view.getId() == R.id.item_address){

            showAddressDialog();

        }else if(view.getId() == R.id.add_btn){

            showAddDieaseDialog(DBManager.getInstance().getProtoData());

        }else if(view.getId() == R.id.item_option_doctor){

            Intent  intent = new Intent(AddPatientActivity.this,OperationDoctorActivity.class);
            intent.putExtra("SELCT_DOCTOR_TYPE","SELCT_DOCTOR_OPERATION_TYPE");
            intent.putExtra("SELCT_DOCTOR_ID",selectDoctorId);
            // The reply is told apart in onActivityResult by its returned SELCT_DOCTOR_TYPE extra;
            // this request code is not read there.
            goNextResult(intent,10003);

        }else if(view.getId() == R.id.item_source_type){
            showSelectSourceTypeDialog();
        }else if(view.getId() == R.id.item_patient_type){
            showSelectPatientTypeDialog();
        }else if(view.getId() == R.id.item_translate_type){
            showTranTypeSelectDialog(translateType.getRightTextContent());
        }else if(view.getId() == R.id.dialysis_date){
            showDateSelectDialog(dialysisDate.getRightTextContent());
        }else if(view.getId() == R.id.dialysis_type){
            showDialtsisTypeSelectDialog(dialysisType.getRightTextContent());
        }else if(view.getId() == R.id.dialysis_duration){
            showDialySisDuraDialog(dialysisDuration.getRightTextContent());
        }else if(view.getId() == R.id.item_is_women){
            showWomenSelectDialog(isWomen.getRightTextContent());
        }else if(view.getId() == R.id.item_state){
            // The state row offers a different list by sex: "女" gets pregnancy states and "男" gets
            // fertility states. With an empty or other sex value, the tap is ignored.
            if(!TextUtils.isEmpty(sexItem.getRightTextContent()) && sexItem.getRightTextContent().equals("女")){
                womenSelectDialog(womenStatus.getRightTextContent());
            }else if(!TextUtils.isEmpty(sexItem.getRightTextContent()) && sexItem.getRightTextContent().equals("男")){
                manSelectDialog(womenStatus.getRightTextContent());
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, so initDataLocal's presenter.initList call finds it even
        // if the base class runs that hook during its own onCreate.
        presenter = new AddPatientPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
        ActivityControl.getInstance().add(this);

    }

    @Override
    protected int initView() {
        return R.layout.activity_add_patient;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        fromType = getIntent().getIntExtra("fromType",0);
        toolBarLayout = findViewById(R.id.toolbar);
        nameItem = findViewById(R.id.item_name);
        sexItem = findViewById(R.id.item_sex);
        birthdayItem = findViewById(R.id.item_birthday);
        ageItem = findViewById(R.id.item_age);
        cardItem = findViewById(R.id.item_card);
        bloodItem = findViewById(R.id.item_blood);
        optionDateItem = findViewById(R.id.item_option_date);
        doctorItem = findViewById(R.id.item_option_doctor);
        hospitalItem = findViewById(R.id.item_option_hospital);
        phoneItem = findViewById(R.id.item_phone);
        addressItem = findViewById(R.id.item_address);
        addDieaseBtn = findViewById(R.id.add_btn);
        sourceType = findViewById(R.id.item_source_type);
        patientType = findViewById(R.id.item_patient_type);
        isWomen = findViewById(R.id.item_is_women);
        womenStatus = findViewById(R.id.item_state);
        openPhoneBtn = findViewById(R.id.item_phone_open);
        diseaseList = findViewById(R.id.diease_list);
        translateType = findViewById(R.id.item_translate_type);
        dialysisDate = findViewById(R.id.dialysis_date);
        dialysisType = findViewById(R.id.dialysis_type);
        dialysisDuration = findViewById(R.id.dialysis_duration);
        dialysisContainer = findViewById(R.id.dialysis_container);
        itemOperaContainer = findViewById(R.id.option_container);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                 // The first tap saves; after addSuccess has stored an id, later taps only reopen
                 // the operation screen for the same patient, so no second record is created.
                 if(TextUtils.isEmpty(addPatientId)){
                     presenter.saveNewPatient();
                 }else{
                     Intent intent = new Intent(AddPatientActivity.this,PatientOperationActivity.class);
                     intent.putExtra("patient_id",addPatientId);
                     intent.putExtra("patient_name",nameItem.getRightTextContent());
                     startActivity(intent);
                 }

            }
        });

        // The presenter owns the disease list's adapter and its items; this activity only adds to
        // and deletes from it through presenter calls.
        presenter.initList(diseaseList);

        sexItem.setOnClickListener(onClick);
        birthdayItem.setOnClickListener(onClick);
        bloodItem.setOnClickListener(onClick);
        hospitalItem.setOnClickListener(onClick);
        optionDateItem.setOnClickListener(onClick);
        addressItem.setOnClickListener(onClick);
        addDieaseBtn.setOnClickListener(onClick);
        doctorItem.setOnClickListener(onClick);
        sourceType.setOnClickListener(onClick);
        patientType.setOnClickListener(onClick);
        translateType.setOnClickListener(onClick);
        dialysisDate.setOnClickListener(onClick);
        dialysisType.setOnClickListener(onClick);
        dialysisDuration.setOnClickListener(onClick);
        isWomen.setOnClickListener(onClick);
        womenStatus.setOnClickListener(onClick);

        nameItem.setInputCH_EN();
        // Caps the name at 10 characters.
        nameItem.setInputMaxLength(10);

        cardItem.setInputListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Derived rows change only once the text is a valid ID number. Partial or invalid
                // input leaves the last derived birthday, age and sex in place.
                if(!TextUtils.isEmpty(s)){
                    if(PatternUtil.isIDNumber(s.toString())){
                        String birthday =  PatternUtil.forgetBirthday(s.toString());
                        birthdayItem.setRightText(birthday);
                        ageItem.setRightText(DateUtil.getAge(birthday));
                        sexItem.setRightText(DateUtil.gender(s.toString()));

                        // The same state row is re-titled for either sex and hidden if the ID
                        // gives neither value. Its stored answer is not cleared here.
                        if(DateUtil.gender(s.toString()).equals("女")){
                            womenStatus.setVisibility(View.VISIBLE);
                            womenStatus.setTitleText("目前妊娠状态");
                            womenStatus.setRightHint("请选择目前妊娠状态");
                        }else if(DateUtil.gender(s.toString()).equals("男")){
                            womenStatus.setVisibility(View.VISIBLE);
                            womenStatus.setTitleText("目前生育状态");
                            womenStatus.setRightHint("请选择目前生育状态");
                        }else{
                            womenStatus.setVisibility(View.GONE);
                            womenStatus.setTitleText("");
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Turning the slider off opens a confirmation instead of hiding the phone row at once;
        // turning it on shows the row.
        openPhoneBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            changeSliderBtnStatus();
        });

        // Entry types 1 and 2 preset source and patient type and remove their click listeners, so
        // the user cannot change them on this screen.
        switch (fromType){
            case 2:
                sourceType.setOnClickListener(null);
                patientType.setOnClickListener(null);
                sourceType.setRightText("公民逝世后器官捐献(DD)");
                patientType.setRightText("受体");
                break;

            case 1:
                sourceType.setOnClickListener(null);
                patientType.setOnClickListener(null);
                sourceType.setRightText("亲属活体移植");
                patientType.setRightText("供体");
                break;

        }

    }

    /**
     * Despite the dialog name, this picks the start date of dialysis shown in the dialysisDuration
     * row, and getStartDate returns that row. A new dialog is built on every tap.
     */
    private void showDialySisDuraDialog(String date) {
        startDateDialog = new NumberDateSelectDialog(this);
        startDateDialog.show();
        startDateDialog.setDialogTitle("选择开始透析时间");
        if(!TextUtils.isEmpty(date)){
            // Slices an existing value as year (chars 0-3), month (5-6) and day (8-9), skipping
            // separators at 4 and 7. The text must be at least 10 characters in that layout, or
            // substring throws.
            startDateDialog.setDefaultDate(date.substring(0,4),date.substring(5,7),date.substring(8,10));
        }
        startDateDialog.setClickListener((day, week, time, week_time) -> {
            // A date later than today is rejected with a hint and the dialog stays open; only an
            // accepted date closes it.
            if(!DateUtil.compareIsBig(week_time, CalendarUtil.getDate())){
                dialysisDuration.setRightText(week_time);
                startDateDialog.cancel();
            }else{
                showTextHint("开始透析时间不能大于当前日期");
            }

        });
    }

    /**
     * Picks the registration date for the dialysisDate row, using the same slicing and future-date
     * check as the start-date picker.
     */
    private void showDateSelectDialog(String date){
        registerDateSelectDialog = new NumberDateSelectDialog(this);
        registerDateSelectDialog.show();
        registerDateSelectDialog.setDialogTitle("选择登记时间");
        if(!TextUtils.isEmpty(date)){
            registerDateSelectDialog.setDefaultDate(date.substring(0,4),date.substring(5,7),date.substring(8,10));
        }
        registerDateSelectDialog.setClickListener((day, week, time, week_time) -> {
            if(!DateUtil.compareIsBig( week_time, CalendarUtil.getDate())){
                dialysisDate.setRightText(week_time);
                registerDateSelectDialog.cancel();
            }else{
                showTextHint("登记时间不能大于当前日期");
            }
        });
    }

    /**
     * setDetault preselects the current value, if any. After a choice, changeTranStatus runs again
     * because the transplant status decides which sections are visible.
     */
    private void showTranTypeSelectDialog(String type){

        tranDialog = new SingleSelectDialog(this);
        tranDialog.show();

        tranDialog.setTitleContent("选择移植情况");

        List<String> datas = new ArrayList<>();
        datas.add("已移植");
        datas.add("等待移植");
        datas.add("等待再次移植");

        tranDialog.setDatas(datas);
        tranDialog.setDetault(type);

        tranDialog.setClickSureListener((position,content) -> {
            translateType.setRightText(content);
            changeTranStatus(translateType.getRightTextContent(),patientType.getRightTextContent());
            tranDialog.cancel();
        });

    }

    /**
     * Answering "是" shows the state row and any other answer hides it. The previous state value is
     * kept either way.
     */
    private void showWomenSelectDialog(String type){

        isWomenDialog = new SingleSelectDialog(this);
        isWomenDialog.show();

        isWomenDialog.setTitleContent("选择是否为妊娠与生育患者");

        List<String> datas = new ArrayList<>();
        datas.add("是");
        datas.add("否");

        isWomenDialog.setDatas(datas);
        isWomenDialog.setDetault(type);

        isWomenDialog.setClickSureListener((position,content) -> {
            isWomen.setRightText(content);

            if(content.equals("是")){
                womenStatus.setVisibility(View.VISIBLE);
            }else{
                womenStatus.setVisibility(View.GONE);
            }
            isWomenDialog.cancel();
        });

    }

    /**
     * Shares the womenStatusDialog field with manSelectDialog; both write into the same
     * womenStatus row, so one stored value serves either sex.
     */
    private void womenSelectDialog(String type){

        womenStatusDialog = new SingleSelectDialog(this);
        womenStatusDialog.show();

        womenStatusDialog.setTitleContent("选择目前妊娠状态");

        List<String> datas = new ArrayList<>();
        datas.add("无妊娠意向");
        datas.add("备孕中");
        datas.add("怀孕中");
        datas.add("已分娩");
        datas.add("流产");

        womenStatusDialog.setDatas(datas);
        womenStatusDialog.setDetault(type);

        womenStatusDialog.setClickSureListener((position,content) -> {
            womenStatus.setRightText(content);
            womenStatusDialog.cancel();
        });

    }

    /**
     * Male-side list of fertility states; apart from the title and entries, it behaves like
     * womenSelectDialog.
     */
    private void manSelectDialog(String type){

        womenStatusDialog = new SingleSelectDialog(this);
        womenStatusDialog.show();

        womenStatusDialog.setTitleContent("选择目前生育状态");

        List<String> datas = new ArrayList<>();
        datas.add("无生育意向");
        datas.add("备孕中");
        datas.add("配偶怀孕中");
        datas.add("已生育");
        datas.add("配偶流产");

        womenStatusDialog.setDatas(datas);
        womenStatusDialog.setDetault(type);

        womenStatusDialog.setClickSureListener((position,content) -> {
            womenStatus.setRightText(content);
            womenStatusDialog.cancel();
        });

    }

    /**
     * changeTranStatus runs after the dialog closes because the dialysis duration row depends on
     * whether a mode other than "未透析" is chosen.
     */
    private void showDialtsisTypeSelectDialog(String mode){

        dialysisTypeDialog = new SingleSelectDialog(this);
        dialysisTypeDialog.show();

        dialysisTypeDialog.setTitleContent("选择透析方式");

        List<String> datas = new ArrayList<>();
        datas.add("血液透析");
        datas.add("腹膜透析");
        datas.add("未透析");

        dialysisTypeDialog.setDatas(datas);
        dialysisTypeDialog.setDetault(mode);

        dialysisTypeDialog.setClickSureListener((position,content) -> {
            dialysisType.setRightText(content);
            dialysisTypeDialog.cancel();
            changeTranStatus(translateType.getRightTextContent(),patientType.getRightTextContent());
        });

    }

    /**
     * If either input is empty, only the dialysis section is hidden and the operation and source
     * rows keep their current visibility. "已移植" shows the operation section and the source row.
     * Any other status hides both and shows the dialysis section only for non-donors. Example:
     * "等待移植" with "受体" and "血液透析" shows the dialysis container and the duration row and hides the
     * operation section.
     */
    private void changeTranStatus(String tranType , String patientType){
        if(TextUtils.isEmpty(tranType) || TextUtils.isEmpty(patientType)){
            dialysisContainer.setVisibility(View.GONE);
            return;
        }else if("已移植".equals(tranType)){
            dialysisContainer.setVisibility(View.GONE);
            itemOperaContainer.setVisibility(View.VISIBLE);
            sourceType.setVisibility(View.VISIBLE);
        }else if(!TextUtils.isEmpty(patientType)){
            itemOperaContainer.setVisibility(View.GONE);
            sourceType.setVisibility(View.GONE);
            if(patientType.contains("供")){
                dialysisContainer.setVisibility(View.GONE);
            }else{
                dialysisContainer.setVisibility(View.VISIBLE);
                // For a recipient still waiting, the start-date row only makes sense once a real
                // dialysis mode is chosen, so it is hidden for an empty mode or "未透析".
                if(TextUtils.isEmpty(dialysisType.getRightTextContent()) || "未透析".equals(dialysisType.getRightTextContent())){
                    dialysisDuration.setVisibility(View.GONE);
                }else{
                    dialysisDuration.setVisibility(View.VISIBLE);
                }

            }
        }

    }

    /**
     * The dialog is built once and reused, but the list and listener are set again on every show,
     * so callers can pass back a list that now holds custom entries.
     */
    private void showAddDieaseDialog(List<ProtopathyDataBean> list){
        if(typeSelectDialog == null){
            typeSelectDialog = new ProtophySelectDialog(this);
        }
        typeSelectDialog.show();
        typeSelectDialog.setTypeBeans(list);
        typeSelectDialog.setClickListener(new ProtophySelectDialog.ClickListener() {
            @Override
            public void onClickCancel() {
                typeSelectDialog.cancel();
            }

            @Override
            public void onClickWidget() {
                typeSelectDialog.cancel();
                // Passing null as the selected bean makes the custom input insert its new entry at
                // the top of the list with the default parent.
                showWidgetDieaseInput(null,typeSelectDialog.getTypeBeans());
            }

            @Override
            public void onClickSure(){
                if(typeSelectDialog.getSelectTypeBean() == null){
                    showTextHint("请选择原发病");
                }else if("自定义".equals(typeSelectDialog.getSelectTypeBean().getName())){
                    showWidgetDieaseInput(typeSelectDialog.getSelectTypeBean(),typeSelectDialog.getTypeBeans());
                    typeSelectDialog.cancel();
                }else{
                    // The whole list goes on so the date dialog can find the selected bean itself.
                    showSelectDateDialog(typeSelectDialog.getTypeBeans());
                    typeSelectDialog.cancel();
                }

            }
        });
    }

    /**
     * Receives the full list, not only the chosen bean. It relies on selection flags set by
     * ProtophySelectDialog or by showWidgetDieaseInput.
     */
    private void showSelectDateDialog(List<ProtopathyDataBean> list){
        DateSelectDialog dialog = new DateSelectDialog(this);
        dialog.show();
        dialog.setDialogTitle("选择时间");
        dialog.setClickListener((day,week,time,week_time) -> {

            if(!DateUtil.compareIsBig( week_time,CalendarUtil.getDate())){
                // Only the first selected bean gets the begin date and goes to the presenter; the
                // loop stops there.
                for (ProtopathyDataBean typeBean : list){
                    if(typeBean.isSelected()){
                        typeBean.setBegin_date(week_time);
                        presenter.addDieaseData(typeBean);
                        break;
                    }
                }

                // Saves the whole list, including any custom entries and the current selection
                // flags, so the next open of the disease dialog starts from them.
                DBManager.getInstance().saveProtoData(list);
                dialog.cancel();
            }else{
                showTextHint("选择的日期不能大于当前时间");
            }
        });
        // Cancelling the date returns the user to the disease list instead of leaving the flow.
        dialog.setCancelListener(() -> {
            showAddDieaseDialog(list);
        });
    }

    /**
     * selectBean decides where the new entry goes: null means the list's head, otherwise the
     * anchor's current index. items is changed in place and passed back to showAddDieaseDialog.
     */
    private void showWidgetDieaseInput(ProtopathyDataBean selectBean,List<ProtopathyDataBean> items){
        InputWidgetDialog dialog = new InputWidgetDialog(this);
        dialog.show();
        dialog.setDialogTitle("自定义原发病");
        dialog.setInputHint("请输入原发病");

        dialog.setClickListener(type -> {
            // Type 1 goes back to the list and type 2 confirms. Both reach the cancel at the end,
            // except a rejected confirm, which returns early so the user can fix the text.
            if(type == 1){
                showAddDieaseDialog(items);
            }else if(type == 2){
                if(TextUtils.isEmpty(dialog.getInputContent())){
                    showTextHint("请输入原发病");
                    return;
                }

                // Names are compared exactly, so the same text with different case or spacing is
                // not treated as a duplicate.
                for(ProtopathyDataBean  bean : items){
                    if(dialog.getInputContent().equals(bean.getName())){
                        showTextHint(bean.getName() + "已存在");
                        return;
                    }
                }

                // Clears every selection so the new entry is the only selected bean when the date
                // dialog looks for it.
                for(ProtopathyDataBean  bean : items){
                    bean.setSelected(false);
                }

                ProtopathyDataBean dataBean = new ProtopathyDataBean();
                dataBean.setSelected(true);
                dataBean.setName(dialog.getInputContent());
                dataBean.setDescription(dialog.getInputContent());
                if(selectBean == null){
                    dataBean.setParent_id("0");
                    dataBean.setProId("23");
                    items.add(0,dataBean);
                }else{
                    dataBean.setParent_id(selectBean.getParent_id());
                    dataBean.setProId(selectBean.getProId());
                    // indexOf gives the anchor's position, so the new entry takes that slot and
                    // pushes the anchor down one. Example: an anchor at index 5 moves to 6 and the
                    // new disease sits at 5.
                    items.add(items.indexOf(selectBean),dataBean);
                }

                showAddDieaseDialog(items);
            }
            dialog.cancel();
        });
    }

    /**
     * Runs on every slider change; only the unchecked state asks for confirmation.
     */
    private void changeSliderBtnStatus(){
        if(!openPhoneBtn.isChecked()){
            showHintNoPhoneDialog();
        }else{
            phoneItem.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 没有手机号弹框提示
     */
    private void showHintNoPhoneDialog(){
        DoubleMenuTitleDialog dialog = new  DoubleMenuTitleDialog(this);
        dialog.show();
        dialog.setCancelText(getResources().getString(R.string.cancel));
        dialog.setSurelText(getResources().getString(R.string.sure));
        dialog.setTitleContent("暂无手机号吗？");
        dialog.setDialogContent(getResources().getString(R.string.phone_hav_hint));

        // Confirming that no phone exists keeps the slider off and hides the phone row; declining
        // turns it back on and shows the row.
        dialog.setClickAgreeListener(new ClickProxy(v -> {
            openPhoneBtn.setChecked(false);
            phoneItem.setVisibility(View.GONE);
            dialog.dismiss();
        }));
        dialog.setClickDisagreeListener(new ClickProxy(v -> {
            openPhoneBtn.setChecked(true);
            phoneItem.setVisibility(View.VISIBLE);
            dialog.dismiss();
        }));
    }

    /**
     * 选择血型
     */
    private void showBloodDialog(){

        // The picker returns two columns: strs[0] is the first part and strs[1] the Rh part. Both
        // are formatted through R.string.blood_str.
        DoubleWheelPicker.getInstance().setTitle("选择血型").setPlaySound(true)
                .setGravity(Gravity.BOTTOM).setResource(com.valroza.wheelpicker.R.raw.picker_blood_type).setPickerListener((index,strs) -> {
                    // A value whose Rh part contains "Rh-" is only stored after the user confirms
                    // it in showBloodNegativeDialog.
                    if(strs[1].contains("Rh-")){
                        showBloodNegativeDialog(getString(R.string.blood_str,strs[0],strs[1]));
                    }else{
                        bloodItem.setRightText(getString(R.string.blood_str,strs[0],strs[1]));
                    }
        }).build().show(getSupportFragmentManager(), "选择血型");
    }
    /**
     * 提示负型
     */
    private void showBloodNegativeDialog(String type){
        DoubleMenuDialog dialog = new DoubleMenuDialog(this);
        dialog.show();
        dialog.setCancelText(getResources().getString(R.string.cancel));
        dialog.setSurelText(getResources().getString(R.string.sure));
        dialog.setDialogContent("您确定血型为" + type+ "吗？");

        // Only the agree action stores the type; any other way of closing the dialog leaves the
        // previous blood value unchanged.
        dialog.setClickAgreeListener(view ->  {
            bloodItem.setRightText(type);
            dialog.dismiss();

        });

    }
    /**
     * 选择性别
     */
    private void showSelectSexDialog(){

        // Reuses one dialog, preselecting whatever sex is currently shown.
        if(sexDialog == null){
            sexDialog = new SingleSelectDialog(this);
        }
        sexDialog.show();

        sexDialog.setTitleContent("选择性别");

        List<String> datas = new ArrayList<>();
        datas.add("女");
        datas.add("男");

        sexDialog.setDatas(datas);
        sexDialog.setDetault(sexItem.getRightTextContent());

        sexDialog.setClickSureListener((position,content) -> {
            sexItem.setRightText(content);
            sexDialog.cancel();
        });

    }

    /**
     * 选择手术医院
     */
    private void showHospitalItem(){
        if(hospitalDialog == null){
            hospitalDialog = new  SelectHospitalDialog(this);
        }

        hospitalDialog.show();
        // Only the hospital name is kept; the province passed back by the dialog is not stored.
        hospitalDialog.setClickListener((province,hospital) -> {
            hospitalItem.setRightText(hospital);
        });

    }

    /**
     * Preselects the current birthday with the same 10-character slicing, then stores the three
     * picked parts joined by hyphens and recomputes age from that text.
     */
    private void showBirthdayDialog(){
        dateSelectDialog = new NumberDateSelectDialog(this);
        dateSelectDialog.show();
        dateSelectDialog.setDialogTitle("选择出生日期");
        String date = birthdayItem.getRightTextContent();
        if(!TextUtils.isEmpty(date)){
            dateSelectDialog.setDefaultDate(date.substring(0,4),date.substring(5,7),date.substring(8,10));
        }
        dateSelectDialog.setClickListener((day,week,time,week_time) -> {
            if(!DateUtil.compareIsBig(week_time,CalendarUtil.getDate())){
                birthdayItem.setRightText(day + "-" + week + "-" + time);
                ageItem.setRightText(DateUtil.getAge(day + "-" + week + "-" + time));
                dateSelectDialog.cancel();
            }else{
                showTextHint("选择的日期不能大于当前时间");
            }

        });
    }
    /**
     * 选择手术日期
     */
    private void showOptionDateDialog(){
        // Has no default date, so each opening starts from the dialog's own initial value. An
        // accepted date is stored as its three parts joined by hyphens.
        optionDateDialog = new NumberDateSelectDialog(this);
        optionDateDialog.show();
        optionDateDialog.setDialogTitle("选择手术日期");
        optionDateDialog.setClickListener((day,week,time,week_time) -> {
            if(!DateUtil.compareIsBig( week_time,CalendarUtil.getDate())){
                optionDateItem.setRightText(day + "-" + week + "-" + time);
                optionDateDialog.cancel();
            }else{
                showTextHint("选择的日期不能大于当前时间");
            }
        });
    }

    /**
     * Keeps the input order and returns a new list, which is empty when nothing is selected; the
     * input list is not changed.
     */
    public List<ProtopathyDataBean> getSelectBeanList(List<ProtopathyDataBean> all){
        List<ProtopathyDataBean> beanList = new ArrayList<>();
        for(ProtopathyDataBean all_bean: all){
            if(all_bean.isSelected()){
                beanList.add(all_bean);
            }
        }
        return  beanList;
    }

    /**
     * 选择地址
     */
    private void showAddressDialog(){
        if(addressDialog == null){
            addressDialog = new  SelectAddressDialog(this);
        }
        addressDialog.show();
        // The shown text joins the three names with hyphens. Ids and coordinates are looked up by
        // name through DBManager and kept in fields for the view getters.
        addressDialog.setClickListener((province,city,county) -> {

            addressItem.setRightText(province + "-" + city + "-" + county);
            provinceId = DBManager.getInstance().getProvinceId(province);
            cityId = DBManager.getInstance().getCityId(province,city);
            regionId = DBManager.getInstance().getRegionId(province,city,county);
            provinceName = province;
            cityName = city;
            regionName = county;
            latitude= DBManager.getInstance().getRegionLatById(province,city,county);
            longitude= DBManager.getInstance().getRegionLonById(province,city,county);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a non-null result is read. The doctor JSON under "SELECT_DOCTOR_DATA" is parsed
        // before the type check, and only the operation-doctor type fills the row and the id.
        if(data != null){
            String type = data.getStringExtra("SELCT_DOCTOR_TYPE");
            Bundle bundle = data.getExtras();
            DoctorBean bean = GsonConvertUtil.getInstance().strConvertObj(DoctorBean.class,bundle.getString("SELECT_DOCTOR_DATA"));

            if("SELCT_DOCTOR_OPERATION_TYPE".equals(type)){

                doctorItem.setRightText(bean.getReal_name());
                selectDoctorId = bean.getDoctor_id();
            }
        }

    }

    @Override
    public String getInputName() {
        return nameItem.getRightTextContent();
    }

    @Override
    public String getSelectSex() {
        // Maps empty text to "", "女" to "女", and any other non-empty text to "男".
        return  TextUtils.isEmpty(sexItem.getRightTextContent())?"":("女".equals(sexItem.getRightTextContent())?"女":"男");
    }

    @Override
    public boolean getHavPhone() {
        return openPhoneBtn.isChecked();
    }

    @Override
    public String getInputPhone() {
        return  phoneItem.getRightTextContent();
    }

    @Override
    public String getOptionDate() {
        return optionDateItem.getRightTextContent();
 
    }

    @Override
    public String getOptionDoctor() {
        return doctorItem.getRightTextContent();
    }

    @Override
    public String getOptionHos() {
        return hospitalItem.getRightTextContent();
    }

    @Override
    public String getIsPregnancy() {
        return isWomen.getRightTextContent();
    }

    @Override
    public String getPregnancyStatus() {
        return womenStatus.getRightTextContent();
    }

    @Override
    public String getOptionDoctorId() {
        return selectDoctorId;
    }

    @Override
    public String getInputBirthday() {
        return birthdayItem.getRightTextContent();
    }

    @Override
    public String getInputCard() {
        return cardItem.getRightTextContent();
    }

    @Override
    public String getBloodType() {
        // Returns "" for an empty row; otherwise returns the row's text.
        return TextUtils.isEmpty(bloodItem.getRightTextContent())?"":(bloodItem.getRightTextContent()+"");
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Posts an empty MessageWrap on the default EventBus so subscribers can react to the new
     * patient, then keeps the id for later menu taps before opening the operation screen.
     */
    @Override
    public void addSuccess(String id) {
        EventBus.getDefault().post(new MessageWrap());
        addPatientId = id;

        Intent intent = new Intent(AddPatientActivity.this,PatientOperationActivity.class);
        intent.putExtra("patient_id",id);
        intent.putExtra("patient_name",nameItem.getRightTextContent());
        startActivity(intent);
    }

    @Override
    public void showDeleteDialog(ProtopathyBean bean) {
        // Only a result index of 0 passes the bean to the presenter for deletion; any other index
        // leaves the list as it is.
        DeleteDialog  deleteDialog = new DeleteDialog(AddPatientActivity.this);
        deleteDialog.show();
        deleteDialog.setTitleContent("确定要删除此项原发病吗？");
        deleteDialog.setDeleteBtnText("删除");
        deleteDialog.setClickSureListener(index -> {
            if(index == 0){
                presenter.deleteProtopathyData(bean);
            }
        });
    }


    @Override
    public void showDonorDeathBean(DonorDeathBean donorDeathBean) {

    }

    /**
     * 选择器官来源
     */
    private void showSelectSourceTypeDialog(){
        // Unlike the other pickers, this one preselects nothing, so the current source is not
        // highlighted.
        SingleSelectDialog manStatusDialog = new SingleSelectDialog(this);
        manStatusDialog.show();

        manStatusDialog.setTitleContent("选择器官来源");

        List<String> datas = new ArrayList<>();
        datas.add("亲属活体移植");
        datas.add("公民逝世后器官捐献(DD)");

        manStatusDialog.setDatas(datas);

        manStatusDialog.setClickSureListener((position,content) -> {
            manStatusDialog.cancel();
            sourceType.setRightText(content);

            // A live-relative source lets the user pick donor or recipient. Deceased donation
            // forces the label to "受体" and locks it.
            if(content.contains("亲属")){
                patientType.setOnClickListener(onClick);
            }else{
                patientType.setOnClickListener(null);
                patientType.setRightText("受体");
            }

        });

    }

    /**
     * 选择供受体
     */
    private void showSelectPatientTypeDialog(){
        // Preselects the current patient type. The choice also locks or unlocks the source row,
        // and then changeTranStatus runs again because donor status decides whether dialysis rows
        // show.
        SingleSelectDialog manStatusDialog = new SingleSelectDialog(this);
        manStatusDialog.show();
        manStatusDialog.setTitleContent("选择供受体");
        List<String> datas = new ArrayList<>();
        datas.add("供体");
        datas.add("受体");
        manStatusDialog.setDatas(datas);
        manStatusDialog.setDetault(patientType.getRightTextContent());
        manStatusDialog.setClickSureListener((position,content) -> {
            manStatusDialog.cancel();
            patientType.setRightText(content);

            if(content.contains("供")){
                // A donor always has the live-relative source, so that value is written and the
                // row is locked; a recipient gets the source row's click listener back.
                sourceType.setOnClickListener(null);
                sourceType.setRightText("亲属活体移植");
            }else{
                sourceType.setOnClickListener(onClick);
            }
            changeTranStatus(translateType.getRightTextContent(),patientType.getRightTextContent());
        });
    }

    @Override
    public String getAddress() {
        return  addressItem.getRightTextContent();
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

    /**
     * 供体 : 1 受体 ： 2
     */
    @Override
    public String getPatientType() {
        // Matches by substring, so any non-empty text without "受体" maps to "1".
        String type = patientType.getRightTextContent();
        if(TextUtils.isEmpty(type)){
            return "";
        }
        return type.contains("受体")?"2":"1";
    }

    @Override
    public String getProvinceName() {
        return provinceName;
    }

    @Override
    public String getCityName() {
        return cityName;
    }

    @Override
    public String getRegionName() {
        return regionName;
    }

    @Override
    public String getLatitude() {
        return latitude;
    }

    @Override
    public String getLongitude() {
        return longitude;
    }

    /**
     * 器官来源 1:公民逝世后器官捐献(DD)  2：亲属活体移植
     */
    @Override
    public String getSouceType() {
        // Any non-empty text containing "亲属" maps to "2"; any other non-empty text maps to "1".
        String type = sourceType.getRightTextContent();
        if(TextUtils.isEmpty(type)){
            return "";
        }
        return type.contains("亲属")?"2":"1";
    }

    @Override
    public String getTranType() {
        return translateType.getRightTextContent();
    }

    /**
     * Returns the dialysis start date chosen in showDialySisDuraDialog, which is shown in the
     * dialysisDuration row.
     */
    @Override
    public String getStartDate() {
        return dialysisDuration.getRightTextContent();
    }

    @Override
    public String getDialysisWay() {
        return dialysisType.getRightTextContent();
    }

    /**
     * Returns the registration date kept in the dialysisDate row.
     */
    @Override
    public String getRegisterDate() {
        return dialysisDate.getRightTextContent();
    }

    @Override
    public boolean getSouceIsShow() {
        // Reports the visibility that changeTranStatus or the layout last set, which tells the
        // presenter whether the source row is on screen.
        return sourceType.getVisibility() == View.VISIBLE;
    }
}
