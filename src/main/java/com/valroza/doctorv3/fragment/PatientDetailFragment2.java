/*
 * Shows one patient's detail page: it reads the patient id and name from the host activity's
 * intent, asks PatientDetailPresenter3 for the record on every resume, and fills the list header,
 * one list item and the footer when the presenter calls back refreshPatientInfo. The last record
 * received is kept in patientDetailBean, and the menu dialog and the getters the presenter calls
 * read from it. Stopping follow-up runs as a chain of dialogs (reason list, date picker,
 * custom-reason input). Each step closes the current dialog and opens a new reason-list dialog,
 * passing the reasons and date along so the choices survive the round trip. Chat, phone, relation
 * and transplant-status actions are passed on to the presenter or to other activities.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.ChatActivity;
import com.valroza.doctorv3.activity.ExitActivity;
import com.valroza.doctorv3.activity.PicBrowserActivity;
import com.valroza.doctorv3.adapter.PatientDetailAdapter;
import com.valroza.doctorv3.bean.RoutPicBean;
import com.valroza.doctorv3.bean.ForwardBean;
import com.valroza.doctorv3.bean.ForwardCardBean;
import com.valroza.doctorv3.bean.PatientDetailBean;
import com.valroza.doctorv3.bean.PatientOperationBean;
import com.valroza.doctorv3.bean.PatientPageItemBean;
import com.valroza.doctorv3.presenter.PatientDetailPresenter3;
import com.valroza.doctorv3.view.PatientDetailView;
import com.valroza.doctorv3.widget.StopPatientDialog;
import com.valroza.doctorv3.widget.StopSelectDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.OperationUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.FollowUpBean;
import com.valroza.utils.db.table.MsgContent;
import com.valroza.utils.db.table.PatientInfoBean;
import com.valroza.utils.db.table.PhoneBean;
import com.valroza.utils.dialog.DateSelectDialog;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.valroza.utils.dialog.InputDiagnoseDialog;
import com.valroza.utils.dialog.InputWidgetDialog;
import com.valroza.utils.view.LineLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the PatientDetailView for PatientDetailPresenter3. The presenter pushes data in through
 * refreshPatientInfo and reads patient id, type, stage and pregnancy fields back through the
 * getters at the end of the class.
 */
public class PatientDetailFragment2 extends PatientRecordBaseFragment implements PatientDetailView {

    private RecyclerView recyclerView;
    private PatientDetailPresenter3 presenter;
    /**
     * Both come from the host activity's intent extras. patientId is sent to the presenter and
     * also used as the chat partner id and message id.
     */
    private String patientId,patientName;
    private ImageView tranBack,tranMenu;
    private LinearLayout titleTran;
    private View lineView;
    private View view;
    private TextView btnPhone,btnChat,btnSmallPhone,btnSmallChat,btnRefuse,btnAdopt;
    private LineLinearLayout loadingContainer,adoptContainer;
    /**
     * Null until the first refreshPatientInfo call. It is replaced on every refresh, even by null,
     * so the getters always reflect the latest callback.
     */
    private PatientDetailBean patientDetailBean;
    /**
     * Created on first use and then reused, so a click listener set by an earlier call stays
     * attached until a later call replaces it.
     */
    private StopPatientDialog stopPatientDialog;
    /**
     * Read from the intent and passed to every initList call, both at creation and on each
     * refresh.
     */
    private boolean is_first = false;

    /**
     * One shared listener dispatches by view id. The large and small phone buttons, and the two
     * chat buttons, lead to the same action.
     */
    private ClickProxy clickProxy = new ClickProxy(v -> {
        switch (v.getId()){
            case R.id.tran_menu_img:
                showStopPatientDialog();
                break;
            case R.id.tran_back_img:
                break;
            case R.id.btn_phone:
            case R.id.btn_phone_small:
                presenter.playPhone(patientDetailBean);
                break;
            case R.id.btn_chat:
            case R.id.btn_msg:
                // The patient id is sent both as the other party's id and as the message id, and
                // the current user's id comes from the local database.
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("otherId", patientId);
                intent.putExtra("MY_ID", DBManager.getInstance().getUserInfo().getUserId());
                intent.putExtra("MESSAGE_ID", patientId);
                intent.putExtra("MESSAGE_NAME", patientName);
                intent.putExtra("intentType","2");
                startActivity(intent);
                break;
            case R.id.btn_refuse:
                // Refuse and adopt only send a relation type to the presenter. The result shows up
                // through the next refreshPatientInfo, whose "2" case is marked as passed.
                presenter.changeRelationType("22");
                break;
            case R.id.btn_adopt:
                presenter.changeRelationType("2");
                break;
        }
    });

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in a field, so when the fragment's view is created again the
        // same hierarchy is returned and the presenter and listeners are not set up twice.
        if (view == null){
            view = inflater.inflate(R.layout.fragment_patient_detail1, container, false);
            presenter = new PatientDetailPresenter3();
            presenter.setView(this);
            initView();
        }
        return view;
    }

    private void initView() {
        // All inputs come from the host activity's intent, so this fragment relies on an activity
        // launched with these extras.
        patientId = getActivity().getIntent().getStringExtra("patient_id");
        patientName = getActivity().getIntent().getStringExtra("patient_name");
        int fromType = getActivity().getIntent().getIntExtra("fromType", 0);
        is_first = getActivity().getIntent().getBooleanExtra("is_first", false);

        recyclerView = view.findViewById(R.id.patient_list);
        titleTran = view.findViewById(R.id.title_tran);
        lineView = view.findViewById(R.id.line_view);
        btnPhone = view.findViewById(R.id.btn_phone);
        btnChat = view.findViewById(R.id.btn_chat);
        btnSmallPhone = view.findViewById(R.id.btn_phone_small);
        btnSmallChat = view.findViewById(R.id.btn_msg);
        btnRefuse = view.findViewById(R.id.btn_refuse);
        btnAdopt = view.findViewById(R.id.btn_adopt);

        adoptContainer = view.findViewById(R.id.layout_adopt_container);
        loadingContainer = view.findViewById(R.id.layout_loading_container);

        btnPhone.setOnClickListener(clickProxy);
        btnChat.setOnClickListener(clickProxy);
        btnSmallPhone.setOnClickListener(clickProxy);
        btnSmallChat.setOnClickListener(clickProxy);
        btnRefuse.setOnClickListener(clickProxy);
        btnAdopt.setOnClickListener(clickProxy);
        // Builds the list once at creation. refreshPatientInfo calls initList again before it
        // fills the header.
        presenter.initList(recyclerView, is_first);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, for example after coming back from chat or the picture browser.
        // The data arrives asynchronously through refreshPatientInfo.
        presenter.requestPatientInfo(patientId);
    }

    /**
     * Ignored until a record has loaded. The dialog is shown before its labels are set, and if
     * relation or patient info is missing the method returns early, so the labels and click
     * listener are not refreshed by that call.
     */
    private void showStopPatientDialog() {
        if (patientDetailBean == null){
            return;
        }
        if (stopPatientDialog == null) {
            stopPatientDialog = new StopPatientDialog(getActivity());
        }
        stopPatientDialog.show();
        PatientDetailBean.RelativeBean relativeBean = patientDetailBean.getDoctor_patient_relative();
        if (relativeBean == null){
            return;
        }
        String relationType = relativeBean.getRelation_type();
        // Relation type "30" (terminated, per the comment) makes the second item offer to resume
        // follow-up. Any other value offers to stop it.
        switch (relationType) {
            case "30": // 已终止，显示恢复
                stopPatientDialog.setItem2Text("恢复随访");
                break;
            default:
                stopPatientDialog.setItem2Text("终止随访");
                break;
        }
        PatientInfoBean patientInfoBean = patientDetailBean.getPatient_info();
        if (patientInfoBean == null){
            return;
        }
        // A transplant sign of "1" picks one of the two labels for the first item. The click
        // handler below uses the same check to choose its action.
        if ("1".equals(patientInfoBean.getTransplant_sign())) {
            stopPatientDialog.setItem1Text("移入已移植");
        } else {
            stopPatientDialog.setItem1Text("移入待移植");
        }
        // Item indexes: 0 changes transplant status, 1 stops or resumes follow-up, 2 sets relation
        // type "0", 3 forwards the patient as a name card. The lambda keeps the beans from this
        // call, but it reads the relation type again at click time.
        stopPatientDialog.setClickListener((where) -> {
            switch (where) {
                case 0:
                    // With sign "1" the user must confirm before status "2" is sent. Any other
                    // sign sends "1" straight away, with no confirmation.
                    if ("1".equals(patientInfoBean.getTransplant_sign())) {
                        showSureTranStatusDialog();
                    } else {
                        presenter.changeTranStatus("1");
                    }
                    break;
                case 1:
                    if ("30".equals(relativeBean.getRelation_type())) {
                        // Resuming sends false with an empty reason list and an empty date.
                        // Stopping instead opens the reason dialog, and a null list there makes it
                        // load the default reasons from the database.
                        presenter.changeStopStatus(false, new ArrayList<FollowUpBean>(), "");
                    } else {
                        showStopSelectDialog(null,"");
                    }
                    break;
                case 2:
                    presenter.changeRelationType("0");
                    break;
                case 3:
                    // The card subtitle comes from operation_length. Empty or "-1" gives the
                    // not-operated label; any other value, such as "12", gives "已手术：12".
                    PatientDetailBean.UserInfoBean userInfoBean = patientDetailBean.getUser_info();
                    String info = patientDetailBean.getOperation_length();
                    ForwardCardBean bean = new ForwardCardBean(userInfoBean.getReal_name(),
                            userInfoBean.getUser_type() +"", userInfoBean.getIcon(), userInfoBean.getId()+"", "");
                    if (!TextUtils.isEmpty(info) && !info.equals("-1")) {
                        bean.setUser_sub("已手术：" + info);
                    } else {
                        bean.setUser_sub("未手术");
                    }
                    MsgContent.MessagesBean.MsgItemBean msgItemBean = new MsgContent.MessagesBean.MsgItemBean();
                    // The card is serialized to JSON inside a "nameCard" message item. That item
                    // is cast to Parcelable for the intent extra, so MsgItemBean must implement
                    // Parcelable or the cast throws ClassCastException.
                    msgItemBean.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(bean));
                    msgItemBean.setMessage_type("nameCard");
                    msgItemBean.setMessage("[个人名片]");
                    ForwardBean forward = new ForwardBean(19, msgItemBean.getMessage());
                    Intent intent = new Intent(getContext(), ExitActivity.class);
                    intent.putExtra("FORWARD_CHAT", (Parcelable) msgItemBean);
                    intent.putExtra("FORWARD_DATA", forward);
                    startActivity(intent);
                    break;
            }
        });
    }

    /**
     * Confirmation step for the transplant status change. Only the agree button is wired here: it
     * closes the dialog and then sends status "2".
     */
    private void showSureTranStatusDialog() {
        DoubleMenuDialog dialog = new DoubleMenuDialog(getActivity());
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
     * Central step of the stop-follow-up chain. The date and custom-reason dialogs each come back
     * here with the current reasons and date, so a fresh dialog opens with earlier choices kept.
     * Passing null loads the default reasons from the database.
     */
    public void showStopSelectDialog(List<FollowUpBean> followUpBeanList, String selectDate) {
        if (followUpBeanList == null) {
            followUpBeanList = DBManager.getInstance().getFollowData();
        }
        StopSelectDialog stopSelectDialog = new StopSelectDialog(getActivity());
        stopSelectDialog.show();
        stopSelectDialog.setFollowUpBeans(followUpBeanList);
        stopSelectDialog.setSelectDate(selectDate);
        stopSelectDialog.setClickListener((status) -> {
            // Status codes: 0 opens the date picker, 1 just closes, 2 opens the custom-reason
            // input, 3 confirms. Steps 0 and 2 read the dialog's current reasons and date before
            // it is replaced.
            switch (status) {
                case 0:
                    stopSelectDialog.cancel();
                    showDateSelectDialog(stopSelectDialog.getFollowUpBeans(), stopSelectDialog.getSelectDate());
                    break;
                case 1:
                    stopSelectDialog.cancel();
                    break;
                case 2:
                    stopSelectDialog.cancel();
                    showWidgetInputDialog(stopSelectDialog.getFollowUpBeans(), stopSelectDialog.getSelectDate());
                    break;
                case 3:
                    // Confirming needs both a date and at least one selected reason. On failure
                    // only a hint is shown and the dialog stays open, so the user can correct the
                    // choice.
                    if (TextUtils.isEmpty(stopSelectDialog.getSelectDate())) {
                        showTextHint("请选择终止时间");
                        return;
                    }
                    if (stopSelectDialog.getSelectFllowBeans().size() == 0) {
                        showTextHint("请选择终止随访原因");
                        return;
                    }
                    stopSelectDialog.cancel();
                    presenter.changeStopStatus(true, stopSelectDialog.getSelectFllowBeans(), stopSelectDialog.getSelectDate());
                    break;

            }
        });
    }

    /**
     * Status 1 goes back to the reason list unchanged. Status 2 adds the typed text as a selected
     * reason with id "7". Empty input returns before cancel, so the input dialog stays open with a
     * hint.
     */
    private void showWidgetInputDialog(List<FollowUpBean> followUpBeanList, String selectDate) {
        InputWidgetDialog inputWidgetDialog = new InputWidgetDialog(getActivity());
        inputWidgetDialog.show();
        inputWidgetDialog.setDialogTitle("自定义终止随访");
        inputWidgetDialog.setInputHint("请输入内容");
        inputWidgetDialog.setClickListener((status) -> {
            if (status == 1) {
                showStopSelectDialog(followUpBeanList, selectDate);
            } else if (status == 2) {
                if (TextUtils.isEmpty(inputWidgetDialog.getInputContent())) {
                    showTextHint("请输入内容");
                    return;
                }
                FollowUpBean bean = new FollowUpBean(inputWidgetDialog.getInputContent(), true);
                bean.setFollowstop_id("7");
                bean.setId("7");
                // With no list yet, the new reason starts a one-item list and the input dialog
                // opens again with it. Otherwise the reason goes to index 0 and the reason list
                // reopens with it.
                if (followUpBeanList == null) {
                    List<FollowUpBean> list = new ArrayList<>();
                    list.add(bean);
                    showWidgetInputDialog(list, selectDate);
                } else {
                    followUpBeanList.add(0, bean);
                    showStopSelectDialog(followUpBeanList, selectDate);
                }
            }
            inputWidgetDialog.cancel();
        });
    }

    /**
     * Picks the stop date for the reason dialog. Both confirm and cancel lead back to a new
     * reason-list dialog, with the chosen date or the previous one.
     */
    private void showDateSelectDialog(List<FollowUpBean> beanList, String selectDate) {
        DateSelectDialog dateSelectDialog = new DateSelectDialog(getActivity());
        dateSelectDialog.show();
        dateSelectDialog.setDialogTitle("选择时间");
        if (!TextUtils.isEmpty(selectDate)) {
            // selectDate is split by position: characters 0–3 are the year, 5–6 the month and 8–9
            // the day. A non-empty string shorter than 10 characters makes substring throw
            // StringIndexOutOfBoundsException.
            dateSelectDialog.setDefaultDate(selectDate.substring(0, 4), selectDate.substring(5, 7), selectDate.substring(8, 10));
        }
        dateSelectDialog.setClickListener((year, month, day, date) -> {
            // A date later than today is rejected with a hint and the picker stays open. An
            // accepted date reopens the reason list with that date, then closes the picker.
            boolean eleBig = DateUtil.compareIsBig(date, CalendarUtil.getDate());
            if (!eleBig) {
                showStopSelectDialog(beanList, date);
                dateSelectDialog.cancel();
            } else {
                showTextHint("选择的日期不能大于当前时间");
            }
        });
        dateSelectDialog.setCancelListener(() -> showStopSelectDialog(beanList, selectDate));
    }

    @Override
    public Context getContext() {
        // Returns the host activity, so the presenter's context is the activity itself.
        return getActivity();
    }

    @Override
    public String getIntentName() {
        return patientName;
    }

    @Override
    public String getIntentSex() {
        // Reads the stored record, so it depends on refreshPatientInfo having stored a non-null
        // bean.
        return patientDetailBean.getSex();
    }

    @Override
    public void refreshPatientInfo(PatientDetailBean detailBean) {
        patientDetailBean = detailBean;
        if(detailBean == null){
            return;
        }
        presenter.initList(recyclerView, is_first);
        // Header and footer come from the adapter that initList installed. The cast assumes that
        // adapter is a PatientDetailAdapter.
        View headerView = ((PatientDetailAdapter) recyclerView.getAdapter()).getHeaderLayout();
        TextView tvPatientName = headerView.findViewById(R.id.patient_name);
        ImageView imgPatientHeader = headerView.findViewById(R.id.patient_header);
        ImageView imgSexIcon = headerView.findViewById(R.id.patient_sex_icon);
        TextView tvAge = headerView.findViewById(R.id.patient_age);
        View line1 = headerView.findViewById(R.id.age_line);

        LineLinearLayout tranRegisterView = headerView.findViewById(R.id.tran_register_item);
        LineLinearLayout bloodView = headerView.findViewById(R.id.blood_item);
        LineLinearLayout diseaseTypeView = headerView.findViewById(R.id.disease_type_item);
        LineLinearLayout operationLengthView = headerView.findViewById(R.id.option_length_item);
        LineLinearLayout hospitalView = headerView.findViewById(R.id.hospital_item);
        LineLinearLayout sourceView = headerView.findViewById(R.id.source_item);
        LineLinearLayout stopVisitView = headerView.findViewById(R.id.stop_visit_item);
        LineLinearLayout remarkView = headerView.findViewById(R.id.remark_item);
        LinearLayout viewContainer = headerView.findViewById(R.id.view_container);
        TextView tranRegisterContentView = headerView.findViewById(R.id.tran_register_content);
        TextView bloodContentView = headerView.findViewById(R.id.blood_content);
        TextView diseaseTypeContentView = headerView.findViewById(R.id.disease_type_content);
        TextView lengthContentView = headerView.findViewById(R.id.length_content);
        TextView hospitalContentView = headerView.findViewById(R.id.hospital_content);
        TextView sourceContentView = headerView.findViewById(R.id.source_content);
        TextView stopVisitContentView = headerView.findViewById(R.id.stop_visit_content);
        TextView remarkContentView = headerView.findViewById(R.id.remark_content);

        // Without user_info the method stops here, before the header, item 11, the adapter notify
        // and the footer are touched.
        if (detailBean.getUser_info() == null) {
            return;
        }
        PatientDetailBean.UserInfoBean userInfoBean = detailBean.getUser_info();

        if (!TextUtils.isEmpty(detailBean.getUser_info().getReal_name())) {
            tvPatientName.setText(detailBean.getUser_info().getReal_name());
        }else {
            tvPatientName.setText("");
        }

        if (TextUtils.isEmpty(userInfoBean.getIcon())) {
            imgPatientHeader.setImageResource(R.mipmap.patient_avatar_circle);
        } else {
            // Loads the avatar at a fixed 100dp square. If the load fails, the default avatar is
            // shown instead.
            Glide.with(imgPatientHeader).load(getImagePath(userInfoBean.getIcon()))
                    .error(R.mipmap.patient_avatar_circle)
                    .override(DimenUtil.dp2px(100), DimenUtil.dp2px(100))
                    .into(imgPatientHeader);
        }
        if (userInfoBean.isWoman()) {
            imgSexIcon.setImageResource(R.mipmap.homepage_icon_girl);
        } else {
            imgSexIcon.setImageResource(R.mipmap.homepage_icon_boy);
        }
        imgPatientHeader.setOnClickListener(new ClickProxy(v -> {
            Intent intent = new Intent(getActivity(), PicBrowserActivity.class);
            intent.putExtra("fromType", 3);
            intent.putExtra("PIC_DEFAULT_POSITION", 0);
            intent.putExtra("PIC_DEFAULT_HOLDER", R.mipmap.doctor_public);
            // The picture browser takes a JSON array of picture beans. Here it holds only the single
            // avatar, opened at position 0.
            List<RoutPicBean> urlList = Arrays.asList(new RoutPicBean(userInfoBean.getIcon(), false));
            intent.putExtra("PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(urlList));
            goNext(intent);
        }));

        String birth = userInfoBean.getBirthday();

        // An empty birthday hides both the age text and its divider. Otherwise the age comes from
        // DateUtil.getAge with the 岁 suffix.
        if(TextUtils.isEmpty(birth)){
            line1.setVisibility(View.GONE);
            tvAge.setVisibility(View.GONE);
        }else {
            tvAge.setText(DateUtil.getAge(birth)+"岁");
            line1.setVisibility(View.VISIBLE);
            tvAge.setVisibility(View.VISIBLE);
        }

        if(TextUtils.isEmpty(userInfoBean.getSignature())){
            remarkContentView.setText("");
        }else {
            remarkContentView.setText(userInfoBean.getSignature());
        }
        // The remark dialog opens with the current remark text, and saving it goes through
        // presenter.saveChangeRemark.
        remarkView.setOnClickListener(new ClickProxy(v -> showInputRemarkDialog(remarkContentView.getText().toString())));

        // patient_info may be missing, and then the transplant check falls through to the
        // operation fields.
        PatientInfoBean patientInfoBean = detailBean.getPatient_info();
        List<PatientPageItemBean> pageItemBeanList = presenter.getAdapter().getData();


        PatientOperationBean patientOperationInfoBean = detailBean.getPatient_operation_info();
        // The transplant layout needs patient_info, a transplant sign of "1" or "3", and patient
        // type "2", which comes from the bean just stored. It shows register, blood and dialysis
        // rows and hides the operation rows. Any other case hides those three rows, and the
        // operation rows then depend on operation info.
        if (patientInfoBean != null && !TextUtils.isEmpty(patientInfoBean.getTransplant_sign()) && (("1").equals(patientInfoBean.getTransplant_sign()) || ("3").equals(patientInfoBean.getTransplant_sign()))
        && "2".equals(getPatientType())) {
            tranRegisterView.setVisibility(View.VISIBLE);
            bloodView.setVisibility(View.VISIBLE);
            diseaseTypeView.setVisibility(View.VISIBLE);
            operationLengthView.setVisibility(View.GONE);
            hospitalView.setVisibility(View.GONE);
            sourceView.setVisibility(View.GONE);
            tranRegisterContentView.setText(patientInfoBean.getRegister_date() == null ? "" : patientInfoBean.getRegister_date());
            String blood = PatternUtil.getBloodStr(userInfoBean.getBlood_type());
            if(TextUtils.isEmpty(blood)){
                bloodContentView.setText("暂未填写血型");
            }else {
                bloodContentView.setText(blood);
            }
            // A placeholder is shown when date and way are both empty, or when the way is "未透析".
            // Otherwise the way is followed by the months from dialysis date to today, for example
            // way "X" and 5 months gives "X5个月".
            if((TextUtils.isEmpty(patientInfoBean.getDialysis_date()) && TextUtils.isEmpty(patientInfoBean.getDialysis_way()) ) || "未透析".equals(patientInfoBean.getDialysis_way())){
                diseaseTypeContentView.setText("暂未透析");
            }else {
                String way = patientInfoBean.getDialysis_way() == null ? "" : patientInfoBean.getDialysis_way();
                if(TextUtils.isEmpty(patientInfoBean.getDialysis_date())){
                    diseaseTypeContentView.setText(way);
                }else {
                    diseaseTypeContentView.setText(way + DateUtil.monthCount(patientInfoBean.getDialysis_date(), CalendarUtil.getDate()) + "个月");
                }
            }
            // Sets the register text again, this time with a placeholder when the date is empty.
            // This replaces the text set above.
            tranRegisterContentView.setText(TextUtils.isEmpty(patientInfoBean.getRegister_date()) ? "暂未登记" : patientInfoBean.getRegister_date());

        }else {
            tranRegisterView.setVisibility(View.GONE);
            bloodView.setVisibility(View.GONE);
            diseaseTypeView.setVisibility(View.GONE);
            if(patientOperationInfoBean == null){
                operationLengthView.setVisibility(View.GONE);
                hospitalView.setVisibility(View.GONE);
                sourceView.setVisibility(View.GONE);
            }else {
                // The same empty or "-1" rule as the name card hides the operation length row.
                if(TextUtils.isEmpty(detailBean.getOperation_length()) || "-1".equals(detailBean.getOperation_length())){
                    operationLengthView.setVisibility(View.GONE);
                }else {
                    operationLengthView.setVisibility(View.VISIBLE);
                    String timeStr = detailBean.getOperation_length();
                    lengthContentView.setText(timeStr);
                }

                if(TextUtils.isEmpty(patientOperationInfoBean.getHospital_name())){
                    hospitalView.setVisibility(View.GONE);
                }else {
                    hospitalView.setVisibility(View.VISIBLE);
                    hospitalContentView.setText(patientOperationInfoBean.getHospital_name());
                }
                if(TextUtils.isEmpty(patientOperationInfoBean.getSource_type())){
                    sourceView.setVisibility(View.GONE);
                }else {
                    sourceView.setVisibility(View.VISIBLE);
                    // The source type code is turned into display text by OperationUtil.
                    sourceContentView.setText(OperationUtil.getSourceStrFromCode(patientOperationInfoBean.getSource_type()));
                }
            }
        }
        // 我的受/供者
        if(patientOperationInfoBean != null){
            PatientPageItemBean itemBean;
            // Item 11 is updated in place only when it already shows the donor or recipient label;
            // the list initList has just rebuilt is still empty here (the presenter fills it next).
            if(pageItemBeanList.size() > 11 && ("我的供者".equals(pageItemBeanList.get(11).getContent()) ||
                    "我的受者".equals(pageItemBeanList.get(11).getContent()))){
                itemBean = pageItemBeanList.get(11);
            }else {
                itemBean = new PatientPageItemBean();
            }
            // Patient type "1" labels the item as recipients (per the comment); any other value
            // labels it as donors. Both labels use the same icon.
            if("1".equals(patientOperationInfoBean.getPatient_type())){ // 受者
                itemBean.setContent("我的受者");
                itemBean.setIconRes(R.mipmap.icon_information);
            }else {
                itemBean.setContent("我的供者");
                itemBean.setIconRes(R.mipmap.icon_information);
            }
            itemBean.setOtherData(patientOperationInfoBean);
        }
        // Redraws the list after the header views and item 11 have changed.
        presenter.getAdapter().notifyDataSetChanged();

        PatientDetailBean.RelativeBean relativeBean = detailBean.getDoctor_patient_relative();
        View footerView = ((PatientDetailAdapter) recyclerView.getAdapter()).getFooterLayout();

        TextView tvAddTime = footerView.findViewById(R.id.tv_add_time);
        // With no relation record only the add-time text is cleared. The containers and stop row
        // keep their earlier visibility, and the stop reasons below are skipped.
        if(relativeBean == null){
            tvAddTime.setText("");
            return;
        }else {
            tvAddTime.setText("");
            // Only "2" and "30" show the adopt bar, only "1" shows the loading bar, and only "30"
            // shows the stop row. A type not listed leaves all three as they were.
            switch (relativeBean.getRelation_type()) {
                case "0":
                    adoptContainer.setVisibility(View.GONE);
                    loadingContainer.setVisibility(View.GONE);
                    stopVisitView.setVisibility(View.GONE);
                    break;
                case "1": // 申请中
                    adoptContainer.setVisibility(View.GONE);
                    loadingContainer.setVisibility(View.VISIBLE);
                    stopVisitView.setVisibility(View.GONE);
                    break;
                case "22":
                    adoptContainer.setVisibility(View.GONE);
                    loadingContainer.setVisibility(View.GONE);
                    stopVisitView.setVisibility(View.GONE);
                    break;
                case "3":
                    adoptContainer.setVisibility(View.GONE);
                    loadingContainer.setVisibility(View.GONE);
                    stopVisitView.setVisibility(View.GONE);
                    break;
                case "2": // 已通过
                    adoptContainer.setVisibility(View.VISIBLE);
                    loadingContainer.setVisibility(View.GONE);
                    stopVisitView.setVisibility(View.GONE);
                    // The agree time has its dashes replaced by dots and is cut to 10 characters,
                    // so any non-empty value must be at least 10 characters long.
                    tvAddTime.setText(TextUtils.isEmpty(relativeBean.getAgree_datetime()) ? "" : "好友申请时间：" + relativeBean.getAgree_datetime().replace("-", ".").substring(0, 10));
                    break;
                case "30": // 已终止
                    adoptContainer.setVisibility(View.VISIBLE);
                    loadingContainer.setVisibility(View.GONE);
                    stopVisitView.setVisibility(View.VISIBLE);
                    // Reopens the stop dialog with the saved reasons. Each saved reason whose
                    // description matches a database reason marks that one selected; the rest go
                    // to the front, selected. For example, saved [A, custom] and database [A, B]
                    // give [custom, A selected, B]. The date comes from the first saved reason.
                    stopVisitView.setOnClickListener(new ClickProxy(v -> {
                        if (TextUtils.isEmpty(relativeBean.getRelation_message())) {
                            showStopSelectDialog(null, "");
                        } else {
                            List<FollowUpBean> followUpBeanList = GsonConvertUtil.getInstance().strConvertArray(FollowUpBean.class, relativeBean.getRelation_message());
                            String selectDate = followUpBeanList.size() > 0 ? followUpBeanList.get(0).getStop_date() : "";
                            List<FollowUpBean> mergeFollowUp = DBManager.getInstance().getFollowData();
                            for (FollowUpBean bean : followUpBeanList) {
                                boolean isHas = false;
                                for (FollowUpBean followUpBean : mergeFollowUp) {
                                    if (followUpBean.getDescription().equals(bean.getDescription())) {
                                        isHas = true;
                                        followUpBean.setSelected(true);
                                        break;
                                    }
                                }
                                if (!isHas) {
                                    bean.setSelected(true);
                                    mergeFollowUp.add(0, bean);
                                }
                            }
                            showStopSelectDialog(mergeFollowUp, selectDate);
                        }
                    }));
                    break;
            }
        }

        // Runs for every relation type, not only "30". Saved reason descriptions are joined with
        // "、", so A and B show as "A、B", and an empty message clears the text.
        if (TextUtils.isEmpty(relativeBean.getRelation_message())) {
            stopVisitContentView.setText("");
        } else {
            String content = "";
            List<FollowUpBean> followUpBeanList = GsonConvertUtil.getInstance().strConvertArray(FollowUpBean.class, relativeBean.getRelation_message());
            for (FollowUpBean bean : followUpBeanList) {
                if (TextUtils.isEmpty(content)) {
                    content = bean.getDescription();
                } else {
                    content = content + "、" + bean.getDescription();
                }
            }
            stopVisitContentView.setText(content);
        }
        List<LineLinearLayout> gotoLayoutList = new ArrayList<>();
    }

    /**
     * Status 1 only closes the dialog. Any other status saves the text through the presenter,
     * hides the keyboard and then closes.
     */
    public void showInputRemarkDialog(String remark) {
        InputDiagnoseDialog inputDiagnoseDialog = new InputDiagnoseDialog(getActivity());
        inputDiagnoseDialog.show();
        inputDiagnoseDialog.setInputHint("请输入备注内容");
        inputDiagnoseDialog.setDialogTitle("备注");
        inputDiagnoseDialog.setInputContent(remark);
        inputDiagnoseDialog.setClickListener((status) -> {
            if (status == 1) {
                inputDiagnoseDialog.cancel();
            } else {
                presenter.saveChangeRemark(inputDiagnoseDialog.getInputContent());
                inputDiagnoseDialog.closeKeyBord();
                inputDiagnoseDialog.cancel();
            }
        });
    }

    /**
     * The presenter may call these callbacks, but this screen does nothing with them.
     */
    @Override
    public void deletePatientSuccess() {

    }

    @Override
    public void showPhoneData(PhoneBean bean) {

    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    @Override
    public void refreshNewPatientInfo(com.valroza.doctorv3.bean.PatientInfoBean bean) {

    }

    @Override
    public String getPatientType() {
        // Falls back to "2" before any record has loaded or when patient_info is missing. "2" is
        // the value the header's transplant layout requires.
        if ( patientDetailBean == null || patientDetailBean.getPatient_info() == null) {
            return "2";
        }
        return patientDetailBean.getPatient_info().getPatient_type();
    }

    @Override
    public String getPatientStage() {
        // Safe before loading: it returns null while no record is stored.
        return patientDetailBean == null ? null : patientDetailBean.getStage();
    }

    @Override
    public String getPatientWillTran() {
        // Like the two getters below, this reads the stored record directly, so it needs a loaded
        // bean.
        return patientDetailBean.getWill_transplant();
    }

    @Override
    public String getPregnancyStatus() {
        return patientDetailBean.getPregnancy_status();
    }
    @Override
    public boolean getIsPregnancy() {
        // True only when the pregnancy record is exactly "1". An empty or null record gives false.
        return (!TextUtils.isEmpty(patientDetailBean.getPregnancy_record())) && patientDetailBean.getPregnancy_record().equals("1");
    }
}
