/*
 * Playback starts from a tap on the cover or from startPlay, and the static current field tracks
 * the one playing instance.
 */
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

/**
 * Stand-in for the JiaoZi video player as this app's own build of it has it (startPlay and
 * setLongClickListener, which the served releases lack): a VideoView with a cover image, a back
 * and a full-screen button. One player plays at a time; releaseAllVideos stops it.
 */
public class JzvdStd extends FrameLayout {
    private static JzvdStd current;

    public ImageView thumbImageView;
    public ImageView backButton;
    public ImageView fullscreenButton;
    private final VideoView videoView;
    private String url;

    public JzvdStd(Context context) {
        this(context, null);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        thumbImageView.setOnClickListener(v -> startVideo());
    }

    public void setUp(String url, String title) {
        this.url = url;
    }

    public void startVideo() {
        if (current != null && current != this) {
            current.reset();
        }
        current = this;
        thumbImageView.setVisibility(View.GONE);
        videoView.setVideoPath(url);
        videoView.start();
    }

    public void startPlay() {
        startVideo();
    }

    public void reset() {
        videoView.stopPlayback();
        thumbImageView.setVisibility(View.VISIBLE);
        if (current == this) {
            current = null;
        }
    }

    public void setLongClickListener(View.OnLongClickListener listener) {
        videoView.setOnLongClickListener(listener);
        thumbImageView.setOnLongClickListener(listener);
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.reset();
        }
    }

    /**
     * This always returns false, and the full-screen button has no listener, unlike JiaoZi, where
     * backPress leaves full screen and returns true.
     */
    public static boolean backPress() {
        return false;
    }
}
