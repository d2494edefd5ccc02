/*
 * Sends and checks SMS verification codes and runs the resend countdown. sendVercode and
 * checkVercode post a request and turn its result code into a message on the handler. A sent code
 * starts the countdown, and a checked code reaches the listener's checkVercodeSuccess. The
 * countdown runs on a Timer thread that posts the remaining seconds once a second. count,
 * stopTimer and timer are shared between that thread and the handler's thread, and
 * stopVercodeTimer resets all three.
 */
package com.valroza.doctorv3.presenter;

import android.os.Handler;
import android.os.Message;

import com.allaria.library.common.core.user.UserController;
import com.allaria.library.net.api.NetUrl;
import com.google.gson.JsonObject;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.BaseVercodeView;
import com.valroza.doctorv3.view.SendVercodeListener;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Presenter with a 60-second countdown for resending a verification code; the code is sent and
 * checked through the app server, and the results come back as this handler's messages.
 */
public class BaseVercodePresenter<T extends BaseView> extends BasePresenter<T> {
    private final String TAG = "VERCODE";
    private Timer timer;
    /**
     * Seconds left. stopVercodeTimer resets it to 60, so each new countdown starts from 60 only
     * after the previous one was stopped.
     */
    private int count = 60;
    private boolean stopTimer = false;
    // Negative codes are status events; zero and above are the remaining countdown seconds
    private Handler handler = new Handler(msg -> {
        // Messages that arrive after the view is detached are dropped.
        if (getView() == null) {
            return false;
        }
        // Every message sent to this handler carries a map with the listener under "listener".
        HashMap<String, Object> params = (HashMap<String, Object>) msg.obj;
        switch (msg.what) {
            case -4:
                ((SendVercodeListener) params.get("listener")).checkVercodeSuccess();
                return false;
            // -3, a refused check, ends here without calling the listener.
            case -3:
                return false;
            case -2:
                // -2 starts the countdown and then reports the send to the listener.
                startVercodeTimer(((SendVercodeListener) params.get("listener")));
                ((SendVercodeListener) params.get("listener")).sendVercodeSuccess(((Integer) params.get("smsId")));
                return false;
            case -1:
                stopVercode((SendVercodeListener) params.get("listener"));
                return false;
            // 0 ends the countdown: the timer state is reset and the listener is stopped. Because
            // this case breaks instead of returning, showVercodeText(0) still runs below.
            case 0:
                stopVercodeTimer();
                ((SendVercodeListener) params.get("listener")).stopVercode();
                break;
        }
        ((SendVercodeListener) params.get("listener")).showVercodeText(msg.what);
        return false;
    });

    /**
     * Starts only when no timer exists, so a second call during a countdown does nothing. From 60
     * the task posts 59, 58, … 0, one per second, then resets the state and posts a final 0.
     */
    public void startVercodeTimer(SendVercodeListener vercodeListener) {
        if (timer == null) {
            timer = new Timer();
            stopTimer = false;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // stopTimer lets stopVercodeTimer end the loop early from another thread. The
                    // loop checks it once per second.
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
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // Code "0" becomes -2. Any other code becomes -1, which calls the listener's stopVercode.
        HttpModel.requestData("https://app-server.example:8800/" + NetUrl.SEND_SMS, params,
                (obj, code) -> sendHandlerMessage("0".equals(code) ? -2 : -1, listener));
    }

    public void checkVercode(SendVercodeListener listener, String phone, String vercode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("verify_code", vercode);
        HttpModel.requestData("https://app-server.example:8800/" + NetUrl.VERTIFY_SMS, params,
                (obj, code) -> sendHandlerMessage("0".equals(code) ? -4 : -3, listener));
    }

    // A refused send (-1) or check (-3) shows the server's message, as every refused request does.
    private void sendHandlerMessage(int what, SendVercodeListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("listener", listener);
        // Posting through the handler moves the result onto the thread of the looper the handler
        // was built on.
        handler.obtainMessage(what, map).sendToTarget();
    }

    /**
     * The listener of screens whose view shows the countdown itself: a checked code goes on to
     * vercodeSuccess.
     */
    protected SendVercodeListener viewVercodeListener = new SendVercodeListener() {
        @Override
        public void showVercodeText(int m) {
            ((BaseVercodeView) getView()).showVercodeText(m > 0, m);
        }

        @Override
        public void stopVercode() {
            ((BaseVercodeView) getView()).refreshVercodeStyle();
        }

        @Override
        public void sendVercodeFail(Exception e) {
        }

        @Override
        public void sendVercodeSuccess(Integer status) {
        }

        @Override
        public void checkVercodeFail(Exception e) {
        }

        @Override
        public void checkVercodeSuccess() {
            vercodeSuccess();
        }
    };

    /**
     * Keeps the logged-in doctor as the transplant login does: the login cache names the id that
     * DBManager looks the stored doctor up by.
     */
    protected void saveLoginUser(JsonObject userObj, UserInfo userInfo) {
        com.allaria.library.common.core.user.UserInfo login = GsonConvertUtil.getInstance()
                .jsonConvertObj(com.allaria.library.common.core.user.UserInfo.class, userObj);
        login.setId(userInfo.getUserId());
        UserController.Companion.getInstance().saveLoginResultCache(login);
        DBManager.getInstance().saveUserInfo(userInfo);
    }

    /**
     * These are defaults for subclasses: this overload sends nothing and returns false, and
     * vercodeSuccess and checkCodeErrHint do nothing.
     */
    public boolean sendVercode(String phone) {
        return false;
    }

    public void vercodeSuccess() {
    }

    public void checkCodeErrHint(Exception e) {

    }

    /**
     * Runs on both the timer thread and the handler's thread. Setting timer to null lets
     * startVercodeTimer schedule a new countdown, and the running task ends once it sees
     * stopTimer.
     */
    public void stopVercodeTimer() {
        stopTimer = true;
        count = 60;
        timer = null;
    }

    public void stopVercode(SendVercodeListener listener) {
        listener.stopVercode();
    }

    @Override
    public void recycler() {
        super.recycler();
        // Stopping the countdown on release ends the posting of seconds for a view that is gone.
        stopVercodeTimer();
    }
}
