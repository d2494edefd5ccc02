// Stand-in for the Baidu OCR SDK (not served by the registry): the recognition service is not available here, so every call answers with an OCRError on the main thread and the form is filled by hand.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {
    // Error code handed to the listeners: the recognition service is not reachable.
    private static final int ERR_SERVICE_NOT_AVAILABLE = 283504;

    private static OCR sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        reportNotAvailable(listener);
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        reportNotAvailable(listener);
    }

    private void reportNotAvailable(final OnResultListener<?> listener) {
        mainHandler.post(() -> listener.onError(new OCRError(ERR_SERVICE_NOT_AVAILABLE, "文字识别服务不可用")));
    }
}
