// Stand-in for CameraView by cjt2325 (not served by the registry): camera failures.
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
