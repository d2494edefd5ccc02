/*
 * Edits one profile field per screen, chosen by the PAGE_TYPE extra, which decides which input row
 * is made visible and what the toolbar title says. On each start the presenter loads the user info
 * and hands it back through refreshUserInfo, which fills the rows. Picker dialogs for address,
 * unit, office, title, birthday and custom specialties write the chosen values into those rows.
 * The presenter reads the rows back through the view getters when the toolbar menu text is tapped,
 * unless fromType is 1, in which case only the joined specialty string is returned to the caller.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.EditUserInfoPresenter;
import com.valroza.doctorv3.view.EditUserInfoView;
import com.valroza.doctorv3.widget.AdeptSelectDialog;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.InputWidgetDialog;
import com.valroza.utils.dialog.NumberDateSelectDialog;
import com.valroza.utils.dialog.SelectAddressDialog;
import com.valroza.utils.dialog.SelectHospitalDialog;
import com.valroza.utils.dialog.SelectOfficeDialog;
import com.valroza.utils.dialog.SingleSelectDialog;
import com.valroza.utils.view.LineEditText;
import com.valroza.utils.view.LineTextView;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改个人信息
 */
public class EditUserInfoActivity extends BaseActivity implements EditUserInfoView {

    /**
     * Created and bound in onCreate before super.onCreate, and used by the toolbar, the specialty
     * list and every save or load call.
     */
    private EditUserInfoPresenter presenter;
    private TextToolBarLayout toolBarLayout;
    private LineEditText nameItem;//姓名

    private LineEditText emailItem;//邮箱地址
    private LineTextView hospitalItem;

    /**
     * PAGE_TYPE extra, 0 to 9, picking the edited field; it is also passed to presenter.saveData
     * so the presenter knows what to save.
     */
    private int dataType;//类型
    /**
     * A value of 1 makes the menu button return the specialty text as an activity result instead
     * of saving; any other value saves through the presenter.
     */
    private int fromType;//从哪里跳转过来

    private EditText personalContent;
    private TextView personalCount;

    /**
     * DATA extra, used only for type 8 to build the initial specialty list.
     */
    private String dataStr;
    private LineTextView genderWoman;
    private LineTextView genderMan;
    private LineTextView addressItem;
    private LineTextView birthdayItem;
    private LineTextView officeItem;//科室
    private LineTextView titleItem;//职称

    private SelectAddressDialog addressDialog;
    private SelectHospitalDialog hospitalDialog;
    private SelectOfficeDialog officeDialog;
    private NumberDateSelectDialog dateSelectDialog;
    private SingleSelectDialog titleDialog;//职称选择

    /**
     * Filled only by the address dialog's callback through DBManager name lookups, so they stay ""
     * unless an address is picked on this screen.
     */
    private String provinceId = "";
    private String cityId = "";
    private String regionId = "";
    private String provinceName = "";
    private String cityName = "";
    private String regionName = "";
    private RecyclerView rvLong;
    private RelativeLayout llLong;
    private LinearLayout personalItem;
    private TextView tvLongTitle;

    @Override
    protected int initView() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is set before super.onCreate so it already exists if the base setup
        // reaches initDataLocal, which uses it for type 8.
        presenter = new EditUserInfoPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so the rows are refilled from fresh user info
        // each time the screen becomes visible again.
        presenter.getUserInfo(false);
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        nameItem = findViewById(R.id.name_item);
        emailItem = findViewById(R.id.email_item);
        genderMan = findViewById(R.id.gender_man);
        genderWoman = findViewById(R.id.gender_woman);
        birthdayItem = findViewById(R.id.birthday_item);
        addressItem = findViewById(R.id.address_item);
        hospitalItem = findViewById(R.id.hospital_item);
        officeItem = findViewById(R.id.office_item);
        titleItem = findViewById(R.id.title_item);
        llLong = findViewById(R.id.ll_long);
        personalItem = findViewById(R.id.personal_item);
        personalContent = findViewById(R.id.personal_content);
        personalCount = findViewById(R.id.personal_count);
        rvLong = findViewById(R.id.rv_long);
        tvLongTitle = findViewById(R.id.tv_widget_long);

        // A missing extra defaults to 0, which opens the name editor.
        dataType = getIntent().getIntExtra("PAGE_TYPE", 0);
        fromType = getIntent().getIntExtra("fromType", 0);
        dataStr = getIntent().getStringExtra("DATA");
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                EditUserInfoActivity.this.clickReturn();
            }

            @Override
            public void onMenuTextClick() {
                // Caller-result mode: the selected specialties, joined by getInputLong, go back
                // under "result" and nothing is sent to the presenter's save.
                if (fromType == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("result", getInputLong());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    presenter.saveData(dataType);
                }
            }
        });
        // Only shows the matching row and sets the title. All rows below still get listeners and
        // data, so hidden rows keep values that the getters can read.
        switch (dataType) {
            case 0://修改姓名
                nameItem.setVisibility(View.VISIBLE);
                toolBarLayout.setTitleContent("更改姓名");
                break;
            case 1://修改性别
                genderMan.setVisibility(View.VISIBLE);
                genderWoman.setVisibility(View.VISIBLE);
                toolBarLayout.setTitleContent("更改性别");
                break;
            case 2://出生日期
                birthdayItem.setVisibility(View.VISIBLE);
                toolBarLayout.setTitleContent("出生日期");
                break;
            case 3://地址
                addressItem.setVisibility(View.VISIBLE);
                toolBarLayout.setTitleContent("更改联系地址");
                break;
            case 4://邮箱地址
                emailItem.setVisibility(View.VISIBLE);
                toolBarLayout.setTitleContent("更改邮箱地址");
                break;
            case 5://所在单位
                hospitalItem.setVisibility(View.VISIBLE);
                toolBarLayout.setTitleContent("更改所在单位");
                break;
            case 6://科室
                officeItem.setVisibility(View.VISIBLE);
                toolBarLayout.setTitleContent("更改科室");
                break;
            case 7://职称
                titleItem.setVisibility(View.VISIBLE);
                toolBarLayout.setTitleContent("更改职称");
                break;
            case 8://擅长选择
                llLong.setVisibility(View.VISIBLE);
                toolBarLayout.setTitleContent("擅长领域");
                // Only type 8 builds the specialty RecyclerView, which also gives rvLong the
                // adapter that the custom-specialty dialog refreshes.
                presenter.initLongList(rvLong, dataStr);
                break;
            case 9://个人简介
                personalItem.setVisibility(View.VISIBLE);
                toolBarLayout.setTitleContent("个人简介");
                break;
        }
        personalContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows characters used and characters left out of 60, for example 12 typed
                // characters give "12/48".
                personalCount.setText(s.toString().length() + "/" + (60 - s.toString().length()));
            }
        });

        // All clickable rows share one ClickProxy and are told apart by view id inside it.
        genderMan.setOnClickListener(onClick);
        genderWoman.setOnClickListener(onClick);
        birthdayItem.setOnClickListener(onClick);
        hospitalItem.setOnClickListener(onClick);
        officeItem.setOnClickListener(onClick);
        addressItem.setOnClickListener(onClick);
        titleItem.setOnClickListener(onClick);
        tvLongTitle.setOnClickListener(onClick);
        nameItem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the filter changes the text, the filtered text replaces it and the cursor
                // moves to the end. The re-entrant call caused by setText stops here once the text
                // already equals its filtered form.
                if (!s.toString().equals(PatternUtil.stringFilter(s.toString()))) {
                    nameItem.setText(PatternUtil.stringFilter(s.toString()));
                    nameItem.setSelection(PatternUtil.stringFilter(s.toString()).length());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //初始化用户信息
    private void initUserData(UserInfo userInfo) {
        // Name and birthday keep their current text when the stored value is empty. The other rows
        // are set to "" in that case.
        if (!TextUtils.isEmpty(userInfo.getReal_name())) {
            nameItem.setText(userInfo.getReal_name());
            nameItem.setSelection(nameItem.getText().length());
        }
        // An empty sex value counts as male, so male is the default selection.
        if (TextUtils.isEmpty(userInfo.getSex()) || userInfo.isMan()) {
            genderMan.setSelected(true);
            genderWoman.setSelected(false);
        } else {
            genderMan.setSelected(false);
            genderWoman.setSelected(true);
        }
        if (!TextUtils.isEmpty(userInfo.getBirthday())) {
            birthdayItem.setText(userInfo.getBirthday());
        }
        addressItem.setText(TextUtils.isEmpty(userInfo.getAddress()) ? "" : userInfo.getAddress());
        if (TextUtils.isEmpty(userInfo.getEmail())) {
            emailItem.setText("");
        } else {
            emailItem.setText(userInfo.getEmail());
            emailItem.setSelection(userInfo.getEmail().length());
        }
        hospitalItem.setText(TextUtils.isEmpty(userInfo.getHospitalStr()) ? "" : userInfo.getHospitalStr());
        officeItem.setText(TextUtils.isEmpty(userInfo.getOfficed()) ? "" : userInfo.getOfficed());
        titleItem.setText(TextUtils.isEmpty(userInfo.getPosition()) ? "" : userInfo.getPosition());
        personalContent.setText(TextUtils.isEmpty(userInfo.getSignature()) ? "" : userInfo.getSignature());
    }

    /**
     * Gender rows toggle locally, and the other ids open their pickers; only the picked values
     * reach the presenter, when the getters are read on save.
     */
    private ClickProxy onClick = new ClickProxy(view -> {
        int id = view.getId();
        if (id == R.id.gender_man) {
            genderMan.setSelected(true);
            genderWoman.setSelected(false);
        } else if (id == R.id.gender_woman) {
            genderMan.setSelected(false);
            genderWoman.setSelected(true);
        } else if (id == R.id.birthday_item) {//出生日期
            showBirthdayDialog();
        } else if (id == R.id.hospital_item) {//所在单位
            showHospitalItem();
        } else if (id == R.id.office_item) {//科室
            showOfficeDialog();
        } else if (id == R.id.title_item) {//职称
            showTitleDialog();
        } else if (id == R.id.address_item) {//地址选择
            showAddressDialog();
        } else if (id == R.id.tv_widget_long) {
            // Passes the presenter's own list, so a custom entry added in the dialog lands
            // directly in the list the adapter and getInputLong use.
            showWidgetAdeptDialog(presenter.getAdeptBeanList());
        }
    });

    //地址选择弹窗
    private void showAddressDialog() {
        // Created lazily and reused; the click listener is set again on every show, which replaces
        // the earlier one.
        if (addressDialog == null) {
            addressDialog = new SelectAddressDialog(this);
        }
        addressDialog.show();
        addressDialog.setClickListener((pr, ct, re) -> {
            // The row shows "province-city-region", and the three ids are looked up from those
            // names for getProvinceId, getCityId and getRegionId.
            addressItem.setText(String.format("%s-%s-%s", pr, ct, re));
            provinceId = DBManager.getInstance().getProvinceId(pr);
            cityId = DBManager.getInstance().getCityId(pr, ct);
            regionId = DBManager.getInstance().getRegionId(pr, ct, re);
        });
    }

    //职称选择弹窗
    private void showTitleDialog() {
        if (titleDialog == null) {
            titleDialog = new SingleSelectDialog(this);
        }
        titleDialog.show();
        titleDialog.setTitleContent("选择职称");
        // The five title choices are rebuilt and handed to the dialog on every show.
        List<String> datas = new ArrayList<>();
        datas.add("主任医师");
        datas.add("副主任医师");
        datas.add("主治医生");
        datas.add("住院医生");
        datas.add("护士");
        titleDialog.setDatas(datas);
        titleDialog.setClickSureListener((position, data) -> {
            titleItem.setText(data);
            titleDialog.cancel();
        });
    }

    //科室信息选择
    private void showOfficeDialog() {
        if (officeDialog == null) {
            officeDialog = new SelectOfficeDialog(this);
        }
        officeDialog.show();
        officeDialog.setClickListener((id, name) -> officeItem.setText(name));
    }

    //所在单位选择
    private void showHospitalItem() {
        if (hospitalDialog == null) {
            hospitalDialog = new SelectHospitalDialog(this);
        }
        hospitalDialog.show();
        hospitalDialog.setClickListener((id, name) -> hospitalItem.setText(name));
    }

    //出生日期选择弹窗
    private void showBirthdayDialog() {
        if (dateSelectDialog == null) {
            dateSelectDialog = new NumberDateSelectDialog(this);
        }
        dateSelectDialog.show();
        // Preselects the current birthday by splitting on "-", for example "1990-5-3" gives
        // "1990", "5" and "3". Text with fewer parts throws inside the try and leaves the dialog's
        // own default.
        String date = birthdayItem.getText().toString();
        if (!TextUtils.isEmpty(date)) {
            try {
                String[] split = date.split("-");
                dateSelectDialog.setDefaultDate(split[0], split[1], split[2]);
            } catch (Exception e) {

            }
        }
        dateSelectDialog.setDialogTitle("选择出生日期");
        dateSelectDialog.setClickListener((year, month, day, inputDate) -> {
            // A date that DateUtil.compareIsBig reports as later than today shows a hint and keeps
            // the dialog open.
            if (DateUtil.compareIsBig(inputDate, CalendarUtil.getDate())) {
                showTextHint("选择的日期不能大于当前时间");
            } else {
                // Stored as year-month-day joined by "-", the same shape that the split above
                // reads back.
                birthdayItem.setText(year + "-" + month + "-" + day);
                dateSelectDialog.cancel();
            }
        });
    }

    /**
     * 自定义擅长领域的输入弹窗
     */
    private void showWidgetAdeptDialog(List<AdeptSelectDialog.AdeptBean> list) {
        // A new dialog is created for each tap, with input limited to 30 characters.
        InputWidgetDialog dialog = new InputWidgetDialog(this);
        dialog.show();
        dialog.setInputHint("请输入擅长领域");
        dialog.setDialogTitle("自定义擅长领域");
        dialog.setInputLength(30);
        dialog.setClickListener(type -> {
            // Type 1 just closes the dialog. Any other type is handled as a confirm.
            if (1 == type) {
                dialog.cancel();
            } else {
                String inputContent = dialog.getInputContent();
                if (TextUtils.isEmpty(inputContent)) {
                    showTextHint("请输入擅长领域");
                    return;
                }
                // Duplicates are rejected by exact string match against every existing entry,
                // leaving the dialog open.
                for (AdeptSelectDialog.AdeptBean adeptBean : list) {
                    if (inputContent.equals(adeptBean.getContent())) {
                        showTextHint(inputContent + "已经存在");
                        return;
                    }
                }
                dialog.cancel();
                AdeptSelectDialog.AdeptBean bean = new AdeptSelectDialog.AdeptBean(inputContent);
                bean.setSelected(true);
                // The new entry goes to the front, already selected. The adapter that initLongList
                // attached to rvLong is refreshed, and then the content of every entry, selected
                // or not, is stored through DBManager.saveGoodData.
                list.add(0, bean);
                rvLong.getAdapter().notifyDataSetChanged();
                List<String> list1 = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    list1.add(list.get(i).getContent());
                }
                DBManager.getInstance().saveGoodData(list1);
            }
        });
    }

    @Override
    public void saveSuccess() {
        // Shows hint 3 and then leaves the screen through the normal back path.
        showHintView(3);
        onBackPressed();
    }

    @Override
    public String getInputName() {
        return nameItem.getText().toString();
    }

    @Override
    public String getSelectSex() {
        // Woman selected maps to "2"; otherwise "1", so male is also the answer when neither row
        // is selected.
        if (genderWoman.isSelected()) {
            return "2";
        }
        return "1";
    }

    @Override
    public String getInputEmail() {
        return emailItem.getText().toString();
    }

    @Override
    public String getSelectHospital() {
        return hospitalItem.getText().toString();
    }

    @Override
    public String getSelectOffice() {
        return officeItem.getText().toString();
    }

    @Override
    public String getSelectTitle() {
        return titleItem.getText().toString();
    }

    @Override
    public String getInputLong() {
        // Joins the content of the selected beans with "、" and skips empty content, for example
        // selected "A" and "B" give "A、B". With nothing selected it returns "".
        List<AdeptSelectDialog.AdeptBean> adeptBeans = presenter.getAdeptBeanList();
        List<String> data = new ArrayList<>();
        for (AdeptSelectDialog.AdeptBean bean : adeptBeans) {
            data.add(bean.getContent());
        }
        List<AdeptSelectDialog.AdeptBean> selectData = new ArrayList<>();
        for (AdeptSelectDialog.AdeptBean bean : adeptBeans) {
            if (bean.isSelected()) {
                selectData.add(bean);
            }
        }
        int size = selectData.size();
        if (size == 0) {
            return "";
        }
        String adeptContent = "";
        for (AdeptSelectDialog.AdeptBean adeptBean : selectData) {
            if (TextUtils.isEmpty(adeptBean.getContent())) {
                continue;
            }
            adeptContent += adeptBean.getContent() + "、";
        }
        // Drops the one trailing "、" left by the loop.
        return adeptContent.substring(0, adeptContent.length() - 1);
    }

    @Override
    public String getIntroduction() {
        return personalContent.getText().toString();
    }

    /**
     * Holds the id from the last address picked on this screen, or "" if none was picked.
     */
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
        return addressItem.getText().toString();
    }

    @Override
    public String getInputBirthday() {
        return birthdayItem.getText().toString();
    }

    @Override
    public void refreshUserInfo(UserInfo userInfo) {
        initUserData(userInfo);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
