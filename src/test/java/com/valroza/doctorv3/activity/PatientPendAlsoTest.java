/*
 * Hosts PatientPendFragment or PatientAlsoFragment in a bare AppCompatActivity. A LoopbackApi,
 * started for each test and stopped after it, answers newPatient/selectPatients with the reply
 * each test sets beforehand. Patient rows are built with PatientsTabTest.patient. The tests check
 * the empty-list placeholder, a filled list and the type field of the request ("0" for pending,
 * "1" for followed). They also check that a long press on a row opens only a PatientDialog and
 * starts no activity.
 */
package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.fragment.PatientAlsoFragment;
import com.valroza.doctorv3.fragment.PatientPendFragment;
import com.valroza.utils.dialog.PatientDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * The consultant's two patient lists (pending and followed), each a page of TP's "我的患者" screen:
 * none shows "暂无患者", filled shows a row per patient.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientPendAlsoTest {

    /**
     * Started in setUp and stopped in tearDown, so each test gets a server whose replies and
     * recorded bodies begin empty.
     */
    private LoopbackApi api;

    @Before
    public void setUp() throws Exception {
        // The doctor with id 7 is logged in before the server starts, so the fragments' requests
        // carry a signed-in user.
        LoopbackApi.login("7", "王医生");
        api = new LoopbackApi().start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    /**
     * Adds the page to a fresh host with commitNow, then idles the looper so the list request and
     * its reply are handled. It lays the list out at an exact 1080x1920 so rows are bound, and
     * returns every text under it. Each call builds a new host and fragment, so a reply changed
     * between calls is fetched again.
     */
    private static List<String> shown(Fragment page, int listId) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = host.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return LoopbackApi.texts(list);
    }

    @Test
    public void pendingListEmptyAndFilled() {
        // An empty array must produce the placeholder row rather than an empty list.
        api.reply("newPatient/selectPatients", "[]");
        assertTrue(shown(new PatientPendFragment(), R.id.patient_pend_list).contains("暂无患者"));
        // The recorded request body shows the pending list asks with type "0".
        assertTrue(api.bodyOf("newPatient/selectPatients").contains("\"type\":\"0\""));

        // The reply is replaced before a second fragment loads, so this call shows one patient and
        // no placeholder.
        api.reply("newPatient/selectPatients", "[" + PatientsTabTest.patient("p3", "王五") + "]");
        List<String> texts = shown(new PatientPendFragment(), R.id.patient_pend_list);
        assertTrue(texts.toString(), texts.contains("王五") && !texts.contains("暂无患者"));
    }

    @Test
    public void longPressOnAPendingPatientOpensOnlyItsMenu() {
        longPressOpensOnlyTheMenu(new PatientPendFragment());
    }

    @Test
    public void longPressOnAFollowedPatientOpensOnlyItsMenu() {
        longPressOpensOnlyTheMenu(new PatientAlsoFragment());
    }

    private void longPressOpensOnlyTheMenu(Fragment page) {
        // Adds isVIP "0" by replacing each closing brace in the patient JSON with the field plus a
        // brace.
        api.reply("newPatient/selectPatients", "[" + PatientsTabTest.patient("p3", "王五").replace("}", ",\"isVIP\":\"0\"}") + "]");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Both fragments use R.id.patient_pend_list for their list, which is why one helper serves
        // both.
        RecyclerView list = host.findViewById(R.id.patient_pend_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0).findViewById(R.id.item_container);

        // Press at (10,10) at time 0, then one second of idle lets the long-press timeout fire
        // before the release is sent at 1000 ms.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The long press must leave a PatientDialog as the latest dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PatientDialog);
        // No activity started: the release after the long press must not also count as a tap that
        // opens the patient.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void followedListEmptyAndFilled() {
        // A "null" body, not an array, must also yield the placeholder.
        api.reply("newPatient/selectPatients", "null");
        assertTrue(shown(new PatientAlsoFragment(), R.id.patient_pend_list).contains("暂无患者"));
        // The followed list asks with type "1".
        assertTrue(api.bodyOf("newPatient/selectPatients").contains("\"type\":\"1\""));

        api.reply("newPatient/selectPatients", "[" + PatientsTabTest.patient("p4", "赵六") + "]");
        List<String> texts = shown(new PatientAlsoFragment(), R.id.patient_pend_list);
        assertTrue(texts.toString(), texts.contains("赵六") && !texts.contains("暂无患者"));
    }
}
