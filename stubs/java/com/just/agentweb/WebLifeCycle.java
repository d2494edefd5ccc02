// Stand-in for AgentWeb (com.just.agentweb, not served by the registry): passes the host's pause and resume on to the WebView.
package com.just.agentweb;

import android.webkit.WebView;

public class WebLifeCycle {

    private final WebView webView;

    WebLifeCycle(WebView webView) {
        this.webView = webView;
    }

    public void onPause() {
        // This stub only calls WebView.onPause(); AgentWeb also pauses the WebView timers.
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }
}
