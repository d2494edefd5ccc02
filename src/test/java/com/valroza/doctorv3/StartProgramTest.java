package com.valroza.doctorv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.valroza.doctorv3.activity.LaunchActivity;
import com.valroza.doctorv3.activity.LoginActivity;
import com.valroza.doctorv3.activity.MainActivity;
import com.valroza.doctorv3.activity.WebActivity;
import com.valroza.utils.db.table.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the program in its host as a user would: the launcher's splash, the user agreement on a
 * first run, accept, the login screen; and for a doctor already logged in, the main screen.
 * Prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgramTest {

    private LoopbackApi api;

    @Before
    public void setUp() throws Exception {
        api = new LoopbackApi().start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    private static <T extends Activity> T reach(Class<T> type, Intent intent) {
        // Fails at once if the screen just started is not the one expected, before anything is
        // built from the intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // MainActivity sets its tab bar's layout params on every layout of its root, which asks
        // for another frame; the host runs frames without end, so the main screen is not laid out.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup() would also make the window visible and lay it out; MainActivity stops at resume
        // so that it is never laid out.
        T screen = (type == MainActivity.class ? controller.create().start().resume() : controller.setup()).get();
        // Runs what create and resume posted to the main looper before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen: " + type.getSimpleName() + " " + LoopbackApi.texts(screen.getWindow().getDecorView()));
        return screen;
    }

    /** The launcher after its one-second splash: the intent of the screen it opens. */
    private static Intent splash(ActivityController<LaunchActivity> launch) throws InterruptedException {
        System.out.println("screen: LaunchActivity");
        Intent next = null;
        // the splash's timer runs on its own thread; wait for it (a loaded machine is slow)
        for (int i = 0; next == null && i < 300; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(launch.get()).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void firstRunAgreesAndReachesLogin() throws Exception {
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent agreement = splash(launch);
        WebActivity web = reach(WebActivity.class, agreement);
        web.findViewById(R.id.btn_agree).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        // The result is delivered by hand: Robolectric does not carry WebActivity's result back to
        // the launcher.
        shadowOf(launch.get()).receiveResult(agreement, Activity.RESULT_OK, null);
        reach(LoginActivity.class, shadowOf(launch.get()).getNextStartedActivity());
        assertTrue(launch.get().isFinishing());
    }

    @Test
    public void loggedInDoctorReachesMain() throws Exception {
        UserInfo doctor = LoopbackApi.login("7", "王医生");
        doctor.setStatus("1"); // an approved account
        // The status is set on the row read back by login(), so it has to be saved again before
        // the launcher reads it.
        doctor.save();
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent agreement = splash(launch);
        // Whatever the splash opened is answered with RESULT_OK, as accepting the agreement would.
        shadowOf(launch.get()).receiveResult(agreement, Activity.RESULT_OK, null);
        reach(MainActivity.class, shadowOf(launch.get()).getNextStartedActivity());
    }
}
