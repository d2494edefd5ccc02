/*
 * Tests About the way the Mine tab opens it. The first test checks the version label and the
 * intent that the terms row starts. The second arranges a version reply equal to the installed one
 * and checks that the update check reports no update.
 */
package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.utils.dialog.UpdateVersionHintDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * About, opened as the Mine tab opens it: the installed version shown, the terms row opening the
 * agreement page, and the update check answering "up to date" for the installed version.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    @Test
    public void showsVersionAndOpensTheAgreement() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TextView version = about.findViewById(R.id.version_number);
        // The test build's installed version name is expected to be V1.0.
        assertEquals("V1.0", version.getText().toString());

        about.findViewById(R.id.user_proto).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // The -1 default makes a missing extra fail this check instead of passing as 0.
        assertEquals(0, next.getIntExtra("WEB_PAGE_TYPE", -1));
        // Starting WebActivity from exactly the intent About produced checks that the page accepts
        // those extras.
        Robolectric.buildActivity(WebActivity.class, next).setup();
    }

    @Test
    public void updateCheckForTheInstalledVersionSaysUpToDate() throws Exception {
        LoopbackApi api = new LoopbackApi().start();
        try {
            // The reply repeats the installed version number and name, so the check should find
            // nothing newer.
            api.reply("version/appVersion", "{\"version_number\":\"1\",\"version_name\":\"V1.0\"}");
            AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();

            about.findViewById(R.id.app_update).performClick();
            // Idling the main looper runs the posted response handling, which shows the toast.
            ShadowLooper.idleMainLooper();
            assertEquals("已更新至最新版本", FastReplyTest.toast());
            // No update dialog may appear when the versions match.
            assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateVersionHintDialog);
        } finally {
            api.stop();
        }
    }
}
