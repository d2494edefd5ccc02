/*
 * Loads new-friend requests from LoopbackApi into ToPassFriendActivity, accepts the only one, and
 * checks the request sent, the toast and the reloaded list. A second reply for user/getNewFriends
 * is registered before the accept tap. That way the reload after accepting receives an empty
 * array, which the list shows as a single empty-view row.
 */
package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * New friends as the all-patients list's "新朋友" row opens it: a patient's request shows with its
 * message; accepting it passes the patient to the doctor's friends, says so, and reloads the
 * requests (now none: the empty view).
 */
@RunWith(RobolectricTestRunner.class)
public class ToPassFriendTest {

    private LoopbackApi api;

    @Before
    public void setUp() throws Exception {
        LoopbackApi.login("7", "王医生");
        api = new LoopbackApi().start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Delivers queued main-thread work, then measures and lays out the list so its rows exist
        // as children.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void aPatientsRequestIsAccepted() {
        // One pending request; its content and update_datetime become the message and time lines
        // of the row.
        api.reply("user/getNewFriends", "[{\"patient_id\":\"p5\",\"friend_id\":\"p5\",\"real_name\":\"赵六\","
                + "\"patient_name\":\"赵六\",\"user_type\":\"2\",\"content\":\"请通过\","
                + "\"update_datetime\":\"2026-12-13 09:30:00\"}]");
        ToPassFriendActivity screen = Robolectric.buildActivity(ToPassFriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ToPassFriendActivity.class)).setup().get();
        RecyclerView list = laidOut(screen.findViewById(R.id.rv_to_pass));
        View row = list.getChildAt(0);
        assertEquals("赵六", ((TextView) row.findViewById(R.id.patient_name)).getText().toString());
        assertEquals("留言：请通过", ((TextView) row.findViewById(R.id.other_msg)).getText().toString());
        // The time line drops the seconds from update_datetime and adds a label prefix, as the
        // message line does.
        assertEquals("申请时间：2026-12-13 09:30", ((TextView) row.findViewById(R.id.submit_time)).getText().toString());

        // Replaces the canned reply before the tap, so the reload that follows the accept receives
        // no requests.
        api.reply("user/getNewFriends", "[]");
        row.findViewById(R.id.btn_adopt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String sent = api.bodyOf("user/relation");
        // Accepting sends the patient's friend_id with status "1".
        assertTrue(sent, sent.contains("\"friend_id\":\"p5\"") && sent.contains("\"status\":\"1\""));
        assertEquals("已通过", ScreenChecks.lastToast());
        list = laidOut(list);
        assertEquals(1, list.getChildCount());
        // The one remaining child has no patient_name view, so it is the empty view and not a
        // request row.
        assertTrue(list.getChildAt(0).findViewById(R.id.patient_name) == null);
    }
}
