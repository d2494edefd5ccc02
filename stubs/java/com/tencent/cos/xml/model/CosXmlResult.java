// Stand-in for Tencent Cloud COS (cos-android, not served by the registry): the result of a finished transfer.
package com.tencent.cos.xml.model;

public class CosXmlResult {

    /** Where the stored object can be read from. */
    public String accessUrl;
}
