// Stand-in for Tencent Cloud COS (cos-android, not served by the registry): a failure on the device side of a transfer (e.g. the source file can't be read).
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {

    public final int errorCode;

    public CosXmlClientException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
