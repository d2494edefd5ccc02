/*
 * A chat input bar: a text field, a send button, toolbar icons, consult buttons and a bottom
 * container that shows one panel at a time (attachment menu, large voice recorder, emoji grid or
 * saved quick replies). The container's tag records which panel is showing. Every button goes
 * through one shared click proxy, which checks that tag; a panel opener closes the soft keyboard,
 * sets the new tag at once, and after 200 ms rebuilds the container's children and calls openMenu.
 * Most actions are not carried out here; they are passed on as numeric codes to the menu item
 * listener, or to the send, emoji, record, long-press and business-card listeners, which the host
 * sets. keyBordShow and closeMenu reset the container to the empty tag and restore the face icon.
 */
package com.valroza.doctorv3.widget.chat;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.ChatFastReplayAdapter;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.doctorv3.widget.VoiceRecordView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.InputUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.FastReplay;
import com.allaria.library.widget.roundview.RoundTextView;

import java.util.List;

public class ChatBottomView extends LinearLayout {
    private ImageView voiceIcon;
    private ImageView fastReplayIcon;
    /**
     * 表情
     **/
    private ImageView emojiIcon;
    /**
     * 添加图片消息
     **/
    private ImageView otherFilesIcon;
    /**
     * Its text decides which of the send button and the attachment icon is visible, through the
     * watcher added in initView.
     */
    private EditText inputContentView;
    /**
     * Hosts the current bottom panel. Its tag holds one of the TAG_ constants, and closeMenu reads
     * its layout height, which changeMenuHeightAnim animates.
     */
    private RelativeLayout otherContainer;
    private TextView sendBtn;

    private VoiceRecordView.RecordListener recordListener;

    private ChatBottomEmojiView emojiView;

    /**
     * Receives one number per button: pic 0, take photo 1, file 3, collect 4, video chat 5, edit
     * quick replies 10, consult 11, consult end 12, consult call 13, report 14. The voice item
     * opens the voice panel instead, so 2 is never sent.
     */
    private ClickMenuItemListener menuItemListener;
    //发送消息使用clickProxy
    private ClickEmojiItemListener emojiItemListener;

    /**
     * Called with sendBtn as its argument, from both the bar's send button and the emoji panel's
     * send button.
     */
    private ClickProxy clickSendListener;
    private ListItemClickListener fastItemClickListener;
    private MenuOpenListener menuOpenListener;
    private RoundTextView textConsult;

    public void keyBordHide() {

    }

    public void setMenuOpenListener(MenuOpenListener menuOpenListener) {
        this.menuOpenListener = menuOpenListener;
    }


    // -------------------------tag -----------------------------
    private final Integer TAG_EMPTY = 10000;
    /**
     * These boxed values are stored as the container tag and compared with equals, so each opener
     * can tell whether its own panel is already showing. TAG_VOICE marks the small voice toggle,
     * not a panel.
     */
    private final Integer TAG_OTHER_FILES = 10001;
    private final Integer TAG_OTHER_VOICE = 10002;
    private final Integer TAG_EMOJI = 10003;
    private final Integer TAG_FAST_REPLAY = 10004;
    private final Integer TAG_VOICE = 10005;

    private RoundTextView textConsultEnd;
    private RoundTextView textConsultCall;
    private RoundTextView textBfrReport;//报告组件

    /**
     * Inflation comes first because initView looks up the inflated children. initAttr must follow
     * initView because it changes inputContentView and fastReplayIcon.
     */
    public ChatBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_chat_input, this, true);
        initView();
        initAttr(attrs, context);

    }

    public ChatBottomView(Context context) {
        this(context, null);
    }

    public ChatBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    private void initAttr(AttributeSet attrs, Context context) {
        // showFastReplay defaults to false. When the icon is shown it sits left of the text field,
        // so the field's left margin is 0; when the icon is gone the field gets 15 dp instead. The
        // cast requires the field's parent to be a LinearLayout.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ChatBottomView);
        if (array == null) {
            return;
        }
        boolean anInt = array.getBoolean(R.styleable.ChatBottomView_showFastReplay, false);
        LayoutParams layoutParams = (LayoutParams) inputContentView.getLayoutParams();
        if (anInt) {
            fastReplayIcon.setVisibility(View.VISIBLE);
            layoutParams.leftMargin = 0;
        } else {
            fastReplayIcon.setVisibility(View.GONE);
            layoutParams.leftMargin = DimenUtil.dp2px(15);
        }
        inputContentView.setLayoutParams(layoutParams);

    }

    private void initView() {
        voiceIcon = findViewById(R.id.voice_icon);
        fastReplayIcon = findViewById(R.id.fast_replay_icon);
        emojiIcon = findViewById(R.id.emoji_icon);
        otherFilesIcon = findViewById(R.id.other_files_icon);
        inputContentView = findViewById(R.id.input_content1);
        voiceContentView = findViewById(R.id.voice_content);
        otherContainer = findViewById(R.id.chat_bottom_content_container);
        sendBtn = findViewById(R.id.btn_send);
        textConsult = findViewById(R.id.textConsult);
        textConsultEnd = findViewById(R.id.textConsultEnd);
        textConsultCall = findViewById(R.id.textConsultCall);
        textBfrReport = findViewById(R.id.send_bfr);//报告按钮
        // Starting with the empty tag means the first click on any panel icon opens that panel.
        otherContainer.setTag(TAG_EMPTY);

        // All icons share clickProxy, which branches on the clicked view's id.
        otherFilesIcon.setOnClickListener(clickProxy);

        textConsult.setOnClickListener(clickProxy);
        textConsultEnd.setOnClickListener(clickProxy);
        textConsultCall.setOnClickListener(clickProxy);

        emojiIcon.setOnClickListener(clickProxy);
        sendBtn.setOnClickListener(clickProxy);
        fastReplayIcon.setOnClickListener(clickProxy);
        voiceIcon.setOnClickListener(clickProxy);
        textBfrReport.setOnClickListener(clickProxy);

        // A picked quick reply is appended to the existing text with no separator, and the cursor
        // moves to the end. For example, "Hi" plus "rest" gives "Hirest".
        fastItemClickListener = (item, position, extra) -> {
            inputContentView.setText(inputContentView.getText().append(((FastReplay) item).getContent()));
            inputContentView.setSelection(inputContentView.getText().length());
        };
        // Wrapping is on and the line count is unlimited, but setMaxHeight caps the field at 108
        // dp, and past that it scrolls.
        inputContentView.setHorizontallyScrolling(false);
        inputContentView.setMaxLines(Integer.MAX_VALUE);
        inputContentView.setMaxHeight(DimenUtil.dp2px(108));
        inputContentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // After each edit, empty text shows the attachment icon and hides send; non-empty
                // text does the reverse.
                if (TextUtils.isEmpty(s.toString())) {
                    sendBtn.setVisibility(GONE);
                    otherFilesIcon.setVisibility(VISIBLE);
                } else {
                    sendBtn.setVisibility(VISIBLE);
                    otherFilesIcon.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * Single dispatcher for the bar's buttons and for the buttons of panels built later, which are
     * wired back to this same instance.
     */
    private ClickProxy clickProxy = new ClickProxy(v -> {
        int i = v.getId();
        if (i == R.id.item_btn_pic) {
            if (menuItemListener != null) {
                menuItemListener.onClick(0);
            }
        } else if (i == R.id.item_btn_take_photo) {
            if (menuItemListener != null) {
                menuItemListener.onClick(1);
            }
        } else if (i == R.id.item_btn_voice) {
            // Clicking the voice item while the voice panel shows does nothing.
            if (!TAG_OTHER_VOICE.equals(otherContainer.getTag())) {
                showVoiceView();
            }
        } else if (i == R.id.item_btn_file) {
            if (menuItemListener != null) {
                menuItemListener.onClick(3);
            }

        } else if (i == R.id.item_btn_collect) {
            if (menuItemListener != null) {
                menuItemListener.onClick(4);
            }
        } else if (i == R.id.item_btn_video_chat) {
            if (menuItemListener != null) {
                menuItemListener.onClick(5);
            }
        } else if (i == R.id.other_files_icon) {
            if (!TAG_OTHER_FILES.equals(otherContainer.getTag())) {
                showBottomOtherView();
            }
        } else if (i == R.id.emoji_icon) {
            // The emoji and quick-reply icons toggle. A second click while their panel is showing
            // opens the keyboard instead, and the tag stays as it is until keyBordShow or
            // closeMenu resets it.
            if (!TAG_EMOJI.equals(otherContainer.getTag())) {
                showEmojiView();
            } else {
                showKeyBord();
            }
        } else if (i == R.id.btn_send) {
            if (clickSendListener != null) {
                clickSendListener.onClick(sendBtn);
            }
        } else if (i == R.id.fast_replay_icon) {
            if (!TAG_FAST_REPLAY.equals(otherContainer.getTag())) {
                showFastReplay();
            } else {
                showKeyBord();
            }
        } else if (i == R.id.edit_fast_replay) {
            if (menuItemListener != null) {
                menuItemListener.onClick(10);
            }
        } else if (i == R.id.voice_icon) {
            //切换语音/键盘输入
            showVoiceViewSmall();
        } else if (i == R.id.textConsult) {
            if (menuItemListener != null) {
                menuItemListener.onClick(11);
            }
        } else if (i == R.id.textConsultEnd) {
            if (menuItemListener != null) {
                menuItemListener.onClick(12);
            }
        } else if (i == R.id.textConsultCall) {
            if (menuItemListener != null) {
                menuItemListener.onClick(13);
            }
        } else if (i == R.id.send_bfr) {//提交报告按钮
            if (menuItemListener != null) {
                menuItemListener.onClick(14);
            }
        }
    });

    /**
     * The tag is set before the 200 ms delay, so repeat clicks during the delay already find the
     * panel marked as open. The delayed block replaces the container's children with the
     * attachment menu and wires its items back to clickProxy.
     */
    private void showBottomOtherView() {
        InputUtil.closeKeybord(inputContentView);
        otherContainer.setTag(TAG_OTHER_FILES);
        otherContainer.postDelayed(() -> {
            otherContainer.removeAllViews();
            View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_other_view, otherContainer, false);
            otherContainer.addView(bottomView);
            bottomView.findViewById(R.id.item_btn_pic).setOnClickListener(clickProxy);
            bottomView.findViewById(R.id.item_btn_take_photo).setOnClickListener(clickProxy);
            bottomView.findViewById(R.id.item_btn_voice).setOnClickListener(clickProxy);
            bottomView.findViewById(R.id.item_btn_video_chat).setOnClickListener(clickProxy);
            bottomView.findViewById(R.id.item_btn_file).setOnClickListener(clickProxy);
            bottomView.findViewById(R.id.item_btn_collect).setOnClickListener(clickProxy);
            // The doctor card forwards "1". The patient card is wired only when userType equals
            // "1" and forwards "2". With the default userType "" the patient item gets no listener
            // here.
            View view = bottomView.findViewById(R.id.item_btn_doctor);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    forwardBusinessCardListener.onForward("1");
                }
            });
            if (userType.equals("1")) {
                view = bottomView.findViewById(R.id.item_btn_patient);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        forwardBusinessCardListener.onForward("2");
                    }
                });
            }
            openMenu();
        }, 200);
    }

    private TextView voiceContentView;

    /**
     * recordListener is handed to the newly inflated VoiceRecordView, so setRecordListener must be
     * called before this panel opens for the listener to reach it.
     */
    private void showVoiceView() {
        InputUtil.closeKeybord(inputContentView);
        otherContainer.setTag(TAG_OTHER_VOICE);
        otherContainer.postDelayed(() -> {
            otherContainer.removeAllViews();
            View voiceView = LayoutInflater.from(getContext()).inflate(R.layout.layout_chat_record_voice, otherContainer, false);
            VoiceRecordView recordView = voiceView.findViewById(R.id.record_view);
            recordView.setBigStyle();
            otherContainer.addView(voiceView);
            recordView.setRecordListener(recordListener);
            openMenu();
        }, 200);
    }

    private void showEmojiView() {
        InputUtil.closeKeybord(inputContentView);
        otherContainer.setTag(TAG_EMOJI);
        otherContainer.postDelayed(() -> {
            // While the emoji panel shows, the face icon becomes the write icon; keyBordShow and
            // closeMenu set it back.
            emojiIcon.setImageResource(R.mipmap.event_icon_write_small);
            otherContainer.removeAllViews();
            View emojiView = LayoutInflater.from(getContext()).inflate(R.layout.layout_chat_emoji, otherContainer, false);

            // This field is replaced each time the emoji panel is rebuilt.
            this.emojiView = emojiView.findViewById(R.id.emoji_container_view);

            this.emojiView.setItemListener((str, isDelete) -> {
                if (emojiItemListener != null) {
                    emojiItemListener.onClick(str, isDelete);
                }
            });

            this.emojiView.findViewById(R.id.tv_send).setOnClickListener(new ClickProxy(v -> clickSendListener.onClick(sendBtn)));
            otherContainer.addView(emojiView);
            openMenu();
        }, 200);
    }


    /**
     * Saved replies are read from DBManager on every opening, so the list reflects the database at
     * that moment.
     */
    private void showFastReplay() {
        InputUtil.closeKeybord(inputContentView);
        otherContainer.setTag(TAG_FAST_REPLAY);
        otherContainer.postDelayed(() -> {
            otherContainer.removeAllViews();
            View fastReplayView = LayoutInflater.from(getContext()).inflate(R.layout.layout_chat_fast_replay, otherContainer, false);
            RecyclerView fastReplayList = fastReplayView.findViewById(R.id.fast_replay_list);
            TextView editView = fastReplayView.findViewById(R.id.edit_fast_replay);
            List<FastReplay> fastReplay = DBManager.getInstance().getSaveFastReplay();
            ChatFastReplayAdapter replayAdapter = new ChatFastReplayAdapter(fastReplay);
            fastReplayList.setLayoutManager(new CrashLinearLayoutManager(getContext()));
            fastReplayList.setAdapter(replayAdapter);
            replayAdapter.setClickListener(fastItemClickListener);
            // The edit link goes through clickProxy, which sends code 10.
            editView.setOnClickListener(clickProxy);

            otherContainer.addView(fastReplayView);

            openMenu();

        }, 200);
    }

    //event consult 显示隐藏按钮
    public void showConsultButton(boolean show) {
        textConsult.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * True while the hold-to-talk view replaces the text field.
     */
    boolean isPressVoice = false;
    private View.OnTouchListener clickVoiceListener;

    /**
     * Clears the panel at once (no delay) and sets TAG_VOICE. After 200 ms it flips between text
     * mode with the keyboard open and voice mode with voiceContentView. The touch listener is
     * attached on each switch to voice mode, so a later setLongClickVoiceListener takes effect on
     * the next switch.
     */
    private void showVoiceViewSmall() {
        otherContainer.setTag(TAG_VOICE);
        otherContainer.removeAllViews();
        otherContainer.postDelayed(() -> {
            if (isPressVoice) {
                //切回文字输入 打开软键盘
                InputUtil.openKeybord(inputContentView);
                System.out.println("开启软键盘");
                inputContentView.requestFocus();
                voiceContentView.clearFocus();
                inputContentView.setVisibility(View.VISIBLE);
                voiceContentView.setVisibility(View.GONE);
                voiceIcon.setImageResource(R.mipmap.chat_lt_icon_yy);//变成-》语音
                isPressVoice = false;
            } else {
                //切换到语音输入 收起软键盘
                InputUtil.closeKeybord(inputContentView);
                System.out.println("禁止软键盘");
                inputContentView.clearFocus();
                inputContentView.setVisibility(View.GONE);
                voiceContentView.setVisibility(View.VISIBLE);
                voiceIcon.setImageResource(R.mipmap.chat_lt_icon_aj);//变成-》键盘
                //接受输入语音
                voiceContentView.requestFocus();
                voiceContentView.setOnTouchListener(clickVoiceListener);
                isPressVoice = true;
            }
        }, 200);
    }

    /**
     * Puts the cursor at the end of the current text so typing continues after it.
     */
    private void showKeyBord() {
        InputUtil.openKeybord(inputContentView);
        inputContentView.setSelection(inputContentView.getText().length());
    }

    /**
     * Returns the bar to the no-panel state: empty container, empty tag and the face icon.
     */
    public void keyBordShow() {
        otherContainer.removeAllViews();
        otherContainer.setTag(TAG_EMPTY);
        emojiIcon.setImageResource(R.mipmap.message_icon_face);
    }

    public String getInputText() {
        return inputContentView.getText().toString();
    }

    /**
     * Null or empty input clears the field; otherwise the cursor is placed after the new text.
     */
    public void setInputContent(String text) {
        if (!TextUtils.isEmpty(text)) {
            inputContentView.setText(text);
            inputContentView.setSelection(text.length());
        } else {
            inputContentView.setText("");
        }
    }


    public void showConsultEndButton(boolean show) {
        textConsultEnd.setVisibility(show ? VISIBLE : GONE);
    }

    public void showConsultCallButton(boolean show) {
        textConsultCall.setVisibility(show ? VISIBLE : GONE);
    }

    public void showConsultCallButtonText(String text) {
        textConsultCall.setText(text);
    }


    /**
     * Inserts at the cursor. With text of length 3 and the cursor at 1, the insert lands between
     * the first and second characters. A cursor at 3 (the end), or a selection start of -1,
     * appends instead.
     */
    public void addTextToInput(CharSequence cs) {
        if (TextUtils.isEmpty(cs)) return;

        int index = this.inputContentView.getSelectionStart();
        Editable edit = this.inputContentView.getEditableText();
        if (index < 0 || index >= edit.length()) {
            edit.append(cs);
        } else {
            edit.insert(index, cs);
        }
    }

    /**
     * Sends a DEL key press and release straight to the field, so it deletes as the backspace key
     * does.
     */
    public void removeInput() {

        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        KeyEvent event1 = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
        inputContentView.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        inputContentView.onKeyUp(KeyEvent.KEYCODE_DEL, event1);

    }

    /**
     * Animates the container height from 0 to 221 dp when opening, or back down when closing, over
     * 1000 ms. setRepeatCount(1) plays it a second time from its start value.
     */
    public void changeMenuHeightAnim(boolean close) {
        int height = DimenUtil.dp2px(221);
        ValueAnimator va;
        if (!close) {
            va = ValueAnimator.ofInt(0, height);
        } else {
            va = ValueAnimator.ofInt(height, 0);
        }
        va.addUpdateListener(animation -> {
            int currentValue = (int) animation.getAnimatedValue();
            // The height is changed on the existing params, and requestLayout applies it each
            // frame.
            ViewGroup.LayoutParams layoutParams = otherContainer.getLayoutParams();
            layoutParams.height = currentValue;
            otherContainer.requestLayout();
        });
        va.setDuration(1000);
        va.setRepeatCount(1);
        va.start();
    }

    //=============================监听===================================

    public void setEmojiItemListener(ClickEmojiItemListener emojiItemListener) {
        this.emojiItemListener = emojiItemListener;
    }

    public void setClickSendListener(ClickProxy clickSendListener) {
        this.clickSendListener = clickSendListener;
    }

    public void setMenuItemListener(ClickMenuItemListener menuItemListener) {
        this.menuItemListener = menuItemListener;
    }

    public void setRecordListener(VoiceRecordView.RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    public EditText getInputView() {
        return inputContentView;
    }
    //---------------关闭menu布局-------------------------

    public void closeMenu() {
        // Returns early while the container has a positive fixed height. Only 0 or a negative
        // value (MATCH_PARENT -1, WRAP_CONTENT -2) lets it clear the panel.
        LinearLayout.LayoutParams p = (LayoutParams) otherContainer.getLayoutParams();
        if (p.height > 0) {
            return;
        }
        otherContainer.removeAllViews();
        otherContainer.setTag(TAG_EMPTY);
        emojiIcon.setImageResource(R.mipmap.message_icon_face);
    }

    //--------------------打开 menu  布局 ============================
    public void openMenu() {
        if (menuOpenListener != null) {
            menuOpenListener.onMenuOpen();
        }
    }

    private ForwardBusinessCardListener forwardBusinessCardListener;
    private String userType = "";

    /**
     * userType is read the next time the attachment panel is built, where it decides whether the
     * patient card is wired.
     */
    public void setForwardBusinessCardListener(String userType, ForwardBusinessCardListener forwardBusinessCardListener) {
        this.forwardBusinessCardListener = forwardBusinessCardListener;
        this.userType = userType;
    }


    /**
     * Stored here and attached to voiceContentView only when showVoiceViewSmall switches to voice
     * mode.
     */
    public void setLongClickVoiceListener(OnTouchListener listener) {
        this.clickVoiceListener = listener;
    }

}
