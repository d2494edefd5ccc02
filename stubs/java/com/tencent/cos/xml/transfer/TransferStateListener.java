// Stand-in for Tencent Cloud COS (cos-android, not served by the registry): told each time a transfer changes stage, on the transfer's worker thread.
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {

    void onStateChanged(TransferState state);
}
