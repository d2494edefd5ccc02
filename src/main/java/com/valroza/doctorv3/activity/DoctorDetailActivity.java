/*
 * Shows a doctor's profile and lets the current user manage a friend relationship with that
 * doctor: apply, cancel an application, delete the friend, accept or refuse an incoming
 * application, or open chat. The doctor id comes from the launching intent, and initDataNet asks
 * the presenter for the details. refreshDoctorView renders a DoctorInfoBean and chooses which
 * action buttons show from the relationship flags and from whether the current user is the bean's
 * self_id. Every relationship change goes through presenter.modifyRelation with a status string, a
 * message, a target id and an action code. The dialogs only collect a confirmation or message text
 * before that call.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DoctorInfoBean;
import com.valroza.doctorv3.bean.RoutPicBean;
import com.valroza.doctorv3.presenter.DoctorDetailPresenter;
import com.valroza.doctorv3.view.DoctorDetailView;
import com.valroza.doctorv3.widget.InputMsgDialog;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.DeleteDialog;
import com.valroza.utils.view.LineRelativeLayout;
import com.valroza.utils.view.OnClickToolbarListener;
import com.valroza.utils.view.StarView;
import com.allaria.library.common.base.BaseApplication;

import java.util.Arrays;
import java.util.List;

public class DoctorDetailActivity extends BaseActivity implements DoctorDetailView {

    /**
     * Created in onCreate before the base setup runs, and used by every click and dialog handler.
     */
    private DoctorDetailPresenter presenter;

    private TextToolBarLayout toolBarLayout;
    private ImageView doctorHeader;
    private ImageView doctorGender;
    private TextView doctorName;
    private TextView doctorHospital;
    private TextView doctorOffice;
    private TextView messageView;
    private TextView patientCount;
    private TextView allLookCount;
    private TextView afterLookCount;
    private TextView introContent;
    private TextView tvDoctorSign;

    private StarView ratingBar;
    private RecyclerView outPatientView;
    private RecyclerView stopVisitList;
    private LinearLayout stopVisitContainer;
    private TextView btnGoChat;
    private TextView btnGoChatRoom;
    private TextView btnCancel;
    private TextView btnAddFriend;
    private LineRelativeLayout view_bottom;
    private LinearLayout chatContainer;

    private LinearLayout adoptContainer;
    private LinearLayout llSignContainer; // 个人简介容器
    private TextView btnRefuse;
    private TextView btnAdopt;

    /**
     * Holds the last bean passed to refreshDoctorView. The add-friend click reads the presenter's
     * bean instead.
     */
    private DoctorInfoBean infoBean;
    /**
     * Resolved avatar path from the last refresh. It is null before then, and the avatar click
     * turns null into an empty picture address.
     */
    private String doctorHeaderUrl;

    /**
     * Target doctor from the launching intent. Chat, delete, cancel, accept and refuse all use
     * this id, while a new application goes to the bean's request id.
     */
    private String doctorId;

    /**
     * One handler serves all the buttons, dispatched by view id. The chat-room button has no
     * action.
     */
    private ClickProxy onClick = new ClickProxy(v -> {
        if (v.getId() == R.id.btn_go_chat) {//去聊天
            // The chat screen receives the doctor as both the other party and the message id. It
            // also gets the current user's id, the displayed name, and an intentType of "1".
            Intent intent = new Intent(getContext(), ChatActivity.class);
            intent.putExtra("otherId", doctorId);
            intent.putExtra("MY_ID", DBManager.getInstance().getUserInfo().getUserId());
            intent.putExtra("MESSAGE_ID", doctorId);
            intent.putExtra("MESSAGE_NAME", doctorName.getText().toString());
            intent.putExtra("intentType", "1");
            goNext(intent);
        } else if (v.getId() == R.id.btn_chat_home) {
            // 暂无操作
        } else if (v.getId() == R.id.btn_cancel) {//取消申请
            showCancelDialog(1);
        } else if (v.getId() == R.id.btn_add_friend) {//添加好友
            showApplyDialog(presenter.getDoctorInfoBean());
        } else if (v.getId() == R.id.doctor_header) {//医生头像
            // The avatar opens the picture browser at position 0 with a one-item list serialised
            // to JSON, using the default doctor image as placeholder. With no avatar loaded, the
            // single entry has an empty address.
            Intent intent = new Intent(this, PicBrowserActivity.class);
            intent.putExtra("fromType", 3);
            intent.putExtra("PIC_DEFAULT_POSITION", 0);
            intent.putExtra("PIC_DEFAULT_HOLDER", R.mipmap.doctor_public);
            List<RoutPicBean> list = Arrays.asList(new RoutPicBean(TextUtils.isEmpty(doctorHeaderUrl) ? "" : doctorHeaderUrl.replace("", ""), false));
            intent.putExtra("PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(list));
            goNext(intent);
        } else if (v.getId() == R.id.btn_refuse) {//拒绝
            showApplyDialog();
        } else if (v.getId() == R.id.btn_success) {//同意申请
            // Accepting an incoming application sends status "1", no message and action code 4
            // against doctorId.
            presenter.modifyRelation("1", "", doctorId, 4);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is bound before super.onCreate so that initDataLocal and initDataNet can
        // rely on it whenever the base setup calls them.
        presenter = new DoctorDetailPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_doctor_detail;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // If the extra is missing this is null. The self check in refreshDoctorView then compares
        // the user id with null and is false.
        doctorId = getIntent().getStringExtra("doctorId");
        toolBarLayout = (TextToolBarLayout) findViewById(R.id.toolbar);
        doctorHeader = (ImageView) findViewById(R.id.doctor_header);
        doctorGender = (ImageView) findViewById(R.id.doctor_gender);
        doctorName = (TextView) findViewById(R.id.doctor_name);
        doctorHospital = (TextView) findViewById(R.id.doctor_hospital);
        doctorOffice = (TextView) findViewById(R.id.doctor_office);
        messageView = (TextView) findViewById(R.id.message_view);
        patientCount = (TextView) findViewById(R.id.patient_count);
        allLookCount = (TextView) findViewById(R.id.all_look_count);
        afterLookCount = (TextView) findViewById(R.id.after_look_count);
        introContent = (TextView) findViewById(R.id.doctor_intro_content);

        ratingBar = (StarView) findViewById(R.id.star_view);

        outPatientView = (RecyclerView) findViewById(R.id.out_patient);
        stopVisitList = (RecyclerView) findViewById(R.id.stop_visit_list);
        stopVisitContainer = (LinearLayout) findViewById(R.id.stop_visit_container);
        btnGoChat = (TextView) findViewById(R.id.btn_go_chat);
        btnGoChatRoom = (TextView) findViewById(R.id.btn_chat_home);
        btnCancel = (TextView) findViewById(R.id.btn_cancel);
        btnAddFriend = (TextView) findViewById(R.id.btn_add_friend);
        view_bottom = (LineRelativeLayout) findViewById(R.id.view_bottom);
        chatContainer = (LinearLayout) findViewById(R.id.chat_container);

        adoptContainer = (LinearLayout) findViewById(R.id.adopt_container);
        btnRefuse = (TextView) findViewById(R.id.btn_refuse);
        btnAdopt = (TextView) findViewById(R.id.btn_success);

        llSignContainer = findViewById(R.id.ll_sign_container);
        tvDoctorSign = findViewById(R.id.tv_doctor_sign);


        // Both lists are set up before any data arrives. showOutPatientData fills the outpatient
        // list later, from refreshDoctorView.
        presenter.initOutPatientList(outPatientView);
        presenter.initStopVisiterList(stopVisitList);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
                //删除医生
                showCancelDialog(0);
            }
        });
        btnGoChat.setOnClickListener(onClick);
        btnGoChatRoom.setOnClickListener(onClick);
        btnCancel.setOnClickListener(onClick);
        btnAddFriend.setOnClickListener(onClick);
        doctorHeader.setOnClickListener(onClick);
        btnRefuse.setOnClickListener(onClick);//拒绝申请
        btnAdopt.setOnClickListener(onClick);//同意申请
        // The delete menu stays hidden until refreshDoctorView finds that the doctor is a friend.
        // The star score is fixed at 5.0 whatever the detail contains.
        toolBarLayout.setMenuImgVisiable(View.GONE);
        ratingBar.setStarScore(5.0F);
    }

    //  从网络获取数据
    @Override
    protected void initDataNet() {
        // Requests the doctor's details by doctorId. refreshDoctorView is the view callback that
        // renders such a detail.
        super.initDataNet();
        presenter.getDoctorDetail(doctorId);
    }

    //  显示拒绝申请的输入框
    public void showApplyDialog() {
        // This dialog is attached to the activity held by BaseApplication rather than to this
        // screen.
        InputMsgDialog dialog = new InputMsgDialog(BaseApplication.instance.getActivity());
        dialog.show();
        // The default refusal text is built from the current user's real name; the user's input
        // is sent, or the default when the input is empty.
        dialog.initInputData(getString(R.string.refuse_msg, DBManager.getInstance().getUserInfo().getReal_name()));
        dialog.setCancelText(getString(R.string.cancel));
        // A refusal sends status "2" and action code 5 against doctorId. The dialog is cancelled
        // before the request is made.
        dialog.setClickAgreeListener(v -> {
            dialog.cancel();
            //拒绝
            presenter.modifyRelation("2", TextUtils.isEmpty(dialog.getInputContent()) ? getString(R.string.refuse_msg, DBManager.getInstance().getUserInfo().getReal_name()) : dialog.getInputContent(), doctorId, 5);
        });
    }

    @Override
    public void showCancelDialog(int type) {
        DeleteDialog dialog = new DeleteDialog(this);
        dialog.show();
        // Type 0 asks about deleting the doctor and type 1 about cancelling the application. Any
        // other type keeps the dialog's default title and button text.
        if (type == 0) {
            dialog.setTitleContent("您确定要删除该医生吗?");
            dialog.setDeleteBtnText("删除");
        } else if (type == 1) {
            dialog.setTitleContent("您确定要取消好友申请吗?");
            dialog.setDeleteBtnText("确定");
        }
        // A listener value of 0 is the confirm button: type 0 sends action code 1 and type 1 sends
        // action code 2, both with status "0" and no message. Any other value only dismisses the
        // dialog, and an unknown type sends nothing on confirm.
        dialog.setClickSureListener(v -> {
            if (v == 0) { // 确定
                if (type == 0) {
                    // 删除好友
                    presenter.modifyRelation("0", "", doctorId, 1);
                } else if (type == 1) {
                    // 取消申请
                    presenter.modifyRelation("0", "", doctorId, 2);
                }

            } else {
                dialog.dismiss();
            }
        });

        dialog.setOnCancelListener(d -> {
            dialog.dismiss();
        });
    }

    @Override
    public void showApplyDialog(DoctorInfoBean doctor) {
        // A null bean, as when no details are available, opens no dialog.
        if (doctor == null) {//详情数据为空
            return;
        }
        InputMsgDialog dialog = new InputMsgDialog(this);
        dialog.show();
        // The default text names the viewed doctor and then the current user. For example, doctor
        // A and user B give "A医生，您好，我是B医生,申请添加您为我的好友...".
        String defaultMsg = doctor.getReal_name() + "医生，您好，我是" + presenter.getUserInfo().getReal_name() + "医生,申请添加您为我的好友...";
        dialog.initInputData(defaultMsg);
        dialog.setClickAgreeListener(v -> {
            dialog.cancel();
            // An application uses status "0" and action code 3. It is addressed to the bean's
            // request id, not to doctorId.
            if (TextUtils.isEmpty(dialog.getInputContent())) {//申请消息为空 则用默认消息
                presenter.modifyRelation("0", defaultMsg, doctor.getRequestId(), 3);
            } else {
                presenter.modifyRelation("0", dialog.getInputContent(), doctor.getRequestId(), 3);
            }
        });
    }

    @Override
    public void refreshDoctorView(DoctorInfoBean infoBean) {
        // A null bean leaves the whole screen as it was.
        if (infoBean == null) {
            return;
        }
        this.infoBean = infoBean;
        //是否好友处理
        if (infoBean.isFriends()) {
            toolBarLayout.setMenuImgVisiable(View.VISIBLE);
        } else {
            toolBarLayout.setMenuImgVisiable(View.GONE);
        }
        // The same resolved path is stored for the picture browser and loaded as a round avatar,
        // with the default circular image as both placeholder and error image.
        doctorHeaderUrl = presenter.getView().getImagePath(infoBean.getIcon());
        GlideUtil.loadRoundPic(doctorHeader, presenter.getView().getImagePath(infoBean.getIcon()), R.mipmap.doctor_public_circle, R.mipmap.doctor_public_circle, 360);
        //性别
        if ("男".equals(infoBean.getSex())) {
            doctorGender.setImageResource(R.mipmap.homepage_icon_boy);
        } else {
            doctorGender.setImageResource(R.mipmap.homepage_icon_girl);
        }
        // Missing text fields show as empty, and missing counts show as "0".
        this.doctorName.setText(infoBean.getReal_name() == null ? "" : infoBean.getReal_name());
        this.doctorHospital.setText(infoBean.getHospital_name() == null ? "" : infoBean.getHospital_name());
        this.doctorOffice.setText(infoBean.getOfficed_name() == null ? "" : infoBean.getOfficed_name());
        this.patientCount.setText(infoBean.getPatient_num() == null ? "0" : infoBean.getPatient_num());
        this.allLookCount.setText(infoBean.getTotal_visits() == null ? "0" : infoBean.getTotal_visits());
        this.afterLookCount.setText(infoBean.getYesterday_visits() == null ? "0" : infoBean.getYesterday_visits());
        this.introContent.setText(infoBean.getSignature() == null ? "" : infoBean.getSignature());

        //出院患者列表展示
        presenter.showOutPatientData(infoBean.getVisit_info());

        //个人简介为空时不展示
        if (TextUtils.isEmpty(infoBean.getIntroduction())) {
            llSignContainer.setVisibility(View.GONE);
        } else {
            llSignContainer.setVisibility(View.VISIBLE);
            tvDoctorSign.setText(infoBean.getIntroduction());
        }


        /**
         *  医生状态: 没有关系、申请中、拒绝、已经为好友
         */
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        // With no relation, only the apply button shows. Otherwise the message and buttons depend
        // on whether the current user's id equals the bean's self_id.
        if (infoBean.isNoFriends()) {
            //没有关系
            this.btnAddFriend.setVisibility(View.VISIBLE);
            this.chatContainer.setVisibility(View.GONE);
            this.btnCancel.setVisibility(View.GONE);

            this.adoptContainer.setVisibility(View.GONE);
            this.btnAddFriend.setText("申请好友");
        } else {
            // When the current user is self_id, a refusal shows the refusal reason and an auditing
            // state shows the application message, each as a two-colour span. This side can
            // reapply after a refusal ("再次申请") or cancel while auditing, and it never sees the
            // accept/refuse row.
            if (userInfo.getUserId().equals(infoBean.getSelf_id())) {
                //拒绝时显示拒绝理由，申请中显示申请消息
                if (infoBean.isRefuse()) {
                    //拒绝状态 显示拒绝理由
                    this.messageView.setVisibility(View.VISIBLE);
                    SpannableUtil.append("拒绝理由:  ", ContextCompat.getColor(this, R.color.color_unusual));
                    SpannableUtil.append(infoBean.getContent(), ContextCompat.getColor(this, R.color.input_text_color));
                    this.messageView.setText(SpannableUtil.build());
                } else if (infoBean.isAuditing()) {
                    this.messageView.setVisibility(View.VISIBLE);
                    SpannableUtil.append("申请好友:  ", ContextCompat.getColor(this, R.color.color_unusual));
                    SpannableUtil.append(infoBean.getContent(), ContextCompat.getColor(this, R.color.input_text_color));
                    this.messageView.setText(SpannableUtil.build());
                } else {
                    this.messageView.setVisibility(View.GONE);
                    this.messageView.setText("");
                }
                /**
                 *  判断医生状态
                 */
                if (infoBean.isNoFriends()) {
                    //没有关系
                    this.btnAddFriend.setVisibility(View.VISIBLE);
                    this.chatContainer.setVisibility(View.GONE);


                    this.btnCancel.setVisibility(View.GONE);
                    this.adoptContainer.setVisibility(View.GONE);
                    this.btnAddFriend.setText("申请好友");
                } else if (infoBean.isFriends()) {
                    //已经是好友
                    this.btnAddFriend.setVisibility(View.GONE);
                    this.chatContainer.setVisibility(View.VISIBLE);
                    this.adoptContainer.setVisibility(View.GONE);
                    this.btnCancel.setVisibility(View.GONE);
                } else if (infoBean.isRefuse()) {
                    //拒绝
                    this.btnAddFriend.setVisibility(View.VISIBLE);
                    this.chatContainer.setVisibility(View.GONE);
                    this.btnCancel.setVisibility(View.GONE);
                    this.adoptContainer.setVisibility(View.GONE);
                    this.btnAddFriend.setText("再次申请");
                } else if (infoBean.isAuditing()) {
                    //申请中
                    this.btnAddFriend.setVisibility(View.GONE);
                    this.chatContainer.setVisibility(View.GONE);
                    this.btnCancel.setVisibility(View.VISIBLE);
                    this.adoptContainer.setVisibility(View.GONE);
                }
            } else {

                // When the current user is not self_id, the application message shows only while
                // auditing, and the accept/refuse row then replaces the cancel button. After a
                // refusal this side gets a plain "申请好友" button and no reason.
                if (infoBean.isRefuse()) {
                    //拒绝
                    this.messageView.setVisibility(View.GONE);
                } else if (infoBean.isAuditing()) {
                    //待审核
                    this.messageView.setVisibility(View.VISIBLE);
                    SpannableUtil.append("申请好友:  ", ContextCompat.getColor(this, R.color.color_unusual));
                    SpannableUtil.append(infoBean.getContent(), ContextCompat.getColor(this, R.color.input_text_color));
                    this.messageView.setText(SpannableUtil.build());
                } else {
                    this.messageView.setVisibility(View.GONE);
                    this.messageView.setText("");
                }

                if (infoBean.isNoFriends()) {
                    //无关系
                    this.btnAddFriend.setVisibility(View.VISIBLE);
                    this.chatContainer.setVisibility(View.GONE);
                    this.btnCancel.setVisibility(View.GONE);
                    this.btnAddFriend.setText("申请好友");
                    this.adoptContainer.setVisibility(View.GONE);
                } else if (infoBean.isFriends()) {
                    //已经是好友
                    this.btnAddFriend.setVisibility(View.GONE);
                    this.chatContainer.setVisibility(View.VISIBLE);
                    this.btnCancel.setVisibility(View.GONE);
                    this.adoptContainer.setVisibility(View.GONE);
                } else if (infoBean.isRefuse()) {
                    //拒绝
                    this.btnAddFriend.setVisibility(View.VISIBLE);
                    this.chatContainer.setVisibility(View.GONE);
                    this.btnCancel.setVisibility(View.GONE);
                    this.btnAddFriend.setText("申请好友");
                    this.adoptContainer.setVisibility(View.GONE);
                } else if (infoBean.isAuditing()) {
                    //申请中
                    this.adoptContainer.setVisibility(View.VISIBLE);
                    this.btnAddFriend.setVisibility(View.GONE);
                    this.chatContainer.setVisibility(View.GONE);
                    this.btnCancel.setVisibility(View.GONE);

                }
            }
        }

        // The stop-visit section is hidden when its list is null or empty.
        if (infoBean.getStop_visit() == null || infoBean.getStop_visit().size() == 0) {
            this.stopVisitContainer.setVisibility(View.GONE);
        } else {
            this.stopVisitContainer.setVisibility(View.VISIBLE);
        }
        // This check runs last. When the viewed doctor is the current user, it hides the bottom
        // bar, the chat row and the delete menu, whatever the relationship branches chose.
        if (userInfo.getUserId().equals(doctorId)) {
            //医生自己
            this.view_bottom.setVisibility(View.GONE);
            this.chatContainer.setVisibility(View.GONE);
            toolBarLayout.setMenuImgVisiable(View.GONE);
        }

    }

    @Override
    public Context getContext() {
        return this;
    }
}
