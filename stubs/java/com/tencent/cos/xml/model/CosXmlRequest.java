// Stand-in for Tencent Cloud COS (cos-android, not served by the registry): the request a transfer was made for, handed back to the result listener.
package com.tencent.cos.xml.model;

public class CosXmlRequest {

    public final String bucket;
    public final String cosPath;

    public CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }
}
