// Stand-in for U-Share (com.umeng.socialize, not served by the registry): a link card.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }
}
