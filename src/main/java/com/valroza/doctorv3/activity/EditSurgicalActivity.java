/*
 * Adds or edits one kidney transplant surgery record for a patient, held in operationBean.
 * initDataLocal binds the views and listeners, then initIntentData reads the intent extras,
 * creates or parses the bean, labels the fields for the donor or recipient side and fills them
 * through refreshOpeationDaya. The pickers, the date and hospital dialogs and the TextWatchers
 * write each change straight into the bean. The ID and phone checks lock or unlock the
 * neighbouring fields. Saving and deleting both call the presenter's saveOpreationInfo with a
 * delete flag, and requestSuccess posts an EventBus event and leaves the screen.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.doctorv3.bean.HealthNetMapBean;
import com.valroza.doctorv3.bean.OperationEventBean;
import com.valroza.doctorv3.presenter.EditSurgicalPresenter;
import com.valroza.doctorv3.view.EditSurgicalView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.dialog.DateSelectDialog;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.valroza.utils.dialog.SelectHospitalDialog;
import com.valroza.utils.view.OnClickToolbarListener;
import com.valroza.wheelpicker.R;
import com.valroza.wheelpicker.SingleWheelPicker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements EditSurgicalView so the presenter can read the patient id, the list of all records
 * and a Context, and can call back with refresh and success events.
 */
public class EditSurgicalActivity extends BaseActivity implements EditSurgicalView {

    /**
     * Holds the relative's fields; it is visible only when the organ source is a living related
     * transplant.
     */
    private LinearLayout kinsContainer;
    private EditSurgicalPresenter presenter;
    /**
     * Every record of the patient, parsed from the OPREATION_ALL extra and handed to the presenter
     * through getAllIntentData.
     */
    private List<HealthNetMapBean.OperationBean> allOperation = new ArrayList<>();
    /**
     * After initIntentData this is either "1" or "2"; "1" switches the labels to the recipient
     * side and fixes the organ source.
     */
    private String patientType = "2";
    /**
     * The record being edited; the pickers, dialogs and TextWatchers write into it, and the
     * presenter saves or deletes it.
     */
    private HealthNetMapBean.OperationBean operationBean;
    private TextToolBarLayout textToolBarLayout;
    private Button deleteBtn;
    private String patientId;
    /**
     * Created on the first hospital click and reused after that.
     */
    private SelectHospitalDialog hospitalDialog;
    private TextView transType, sourceType, operationDate, operationHospital, kinsRelation, kinsSex,
            nameTitle, idTitle, sexTitle, relationTitle, phoneTitle;
    private EditText kinsName, kinsIdCard, kinsPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is built and bound to this view before super.onCreate, so it already
        // exists if the base class's setup calls into initDataLocal.
        presenter = new EditSurgicalPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return com.valroza.doctorv3.R.layout.activity_edit_surgical;
    }

    @Override
    protected void initDataLocal() {
        // Returned to the presenter through getPatientId.
        patientId = getIntent().getStringExtra("patient_id");
        textToolBarLayout = findViewById(com.valroza.doctorv3.R.id.edit_surgical_toolbar);
        deleteBtn = findViewById(com.valroza.doctorv3.R.id.delete_but);
        kinsContainer = findViewById(com.valroza.doctorv3.R.id.source_layout);
        transType = findViewById(com.valroza.doctorv3.R.id.types_chose);
        sourceType = findViewById(com.valroza.doctorv3.R.id.perfect_source_chose);
        operationDate = findViewById(com.valroza.doctorv3.R.id.perfect_date_chose);
        operationHospital = findViewById(com.valroza.doctorv3.R.id.perfect_hospital_chose);
        kinsName = findViewById(com.valroza.doctorv3.R.id.perfect_source_name_chose);
        kinsIdCard = findViewById(com.valroza.doctorv3.R.id.perfect_ident_chose);
        kinsSex = findViewById(com.valroza.doctorv3.R.id.perfect_source_sex_chose);
        kinsRelation = findViewById(com.valroza.doctorv3.R.id.perfect_source_relation_chose);
        kinsPhone = findViewById(com.valroza.doctorv3.R.id.source_relation_phone_chose);
        nameTitle = findViewById(com.valroza.doctorv3.R.id.kins_name_title);
        idTitle = findViewById(com.valroza.doctorv3.R.id.kins_id_title);
        sexTitle = findViewById(com.valroza.doctorv3.R.id.kins_sex_title);
        relationTitle = findViewById(com.valroza.doctorv3.R.id.kins_relation_title);
        phoneTitle = findViewById(com.valroza.doctorv3.R.id.kins_phone_title);

        // These focus listeners ignore whether focus was gained or lost; each change re-runs
        // verifyData, which locks the other two fields while the ID or the phone is invalid.
        kinsPhone.setOnFocusChangeListener((view, b) -> verifyData(kinsIdCard, kinsPhone, kinsName));
        kinsName.setOnFocusChangeListener((view, b) -> verifyData(kinsIdCard, kinsPhone, kinsName));
        kinsIdCard.setOnFocusChangeListener((view, b) -> verifyData(kinsIdCard, kinsPhone, kinsName));

        textToolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onMenuTextClick() {
                // The presenter validates the bean first and is asked to save, with the delete
                // flag false, only when checkData passes.
                if (presenter.checkData(operationBean)) {
                    presenter.saveOpreationInfo(operationBean, false);
                }
            }
        });
        deleteBtn.setOnClickListener(new ClickProxy(view -> {
            showDeleteSureDialog();
        }));

        // Phone keyboard, at most 11 characters, and a typed single space is dropped by
        // getNoSpaceFilter.
        kinsPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        kinsPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11), getNoSpaceFilter()});

        transType.setOnClickListener(view -> {
            // Each picker opens only when verifyData_ passes, so a malformed ID or a wrong
            // 11-digit phone blocks it and shows a hint instead.
            if (!verifyData_(kinsIdCard, kinsPhone, kinsName)) {
                return;
            }
            SingleWheelPicker.getInstance().setTitle("移植类型").setGravity(Gravity.BOTTOM)
                    .setPlaySound(true)
                    .setResource(R.raw.picker_type)
                    .setPickerListener((position, result) -> {
                        // result[0] is the picked entry; it is shown and stored exactly as picked
                        // for the transplant type.
                        transType.setText(result[0]);
                        operationBean.setTransplant_type(result[0]);
                    }).build().show(getSupportFragmentManager(), "移植类型");
        });
        sourceType.setOnClickListener(clickSource);
        operationDate.setOnClickListener(view -> {
            if (!verifyData_(kinsIdCard, kinsPhone, kinsName)) {
                return;
            }
            DateSelectDialog dialog = new DateSelectDialog(this);
            dialog.show();
            dialog.setDialogTitle("您的手术日期是");
            // The dialog is prefilled from the year-month-day text that this handler writes, so
            // the text must split into three dash-separated parts.
            if (!TextUtils.isEmpty(operationDate.getText().toString())) {
                String[] date = operationDate.getText().toString().split("-");
                dialog.setDefaultDate(date[0].replace("-", ""), date[1].replace("-", ""), date[2].replace("-", ""));
            }
            dialog.setClickListener((year, month, day, birthday) -> {
                // Only a date not later than today is accepted, and it is written to the field and
                // the bean as the same year-month-day string. A later date keeps the dialog open
                // and shows a hint.
                if (!DateUtil.compareIsBig(birthday, CalendarUtil.getDate())) {
                    operationDate.setText(year + "-" + month + "-" + day);
                    operationBean.setOperation_date(year + "-" + month + "-" + day);
                    dialog.cancel();
                } else {
                    showTextHint("手术日期不能大于当前时间");
                }
            });
        });
        operationHospital.setOnClickListener(view -> {
            if (!verifyData_(kinsIdCard, kinsPhone, kinsName)) {
                return;
            }
            if (hospitalDialog == null) {
                hospitalDialog = new SelectHospitalDialog(this);
            }
            hospitalDialog.show();
            hospitalDialog.setDialogTitle("手术医院");
            hospitalDialog.setClickListener((id, str) -> {
                operationHospital.setText(str);
                operationBean.setHospital(str);
                // The bean gets both the hospital name and an id looked up by that name in the
                // local database.
                operationBean.setHospital_id(DBManager.getInstance().getHospitalId(str));
            });
        });
        kinsRelation.setOnClickListener(view -> showRelationDialog());

        // This is the first of two name watchers; setTextChangedListener adds the other. When
        // PatternUtil.stringFilter changes the text, setText writes the filtered value, which
        // fires the watchers again. On that pass the text is already filtered, so the loop stops.
        kinsName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String cont = kinsName.getText().toString();
                if (!cont.equals(PatternUtil.stringFilter(cont))) {
                    kinsName.setText(PatternUtil.stringFilter(cont));
                    operationBean.setKinship_name(kinsName.getText().toString());
                }
                operationBean.setKinship_name(kinsName.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // This is the first of two ID watchers. Both fire on every change, in the order they were
        // added, so setTextChangedListener's watcher runs after this one and sets the sex last.
        kinsIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String cont = kinsIdCard.getText().toString();
                operationBean.setKinship_idcard(cont);
                // An empty ID is allowed: the three input fields are unlocked, and the sex is left
                // as it was.
                if (TextUtils.isEmpty(cont)) {
                    setEdit(kinsName, kinsIdCard, kinsPhone);
                    return;
                }
                if (cont.length() == 15) {
                    if (PatternUtil.isIDNumber(cont)) {
                        setEdit(kinsName, kinsIdCard, kinsPhone);
                        operationBean.setKinship_idcard(kinsIdCard.getText().toString());
                        kinsSex.setText(Integer.parseInt(cont.substring(13, 14)) % 2 != 0 ? "男" : "女");
                    } else {
                        setNotEdit(kinsName, kinsPhone);
                        kinsSex.setText("");
                        operationBean.setKinship_sex("");
                    }
                } else if (cont.length() == 18) {
                    // An 18-digit ID that passes isIDNumber unlocks the fields. Its 17th character
                    // (index 16) gives the sex: odd means 男 and even means 女. For example, a 7
                    // there gives 7 % 2 = 1, which is 男.
                    if (PatternUtil.isIDNumber(cont)) {
                        setEdit(kinsName, kinsIdCard, kinsPhone);
                        kinsSex.setText(Integer.parseInt(cont.substring(16, 17)) % 2 == 0 ? "女" : "男");
                        operationBean.setKinship_idcard(kinsIdCard.getText().toString());
                        operationBean.setKinship_sex("男".equals(kinsSex.getText().toString()) ? "男" : "女");
                    } else {
                        // An invalid ID, or one of any length other than 15 or 18, locks name and
                        // phone so only the ID field stays editable, and it clears the sex on
                        // screen and in the bean.
                        setNotEdit(kinsName, kinsPhone);
                        kinsSex.setText("");
                        operationBean.setKinship_sex("");
                    }
                } else {
                    setNotEdit(kinsName, kinsPhone);
                    kinsSex.setText("");
                    operationBean.setKinship_sex("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The four arguments must be name, ID, phone and sex, in that index order.
        setTextChangedListener(kinsName, kinsIdCard, kinsPhone, kinsSex);
        // This runs after every watcher is registered, so the setText calls in refreshOpeationDaya
        // pass through them into the bean. initIntentData creates the bean before any field is
        // filled, so the watchers never see it unset.
        initIntentData();
    }

    /**
     * Only the agree button deletes: the dialog is dismissed first, then the presenter is asked to
     * save with the delete flag true.
     */
    private void showDeleteSureDialog() {
        DoubleMenuDialog doubleMenuDialog = new DoubleMenuDialog(this);
        doubleMenuDialog.show();
        doubleMenuDialog.setCancelText("取消");
        doubleMenuDialog.setDialogContent("您确定要删除手术信息吗？");
        doubleMenuDialog.setSurelText(getResources().getString(com.valroza.doctorv3.R.string.sure));
        doubleMenuDialog.setClickAgreeListener(suerView -> {
            doubleMenuDialog.dismiss();
            presenter.saveOpreationInfo(operationBean, true);
        });
    }

    private void initIntentData() {
        // OPREATION_ADD carries the record to edit, and OPREATION_ALL carries every record of the
        // patient.
        String op = getIntent().getStringExtra("OPREATION_ADD");
        String patientOperation = getIntent().getStringExtra("OPREATION_ALL");
        patientType = getIntent().getStringExtra("patient_type");
        // Any value other than "1", including a missing extra, becomes "2".
        if (!"1".equals(patientType)) {
            patientType = "2";
        }
        allOperation = GsonConvertUtil.getInstance().strConvertArray(HealthNetMapBean.OperationBean.class, patientOperation);
        // An empty record extra means add mode: a new bean, the delete button hidden and the add
        // title.
        if (TextUtils.isEmpty(op)) {
            operationBean = new HealthNetMapBean.OperationBean();
            deleteBtn.setVisibility(View.GONE);
            textToolBarLayout.setTitleContent("添加肾移植手术史");
        } else {
            // If the record cannot be parsed, the screen falls back to add mode with a fresh bean.
            try {
                operationBean = GsonConvertUtil.getInstance().strConvertObj(HealthNetMapBean.OperationBean.class, op);
                deleteBtn.setVisibility(View.VISIBLE);
                textToolBarLayout.setTitleContent("编辑肾移植手术史");
            } catch (Exception e) {
                operationBean = new HealthNetMapBean.OperationBean();
                deleteBtn.setVisibility(View.GONE);
                textToolBarLayout.setTitleContent("添加肾移植手术史");
            }
        }
        // The patient type is stamped on the bean in both add and edit mode.
        operationBean.setPatient_type(patientType);
        // For type "1" the fields describe the recipient and the relation is to the donor;
        // otherwise they describe the donor and the relation is to the recipient.
        if ("1".equals(patientType)) {
            nameTitle.setText("受者姓名");
            idTitle.setText("身份证号");
            sexTitle.setText("受者性别");
            relationTitle.setText("是供者的");
            phoneTitle.setText("受者电话号码");
        } else {
            nameTitle.setText("供者姓名");
            idTitle.setText("身份证号");
            sexTitle.setText("供者性别");
            relationTitle.setText("是受者的");
            phoneTitle.setText("供者电话号码");
        }
        // These hints are the same for both patient types.
        kinsName.setHint("请填写亲属姓名");
        kinsIdCard.setHint("请填写亲属身份证号");
        kinsSex.setHint("");
        kinsRelation.setHint("请选择亲属关系");
        kinsPhone.setHint("请填写亲属电话号码");
        refreshOpeationDaya();
    }

    /**
     * Registers the second watchers on name, ID and phone. Index 3 is the sex TextView, which is
     * only written here and never typed in.
     */
    private void setTextChangedListener(TextView... editTexts) {
        editTexts[0].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String cont = editTexts[0].getText().toString();
                if (!cont.equals(PatternUtil.stringFilter(cont))) {
                    editTexts[0].setText(PatternUtil.stringFilter(cont));
                }
                // Any name change re-enables name, ID and phone, undoing a lock set by the other
                // watchers.
                setEdit(editTexts[0], editTexts[1], editTexts[2]);
                operationBean.setKinship_name(cont);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editTexts[1].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String cont = editTexts[1].getText().toString();
                // An empty ID unlocks all four views and keeps the current sex.
                if (TextUtils.isEmpty(cont)) {
                    setEdit(editTexts[0], editTexts[1], editTexts[2], editTexts[3]);
                    return;
                }
                if (cont.length() == 15) {
                    if (PatternUtil.isIDNumber(cont)) {
                        // For a valid 15-digit ID, the 15th character (index 14) gives the sex.
                        // For example, a 4 there gives 4 % 2 = 0, which is 女, and the same parity
                        // test fills the bean.
                        editTexts[3].setText(Integer.parseInt(cont.substring(14, 15)) % 2 == 0 ? "女" : "男");
                        operationBean.setKinship_idcard(cont);
                        operationBean.setKinship_sex(Integer.parseInt(cont.substring(14, 15)) % 2 != 0 ? "男" : "女");
                    } else {
                        editTexts[3].setText("");
                        // If the ID is not a recognised full ID, the bean's sex is cleared like the
                        // on-screen sex field.
                        operationBean.setKinship_sex("");
                    }
                } else if (cont.length() == 18) {
                    if (PatternUtil.isIDNumber(cont)) {
                        editTexts[3].setText(Integer.parseInt(cont.substring(16, 17)) % 2 == 0 ? "女" : "男");
                        operationBean.setKinship_idcard(cont);
                        operationBean.setKinship_sex(Integer.parseInt(cont.substring(16, 17)) % 2 != 0 ? "男" : "女");
                    } else {
                        editTexts[3].setText("");
                        operationBean.setKinship_sex("");
                    }
                } else {
                    // At any other length the sex is cleared, so it shows only while a full, valid
                    // ID is present.
                    editTexts[3].setText("");
                    operationBean.setKinship_sex("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editTexts[2].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String cont = editTexts[2].getText().toString();
                // The raw phone text reaches the bean before it is checked, so the bean always
                // matches the field.
                operationBean.setKinship_phone(cont);
                if (TextUtils.isEmpty(cont)) {
                    setEdit(editTexts[0], editTexts[1], editTexts[2], editTexts[3]);
                    return;
                }
                // Only an 11-character number that passes isPhoneNum unlocks everything. While the
                // number is shorter or invalid, name, ID and sex are locked, so the user stays in
                // the phone field until it is empty or valid.
                if (cont.length() == 11) {
                    if (PatternUtil.isPhoneNum(cont)) {
                        setEdit(editTexts[0], editTexts[1], editTexts[2], editTexts[3]);
                    } else {
                        setNotEdit(editTexts[0], editTexts[1], editTexts[3]);
                    }
                } else {
                    setNotEdit(editTexts[0], editTexts[1], editTexts[3]);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Hides the cursor and removes focusability, so the view cannot be entered by touch or
     * keyboard; setEdit below reverses each of the three settings.
     */
    private void setNotEdit(TextView... tvs) {
        for (int i = 0; i < tvs.length; i++) {
            tvs[i].setCursorVisible(false);
            tvs[i].setFocusable(false);
            tvs[i].setFocusableInTouchMode(false);
        }
    }

    private void setEdit(TextView... tvs) {
        for (int i = 0; i < tvs.length; i++) {
            tvs[i].setCursorVisible(true);
            tvs[i].setFocusable(true);
            tvs[i].setFocusableInTouchMode(true);
        }
    }

    /**
     * This check does not lock any field and is used before opening a picker; views are ID, phone
     * and name. A non-empty ID must pass isIDNumber at any length. A phone is checked only when it
     * has exactly 11 characters, so a partly typed number passes. It shows a hint and returns
     * false on the first failure.
     */
    private boolean verifyData_(TextView... views) {
        if (!TextUtils.isEmpty(views[0].getText().toString())) {
            if (views[0].getText().toString().length() == 18) {
                if (!PatternUtil.isIDNumber(views[0].getText().toString())) {
                    showTextHint("身份证号码格式不正确");
                    return false;
                }
            } else {
                if (!PatternUtil.isIDNumber(views[0].getText().toString())) {
                    showTextHint("身份证号码格式不正确");
                    return false;
                }
            }
        }
        if (!TextUtils.isEmpty(views[1].getText().toString())) {
            if (views[1].getText().toString().length() == 11) {
                if (!PatternUtil.isPhoneNum(views[1].getText().toString())) {
                    showTextHint("请输入正确手机号");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * This is the focus-time check. A non-empty ID that fails isIDNumber locks phone and name, and
     * a non-empty phone of any length that fails isPhoneNum locks ID and name. The ID is checked
     * first, so when both are bad only the ID hint appears. When both pass, all three fields are
     * unlocked.
     */
    private boolean verifyData(TextView... views) {
        if (!TextUtils.isEmpty(views[0].getText().toString())) {
            if (views[0].getText().toString().length() == 18) {
                if (!PatternUtil.isIDNumber(views[0].getText().toString())) {
                    setNotEdit(views[1], views[2]);
                    showTextHint("身份证号码格式不正确");
                    return false;
                }
            } else {
                if (!PatternUtil.isIDNumber(views[0].getText().toString())) {
                    showTextHint("身份证号码格式不正确");
                    setNotEdit(views[1], views[2]);
                    return false;
                }
            }
        }
        if (!TextUtils.isEmpty(views[1].getText().toString())) {
            if (!PatternUtil.isPhoneNum(views[1].getText().toString())) {
                setNotEdit(views[0], views[2]);
                showTextHint("请输入正确手机号");
                return false;
            }
        }
        setEdit(views[0], views[1], views[2]);
        return true;
    }


    @Override
    public void refreshOpeationDaya() {
        // A non-empty id marks a saved record, and only then are the fields filled from the bean.
        if (operationBean != null && !TextUtils.isEmpty(operationBean.getId())) {
            transType.setText(operationBean.getTransplant_type());
            sourceType.setText(operationBean.getSource_type());
            // For a living related source the relative's section is shown and filled. For any
            // other source it is hidden and the bean's kin values are cleared.
            if ("亲属活体移植".equals(operationBean.getSource_type())) {
                kinsContainer.setVisibility(View.VISIBLE);
                kinsName.setText(operationBean.getKinship_name());
                kinsIdCard.setText(operationBean.getKinship_idcard());
                kinsSex.setText(operationBean.getKinshipSexContent());
                kinsRelation.setText(operationBean.getKinship_relation());
                kinsPhone.setText(operationBean.getKinship_phone());
            } else {
                kinsContainer.setVisibility(View.GONE);
                operationBean.setKinship_name("");
                operationBean.setKinship_idcard("");
                operationBean.setKinship_sex("");
                operationBean.setKinship_relation("");
                operationBean.setKinship_phone("");
            }
            // Every field is filled even after the kin part was cleared, so hidden fields end up
            // empty. Each setText fires the TextWatchers, which write the values back into the
            // bean and recompute the sex from the ID.
            operationDate.setText(operationBean.getOperation_date());
            operationHospital.setText(operationBean.getHospital());
            kinsName.setText(operationBean.getKinship_name());
            kinsIdCard.setText(operationBean.getKinship_idcard());
            kinsSex.setText(operationBean.getKinshipSexContent());
            kinsRelation.setText(operationBean.getKinship_relation());
            kinsPhone.setText(operationBean.getKinship_phone());
        } else {
            // patient type "1" can only be a living related transplant, so the source is fixed
            if ("1".equals(operationBean.getPatient_type())) {
                operationBean.setSource_type("亲属活体移植");
                sourceType.setText("亲属活体移植");
                // Detaching the listener keeps the source picker from opening for this record.
                sourceType.setOnClickListener(null);
                kinsContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void requestSuccess(boolean isDelete) {
        // The hint depends on the flag the presenter passes back: delete or save.
        if (isDelete) {
            showTextHint("删除成功");
        } else {
            showTextHint("保存成功");
        }
        // Posts an OperationEventBean with "2" to EventBus subscribers, then leaves through
        // onBackPressed.
        EventBus.getDefault().post(new OperationEventBean("2"));
        onBackPressed();
    }

    @Override
    public List<HealthNetMapBean.OperationBean> getAllIntentData() {
        return allOperation;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    /**
     * This field initializer runs when the activity is constructed, before initDataLocal registers
     * it, so the listener is never null there; the views it uses are read only at click time.
     */
    private View.OnClickListener clickSource = new ClickProxy(view -> {
        if (!verifyData_(kinsIdCard, kinsPhone, kinsName)) {
            return;
        }
        SingleWheelPicker.getInstance().setTitle("器官来源").setGravity(Gravity.BOTTOM)
                .setPlaySound(true)
                .setResource(R.raw.picker_source)
                .setPickerListener((position, result) -> {
                    sourceType.setText(result[0]);
                    operationBean.setSource_type(result[0]);
                    // Any source other than living related hides the section and clears its
                    // fields. Clearing fires the watchers, and the bean's kin values are then
                    // cleared explicitly, which also covers the relation, whose TextView has no
                    // watcher.
                    if (result[0].equals("亲属活体移植")) {
                        kinsContainer.setVisibility(View.VISIBLE);
                    } else {
                        kinsContainer.setVisibility(View.GONE);
                        kinsName.setText("");
                        kinsIdCard.setText("");
                        kinsSex.setText("");
                        kinsRelation.setText("");
                        kinsPhone.setText("");
                        operationBean.setKinship_name("");
                        operationBean.setKinship_idcard("");
                        operationBean.setKinship_relation("");
                        operationBean.setKinship_sex("");
                        operationBean.setKinship_phone("");
                    }
                }).build().show(getSupportFragmentManager(), "器官来源");
    });

    /**
     * Opens the relation picker preselected with the current text; unlike the other pickers it is
     * not gated by verifyData_.
     */
    private void showRelationDialog() {
        SingleWheelPicker.getInstance().setTitle("选择亲属关系").setGravity(Gravity.BOTTOM)
                .setPlaySound(true)
                .setDefValues(kinsRelation.getText().toString())
                .setResource(R.raw.picker_relation)
                .setPickerListener((position, result) -> {
                    kinsRelation.setText(result[0]);
                    operationBean.setKinship_relation(result[0]);
                }).build().show(getSupportFragmentManager(), "选择亲属关系");
    }

    /**
     * When the inserted text equals a single space, returning "" drops it; returning null keeps
     * the change as typed.
     */
    private InputFilter getNoSpaceFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            if (source.equals(" ")) {
                return "";
            }
            return null;
        };
    }
}
