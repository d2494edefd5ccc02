/*
 * Shows and edits one patient's hemodialysis record and treatment plan. A radio group switches
 * between the two tabs, and a month calendar that drops down picks the record date. The activity
 * is the view for HemodialysisPresenter: it sends requests at start and when a day is picked, and
 * the presenter answers through showSuccessData, showSuccessPlanData and showCalendarData. Drug
 * rows are added or edited in other screens and come back as AddMediniceBean events over EventBus,
 * which onGetMessage merges into the adapter. Pickers and dialogs write straight into the text
 * fields, and the toolbar menu text reads them back to save whichever tab is checked.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.roundview.RoundTextView;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.hemodialysis.medicine.AddMedicineActivity;
import com.valroza.doctorv3.activity.hemodialysis.medicine.EditMedicineActivity;
import com.valroza.doctorv3.activity.hemodialysis.minehealthinfo.MineHealthInfoActivity;
import com.valroza.doctorv3.adapter.BloodMedAdapter;
import com.valroza.doctorv3.bean.AddMediniceBean;
import com.valroza.doctorv3.bean.BanlanceBean;
import com.valroza.doctorv3.bean.FMTXCalendarBean;
import com.valroza.doctorv3.bean.HemodialysisBean;
import com.valroza.doctorv3.presenter.HemodialysisPresenter;
import com.valroza.doctorv3.view.HemodialysisView;
import com.valroza.doctorv3.widget.InputMsgDialog;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.doctorv3.widget.WidgetCalendarView;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.InputUtil;
import com.valroza.utils.RxKeyboardTool;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.valroza.utils.dialog.InputWidgetDialog;
import com.valroza.utils.view.AlterEditText;
import com.valroza.utils.view.OnClickToolbarListener;
import com.umeng.socialize.UMShareAPI;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 血液透析详情
 * <p/>
 * 包含透析记录和治疗计划
 */
public class HemodialysisActivity extends BaseActivity implements HemodialysisView, OnItemClickListener {
    private TextToolBarLayout toolBarLayout;
    private RoundTextView btnAddHis;
    private TextView btnAddMed;
    private RecyclerView rvContent;
    private BloodMedAdapter mContentAdapter;
    /**
     * Presenter for this screen; it is created and given this view in onCreate before any request
     * is made.
     */
    private HemodialysisPresenter presenter;
    private DoubleMenuDialog dialog;
    /**
     * Read from the "patient_id" intent extra, so it is null when the extra is absent; the
     * presenter reads it through getPatientId.
     */
    private String patientId;
    private LinearLayout dateSelectContainer;
    private LinearLayout calendarContainer;
    private WidgetCalendarView calendarView;
    private TextView tv_date;
    private ImageView iv_date;
    private View calendarBgView;
    /**
     * Date of the record being shown. It starts from CalendarUtil.getDate() and is replaced only
     * when a day is tapped in the calendar; getDateStr returns it.
     */
    private String selectDate = CalendarUtil.getDate();
    /**
     * Year, month and day count of the month the calendar last switched to, as reported by its
     * change listener.
     */
    private String cYears, cMonth, cMaxDays;
    private LinearLayout viewTxjl, viewZljh;
    private RadioGroup rgTab;
    private AlterEditText tvYsts;//预设透析

    private AlterEditText tvSjts;//实际透析
    /**
     * Id of the loaded treatment plan, passed back to saveDataPlan. It stays empty until
     * showSuccessPlanData fills it.
     */
    private String item_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view is attached first so the presenter can call back into this activity as soon as
        // a request is made.
        presenter = new HemodialysisPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
        patientId = getIntent().getStringExtra("patient_id");
        // The adapter needs rvContent, which initDataLocal assigns, so this runs after
        // super.onCreate. It must also exist before the requests below, because showSuccessData
        // fills it.
        initContentAdapter();
        // Paired with the unregister in onDestroy; the registration is what lets onGetMessage
        // receive drug beans from the add and edit screens.
        EventBus.getDefault().register(this);
        // Loads the record for selectDate and then the plan. The record request is made again by
        // calendarChange each time a new day is picked.
        presenter.requestLastVersionApk();
        presenter.requestPlan();
    }

    @Override
    protected int initView() {
        return R.layout.activity_hemodialysis;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = (TextToolBarLayout) findViewById(R.id.toolbar);
        rvContent = (RecyclerView) findViewById(R.id.recyclerView);
        viewTxjl = (LinearLayout) findViewById(R.id.view_txjl);
        viewZljh = (LinearLayout) findViewById(R.id.view_zljh);
        tvYsts = (AlterEditText) findViewById(R.id.tv_ysts);
        tvSjts = (AlterEditText) findViewById(R.id.tv_sjts);
        iv_date = (ImageView) findViewById(R.id.iv_date);
        // Both dehydration fields get the same numeric input filter from AlterEditText.
        tvYsts.setNumberFilter(1, 3);
        tvSjts.setNumberFilter(1, 3);
        findViewById(R.id.tv_sjsj).setOnClickListener(onClick);
        findViewById(R.id.tv_xjsj).setOnClickListener(onClick);
        findViewById(R.id.tv_knj).setOnClickListener(onClick);
        findViewById(R.id.tv_xgtl).setOnClickListener(onClick);
        findViewById(R.id.tv_bfz).setOnClickListener(onClick);

        // The three plan-tab fields use onClick2, which, unlike onClick, opens its picker without
        // hiding the soft keyboard first.
        findViewById(R.id.tv_txjh).setOnClickListener(onClick2);
        findViewById(R.id.tv_hdf).setOnClickListener(onClick2);
        findViewById(R.id.tv_hp).setOnClickListener(onClick2);
        // A non-empty "INSPECTION_DATE" extra makes the screen open on the plan tab instead of the
        // record tab.
        String INSPECTION_DATE = getIntent().getStringExtra("INSPECTION_DATE");
        rgTab = (RadioGroup) findViewById(R.id.rg_type);
        // Checked before the listener is attached, so no callback runs here, and the first tab's
        // visibility comes from the layout.
        rgTab.check(R.id.rb_tab1);
        // Only one of the two panels is visible at a time: tab 1 shows the record panel and any
        // other checked id shows the plan panel.
        rgTab.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_tab1) {
                viewTxjl.setVisibility(View.VISIBLE);
                viewZljh.setVisibility(View.GONE);
            } else {
                viewTxjl.setVisibility(View.GONE);
                viewZljh.setVisibility(View.VISIBLE);
            }
        });
        if (!TextUtils.isEmpty(INSPECTION_DATE)) {
            rgTab.check(R.id.rb_tab2);
            viewTxjl.setVisibility(View.GONE);
            viewZljh.setVisibility(View.VISIBLE);
        }
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                HemodialysisActivity.this.onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // Which save runs depends on the tab checked when the menu text is tapped; the
                // other tab's fields are not sent.
                int id = rgTab.getCheckedRadioButtonId();
                if (id == R.id.rb_tab1) {
                    HemodialysisBean bean = new HemodialysisBean();
                    bean.setComplication(getTextById(R.id.tv_bfz));
                    bean.setHpi(getTextById(R.id.tv_xbs));
                    bean.setDialyzer(getTextById(R.id.tv_txq));
                    bean.setDialyzer_model(getTextById(R.id.tv_txjxh));
                    bean.setAnticoagulant(getTextById(R.id.tv_knj));
                    bean.setVascular_access(getTextById(R.id.tv_xgtl));
                    bean.setBegin_time(getTextById(R.id.tv_sjsj));
                    bean.setEnd_time(getTextById(R.id.tv_xjsj));
                    // The weight check runs only when both weights are filled in; if either is
                    // empty, the strings are saved unchecked. Before 65.5 and after 60 passes with
                    // a difference of 5.5. Before 70 and after 62 fails because 8 is above 7.
                    // Before 60 and after 61 fails the first check.
                    if (!TextUtils.isEmpty(getTextById(R.id.tv_tqtz)) && !TextUtils.isEmpty(getTextById(R.id.tv_thtz))) {
                        // Double.valueOf throws NumberFormatException on text that is not a
                        // number. Such text stops the save with a hint.
                        double weightBefore;
                        double weightAfter;
                        try {
                            weightBefore = Double.valueOf(getTextById(R.id.tv_tqtz));
                            weightAfter = Double.valueOf(getTextById(R.id.tv_thtz));
                        } catch (NumberFormatException e) {
                            showTextHint("请输入正确的体重");
                            return;
                        }
                        if (weightBefore < weightAfter) {
                            showTextHint("透前体重应大于等于透后体重");
                            return;
                        } else {
                            if (weightBefore - weightAfter > 7) {
                                showTextHint("体重差值应在0-7之间");
                                return;
                            }
                        }
                    }
                    // The raw field text is stored, not the parsed doubles, so the bean holds
                    // exactly what was typed.
                    bean.setWeight_befor(getTextById(R.id.tv_tqtz));
                    bean.setWeight_after(getTextById(R.id.tv_thtz));
                    bean.setPreset_dehydration(getTextById(R.id.tv_ysts));
                    bean.setActual_dehydration(getTextById(R.id.tv_sjts));
                    bean.setSystolic_befor(getTextById(R.id.tv_ssy_txq));
                    bean.setSystolic_after(getTextById(R.id.tv_ssy_txh));
                    bean.setDiastolic_befor(getTextById(R.id.tv_szy_txq));
                    bean.setDiastolic_after(getTextById(R.id.tv_szy_txh));
                    bean.setHeard_befor(getTextById(R.id.tv_xl_txq));
                    bean.setHeard_after(getTextById(R.id.tv_xl_txh));
                    // The drug list is the adapter's current data, including rows merged in by
                    // onGetMessage since the last load.
                    bean.setDrugs(mContentAdapter.getData());
                    presenter.saveData(bean);
                } else {//计划
                    // item_id comes from the last plan loaded, so the save refers to that plan;
                    // before any plan has loaded it is the empty string.
                    presenter.saveDataPlan(item_id, getTextById(R.id.tv_txjh), getTextById(R.id.tv_hdf), getTextById(R.id.tv_hp));
                }
            }
        });
        btnAddHis = (RoundTextView) findViewById(R.id.btn_adeq);
        btnAddMed = (TextView) findViewById(R.id.btn_add_medicine);
        btnAddHis.setOnClickListener(onClick);
        btnAddMed.setOnClickListener(onClick);
        calendarContainer = (LinearLayout) findViewById(R.id.calendar_layout);
        calendarView = (WidgetCalendarView) findViewById(R.id.calendar_view);
        calendarBgView = findViewById(R.id.calendar_back_view);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_date.setText(DateUtil.getCurrentDate());
        // The same tap opens or closes the calendar panel, depending on whether it is currently
        // visible.
        tv_date.setOnClickListener(l -> showDateSelectDialog2(tv_date.getText().toString()));
        initCalendarView();
    }

    private void initCalendarView() {
        calendarView.setTagStr("");
        calendarView.setTagName("");
        calendarView.setHideError();
        // The calendar reports two kinds of change. Tapping a day hides the panel and loads that
        // day's record; switching months only asks for that month's calendar data.
        calendarView.setChangeListener((cYear, cMonth, cDay, cMaxDays, isSelect) -> {
            if (isSelect) {//选中某一天
                startHideCalendarAnim(calendarContainer);
                calendarChange(cYear, cMonth, cDay, cMaxDays, true);
                calendarContainer.setSelected(true);
            } else//月份切换
                calendarChange(cYear, cMonth, cDay, cMaxDays, false);
        });
        // A tap anywhere on the container outside the calendar also hides it.
        calendarContainer.setOnClickListener(v -> startHideCalendarAnim(calendarContainer));
    }


    /**
     * 根据日历操作改变日期
     */
    private void calendarChange(final String cYear, final String cMonth, final String cDay, String cMaxDays, boolean isSelect) {
        if (isSelect) {//选中某一天
            // The date is built by joining the three parts with hyphens, without padding them, so
            // the format is whatever the calendar passes in.
            selectDate = (cYear + "-" + cMonth + "-" + cDay);
            calendarScroll(selectDate);
            tv_date.setText(selectDate);
            // Reloads the record now that selectDate holds the picked day.
            presenter.requestLastVersionApk();
        } else {//切换月份
            this.cYears = cYear;
            this.cMonth = cMonth;
            this.cMaxDays = cMaxDays;
            // The month's year, month and day count are kept in fields and passed to the
            // presenter, which answers through showCalendarData.
            presenter.requestCalendarMedicines(cYear, cMonth, cMaxDays);
        }
    }

    /**
     * 日历滚动到指定日期
     *
     * @param date   targetDate
     */
    protected void calendarScroll(String date) {
        if (calendarContainer != null) {
            calendarView.setScroll(date);
        }
    }

    private void showDateSelectDialog2(String date) {
        // Visibility decides the direction: a visible panel is hidden and the arrow points down
        // again, otherwise it is shown and the arrow points up.
        if (calendarContainer.getVisibility() == View.VISIBLE) {
            startHideCalendarAnim(calendarContainer);
            calendarContainer.setSelected(false);
            iv_date.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.arrow_down));
        } else {
            startShowCalendarAnim(calendarContainer);
            calendarContainer.setSelected(true);
            iv_date.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.down_facing_up));
        }
    }

    /**
     * Runs on the main thread because it changes the adapter. Events come from the drug add and
     * edit screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(AddMediniceBean msg) {
        if (null != msg) {
            int insert = -1;
            // Finds the first row whose name and dose both equal the event's. Rows are matched by
            // that pair, so a bean whose name or dose matches no row is appended as a new row.
            for (int index = 0; index < mContentAdapter.getData().size(); index++) {
                if (msg.getName().equals(mContentAdapter.getData().get(index).getName()) && msg.getDose().equals(mContentAdapter.getData().get(index).getDose())) {
                    insert = index;
                    break;
                }
            }
            if (insert == -1) {//新增
                mContentAdapter.addData(msg);
            } else {//修改或者删除
                if (msg.isIs_delete()) {
                    mContentAdapter.removeAt(insert);
                } else {
                    // The row replaced is the position the bean carries, which onItemClick set
                    // before opening the edit screen, not the index found above.
                    mContentAdapter.setData(msg.getPosition(), msg);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to the Umeng share SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void initContentAdapter() {
        mContentAdapter = new BloodMedAdapter();
        rvContent.setAdapter(mContentAdapter);
        mContentAdapter.setOnItemClickListener(this);
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    @Override
    public String getDateStr() {
        return selectDate;
    }

    @Override
    public void showSuccessData(HemodialysisBean bean) {
        // Any dialysis length containing "-1" is shown as an empty field, for example "-1" itself.
        setText(R.id.tv_txnl, (bean.getDialysis_length().contains("-1")) ? "" : bean.getDialysis_length());
        setText(R.id.tv_yfb, bean.getPrimary_disease());
        setText(R.id.tv_bfz, bean.getComplication());
        setText(R.id.tv_xbs, bean.getHpi());
        setText(R.id.tv_txq, bean.getDialyzer());
        setText(R.id.tv_txjxh, bean.getDialyzer_model());
        setText(R.id.tv_knj, bean.getAnticoagulant());
        setText(R.id.tv_xgtl, bean.getVascular_access());
        setText(R.id.tv_sjsj, bean.getBegin_time());
        setText(R.id.tv_xjsj, bean.getEnd_time());
        setText(R.id.tv_tqtz, bean.getWeight_befor());
        setText(R.id.tv_thtz, bean.getWeight_after());
        setText(R.id.tv_ysts, bean.getPreset_dehydration());
        setText(R.id.tv_sjts, bean.getActual_dehydration());
        setText(R.id.tv_ssy_txq, bean.getSystolic_befor());
        setText(R.id.tv_ssy_txh, bean.getSystolic_after());
        setText(R.id.tv_szy_txq, bean.getDiastolic_befor());
        setText(R.id.tv_szy_txh, bean.getDiastolic_after());
        setText(R.id.tv_xl_txq, bean.getHeard_befor());
        setText(R.id.tv_xl_txh, bean.getHeard_after());
        // Replaces the whole drug list with the one loaded for the selected date.
        mContentAdapter.setList(bean.getDrugs());
    }

    @Override
    public void showSuccessPlanData(HemodialysisBean bean) {
        setText(R.id.tv_txjh, bean.getWeek_num());
        setText(R.id.tv_hdf, bean.getHdf());
        setText(R.id.tv_hp, bean.getHp());
        // Keeps the plan id so the next plan save refers to this plan.
        item_id = bean.getId();
    }

    @Override
    public void showCalendarData(List<FMTXCalendarBean> bean) {
        calendarView.setCalendarData(bean);
    }

    /**
     * Edits the complication field in a text dialog filled with its current text; the field
     * changes only when the agree button is pressed.
     */
    public void showApplyDialog() {
        InputMsgDialog dialog = new InputMsgDialog(this);
        dialog.show();
        dialog.initInputData(getTextById(R.id.tv_bfz));
        dialog.setClickAgreeListener(view -> {
            dialog.cancel();
            setText(R.id.tv_bfz, dialog.getInputContent());
        });
    }

    /**
     * Click handler for the record-tab fields and the two buttons. Each picker for a record field
     * hides the soft keyboard before it opens.
     */
    private ClickProxy onClick = new ClickProxy(view -> {
        int id = view.getId();
        if (id == R.id.btn_adeq) {
            // The health-info screen is given the same patient id that this screen uses.
            final Intent intent = new Intent(HemodialysisActivity.this, MineHealthInfoActivity.class);
            intent.putExtra("patient_id", getPatientId());
            goNext(intent);
        } else if (id == R.id.btn_add_medicine) {
            goNext(new Intent(HemodialysisActivity.this, AddMedicineActivity.class));
        } else if (id == R.id.tv_sjsj) {
            RxKeyboardTool.hideSystemSoftKeyboard(this);
            initDatePickersj();
        } else if (id == R.id.tv_xjsj) {
            RxKeyboardTool.hideSystemSoftKeyboard(this);
            initDatePickerxj();
        } else if (id == R.id.tv_knj) {
            RxKeyboardTool.hideSystemSoftKeyboard(this);
            initNoLinkOptionsPicker();
        } else if (id == R.id.tv_xgtl) {
            RxKeyboardTool.hideSystemSoftKeyboard(this);
            initNoLinkOptionsPickerxgtl();
        } else if (id == R.id.tv_bfz) {
            showApplyDialog();
        }
    });
    private ClickProxy onClick2 = new ClickProxy(view -> {
        int id = view.getId();
        if (id == R.id.tv_txjh) {
            initNoLinkOptionsPickerTxjh();
        } else if (id == R.id.tv_hdf) {
            initNoLinkOptionsPickerHDF();
        } else if (id == R.id.tv_hp) {
            initNoLinkOptionsPickerHP();
        }
    });

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showSuccessBanlanceData(BanlanceBean bean) {

    }

    @Override
    public String getItemId() {
        return null;
    }


    /**
     * Single-column picker for the anticoagulant field over presenter.get_knj(); the chosen
     * entry's text is written into tv_knj.
     */
    private void initNoLinkOptionsPicker() {//条件选择器初始化，不联动
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                setText(R.id.tv_knj, presenter.get_knj().get(options1));
            }
        }).setItemVisibleCount(5)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier(3)
                .setSelectOptions(presenter.get_knj().indexOf(getTextById(R.id.tv_knj)))//默认选中项
                .setTitleColor(Color.BLACK)
                .setSubmitColor(0xff3E83F9)
                .setCancelColor(0xff7C7D7E)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .build();
        pvNoLinkOptions.setPicker(presenter.get_knj());
        pvNoLinkOptions.setSelectOptions(0, 1, 1);
        pvNoLinkOptions.show();
    }

    /**
     * Single-column picker for the tv_txjh plan field over presenter.get_txjh().
     */
    private void initNoLinkOptionsPickerTxjh() {//条件选择器初始化，不联动
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                setText(R.id.tv_txjh, presenter.get_txjh().get(options1));
            }
        }).setItemVisibleCount(5)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier(3)
                .setSelectOptions(presenter.get_txjh().indexOf(getTextById(R.id.tv_txjh)))//默认选中项
                .setTitleColor(Color.BLACK)
                .setSubmitColor(0xff3E83F9)
                .setCancelColor(0xff7C7D7E)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .build();
        pvNoLinkOptions.setPicker(presenter.get_txjh());
        pvNoLinkOptions.setSelectOptions(0, 1, 1);
        pvNoLinkOptions.show();
    }

    /**
     * Single-column picker for the tv_hdf plan field. Choosing the "自定义" entry opens a free-text
     * dialog instead of writing the entry itself.
     */
    private void initNoLinkOptionsPickerHDF() {//条件选择器初始化，不联动
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (presenter.get_HP().get(options1).equals("自定义")) {
                    InputWidgetDialog dialog = new InputWidgetDialog(HemodialysisActivity.this);
                    dialog.show();
                    dialog.setInputHint("请输入内容");
                    dialog.setDialogTitle("自定义");
                    // Custom text is limited to 30 characters.
                    dialog.setInputLength(30);
                    dialog.setClickListener(button -> {
                        // Button 1 just closes the dialog. The other button needs non-empty text;
                        // empty text shows a hint and leaves the dialog open.
                        if (1 == button) {
                            dialog.cancel();
                        } else {
                            String content = dialog.getInputContent();
                            if (TextUtils.isEmpty(content)) {
                                showTextHint("请输入内容");
                                return;
                            }
                            dialog.closeKeyBord();
                            dialog.cancel();
                            setText(R.id.tv_hdf, content);
                        }
                    });
                } else {
                    setText(R.id.tv_hdf, presenter.get_HP().get(options1));
                }
            }
        }).setItemVisibleCount(5)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier(3)
                .setSelectOptions(presenter.get_HP().indexOf(getTextById(R.id.tv_hdf)))//默认选中项
                .setTitleColor(Color.BLACK)
                .setSubmitColor(0xff3E83F9)
                .setCancelColor(0xff7C7D7E)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .build();
        pvNoLinkOptions.setPicker(presenter.get_HP());
        pvNoLinkOptions.setSelectOptions(0, 1, 1);
        pvNoLinkOptions.show();
    }

    /**
     * Single-column picker for the tv_hp plan field, with the same "自定义" free-text path as the
     * tv_hdf picker.
     */
    private void initNoLinkOptionsPickerHP() {//条件选择器初始化，不联动
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (presenter.get_HP().get(options1).equals("自定义")) {
                    InputWidgetDialog dialog = new InputWidgetDialog(HemodialysisActivity.this);
                    dialog.show();
                    dialog.setInputHint("请输入内容");
                    dialog.setDialogTitle("自定义");
                    dialog.setInputLength(30);
                    dialog.setClickListener(button -> {
                        // Button 1 closes the dialog without writing anything; empty text keeps it
                        // open with a hint.
                        if (1 == button) {
                            dialog.cancel();
                        } else {
                            String content = dialog.getInputContent();
                            if (TextUtils.isEmpty(content)) {
                                showTextHint("请输入内容");
                                return;
                            }
                            dialog.closeKeyBord();
                            dialog.cancel();
                            setText(R.id.tv_hp, content);
                        }
                    });
                } else {
                    setText(R.id.tv_hp, presenter.get_HP().get(options1));
                }
            }
        }).setItemVisibleCount(5)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier(3)
                .setSelectOptions(presenter.get_HP().indexOf(getTextById(R.id.tv_hp)))//默认选中项
                .setTitleColor(0xFF000000)
                .setSubmitColor(0xff3E83F9)
                .setCancelColor(0xff7C7D7E)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .build();
        pvNoLinkOptions.setPicker(presenter.get_HP());
        pvNoLinkOptions.setSelectOptions(0, 1, 1);
        pvNoLinkOptions.show();
    }

    /**
     * Single-column picker for the vascular access field over presenter.get_xgtl().
     */
    private void initNoLinkOptionsPickerxgtl() {//条件选择器初始化，不联动
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                setText(R.id.tv_xgtl, presenter.get_xgtl().get(options1));
            }
        }).setItemVisibleCount(5)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier(3)
                .setSelectOptions(presenter.get_xgtl().indexOf(getTextById(R.id.tv_xgtl)))//默认选中项
                .setTitleColor(Color.BLACK)
                .setSubmitColor(0xff3E83F9)
                .setCancelColor(0xff7C7D7E)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .build();
        pvNoLinkOptions.setPicker(presenter.get_xgtl());
        pvNoLinkOptions.setSelectOptions(0, 1, 1);
        pvNoLinkOptions.show();
    }

    /**
     * Hour and minute picker for the start time; the picked Date is formatted by
     * DateUtil.getDateTime before it is written into tv_sjsj.
     */
    private void initDatePickersj() {// 时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                setText(R.id.tv_sjsj, DateUtil.getDateTime(date));
            }
        })


                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})// 只显示时、分
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择时间")
                .setSubCalSize(18)
                .setRangDate(null, Calendar.getInstance())
                .setTitleSize(20)
                .setLineSpacingMultiplier(2.7f)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(0xff3E83F9)
                .setCancelColor(0xff7C7D7E)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .isAlphaGradient(true)
                .build();
        pvTime.show();
    }

    /**
     * Same picker as initDatePickersj, but the result goes into the end time field tv_xjsj.
     */
    private void initDatePickerxj() {// 时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                setText(R.id.tv_xjsj, DateUtil.getDateTime(date));
            }
        })

                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})// 只显示时、分
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择时间")
                .setSubCalSize(18)
                .setRangDate(null, Calendar.getInstance())
                .setTitleSize(20)
                .setLineSpacingMultiplier(2.7f)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(0xff3E83F9)
                .setCancelColor(0xff7C7D7E)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .isAlphaGradient(true)
                .build();
        pvTime.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the back navigation, focus moves to the toolbar and the keyboard is closed for
        // that view.
        toolBarLayout.requestFocus();
        InputUtil.closeKeybord(toolBarLayout);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        AddMediniceBean bean = mContentAdapter.getItem(position);
        // The row index goes with the bean so that onGetMessage can replace the same row when the
        // edit returns.
        bean.setPosition(position);
        // The activity's own launch intent is reused and retargeted, so the edit screen also
        // receives its extras, such as "patient_id". The extras added here also stay on this
        // activity's intent.
        Intent intent = getIntent();
        intent.setClass(this, EditMedicineActivity.class);
        intent.putExtra("data", bean);
        intent.putExtra("is_add", false);
        startActivity(intent);
    }
}
