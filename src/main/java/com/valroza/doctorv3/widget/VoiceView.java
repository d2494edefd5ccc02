/*
 * Shows a voice clip as a clickable bar with a frame-animated play icon and a duration label. The
 * constructor inflates the layout and looks up its views, and clicks on the bar go to whatever
 * ClickProxy is set at the time of the click. setCurrentLength widens the bar in proportion to the
 * clip length and updates the label. playStart and playStop drive the icon animation.
 */
package com.valroza.doctorv3.widget;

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
import com.valroza.utils.LogUtil;
import com.valroza.utils.ScreenUtils;

public class VoiceView extends LinearLayout {

    private long minLength = 1000;
    private long maxLength = 60000;
    private LinearLayout contaienrView;
    private ImageView playImg;
    private AnimationDrawable playAnim;
    private TextView lengthView;
    private ClickProxy onClickListener;
    /**
     * Starts at 1 until setCurrentLength is called.
     */
    private long currentLength = 1;

    public VoiceView(Context context) {
        this(context, null);
    }

    public VoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_voice_view, this, true);
        initView();
    }

    private void initView() {
        contaienrView = findViewById(R.id.voice_play_container);
        playImg = findViewById(R.id.play_voice_view);
        lengthView = findViewById(R.id.voice_length);
        // The play image's background in the layout must be an AnimationDrawable, or this cast
        // throws.
        playAnim = (AnimationDrawable) playImg.getBackground();
        // The field is read at click time, so a listener can be set after construction; while it
        // is null, clicks are ignored.
        contaienrView.setOnClickListener(new ClickProxy(v -> {
            if ( onClickListener != null ) {
                onClickListener.onClick(v);
            }
        }));
    }

    public void playStop() {
        LogUtil.e("AAAAAASD", "---------");
        playAnim.stop();
        // Returns the icon to its first frame, since stop() alone leaves it on whichever frame was
        // showing.
        playAnim.selectDrawable(0);
    }

    public void playStart() {
        playAnim.start();
    }

    private void refreshLengthView() {
        int curMaxWidth = ScreenUtils.getScreenWidth(getContext()) - DimenUtil.dp2px(145);
        int curMinWidth = DimenUtil.dp2px(68);
        LayoutParams layoutParams = (LayoutParams) contaienrView.getLayoutParams();
        // The length is divided by the span (maxLength - minLength = 59000), so 29500 gives a
        // fraction of 0.5 and a width halfway between curMinWidth and curMaxWidth.
        int width = (int) (curMinWidth + (curMaxWidth - curMinWidth) * 1.0 * currentLength / (maxLength - minLength));
        // Lengths above 59000 would give a width over the maximum, so the width is capped at
        // curMaxWidth.
        layoutParams.width = (width <= curMaxWidth ? width : curMaxWidth);
        contaienrView.setLayoutParams(layoutParams);
    }

    /**
     * Uses the same unit as minLength and maxLength.
     */
    public void setCurrentLength(long currentLength) {
        this.currentLength = currentLength;
        refreshLengthView();
        lengthView.setText(DateUtil.getOneMinDurationTime(currentLength));
    }

    public void setClickListener(ClickProxy onClickListener) {
        this.onClickListener = onClickListener;
    }
}
