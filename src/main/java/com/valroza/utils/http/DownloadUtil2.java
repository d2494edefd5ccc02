/*
 * Downloads a URL to a file path through the shared HttpService. The request is enqueued
 * asynchronously; on a response, a new thread streams the body to disk in 8192-byte chunks and
 * reports start, progress, finish or failure to the DownloadListener. The write callbacks run on
 * that new thread, so any UI work they do has to be posted to the main thread.
 */
package com.valroza.utils.http;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadUtil2 {

    private static int sBufferSize = 8192;

    /**
     * 下载文件
     *
     * @param url              下载连接
     * @param path             下载文件的储存路径
     * @param downloadListener 下载监听
     */
    public static void download(String url, final String path, final DownloadListener downloadListener) {
        HttpClient.getInstance().getHttpService().download(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The disk write runs on its own thread so that a long stream does not block
                // Retrofit's callback thread, which on Android is the main thread.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        DownloadUtil2.writeResponseToDisk(path, response, downloadListener);
                    }
                }.start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                downloadListener.onFail("网络错误");
            }
        });
    }

    /**
     * 将下载的文件写入本地储存
     */
    private static void writeResponseToDisk(String path, Response<ResponseBody> response, DownloadListener downloadListener) {

        File futureStudioIconFile = new File(path);

        // An error response has a null body and is reported as a failure.
        ResponseBody body = response.body();
        if (body == null) {
            downloadListener.onFail("HTTP " + response.code());
            return;
        }
        // contentLength comes from the response and is the denominator of the progress percentage.
        writeFileFromIS(futureStudioIconFile, body.byteStream(), body.contentLength(), downloadListener);
    }

    private static void writeFileFromIS(File file, InputStream is, long totalLength, DownloadListener downloadListener) {
        downloadListener.onStart();
        if (!file.exists()) {
            // mkdir creates only the last directory level, so the grandparent directory must
            // already exist.
            if (!file.getParentFile().exists())
                file.getParentFile().mkdir();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                downloadListener.onFail("createNewFile IOException");
            }
        }

        OutputStream os = null;
        long currentLength = 0;
        try {
            // FileOutputStream without append truncates an existing file, so the file holds only
            // this download.
            os = new BufferedOutputStream(new FileOutputStream(file));

            byte data[] = new byte[sBufferSize];
            int len;
            while ((len = is.read(data, 0, sBufferSize)) != -1) {
                os.write(data, 0, len);
                currentLength += len;
                // Multiplying by 100 before dividing keeps the integer precision: after 4096 of
                // 16384 bytes, 100 * 4096 / 16384 = 25.
                downloadListener.onProgress((int) (100 * currentLength / totalLength));
            }
            // Called only after the read loop hits end of stream and the buffered data is flushed;
            // the stream is closed in finally.
            os.flush();
            downloadListener.onFinish(file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            downloadListener.onFail("IOException");
        } finally {
            // Each close has its own try, so a failure while closing the input stream still lets
            // the output stream close.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
