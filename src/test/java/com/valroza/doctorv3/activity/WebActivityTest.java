package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valroza.doctorv3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The user agreement the launcher opens on first run (page type 1: agree and refuse buttons, no
 * back), and a plain page as the settings screens open it (type 0).
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * Robolectric's WebView records the loaded URL without fetching it, so the address is only
     * compared.
     */
    private static final String AGREEMENT_URL = "https://docs.example/WEB/UserAgreement.html";

    /** The intent LaunchActivity builds for the agreement. */
    private static Intent agreement() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, WebActivity.class);
        intent.putExtra("WEB_URL", AGREEMENT_URL);
        // Page type 1 shows agree and refuse and hides back. Type 0 in the last test is the plain
        // page.
        intent.putExtra("WEB_PAGE_TYPE", 1);
        // The title comes from the string resource, as the launcher passes it, so the title assert
        // checks that resource's text.
        intent.putExtra("WEB_TITLE", app.getString(R.string.user_protocol));
        return intent;
    }

    @Test
    public void agreementShowsItsTitleAndPageAndAgreeAnswersOk() {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, agreement()).setup().get();

        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(AGREEMENT_URL, shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_container).getVisibility());
        // INVISIBLE rather than GONE, so the back icon keeps its space in the toolbar.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.back_img).getVisibility());

        activity.findViewById(R.id.btn_agree).performClick();

        // The result code is what the launcher acts on: agree gives RESULT_OK, refuse gives
        // RESULT_CANCELED.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusingTheAgreementAnswersCanceled() {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, agreement()).setup().get();

        activity.findViewById(R.id.btn_disagree).performClick();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void plainPageHasBackAndNoAgreementButtons() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("WEB_URL", "https://docs.example/WEB/About.html");
        intent.putExtra("WEB_PAGE_TYPE", 0);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        assertEquals(View.GONE, activity.findViewById(R.id.btn_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back_img).getVisibility());
        // With no WEB_TITLE extra, the title is empty text.
        assertEquals("", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
