// Stand-in for Tencent Cloud COS (cos-android, not served by the registry): a failure reported by the storage service; never raised here, since no service is reached.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    public CosXmlServiceException(String message) {
        super(message);
    }
}
