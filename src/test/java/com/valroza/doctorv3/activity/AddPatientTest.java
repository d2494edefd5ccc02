/*
 * Drives the add-patient form against the loopback server, with a logged-in doctor set up before
 * each test. Saving without a blood type must send nothing. After a blood type is picked, the save
 * posts the form, and the patient id from the reply is carried into the health information screen.
 * That screen then saves through user/editOther.
 */
package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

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
 * Adding a patient as the patients tab's menu opens the form: saving without a blood type is
 * refused, a filled form is sent and opens the new patient's health information, which saves with
 * the first stage chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class AddPatientTest {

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

    /**
     * Each form row is a compound item, so the editable field is the item_right_text_input inside
     * the row with the given id.
     */
    private static void type(AddPatientActivity form, int item, String text) {
        ((EditText) form.findViewById(item).findViewById(R.id.item_right_text_input)).setText(text);
    }

    @Test
    public void aNewPatientIsSavedAndHisHealthInformationOpens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPatientActivity.class).putExtra("fromType", 0);
        AddPatientActivity form = Robolectric.buildActivity(AddPatientActivity.class, intent).setup().get();
        type(form, R.id.item_name, "李四");
        type(form, R.id.item_phone, "13800138000");
        // The save is tried before any blood type is chosen, so it must stop at the validation
        // toast.
        ScreenChecks.tapMenu(form);
        assertEquals("请选择血型", ScreenChecks.lastToast());
        // Nothing may reach user/addUser while validation fails.
        assertFalse(api.paths().toString().contains("addUser"));

        form.findViewById(R.id.item_blood).performClick();
        // Idling commits the picker fragment, so the tag lookup below can find it.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment picker = form.getSupportFragmentManager().findFragmentByTag("选择血型");
        // Confirming without scrolling keeps the wheel's default entry, which the sent body below
        // shows to be A型.
        picker.getView().findViewById(com.valroza.wheelpicker.R.id.picker_sure).performClick();
        // The reply is arranged before the save, because the tap sends the request straight away.
        // The JSON string "p9" becomes the new patient's id.
        api.reply("user/addUser", "\"p9\"");
        ScreenChecks.tapMenu(form);
        String sent = api.bodyOf("user/addUser");
        assertTrue(sent, sent.contains("\"real_name\":\"李四\"") && sent.contains("\"blood_type\":\"A型"));
        Intent health = ScreenChecks.nextStarted(form);
        assertEquals(PatientOperationActivity.class.getName(), health.getComponent().getClassName());
        // p9 comes from the addUser reply above.
        assertEquals("p9", health.getStringExtra("patient_id"));
        assertEquals("李四", health.getStringExtra("patient_name"));

        PatientOperationActivity info = Robolectric.buildActivity(PatientOperationActivity.class, health).setup().get();
        // Idling lets the screen's start-up loading finish before the save is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ScreenChecks.tapMenu(info);
        String saved = api.bodyOf("user/editOther");
        // The stage is sent as "0" without any choice being made, so the first stage is the
        // default.
        assertTrue(saved, saved.contains("\"patient_id\":\"p9\"") && saved.contains("\"stage\":\"0\""));
        assertEquals("修改成功", ScreenChecks.lastToast());
    }
}
