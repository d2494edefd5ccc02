/*
 * Process-wide singleton holding at most one WebSocket client; each connect closes the previous
 * client first. Open, message, close and error events from the client are forwarded to the
 * listener given to connect. Likes and barrage messages go out as {type, content, roomId} JSON,
 * using the room id set beforehand. They are dropped while no socket is open.
 */
package com.valroza.doctorv3.service;

import android.util.Log;

import com.google.gson.JsonObject;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * 直播间的 WebSocket：收发弹幕、点赞以及进出、开始/结束通知（JSON，type 区分）
 */
public class SocketManager {

    private static final String TAG = "SocketManager";
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static SocketManager instance;

    private WebSocketClient client;
    /**
     * Sent with every outgoing message; while it is null, Gson writes it as a JSON null.
     */
    private String roomId;

    public static synchronized SocketManager getInstance() {
        if (instance == null) {
            instance = new SocketManager();
        }
        return instance;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void connect(String url, SocketListener listener) {
        // Closing first means the old client's onClose can still reach the previous listener after
        // the new connection starts.
        disconnect();
        try {
            client = new WebSocketClient(new URI(url)) {
                @Override
                public void onOpen(ServerHandshake handshake) {
                    listener.onConnected();
                }

                @Override
                public void onMessage(String message) {
                    listener.onMessageReceived(message);
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    listener.onDisconnected();
                }

                @Override
                public void onError(Exception ex) {
                    // String.valueOf turns a null message into "null" rather than passing null on.
                    listener.onError(String.valueOf(ex.getMessage()));
                }
            };
            // Returns at once; onOpen or onError reports the outcome later.
            client.connect();
        } catch (Exception e) {
            // Reached mainly by a malformed URL, which is reported through the same onError path.
            Log.e(TAG, "connect", e);
            listener.onError(String.valueOf(e.getMessage()));
        }
    }

    public void disconnect() {
        // Does nothing when no client exists; onDisconnected may arrive after this returns.
        if (client != null) {
            client.close();
            client = null;
        }
    }

    public void sendLikeData() {
        // A like carries an empty content string.
        send("praise", "");
    }

    public void sendBarrageData(String content) {
        send("barrage", content);
    }

    private void send(String type, String content) {
        // Messages sent before onOpen or after a drop are discarded, not queued.
        if (client == null || !client.isOpen()) {
            return;
        }
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty("content", content);
        json.addProperty("roomId", roomId);
        client.send(json.toString());
    }

    /**
     * Called from the WebSocket client's callbacks, which run on its own thread, so UI work must
     * be posted to the main thread.
     */
    public interface SocketListener {
        void onMessageReceived(String message);

        void onConnected();

        void onError(String error);

        void onDisconnected();
    }
}
