package com.valroza.doctorv3.widget.live.liveroom.model;

import android.content.Context;

import com.tencent.trtc.TRTCCloud;

/**
 * The live room over TRTC; one per app.
 */
public class TRTCLiveRoom {

    private static TRTCLiveRoom sInstance;

    private final TRTCCloud mTRTCCloud;
    private boolean mIsFrontCamera = true;

    private TRTCLiveRoom(Context context) {
        mTRTCCloud = TRTCCloud.sharedInstance(context);
    }

    public static synchronized TRTCLiveRoom sharedInstance(Context context) {
        if (sInstance == null) {
            // Only the application context is kept, so the singleton never holds an activity.
            sInstance = new TRTCLiveRoom(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Turns to the other camera (front at first).
     */
    public void switchCamera() {
        // The flag flips before the call, so the call asks for the camera now wanted: true means
        // front, false means back.
        mIsFrontCamera = !mIsFrontCamera;
        mTRTCCloud.getDeviceManager().switchCamera(mIsFrontCamera);
    }
}
