/*
 * A process-wide singleton that wraps one COS TransferManager. Uploads run strictly one after
 * another: each result callback starts the next file, and a final post delivers the list of files
 * that succeeded. Bitmap writes run on a private single-thread executor, so they never block the
 * caller and finish in the order submitted. Each public entry point takes a Handler from the
 * caller's thread first, and every listener call is posted through it.
 */
package com.valroza.doctorv3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.cos.CosFileLoadListener;
import com.valroza.doctorv3.http.DownloadListener;
import com.valroza.doctorv3.http.DownloadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Uploads the app's files to COS and saves pictures and downloads to local storage. Listener
 * calls come back on the looper of the thread that started the work (the main thread when there
 * is none).
 */
public class CosFileManager {

    /**
     * Every upload goes to this bucket in this region.
     */
    private static final String BUCKET = "YOUR_BUCKET-APPID";
    private static final String REGION = "ap-guangzhou";

    private static CosFileManager instance;

    private final Context context;
    private final TransferManager transferManager;
    /**
     * One worker thread, so two bitmap writes never run at once and each waits its turn.
     */
    private final ExecutorService fileExecutor = Executors.newSingleThreadExecutor();

    private CosFileManager(Context context) {
        // The application context is kept so the singleton, which lives for the whole process,
        // does not keep an Activity reachable.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        CosXmlServiceConfig config = new CosXmlServiceConfig.Builder().setRegion(REGION).builder();
        transferManager = new TransferManager(new CosXmlService(this.context, config),
                new TransferConfig.Builder().build());
    }

    /**
     * Only the first call's context is used; later calls ignore their argument.
     */
    public static synchronized CosFileManager getInstance(Context context) {
        if (instance == null) {
            instance = new CosFileManager(context);
        }
        return instance;
    }

    /** The object key a local file is stored under: upload time plus the file's own name. */
    public static String getFileName(String path) {
        // Example: path "/sdcard/a/b.jpg" uploaded at 1234 ms gives key "android/1234_b.jpg". Two
        // files with the same name in the same millisecond get the same key.
        return "android/" + System.currentTimeMillis() + "_" + new File(path).getName();
    }

    /**
     * Uploads each bean's localPath in order and sets its url; fileLoadFinish gets the beans that
     * were uploaded, in the order given (a failed file is left out).
     */
    public <T extends BaseFileUploadBean> void uploadFile(List<T> files, CosFileLoadListener listener) {
        // Captured before any async step, so later posts return to this caller's looper.
        Handler handler = callbackHandler();
        if (listener != null) {
            // fileLoadStart runs at once on the calling thread, before any upload starts.
            listener.fileLoadStart();
        }
        // The list is copied, so changes the caller makes afterwards cannot shift the indices of
        // the running chain.
        uploadNext(new ArrayList<>(files), 0, new ArrayList<>(), handler, listener);
    }

    private <T extends BaseFileUploadBean> void uploadNext(List<T> files, int index, List<T> done,
                                                          Handler handler, CosFileLoadListener listener) {
        // The chain ends here. For an empty input list, fileLoadFinish is posted at once with an
        // empty list.
        if (index >= files.size()) {
            handler.post(() -> {
                if (listener != null) {
                    listener.fileLoadFinish(done);
                }
            });
            return;
        }
        T bean = files.get(index);
        COSXMLUploadTask task = transferManager.upload(BUCKET, getFileName(String.valueOf(bean.localPath)),
                bean.localPath, null);
        task.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The bean is changed in place, so the caller's objects carry the url after
                // finishing.
                bean.url = ((COSXMLUploadTask.COSXMLUploadTaskResult) result).accessUrl;
                // A size the caller already set is kept. Otherwise it becomes the file length in
                // bytes as text.
                if (bean.size == null || bean.size.isEmpty()) {
                    bean.size = String.valueOf(new File(bean.localPath).length());
                }
                done.add(bean);
                // The next upload starts only from this callback, which is what makes uploads
                // sequential. It also means done is only added to along one chain.
                uploadNext(files, index + 1, done, handler, listener);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
                // A failed file keeps its old url and is left out of done, and the chain goes on.
                // The listener gets no per-file failure call.
                uploadNext(files, index + 1, done, handler, listener);
            }
        });
    }

    /** Writes the bitmap to path + fileName, then uploads it as bean's file. */
    public void createFileFromBitmap(Bitmap bitmap, String path, String fileName, BaseFileUploadBean bean,
                                     CosFileLoadListener listener) {
        // Taken on the calling thread, before the hop to the executor thread, whose own looper is
        // absent.
        Handler handler = callbackHandler();
        fileExecutor.execute(() -> {
            File file = writeBitmap(bitmap, path, fileName, false);
            // If the write fails, nothing further happens and the listener gets neither start nor
            // finish.
            if (file == null) {
                return;
            }
            // The upload is started back on the caller's looper, so uploadFile's own
            // callbackHandler resolves to that same looper.
            handler.post(() -> {
                List<BaseFileUploadBean> files = new ArrayList<>();
                bean.localPath = file.getAbsolutePath();
                files.add(bean);
                uploadFile(files, listener);
            });
        });
    }

    /**
     * Writes the bitmap to path + fileName (the media scanner is told when isRefrush), then calls
     * saveLocalFinish with bean.
     */
    public void saveBitmapToLocal(Bitmap bitmap, String path, String fileName, BaseFileUploadBean bean,
                                  boolean isRefrush, CosFileLoadListener listener) {
        Handler handler = callbackHandler();
        fileExecutor.execute(() -> {
            // saveLocalFinish is posted only when the file was written and a listener was given.
            if (writeBitmap(bitmap, path, fileName, isRefrush) != null && listener != null) {
                handler.post(() -> listener.saveLocalFinish(bean));
            }
        });
    }

    public void saveNetFileToLocal(String url, String filePath, DownloadListener downloadListener) {
        DownloadUtil.download(url, filePath, downloadListener);
    }

    private File writeBitmap(Bitmap bitmap, String path, String fileName, boolean isRefrush) {
        // path and fileName are joined with no separator. "/sdcard/pic/" plus "a.jpg" gives
        // "/sdcard/pic/a.jpg", but "/sdcard/pic" would give "/sdcard/pica.jpg".
        File file = new File(path + fileName);
        // The mkdirs result is not checked. A directory that cannot be made shows up as an
        // IOException from the stream below, which returns null.
        file.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // Always JPEG at quality 100, whatever extension fileName has.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        if (isRefrush) {
            // Sent after the try block has closed the stream, so the scanner sees the complete
            // file.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return file;
    }

    private static Handler callbackHandler() {
        // myLooper is null on threads without a looper, such as the executor's thread, so the main
        // looper is used then.
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper());
    }
}
