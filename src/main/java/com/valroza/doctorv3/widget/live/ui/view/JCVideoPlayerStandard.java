/*
 * Extends the library's standard player. setOnFunctionListener wires the back button to the
 * listener's close. initDoctorInfo builds a row holding a Glide-loaded avatar, the name and
 * hospital text, and a share label, and appends that row to the top container. prepareMediaPlayer
 * calls startVideo directly. The share label reads the stored listener at tap time, so taps are
 * reported once a listener has been set.
 */
package com.valroza.doctorv3.widget.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The replay player: the standard player with the live's doctor (avatar, name, hospital) on its
 * top bar, and close and share actions reported to the listener. prepareMediaPlayer starts
 * loading without the tap on the start button.
 */
public class JCVideoPlayerStandard extends fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard {

    public interface OnFunctionListener {
        void onClose();

        void onShare();
    }

    private OnFunctionListener onFunctionListener;

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFunctionListener(OnFunctionListener onFunctionListener) {
        this.onFunctionListener = onFunctionListener;
        // The lambda captures the listener passed in here, and each call replaces the back
        // button's click handler with one for the new listener.
        backButton.setOnClickListener(v -> onFunctionListener.onClose());
    }

    public void prepareMediaPlayer() {
        startVideo();
    }

    public void initDoctorInfo(String icon, String name, String hospital) {
        LinearLayout doctor = new LinearLayout(getContext());
        doctor.setGravity(Gravity.CENTER_VERTICAL);
        ImageView avatar = new ImageView(getContext());
        Glide.with(getContext()).load(icon).into(avatar);
        // The avatar side is 32 dp in pixels, for example 64 px at density 2.0, with the fraction
        // truncated by the cast.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        doctor.addView(avatar, new LinearLayout.LayoutParams(size, size));
        TextView info = new TextView(getContext());
        info.setTextColor(0xFFFFFFFF);
        // Name and hospital are joined by one space, and a null value shows as "null" through
        // string concatenation.
        info.setText(name + " " + hospital);
        doctor.addView(info);
        TextView share = new TextView(getContext());
        share.setTextColor(0xFFFFFFFF);
        share.setText("分享");
        share.setOnClickListener(v -> {
            // A share tap before any listener is set does nothing.
            if (onFunctionListener != null) {
                onFunctionListener.onShare();
            }
        });
        doctor.addView(share);
        // Each call adds another row, so calling twice shows two doctor rows.
        topContainer.addView(doctor);
    }
}
