/*
 * Plays a raw audio resource once or in a loop through one shared MediaPlayer built from the
 * application context, and stops it on request.
 */
package com.valroza.doctorv3.widget.call;

import android.media.MediaPlayer;

import com.allaria.library.common.base.BaseApplication;

public class VoicePlayManager {

    private MediaPlayer mMediaPlayer;

    public static VoicePlayManager getInstance() {
        if (instance == null) {
            instance = new VoicePlayManager();
        }
        return instance;
    }

    private static VoicePlayManager instance;

    public void playLocalMusic(int resourceId, boolean isLoop) {
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.create(BaseApplication.instance, resourceId);
        } else {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            }
            mMediaPlayer = MediaPlayer.create(BaseApplication.instance, resourceId);
        }

        mMediaPlayer.setLooping(isLoop);
        // For one-shot playback the player releases itself on completion and the field is cleared,
        // so the next play or stop sees null.
        mMediaPlayer.setOnCompletionListener(mp -> {
            if (!isLoop) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        });
        mMediaPlayer.start();
    }

    public void stopPlay() {
        if (mMediaPlayer == null) {
            return;
        }
        // Only a playing player is stopped and released; otherwise this does nothing.
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

}
