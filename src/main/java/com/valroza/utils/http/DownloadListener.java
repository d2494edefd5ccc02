/*
 * Receives a download's start, percentage progress, saved file path or failure text.
 */
package com.valroza.utils.http;

public interface DownloadListener {

    void onStart();

    void onProgress(int progress);

    void onFinish(String path);

    void onFail(String errorInfo);
}
