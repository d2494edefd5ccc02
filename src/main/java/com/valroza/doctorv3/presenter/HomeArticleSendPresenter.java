/*
 * Hosts a web page for composing and publishing an article, and bridges it to the native view in
 * both directions. initWebSetting applies the base settings, registers a script bridge under the
 * name "AndroidWebView" and installs a chrome client before loading the page. When the page asks
 * for a file, the chrome client keeps the WebView's callback in uploadMessage and asks the view to
 * start the chooser intent. The getter and setter expose that pending callback so code outside the
 * presenter can deliver the chosen files and clear it.
 */
package com.valroza.doctorv3.presenter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.valroza.doctorv3.view.HomeArticleSendView;
import com.valroza.utils.base.BaseView;
import com.allaria.library.common.base.BaseApplication;

public class HomeArticleSendPresenter extends WebViewBasePresent<HomeArticleSendView> {
    private ValueCallback<Uri[]> uploadMessage;
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // WebView expects each file-chooser callback to be answered, so a still-pending one is
            // completed with null (no files) before the new one replaces it.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            uploadMessage = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            try {
                // Request code 1000 is what identifies this chooser when its result comes back.
                getView().goNextResult(intent, 1000);
            } catch (ActivityNotFoundException e) {
                // Returning false tells WebView no chooser was shown, and the dropped reference
                // keeps a stale callback from being answered later.
                uploadMessage = null;
                return false;
            }
            return true;
        }
    };

    @Override
    public void initWebSetting(BaseView baseView, WebView webView, String url) {
        super.initWebSetting(baseView, webView, url);
        // The bridge is registered before loadUrl so the page's scripts can find it on this first
        // load.
        webView.addJavascriptInterface(new JsInterface(BaseApplication.instance.getActivity(), getView()), "AndroidWebView");
        webView.setWebChromeClient(webChromeClient);
        webView.loadUrl(url);
    }

    @Override
    public ValueCallback<Uri[]> getUploadMessage() {
        return uploadMessage;
    }

    @Override
    public void setUploadMessage(ValueCallback<Uri[]> uploadMessage) {
        this.uploadMessage = uploadMessage;
    }

    private class JsInterface {
        private Context mContext;
        private HomeArticleSendView sendView;

        JsInterface(Context c, HomeArticleSendView baseView) {
            mContext = c;
            sendView = baseView;
        }

        /**
         * 发布成功
         */
        @JavascriptInterface
        public void issueSuccess() {
            // Shows a short success toast, then lets the view react to the finished publication.
            Toast.makeText(mContext, "发布成功", Toast.LENGTH_SHORT).show();
            sendView.sendSuccess();
        }

        /**
         * js通知不保存
         */
        @JavascriptInterface
        public void dontSave() {
            getView().sendNoSave();
        }

        /**
         *  编辑状态改变
         * @param state
         */
        @JavascriptInterface
        public void changeEditState(String state) {
            sendView.changeEditState(state);
        }

    }
}
