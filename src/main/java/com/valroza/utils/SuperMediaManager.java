/*
 * A lazily created singleton owning one MediaPlayer. play() stops and releases any earlier player
 * before preparing the new one, so starting a second recording reports 0 for the first. One
 * listener receives every state change.
 */
package com.valroza.utils;

import android.media.MediaPlayer;

/**
 * Plays one voice recording at a time and reports its state: 1 playing, 2 finished, 0 stopped or
 * failed.
 */
public class SuperMediaManager {

    public interface PlayListener {
        void onState(int state);
    }

    private static SuperMediaManager instance;
    private MediaPlayer player;
    private PlayListener listener;

    public static SuperMediaManager getInstance() {
        if (instance == null) {
            instance = new SuperMediaManager();
        }
        return instance;
    }

    public void setPlayInfoListener(PlayListener listener) {
        this.listener = listener;
    }

    public void play(String path) {
        stopPlay();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // On completion the player stays held until the next play or stopPlay.
            player.setOnCompletionListener(mp -> notifyState(2));
            // prepare() is synchronous and blocks the calling thread until the source is ready.
            // Any failure goes to the catch and reports 0.
            player.prepare();
            player.start();
            notifyState(1);
        } catch (Exception e) {
            LogUtil.e("SuperMediaManager", e.getMessage());
            notifyState(0);
        }
    }

    public void stopPlay() {
        if (player != null) {
            try {
                // stop throws IllegalStateException when the player never reached a playable
                // state. That exception is ignored so release still runs.
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
            notifyState(0);
        }
    }

    private void notifyState(int state) {
        if (listener != null) listener.onState(state);
    }
}
