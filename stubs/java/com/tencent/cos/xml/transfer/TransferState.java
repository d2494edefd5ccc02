// Stand-in for Tencent Cloud COS (cos-android, not served by the registry): the stages of a transfer, in the order they are reported.
package com.tencent.cos.xml.transfer;

public enum TransferState {
    WAITING,
    IN_PROGRESS,
    COMPLETED,
    FAILED
}
