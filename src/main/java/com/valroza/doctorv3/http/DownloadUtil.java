/*
 * Builds an OkHttp request, enqueues it on a shared client, and in the response callback copies
 * the body to disk in 8 KB chunks while reporting progress. Outcomes end in onFinish or onFail,
 * and a bad URL fails synchronously before onStart is called.
 */
package com.valroza.doctorv3.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file to a local path. The listener is called on the download's worker thread:
 * onStart, onProgress with the percentage done, then onFinish with the path or onFail.
 */
public class DownloadUtil {

    /**
     * One client is shared by every download, so OkHttp pools connections and threads across
     * calls.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void download(String url, String filePath, DownloadListener listener) {
        Request request;
        try {
            // Request.Builder.url rejects a malformed or null URL with these exceptions, and
            // catching them reports the failure on the caller's own thread.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            listener.onFail("bad url: " + url);
            return;
        }
        listener.onStart();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the early failure
                // return, which releases the connection.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        listener.onFail("HTTP " + response.code());
                        return;
                    }
                    File file = new File(filePath);
                    // A bare file name has no parent. If the directories cannot be created,
                    // FileOutputStream throws an IOException, which the outer catch turns into
                    // onFail.
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    // contentLength is -1 when the server sends no length; progress is then
                    // skipped, but the copy still runs.
                    long total = body.contentLength();
                    long done = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (total > 0) {
                                // Multiplying before dividing keeps the integer percentage exact
                                // in long arithmetic; for example, 4096 of 8192 bytes gives 409600
                                // / 8192 = 50.
                                listener.onProgress((int) (done * 100 / total));
                            }
                        }
                    }
                    // Runs after both streams are closed, so the file is complete by the time the
                    // listener reads it.
                    listener.onFinish(filePath);
                } catch (IOException e) {
                    listener.onFail(e.getMessage());
                }
            }
        });
    }
}
