// Stand-in for Tencent TUILiveRoom (the live-streaming room UI kit, not served by the registry): the live service is not available here, so createRoom and enterRoom open no room and tell the user so.
package com.valroza.doctorv3.widget.live.liveroom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class TUILiveRoom {
    private static final String MSG_NOT_AVAILABLE = "直播服务不可用";

    private static TUILiveRoom sInstance;

    private Context mContext;

    public static synchronized TUILiveRoom sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TUILiveRoom();
        }
        if (context != null) {
            sInstance.mContext = context.getApplicationContext();
        }
        return sInstance;
    }

    public void createRoom(String roomId, String roomName, String coverUrl, String extras) {
        notAvailable();
    }

    public void enterRoom(String roomId, String ownerId) {
        notAvailable();
    }

    private void notAvailable() {
        final Context context = mContext;
        if (context == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(context, MSG_NOT_AVAILABLE, Toast.LENGTH_SHORT).show());
    }
}
