// Stand-in for Tencent Cloud COS (cos-android, not served by the registry): the transfer settings (none are needed for a local copy).
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    private TransferConfig() {
    }

    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
