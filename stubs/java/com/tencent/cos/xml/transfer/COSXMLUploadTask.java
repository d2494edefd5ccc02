// Stand-in for Tencent Cloud COS (cos-android, not served by the registry): one upload, copying the source file in chunks and reporting stage, progress and outcome to its listeners on a worker thread.
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * Copies the source file to a local file under the app's files directory on the executor's thread,
 * in 64 KB chunks, and reports stage, progress and outcome to the listeners there; the cos-android
 * upload task sends the file over the network to the COS bucket instead.
 */
public class COSXMLUploadTask {

    private static final int CLIENT_ERROR = 10000;

    private final CosXmlRequest request;
    private final String srcPath;
    private final File target;
    private volatile String uploadId;
    private volatile CosXmlResultListener resultListener;
    private volatile CosXmlProgressListener progressListener;
    private volatile TransferStateListener stateListener;

    COSXMLUploadTask(String bucket, String cosPath, String srcPath, String uploadId, File target) {
        this.request = new CosXmlRequest(bucket, cosPath);
        this.srcPath = srcPath;
        this.uploadId = uploadId;
        this.target = target;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    /** The id of this upload: the one it was given, or a new one once it is in progress. */
    public String getUploadId() {
        return uploadId;
    }

    void start(Executor executor) {
        new Handler(Looper.getMainLooper()).post(() -> executor.execute(this::run));
    }

    private void run() {
        state(TransferState.WAITING);
        File source = srcPath == null ? null : new File(srcPath);
        if (source == null || !source.isFile()) {
            fail(new CosXmlClientException(CLIENT_ERROR, "source file not found: " + srcPath, null));
            return;
        }
        if (uploadId == null) {
            uploadId = UUID.randomUUID().toString();
        }
        state(TransferState.IN_PROGRESS);
        long total = source.length();
        try {
            File dir = target.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[64 * 1024];
                long done = 0;
                progress(0, total);
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    progress(done, total);
                }
            }
        } catch (IOException e) {
            fail(new CosXmlClientException(CLIENT_ERROR, e.getMessage(), e));
            return;
        }
        state(TransferState.COMPLETED);
        COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
        result.accessUrl = "file://" + target.getAbsolutePath();
        CosXmlResultListener listener = resultListener;
        if (listener != null) {
            listener.onSuccess(request, result);
        }
    }

    private void fail(CosXmlClientException exception) {
        state(TransferState.FAILED);
        CosXmlResultListener listener = resultListener;
        if (listener != null) {
            listener.onFail(request, exception, null);
        }
    }

    private void state(TransferState state) {
        TransferStateListener listener = stateListener;
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    private void progress(long complete, long target) {
        CosXmlProgressListener listener = progressListener;
        if (listener != null) {
            listener.onProgress(complete, target);
        }
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }
}
