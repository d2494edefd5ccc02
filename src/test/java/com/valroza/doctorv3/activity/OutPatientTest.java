/*
 * Opens OutPatientActivity against a LoopbackApi server for a doctor whose saved hospital info
 * selects two visit half-days. It checks the visit-time tab, saving that tab, and the stop-visit
 * tab with its new-notice form. setUp saves this user through DBManager before the server starts,
 * so every screen built in a test reads the same visit_info. The main looper is idled after setup
 * and after each tab switch, so pager fragments and requests have finished before views are looked
 * up.
 */
package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The outpatient screen as the home grid opens it: it starts on the weekly visit times (the saved
 * half-days selected), the stop-visit tab lists the notices from the server, and a new stop-visit
 * notice without a stop time is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class OutPatientTest {

    private LoopbackApi api;

    @Before
    public void setUp() throws Exception {
        UserInfo user = LoopbackApi.login("7", "王医生");
        // Each comma-separated entry in visit_info, such as 1_1, marks the view visit_1_1 as
        // selected when the screen opens.
        user.setHospitalInfo("{\"hospital_id\":\"3\",\"visit_info\":\"1_1,3_2\"}");
        DBManager.getInstance().saveUserInfo(user);
        api = new LoopbackApi().start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void tabsShowVisitTimesAndStopNotices() {
        // One stop notice whose visit_label should appear as the row's reason.
        api.reply("user/getvisit", "{\"visit_info\":[{\"id\":\"9\",\"visit_label\":\"出差\","
                + "\"begin_datetime\":\"2026-12-20 08:00:00\",\"end_datetime\":\"2026-12-21 18:00:00\","
                + "\"begin_type\":\"1\",\"end_type\":\"2\",\"submit_datetime\":\"2026-12-14 09:00:00\"}]}");
        OutPatientActivity screen = Robolectric.buildActivity(OutPatientActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OutPatientActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = screen.findViewById(R.id.fragment_discover_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager has two pages and opens on page 1, the visit times; the stop notices are on
        // page 0.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(screen.findViewById(R.id.visit_1_1).isSelected());
        assertTrue(screen.findViewById(R.id.visit_3_2).isSelected());
        // 2_1 is not in the saved list, so it stays unselected.
        assertFalse(screen.findViewById(R.id.visit_2_1).isSelected());

        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The stop-notice request is checked only after the stop tab is shown and the looper has
        // run.
        assertTrue(api.paths().contains("/user/getvisit"));
        RecyclerView notices = screen.findViewById(R.id.stop_list);
        // The list has to be measured and laid out before its first row exists as a child.
        notices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        notices.layout(0, 0, 1080, 1920);
        assertEquals("出差", ((TextView) notices.getChildAt(0).findViewById(R.id.reason)).getText().toString());
    }

    @Test
    public void savedVisitTimesAreShownOnReopening() {
        OutPatientActivity screen = Robolectric.buildActivity(OutPatientActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicks toggle selection: 1_1 goes from on to off and 2_1 from off to on, while 3_2 stays
        // on.
        screen.findViewById(R.id.visit_1_1).performClick();
        screen.findViewById(R.id.visit_2_1).performClick();
        screen.findViewById(R.id.save_btn).performClick();
        // The sent value lists 2_1 before 3_2 even though 2_1 was selected last, so this assertion
        // depends on that ordering.
        assertTrue(api.bodyOf("user/upDoctorInfo").contains("\"visit_info\":\"2_1,3_2\""));

        // A fresh screen shows the new selection, so the save changes what the next opening reads.
        OutPatientActivity again = Robolectric.buildActivity(OutPatientActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.findViewById(R.id.visit_1_1).isSelected());
        assertTrue(again.findViewById(R.id.visit_2_1).isSelected());
    }

    @Test
    public void stopNoticeWithoutATimeIsRefused() {
        OutPatientActivity screen = Robolectric.buildActivity(OutPatientActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager) screen.findViewById(R.id.fragment_discover_pager)).setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // send_btn is on page 0, which is why the pager is switched first.
        screen.findViewById(R.id.send_btn).performClick();
        Intent started = shadowOf(screen.getApplication()).getNextStartedActivity();
        assertEquals(SendStopVisitActivity.class.getName(), started.getComponent().getClassName());

        SendStopVisitActivity form = Robolectric.buildActivity(SendStopVisitActivity.class, started).setup().get();
        // The form is opened without a notice to edit, so it has no delete button.
        assertEquals(View.GONE, form.findViewById(R.id.delete_btn).getVisibility());
        form.findViewById(R.id.reason1).performClick();
        // A reason is chosen but no stop time, then the form is submitted.
        form.findViewById(R.id.toolbar_menu_text).performClick();
        assertEquals("停诊时间", FastReplyTest.toast());
        // No dialog is shown and no modifyvisit request is sent, so the form is refused before any
        // confirmation or upload.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(api.paths().toString().contains("modifyvisit"));
    }
}
