package com.valroza.doctorv3.activity;

import android.content.Intent;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.utils.CalendarUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.valroza.doctorv3.activity.ScreenChecks.lastToast;
import static com.valroza.doctorv3.activity.ScreenChecks.nextStarted;
import static com.valroza.doctorv3.activity.ScreenChecks.shown;
import static com.valroza.doctorv3.activity.ScreenChecks.tapMenu;
import static com.valroza.doctorv3.activity.ScreenChecks.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Medical records, operations and profile files of one patient, opened as the patient detail
 * page opens them (patient_id, patient_name).
 */
@RunWith(RobolectricTestRunner.class)
public class RecordScreensTest {

    @Before
    public void login() {
        ScreenChecks.loggedInDoctor();
    }

    @Test
    public void recordOpensOnTodayInCalendarModeOrOnAGivenDayWithItsActions() {
        // the patient detail page opens the record on its first tab
        PatientRecordActivity today = Robolectric.buildActivity(PatientRecordActivity.class,
                new Intent().putExtra("patient_id", "p1").putExtra("DEFAULT_POSITION", 0)).setup().get();
        assertEquals(4, today.viewPager.getAdapter().getCount());
        assertFalse(shown(today, R.id.record_bottom));
        assertEquals(CalendarUtil.getDate(), ((TextView) today.findViewById(R.id.date_container)).getText().toString());

        PatientRecordActivity day = Robolectric.buildActivity(PatientRecordActivity.class,
                new Intent().putExtra("patient_id", "p1").putExtra("INSPECTION_DATE", "2024-03-05")).setup().get();
        assertTrue(shown(day, R.id.record_bottom));
        assertEquals("2024-03-05", ((TextView) day.findViewById(R.id.date_container)).getText().toString());
    }

    @Test
    public void profileEditTurnsTheFilesPageIntoAChooser() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent().putExtra("patient_id", "p1")).setup().get();
        assertEquals("档案袋", title(profile));
        assertFalse(shown(profile, R.id.other_bar_container));

        tapMenu(profile);

        assertTrue(shown(profile, R.id.other_bar_container));
        assertEquals("选择档案", ((TextView) profile.findViewById(R.id.bar_title)).getText().toString());
        assertTrue(shown(profile, R.id.profile_tab_container_file));
    }
}
