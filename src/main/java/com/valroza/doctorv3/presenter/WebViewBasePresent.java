/*
 * Sets up a WebView with JavaScript, DOM storage and no caching, exposes a JavaScript bridge named
 * AndroidWebView, keeps navigation to the start page's origin inside the view and hands other
 * links to external apps. The chrome client answers page file pickers by storing the callback in
 * uploadMessage and launching a chooser through the view; initWebSetting must run first because
 * that launch uses the view it stores. getPdf downloads a PDF on an OkHttp worker thread, writes
 * it to the public Downloads folder and posts toasts to the main thread, while getPdfFileIntent
 * shares a saved file through FileProvider.
 */
package com.valroza.doctorv3.presenter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.valroza.doctorv3.widget.webview.BaseJsInterface;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.base.BaseView;
import com.allaria.library.common.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WebViewBasePresent<T extends BaseView> extends BasePresenter<T> {

    private ValueCallback<Uri[]> uploadMessage;
    private BaseJsInterface baseJsInterface;
    /**
     * Set by initWebSetting and used by the file chooser to start the picker activity for a
     * result.
     */
    private BaseView view;

    public void initWebSetting(BaseView view,WebView webView,String url){
        this.view = view;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // No cache, so every load goes to the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(false);
        baseJsInterface = new BaseJsInterface(BaseApplication.instance.getActivity(),view);
        webView.addJavascriptInterface(baseJsInterface, "AndroidWebView");
        final Uri startUri = Uri.parse(url);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri target = Uri.parse(url);
                // Returning false lets the WebView load same-origin pages itself; returning true
                // after firing ACTION_VIEW keeps other links out of it, even when no app can open
                // them.
                if (isSameOrigin(startUri, target)) {
                    return false;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, target);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.d("WebViewBasePresent", "No activity for " + url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(webChromeClient);
        webView.loadUrl(url);
    }

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A chooser request still pending is completed with null first, so the earlier page
            // request is finished before the new callback replaces it.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            uploadMessage = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            try {
                // The chosen files reach the page only if the result for request code 999 is
                // passed to the callback from getUploadMessage.
                view.goNextResult(intent, 999);
            } catch (ActivityNotFoundException e) {
                // Clearing the callback and returning false tells the WebView that this callback
                // will not be invoked.
                uploadMessage = null;
                Toast.makeText(BaseApplication.instance, "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                return false;
            }
            return true;
        }
    };


    private static boolean isSameOrigin(Uri base, Uri target) {
        if (base == null || target == null) {
            return false;
        }
        String baseScheme = base.getScheme();
        String targetScheme = target.getScheme();
        if (baseScheme == null || targetScheme == null || !baseScheme.equalsIgnoreCase(targetScheme)) {
            return false;
        }
        String baseHost = base.getHost();
        String targetHost = target.getHost();
        if (baseHost == null || targetHost == null) {
            // When neither URI has a host, a matching scheme alone counts as the same origin.
            return baseHost == null && targetHost == null;
        }
        return baseHost.equalsIgnoreCase(targetHost) && base.getPort() == target.getPort();
    }

    public ValueCallback<Uri[]> getUploadMessage() {
        return uploadMessage;
    }

    public void setUploadMessage(ValueCallback<Uri[]> uploadMessage) {
        this.uploadMessage = uploadMessage;
    }

    public BaseJsInterface getBaseJsInterface() {
        return baseJsInterface;
    }

    public void getPdf(String url){
        if (TextUtils.isEmpty(url)){
            return;
        }
        OkHttpClient client = new OkHttpClient();
        final Request request;
        request = new Request.Builder()
                .url(url)
                .method("GET", null)
                .build();
        // enqueue runs asynchronously and both callbacks run on an OkHttp worker thread, which is
        // why every toast is posted to the main looper.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("getPdf", "onFailure"+e.getMessage());
                new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showTextToast(BaseApplication.instance,e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    // A failed status closes the response at once, since its body is never read.
                    response.close();
                    new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showTextToast(BaseApplication.instance,"服务器响应错误: "+response.code()));
                    return;
                }
                // The body stream is read to its end on this worker thread by writeToLocal, which
                // closes it when the copy succeeds.
                InputStream is = response.body().byteStream();
                showPdfData(is,url);
            }
        });

    }

    private void showPdfData(InputStream is,String url){
        String time = System.currentTimeMillis()+"";
        // The name uses the last six digits of the current millisecond time, so a value ending in
        // 456789 gives 数据分析456789.pdf. The suffix repeats every 1,000,000 ms, and an existing file
        // with that name is overwritten.
        time = time.substring(time.length()-6);
        String path =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/数据分析"+time+".pdf";
        writeToLocal(path, is,path,"数据分析"+time+".pdf");
    }

    private void writeToLocal(String destination, InputStream input,String path,String file)  {
        try {
            int index;
            byte[] bytes = new byte[1024];
            FileOutputStream downloadFile = new FileOutputStream(destination);
            // read returns -1 at end of stream; each chunk of up to 1024 bytes is written as soon
            // as it is read.
            while ((index = input.read(bytes)) != -1) {
                downloadFile.write(bytes, 0, index);
                downloadFile.flush();
            }
            downloadFile.close();
            input.close();
            // Runs on the OkHttp callback thread, which has no Looper, so the toast is posted to
            // the main thread.
            new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showTextToast(BaseApplication.instance,file+"已保存至"+Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+"/"));
        }catch (Exception e){
            // Any failure while opening, writing or closing reports only the exception message.
            new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showTextToast(BaseApplication.instance,e.getMessage()));
        }

    }

    public void getPdfFileIntent(String path){
        // The authority is the package name plus ".fileProvider" and must match a declared
        // FileProvider whose paths cover the file, or getUriForFile throws.
        Uri contentUri = FileProvider.getUriForFile(BaseApplication.instance, BaseApplication.instance.getActivity().getPackageName() + ".fileProvider", new File(path));
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("application/*");
        share.putExtra(Intent.EXTRA_STREAM,contentUri);
        Intent chooser = Intent.createChooser(share, "分享Pdf");
        // The chooser is started from the application context, which has no task of its own, so
        // FLAG_ACTIVITY_NEW_TASK is required.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.instance.startActivity(chooser);
    }

    @Override
    public void recycler() {

    }
}
