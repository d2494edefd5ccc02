/*
 * Collects the first step of a doctor's profile (name, ID card, gender, fields of expertise,
 * email, hospital, department and title), prefilling it from the locally stored user info. Every
 * click goes through one ClickProxy, and picker dialogs write their choices back into read-only
 * TextViews. The CompleteOneView getters read those views, so the presenter sees exactly what the
 * screen shows. The next button either jumps straight to step two when nothing has been entered,
 * or validates and asks the presenter to submit; on success, step two opens. A layout-change
 * listener, registered only between onResume and onPause, hides the next-button area while the
 * soft keyboard is up.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.CompleteOnePresenter;
import com.valroza.doctorv3.presenter.CompleteTwoPresenter;
import com.valroza.doctorv3.view.CompleteOneView;
import com.valroza.doctorv3.widget.AdeptSelectDialog;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.InputWidgetDialog;
import com.valroza.utils.dialog.SelectHospitalDialog;
import com.valroza.utils.dialog.SelectOfficeDialog;
import com.valroza.utils.dialog.SingleSelectDialog;
import com.valroza.utils.view.OnClickToolbarListener;
import com.allaria.library.common.core.user.UserController;
import com.allaria.library.common.core.user.VerifiedBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for CompleteOnePresenter and as its own root-layout listener for keyboard
 * detection.
 */
public class CompleteOneActivity extends BaseActivity implements CompleteOneView, View.OnLayoutChangeListener {
    private TextToolBarLayout toolBarLayout;
    private TextView pageTitle;
    private RelativeLayout womanContainer;
    private RelativeLayout manContainer;
    private TextView womanContent;
    private TextView manContent;
    private View womanLine;
    private View manLine;
    private TextView nextBtn;
    private EditText itemName; // 姓名
    private EditText itemCard; // 身份证
    /**
     * Holds several expertise entries joined by "、"; the same separator is used to split the text
     * back when the picker reopens.
     */
    private TextView itemLong; // 擅长领域
    private EditText itemEmail; // 邮箱
    private TextView itemHospital; // 从事医院
    private TextView itemOffice; // 所在科室
    private TextView itemTitle; // 职称

    // 弹窗
    private SelectHospitalDialog hospitalDialog; // 医院地址弹窗
    /**
     * Both picker dialogs are created on first use and then reused, so their listeners are
     * attached only once.
     */
    private SelectOfficeDialog officeDialog; // 科室弹窗
    /**
     * Filled by the hospital dialog callback: the province and the hospital name it reports.
     */
    private String selectProvince;
    private String selectHospital;
    /**
     * Filled by the office dialog callback; only the small office is shown in itemOffice.
     */
    private String bigOffice; // 大科室
    private String smallOffice; // 小科室

    // 键盘高度
    private int keyHeight = 0;

    /**
     * Created and given this view before super.onCreate runs, so it already exists during the base
     * class's setup.
     */
    private CompleteOnePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new CompleteOnePresenter();
        presenter.setView(this);
        // The keyboard threshold is computed before the first user-info load and before any layout
        // callback can use it.
        super.onCreate(savedInstanceState);

        // 键盘高度
        setKeyHeight();
        // 开始获取当前用户信息
        presenter.getUserInfo(false);

        // 清空临时数据
        CompleteTwoPresenter.clearTempData();
    }

    /**
     * Sets the threshold that onLayoutChange compares layout changes against; for example, a 1920
     * px tall screen gives 640 px.
     */
    private void setKeyHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        // 设置屏幕高度的1/3为键盘判断基准
        keyHeight = dm.heightPixels / 3;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 添加键盘监听
        View rootView = findViewById( R.id.root_view );
        // Paired with the removal in onPause, so the listener is attached at most once while the
        // activity is visible.
        rootView.addOnLayoutChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 关闭键盘监听
        View rootView = findViewById( R.id.root_view );
        // Stops layout callbacks while the activity is not in the foreground.
        rootView.removeOnLayoutChangeListener(this);
    }


    @Override
    protected void initDataLocal() {
        super.initDataLocal();

        // The ids below must exist in activity_complte_one, the layout returned by initView.
        toolBarLayout = findViewById(R.id.toolbar);
        pageTitle = findViewById(R.id.complete_one_title);
        womanContainer = findViewById(R.id.woman_container);
        manContainer = findViewById(R.id.man_container);
        womanContent = findViewById(R.id.woman_content);
        manContent = findViewById(R.id.man_content);
        womanLine = findViewById(R.id.woman_line);
        manLine = findViewById(R.id.man_line);
        nextBtn = findViewById(R.id.next_btn);
        itemName = findViewById(R.id.item_name);
        itemCard = findViewById(R.id.item_card);
        itemLong = findViewById(R.id.item_long);
        itemEmail = findViewById(R.id.item_email);
        itemHospital = findViewById(R.id.item_hospital);
        itemOffice = findViewById(R.id.item_office);
        itemTitle = findViewById(R.id.item_title);

        // ToolBar点击事件
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // 跳转到首页
                goNextClearTask(MainActivity.class);
                // After starting the main screen with the task cleared, this also closes the
                // current page.
                onBackPressed();
            }
        });

        pageTitle.setText("填写资料\n完善个人信息");

        // The gender containers, the three pickers, the expertise field and the next button all
        // share the onClick proxy.
        womanContainer.setOnClickListener(onClick);
        manContainer.setOnClickListener(onClick);
        itemHospital.setOnClickListener(onClick);
        itemOffice.setOnClickListener(onClick);
        itemTitle.setOnClickListener(onClick);
        // selected=true only drives the button's highlighted appearance; it does not enable or
        // disable anything.
        nextBtn.setOnClickListener(onClick);
        itemLong.setOnClickListener(onClick);

        // 下一步按钮的选中颜色效果
        nextBtn.setSelected(true);

        // 姓名限制
        itemName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs only when the filter would change the text, for example by dropping
                // characters it rejects.
                if (!s.toString().equals(PatternUtil.stringFilter(s.toString()))) {
                    // setText fires this watcher again, but by then the text already equals its
                    // filtered form, so it does not loop.
                    itemName.setText(PatternUtil.stringFilter(s.toString()));
                    // Moves the cursor to the end of the filtered text, so typing continues after
                    // the last kept character.
                    itemName.setSelection(PatternUtil.stringFilter(s.toString()).length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected int initView() {
        return R.layout.activity_complte_one;
    }

    /**
     * Dispatches on the clicked view's id; ids not listed here do nothing.
     */
    private ClickProxy onClick = new ClickProxy(view -> {
        int id = view.getId();
        if (id == R.id.woman_container) {
            changeGenderStyle(0);
        } else if (id == R.id.man_container) {
            changeGenderStyle(1);
        } else if (id == R.id.item_hospital) {
            showSelectHospitalDialog();
        } else if (id == R.id.item_office) {
            showSelectOfficeDialog();
        } else if (id == R.id.item_title) {
            showTitleDialog();
        } else if (id == R.id.next_btn) {
            // 检查是否是未输入状态
            if (isNotInputData()) {
                // An empty form skips both validation and submission and goes directly to step
                // two.
                goStepTwo();
                return;
            }
            // 检查数据的填写合法
            if (!checkInputData()) {
                return;
            }
            // 开始提交
            presenter.submitData();
        } else if (id == R.id.item_long) {
            // Starts the expertise list from the entries saved in the database by the last
            // confirmed selection.
            List<String> stringList = DBManager.getInstance().getGoodData();
            List<AdeptSelectDialog.AdeptBean> typeBeans = new ArrayList<>();
            for (String str : stringList) {
                AdeptSelectDialog.AdeptBean bean = new AdeptSelectDialog.AdeptBean(str);
                typeBeans.add(bean);
            }
            String selectLong = itemLong.getText().toString();
            if (!TextUtils.isEmpty(selectLong)) {
                // The current field text is split on "、" so that each entry can be marked as
                // selected in the list.
                String[] items = selectLong.split("、");
                for (String item : items) {
                    if (TextUtils.isEmpty(item)) {
                        continue;
                    }
                    // An entry is matched against the stored list by exact text; only the first
                    // matching bean is marked.
                    boolean haveItem = false;
                    for (AdeptSelectDialog.AdeptBean bean : typeBeans) {
                        if (bean.getContent().equals(item)) {
                            bean.setSelected(true);
                            haveItem = true;
                            break;
                        }
                    }
                    if (!haveItem) {
                        AdeptSelectDialog.AdeptBean bean = new AdeptSelectDialog.AdeptBean(item);
                        bean.setSelected(true);
                        // Entries that are not in the stored list are added at the top, already
                        // selected. For example, text "A、B" with stored [B, C] gives [A*, B*, C].
                        typeBeans.add(0, bean);
                    }
                }
            }
            showAdeptDialog(typeBeans);
        }
    });

    /**
     * Shows the multi-select expertise dialog over the given beans. It either confirms the
     * selection or switches to the custom-entry dialog.
     */
    private void showAdeptDialog(List<AdeptSelectDialog.AdeptBean> beans) {
        AdeptSelectDialog dialog = new AdeptSelectDialog(this);
        // The dialog is shown first and only then given its data and listener.
        dialog.show();
        dialog.setDatas(beans);
        dialog.setClickListener(new AdeptSelectDialog.ClickListener() {
            @Override
            public void onClickWidget() {
                dialog.cancel();

                // Passes the dialog's current beans, including unsaved selections, so they are
                // kept when the expertise dialog is reopened.
                showWidetAdeptDialog(dialog.getTypeBeans());
            }

            @Override
            public void onClickSure() {
                dialog.cancel();
                List<AdeptSelectDialog.AdeptBean> selectes = dialog.getSelectTypeBean();
                // Clearing every selection empties the field.
                if (selectes.size() == 0) {
                    itemLong.setText("");
                } else {
                    // Joins the non-empty selected contents, each followed by "、"; the substring
                    // below removes the final separator, so [A, B] gives "A、B".
                    String content = "";
                    for (AdeptSelectDialog.AdeptBean bean : selectes) {
                        if (TextUtils.isEmpty(bean.getContent())) {
                            continue;
                        }
                        content += (bean.getContent() + "、");
                    }
                    content = content.substring(0, (content.length() - 1));
                    itemLong.setText(content);
                }

                // Every bean is saved, selected or not, so custom entries appear again the next
                // time the list opens.
                List<AdeptSelectDialog.AdeptBean> beans = dialog.getTypeBeans();
                List<String> strings = new ArrayList<>();
                for (AdeptSelectDialog.AdeptBean bean : beans) {
                    strings.add(bean.getContent());
                }
                DBManager.getInstance().saveGoodData(strings);
            }
        });
    }

    /**
     * Adds a custom expertise entry of at most 30 characters and then returns to the multi-select
     * dialog.
     */
    private void showWidetAdeptDialog(List<AdeptSelectDialog.AdeptBean> beans) {
        InputWidgetDialog dialog = new InputWidgetDialog(this);
        dialog.show();
        dialog.setInputHint("请输入擅长领域");
        dialog.setDialogTitle("自定义擅长领域");
        dialog.setInputLength(30);
        // position 1 cancels the entry and reopens the list unchanged; any other position tries to
        // add the typed text.
        dialog.setClickListener((position) -> {
            if (position == 1) {
                dialog.cancel();
                showAdeptDialog(beans);
            } else {
                String content = dialog.getInputContent();
                // On empty input or a duplicate entry, the dialog stays open and a hint is shown.
                if (TextUtils.isEmpty(content)) {
                    showTextHint("请输入擅长领域");
                    return;
                }
                // The duplicate check compares exact text, so entries that differ only in case or
                // spacing count as new.
                for (AdeptSelectDialog.AdeptBean bean : beans) {
                    if (content.equals(bean.getContent())) {
                        showTextHint(content + "已经存在");
                        return;
                    }
                }
                dialog.cancel();

                AdeptSelectDialog.AdeptBean bean = new AdeptSelectDialog.AdeptBean(content);
                bean.setSelected(true);
                // Changes the passed list in place, so the reopened dialog shows the new entry
                // first and already selected.
                beans.add(0, bean);
                showAdeptDialog(beans);
            }
        });
    }

    /**
     * Returns true only when all seven text fields are empty and neither gender is selected.
     */
    private boolean isNotInputData() {
        if (!TextUtils.isEmpty(itemName.getText().toString())) {
            return false;
        }

        if (!TextUtils.isEmpty(itemCard.getText().toString())) {
            return false;
        }

        if (womanContent.isSelected() || manContent.isSelected()) {
            return false;
        }

        if (!TextUtils.isEmpty(itemLong.getText().toString())) {
            return false;
        }
        if (!TextUtils.isEmpty(itemHospital.getText().toString())) {
            return false;
        }
        if (!TextUtils.isEmpty(itemOffice.getText().toString())) {
            return false;
        }

        if (!TextUtils.isEmpty(itemTitle.getText().toString())) {
            return false;
        }

        if (!TextUtils.isEmpty(itemEmail.getText().toString())) {
            return false;
        }

        return true;
    }

    /**
     * Checks the fields in order and stops at the first failure with a hint. Hospital, office,
     * title and expertise are not required here.
     */
    private boolean checkInputData() {
        // 真实姓名
        if (TextUtils.isEmpty(itemName.getText().toString())) {
            showTextHint("请填写真实姓名");
            return false;
        }
        // 身份证号码
        String idCard = itemCard.getText().toString();
        if (TextUtils.isEmpty(idCard)) {
            showTextHint("请填写身份证号");
            return false;
        }
        // A non-empty ID card must also pass PatternUtil.isIDNumber.
        if (!PatternUtil.isIDNumber(idCard)) {
            showTextHint("身份证号码格式不正确");
            return false;
        }
        // 性别
        if (getSelectSex() == null) {
            showTextHint("请选择性别");
            return false;
        }

        // 邮箱
        String email = itemEmail.getText().toString();
        // Email is optional; it is checked for format only when present.
        if (!TextUtils.isEmpty(email)) {
            if (!PatternUtil.isEmail(email)) {
                showTextHint("请输入正确邮箱");
                return false;
            }
        }

        return true;
    }

    /**
     * A single-choice picker over five fixed titles; the choice is written back as text into
     * itemTitle.
     */
    private void showTitleDialog() {
        SingleSelectDialog dialog = new SingleSelectDialog(this);
        dialog.show();
        dialog.setTitleContent("选择身份职称");
        List<String> datas = new ArrayList<>();
        datas.add("主任医师");
        datas.add("副主任医师");
        datas.add("主治医生");
        datas.add("住院医生");
        datas.add("护士");
        dialog.setDatas(datas);
        // Preselects the title currently shown, so reopening the picker starts from the last
        // choice.
        String content = itemTitle.getText().toString();
        dialog.setDetault(content);
        dialog.setClickSureListener((i, text) -> {
            itemTitle.setText(text);
            dialog.cancel();
        });
    }

    private void showSelectOfficeDialog() {
        if (officeDialog == null) {
            officeDialog = new SelectOfficeDialog(this);
            // The callback stores both office levels, but the field shows only the small office.
            officeDialog.setClickListener((s, s1) -> {
                bigOffice = s;
                smallOffice = s1;
                itemOffice.setText(s1);
            });
        }
        if (TextUtils.isEmpty(bigOffice)) {
            officeDialog.setDefaultData(bigOffice, smallOffice);
        }
        officeDialog.show();
    }

    private void showSelectHospitalDialog() {
        if (hospitalDialog == null) {
            hospitalDialog = new SelectHospitalDialog(this);
            // Stores the province and hospital from the dialog and shows the hospital name in the
            // field.
            hospitalDialog.setClickListener((s, s1) -> {
                selectProvince = s;
                selectHospital = s1;
                itemHospital.setText(s1);
            });
        }

        if (TextUtils.isEmpty(selectProvince)) {
            hospitalDialog.setDefaultData(selectProvince, selectHospital);
        }

        hospitalDialog.show();
    }

    /**
     * 切换性别的样式
     *
     * @param type 0:女,1:男
     */
    private void changeGenderStyle(int type) {
        // Both line views are assumed to sit in RelativeLayouts; the cast fails otherwise.
        RelativeLayout.LayoutParams womanLP = (RelativeLayout.LayoutParams) womanLine.getLayoutParams();
        RelativeLayout.LayoutParams manLP = (RelativeLayout.LayoutParams) manLine.getLayoutParams();

        // For type 0, the woman side is selected with a red 3 dp line and the man line becomes a 1
        // dp divider; type 1 mirrors this with the theme color. Any other value changes nothing
        // except re-applying the current layout params.
        if (type == 0) { // 选中女
            womanContent.setSelected(true);
            womanLine.setBackgroundColor(ContextCompat.getColor(this, R.color.text_red));
            manContent.setSelected(false);
            manLine.setBackgroundColor(ContextCompat.getColor(this, R.color.line_color));
            // 选中女 - 红色线加厚
            womanLP.height = DimenUtil.dp2px(3);
            // 选中女 - 男性线变细
            manLP.height = DimenUtil.dp2px(1);
        } else if (type == 1) { // 选中男
            womanContent.setSelected(false);
            womanLine.setBackgroundColor(ContextCompat.getColor(this, R.color.line_color));
            manContent.setSelected(true);
            manLine.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_color));
            // 选中男 - 女性线变细
            womanLP.height = DimenUtil.dp2px(1);
            // 选中男 - 男性线加厚
            manLP.height = DimenUtil.dp2px(3);
        }

        // Heights changed on the params take effect only once the params are set back on the
        // views.
        womanLine.setLayoutParams(womanLP);
        manLine.setLayoutParams(manLP);
    }

    /**
     * Infers the keyboard state from the change in the root view's bottom edge.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        RelativeLayout nextContainer = findViewById(R.id.next_container);
        LinearLayout.LayoutParams nextParams = (LinearLayout.LayoutParams) nextContainer.getLayoutParams();
        // A zero bottom, as in the first layout, is ignored. For example, with a 640 px threshold,
        // a bottom going from 1800 to 1000 (800 px less) hides the next area, and going back shows
        // it again at 80 dp.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            // 键盘弹起
            nextParams.height = 0;
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            // 键盘收起
            nextParams.height = DimenUtil.dp2px(80);
        }
        // Params are set on every layout change, even when neither branch changed the height.
        nextContainer.setLayoutParams(nextParams);
    }

    @Override
    public String getInputName() {
        return itemName.getText().toString();
    }

    @Override
    public String getInputIdCard() {
        return itemCard.getText().toString();
    }

    /**
     * The woman side is checked first.
     */
    @Override
    public String getSelectSex() {
        // Returns "2" for woman, "1" for man, or null when neither is selected; checkInputData
        // depends on that null.
        if (womanContent.isSelected()) {
            return "2";
        } else if (manContent.isSelected()) {
            return "1";
        }
        return null;
    }

    @Override
    public String getInputEmail() {
        return itemEmail.getText().toString();
    }

    @Override
    public String getInputLong() {
        return itemLong.getText().toString();
    }

    @Override
    public String getSelectHospital() {
        return itemHospital.getText().toString();
    }

    @Override
    public String getSelectOffice() {
        return itemOffice.getText().toString();
    }

    @Override
    public String getSelectTitle() {
        return itemTitle.getText().toString();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Called by the presenter after a successful submit; it leads to the same step-two screen as
     * the empty-form path.
     */
    @Override
    public void submitSuccess() {
        goStepTwo();
    }

    /**
     * Step two submits what this form holds (verifed_data) for the logged-in doctor (user_info),
     * as VerifiedActivity hands them on.
     */
    private void goStepTwo() {
        VerifiedBean bean = new VerifiedBean();
        bean.setReal_name(getInputName());
        bean.setId_card(getInputIdCard());
        // Any state other than man selected, including no gender at all, is sent as "女".
        bean.setSex(manContent.isSelected() ? "男" : "女");
        bean.setSynopsis(getInputLong());
        bean.setHospital(getSelectHospital());
        // Hospital, office and title ids are looked up in the database by the displayed names
        // rather than kept from the pickers.
        bean.setHospital_id(DBManager.getInstance().getHospitalId(getSelectHospital()));
        bean.setOfficed(getSelectOffice());
        bean.setOfficed_id(DBManager.getInstance().getOfficeId(getSelectOffice()));
        bean.setPosition(getSelectTitle());
        bean.setPosition_id(DBManager.getInstance().getPositionId(getSelectTitle()));
        bean.setEmail(getInputEmail());
        Intent intent = new Intent(this, CompleteTwoActivity.class);
        intent.putExtra("verifed_data", bean);
        // Adds the cached login result from UserController next to the form data.
        intent.putExtra("user_info", UserController.Companion.getInstance().getLoginResultCache());
        goNext(intent);
    }

    /**
     * Refills every field from the stored UserInfo, turning empty values into "" and moving the
     * cursor to the end of the name and ID card fields.
     */
    @Override
    public void refreshUserInfo() {
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        itemName.setText(TextUtils.isEmpty(userInfo.getReal_name()) ? "" : userInfo.getReal_name());
        itemName.setSelection(itemName.getText().toString().length());

        itemCard.setText(TextUtils.isEmpty(userInfo.getId_card()) ? "" : userInfo.getId_card());
        itemCard.setSelection(itemCard.getText().toString().length());

        // An empty stored sex selects man by default, so after a refresh a gender is always
        // selected.
        if (!TextUtils.isEmpty(userInfo.getSex())) {
            if (userInfo.isMan()) {
                changeGenderStyle(1);
            } else {
                changeGenderStyle(0);
            }
        } else {
            changeGenderStyle(1);
        }

        itemLong.setText(TextUtils.isEmpty(userInfo.getSignature()) ? "" : userInfo.getSignature());

        // Without a hospital record, hospital, office and title are all cleared together.
        UserInfo.DoctorHospital hospital = userInfo.getHospital();
        if (hospital == null) {
            itemHospital.setText("");
            itemOffice.setText("");
            itemTitle.setText("");
        } else {
            itemHospital.setText(TextUtils.isEmpty(hospital.getHospital_name()) ? "" : hospital.getHospital_name());
            itemOffice.setText(TextUtils.isEmpty(hospital.getOfficed_name()) ? "" : hospital.getOfficed_name());
            itemTitle.setText(TextUtils.isEmpty(hospital.getPosition_name()) ? "" : hospital.getPosition_name());
        }

        // Email is set last and is not checked here; checkInputData validates it only on submit.
        itemEmail.setText(TextUtils.isEmpty(userInfo.getEmail()) ? "" : userInfo.getEmail());
    }
}
