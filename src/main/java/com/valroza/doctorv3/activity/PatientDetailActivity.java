/*
 * Shows one patient's record: a header with name, age, avatar, sex icon and membership expiry, two
 * tab fragments in a ViewPager, and action buttons whose visibility follows the patient's relation
 * code. onCreate binds a PatientDetailPresenter2 to this view, reads the patient id from the
 * intent and wires every button to one shared clickProxy. Each onResume asks the presenter for
 * patient info, and the refreshPatientInfo callback stores the result in patientDetailBean, which
 * the menu dialogs and the view getters then read. Stopping follow-up is a chain of dialogs
 * (reason list, date picker, custom-reason input) that pass the reason list and chosen date to
 * each other as arguments.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.PatientDetailBean;
import com.valroza.doctorv3.bean.PatientInfoBean;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.fragment.PatientDetailFragment1;
import com.valroza.doctorv3.fragment.PatientDetailFragment2;
import com.valroza.doctorv3.presenter.PatientDetailPresenter2;
import com.valroza.doctorv3.view.PatientDetailView;
import com.valroza.doctorv3.widget.StopPatientDialog;
import com.valroza.doctorv3.widget.StopSelectDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.FollowUpBean;
import com.valroza.utils.db.table.PhoneBean;
import com.valroza.utils.dialog.CallPhoneDialog;
import com.valroza.utils.dialog.DateSelectDialog;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.valroza.utils.dialog.InputDiagnoseDialog;
import com.valroza.utils.dialog.InputWidgetDialog;
import com.valroza.utils.dialog.SingleSelectDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 患者详情
 */
public class PatientDetailActivity extends BaseActivity implements PatientDetailView {

    /**
     * Created and bound to this view before super.onCreate runs, so any call made during base
     * creation already finds a presenter.
     */
    private PatientDetailPresenter2 presenter;
    /**
     * patientId comes from the "patient_id" extra and drives every request; patientName starts
     * from "patient_name" but is replaced by the real name on each refresh and is what the chat
     * screen receives.
     */
    private String patientId, patientName;
    private TextView mTvBack, mTvMenu, mTvPhone, mTvchat, mTvDate, mTvPerson,
            btnRefuse, btnAdopt;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewpager;

    /**
     * Lazily created on first use and reused on later clicks, so each of these dialogs exists at
     * most once per activity.
     */
    private StopPatientDialog stopPatientDialog;
    private SingleSelectDialog stateTypeDialog, stateTypeDialog1;
    /**
     * Null until the first refreshPatientInfo; showStopPatientDialog guards against that, but the
     * getters near the end read it directly and so assume data has already arrived.
     */
    private PatientDetailBean patientDetailBean;
    private TextView mTvTitle;
    private AppBarLayout appBarLayout;

    /**
     * Paired by index with mFragments: position 0 is PatientDetailFragment2, position 1 is
     * PatientDetailFragment1, so both must keep the same length and order.
     */
    private final String[] mTitles = {"详情", "概况"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter must exist before super.onCreate, as explained on the field.
        presenter = new PatientDetailPresenter2();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
        fullScreen(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        mTvBack = findViewById(R.id.tv_back);
        mTvMenu = findViewById(R.id.tran_menu_img);
        mTvPhone = findViewById(R.id.btn_phone);
        mTvchat = findViewById(R.id.btn_chat);
        mTvDate = findViewById(R.id.tv_date);
        mTvPerson = (TextView) findViewById(R.id.tv_show_peo);
        btnRefuse = (TextView) findViewById(R.id.btn_refuse);
        btnAdopt = (TextView) findViewById(R.id.btn_adopt);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        // All buttons share one listener that dispatches on the view id; see clickProxy at the
        // end.
        mTvBack.setOnClickListener(clickProxy);
        mTvMenu.setOnClickListener(clickProxy);
        mTvPhone.setOnClickListener(clickProxy);
        mTvchat.setOnClickListener(clickProxy);
        btnRefuse.setOnClickListener(clickProxy);
        btnAdopt.setOnClickListener(clickProxy);
        toolbar.setTitle("");
        patientId = getIntent().getStringExtra("patient_id");
        patientName = getIntent().getStringExtra("patient_name");
        getIntent().getIntExtra("fromType", 0);

        mTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        // After the activity is recreated, the FragmentManager already holds the old tab fragments
        // and FragmentPagerAdapter reattaches those by tag without calling getItem, so reusing
        // them keeps mFragments pointing at the attached instances; fresh ones would never be
        // shown and the getItem(0) call in refreshPatientInfo would reach a detached fragment.
        PatientDetailFragment2 restored2 = null;
        PatientDetailFragment1 restored1 = null;
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof PatientDetailFragment2) {
                restored2 = (PatientDetailFragment2) f;
            } else if (f instanceof PatientDetailFragment1) {
                restored1 = (PatientDetailFragment1) f;
            }
        }
        mFragments.add(restored2 != null ? restored2 : new PatientDetailFragment2());
        mFragments.add(restored1 != null ? restored1 : new PatientDetailFragment1());
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewpager, mTitles, this, mFragments);

    }

    @Override
    protected int initView() {
        // Layout resource the base activity is given for this screen.
        return R.layout.activity_patient_detail2;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-requested on every resume, so returning from the chat, the picture browser or a
        // linked patient's screen shows current data.
        presenter.requestPatientInfo(patientId);
    }

    /**
     * 弹出更多菜单
     */
    private void showStopPatientDialog() {
        // The menu depends on loaded data, so it does nothing until the first refresh.
        if (patientDetailBean == null) {
            return;
        }
        if (stopPatientDialog == null) {
            stopPatientDialog = new StopPatientDialog(this);
        }
        stopPatientDialog.show();
        // Relation "30" is the stopped-follow-up state, so the follow-up item offers stop or
        // restore accordingly; a null relation would throw here.
        String isStop = patientDetailBean.getRelation();
        if (!isStop.equals("30")) {
            stopPatientDialog.setItem2Text("终止随访");
        } else {
            stopPatientDialog.setItem2Text("恢复随访");
        }
        // A non-empty pregnancy status means the patient is already in the pregnancy group, so the
        // item offers removal; otherwise it offers adding. The else-if is just the complement.
        if (!TextUtils.isEmpty(patientDetailBean.getPregnancy_status())) {
            stopPatientDialog.setItem0Text("移出妊娠与生育");
            stopPatientDialog.setItem0Image(false);
        } else if (TextUtils.isEmpty(patientDetailBean.getPregnancy_status())) {
            stopPatientDialog.setItem0Text("移入妊娠与生育");
            stopPatientDialog.setItem0Image(true);
        }
        // Both arguments end up equal: a known sex gives (true, true), an empty sex gives (false,
        // false).
        if (TextUtils.isEmpty(patientDetailBean.getSex())) {
            stopPatientDialog.setItem3Show(false, !TextUtils.isEmpty(patientDetailBean.getSex()));
        } else {
            stopPatientDialog.setItem3Show(true, !TextUtils.isEmpty(patientDetailBean.getSex()));
        }
        // Callback types: 0 sends transfer status "1", 1 toggles follow-up, 2 deletes the patient,
        // 4 handles pregnancy; any other type is ignored.
        stopPatientDialog.setClickListener(type -> {
            switch (type) {
                case 0: //移入
                    presenter.changeTranStatus("1");
                    break;
                case 1:  // 状态切换
                    // Restoring needs no reasons or date, so an empty list and empty date are
                    // sent; stopping opens the reason dialog with null so reasons are loaded from
                    // the local database.
                    if ("30".equals(patientDetailBean.getRelation())) {
                        // 状态为终止切换为正常
                        presenter.changeStopStatus(false, new ArrayList<>(), "");
                    } else { // 状态为随访 切换至终止
                        showStopSelectDialog(null, "");
                    }
                    break;
                case 2: // 删除
                    presenter.deleteFriends(patientId);
                    break;
                case 4:  // 妊娠与生育
                    // For 女 or 男, an existing status is removed with "2"; without one, women get
                    // the pregnancy-state list and men the fertility-state list. An empty or other
                    // sex value does nothing.
                    if (!TextUtils.isEmpty(patientDetailBean.getSex()) &&
                            patientDetailBean.getSex().equals("女")) {
                        if (!TextUtils.isEmpty(patientDetailBean.getPregnancy_status())) {
                            presenter.changePreType("2", patientDetailBean.getSex(), "");
                        } else if (TextUtils.isEmpty(patientDetailBean.getPregnancy_status())) {
                            showStageSelectDialog("");
                        }
                    } else if (!TextUtils.isEmpty(patientDetailBean.getSex()) &&
                            patientDetailBean.getSex().equals("男")) {
                        if (!TextUtils.isEmpty(patientDetailBean.getPregnancy_status())) {
                            presenter.changePreType("2", patientDetailBean.getSex(), "");
                        } else if (TextUtils.isEmpty(patientDetailBean.getPregnancy_status())) {
                            showStageSelectDialog2("");
                        }
                    }
                    break;
            }
        });
    }


    // 选择女性的怀孕状态
    private void showStageSelectDialog(String defaultValue) {
        if (stateTypeDialog == null) {
            stateTypeDialog = new SingleSelectDialog(this);
        }
        stateTypeDialog.show();
        stateTypeDialog.setTitleContent("选择怀孕状态");
        // Options and default are set on every show, so a reused dialog never keeps an old
        // selection.
        stateTypeDialog.setDatas(getTypeList());
        stateTypeDialog.setDetault(defaultValue);
        // Confirming sends "1" with the chosen option text, e.g. picking "怀孕中" calls
        // changePreType("1", sex, "怀孕中").
        stateTypeDialog.setClickSureListener((pos, content) -> {
            //女性 妊娠状态
            presenter.changePreType("1", patientDetailBean.getSex(), content);
            stateTypeDialog.cancel();
        });
    }

    //怀孕类型
    private List<String> getTypeList() {
        // Option texts are sent to the presenter verbatim as the chosen status.
        List<String> lists = new ArrayList<>();
        lists.add("备孕中");
        lists.add("怀孕中");
        lists.add("已分娩");
        return lists;
    }

    // 生育状态
    private List<String> getTypeList2() {
        List<String> lists = new ArrayList<>();
        lists.add("备孕中");
        lists.add("配偶怀孕中");
        lists.add("已生育");
        return lists;
    }

    // 选择男性的生育状态
    private void showStageSelectDialog2(String defaultValue) {
        if (stateTypeDialog1 == null) {
            stateTypeDialog1 = new SingleSelectDialog(this);
        }
        stateTypeDialog1.show();
        stateTypeDialog1.setTitleContent("选择生育状态");
        stateTypeDialog1.setDatas(getTypeList2());
        stateTypeDialog1.setDetault(defaultValue);
        // Same flow as the women's dialog, but this one closes before the request is sent.
        stateTypeDialog1.setClickSureListener((pos, content) -> {
            stateTypeDialog1.cancel();
            presenter.changePreType("1", patientDetailBean.getSex(), content);
        });
    }

    /**
     * 再次确定是否是移入的弹框
     */
    private void showSureTranStatusDialog() {
        // A new dialog each time; only the confirm button sends transfer status "2".
        DoubleMenuDialog dialog = new DoubleMenuDialog(this);
        dialog.show();
        dialog.setDialogContent("您确定该患者已手术了吗？");
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setSurelText(getString(R.string.sure));
        dialog.setClickAgreeListener(new ClickProxy(v -> {
            dialog.cancel();
            presenter.changeTranStatus("2");
        }));
    }

    /**
     * 显示停止选择随访弹框
     */
    public void showStopSelectDialog(List<FollowUpBean> addFllowBeans,
                                     String defaultDate) {
        // Null means first entry, so reasons come from the database; a non-null list is carried
        // back from the date or input dialogs, keeping custom reasons and selections across the
        // round trip.
        List<FollowUpBean> data = addFllowBeans == null ?
                DBManager.getInstance().getFollowData() : addFllowBeans;
        StopSelectDialog dialog = new StopSelectDialog(this);
        dialog.show();
        dialog.setFollowUpBeans(data);
        dialog.setSelectDate(defaultDate);
        // Each sub-dialog path closes this dialog and hands its current list and date to the next
        // dialog, which later opens a new StopSelectDialog with them, so state travels by
        // arguments rather than by dialog instance.
        dialog.setClickListener(position -> {
            switch (position) {
                case 0: // 选择时间
                    dialog.cancel();
                    showDateSelectDialog(dialog.getFollowUpBeans(),
                            dialog.getSelectDate());
                    break;
                case 1: // 关闭
                    dialog.cancel();
                    break;
                case 2: // 添加随访原因
                    dialog.cancel();
                    showWidgetInputDialog(dialog.getFollowUpBeans(),
                            dialog.getSelectDate());
                    break;
                case 3:  // 完成
                    // Checks the date first, then at least one selected reason; the dialog stays
                    // open until both are set.
                    if (TextUtils.isEmpty(dialog.getSelectDate())) {
                        showTextHint("请选择终止时间");
                    } else if (dialog.getSelectFllowBeans().size() == 0) {
                        showTextHint("请选择终止随访原因");
                    } else {
                        dialog.cancel();
                        // true requests the stop, with the selected reasons and the chosen date.
                        presenter.changeStopStatus(true,
                                dialog.getSelectFllowBeans(),
                                dialog.getSelectDate());
                    }
                    break;
            }
        });
    }

    /**
     * 新增随访原因的弹框
     */
    private void showWidgetInputDialog(List<FollowUpBean> lists, String defaultDate) {
        InputWidgetDialog dialog = new InputWidgetDialog(this);
        dialog.show();
        dialog.setDialogTitle("自定义终止随访");
        dialog.setInputHint("请输入内容");
        dialog.setClickListener(position -> {
            // Position 1 returns to the reason list unchanged; position 2 adds the typed text as a
            // new reason.
            if (position == 1) {
                showStopSelectDialog(lists, defaultDate);
            } else if (position == 2) {
                if (TextUtils.isEmpty(dialog.getInputContent())) {
                    showTextHint("请输入内容");
                    return;
                } else {
                    FollowUpBean followUpBean = new FollowUpBean(
                            dialog.getInputContent(), true);
                    // Every custom reason gets the same id "7" in both id fields.
                    followUpBean.setFollowstop_id("7");
                    followUpBean.setId("7");
                    // With no list, a one-item list is built and the input dialog is shown again
                    // with it; with a list, the reason is inserted and the selection dialog
                    // reopens.
                    if (lists == null) {
                        List<FollowUpBean> data = new ArrayList<>();
                        data.add(followUpBean);
                        showWidgetInputDialog(data, defaultDate);
                    } else {
                        // Inserting at index 0 puts the newest custom reason first; this mutates
                        // the same list instance passed along the dialog chain.
                        lists.add(0, followUpBean);
                        showStopSelectDialog(lists, defaultDate);
                    }
                }
            }
            // Reached for every position except empty input, whose early return keeps this dialog
            // open.
            dialog.cancel();
        });
    }

    /**
     * 显示时间选择弹框
     */
    private void showDateSelectDialog(List<FollowUpBean> lists, String defaultDate) {
        DateSelectDialog dialog = new DateSelectDialog(this);
        dialog.show();
        dialog.setDialogTitle("选择时间");
        // 设置默认时间
        if (!TextUtils.isEmpty(defaultDate)) {
            // Expects a year-month-day string with separators: characters 0–3 are the year, 5–6
            // the month, 8–9 the day; a shorter non-empty string would throw
            // StringIndexOutOfBoundsException.
            dialog.setDefaultDate(defaultDate.substring(0, 4),
                    defaultDate.substring(5, 7), defaultDate.substring(8, 10));
        }
        dialog.setClickListener((year, month, day, date) -> {
            //当前系统的日期
            String todayDate = CalendarUtil.getDate();
            // true  第1个时间大  选择的日期不能大于当前日期
            if (!DateUtil.compareIsBig(date, todayDate)) {
                showStopSelectDialog(lists, date);
                dialog.cancel();
            } else {
                showTextHint("选择的日期不能大于当前时间");
            }
        });
        // Cancelling returns to the stop dialog with the previous date and the same reason list.
        dialog.setCancelListener(() -> showStopSelectDialog(lists, defaultDate));
    }


    @Override
    public void refreshPatientInfo(PatientDetailBean mData) {
        // Stored for the menu dialogs, the avatar click and the view getters.
        patientDetailBean = mData;
        patientName = mData.getReal_name();
        TextView title = (TextView) findViewById(R.id.tv_title);
        ImageView patientHeader = (ImageView) findViewById(R.id.patient_header);
        ImageView patientSex = (ImageView) findViewById(R.id.patient_sex_icon);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.view_avatar);
        // Registered only here, after data arrives, so the avatar click handler always finds
        // patientDetailBean set.
        patientHeader.setOnClickListener(clickProxy);
        // 头部高度布局参数
        CoordinatorLayout.LayoutParams appBarLayoutParams =
                (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        // 头像布局参数
        RelativeLayout.LayoutParams avatarLayoutParams =
                (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        // Produces "name （age岁）", or the name with a trailing space when age is empty; e.g. name A
        // and age 30 give "A （30岁）".
        mTvTitle.setText(String.format("%s %s", mData.getReal_name(), TextUtils.isEmpty(mData.getAge()) ? "" :
                "（" + mData.getAge() + "岁）"));
        // Empty or "-1" means no membership expiry: the date row is hidden, the header is 218dp
        // and the avatar top margin 94dp; with a date the header grows to 260dp and the margin to
        // 104dp to fit the extra row.
        if (TextUtils.isEmpty(mData.getConsultant_end()) ||
                mData.getConsultant_end().equals("-1")) {
            // 没有会员到期时间
            mTvDate.setVisibility(View.GONE);
            // 设置抬头高度
            appBarLayoutParams.height = DimenUtil.dp2px(218);
            appBarLayout.setLayoutParams(appBarLayoutParams);
            avatarLayoutParams.setMargins(0, DimenUtil.dp2px(94), 0, 0);
        } else {
            // 显示会员到期时间
            mTvDate.setText(String.format("会员到期：%s",
                    mData.getConsultant_end()));
            mTvDate.setVisibility(View.VISIBLE);
            // 设置抬头高度
            appBarLayoutParams.height = DimenUtil.dp2px(260);
            appBarLayout.setLayoutParams(appBarLayoutParams);
            avatarLayoutParams.setMargins(0, DimenUtil.dp2px(104), 0, 0);
        }
        // The changed params are set back on the views so the new header height and avatar margin
        // are laid out.
        relativeLayout.setLayoutParams(avatarLayoutParams);
        // 设置头像
        if (TextUtils.isEmpty(mData.getIcon())) {
            // No icon URL shows the default avatar; a URL is loaded by Glide at a 100dp square,
            // falling back to the same default on error.
            patientHeader.setImageResource(R.mipmap.patient_avatar_circle);
        } else {
            ((RequestBuilder) ((RequestBuilder) Glide.with(patientHeader)
                    .load(mData.getIcon())
                    .error(R.mipmap.patient_avatar_circle))
                    .override(DimenUtil.dp2px(100), DimenUtil.dp2px(100)))
                    .into(patientHeader);
        }


        // Values other than 女 or 男 leave the sex icon unchanged.
        if (!TextUtils.isEmpty(mData.getSex())) {
            if (mData.getSex().equals("女")) {
                patientSex.setImageResource(R.mipmap.homepage_icon_girl);
            } else if (mData.getSex().equals("男")) {
                patientSex.setImageResource(R.mipmap.homepage_icon_boy);
            }
        }
        // "1" and "30" show menu, phone and chat; "0" (pending) shows only accept and refuse; "2"
        // and "-1" show only phone; any other code leaves visibility as it was.
        switch (mData.getRelation()) {
            case "1":  // 正常
                mTvMenu.setVisibility(View.VISIBLE);
                mTvPhone.setVisibility(View.VISIBLE);
                mTvchat.setVisibility(View.VISIBLE);
                btnRefuse.setVisibility(View.GONE);
                btnAdopt.setVisibility(View.GONE);
                break;
            case "0": // 待接受
                btnRefuse.setVisibility(View.VISIBLE);
                btnAdopt.setVisibility(View.VISIBLE);
                mTvPhone.setVisibility(View.GONE);
                mTvchat.setVisibility(View.GONE);
                mTvMenu.setVisibility(View.GONE);
                break;
            case "2":
                btnRefuse.setVisibility(View.GONE);
                btnAdopt.setVisibility(View.GONE);
                mTvPhone.setVisibility(View.VISIBLE);
                mTvchat.setVisibility(View.GONE);
                mTvMenu.setVisibility(View.GONE);
                break;
            case "30": // 终止随访 正常显示
                mTvMenu.setVisibility(View.VISIBLE);
                mTvPhone.setVisibility(View.VISIBLE);
                mTvchat.setVisibility(View.VISIBLE);
                btnRefuse.setVisibility(View.GONE);
                btnAdopt.setVisibility(View.GONE);
                break;
            case "-1":
                btnRefuse.setVisibility(View.GONE);
                btnAdopt.setVisibility(View.GONE);
                mTvPhone.setVisibility(View.VISIBLE);
                mTvchat.setVisibility(View.GONE);
                mTvMenu.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // The linked-person button appears only with a kinship id and a stage of "2" or "3".
        if (TextUtils.isEmpty(mData.getKinship_id())) {
            mTvPerson.setVisibility(View.GONE);
        } else {
            mTvPerson.setVisibility(View.VISIBLE);
            if (mData.getStage().equals("2")) {
                // 显示供者信息
                mTvPerson.setText("供者信息");
            } else if (mData.getStage().equals("3")) {
                // 显示受者信息
                mTvPerson.setText("受者信息");
            } else {
                mTvPerson.setVisibility(View.GONE);
            }
            mTvPerson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens another instance of this same activity for the linked patient, which
                    // then loads its own data on resume.
                    if (!TextUtils.isEmpty(mData.getKinship_id())) {
                        // 跳转患者详情
                        Intent intent = new Intent(PatientDetailActivity.this
                                , PatientDetailActivity.class);
                        intent.putExtra("patient_id", mData.getKinship_id());
                        intent.putExtra("patient_name", mData.getKinship_name());
                        startActivity(intent);
                    }
                }
            });
        }
        // 刷新概况
        PatientDetailFragment2 pd2 =
                (PatientDetailFragment2) mAdapter.getItem(0);
        pd2.onResume();
    }

    @Override
    public void refreshNewPatientInfo(PatientInfoBean patientInfoBean) {
    }

    /**
     * 显示备注输入的弹框
     */
    public void showInputRemarkDialog(String remarkName) {
        // Prefilled with the current remark; position 1 only closes, any other position saves the
        // text and hides the keyboard before closing.
        InputDiagnoseDialog dialog = new InputDiagnoseDialog(this);
        dialog.show();
        dialog.setInputHint("请输入备注内容");
        dialog.setDialogTitle("备注");
        dialog.setInputContent(remarkName);
        dialog.setClickListener(position -> {
            if (position == 1) {  // 取消
                dialog.cancel();
            } else {   // 保存
                presenter.saveChangeRemark(dialog.getInputContent());
                dialog.closeKeyBord();
                dialog.cancel();
            }
        });
    }

    @Override
    public String getPatientId() {
        // Read by the presenter to know which patient each request targets.
        return patientId;
    }

    /**
     * Once the patient is deleted there is nothing left to show, so the screen closes.
     */
    @Override
    public void deletePatientSuccess() {
        // 关闭当前页面
        finish();
    }

    @Override
    public void showPhoneData(PhoneBean phoneBean) {
        // Uses the app's own call dialog that shows the given phone data, separate from the
        // two-choice CallPhoneDialog opened by the phone button.
        com.valroza.doctorv3.widget.CallPhoneDialog callPhoneDialog =
                new com.valroza.doctorv3.widget.CallPhoneDialog(this, phoneBean);
        callPhoneDialog.show();
    }

    @Override
    public String getIntentName() {
        return "patientName";
    }

    @Override
    public String getIntentSex() {
        return null;
    }

    @Override
    public String getPatientStage() {
        // These getters read patientDetailBean without a null check, so they are valid only after
        // the first refreshPatientInfo.
        return patientDetailBean.getStage();
    }

    @Override
    public String getPatientWillTran() {
        return patientDetailBean.getWill_transplant();
    }

    @Override
    public String getPatientType() {
        return "2";
    }

    @Override
    public String getPregnancyStatus() {
        return patientDetailBean.getPregnancy_status();
    }

    @Override
    public boolean getIsPregnancy() {
        return false;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Serves pages from mFragments and titles from mTitles; FragmentPagerAdapter calls getItem
     * only for positions whose fragment is not already in the FragmentManager.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws if mFragments grows longer than mTitles.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * A field initializer runs during construction, so this listener is already set when onCreate
     * attaches it to the buttons.
     */
    private ClickProxy clickProxy = new ClickProxy(v -> {
        int id = v.getId();
        if (id == R.id.tran_menu_img) {//弹出更多 菜单
            showStopPatientDialog();
        } else if (id == R.id.tv_back) {// 返回
            onBackPressed();
        } else if (id == R.id.btn_phone) {// 拨打手机号
            CallPhoneDialog callPhoneDialog = new CallPhoneDialog(PatientDetailActivity.this);
            callPhoneDialog.show();
            callPhoneDialog.setClickSureListener(new CallPhoneDialog.ClickListener() {
                @Override
                public void onClick(int item) {
                    // Item 0 asks the presenter for a phone number to show; item 1 opens the
                    // system dialer with the patient's number, and only once data has loaded.
                    if (item == 0) {
                        presenter.getFictitPhone();
                    } else if (item == 1 && patientDetailBean != null) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + patientDetailBean.getPhone()));
                        startActivity(intent);
                    }
                }
            });
        } else if (id == R.id.btn_chat) {// 发起会话
            // The patient id is sent as both the other party id and the message id, with the
            // current user's id from the local database.
            Intent intent = new Intent(PatientDetailActivity.this, ChatActivity.class);
            intent.putExtra("otherId", patientId);
            intent.putExtra("MY_ID", DBManager.getInstance().getUserInfo().getUserId());
            intent.putExtra("MESSAGE_ID", patientId);
            intent.putExtra("MESSAGE_NAME", patientName);
            intent.putExtra("intentType", "2");
            startActivity(intent);
        } else if (id == R.id.btn_refuse) {// 拒绝加入
            // Refusing sends relation "2" and accepting sends "1".
            presenter.changeRelationType("2");
        } else if (id == R.id.btn_adopt) {// 接受加入
            presenter.changeRelationType("1");
        } else if (id == R.id.patient_header) {//查看头像大图
            // Wraps the avatar URL in a one-item list with file type "1", serialized to JSON for
            // the picture browser, opened at index 0 with request code 9999.
            List<BaseFileUploadBean> fileUploadBeans = new ArrayList<>();
            BaseFileUploadBean baseFileUploadBean = new BaseFileUploadBean();
            baseFileUploadBean.url = patientDetailBean.getIcon();
            baseFileUploadBean.file_type = "1";
            fileUploadBeans.add(baseFileUploadBean);
            Intent intent = new Intent(this, PicBrowserActivity.class);
            intent.putExtra("fromType", 3);
            intent.putExtra("PIC_DEFAULT_POSITION", 0);
            intent.putExtra("PIC_DATA", GsonConvertUtil.getInstance()
                    .beanConvertJson(fileUploadBeans));
            goNextResult(intent, 9999);
        }
    });


}
