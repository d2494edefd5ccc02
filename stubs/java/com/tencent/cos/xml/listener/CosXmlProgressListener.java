// Stand-in for Tencent Cloud COS (cos-android, not served by the registry): bytes transferred so far out of the total, on the transfer's worker thread.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {

    void onProgress(long complete, long target);
}
