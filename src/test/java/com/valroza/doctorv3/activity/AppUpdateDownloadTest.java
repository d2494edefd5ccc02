/*
 * Checks the update flow. The version reply names a newer version and an apk_url on a second
 * MockWebServer. The update dialog must show that version, and "update now" must fetch that URL.
 * Because the download is expected to run off the main thread, the test polls the AppUpdate folder
 * until the whole apk has arrived.
 */
package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.widget.TextView;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/**
 * About us, "version update": the server names a newer version, the update dialog shows it, and
 * "update now" downloads the apk from the URL the server gave into the AppUpdate folder.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateDownloadTest {

    private LoopbackApi api;
    /**
     * The apk gets its own server, so the download request can be told apart from API calls and
     * its path checked.
     */
    private final MockWebServer apkHost = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        api = new LoopbackApi().start();
        LoopbackApi.login("7", "王医生");
        apkHost.start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
        apkHost.shutdown();
    }

    @Test
    public void newerVersionIsOfferedAndItsApkDownloaded() throws Exception {
        byte[] apk = "PK-doctor-apk".getBytes(StandardCharsets.UTF_8);
        // The only response queued on apkHost is the apk body.
        apkHost.enqueue(new MockResponse().setBody(new Buffer().write(apk)));
        api.reply("version/appVersion", "{\"version_number\":\"999\",\"version_name\":\"V9.9.9\","
                + "\"description\":\"修复已知问题\",\"must_sign\":\"1\",\"apk_url\":\"" + apkHost.url("/doctor.apk") + "\"}");
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();

        about.findViewById(R.id.app_update).performClick();
        ShadowLooper.idleMainLooper();
        Dialog update = ShadowDialog.getLatestDialog();
        // The dialog shows the version name and the description, separated by a newline.
        assertEquals("V9.9.9\n修复已知问题", ((TextView) update.findViewById(R.id.update_content)).getText().toString());

        update.findViewById(R.id.current_load).performClick();
        File dir = new File(Environment.getExternalStorageDirectory(), "AppUpdate");
        File[] files = {};
        // Polls at most 100 times with a 50 ms sleep, about 5 seconds. It stops once a file exists
        // that is at least as long as the 13 apk bytes.
        for (int i = 0; i < 100 && (files.length == 0 || files[0].length() < apk.length); i++) {
            Thread.sleep(50);
            File[] found = dir.listFiles();
            // listFiles returns null while the folder does not exist yet, so the previous result
            // is kept.
            files = found == null ? files : found;
        }
        // Confirms that the download used the path given in apk_url.
        assertEquals("/doctor.apk", apkHost.takeRequest().getPath());
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".apk"));
        // The saved file must match the served bytes exactly.
        assertArrayEquals(apk, Files.readAllBytes(files[0].toPath()));
    }
}
