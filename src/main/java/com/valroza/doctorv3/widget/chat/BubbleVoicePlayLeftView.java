/*
 * Shows an incoming voice message: a bubble container whose width grows with clip duration, a
 * duration label and a frame-animation icon. A tap on the container is forwarded to an outside
 * ClickProxy and then toggles the animation. Long presses go to a listener stored by the
 * overridden setOnLongClickListener. setCurrentLength sizes the bubble and sets its label.
 */
package com.valroza.doctorv3.widget.chat;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.ScreenUtils;

/**
 * PlayerLeftView
 */
public class BubbleVoicePlayLeftView extends LinearLayout {

    private TextView lengthView;
    private ImageView playImg;
    private AnimationDrawable playAnim;
    private ClickProxy onClickListener;
    private OnLongClickListener onLongClickListener;
    private BubbleLinearLayout contaienrView;

    /**
     * Millisecond bounds used only as the divisor in refreshLengthView; durations are not clamped
     * to them.
     */
    private long minLength = 1000;
    private long maxLength = 60000;
    private long currentLength = 1;

    public BubbleVoicePlayLeftView(Context context) {
        this(context, null);
    }

    public BubbleVoicePlayLeftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleVoicePlayLeftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.layout_chat_voice_play_left, this, true);
        initView();
    }

    private void initView() {
        contaienrView = findViewById(R.id.voice_play_container);
        playImg = findViewById(R.id.play_voice_view);
        lengthView = findViewById(R.id.voice_length);
        // The icon's background in the inflated layout must be an AnimationDrawable, or this cast
        // throws.
        playAnim = (AnimationDrawable) playImg.getBackground();
        contaienrView.setOnClickListener(new ClickProxy(view -> {
            if (null != onClickListener) {
                onClickListener.onClick(view);
            }
            if (playAnim.isRunning()) {
                playStop();
            } else {
                playStart();
            }
        }));

        contaienrView.setOnLongClickListener(view -> {
            if (null != onLongClickListener) {
                onLongClickListener.onLongClick(view);
            }
            // Returning false leaves the long press unconsumed, so a tap may still be reported on
            // release.
            return false;
        });
    }

    public void playStop() {
        // Resets to the first frame before stopping, so the icon rests at its idle frame rather
        // than wherever the animation stopped.
        playAnim.selectDrawable(0);
        playAnim.stop();
    }

    public void playStart() {
        playAnim.start();
    }

    private void refreshLengthView() {
        int max = ScreenUtils.getScreenWidth(getContext()) - DimenUtil.dp2px(145);
        int min = DimenUtil.dp2px(68);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contaienrView.getLayoutParams();
        // Width grows linearly from min with currentLength over 59000 ms: with max 645 and min
        // 204, 30000 ms gives 204 + 441 * 30000 / 59000 = 428. At 60000 ms the result 652 exceeds
        // max and the next line caps it at 645; there is no lower clamp.
        int width = (int)(min + (max - min) * 1d * currentLength / (maxLength - minLength));
        width = width <= max ? width : max;
        params.width = width;
        contaienrView.setLayoutParams(params);
    }

    public void setCurrentLength(long currentLength) {
        this.currentLength = currentLength;
        refreshLengthView();
        lengthView.setText(DateUtil.getOneMinDurationTime(currentLength));
    }

    public void setClickListener(final ClickProxy clickListener) {
        onClickListener = clickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }
}
