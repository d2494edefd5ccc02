package com.valroza.doctorv3.presenter;

import android.os.Handler;
import android.os.Message;

import com.valroza.doctorv3.view.SendVercodeListener;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.base.BaseView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Presenter with a 60-second countdown for resending a verification code; the send and check hooks
 * are left to subclasses.
 */
public class BaseVercodePresenter<T extends BaseView> extends BasePresenter<T> {
    private final String TAG = "VERCODE";
    private Timer timer;
    private int count = 60;
    private boolean stopTimer = false;
    // Negative codes are status events; zero and above are the remaining countdown seconds
    private Handler handler = new Handler(msg -> {
        // Messages that arrive after the view is detached are dropped.
        if (getView() == null) {
            return false;
        }
        HashMap<String, Object> params = (HashMap<String, Object>) msg.obj;
        switch (msg.what) {
            case -4:
                ((SendVercodeListener) params.get("listener")).checkVercodeSuccess();
                return false;
            case -3:
                return false;
            case -2:
                startVercodeTimer(((SendVercodeListener) params.get("listener")));
                ((SendVercodeListener) params.get("listener")).sendVercodeSuccess(((Integer) params.get("smsId")));
                return false;
            case -1:
                return false;
            // Zero ends the countdown: the timer resets, the listener stops, and 0 is still shown
            // as text.
            case 0:
                stopVercodeTimer();
                ((SendVercodeListener) params.get("listener")).stopVercode();
                break;
        }
        ((SendVercodeListener) params.get("listener")).showVercodeText(msg.what);
        return false;
    });

    public void startVercodeTimer(SendVercodeListener vercodeListener) {
        // Only one countdown runs at a time; a second start call does nothing until
        // stopVercodeTimer clears the timer.
        if (timer == null) {
            timer = new Timer();
            stopTimer = false;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // One second per step, so 60 steps count down to 0, sending 59, 58 and so on,
                    // with 0 sent after the loop.
                    while (count > 0 && !stopTimer) {
                        count--;
                        Message msg = Message.obtain();
                        msg.what = count;
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("listener", vercodeListener);
                        msg.obj = map;
                        handler.sendMessage(msg);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                        }
                    }
                    // Reached both when the count runs out and after a stop, so 0 is always sent
                    // at the end.
                    stopVercodeTimer();
                    Message msg = Message.obtain();
                    msg.what = 0;
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("listener", vercodeListener);
                    msg.obj = map;
                    handler.sendMessage(msg);
                }
            }, 0);
        }
    }

    public void sendVercode(SendVercodeListener listener, String phone) {

    }

    public void checkVercode(SendVercodeListener listener, String phone, String vercode) {

    }

    public boolean sendVercode(String phone) {
        return false;
    }

    public void vercodeSuccess() {
    }

    public void checkCodeErrHint(Exception e) {

    }

    public void stopVercodeTimer() {
        stopTimer = true;
        // Resetting the count to 60 here makes the next countdown start from the full value.
        count = 60;
        timer = null;
    }

    public void stopVercode(SendVercodeListener listener) {
        listener.stopVercode();
    }

    @Override
    public void recycler() {
        super.recycler();
        // Sets the stop flag so the running countdown thread leaves its loop.
        stopVercodeTimer();
    }
}
