// Stand-in for ExoPlayerView by jarvanmo (not served by the registry): the controls over the video: a back button, the title and a full-screen switch.
package com.jarvanmo.exoplayerview.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ExoVideoPlaybackControlView extends FrameLayout {
    /** Orientation reported to OrientationListener. */
    public static final int SENSOR_PORTRAIT = 0;

    public static final int SENSOR_LANDSCAPE = 1;

    public interface ExoClickListener {
        /**
         * @return true when the click was handled
         */
        boolean onClick(View view, boolean isBack);
    }

    public interface OrientationListener {
        void onOrientationChanged(int orientation);
    }

    private final TextView backButton;

    private final TextView titleView;

    private final TextView fullScreenButton;

    private boolean portrait = true;

    private ExoClickListener backListener;

    private OrientationListener orientationListener;

    public ExoVideoPlaybackControlView(Context context) {
        this(context, null);
    }

    public ExoVideoPlaybackControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);

        backButton = new TextView(context);
        backButton.setText("返回");
        backButton.setTextColor(Color.WHITE);
        backButton.setPadding(padding, padding, padding, padding);
        backButton.setOnClickListener(v -> performBack());
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START));

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        fullScreenButton = new TextView(context);
        fullScreenButton.setTextColor(Color.WHITE);
        fullScreenButton.setPadding(padding, padding, padding, padding);
        fullScreenButton.setOnClickListener(v -> {
            setPortrait(!portrait);
            if (orientationListener != null) {
                orientationListener.onOrientationChanged(portrait ? SENSOR_PORTRAIT : SENSOR_LANDSCAPE);
            }
        });
        addView(fullScreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        setPortrait(true);
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
        fullScreenButton.setText(portrait ? "全屏" : "退出全屏");
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setBackListener(ExoClickListener listener) {
        backListener = listener;
    }

    public void setOrientationListener(OrientationListener listener) {
        orientationListener = listener;
    }

    /**
     * Hands a back press to the back listener.
     *
     * @return false when no listener handled it
     */
    boolean performBack() {
        if (backListener == null) {
            return false;
        }
        backListener.onClick(backButton, true);
        return true;
    }
}
