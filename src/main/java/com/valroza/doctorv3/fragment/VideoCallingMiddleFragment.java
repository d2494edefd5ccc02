/*
 * Runs the overlay shown during a video consultation: a chat list with a text input, shortcut
 * buttons that open record or health-history screens for the other party, and call controls to
 * minimize, switch camera, hang up or switch to voice. VideoCallingMiddlePresenter sets up the
 * chat list and sends messages. It calls back through the VideoCallingMiddleView methods here for
 * a context, the other party's id, type and name, and send success. Call actions go to the hosting
 * activity when it is a SingleVideoTempActivity, and camera and chat state come from the
 * VideoConnectManager singleton. The presenter's message receiver is registered in onResume and
 * unregistered in onPause.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.HealthHistoryActivity;
import com.valroza.doctorv3.activity.PatientRecordActivity;
import com.valroza.doctorv3.activity.SingleVideoTempActivity;
import com.valroza.doctorv3.presenter.VideoCallingMiddlePresenter;
import com.valroza.doctorv3.view.VideoCallingMiddleView;
import com.valroza.doctorv3.widget.HeightProvider;
import com.valroza.doctorv3.widget.call.VideoConnectManager;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.InputUtil;
import com.valroza.utils.db.table.Chat;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.allaria.library.common.base.BaseApplication;

public class VideoCallingMiddleFragment extends Fragment implements VideoCallingMiddleView {
    /**
     * Inflated root kept for the fragment's lifetime, so later onCreateView calls return the same
     * view instead of rebuilding the layout and its listeners.
     */
    private View view;
    private RecyclerView recyclerView;
    private TextView tvInputHint;
    private EditText etinput;
    private LinearLayout llBottomContainer;

    private TextView tvSend;

    private TextView ivInspection;
    private TextView ivDaily;
    private TextView ivMedicine;
    private TextView ivHealth;
    private TextView ivZoomSmall;
    private TextView ivChangeCamera;
    private ImageView ivStopVideo;
    private TextView tvTimer;
    private TextView ivGoVoice;

    private VideoCallingMiddlePresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, before onCreateView, because initView hands it the chat
        // list right away.
        presenter = new VideoCallingMiddlePresenter();
        presenter.setView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up and listeners attached only on the first inflation.
        if (null == view) {
            view = inflater.inflate(R.layout.layout_calling_middle, container, false);
            initView();
        }

        return view;
    }

    private void initView() {
        recyclerView = view.findViewById(R.id.call_chat_list);

        tvInputHint = view.findViewById(R.id.tv_input_hint);
        etinput = view.findViewById(R.id.et_input);
        llBottomContainer = view.findViewById(R.id.ll_bottom_container);
        tvSend = view.findViewById(R.id.tv_send);

        ivInspection = view.findViewById(R.id.tv_inspection);
        ivDaily = view.findViewById(R.id.tv_daily);
        ivMedicine = view.findViewById(R.id.tv_medicine);
        ivHealth = view.findViewById(R.id.tv_health);
        ivZoomSmall = view.findViewById(R.id.tv_zoom_small);
        ivChangeCamera = view.findViewById(R.id.tv_change_camera);
        ivStopVideo = view.findViewById(R.id.iv_stop_video);
        tvTimer = view.findViewById(R.id.tv_video_time);
        ivGoVoice = view.findViewById(R.id.tv_go_voice);

        // Must run after the lookups above, since the presenter receives the already found
        // RecyclerView.
        presenter.initCallList(recyclerView);

        tvInputHint.setOnClickListener(clickProxy);

        ivInspection.setOnClickListener(clickProxy);
        ivDaily.setOnClickListener(clickProxy);
        ivMedicine.setOnClickListener(clickProxy);
        ivHealth.setOnClickListener(clickProxy);
        ivZoomSmall.setOnClickListener(clickProxy);
        ivChangeCamera.setOnClickListener(clickProxy);
        ivStopVideo.setOnClickListener(clickProxy);
        tvSend.setOnClickListener(clickProxy);
        ivGoVoice.setOnClickListener(clickProxy);

        // Keep the input bar above the soft keyboard and hide it when the keyboard closes
        llBottomContainer.postDelayed(() -> new HeightProvider(VideoCallingMiddleFragment.this.getActivity()).init().setHeightListener(height -> {
            // A negative translation lifts the bar by exactly the reported height, so 800 moves it
            // up 800 pixels and 0 returns it to its laid-out position, which is also when it is
            // hidden.
            llBottomContainer.setTranslationY(-height);
            if (height == 0) {
                llBottomContainer.setVisibility(View.GONE);
            } else {
                llBottomContainer.setVisibility(View.VISIBLE);
            }
        }),1000);
    }

    /**
     * One shared handler for every button here, dispatching on view id. The field is initialized
     * when the fragment is constructed, but the lambda reads the view fields only on a click,
     * after initView has assigned them.
     */
    private ClickProxy clickProxy = new ClickProxy(view -> {
        // Created for every click but filled in and started only by the branches that open another
        // screen.
        Intent intent = new Intent();
        int id = view.getId();
        // Tapping the hint shows the bar at once and focuses the field, instead of waiting for the
        // keyboard height listener.
        if (id == R.id.tv_input_hint) {
            llBottomContainer.setVisibility(View.VISIBLE);
            etinput.requestFocus();
            InputUtil.openKeybord(etinput);
        } else if (id == R.id.tv_inspection) {
            // The three record shortcuts differ only in DEFAULT_POSITION: 0 for inspection, 1 for
            // daily, 2 for medicine. Each also passes today's date and getOtherId(), which is an
            // empty string when the host is not a SingleVideoTempActivity.
            intent.setClass(getView().getContext(), PatientRecordActivity.class);
            intent.putExtra("patient_id", getOtherId());
            intent.putExtra("DEFAULT_POSITION", 0);
            intent.putExtra("INSPECTION_DATE", CalendarUtil.getDate());
            startActivity(intent);
        } else if (id == R.id.tv_daily) {
            intent.setClass(getView().getContext(), PatientRecordActivity.class);
            intent.putExtra("patient_id", getOtherId());
            intent.putExtra("DEFAULT_POSITION", 1);
            intent.putExtra("INSPECTION_DATE",  CalendarUtil.getDate());
            startActivity(intent);
        } else if (id == R.id.tv_medicine) {
            intent.setClass(getView().getContext(), PatientRecordActivity.class);
            intent.putExtra("patient_id", getOtherId());
            intent.putExtra("DEFAULT_POSITION", 2);
            intent.putExtra("INSPECTION_DATE", CalendarUtil.getDate());
            startActivity(intent);
        } else if (id == R.id.tv_health) {
            intent.setClass(getView().getContext(), HealthHistoryActivity.class);
            intent.putExtra("patient_id", getOtherId());
            startActivity(intent);
        } else if (id == R.id.tv_zoom_small) {
            // With false, Android moves the task to the back only if this activity is the root of
            // its task; the call activity is sent to the background, not finished.
            if (getActivity() instanceof SingleVideoTempActivity) {
                getActivity().moveTaskToBack(false);
            }
        } else if (id == R.id.tv_change_camera) {
            // The application context is passed so the singleton does not hold on to the activity.
            VideoConnectManager.getInstance(getActivity().getApplicationContext()).changeCamera();
        } else if (id == R.id.iv_stop_video) {
            if (getActivity() instanceof SingleVideoTempActivity) {
                ((SingleVideoTempActivity) getActivity()).closeVideoCall();
            }
        } else if (id == R.id.tv_send) {
            // The input is not cleared here; clearing the text and closing the keyboard wait for
            // the presenter to call sendChatSuccess.
            presenter.sendTextChat(etinput.getText().toString());
        } else if (id == R.id.tv_go_voice) {
            showSureStopVideoDiaolg();
        }
    });


    /**
     * Asks the user to confirm the one-way switch to voice. Only the agree action is wired: it
     * closes the dialog and then asks the host activity to change the call.
     */
    private void showSureStopVideoDiaolg() {
        DoubleMenuDialog dialog = new DoubleMenuDialog(getActivity());
        dialog.show();
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setSurelText(getString(R.string.sure));
        dialog.setDialogContent("点击之后将无法切回至视频通话\n您确定要继续吗？");
        dialog.setClickAgreeListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                if (getActivity() instanceof SingleVideoTempActivity) {
                    ((SingleVideoTempActivity) getActivity()).changeVideoToVoice();
                }
            }
        }));
    }

    /**
     * Returns the hosting activity, so the presenter gets an Activity rather than a plain context;
     * this is null while the fragment is detached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public String getOtherId() {
        // The id comes from the host activity; any other host yields "", which then travels as the
        // patient_id extra.
        if (getActivity() instanceof SingleVideoTempActivity) {
            return ((SingleVideoTempActivity) getActivity()).getOtherId();
        } else {
            return "";
        }
    }

    @Override
    public String getIntentType() {
        if (getActivity() instanceof SingleVideoTempActivity) {
            // Type and name are read from the VideoConnectManager singleton; the host check only
            // decides whether they are returned or replaced by "".
            return VideoConnectManager.getInstance(BaseApplication.instance).getUserType();
        } else {
            return "";
        }
    }

    @Override
    public String getOtherName() {
        if (getActivity() instanceof SingleVideoTempActivity) {
            return VideoConnectManager.getInstance(BaseApplication.instance).getUserName();
        } else {
            return "";
        }
    }

    @Override
    public void sendChatSuccess() {
        // Called by the presenter after a message is sent, completing the send begun by the
        // tv_send click.
        etinput.setText("");
        InputUtil.closeKeybord(etinput);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Registered only while resumed; onPause unregisters it, so messages are not handled
            // in the background.
            presenter.registerMsgBroadcast();
        }
        // Reapplied on every resume, so the shortcut state follows whatever chat
        // VideoConnectManager holds at that moment.
        initIconStatus();
    }

    // Patient record shortcuts are disabled for chats with send type "2"
    private void initIconStatus() {
        // When there is no chat, the shortcuts keep their current listeners and alpha.
        Chat chat = VideoConnectManager.getInstance(BaseApplication.instance).getChat();
        if (chat != null) {
            if ("2".equals(chat.getSend_type())) {
                // Removing the listener is what disables the shortcut, and alpha 0.6 dims it; the
                // else branch restores both, reattaching the shared clickProxy.
                ivInspection.setOnClickListener(null);
                ivDaily.setOnClickListener(null);
                ivMedicine.setOnClickListener(null);
                ivHealth.setOnClickListener(null);

                ivInspection.setAlpha(0.6f);
                ivDaily.setAlpha(0.6f);
                ivMedicine.setAlpha(0.6f);
                ivHealth.setAlpha(0.6f);
            } else {
                ivInspection.setOnClickListener(clickProxy);
                ivDaily.setOnClickListener(clickProxy);
                ivMedicine.setOnClickListener(clickProxy);
                ivHealth.setOnClickListener(clickProxy);

                ivInspection.setAlpha(1f);
                ivDaily.setAlpha(1f);
                ivMedicine.setAlpha(1f);
                ivHealth.setAlpha(1f);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.unrigisterReceiver();
        }
        // The keyboard is closed whenever the screen pauses, whatever the input state.
        InputUtil.closeKeybord(etinput);
    }

    /**
     * Lets the host push the elapsed call time as ready-made text; the null check covers calls
     * made before initView has found the timer view.
     */
    public void updateTimer(String time) {
        if (tvTimer != null) {
            tvTimer.setText(time);
        }
    }
}
