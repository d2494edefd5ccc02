/*
 * Loads a page in a WebView and lets that page open the system file chooser. When the page asks
 * for files, the callback is kept in uploadMessage and a chooser intent is launched through the
 * view. The screen later reads and clears that callback with getUploadMessage and setUploadMessage
 * to deliver the chosen files. Only one callback is pending at a time.
 */
package com.valroza.doctorv3.presenter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.valroza.doctorv3.view.DiscoverDetailView;
import com.valroza.utils.base.BaseView;

public class DiscoverDetailPresenter extends WebViewBasePresent<DiscoverDetailView> {

    /**
     * 上传文件
     */
    private ValueCallback<Uri[]> uploadMessage;
    /**
     * Chrome client installed in initWebSetting. Returning true from onShowFileChooser commits the
     * app to invoke the stored callback later.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // A still-pending callback is answered with null, which cancels it, before the new one
            // replaces it. Without this, the earlier request would never receive a value.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            uploadMessage = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            try {
                getView().goNextResult(intent, 1000);
            } catch (ActivityNotFoundException e) {
                // No activity can handle the intent. The callback is dropped and false tells the
                // WebView that no chooser was shown.
                uploadMessage = null;
                return false;
            }

            return true;
        }

    };


    @Override
    public void initWebSetting(BaseView baseView, WebView mWebView, String url) {
        super.initWebSetting(baseView, mWebView, url);
        // A WebView holds one chrome client, so setting it after the base setup replaces any
        // client installed there. It is also set before loadUrl, so the first page can already
        // open the chooser.
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.loadUrl(url);
    }

    /**
     * Lets the screen deliver the chooser result to the pending callback and then clear it through
     * setUploadMessage.
     */
    @Override
    public ValueCallback<Uri[]> getUploadMessage() {
        return uploadMessage;
    }

    @Override
    public void setUploadMessage(ValueCallback<Uri[]> uploadMessage) {
        this.uploadMessage = uploadMessage;
    }
}
