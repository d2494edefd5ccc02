/*
 * Counts elapsed time in one-second steps on a Handler and passes it to registered callbacks. One
 * shared instance is created lazily; startTimer resets the count and begins ticking, and stopTimer
 * halts it.
 */
package com.valroza.doctorv3.widget.call;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class TimerManager {

    private long timerValue = 0;

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            return false;
        }
    });

    private List<TimerCallback> callbackList = new ArrayList<>();

    public static TimerManager getInstance() {
        if (instance == null) {
            instance = new TimerManager();
        }
        return instance;
    }

    private static TimerManager instance;

    private TimerManager() {
    }

    public void startTimer() {
        timerValue = 0;
        // Removing any pending tick first keeps a restart from running two tick chains.
        handler.removeCallbacks(timerRunnable);
        handler.postDelayed(timerRunnable, 0);
    }

    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Schedules the next tick before notifying, so ticking goes on after the callbacks
            // run; the first run is posted with no delay, so callbacks get 1000 at once, then 2000
            // a second later.
            handler.postDelayed(timerRunnable, 1000);
            timerValue += 1000;
            for (TimerCallback timerCallback : callbackList) {
                if (timerCallback != null) {
                    timerCallback.refreshTimer(timerValue);
                }
            }
        }
    };

    public void stopTimer() {
        handler.removeCallbacks(timerRunnable);
    }

    public void addTimerCallback(TimerCallback timerCallback) {
        // Duplicates, compared with equals, are skipped so each callback is notified once per
        // tick.
        if (callbackList.contains(timerCallback)) {
            return;
        }
        callbackList.add(timerCallback);
    }

    public void removeTimerCallback(TimerCallback timerCallback) {
        if (null != timerCallback) {
            callbackList.remove(timerCallback);
        }
    }

    public interface TimerCallback {
        void refreshTimer(long value);
    }

}
