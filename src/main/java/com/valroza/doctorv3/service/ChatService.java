package com.valroza.doctorv3.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valroza.doctorv3.callback.ChatAsyncTask;
import com.valroza.utils.LogUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * The doctor's own IM connection. The home screen binds and starts it and sends message 900 to
 * connect as the logged-in user, 904 to close. Each pushed frame is a JSON object whose "normal",
 * "back", "group" and "videodiagnose" entries ChatAsyncTask turns into the
 * "com.shenmou.doctorv3.service.ChatService" broadcasts that the chat screens listen to.
 */
public class ChatService extends Service {
    public static final String ACTION = "com.shenmou.doctorv3.service.ChatService";
    public static final int MSG_CONNECT = 900;
    public static final int MSG_CLOSE = 904;
    /** Chat server of the app, as a socket address; the user id is appended. */
    static final String SOCKET_URL = "wss://api.example:8181/ws/";
    private static final long RECONNECT_DELAY_MS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == MSG_CONNECT) {
            connect();
        } else if (msg.what == MSG_CLOSE) {
            close();
        }
        return true;
    });
    private final Messenger messenger = new Messenger(handler);

    private WebSocketClient socket;
    /** True between connect and close; a dropped socket is reopened only while it holds. */
    private boolean wanted;

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        close();
        super.onDestroy();
    }

    private void connect() {
        wanted = true;
        if (socket != null && socket.isOpen()) {
            return;
        }
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
            return;
        }
        try {
            socket = new WebSocketClient(new URI(SOCKET_URL + userInfo.getUserId())) {
                @Override
                public void onOpen(ServerHandshake handshake) {
                    LogUtil.e("ChatService", "onOpen");
                }

                @Override
                public void onMessage(String message) {
                    dispatch(message);
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    LogUtil.e("ChatService", "onClose " + code + " " + reason);
                    if (remote) {
                        retry();
                    }
                }

                @Override
                public void onError(Exception ex) {
                    LogUtil.e("ChatService", "onError " + ex.getMessage());
                    retry();
                }
            };
            socket.connect();
        } catch (Exception e) {
            socket = null;
            retry();
        }
    }

    private void retry() {
        handler.removeCallbacks(reconnect);
        if (wanted) {
            handler.postDelayed(reconnect, RECONNECT_DELAY_MS);
        }
    }

    private final Runnable reconnect = () -> {
        if (wanted && (socket == null || !socket.isOpen())) {
            socket = null;
            connect();
        }
    };

    private void close() {
        wanted = false;
        handler.removeCallbacks(reconnect);
        if (socket != null) {
            try {
                socket.close();
            } catch (Exception ignored) {
            }
            socket = null;
        }
    }

    /**
     * Hands one pushed frame to ChatAsyncTask as a map of payload strings; frames that are not a
     * JSON object are dropped.
     */
    static boolean dispatch(String frame) {
        HashMap<String, String> payload = parse(frame);
        if (payload == null) {
            return false;
        }
        new ChatAsyncTask().execute(payload);
        return true;
    }

    static HashMap<String, String> parse(String frame) {
        try {
            JsonElement element = JsonParser.parseString(frame);
            if (!element.isJsonObject()) {
                return null;
            }
            HashMap<String, String> payload = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonNull()) {
                    continue;
                }
                payload.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
            return payload;
        } catch (Exception e) {
            return null;
        }
    }
}
