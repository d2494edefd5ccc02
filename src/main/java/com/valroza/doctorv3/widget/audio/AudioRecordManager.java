/*
 * Records microphone audio to an AAC file and reports progress through an IAudioRecordListener.
 * startRecord sets up a MediaRecorder and starts a main-thread tick every 150 ms; the tick drives
 * the level or countdown tip and stops the recording at the time limit. stopRecord keeps or
 * deletes the file depending on the cancel state, whether stop succeeded, and the length.
 * recording and cancel are the shared state, and each method returns early when that state does
 * not allow the call, so repeated or out-of-order touch events are ignored.
 */
package com.valroza.doctorv3.widget.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

/**
 * Hold-to-talk recorder shared by the screens that record voice. The host drives it from its touch
 * events (startRecord, willCancelRecord/continueRecord, stopRecord, destroyRecord) and shows the
 * tips the listener is asked for.
 */
public class AudioRecordManager {
    /** Recordings shorter than this are dropped as too short. */
    private static final int MIN_DURATION_MS = 1000;
    /** The countdown tip shows in the last seconds before the limit. */
    private static final int COUNTDOWN_SECONDS = 10;
    /**
     * Interval between level updates and time-limit checks.
     */
    private static final int TICK_MS = 150;

    /**
     * One instance per process; it holds only the application context, so it keeps no activity
     * alive.
     */
    private static AudioRecordManager instance;

    private final Context context;
    /**
     * Bound to the main looper, so the tick and the listener calls run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IAudioRecordListener listener;
    /**
     * In seconds; 60 unless set.
     */
    private int maxVoiceDuration = 60;
    private String audioSavePath;

    private MediaRecorder recorder;
    private File audioFile;
    private long startTime;
    private boolean recording;
    private boolean cancel;

    private AudioRecordManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AudioRecordManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRecordManager(context);
        }
        return instance;
    }

    public void setAudioRecordListener(IAudioRecordListener listener) {
        this.listener = listener;
    }

    /** Longest recording in seconds; it stops by itself when reached. */
    public void setMaxVoiceDuration(int seconds) {
        this.maxVoiceDuration = seconds;
    }

    public void setAudioSavePath(String path) {
        this.audioSavePath = path;
    }

    public void startRecord() {
        if (recording) {
            return;
        }
        cancel = false;
        if (listener != null) {
            listener.initTipView();
        }
        // Without a save path the files go into the app's cache directory.
        File dir = audioSavePath != null ? new File(audioSavePath) : context.getCacheDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Named by the current time in milliseconds, one new file per recording.
        audioFile = new File(dir, System.currentTimeMillis() + ".aac");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioChannels(1);
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // No microphone or no permission: nothing is recorded and the tip goes away.
            releaseRecorder();
            if (listener != null) {
                listener.destroyTipView();
            }
            return;
        }
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        if (listener != null) {
            listener.setRecordingTipView();
            listener.onStartRecord();
        }
        handler.postDelayed(tick, TICK_MS);
    }

    /** The finger moved out of the button: releasing now cancels. */
    public void willCancelRecord() {
        if (!recording || cancel) {
            return;
        }
        cancel = true;
        if (listener != null) {
            listener.setCancelTipView();
        }
    }

    /** The finger came back: releasing now keeps the recording. */
    public void continueRecord() {
        if (!recording || !cancel) {
            return;
        }
        cancel = false;
        if (listener != null) {
            listener.setRecordingTipView();
        }
    }

    /** Ends the recording; a kept one is handed to onFinish. */
    public void stopRecord() {
        if (!recording) {
            return;
        }
        // Cleared before stopping so a tick already queued returns without acting.
        recording = false;
        handler.removeCallbacks(tick);
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        boolean stopped = true;
        try {
            // MediaRecorder.stop throws when no valid audio was captured; that case is treated
            // like a cancel and the file is removed.
            recorder.stop();
        } catch (Exception e) {
            stopped = false;
        }
        releaseRecorder();
        if (cancel || !stopped) {
            deleteFile();
            if (listener != null) {
                listener.destroyTipView();
            }
        } else if (elapsed < MIN_DURATION_MS) {
            deleteFile();
            if (listener != null) {
                listener.setAudioShortTipView();
                // The too-short tip stays up for 500 ms before it is hidden; the listener is
                // checked again because it may have been cleared in the meantime.
                handler.postDelayed(() -> {
                    if (listener != null) {
                        listener.destroyTipView();
                    }
                }, 500);
            }
        } else {
            if (listener != null) {
                listener.destroyTipView();
                // Elapsed time is rounded to whole seconds and clamped between 1 and the limit:
                // 2400 ms gives 2, and 60100 ms with a 60-second limit gives 60.
                int seconds = Math.min(maxVoiceDuration, Math.max(1, Math.round(elapsed / 1000f)));
                listener.onFinish(Uri.fromFile(audioFile), seconds);
            }
        }
    }

    /** Frees the recorder; a recording still running is dropped. */
    public void destroyRecord() {
        if (recording) {
            recording = false;
            handler.removeCallbacks(tick);
            try {
                recorder.stop();
            } catch (Exception ignored) {
            }
            deleteFile();
            if (listener != null) {
                listener.destroyTipView();
            }
        }
        releaseRecorder();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            // With a 60-second limit and 52300 ms elapsed, left is 7700 ms, which falls inside the
            // 10-second window, so the countdown shows ceil(7.7) = 8.
            long left = maxVoiceDuration * 1000L - elapsed;
            if (left <= 0) {
                stopRecord();
                return;
            }
            if (listener != null) {
                // While the finger is outside the button no tip update is sent, so the cancel tip
                // stays on screen.
                if (left <= COUNTDOWN_SECONDS * 1000L && !cancel) {
                    listener.setTimeoutTipView((int) Math.ceil(left / 1000d));
                } else if (!cancel) {
                    listener.onAudioDBChanged(currentDb());
                }
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    private int currentDb() {
        try {
            int amplitude = recorder.getMaxAmplitude();
            // Converts the peak amplitude since the last call to decibels and halves it: 32767
            // gives 20*log10(32767) ≈ 90.3, truncated to 90, then 45; an amplitude of 0 or 1 gives
            // 0.
            return amplitude > 1 ? (int) (20 * Math.log10(amplitude)) / 2 : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The field is cleared after release, so a second call does nothing.
     */
    private void releaseRecorder() {
        if (recorder != null) {
            try {
                recorder.release();
            } catch (Exception ignored) {
            }
            recorder = null;
        }
    }

    private void deleteFile() {
        if (audioFile != null && audioFile.exists()) {
            audioFile.delete();
        }
    }
}
