package com.valroza.doctorv3.widget.live.ui.utils;

/**
 * Play addresses of a live stream on the live server.
 */
public class URLUtils {

    private static final String PLAY_DOMAIN = "live.example";

    /**
     * @param type 1 HTTP-FLV, 2 RTMP, 3 WebRTC
     */
    public static String generatePlayUrl(String streamId, String userId, int type) {
        // Any other type gives an empty string, not null.
        switch (type) {
            case 1:
                // Only HTTP-FLV has a file extension. The others use the bare stream path.
                return "http://" + PLAY_DOMAIN + "/live/" + streamId + ".flv";
            case 2:
                return "rtmp://" + PLAY_DOMAIN + "/live/" + streamId;
            case 3:
                return "webrtc://" + PLAY_DOMAIN + "/live/" + streamId;
            default:
                return "";
        }
    }
}
