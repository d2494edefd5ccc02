/*
 * Shows a centred consent dialog with agree and disagree buttons and a body text in which four
 * fixed character ranges become coloured links to two web pages. After show() has run onCreate,
 * callers set the button listeners and labels and call setDialogContent; the view setters silently
 * do nothing if called before the views are bound. Each link starts WebActivity with a page
 * address, a page type of 0 and a title string. initWebSetting is a separate helper that
 * configures a caller-supplied WebView and loads an address into it.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.WebActivity;

public class PrivateDialog extends Dialog {
    protected Activity activity;
    private TextView sureBtn, cancelBtn;
    private TextView dialogContent;
    /**
     * Once either listener is set, its button no longer dismisses the dialog by itself; the
     * listener decides whether to close it.
     */
    private View.OnClickListener clickAgreeListener, clickDisagreeListener;

    public PrivateDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_private_menu);
        initData();
    }

    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        dialogContent = findViewById(R.id.dialog_content);
        // A tap outside the dialog cancels it without calling either button listener.
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        sureBtn.setOnClickListener(v -> {
            if (this.clickAgreeListener != null) {
                this.clickAgreeListener.onClick(v);
            } else {
                dismiss();
            }
        });
        cancelBtn.setOnClickListener(v -> {
            if (this.clickDisagreeListener != null) {
                this.clickDisagreeListener.onClick(v);
            } else {
                dismiss();
            }
        });
    }

    public void setClickAgreeListener(View.OnClickListener clickListener) {
        this.clickAgreeListener = clickListener;
    }

    public void setClickDisagreeListener(View.OnClickListener clickListener) {
        this.clickDisagreeListener = clickListener;
    }

    /**
     * 设置显示的内容
     *
     * @param content 内容
     */
    public void setDialogContent(String content) {
        // Returns silently until onCreate has bound the view, so the content must be set after
        // show().
        if (dialogContent == null) {
            return;
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // The text comes from the string_private resource, and every span offset below is a fixed
        // index into that text.
        spannableString.append(activity.getString(R.string.string_private));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("WEB_URL", "https://docs.example/WEB/HiddenPolicy.html");
                intent.putExtra("WEB_PAGE_TYPE", 0);
                intent.putExtra("WEB_TITLE", activity.getString(R.string.protocol_user));
                activity.startActivity(intent);
            }

        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("WEB_URL", "https://docs.example/WEB/UserAgreement.html");
                intent.putExtra("WEB_PAGE_TYPE", 0);
                intent.putExtra("WEB_TITLE", activity.getString(R.string.user_protocol));
                activity.startActivity(intent);
            }

        };
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at a range's edge stays outside the link.
        // The ranges assume the resource text is at least 363 characters long. An edited or
        // translated text shifts the links onto other words, and setSpan throws
        // IndexOutOfBoundsException if an end passes the text length.
        spannableString.setSpan(clickableSpan, 145, 153, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan1, 154, 160, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second pair of ranges opens the same two pages as the first pair. New span objects
        // are needed because setting a span that is already attached only moves it instead of
        // adding a second range.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("WEB_URL", "https://docs.example/WEB/HiddenPolicy.html");
                intent.putExtra("WEB_PAGE_TYPE", 0);
                intent.putExtra("WEB_TITLE", activity.getString(R.string.protocol_user));
                activity.startActivity(intent);
            }

        };
        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("WEB_URL", "https://docs.example/WEB/UserAgreement.html");
                intent.putExtra("WEB_PAGE_TYPE", 0);
                intent.putExtra("WEB_TITLE", activity.getString(R.string.user_protocol));
                activity.startActivity(intent);
            }

        };
        spannableString.setSpan(clickableSpan2, 348, 356, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan3, 357, 363, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Four separate colour spans are needed for the same reason: one span instance can cover
        // only one range.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary));
        ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary));
        spannableString.setSpan(foregroundColorSpan, 145, 153, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan1, 154, 160, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan2, 348, 356, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan3, 357, 363, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes touches on the TextView to the ClickableSpans; without it the
        // links are coloured but do not respond.
        dialogContent.setMovementMethod(LinkMovementMethod.getInstance());
        dialogContent.setText(spannableString);
    }

    /**
     * 设置取消按钮文字
     *
     * @param text 内容
     */
    public void setCancelText(String text) {
        if (cancelBtn == null) {
            return;
        }
        // Null and empty input both become an empty label, so setText never receives null.
        if (TextUtils.isEmpty(text)) {
            cancelBtn.setText("");
        } else {
            cancelBtn.setText(text);
        }
    }

    /**
     * 设置确认按钮文字
     *
     * @param text 内容
     */
    public void setSurelText(String text) {
        if (sureBtn == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            sureBtn.setText("");
        } else {
            sureBtn.setText(text);
        }
    }

    /**
     * Works independently of the dialog's own views. It enables JavaScript and DOM storage and
     * turns off the HTTP cache and the application cache, so each load fetches fresh content.
     */
    public void initWebSetting(WebView webView, String url) {
        //允许使用js脚本
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(false);
        // Returning false makes the WebView load every navigated link itself instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        webView.loadUrl(url);
    }
}
