// Stand-in for the Baidu OCR UI module (com.baidu.ai.base, not served by the registry): receives the capture result of the ID-card screen; no app code asks for it, so the latest one is kept here.
package com.baidu.ai.base.api;

import java.util.Map;

public class OCRManager {
    private static OCRManager sInstance;

    private Map<String, String> result;

    private Exception error;

    private OCRManager() {
    }

    public static synchronized OCRManager getInstance() {
        if (sInstance == null) {
            sInstance = new OCRManager();
        }
        return sInstance;
    }

    public synchronized void onResult(Map<String, String> result, Exception error) {
        this.result = result;
        this.error = error;
    }
}
