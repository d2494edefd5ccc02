// Stand-in for AppUpdate (com.azhon.appupdate, not served by the registry): downloads an apk with OkHttp into a folder on a background thread, reporting to the configured listener.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One manager per process. download() fetches apkUrl into downloadPath/apkName (downloadPath
 * defaults to the app's external cache directory); a second download() while one runs is ignored.
 */
public class DownloadManager {

    private static DownloadManager sInstance;

    private final Context context;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String apkName;
    private String apkUrl;
    private String downloadPath;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private volatile boolean downloading;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DownloadManager(context);
        }
        return sInstance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** The notification icon; no notification is shown here, so it is not used. */
    public DownloadManager setSmallIcon(int smallIcon) {
        return this;
    }

    public DownloadManager setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void download() {
        if (downloading) {
            return;
        }
        downloading = true;
        OnDownloadListener listener = configuration == null ? null : configuration.getOnDownloadListener();
        File dir = downloadPath != null ? new File(downloadPath) : context.getExternalCacheDir();
        File apk = new File(dir, apkName);
        String url = apkUrl;
        new Thread(() -> run(url, apk, listener), "apk-download").start();
    }

    private void run(String url, File apk, OnDownloadListener listener) {
        post(listener, l -> l.start());
        try {
            File dir = apk.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            Request request = new Request.Builder().url(url).build();
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("download failed: HTTP " + response.code());
                }
                int max = (int) body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[16 * 1024];
                    int done = 0;
                    int lastPercent = -1;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        int percent = max > 0 ? (int) (done * 100L / max) : done / (256 * 1024);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            int progress = done;
                            post(listener, l -> l.downloading(max, progress));
                        }
                    }
                }
            }
            downloading = false;
            // Here only the listener hears of the finished apk, whereas AppUpdate's own manager by
            // default also opens the system install page for it.
            post(listener, l -> l.done(apk));
        } catch (Exception e) {
            downloading = false;
            post(listener, l -> l.error(e));
        }
    }

    private interface Event {
        void send(OnDownloadListener listener);
    }

    private void post(OnDownloadListener listener, Event event) {
        if (listener != null) {
            mainHandler.post(() -> event.send(listener));
        }
    }
}
