package com.valroza.doctorv3.widget.live.basic;

import android.content.Context;

public class RTCubeUtils {

    private static final String RTCUBE_PACKAGE_NAME = "com.tencent.trtc";

    /**
     * Whether this runs inside Tencent's RTCube demo app rather than in this app.
     */
    public static boolean isRTCubeApp(Context context) {
        // Only an exact match with that package name gives true.
        return RTCUBE_PACKAGE_NAME.equals(context.getPackageName());
    }
}
