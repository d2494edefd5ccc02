/*
 * Shows the settings for one chat contact: pinning the chat to the top, opening message search,
 * clearing the chat history, deleting the contact, and a header with the contact's avatar, name
 * and a subtitle. initDataLocal reads the conversation id ("MESSAGE_ID") and the contact type
 * ("intentType") from the intent and wires the views. It also gives ids "1" and "100" fixed
 * headers and applies the pin flag stored in the local database. initDataNet asks the presenter
 * for patient, doctor or expert data by type, and the presenter replies through refreshPatientInfo
 * or refreshDoctorData. onResume repeats that request on every return except the first, which
 * firstLoad tracks.
 */
package com.valroza.doctorv3.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.valroza.doctorv3.InstantMessenger;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DoctorDetailBean;
import com.valroza.doctorv3.presenter.ChatSettingPresenter;
import com.valroza.doctorv3.view.ChatSettingView;
import com.valroza.doctorv3.widget.SlideButton;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.Message;
import com.valroza.utils.db.table.PatientInfoBean;
import com.valroza.utils.dialog.DoubleMenuTitleDialog;
import com.valroza.utils.view.LineLinearLayout;
import com.valroza.utils.view.OnClickToolbarListener;
import com.allaria.library.common.base.BaseApplication;

import java.util.Objects;

/**
 * Description：im聊天设置
 */
public class ChatSettingActivity extends BaseActivity implements ChatSettingView {

    /**
     * Performs every load and write for this screen, including the pin status, pin updates, the
     * contact requests and the deletes; it is created in onCreate.
     */
    private ChatSettingPresenter presenter;
    /**
     * toolbar
     */
    private TextToolBarLayout toolBarLayout;
    /**
     * 查找聊天记录
     */
    private LineLinearLayout searctChatItem;
    /**
     * 清空本地聊天记录
     */
    private LineLinearLayout clearMsgItem;
    /**
     * 删除
     */
    private LineLinearLayout deleteItem;
    /**
     * 聊天对象id
     */
    private String receivedId;
    /**
     * 聊天置顶
     */
    private SlideButton slideButton;
    /**
     * 判断下次进入界面有没有更改内容
     * 第一次进来不刷新
     */
    private boolean firstLoad = true;
    private RelativeLayout rlPatientInfo;
    private ImageView ivHeader;
    private TextView tvName;
    private TextView tvOption;
    /**
     * 传递过来的联系人属于哪个类型
     * 1 医生
     * 2 患者
     * 3 专家
     */
    private String intentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is built and bound to this view before super.onCreate, because
        // initDataLocal and the click handlers call it.
        presenter = new ChatSettingPresenter();
        presenter.setView(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_chat_setting;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // May be null when the extra is missing; the "1" and "100" checks below call equals on the
        // constant, so they tolerate that.
        receivedId = getIntent().getStringExtra("MESSAGE_ID");
        // Callers must pass this extra: initDataNet switches on it and refreshPatientInfo calls
        // equals on it, and both fail on null.
        intentType = getIntent().getStringExtra("intentType");
        toolBarLayout = findViewById(R.id.toolbar);
        searctChatItem = findViewById(R.id.search_container);
        clearMsgItem = findViewById(R.id.clear_msg_container);
        deleteItem = findViewById(R.id.delete_friend_container);
        slideButton = findViewById(R.id.top_msg);
        rlPatientInfo = findViewById(R.id.rl_patient_info);
        ivHeader = findViewById(R.id.iv_header);
        tvName = findViewById(R.id.tv_name);
        tvOption = findViewById(R.id.tv_option);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        //查找聊天记录
        searctChatItem.setOnClickListener(new ClickProxy(v -> {
            Intent intent = new Intent(ChatSettingActivity.this, ChatSearchActivity.class);
            intent.putExtra("MESSAGE_ID", receivedId);
            goNext(intent);
        }));
        //清空记录
        clearMsgItem.setOnClickListener(new ClickProxy(v -> {
            showClearMsgDialog();
        }));
        //删除联系人
        deleteItem.setOnClickListener(new ClickProxy(v -> {
            showDeleteFriendsDialog();
        }));
        //聊天置顶
        presenter.getChatTopStatus(receivedId, slideButton);

        // Each toggle sends the conversation id and the new on/off state to the presenter.
        slideButton.setOnCheckedChangeListener((button, isOpen) -> {
            presenter.updateChatSort(receivedId, slideButton, isOpen);
        });
        //1 系统通知
        //100 群发小助手
        if ("1".equals(receivedId)) {
            ivHeader.setImageResource(R.mipmap.im_set_head_system);
            tvName.setText("系统通知");
            tvOption.setText("方舟小助手");
        } else if ("100".equals(receivedId)) {
            ivHeader.setImageResource(R.mipmap.im_set_head_all);
            tvName.setText("所有患者");
            tvOption.setText("群发小助手");
        }

        // When no stored message exists for this id, the method ends here and the toggle keeps
        // whatever state it already shows; this is the last step, so nothing is skipped.
        Message message = DBManager.getInstance().getMessageById(receivedId);
        if (null == message) return;
        slideButton.setChecked(message.isTop());
    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
        // Only "1" (doctor), "2" (patient) and "3" (expert) trigger a request; any other value
        // loads nothing.
        switch (intentType) {
            case "2":
                presenter.requestPatientInfo(receivedId);
                break;
            case "1":
                presenter.getDoctorDetail(receivedId);
                break;
            case "3":
                presenter.requestkFInfo(receivedId);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume comes straight after setup and returns without fetching. Each later
        // resume, for example on coming back from PatientDetailActivity, calls initDataNet again
        // so edited contact data is shown.
        if (firstLoad) {
            firstLoad = false;
            return;
        }
        initDataNet();
    }

    /**
     * 清除所有消息弹框
     */
    private void showClearMsgDialog() {
        // The dialog is shown before its texts and listener are set.
        DoubleMenuTitleDialog dialog = new DoubleMenuTitleDialog(this);
        dialog.show();
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setSurelText(getString(R.string.clear));
        dialog.setTitleContent("确定清除");
        dialog.setDialogContent("确定清空聊天记录吗?");
        dialog.setClickAgreeListener(v -> {
            // On confirm the presenter deletes this conversation's messages. Its callback closes
            // the dialog, posts a value on the "ChatActivity--->" channel and calls
            // showHintView(33).
            presenter.deleteMessage(receivedId, json -> {
                dialog.cancel();
                InstantMessenger.get().with("ChatActivity--->").postValue("DoctorFriendPresenter名片已发送");
                showHintView(33);
            });
        });
    }

    /**
     * 显示删除好友弹框
     */
    private void showDeleteFriendsDialog() {
        DoubleMenuTitleDialog dialog = new DoubleMenuTitleDialog(this);
        dialog.show();
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setSurelText(getString(R.string.clear));
        dialog.setTitleContent("确定删除");
        dialog.setDialogContent("确定删除此好友吗?");
        dialog.setClickAgreeListener(v -> {
            // Same flow as clearing messages, except that nothing is posted to the messenger
            // channel after the delete.
            presenter.deleteFriends(receivedId, json -> {
                dialog.cancel();
                showHintView(33);
            });
        });
    }

    @Override
    public void refreshPatientInfo(PatientInfoBean patient) {
        // An empty name clears the text, so a name from an earlier refresh does not linger.
        if (!TextUtils.isEmpty(patient.getReal_name())) {
            tvName.setText(patient.getReal_name());
        } else {
            tvName.setText("");
        }
        // A missing icon shows the default patient avatar. Otherwise Glide loads the path built by
        // getImagePath, falls back to the same avatar on error, and sizes the image to 100dp by
        // 100dp.
        if (TextUtils.isEmpty(patient.getIcon())) {
            ivHeader.setImageResource(R.mipmap.patient_avatar);
        } else {
            Glide.with(ivHeader).load(getImagePath(patient.getIcon()))
                    .error(R.mipmap.patient_avatar)
                    .override(DimenUtil.dp2px(100), DimenUtil.dp2px(100))
                    .into(ivHeader);
        }
        patient.setOperation_length(patient.getOperation_length());
        patient.setBlood_type(patient.getBlood_type());
        if (!TextUtils.isEmpty(patient.getConsultant_end()) && !patient.getConsultant_end().equals("-1")) {
            deleteItem.setVisibility(View.GONE);
        } else {
            deleteItem.setVisibility(View.GONE);
        }
        // For patients the subtitle comes from getOtherShowMsg and a tap on the header opens
        // PatientDetailActivity with this id and name; each refresh replaces that listener. For
        // experts the subtitle is the synopsis.
        if (intentType.equals("2")) {
            tvOption.setText(patient.getOtherShowMsg());
            rlPatientInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChatSettingActivity.this, PatientDetailActivity.class);
                    intent.putExtra("patient_id", receivedId);
                    intent.putExtra("patient_name", patient.getReal_name());
                    startActivity(intent);
                }
            });
        } else if (intentType.equals("3")) {
            tvOption.setText(patient.getSynopsis());
            deleteItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshDoctorData(JsonElement element) {
        // The raw JSON reply is converted into a DoctorDetailBean before any field is read.
        DoctorDetailBean bean = GsonConvertUtil.getInstance().jsonConvertObj(DoctorDetailBean.class, element);
        String image = getImagePath(bean.getIcon());
        Glide.with(ivHeader).load(image)
                .error(R.mipmap.doctor_public)
                .override(DimenUtil.dp2px(100), DimenUtil.dp2px(100))
                .into(ivHeader);
        // A null name or hospital is shown as empty text.
        tvName.setText(bean.getReal_name() == null ? "" : bean.getReal_name());

        tvOption.setText(bean.getHospital() == null ? "" : bean.getHospital());

        // A tap starts a profile screen by class name, inside the package of the activity that
        // BaseApplication reports as current. It passes the doctor's id and user type 1.
        // requireNonNull throws if no current activity is set.
        rlPatientInfo.setOnClickListener(new ClickProxy(v -> {
            Intent intent = new Intent();
            Activity activity = BaseApplication.instance.getActivity();
            Objects.requireNonNull(activity);
            intent.setClassName(activity.getPackageName(), "com.allaria.share.business.personal.ui.PersenalHomeActivity");
            intent.putExtra("ext_user_id", bean.getId());
            intent.putExtra("ext_user_type", 1);
            goNext(intent);
        }));
    }

    /**
     * Gives the presenter this activity as its Context.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
