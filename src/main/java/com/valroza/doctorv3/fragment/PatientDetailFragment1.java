/*
 * Shows one patient's detail screen. The fragment reads the patient id and name from the host
 * activity's intent, gives a RecyclerView to PatientDetailPresenter1, and asks the presenter for
 * patient info a short time after each start. The presenter answers through the PatientDetailView
 * callbacks, chiefly refreshPatientInfo, which caches the returned PatientDetailBean and fills in
 * and shows or hides rows of the list's header according to the stage code. That cached bean is
 * state shared with the menu dialog, the call button and the getters, so the menu does nothing and
 * getPatientType falls back to a default until the first refresh. Stopping follow-up runs through
 * a chain of dialogs (reason list, date picker, custom reason) that pass the reason list and the
 * chosen date back and forth until confirm hands them to the presenter.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.ChatActivity;
import com.valroza.doctorv3.activity.ExitActivity;
import com.valroza.doctorv3.activity.PatientDetailActivity;
import com.valroza.doctorv3.adapter.PatientDataAdapter;
import com.valroza.doctorv3.bean.ForwardBean;
import com.valroza.doctorv3.bean.ForwardCardBean;
import com.valroza.doctorv3.bean.PatientDetailBean;
import com.valroza.doctorv3.presenter.PatientDetailPresenter1;
import com.valroza.doctorv3.view.PatientDetailView;
import com.valroza.doctorv3.widget.StopPatientDialog;
import com.valroza.doctorv3.widget.StopSelectDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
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
import java.util.List;

public class PatientDetailFragment1 extends PatientRecordBaseFragment implements PatientDetailView {

    private RecyclerView recyclerView;
    private View view;
    /**
     * Created once together with the inflated view. It receives this fragment as its view, so it
     * can call the PatientDetailView methods below.
     */
    private PatientDetailPresenter1 presenter;
    private TextView btnPhone;
    private TextView btnChat;
    private TextView btnSmallPhone;
    private TextView btnSmallChat;
    private TextView btnRefuse;
    private TextView btnAdopt;
    private LinearLayout titleTran;
    private View lineView;
    private LineLinearLayout adoptContainer;
    private LineLinearLayout loadingContainer;
    private ImageView tranBack;
    private ImageView tranMenu;
    /**
     * Read from the host activity's intent in initView. It is sent with info requests and chat
     * intents and is returned by getPatientId.
     */
    private String patientId;
    private StopPatientDialog stopPatientDialog;
    /**
     * Null until refreshPatientInfo first runs. The menu dialog and getPatientType check for null;
     * the stage, will-transplant and pregnancy getters read it directly.
     */
    private PatientDetailBean patientDetailBean;
    private String patientName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the inflated view across view re-creation, so the layout, the presenter and the
        // click wiring are set up only once per fragment instance. Later calls return the same
        // view tree.
        if (view == null){
            view = inflater.inflate(R.layout.fragment_patient_detail1, container, false);
            presenter = new PatientDetailPresenter1();
            presenter.setView(this);
            initView();
        }

        return view;
    }

    private void initView(){
        // The extras come from the activity's intent, not from fragment arguments. Another detail
        // screen started from the kinship row (see refreshPatientInfo) therefore gets its patient
        // through these same keys.
        patientId = getActivity().getIntent().getStringExtra("patient_id");
        patientName = getActivity().getIntent().getStringExtra("patient_name");
        getActivity().getIntent().getIntExtra("fromType", 0);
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
        // The presenter installs the list adapter here. refreshPatientInfo later casts
        // recyclerView.getAdapter() to PatientDataAdapter and reads its header, so this call has
        // to come before any info request.
        presenter.initList(recyclerView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The request is posted 300 ms after every onStart, on the looper of the thread that runs
        // onStart. Coming back to this screen therefore re-fetches the patient and calls
        // refreshPatientInfo again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.requestPatientInfo(patientId);
            }
        }, 300);
    }

    /**
     * This field initializer runs when the fragment is constructed, before onCreateView. The
     * lambda parameter named view hides the fragment's view field, so view.getId() refers to the
     * clicked widget.
     */
    private ClickProxy clickProxy = new ClickProxy(view -> {
        int viewId = view.getId();
        if (viewId == R.id.tran_menu_img){
            showStopPatientDialog();
        } else if (viewId == R.id.tran_back_img){
        } else if (viewId == R.id.btn_phone || viewId == R.id.btn_phone_small){
            // The large and small phone buttons share this branch. They pass the cached bean,
            // which is still null if no refresh has arrived yet.
            presenter.playPhone(patientDetailBean);
        } else if ((viewId == R.id.btn_chat || viewId == R.id.btn_msg)){
            // The patient id goes into both otherId and MESSAGE_ID. The own id is read from the
            // user info stored in DBManager at the moment of the click.
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("otherId", patientId);
            intent.putExtra("MY_ID", DBManager.getInstance().getUserInfo().getUserId());
            intent.putExtra("MESSAGE_ID", patientId);
            intent.putExtra("MESSAGE_NAME", patientName);
            intent.putExtra("intentType", "2");
            startActivity(intent);
        } else if (viewId == R.id.btn_refuse){
            // Refuse and adopt differ only in the relation type code sent to the presenter: "22"
            // for refuse, "2" for adopt.
            presenter.changeRelationType("22");
        } else if (viewId == R.id.btn_adopt){
            presenter.changeRelationType("2");
        }
    });

    /**
     * Builds the menu dialog from the cached bean. The dialog object is created once and reused,
     * and it is shown before its labels are set. If the relative bean or the patient info is
     * missing, the method returns with the dialog on screen and its labels and listener as an
     * earlier call left them.
     */
    private void showStopPatientDialog(){
        if (patientDetailBean == null){
            return;
        }

        if (stopPatientDialog == null){
            stopPatientDialog = new StopPatientDialog(getActivity());
        }
        stopPatientDialog.show();

        PatientDetailBean.RelativeBean relativeBean = patientDetailBean.getDoctor_patient_relative();
        if (relativeBean == null){
            return;
        }

        // Relation type "30" sets the second item to resume follow-up. Any other value sets it to
        // stop follow-up, and case 1 of the listener below branches on the same code.
        switch (relativeBean.getRelation_type()){
            case "30":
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
        // A transplant sign of "1" labels item 1 as moving into transplanted, and anything else
        // labels it as moving into awaiting transplant. Case 0 uses the same test to decide what
        // that item does.
        if ("1".equals(patientInfoBean.getTransplant_sign())){
            stopPatientDialog.setItem1Text("移入已移植");
        } else {
            stopPatientDialog.setItem1Text("移入待移植");
        }
        // The listener captures the relativeBean and patientInfoBean values read during this call,
        // not values read at click time.
        stopPatientDialog.setClickListener(position -> {
            switch (position){
                case 0://移入已移植/待移植
                    // Sign "1" first asks for confirmation and then sends status "2". Any other
                    // sign sends status "1" straight away with no confirmation.
                    if ("1".equals(patientInfoBean.getTransplant_sign())){
                        showSureTranStatusDialog();
                    } else {
                        presenter.changeTranStatus("1");
                    }
                    break;
                case 1:
                    if ("30".equals(relativeBean.getRelation_type())){
                        // For a patient whose follow-up is stopped (relation "30"), picking this
                        // item resumes it right away with an empty reason list and an empty date.
                        // Otherwise the reason picker opens with a null list, which makes it load
                        // the reasons from the database.
                        presenter.changeStopStatus(false, new ArrayList<>(), "");
                    } else {
                        showStopSelectDialog(null, "");
                    }
                    break;
                case 2:
                    presenter.changeRelationType("0");
                    break;
                case 3://分享名片给其他人
                    PatientDetailBean.UserInfoBean userInfoBean = patientDetailBean.getUser_info();
                    String operLength = patientDetailBean.getOperation_length();
                    // The user type and id are turned into strings by concatenation with "". The
                    // last constructor argument starts empty and is filled by setUser_sub below.
                    ForwardCardBean forwardCardBean = new ForwardCardBean(userInfoBean.getReal_name(), userInfoBean.getUser_type() + "",
                            userInfoBean.getIcon(), userInfoBean.getId() + "",
                            "");
                    // An operation length that is empty or "-1" means not operated on. For example
                    // "-1" gives the not-operated subtitle, while "12" gives the operated prefix
                    // followed by 12.
                    if (TextUtils.isEmpty(operLength) || operLength.equals("-1")){
                        forwardCardBean.setUser_sub("未手术");
                    } else {
                        forwardCardBean.setUser_sub("已手术：" + operLength);
                    }
                    MsgContent.MessagesBean.MsgItemBean msgBean = new MsgContent.MessagesBean.MsgItemBean();
                    // The card bean travels as JSON text inside a nameCard message. Its preview
                    // text is the bracketed personal-card label.
                    msgBean.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(forwardCardBean));
                    msgBean.setMessage_type("nameCard");
                    msgBean.setMessage("[个人名片]");


                    ForwardBean forwardBean = new ForwardBean(19, msgBean.getMessage());
                    // ExitActivity receives the message as a Parcelable under FORWARD_CHAT and the
                    // forward descriptor under FORWARD_DATA.
                    Intent intent = new Intent(getContext(), ExitActivity.class);
                    intent.putExtra("FORWARD_CHAT", (Parcelable) msgBean);
                    intent.putExtra("FORWARD_DATA", forwardBean);
                    startActivity(intent);
                    break;
            }
        });
    }

    /**
     * Asks whether the patient has really had surgery. Status "2" is sent only from the agree
     * button, after the dialog closes; cancelling sends nothing.
     */
    private void showSureTranStatusDialog(){
        DoubleMenuDialog dialog = new DoubleMenuDialog(getActivity());
        dialog.show();
        dialog.setDialogContent("您确定该患者已手术了吗？");
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setSurelText(getString(R.string.sure));

        dialog.setClickAgreeListener(new ClickProxy(view -> {
            dialog.cancel();
            presenter.changeTranStatus("2");
        }));
    }

    /**
     * Entry point and return point of the stop-follow-up dialog chain. A null list loads the
     * reasons from DBManager.getFollowData. The date and sub-dialogs create a new StopSelectDialog
     * with the list and date they were given, so earlier choices carry over.
     */
    public void showStopSelectDialog(List<FollowUpBean> lisBean, String date) {
        if (lisBean == null){
            lisBean = DBManager.getInstance().getFollowData();
        }
        StopSelectDialog stopSelectDialog = new StopSelectDialog(getActivity());
        stopSelectDialog.show();
        stopSelectDialog.setFollowUpBeans(lisBean);
        stopSelectDialog.setSelectDate(date);

        stopSelectDialog.setClickListener(position -> {
            switch (position){
                case 1://取消
                    stopSelectDialog.cancel();
                    break;
                case 0://选择时间
                    stopSelectDialog.cancel();
                    // The sub-dialog gets the dialog's current list and date, not the method
                    // arguments, so a selection made here is kept when the user comes back.
                    showDateSelectDialog(stopSelectDialog.getFollowUpBeans(), stopSelectDialog.getSelectDate());
                    break;
                case 2://自定义随访
                    stopSelectDialog.cancel();
                    showWidgetInputDialog(stopSelectDialog.getFollowUpBeans(), stopSelectDialog.getSelectDate());
                    break;
                case 3://确定
                    // Confirm needs both a date and at least one selected reason. Either failure
                    // shows a hint and returns before cancel(), so the dialog stays open for
                    // correction.
                    if (TextUtils.isEmpty(stopSelectDialog.getSelectDate())){
                        showTextHint("请选择终止时间");
                        return;
                    }
                    if (stopSelectDialog.getSelectFllowBeans().size() == 0){
                        showTextHint("请选择终止随访原因");
                        return;
                    }
                    stopSelectDialog.cancel();
                    // Only the selected reasons, from getSelectFllowBeans, are sent together with
                    // the date. Stop flag true is the counterpart of the resume call made from the
                    // menu.
                    presenter.changeStopStatus(true, stopSelectDialog.getSelectFllowBeans(), stopSelectDialog.getSelectDate());
                    break;
            }
        });

    }

    /**
     * Collects a free-text stop reason. Position 1 goes back to the reason picker unchanged, and
     * position 2 adds the text as a reason. After either branch, or any other position, this input
     * dialog is cancelled, even when another dialog has just been opened. An empty input is the
     * only path that returns early and leaves it open.
     */
    private void showWidgetInputDialog(List<FollowUpBean> lisBean, String date){
        InputWidgetDialog inputWidgetDialog = new InputWidgetDialog(getActivity());
        inputWidgetDialog.show();
        inputWidgetDialog.setDialogTitle("自定义终止随访");
        inputWidgetDialog.setInputHint("请输入内容");
        inputWidgetDialog.setClickListener(position -> {
            if (position == 1){
                showStopSelectDialog(lisBean, date);
            } else if (position == 2){
                if (TextUtils.isEmpty(inputWidgetDialog.getInputContent())){
                    showTextHint("请输入内容");
                    return;
                }

                FollowUpBean followUpBean = new FollowUpBean(inputWidgetDialog.getInputContent(), true);
                // A custom reason always gets id "7" for both its follow-stop id and its id.
                // Adding two custom texts therefore gives two entries with the same ids.
                followUpBean.setFollowstop_id("7");
                followUpBean.setId("7");
                if (lisBean == null){
                    List<FollowUpBean> data = new ArrayList<>();
                    data.add(followUpBean);
                    showWidgetInputDialog(data, date);
                } else {
                    // Inserting at index 0 puts the new custom reason at the top of the list. The
                    // same list object is then passed back into a new reason picker.
                    lisBean.add(0, followUpBean);
                    showStopSelectDialog(lisBean, date);
                }

            }
            inputWidgetDialog.cancel();
        });
    }

    /**
     * Lets the user pick the stop date. The reason list passes through unchanged, so that the
     * picker reopened afterwards still shows the same reasons.
     */
    private void showDateSelectDialog(List<FollowUpBean> lisBean, String date){
        DateSelectDialog dateSelectDialog = new DateSelectDialog(getActivity());
        dateSelectDialog.show();
        dateSelectDialog.setDialogTitle("选择时间");
        if (!TextUtils.isEmpty(date)){
            // The preset date is split by fixed positions: characters 0–4 for the year, 5–7 for
            // the month and 8–10 for the day. This needs a string of at least ten characters in a
            // yyyy-MM-dd style layout, or substring throws.
            dateSelectDialog.setDefaultDate(date.substring(0, 4), date.substring(5, 7), date.substring(8, 10));
        }
        dateSelectDialog.setClickListener((year, month, day, selectDate) -> {
            // A date is accepted unless DateUtil.compareIsBig reports it as later than
            // CalendarUtil.getDate(). A rejected date only shows a hint and leaves the picker
            // open.
            if (!DateUtil.compareIsBig(selectDate, CalendarUtil.getDate())){
                showStopSelectDialog(lisBean, selectDate);
                dateSelectDialog.cancel();
            } else {
                showTextHint("选择的日期不能大于当前时间");
            }
        });
        // Cancelling goes back to the reason picker with the date it had before, so an unconfirmed
        // pick is dropped.
        dateSelectDialog.setCancelListener(() -> showStopSelectDialog(lisBean, date));
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which the presenter can use through PatientDetailView
        // wherever it needs a Context.
        return getActivity();
    }

    @Override
    public String getIntentName() {
        // The name comes from the intent extra, not from the loaded patient data, so it is
        // available before the first refresh.
        return patientName;
    }

    @Override
    public String getIntentSex() {
        return null;
    }

    @Override
    public boolean getIsPregnancy() {
        return false;
    }

    @Override
    public void refreshNewPatientInfo(com.valroza.doctorv3.bean.PatientInfoBean patientInfoBean) {

    }

    @Override
    public void refreshPatientInfo(PatientDetailBean patientDetailBean) {
        this.patientDetailBean = patientDetailBean;
        PatientDataAdapter patientDataAdapter = (PatientDataAdapter) recyclerView.getAdapter();
        View headerView = patientDataAdapter.getHeaderLayout();

        //各种条目
        LineLinearLayout stageItem = headerView.findViewById(R.id.stage_item);
        LineLinearLayout itemTran = headerView.findViewById(R.id.tran_register_item);
        LineLinearLayout disableItem = headerView.findViewById(R.id.disable_item);
        LineLinearLayout bloodItem = headerView.findViewById(R.id.blood_item);
        LineLinearLayout diseaseTypeItem = headerView.findViewById(R.id.disease_type_item);
        LineLinearLayout dialysisTypeItem = headerView.findViewById(R.id.dialysis_type_item);
        LineLinearLayout dialysisDateItem = headerView.findViewById(R.id.dialysis_date_item);
        LineLinearLayout dialysisRegisterItem = headerView.findViewById(R.id.dialysis_register_item);
        LineLinearLayout optionLengthItem = headerView.findViewById(R.id.option_length_item);
        LineLinearLayout operDateItem = headerView.findViewById(R.id.oper_date_item);
        LineLinearLayout hospitalItem = headerView.findViewById(R.id.hospital_item);
        LineLinearLayout sourceItem = headerView.findViewById(R.id.source_item);
        LineLinearLayout stopVisitItem = headerView.findViewById(R.id.stop_visit_item);
        LineLinearLayout remarkItem = headerView.findViewById(R.id.remark_item);
        LinearLayout viewContainer = headerView.findViewById(R.id.view_container);
        LineLinearLayout stopVisitItem2 = headerView.findViewById(R.id.stop_visit_item2);
        LineLinearLayout diseaseDateItem = headerView.findViewById(R.id.disable_date_item);


        //各种条目
        TextView stageContent = headerView.findViewById(R.id.stage_content);
        TextView bloodContent = headerView.findViewById(R.id.blood_content);
        TextView disableContent = headerView.findViewById(R.id.disable_content);
        TextView disableDateContent = headerView.findViewById(R.id.disable_date_content);
        TextView diseaseTypeContent = headerView.findViewById(R.id.disease_type_content);
        TextView dialysisTypeContent = headerView.findViewById(R.id.dialysis_type_content);
        TextView dialysisDateContent = headerView.findViewById(R.id.dialysis_date_content);
        TextView dialysisResisterContent = headerView.findViewById(R.id.dialysis_resister_content);
        TextView lengthContent = headerView.findViewById(R.id.length_content);
        TextView operDateContent = headerView.findViewById(R.id.oper_date_content);
        TextView hospitalContent = headerView.findViewById(R.id.hospital_content);
        TextView sourceContent = headerView.findViewById(R.id.source_content);
        TextView stopVisitContent = headerView.findViewById(R.id.stop_visit_content);
        TextView remarkContent = headerView.findViewById(R.id.remark_content);
        TextView stopVisitContent2 = headerView.findViewById(R.id.stop_visit_content2);
        TextView stopVisitTitle = headerView.findViewById(R.id.stop_visit_title);
        TextView optionLengthTitle = headerView.findViewById(R.id.option_length_title);

        //备注
        remarkItem.setOnClickListener(new ClickProxy(v -> showInputRemarkDialog(remarkContent.getText().toString())));

        // Each text field shows a "not filled in yet" placeholder when its value is empty. The
        // remark field is the one exception.
        if (TextUtils.isEmpty(patientDetailBean.getStage_name())){
            stageContent.setText("暂未填写健康状况");
        } else {
            stageContent.setText(patientDetailBean.getStage_name());
        }

        if (TextUtils.isEmpty(patientDetailBean.getPrimary_disease())){
            disableContent.setText("暂未填写原发病");
        } else {
            disableContent.setText(patientDetailBean.getPrimary_disease());
        }

        if (TextUtils.isEmpty(patientDetailBean.getPrimary_date())){
            disableDateContent.setText("暂未填写发病时间");
        } else {
            disableDateContent.setText(patientDetailBean.getPrimary_date());
        }

        if (TextUtils.isEmpty(patientDetailBean.getDialysis_way())){
            dialysisTypeContent.setText("暂未填写透析方式");
        } else {
            dialysisTypeContent.setText(patientDetailBean.getDialysis_way());
        }

        // Like the operation length, a dialysis length of "-1" counts as not filled in, so "-1"
        // gets the placeholder and any other non-empty value is shown as it is.
        if (TextUtils.isEmpty(patientDetailBean.getDialysis_length()) || patientDetailBean.getDialysis_length().equals("-1")){
            dialysisDateContent.setText("暂未填写透析时长");
        } else {
            dialysisDateContent.setText(patientDetailBean.getDialysis_length());
        }

        if (TextUtils.isEmpty(patientDetailBean.getRegister_date())){
            dialysisResisterContent.setText("暂未填写登记日期");
        } else {
            dialysisResisterContent.setText(patientDetailBean.getRegister_date());
        }

        String bloodType = patientDetailBean.getBlood_type();
        if (TextUtils.isEmpty(bloodType)){
            bloodContent.setText("暂未填写血型");
        } else {
            bloodContent.setText(bloodType);
        }

        if (TextUtils.isEmpty(patientDetailBean.getRemark())){
            remarkContent.setText("");
        }  else {
            remarkContent.setText(patientDetailBean.getRemark());
        }

        // Relation "30" is the same code the menu uses for the resume choice. In that case the
        // second stop row shows the follow text; otherwise the row is hidden and its text cleared.
        if (patientDetailBean.getRelation().equals("30")){
            stopVisitItem2.setVisibility(View.VISIBLE);
            stopVisitContent2.setText(patientDetailBean.getFollow());
        } else {
            stopVisitItem2.setVisibility(View.GONE);
            stopVisitContent2.setText("");
        }

        // The stage code decides which rows are hidden. Stage "0" hides every dialysis and
        // transplant row. Stage "1" shows the dialysis register row only when will_transplant is
        // "是". Stages "2" and "3" hide only a few rows here, and the block after the switch
        // finishes them. Any other code hides most rows, shows blood type and the operation length
        // row, and titles that row not operated.
        switch (patientDetailBean.getStage()){
            case "0":
                itemTran.setVisibility(View.GONE);
                optionLengthItem.setVisibility(View.GONE);
                hospitalItem.setVisibility(View.GONE);
                operDateItem.setVisibility(View.GONE);
                sourceItem.setVisibility(View.GONE);
                stopVisitItem.setVisibility(View.GONE);
                diseaseTypeItem.setVisibility(View.GONE);
                dialysisTypeItem.setVisibility(View.GONE);
                dialysisDateItem.setVisibility(View.GONE);
                dialysisRegisterItem.setVisibility(View.GONE);
                break;
            case "1":
                optionLengthItem.setVisibility(View.GONE);
                hospitalItem.setVisibility(View.GONE);
                operDateItem.setVisibility(View.GONE);
                sourceItem.setVisibility(View.GONE);
                stopVisitItem.setVisibility(View.GONE);
                diseaseTypeItem.setVisibility(View.GONE);
                itemTran.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(patientDetailBean.getWill_transplant()) && patientDetailBean.getWill_transplant().equals("是")){
                    dialysisRegisterItem.setVisibility(View.VISIBLE);
                } else {
                    dialysisRegisterItem.setVisibility(View.GONE);
                }
                break;
            case "2":
                dialysisTypeItem.setVisibility(View.GONE);
                dialysisDateItem.setVisibility(View.GONE);
                dialysisRegisterItem.setVisibility(View.GONE);
                optionLengthItem.setVisibility(View.GONE);
                break;
            case "3":
                disableItem.setVisibility(View.GONE);
                diseaseDateItem.setVisibility(View.GONE);
                dialysisTypeItem.setVisibility(View.GONE);
                dialysisDateItem.setVisibility(View.GONE);
                dialysisRegisterItem.setVisibility(View.GONE);
                break;
            default:
                itemTran.setVisibility(View.GONE);
                diseaseDateItem.setVisibility(View.GONE);
                disableItem.setVisibility(View.GONE);
                optionLengthItem.setVisibility(View.VISIBLE);
                hospitalItem.setVisibility(View.GONE);
                operDateItem.setVisibility(View.GONE);
                sourceItem.setVisibility(View.GONE);
                stopVisitItem.setVisibility(View.GONE);
                diseaseTypeItem.setVisibility(View.GONE);
                dialysisTypeItem.setVisibility(View.GONE);
                dialysisDateItem.setVisibility(View.GONE);
                dialysisRegisterItem.setVisibility(View.GONE);
                stopVisitItem.setVisibility(View.GONE);
                itemTran.setVisibility(View.GONE);
                bloodItem.setVisibility(View.VISIBLE);
                diseaseTypeItem.setVisibility(View.GONE);
                hospitalItem.setVisibility(View.GONE);
                operDateItem.setVisibility(View.GONE);
                sourceItem.setVisibility(View.GONE);
                optionLengthTitle.setVisibility(View.VISIBLE);
                // The title characters are separated by tabs so the label spreads across the title
                // width, and the block below does the same for the operated title.
                optionLengthTitle.setText("未\t手\t术");
                break;
        }

        // Only stages "2" and "3" are refined further, and both paths need getOperation_length to
        // be non-null. An operation length of "-1" shows the operation length row with the
        // operated title and hides the hospital, date, source and kinship rows.
        if (patientDetailBean.getStage().equals("2") || patientDetailBean.getStage().equals("3")){
            if (patientDetailBean.getOperation_length().equals("-1")){
                optionLengthTitle.setVisibility(View.VISIBLE);
                stopVisitItem.setVisibility(View.GONE);
                itemTran.setVisibility(View.GONE);
                bloodItem.setVisibility(View.VISIBLE);
                diseaseTypeItem.setVisibility(View.GONE);
                if (!patientDetailBean.getStage().equals("0") && !patientDetailBean.getStage().equals("1")){
                    optionLengthItem.setVisibility(View.VISIBLE);
                } else {
                    optionLengthItem.setVisibility(View.GONE);
                }
                hospitalItem.setVisibility(View.GONE);
                operDateItem.setVisibility(View.GONE);
                sourceItem.setVisibility(View.GONE);
                optionLengthTitle.setText("已\t手\t术");
            } else {
                itemTran.setVisibility(View.GONE);
                bloodItem.setVisibility(View.VISIBLE);
                diseaseTypeItem.setVisibility(View.GONE);

                // From here on the length is not "-1", so only an empty value hides the row; for
                // example "12" shows the row with 12.
                if (TextUtils.isEmpty(patientDetailBean.getOperation_length()) || "-1".equals(patientDetailBean.getOperation_length())){
                    optionLengthItem.setVisibility(View.GONE);
                } else {
                    optionLengthItem.setVisibility(View.VISIBLE);
                    lengthContent.setText(patientDetailBean.getOperation_length());
                }

                if (TextUtils.isEmpty(patientDetailBean.getTransplant_type())){
                    diseaseTypeItem.setVisibility(View.GONE);
                } else {
                    diseaseTypeItem.setVisibility(View.VISIBLE);
                    diseaseTypeContent.setText(patientDetailBean.getTransplant_type());
                }

                if (TextUtils.isEmpty(patientDetailBean.getHospital())){
                    hospitalItem.setVisibility(View.GONE);
                } else {
                    hospitalItem.setVisibility(View.VISIBLE);
                    hospitalContent.setText(patientDetailBean.getHospital());
                }

                if (TextUtils.isEmpty(patientDetailBean.getOperation_date())){
                    operDateItem.setVisibility(View.GONE);
                } else {
                    operDateItem.setVisibility(View.VISIBLE);
                    operDateContent.setText(patientDetailBean.getOperation_date());
                }

                if (TextUtils.isEmpty(patientDetailBean.getSource_type())){
                    sourceItem.setVisibility(View.GONE);
                } else {
                    // For stage "3" the source row stays hidden even when a source exists, but its
                    // text is still set.
                    if ("3".equals(patientDetailBean.getStage())){
                        sourceItem.setVisibility(View.GONE);
                    } else {
                        sourceItem.setVisibility(View.VISIBLE);
                    }
                    sourceContent.setText(patientDetailBean.getSource_type());
                }

                // The kinship row is always hidden after this block. When a kinship id exists, its
                // title, text and click handler are still prepared.
                if (TextUtils.isEmpty(patientDetailBean.getKinship_id())){
                    stopVisitItem.setVisibility(View.GONE);
                } else {
                    if (patientDetailBean.getStage().equals("1") || patientDetailBean.getStage().equals("2")){
                        stopVisitTitle.setText("受者信息");
                        // Empty name or relation parts become "". For example, a missing name with
                        // relation X gives " 供者的X". Stage "3" uses the same format but the
                        // opposite wording.
                        stopVisitContent.setText(String.format("%s 供者的%s", TextUtils.isEmpty(patientDetailBean.getKinship_name())?"":patientDetailBean.getKinship_name(), TextUtils.isEmpty(patientDetailBean.getKinship_relation())?"":patientDetailBean.getKinship_relation()));
                    } else if (patientDetailBean.getStage().equals("3")){
                        stopVisitTitle.setText("供者信息");
                        stopVisitContent.setText(String.format("%s 受者的%s", TextUtils.isEmpty(patientDetailBean.getKinship_name())?"":patientDetailBean.getKinship_name(), TextUtils.isEmpty(patientDetailBean.getKinship_relation())?"":patientDetailBean.getKinship_relation()));
                    }
                    stopVisitItem.setVisibility(View.GONE);
                    stopVisitItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checks the kinship id again at click time, from the bean captured
                            // when the handler was set, before opening that kin patient's own
                            // detail screen with their id and name.
                            if (TextUtils.isEmpty(patientDetailBean.getKinship_id())){
                                return;
                            }

                            Intent intent = new Intent(getView().getContext(), PatientDetailActivity.class);
                            intent.putExtra("patient_id", patientDetailBean.getKinship_id());
                            intent.putExtra("patient_name", patientDetailBean.getKinship_name());
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    });
                }
            }
        }


    }

    /**
     * Edits the remark, starting from the given text. Position 1 only closes the dialog. Any other
     * position sends the input to the presenter and hides the keyboard before closing, so the
     * keyboard is not left open over the screen.
     */
    public void showInputRemarkDialog(String content){
        InputDiagnoseDialog diagnosDialog = new InputDiagnoseDialog(getActivity());
        diagnosDialog.show();
        diagnosDialog.setInputHint("请输入备注内容");
        diagnosDialog.setDialogTitle("备注");

        diagnosDialog.setInputContent(content);
        diagnosDialog.setClickListener(position -> {
            if (position == 1){
                diagnosDialog.cancel();
            } else {
                presenter.saveChangeRemark(diagnosDialog.getInputContent());
                diagnosDialog.closeKeyBord();
                diagnosDialog.cancel();
            }
        });
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    @Override
    public String getPatientType() {
        // Before the first refresh, or when the detail has no patient info, the type falls back to
        // "2".
        if (patientDetailBean==null || patientDetailBean.getPatient_info()==null){
            return "2";
        }

        return patientDetailBean.getPatient_info().getPatient_type();
    }

    @Override
    public String getPatientStage() {
        // Reads the cached bean directly, so it has a value only after refreshPatientInfo has
        // stored one; the next two getters behave the same way.
        return patientDetailBean.getStage();
    }

    @Override
    public String getPatientWillTran() {
        return patientDetailBean.getWill_transplant();
    }

    @Override
    public String getPregnancyStatus() {
        return patientDetailBean.getPregnancy_status();
    }

    @Override
    public void showPhoneData(PhoneBean phoneBean) {

    }

    @Override
    public void deletePatientSuccess() {

    }
}
