package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Prescription editing opened as FollowMedicineActivity's "add" button opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicineScreensTest {

    @Before
    public void signIn() {
        ScreenChecks.loggedInDoctor();
    }

    @Test
    public void addingAMedicineWithoutANameIsRefused() {
        Intent intent = new Intent();
        intent.putExtra("patient_id", "12");
        // An empty JSON list of existing medicines; the form starts with no name filled in.
        intent.putExtra("MEDICINE_LIST", "[]");
        MedicineEditActivity activity = Robolectric.buildActivity(MedicineEditActivity.class, intent).setup().get();
        ScreenChecks.tapMenu(activity);
        // The refusal toast is shown only after the queued work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("药品名称不能为空", ScreenChecks.lastToast());
    }
}
