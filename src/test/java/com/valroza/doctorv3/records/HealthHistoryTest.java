/*
 * Checks a patient's health-history time line against a local loopback API. A reply is queued
 * holding a birthday, an operation dated 2023-03-15 and a diagnosis dated 2024-05-01. The screen
 * is built with a patient id and the main looper idled, and the test checks the request, the rows
 * shown and their order. It then taps the operation row and builds the surgery editor from the
 * intent that tap started.
 */
package com.valroza.doctorv3.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.EditSurgicalActivity;
import com.valroza.doctorv3.activity.HealthHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * A patient's health history: birthday, diagnoses and operations on one time line.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthHistoryTest {

    private LoopbackApi api;

    @Before
    public void setUp() throws Exception {
        api = new LoopbackApi().start();
        LoopbackApi.login("7", "李医生");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void historyShowsDiagnosesAndOperationsAndOpensAnOperation() {
        // Items are keyed by date, and each holds its operation or diagnose entries.
        api.reply("dailyrecord/healthHistoryAndroid", "{\"birthday\":\"1980-05-01\",\"items\":{"
                + "\"2023-03-15\":{\"operation\":[{\"operation_date\":\"2023-03-15\",\"transplant_type\":\"肾移植\",\"operation_doctor\":\"王主任\",\"hospital\":\"协和医院\"}]},"
                + "\"2024-05-01\":{\"diagnose\":[{\"doctor_name\":\"李医生\",\"hospital_name\":\"协和医院\",\"content\":\"慢性肾炎\",\"status\":\"2\"}]}}}");
        // PatientRecordActivity's operation length: the patient id.
        HealthHistoryActivity history = Robolectric.buildActivity(HealthHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HealthHistoryActivity.class).putExtra("patient_id", "p1")).setup().get();
        ShadowLooper.idleMainLooper();

        // The request body carries operation 1, even though the intent holds only the patient id.
        assertTrue(api.bodyOf("healthHistoryAndroid").contains("\"operation\":1"));
        RecyclerView list = history.findViewById(R.id.rv_health);
        List<String> shown = LoopbackApi.texts(list);
        // The operation's doctor and hospital are joined with plain parentheses.
        assertTrue(shown.toString(), shown.contains("肾移植") && shown.contains("王主任(协和医院)") && shown.contains("慢性肾炎"));
        // The 2023 operation must be listed before the 2024 diagnosis.
        assertTrue(shown.toString(), shown.indexOf("肾移植") < shown.indexOf("慢性肾炎"));

        // Rows with no title_content view are skipped by the null check, so only the 肾移植 row's
        // container is tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title_content);
            if (title != null && "肾移植".contentEquals(title.getText())) {
                list.getChildAt(i).findViewById(R.id.container).performClick();
            }
        }
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditSurgicalActivity.class.getName(), edit.getComponent().getClassName());
        EditSurgicalActivity editor = Robolectric.buildActivity(EditSurgicalActivity.class, edit).setup().get();
        // The editor's title is built from the operation's transplant type.
        assertEquals("编辑肾移植手术史", ((TextView) editor.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
