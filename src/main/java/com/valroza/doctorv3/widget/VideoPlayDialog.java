/*
 * Shows a full-screen dialog that plays one video in a JzvdStd player. onCreate finds the player
 * and registers the dialog as its own cancel listener. setVideoData, called after onCreate, sets
 * the URL, loads the cover with Glide, hides the fullscreen button and starts playback. Cancelling
 * with the back key or cancel() resets the player and releases all Jzvd players.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;

public class VideoPlayDialog extends Dialog implements DialogInterface.OnCancelListener {
    private Activity activity;
    private JzvdStd videoView;

    public VideoPlayDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_video_play);
        videoView = findViewById(R.id.video_play);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.setCancelable(true);
        // A touch outside the content does not cancel the dialog; only the back key or cancel()
        // does.
        setCanceledOnTouchOutside(false);

        setOnCancelListener(this);

    }

    public void setVideoData(String videoUrl, String coverImg) {
        // The video is set up with an empty title.
        videoView.setUp(videoUrl, "");
        Glide.with(activity).load(coverImg).into(videoView.thumbImageView);
        videoView.fullscreenButton.setVisibility(View.GONE);
        videoView.startVideo();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs when the dialog is cancelled: reset stops this player, and releaseAllVideos
        // releases any Jzvd player still holding resources.
        videoView.reset();
        JzvdStd.releaseAllVideos();
        super.cancel();
    }
}
