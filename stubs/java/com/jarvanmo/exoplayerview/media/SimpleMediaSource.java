// Stand-in for ExoPlayerView by jarvanmo (not served by the registry): a video address with the name shown over it.
package com.jarvanmo.exoplayerview.media;

public class SimpleMediaSource {
    private final String url;

    private String displayName;

    public SimpleMediaSource(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
