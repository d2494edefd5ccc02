/*
 * Exercises WebActivity's two page types through the intents their callers build, then
 * WebViewBasePresent's PDF download and share against a local MockWebServer. The activity tests
 * run synchronously through setup and clicks. The download runs off the main thread, so those
 * tests poll: each pass idles the main looper so posted toasts appear, sleeps 10 ms, and gives up
 * after five seconds. toast reads the message out of the app's custom toast view, and saving scans
 * every thread's stack for a writeToLocal frame to tell whether the download is still writing.
 */
package com.valroza.doctorv3.activity;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.WebViewBasePresent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The user agreement the launcher opens on first run (page type 1: agree and refuse buttons, no
 * back), and a plain page as the settings screens open it (type 0).
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * The agreement page must load this exact URL.
     */
    private static final String AGREEMENT_URL = "https://docs.example/WEB/UserAgreement.html";

    /** The intent LaunchActivity builds for the agreement. */
    private static Intent agreement() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, WebActivity.class);
        intent.putExtra("WEB_URL", AGREEMENT_URL);
        // Type 1 asks for the agreement layout, with agree and refuse buttons and no back.
        intent.putExtra("WEB_PAGE_TYPE", 1);
        // The title comes from the string resource, so the expectation follows the resource's
        // text.
        intent.putExtra("WEB_TITLE", app.getString(R.string.user_protocol));
        return intent;
    }

    @Test
    public void agreementShowsItsTitleAndPageAndAgreeAnswersOk() {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, agreement()).setup().get();

        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(AGREEMENT_URL, shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_container).getVisibility());
        // The back arrow is INVISIBLE here, whereas the agree and refuse buttons of a plain page
        // are GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.back_img).getVisibility());

        activity.findViewById(R.id.btn_agree).performClick();

        // Agreeing answers RESULT_OK and closes the page.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusingTheAgreementAnswersCanceled() {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, agreement()).setup().get();

        activity.findViewById(R.id.btn_disagree).performClick();

        // Refusing still closes the page but answers RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void plainPageHasBackAndNoAgreementButtons() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("WEB_URL", "https://docs.example/WEB/About.html");
        intent.putExtra("WEB_PAGE_TYPE", 0);
        // No WEB_TITLE extra is given, so the title is expected to be empty.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        assertEquals(View.GONE, activity.findViewById(R.id.btn_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back_img).getVisibility());
        assertEquals("", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void aSavedPdfSaysWhereAndFreesItsDownloadThread() throws Exception {
        MockWebServer server = new MockWebServer();
        // The body begins with a PDF header; port 0 lets the server take any free loopback port.
        server.enqueue(new MockResponse().setBody("%PDF-1.4"));
        server.start(InetAddress.getLoopbackAddress(), 0);
        // The downloads directory is created first so the file can be written there.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();

        new WebViewBasePresent<>().getPdf(server.url("/report.pdf").toString());
        long end = System.currentTimeMillis() + 5000;
        // Waiting ends only once the saved toast has appeared and no thread is still inside
        // writeToLocal, or when the five seconds run out.
        while ((!toast().contains("已保存至") || saving()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // The server is shut down before the asserts so it is closed even when an assert fails.
        server.shutdown();

        assertTrue(toast(), toast().contains("已保存至"));
        assertFalse("the download's thread is still in writeToLocal", saving());
    }

    @Test
    public void aRefusedOrFailedPdfDownloadSaysSoInsteadOfSaved() throws Exception {
        MockWebServer server = new MockWebServer();
        // A 404 answer is expected to surface in the toast by its code.
        server.enqueue(new MockResponse().setResponseCode(404).setBody("not found"));
        server.start(InetAddress.getLoopbackAddress(), 0);
        String url = server.url("/report.pdf").toString();

        new WebViewBasePresent<>().getPdf(url);
        assertThat(awaitToast("404"), containsString("404"));
        // After shutdown, the same URL fails at connect, so the second toast carries OkHttp's
        // connection failure message.
        server.shutdown();
        new WebViewBasePresent<>().getPdf(url);
        assertThat(awaitToast("Failed to connect"), containsString("Failed to connect"));
    }

    @Test
    public void sharingASavedPdfOpensTheChooser() throws Exception {
        Robolectric.buildActivity(WebActivity.class, agreement()).setup();
        File pdf = new File(Environment.getExternalStorageDirectory(), "Download/数据分析123456.pdf");
        pdf.getParentFile().mkdirs();
        pdf.createNewFile();

        // Only the file's path is passed.
        new WebViewBasePresent<>().getPdfFileIntent(pdf.getPath());

        // The chooser is read from the application's queue of started activities.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    private static String awaitToast(String part) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Also stops at the saved toast, so a download that succeeded when it should have failed
        // ends the wait early instead of running out the five seconds.
        while (!toast().contains(part) && !toast().contains("已保存至") && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return toast();
    }

    private static String toast() {
        // With no toast yet this returns an empty string, so callers' contains checks fail rather
        // than throw.
        return ShadowToast.getLatestToast() == null ? ""
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg)).getText().toString();
    }

    private static boolean saving() {
        // Every live thread's stack is searched, and a frame matches by method name alone.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getMethodName().equals("writeToLocal")) {
                    return true;
                }
            }
        }
        return false;
    }
}
