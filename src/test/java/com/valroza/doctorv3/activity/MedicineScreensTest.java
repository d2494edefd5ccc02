/*
 * Drives MedicineEditActivity under Robolectric with intents that carry a patient id, an empty
 * MEDICINE_LIST and, in most tests, a MEDICINE_DATA JSON record whose use_detail array becomes the
 * dose rows. Before each test the doctor is signed in through ScreenChecks. A test then builds the
 * activity and forces the dose RecyclerView to measure and lay out so its rows exist as children.
 * It edits or taps those rows and checks the toast, the field text, the row count or the exit
 * prompt. One test uses AlterEditText alone, typing digits through its input connection.
 */
package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.valroza.doctorv3.R;
import com.valroza.utils.view.AlterEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Prescription editing opened as FollowMedicineActivity's "add" button opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicineScreensTest {

    /**
     * Runs before every test so each screen starts with a logged-in doctor; the shared sign-in
     * lives in ScreenChecks.
     */
    @Before
    public void signIn() {
        ScreenChecks.loggedInDoctor();
    }

    @Test
    public void addingAMedicineWithoutANameIsRefused() {
        // With no MEDICINE_DATA extra the screen opens with an empty medicine name, so tapping the
        // save menu must stop with the empty-name toast.
        Intent intent = new Intent();
        intent.putExtra("patient_id", "12");
        intent.putExtra("MEDICINE_LIST", "[]");
        MedicineEditActivity activity = Robolectric.buildActivity(MedicineEditActivity.class, intent).setup().get();
        ScreenChecks.tapMenu(activity);
        // Drains the main looper so the toast posted by the save path has been shown before
        // lastToast reads it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("药品名称不能为空", ScreenChecks.lastToast());
    }

    @Test
    public void aDoseLeftAsALonePointStepsUpFromZero() {
        // FollowMedicineActivity: a listed medicine opened for editing.
        Intent intent = new Intent();
        intent.putExtra("patient_id", "12");
        intent.putExtra("MEDICINE_LIST", "[]");
        // One dose row, at 08:00 with use_number "1"; the test reduces its field to a lone "." and
        // then presses that same row's plus.
        intent.putExtra("MEDICINE_DATA", "{\"mname\":\"他克莫司胶囊\",\"use_detail\":[{\"use_time\":\"08:00:00\",\"use_number\":\"1\"}]}");
        MedicineEditActivity activity = Robolectric.buildActivity(MedicineEditActivity.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = activity.findViewById(R.id.medicine_use_detail);
        // measure(0, 0) and layout give the RecyclerView real child views; without this pass it
        // has no children and getChildAt(0) returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 400);
        // "1." with the 1 deleted
        ((android.widget.EditText) rows.getChildAt(0).findViewById(R.id.input_user_num)).setText(".");
        // Plus on the row holding only "." treats it as zero, so one step gives "1.0" rather than
        // failing to parse.
        rows.getChildAt(0).findViewById(R.id.item_plus).performClick();
        // A second layout pass rebinds the row so its field shows the stepped value before it is
        // read.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 400);
        assertEquals("1.0", ((android.widget.EditText) rows.getChildAt(0).findViewById(R.id.input_user_num)).getText().toString());
    }

    @Test
    public void aDoseLeftAsALonePointStaysEmptyWhenAnotherRowStepsUp() {
        // FollowMedicineActivity: a listed medicine opened for editing.
        Intent intent = new Intent();
        intent.putExtra("patient_id", "12");
        intent.putExtra("MEDICINE_LIST", "[]");
        // Two dose rows, at 08:00 and 20:00, each starting at "1".
        intent.putExtra("MEDICINE_DATA", "{\"mname\":\"他克莫司胶囊\",\"use_detail\":[{\"use_time\":\"08:00:00\",\"use_number\":\"1\"},"
                + "{\"use_time\":\"20:00:00\",\"use_number\":\"1\"}]}");
        MedicineEditActivity activity = Robolectric.buildActivity(MedicineEditActivity.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = activity.findViewById(R.id.medicine_use_detail);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 400);
        // "1." with the 1 deleted
        ((android.widget.EditText) rows.getChildAt(0).findViewById(R.id.input_user_num)).setText(".");
        // Plus is pressed on the second row only: the first row's lone point must be left as an
        // empty field, not turned into a number, while the second steps from 1 to "2.0".
        rows.getChildAt(1).findViewById(R.id.item_plus).performClick();
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 400);
        assertEquals("", ((android.widget.EditText) rows.getChildAt(0).findViewById(R.id.input_user_num)).getText().toString());
        assertEquals("2.0", ((android.widget.EditText) rows.getChildAt(1).findViewById(R.id.input_user_num)).getText().toString());
    }

    @Test
    public void tappingAddGivesTheMedicineAnotherDoseRow() {
        Intent intent = new Intent();
        intent.putExtra("patient_id", "12");
        intent.putExtra("MEDICINE_LIST", "[]");
        intent.putExtra("MEDICINE_DATA", "{\"mname\":\"他克莫司胶囊\",\"use_detail\":[{\"use_time\":\"08:00:00\",\"use_number\":\"1\"}]}");
        MedicineEditActivity activity = Robolectric.buildActivity(MedicineEditActivity.class, intent).setup().get();
        // add_user_detail appends a row to the adapter; the count is read from the adapter, so no
        // layout pass is needed here.
        activity.findViewById(R.id.add_user_detail).performClick();
        androidx.recyclerview.widget.RecyclerView rows = activity.findViewById(R.id.medicine_use_detail);
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void aNumberAboveTheMinimumCanBeTypedDigitByDigit() {
        // The dose field's number rules, with a minimum of 10 (no screen sets one above 0 yet).
        AlterEditText field = new AlterEditText(RuntimeEnvironment.getApplication());
        // Maximum 10000 and minimum 10, with the number filter set as shown; the test checks that
        // the first digit, 2, which is below the minimum, is kept while typing so that 25 can
        // still be reached.
        field.setMaxInput(10000);
        field.setMinInput(10);
        field.setNumberFilter(2, 6);
        // The digits go through the input connection one commit at a time, as a keyboard sends
        // them, so the partial value "2" meets the number rules before "5" follows.
        InputConnection keyboard = field.onCreateInputConnection(new EditorInfo());
        keyboard.commitText("2", 1);
        keyboard.commitText("5", 1);
        assertEquals("25", field.getText().toString());
    }

    @Test
    public void leavingWithADoseLeftAsALonePointAsksToSave() {
        // FollowMedicineActivity: a listed medicine opened for editing.
        Intent intent = new Intent();
        intent.putExtra("patient_id", "12");
        intent.putExtra("MEDICINE_LIST", "[]");
        // A complete record (name, dose, start date, interval, way, length, remark, one dose row),
        // so the only edit the test makes is the dose left as ".".
        intent.putExtra("MEDICINE_DATA", "{\"mname\":\"他克莫司胶囊\",\"dose_name\":\"0.5mg\",\"period_begindate\":\"2026-12-01 00:00:00\","
                + "\"use_interval\":\"1\",\"use_way\":\"口服\",\"period_length\":\"7\",\"remark\":\"\","
                + "\"use_detail\":[{\"use_time\":\"08:00:00\",\"use_number\":\"1\"}]}");
        MedicineEditActivity activity = Robolectric.buildActivity(MedicineEditActivity.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = activity.findViewById(R.id.medicine_use_detail);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 400);
        // "1." with the 1 deleted
        ((android.widget.EditText) rows.getChildAt(0).findViewById(R.id.input_user_num)).setText(".");
        // Back with an edited dose should raise the save-confirmation dialog instead of closing
        // the screen.
        activity.onBackPressed();
        android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // texts gathers every string shown in the dialog's decor view; the save question must be
        // among them.
        assertTrue(com.valroza.doctorv3.LoopbackApi.texts(prompt.getWindow().getDecorView()).contains("当前药单内容有所修改\n是否保存?"));
    }
}
