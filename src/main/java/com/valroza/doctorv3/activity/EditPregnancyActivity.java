/*
 * Screen for adding or editing one kidney-transplant surgery record for a patient, backed by an
 * EditSurgicalPresenter that checks, saves or deletes the record. Intent extras decide add or edit
 * mode and the patient type, and supply the already-entered surgery list, which the presenter
 * reads back through getAllIntentData. Pickers, dialogs and text watchers all write straight into
 * the shared operationBean, so the bean, not the views, is what gets saved. The donor fields
 * (name, ID card, phone, sex, relation) appear only for a living-relative source, and watchers
 * lock or unlock them so one invalid ID or phone blocks editing the others.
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
 * Implements EditSurgicalView so the presenter, bound in onCreate, can read the patient id,
 * context and surgery list and report results back through requestSuccess.
 */
public class EditPregnancyActivity extends BaseActivity implements EditSurgicalView {

    /**
     * Replaced in initIntentData by the list parsed from the OPREATION_ALL extra; it is only
     * handed out through getAllIntentData.
     */
    private List<HealthNetMapBean.OperationBean> allOperation = new ArrayList<>();

    private String patientId;
    /**
     * Only "1" is kept as read from the intent; every other value, null included, becomes "2".
     * Type "1" switches the donor labels to recipient wording and forces the living-relative
     * source on new records.
     */
    private String patientType = "2";
    /**
     * The record under edit, created or parsed in initIntentData. Every picker, dialog and watcher
     * writes into it, and it is what the presenter checks, saves or deletes, so it must be set
     * before any listener fires.
     */
    private HealthNetMapBean.OperationBean operationBean;

    private TextToolBarLayout textToolBarLayout;

    // 移植类型
    private TextView transType,
            // 来源类型
            sourceType,
            // 手术日期
            operationDate,
            // 手术医院
            operationHospital,
            // 供者性别
            kinsSex,
            // 供者关系
            kinsRelation;

    // 供者姓名
    private EditText kinsName,
            // 供者身份证号
            kinsIdCard,
            // 电话号码
            kinsPhone;

    // 删除按钮
    private Button deleteBtn;
    /**
     * Donor section, shown only when the source type is the living-relative value.
     */
    private LinearLayout kinsContainer;
    /**
     * Row labels rewritten in initIntentData according to patientType.
     */
    private TextView nameTitle, idTitle, sexTitle, relationTitle, phoneTitle;

    /**
     * Built lazily on first use and reused, with its click listener set again on every open.
     */
    private SelectHospitalDialog hospitalDialog;

    private EditSurgicalPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and given this view before the superclass call, so it is in
        // place when any listener wired later reaches it.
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
        // Kept only so getPatientId can hand it to the presenter.
        patientId = getIntent().getStringExtra("patient_id");
        textToolBarLayout = findViewById(com.valroza.doctorv3.R.id.edit_surgical_toolbar);
        deleteBtn = findViewById(com.valroza.doctorv3.R.id.delete_but);
        kinsContainer = findViewById(com.valroza.doctorv3.R.id.source_layout);

        // 基本信息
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

        // Both gaining and losing focus on any of the three donor inputs run verifyData, which
        // locks the other inputs while the ID card or phone is invalid. Arguments go in the order
        // ID card, phone, name.
        kinsPhone.setOnFocusChangeListener((v, hasFocus) -> {
            verifyData(kinsIdCard, kinsPhone, kinsName);
        });
        kinsName.setOnFocusChangeListener((v, hasFocus) -> {
            verifyData(kinsIdCard, kinsPhone, kinsName);
        });
        kinsIdCard.setOnFocusChangeListener((v, hasFocus) -> {
            verifyData(kinsIdCard, kinsPhone, kinsName);
        });

        textToolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onMenuTextClick() {
                // Saving happens only if presenter.checkData accepts the bean; the false flag asks
                // for a save, not a delete.
                if (presenter.checkData(operationBean)) {
                    presenter.saveOpreationInfo(operationBean, false);
                }
            }
        });

        // 删除点击事件
        deleteBtn.setOnClickListener(new ClickProxy(view -> {
            showDeleteSureDialog();
        }));

        // Caps the phone input at 11 characters, the length the phone watchers test for, and drops
        // typed spaces through getNoSpaceFilter.
        kinsPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        // 长度限制
        kinsPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11), getNoSpaceFilter()});

        // 移植类型
        transType.setOnClickListener(view -> {
            // Each picker refuses to open while verifyData_ reports a bad ID card or full-length
            // phone; unlike verifyData it shows a hint but locks nothing.
            if (!verifyData_(kinsIdCard, kinsPhone, kinsName)) {
                return;
            }
            // The picker's options come from a raw resource; the first selected value, s[0], goes
            // to both the label and the bean.
            SingleWheelPicker.getInstance().setTitle("移植类型").setGravity(Gravity.BOTTOM)
                    .setPlaySound(true).setResource(R.raw.picker_type)
                    .setPickerListener((tag,s) -> {
                        transType.setText(s[0]);
                        operationBean.setTransplant_type(s[0]);
                    }).build().show(getSupportFragmentManager(),"移植类型");
        });

        // 来源类型
        sourceType.setOnClickListener(clickSource);

        // 手术日期
        operationDate.setOnClickListener(view -> {
            if (!verifyData_(kinsIdCard, kinsPhone, kinsName)) {
                return;
            }
            DateSelectDialog dialog = new DateSelectDialog(this);
            dialog.show();
            dialog.setDialogTitle("您的手术日期是");
            // Prefill expects the yyyy-m-d form written by the listener below; splitting it on "-"
            // gives year, month and day at indexes 0, 1 and 2.
            if (!TextUtils.isEmpty(operationDate.getText().toString())) {
                String[] sp = operationDate.getText().toString().split("-");
                dialog.setDefaultDate(sp[0].replace("-", ""),
                        sp[1].replace("-", ""), sp[2].replace("-", ""));
            }
            dialog.setClickListener((y, m, d, date) -> {
                // A date is accepted only when compareIsBig(date, today) is false, that is, not
                // after the current date. Otherwise a hint is shown and the dialog stays open for
                // another pick.
                if (!DateUtil.compareIsBig(date, CalendarUtil.getDate())) {
                    operationDate.setText(y + "-" + m + "-" + d);
                    operationBean.setOperation_date(y + "-" + m + "-" + d);
                    dialog.cancel();
                } else {
                    showTextHint("手术日期不能大于当前时间");
                }
            });
        });

        // 手术医院
        operationHospital.setOnClickListener(view -> {
            if (!verifyData_(kinsIdCard, kinsPhone, kinsName)) {
                return;
            }
            if (null == hospitalDialog) {
                hospitalDialog = new SelectHospitalDialog(this);
            }
            hospitalDialog.show();
            hospitalDialog.setDialogTitle("手术医院");
            // The hospital id passed to the listener is not used; the id stored in the bean is
            // looked up by title through DBManager.
            hospitalDialog.setClickListener((hos_id, title) -> {
                operationHospital.setText(title);
                operationBean.setHospital(title);
                operationBean.setHospital_id(DBManager.getInstance().getHospitalId(title));
            });
        });

        // 供者关系
        kinsRelation.setOnClickListener(view -> showRelationDialog());

        // 供者姓名
        kinsName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // If PatternUtil.stringFilter changes the text, setText with the filtered string
                // runs this watcher again. The second pass finds nothing to filter, which ends the
                // recursion.
                String curStr = kinsName.getText().toString();
                String result = PatternUtil.stringFilter(curStr);

                if (!curStr.equals(result)) {
                    kinsName.setText(PatternUtil.stringFilter(curStr));
                    operationBean.setKinship_name(kinsName.getText().toString());
                }

                operationBean.setKinship_name(kinsName.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 供者身份证
        kinsIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The raw text is stored first so the bean follows every keystroke. Empty text
                // unlocks the inputs. A 15- or 18-character valid ID unlocks them and derives sex
                // from one digit's parity, even meaning female: a 17th character of 3 gives male.
                // Anything else locks name and phone and clears the sex.
                String str = kinsIdCard.getText().toString();

                operationBean.setKinship_idcard(str);

                if (TextUtils.isEmpty(str)) {
                    setEdit(kinsName, kinsIdCard, kinsPhone);
                } else {
                    if (str.length() == 15 && PatternUtil.isIDNumber(str)) {
                        setEdit(kinsName, kinsIdCard, kinsPhone);
                        operationBean.setKinship_idcard(kinsIdCard.getText().toString());
                        // This branch sets only the sex label, from the 14th character; the bean's
                        // kinship_sex for 15-character IDs is written by the second ID watcher
                        // added in setTextChangedListener, which runs after this one.
                        kinsSex.setText((Integer.parseInt(str.substring(13, 14)) % 2 == 0 ? "女" : "男"));
                    } else if (str.length() == 18 && PatternUtil.isIDNumber(str)) {
                        setEdit(kinsName, kinsIdCard, kinsPhone);
                        kinsSex.setText((Integer.parseInt(str.substring(16, 17)) % 2 == 0 ? "女" : "男"));
                        operationBean.setKinship_idcard(kinsIdCard.getText().toString());
                        operationBean.setKinship_sex("男".equals(kinsSex.getText().toString()) ? "男" : "女");
                    } else {
                        setNotEdit(kinsName, kinsPhone);
                        kinsSex.setText("");
                        operationBean.setKinship_sex("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 供者信息
        setTextChangedListener(kinsName, kinsIdCard, kinsPhone, kinsSex);

        // Runs last, after every watcher is attached, so filling the fields from the loaded bean
        // also runs the watchers, which write the same values back into the bean and set the lock
        // state.
        initIntentData();
    }

    /**
     * Deletion goes through the same presenter call as saving, with true as the delete flag, and
     * only after the user confirms.
     */
    private void showDeleteSureDialog() {
        DoubleMenuDialog dialog = new DoubleMenuDialog(this);
        dialog.show();
        dialog.setCancelText("取消");
        dialog.setDialogContent("您确定要删除手术信息吗？");
        dialog.setSurelText(getResources().getString(com.valroza.doctorv3.R.string.sure));
        dialog.setClickAgreeListener(view -> {
            dialog.dismiss();
            presenter.saveOpreationInfo(operationBean, true);
        });
    }

    /**
     * Reads OPREATION_ADD (the record to edit), OPREATION_ALL (earlier surgeries) and
     * patient_type. It then picks add or edit mode, relabels the donor rows and fills the views.
     */
    private void initIntentData() {
        // 主要用来判断是 添加、编辑操作
        String editAddStr = getIntent().getStringExtra("OPREATION_ADD");
        // 之前输入手术史集合
        String editAllStr = getIntent().getStringExtra("OPREATION_ALL");


        // A missing extra gives null, which fails the "1" test and is stored as "2".
        patientType = getIntent().getStringExtra("patient_type");
        if ("1".equals(patientType)) {
        } else {
            patientType = "2";
        }
        // Parsed whatever the mode, so the presenter always gets the earlier surgeries through
        // getAllIntentData.
        allOperation = GsonConvertUtil.getInstance().strConvertArray
                (HealthNetMapBean.OperationBean.class, editAllStr);

        // No record extra means add mode: a fresh bean, delete hidden. A record that fails to
        // parse falls back to the same add mode instead of leaving operationBean unset.
        if (TextUtils.isEmpty(editAddStr)) { // 添加
            operationBean = new HealthNetMapBean.OperationBean();
            deleteBtn.setVisibility(View.GONE);
            textToolBarLayout.setTitleContent("添加肾移植手术史");
        } else {
            try {
                operationBean = GsonConvertUtil.getInstance().strConvertObj(
                        HealthNetMapBean.OperationBean.class, editAddStr);
                deleteBtn.setVisibility(View.VISIBLE);
                textToolBarLayout.setTitleContent("编辑肾移植手术史");
            } catch (Exception e) {
                // 添加
                operationBean = new HealthNetMapBean.OperationBean();
                deleteBtn.setVisibility(View.GONE);
                textToolBarLayout.setTitleContent("添加肾移植手术史");
            }
        }

        // Stamped in both modes, overriding any type carried in the parsed record;
        // refreshOpeationDaya reads it back from the bean.
        operationBean.setPatient_type(patientType);

        // 主要是前面的文字显示受者还是供者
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
        // Hints are the same for both patient types; only the row titles change.
        kinsName.setHint("请填写亲属姓名");
        kinsIdCard.setHint("请填写亲属身份证号");
        kinsSex.setHint("");
        kinsRelation.setHint("请选择亲属关系");
        kinsPhone.setHint("请填写亲属电话号码");

        refreshOpeationDaya();
    }

    /**
     * Expects four views in the order name, ID card, phone, sex; index 3 is only written to, never
     * watched.
     */
    private void setTextChangedListener(TextView... editTexts) {
        editTexts[0].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String curStr = editTexts[0].getText().toString();
                String result = PatternUtil.stringFilter(curStr);

                if (!curStr.equals(result)) {
                    editTexts[0].setText(PatternUtil.stringFilter(curStr));
                }
                // Any name edit unlocks name, ID card and phone, so a lock from a bad ID or phone
                // is lifted once the name is typed into.
                setEdit(editTexts[0], editTexts[1], editTexts[2]);

                operationBean.setKinship_name(curStr);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editTexts[1].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = editTexts[1].getText().toString();

                // Unlike the first ID watcher, this one never locks. For 15 characters it reads
                // the last character (index 14); for 18 it reads index 16. Odd parity gives male
                // in both the sex view and the bean; a non-matching ID clears both.
                if (TextUtils.isEmpty(str)) {
                    setEdit(editTexts[0], editTexts[1], editTexts[2], editTexts[3]);
                } else {
                    if (str.length() == 15 && PatternUtil.isIDNumber(str)) {
                        editTexts[3].setText((Integer.parseInt(str.substring(14, 15)) % 2 == 0 ? "女" : "男"));
                        operationBean.setKinship_idcard(str);
                        operationBean.setKinship_sex((Integer.parseInt(str.substring(14, 15)) % 2 != 0) ? "男" : "女");
                    } else if (str.length() == 18 && PatternUtil.isIDNumber(str)) {
                        editTexts[3].setText((Integer.parseInt(str.substring(16, 17)) % 2 == 0 ? "女" : "男"));
                        operationBean.setKinship_idcard(str);
                        operationBean.setKinship_sex((Integer.parseInt(str.substring(16, 17)) % 2 == 0) ? "女" : "男");
                    } else {
                        editTexts[3].setText("");
                        operationBean.setKinship_sex("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        editTexts[2].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The phone is stored raw first. Until the text is empty or a valid 11-digit
                // number, name, ID card and sex are locked, so typing "138" blocks the other
                // inputs until the number is complete and passes isPhoneNum.
                String str = editTexts[2].getText().toString();

                operationBean.setKinship_phone(str);

                if (TextUtils.isEmpty(str)) {
                    setEdit(editTexts[0], editTexts[1], editTexts[2], editTexts[3]);
                } else {
                    if (str.length() == 11 && PatternUtil.isPhoneNum(str)) {
                        setEdit(editTexts[0], editTexts[1], editTexts[2], editTexts[3]);
                    } else {
                        setNotEdit(editTexts[0], editTexts[1], editTexts[3]);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Removing focusability together with the cursor keeps the view from taking input; setEdit
     * below restores all three settings.
     */
    private void setNotEdit(TextView... textViews) {
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setCursorVisible(false);
            textViews[i].setFocusable(false);
            textViews[i].setFocusableInTouchMode(false);
        }
    }

    private void setEdit(TextView... textViews) {
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setCursorVisible(true);
            textViews[i].setFocusable(true);
            textViews[i].setFocusableInTouchMode(true);
        }
    }

    /**
     * Used only as a gate before pickers and dialogs; it shows a hint but changes no lock state.
     * Arguments are ID card, phone, name. Any non-empty ID must pass isIDNumber, whatever its
     * length. A phone is checked only at exactly 11 characters, so a shorter partial number
     * passes.
     */
    private boolean verifyData_(TextView... textViews) {
        // 身份证
        if (!TextUtils.isEmpty(textViews[0].getText().toString())) {
            if (textViews[0].getText().toString().length() == 18) {
                if (!PatternUtil.isIDNumber(textViews[0].getText().toString())) {
                    showTextHint("身份证号码格式不正确");
                    return false;
                }
            } else if (!PatternUtil.isIDNumber(textViews[0].getText().toString())) {
                showTextHint("身份证号码格式不正确");
                return false;
            }
        }

        // 电话号码
        if (!TextUtils.isEmpty(textViews[1].getText().toString())) {
            if (textViews[1].getText().toString().length() == 11) {
                if (!PatternUtil.isPhoneNum(textViews[1].getText().toString())) {
                    showTextHint("请输入正确手机号");
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Stricter than verifyData_: any non-empty phone must pass isPhoneNum. On a bad ID it locks
     * phone and name; on a bad phone, ID card and name. When both pass it unlocks all three.
     */
    private boolean verifyData(TextView... textViews) {
        // 身份证
        if (!TextUtils.isEmpty(textViews[0].getText().toString())) {
            if (textViews[0].getText().toString().length() == 18) {
                if (!PatternUtil.isIDNumber(textViews[0].getText().toString())) {
                    setNotEdit(textViews[1], textViews[2]);
                    showTextHint("身份证号码格式不正确");
                    return false;
                }
            } else if (!PatternUtil.isIDNumber(textViews[0].getText().toString())) {
                showTextHint("身份证号码格式不正确");
                setNotEdit(textViews[1], textViews[2]);
                return false;
            }
        }

        // 电话号码
        if (!TextUtils.isEmpty(textViews[1].getText().toString())) {
            String str = textViews[1].getText().toString();

            if (!PatternUtil.isPhoneNum(str)) {
                setNotEdit(textViews[0], textViews[2]);
                showTextHint("请输入正确手机号");
                return false;
            }
        }

        setEdit(textViews[0], textViews[1], textViews[2]);
        return true;
    }

    /**
     * Called from initIntentData and, through the view interface, possibly by the presenter. A
     * bean without an id is a new record: only for patient type "1" the source is forced to the
     * living-relative value, its picker listener is removed so it cannot change, and the donor
     * section is shown. Every other field is left empty.
     */
    @Override
    public void refreshOpeationDaya() {
        if (null == operationBean || TextUtils.isEmpty(operationBean.getId())) {
            if ("1".equals(operationBean.getPatient_type())) {
                operationBean.setSource_type("亲属活体移植");
                sourceType.setText("亲属活体移植");
                sourceType.setOnClickListener(null);
                kinsContainer.setVisibility(View.VISIBLE);
            }
            return;
        }

        // 移植类型
        transType.setText(operationBean.getTransplant_type());

        // 来源类型
        sourceType.setText(operationBean.getSource_type());

        // For a stored record with another source, the kinship fields are blanked in the bean, so
        // the reapplication at the end of this method shows empty donor inputs.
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

        // 手术日期
        operationDate.setText(operationBean.getOperation_date());

        // 手术医院
        operationHospital.setText(operationBean.getHospital());

        // Setting these texts runs the donor watchers, which write the values back into the bean
        // and recompute lock state and derived sex.
        kinsName.setText(operationBean.getKinship_name());
        kinsIdCard.setText(operationBean.getKinship_idcard());
        kinsSex.setText(operationBean.getKinshipSexContent());
        kinsRelation.setText(operationBean.getKinship_relation());
        kinsPhone.setText(operationBean.getKinship_phone());

    }

    @Override
    public void requestSuccess(boolean isDelete) {
        if (isDelete) {
            showTextHint("删除成功");
        } else {
            showTextHint("保存成功");
        }
        // Posts OperationEventBean("2") on the default EventBus after both saves and deletes, then
        // leaves the screen.
        EventBus.getDefault().post(new OperationEventBean("2"));
        onBackPressed();
    }

    @Override
    public List<HealthNetMapBean.OperationBean> getAllIntentData() {
        // Returns the list parsed from the OPREATION_ALL extra, not a copy.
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

    // 供者关系
    private void showRelationDialog() {
        // setDefValues preselects the current relation, so reopening the picker starts on the
        // saved choice.
        SingleWheelPicker.getInstance().setTitle("选择亲属关系").setGravity(Gravity.BOTTOM)
                .setPlaySound(true).setDefValues(kinsRelation.getText().toString())
                .setResource(R.raw.picker_relation)
                .setPickerListener((tag,s) -> {
                    kinsRelation.setText(s[0]);
                    operationBean.setKinship_relation(s[0]);
                }).build().show(getSupportFragmentManager(),"选择亲属关系");
    }

    // 供者来源
    private View.OnClickListener clickSource = new ClickProxy(view -> {
        // Built when the activity object is created and wrapped in ClickProxy like the delete
        // button. It is also the listener refreshOpeationDaya removes for new type "1" records.
        if (!verifyData_(kinsIdCard, kinsPhone, kinsName)) {
            return;
        }
        SingleWheelPicker.getInstance().setTitle("器官来源").setGravity(Gravity.BOTTOM)
                .setPlaySound(true).setResource(R.raw.picker_source)
                .setPickerListener((tag, s) -> {
                    sourceType.setText(s[0]);
                    operationBean.setSource_type(s[0]);

                    // Any other source hides the donor section and blanks both the views and the
                    // bean. The empty setText calls also run the donor watchers, which unlock
                    // every input.
                    if (s[0].equals("亲属活体移植")) { // 亲属活体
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
                }).build().show(getSupportFragmentManager(),"器官来源");
    });

    /**
     * 过滤空格输入
     *
     * @return InputFilter
     */
    private InputFilter getNoSpaceFilter() {
        // Returning "" discards the inserted text and null keeps it, so only an insertion equal to
        // a single space is dropped.
        return (source, start, end, dest, dstart, dend) -> {
            if (source.equals(" ")) {
                return "";
            }
            return null;
        };
    }
}
