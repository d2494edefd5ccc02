/*
 * Bottom-anchored dialog that lets the user pick a video or a voice call. Each option passes a
 * type code to the optional ClickListener and then cancels the dialog; the cancel button and
 * outside touches just cancel. Views and listeners are wired in onCreate.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valroza.doctorv3.R;

/**
 * 选择语音或视频通话dialog
 */
public class SelectVoiceOrVideoCallDialog extends Dialog {

    protected Activity activity;

    /**
     * Optional; when null, choosing an option only closes the dialog.
     */
    private ClickListener clickSureListener;            //点击视频，音频的监听

    private TextView cancelBtn;                 //取消按钮
    private View videoCall;                    //视频
    private View voiceCall;                    //音频


    public SelectVoiceOrVideoCallDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_video_voice_call);

        cancelBtn = (TextView) findViewById(R.id.cancel_btn);
        videoCall = findViewById(R.id.video_call);
        voiceCall = findViewById(R.id.voice_call);

        cancelBtn.setOnClickListener(view -> cancel());

        // Video reports type 0 and voice below reports type 1. The dialog cancels after the
        // callback whether or not a listener is set.
        videoCall.setOnClickListener(view -> {
            if(clickSureListener != null){
                clickSureListener.onClick(0);
            }
            cancel();
        });

        voiceCall.setOnClickListener(view -> {
            if(clickSureListener != null){
                clickSureListener.onClick(1);
            }
            cancel();
        });

        // Bottom gravity, zero decor padding and full-width, content-height layout params lay the
        // dialog out as a sheet along the screen's bottom edge.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);

        View mDecorView = window.getDecorView();
        mDecorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

    }

    public void setClickSureListener(ClickListener clickSureListener) {
        this.clickSureListener = clickSureListener;
    }

    /**
     * type is 0 for the video option and 1 for the voice option.
     */
    public interface ClickListener {
        /**
         * 视频或音频点击
         */
        void onClick(int type);
    }

}
