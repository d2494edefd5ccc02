/*
 * Implements a press-and-hold voice record button. Touches on recordView drive a three-state
 * machine in currentTouchType: 1 is idle, 2 is holding, and 3 is holding with the finger above the
 * button, where letting go cancels. While canRecy is true, a background thread posts a message to
 * handler every 100 ms. The handler refreshes the elapsed-time label and, at 60 s, reports
 * onStopRecord and stops on its own. The view records no audio itself; it only signals start,
 * cancel and stop with the duration through RecordListener.
 */
package com.valroza.doctorv3.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.doctorv3.R;
import com.valroza.utils.DimenUtil;

import java.text.DecimalFormat;

/**
 * 按住录音
 */
public class VoiceRecordView extends LinearLayout {

    private ImageView recordView;
    private ImageView animLeftView, animRightView;
    private TextView recordInfo;
    private LinearLayout viewContainer;
    private AnimationDrawable leftAnim, rightAnim;
    private RecordListener recordListener;

    /**
     * 1 is idle, 2 is holding inside the button, and 3 is holding above the button;
     * changeRecordStatus picks the label and colors from it.
     */
    private int currentTouchType = 1;
    /**
     * Loop flag for the timer thread, and also the marker that a recording is active. After the 60
     * s auto-stop it is false, so later MOVE events are ignored and UP only resets the view
     * without calling the listener again.
     */
    private boolean canRecy = true;
    private Thread thread;
    /**
     * startTimer resets this on each press, and both the label time and the reported duration are
     * measured from it.
     */
    private long startTime = System.currentTimeMillis();
    private Context context;

    /**
     * The handler uses the looper of the thread that constructs the view, normally the main
     * thread, so the view updates in this callback run there and not on the timer thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (!canRecy) {
                return false;
            }
            long timeDiff = System.currentTimeMillis() - startTime;
            // For example, at the first tick where 60,000 ms or more have passed since the press,
            // the listener gets onStopRecord with that elapsed time. canRecy then becomes false,
            // so any further queued ticks return at the check above.
            if (timeDiff >= 60000) {
                //超过60s，主动拿到录音文件
                if (recordListener != null) {
                    recordListener.onStopRecord(timeDiff);
                }
                stopTimer();
                currentTouchType = 1;
                recordView.setSelected(false);
                changeRecordStatus();
                stopTimer();
                leftAnim.stop();
                rightAnim.stop();
            } else {
                changeRecordStatus();
            }

            return false;
        }
    });

    public VoiceRecordView(Context context) {
        this(context, null);
    }

    public VoiceRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.layout_record_video, this, true);
        initAttr(attrs);
    }

    private void initAttr(AttributeSet attributeSet) {
        recordView = findViewById(R.id.voice_record_img);
        animLeftView = findViewById(R.id.anim_left);
        animRightView = findViewById(R.id.anim_right);
        recordInfo = findViewById(R.id.record_info);
        viewContainer = findViewById(R.id.view_container);
        leftAnim = (AnimationDrawable) animLeftView.getBackground();
        rightAnim = (AnimationDrawable) animRightView.getBackground();
        recordView.setOnTouchListener((view, event) -> {
            // Keeps parent containers such as scroll views from intercepting the gesture while the
            // button is held.
            recordView.getParent().requestDisallowInterceptTouchEvent(true);
            float y = event.getRawY();
            int[] location = new int[2];
            // location[1] is the button's top edge in screen coordinates. It is compared with the
            // raw Y of the touch to tell whether the finger has moved above the button.
            recordView.getLocationOnScreen(location);

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //手指接触屏幕
                    if (recordListener != null) {
                        recordListener.onStartRecord();
                    }
                    recordView.setSelected(true);
                    // The state is set to holding before the refresh, so the label switches to the
                    // running time right away.
                    currentTouchType = 2;
                    changeRecordStatus();
                    leftAnim.start();
                    rightAnim.start();
                    //启动计时器
                    startTimer();
                    break;
                case MotionEvent.ACTION_MOVE:
                    //手指移动
                    if (!canRecy) {
                        return false;
                    }
                    // A finger above the button's top edge moves to state 3, where letting go
                    // cancels; moving back down returns to state 2.
                    if (y < location[1]) {
                        //取消状态
                        currentTouchType = 3;
                        changeRecordStatus();
                    } else {
                        //上滑取消状态
                        currentTouchType = 2;
                        changeRecordStatus();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    //手指离开屏幕并结束录音
                    if (!canRecy) {
                        // Reached after the 60 s limit has already stopped the timer and reported
                        // onStopRecord, so only the view is reset and the listener is not called
                        // again.
                        currentTouchType = 1;
                        recordView.setSelected(false);
                        changeRecordStatus();
                        stopTimer();
                        leftAnim.stop();
                        rightAnim.stop();
                        break;
                    }
                    currentTouchType = 1;
                    recordView.setSelected(false);
                    // The same above-the-top test used for MOVE decides between cancel and stop;
                    // the stop duration is measured from startTime.
                    if (y < location[1]) {
                        //手指上滑结束录音
                        if (recordListener != null) {
                            recordListener.onCancelRecord();
                        }
                    } else {
                        //手指结束录音录音
                        if (recordListener != null) {
                            long timeDiff = System.currentTimeMillis() - startTime;
                            recordListener.onStopRecord(timeDiff);
                        }
                    }
                    changeRecordStatus();
                    stopTimer();
                    leftAnim.stop();
                    rightAnim.stop();
                    break;
            }
            return false;
        });
    }

    /**
     * 改变状态
     */
    private void changeRecordStatus() {
        // Elapsed seconds are recomputed on each refresh; state 1 does not use them.
        long timeDiff = System.currentTimeMillis() - startTime;
        switch (currentTouchType) {
            case 1:
                animLeftView.setVisibility(INVISIBLE);
                animRightView.setVisibility(INVISIBLE);
                recordInfo.setText("按住说话");
                recordInfo.setTextColor(ContextCompat.getColor(context, R.color.color_font_gray60));
                break;
            case 2:
                animLeftView.setVisibility(VISIBLE);
                animRightView.setVisibility(VISIBLE);
                // For example, 3,420 ms elapsed gives 3.42 seconds, which getNumber formats as
                // "3.4" after the fixed prefix.
                recordInfo.setText("上滑取消" + getNumber((double) timeDiff / (double) 1000));
                recordInfo.setTextColor(ContextCompat.getColor(context, R.color.color_font_gray60));
                break;
            case 3:
                animLeftView.setVisibility(VISIBLE);
                animRightView.setVisibility(VISIBLE);
                recordInfo.setText("松开取消" + getNumber((double) timeDiff / (double) 1000));
                recordInfo.setTextColor(ContextCompat.getColor(context, R.color.color_unusual));
                break;
        }
    }

    /**
     * 启动计时器
     */
    private void startTimer() {
        // A thread left from an earlier press is discarded and the method calls itself once, so
        // every press starts a new thread and a new startTime.
        if (thread == null) {
            startTime = System.currentTimeMillis();
            canRecy = true;
            thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    while (canRecy) {
                        try {
                            // Posts one tick and then sleeps 100 ms, so the label refreshes about
                            // ten times a second until canRecy turns false.
                            handler.sendEmptyMessage(0);
                            sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            thread.start();
        } else {
            thread = null;
            startTimer();
        }
    }

    /**
     * 关闭计时器
     */
    private void stopTimer() {
        // Only clears the loop flag, so the thread ends after its current sleep. The thread field
        // is not cleared, which is why startTimer handles a non-null thread.
        if (thread != null) {
            canRecy = false;
        }
    }

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }


    public interface RecordListener {
        void onStartRecord();

        void onCancelRecord();

        void onStopRecord(long timeDiff);
    }


    /**
     * The "#.0" pattern keeps one decimal but drops a leading zero, so 0.42 formats as ".4" and
     * gets a "0" prefix to become "0.4"; 12.0 formats as "12.0".
     */
    private String getNumber(double d) {//保留到小数点后一位
        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        String p = decimalFormat.format(d);
        if (p.startsWith(".")) {
            p = "0" + p;
        }
        return p;
    }

    /**
     * Enlarges the control: the container becomes full width and 221dp high, the label text
     * becomes 16sp, and the button becomes 93dp square. Both casts require the parents to be
     * LinearLayouts.
     */
    public void setBigStyle() {
        LinearLayout.LayoutParams layoutParams = (LayoutParams) viewContainer.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = DimenUtil.dp2px(221);
        viewContainer.setLayoutParams(layoutParams);

        recordInfo.setTextSize(16);


        LinearLayout.LayoutParams recordViewLayout = (LayoutParams) recordView.getLayoutParams();
        recordViewLayout.width = DimenUtil.dp2px(93);
        recordViewLayout.height = DimenUtil.dp2px(93);
        recordView.setLayoutParams(recordViewLayout);
    }

}
