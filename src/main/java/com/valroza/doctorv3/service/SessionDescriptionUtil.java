/*
 * Wraps the "sdp" string of a signalling JSON object in a WebRTC SessionDescription whose type is
 * chosen by the calling method; the JSON's own type field is never read.
 */
package com.valroza.doctorv3.service;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SessionDescription;

/**
 * 把信令里的 offer/answer 对象（{"sdp":..., "type":...}）转成 SessionDescription
 */
public class SessionDescriptionUtil {

    public static SessionDescription parseOfferDescription(String offerJson) {
        return parse(SessionDescription.Type.OFFER, offerJson);
    }

    public static SessionDescription parseAnswerDescription(String answerJson) {
        return parse(SessionDescription.Type.ANSWER, answerJson);
    }

    private static SessionDescription parse(SessionDescription.Type type, String json) {
        try {
            // Malformed JSON or a missing "sdp" key gives null, so callers must check the result.
            return new SessionDescription(type, new JSONObject(json).getString("sdp"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
