// Stand-in for the TRTC sample helper GenerateTestUserSig (not part of any served SDK): a locally built signature, Base64 of HMAC-SHA256 over the user id; there is no server.
package com.tencent.liteav.debug;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class GenerateTestUserSig {
    // Signing key of this local build; it signs nothing that leaves the device.
    private static final String SECRETKEY = "local-test-user-sig-key";

    public static String genTestUserSig(String userId) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRETKEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            // Not a TRTC UserSig format; TRTC servers would reject it.
            byte[] sig = mac.doFinal(String.valueOf(userId).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(sig, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
