package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Recording as the upload screens open it (request 1000, no extras): with no camera on this
 * device the screen closes and tells its caller so (result 103), instead of hanging.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRecordActivityTest {

    @Test
    public void noCameraClosesWithTheCameraErrorResult() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoRecordActivity.class);
        VideoRecordActivity activity = Robolectric.buildActivity(VideoRecordActivity.class, intent).setup().get();

        // The close may be posted to the main looper, so the looper is drained before the result
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        // 103 is the result the upload screens expect for a camera error. A screen that hung would
        // leave Robolectric's default code, RESULT_CANCELED.
        assertEquals(103, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
