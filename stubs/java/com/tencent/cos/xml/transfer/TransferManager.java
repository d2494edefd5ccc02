// Stand-in for Tencent Cloud COS (cos-android, not served by the registry): starts uploads; each copies a local file into the service's directory, one upload at a time.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TransferManager {

    private final CosXmlService service;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Config is ignored; in COS it governs multipart upload sizes.
     */
    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    /**
     * Starts an upload of the file at srcPath to cosPath. It begins once the main thread is free,
     * so listeners set on the returned task right after this call see every event.
     *
     * @param uploadId an earlier upload's id to resume, or null for a new one
     */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(bucket, cosPath, srcPath, uploadId,
                service.objectFile(cosPath));
        task.start(executor);
        return task;
    }
}
