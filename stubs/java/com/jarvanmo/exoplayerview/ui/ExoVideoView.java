// Stand-in for ExoPlayerView by jarvanmo (not served by the registry): a video view with its controls; playback is handed to android.widget.VideoView, which getPlayer() returns.
package com.jarvanmo.exoplayerview.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.jarvanmo.exoplayerview.media.SimpleMediaSource;

public class ExoVideoView extends FrameLayout {
    private final VideoView player;

    private final ExoVideoPlaybackControlView controlView;

    // Whether playback should run whenever the view is resumed.
    private boolean playWhenReady;

    public ExoVideoView(Context context) {
        this(context, null);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        player = new VideoView(context);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        controlView = new ExoVideoPlaybackControlView(context);
        addView(controlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public VideoView getPlayer() {
        return player;
    }

    public void setPortrait(boolean portrait) {
        controlView.setPortrait(portrait);
    }

    public void setBackListener(ExoVideoPlaybackControlView.ExoClickListener listener) {
        controlView.setBackListener(listener);
    }

    public void setOrientationListener(ExoVideoPlaybackControlView.OrientationListener listener) {
        controlView.setOrientationListener(listener);
    }

    public void play(SimpleMediaSource source, boolean playWhenReady, int startPositionMs) {
        this.playWhenReady = playWhenReady;
        controlView.setTitle(source.getDisplayName());
        if (TextUtils.isEmpty(source.getUrl())) {
            return;
        }
        player.setVideoURI(Uri.parse(source.getUrl()));
        player.seekTo(startPositionMs);
        if (playWhenReady) {
            player.start();
        }
    }

    public void resume() {
        if (playWhenReady) {
            player.start();
        }
    }

    public void pause() {
        player.pause();
    }

    public void releasePlayer() {
        playWhenReady = false;
        player.stopPlayback();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && controlView.performBack()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
