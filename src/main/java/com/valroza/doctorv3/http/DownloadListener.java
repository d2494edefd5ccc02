/*
 * Callbacks reporting a download's start, progress, saved path or failure.
 */
package com.valroza.doctorv3.http;

public interface DownloadListener {
    void onFinish(String path);

    void onProgress(int progress);

    void onFail(String error);

    void onStart();
}
