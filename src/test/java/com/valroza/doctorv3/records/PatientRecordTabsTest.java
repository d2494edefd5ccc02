/*
 * Runs the patient record screen and two item-trend screens under Robolectric against the
 * LoopbackApi stub. Each test first sets the answer for every server path it needs with reply(),
 * then opens a screen. It then checks what the app sent, through bodyOf() and paths(), and what
 * the views show, through LoopbackApi.texts(). setUp starts the stub and signs a doctor in, and
 * tearDown stops it. Every screen is opened from an explicit intent carrying the extras that the
 * calling screens pass. After each click the main looper is idled so that posted callbacks and
 * server answers are handled before the assertions run.
 */
package com.valroza.doctorv3.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.AddDiagnosisActivity;
import com.valroza.doctorv3.activity.DailyLineActivity;
import com.valroza.doctorv3.activity.HealthHistoryActivity;
import com.valroza.doctorv3.activity.InspectionItemLineActivity;
import com.valroza.doctorv3.activity.PatientRecordActivity;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The patient record screen's tabs (inspections, daily vitals, medicines, medication), opened as
 * the chat's record cards open them: patient id, tab and the record's date.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientRecordTabsTest {

    /**
     * Stub server for the test that is running; a new one is started before each test and stopped
     * after it.
     */
    private LoopbackApi api;

    /**
     * The stub is started before the login so that a running server is in place before the test's
     * first request.
     */
    @Before
    public void setUp() throws Exception {
        api = new LoopbackApi().start();
        LoopbackApi.login("7", "李医生");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    /**
     * Opens the record screen for patient "p1" on the given tab (0 inspections, 1 daily record, 2
     * medicines, as the tests below use them). The date is passed in INSPECTION_DATE, which the
     * pages use to choose the day they request.
     */
    private static PatientRecordActivity open(int tab, String date) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientRecordActivity.class)
                .putExtra("patient_id", "p1").putExtra("DEFAULT_POSITION", tab).putExtra("INSPECTION_DATE", date);
        // setup() takes the activity through create, start and resume, so the pages exist and have
        // sent their first requests once it returns.
        PatientRecordActivity activity = Robolectric.buildActivity(PatientRecordActivity.class, intent).setup().get();
        // The screen hands its calendar state to the pages half a second after it opens.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        return activity;
    }

    /**
     * Gathers the texts of a single pager page, where the assertions below search the whole screen
     * instead.
     */
    private static List<String> page(PatientRecordActivity activity, int tab) {
        return LoopbackApi.texts(activity.viewPager.getChildAt(tab));
    }

    @Test
    public void dailyVitalsOfTheChosenDayAreShown() {
        // The stub answers with one day's record, and it must be set before open() because the tab
        // asks for it while opening.
        api.reply("dailyrecord/getPatientRecord",
                "{\"record_date\":\"2024-05-01\",\"temperature\":\"36.8\",\"systolic\":\"120\",\"diastolic\":\"80\"}");
        PatientRecordActivity activity = open(1, "2024-05-01");

        // Tab 1 must land on the daily-record page, which is checked through the adapter's title
        // for the current item.
        assertEquals("日常记录", activity.viewPager.getAdapter().getPageTitle(activity.viewPager.getCurrentItem()));
        // The request body must carry the chosen day, and the body is used as the failure message.
        assertTrue(api.bodyOf("dailyrecord/getPatientRecord") + "", api.bodyOf("dailyrecord/getPatientRecord").contains("2024-05-01"));
        List<String> shown = LoopbackApi.texts(activity.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.contains("36.8"));
        // Systolic "120" and diastolic "80" come from separate fields and are shown joined as
        // "120/80".
        assertTrue(shown.toString(), shown.contains("120/80"));
        assertEquals("2024-05-01", ((TextView) activity.findViewById(R.id.date_container)).getText().toString());

        // The day before has no record: the day shown stays and the user is told.
        activity.findViewById(R.id.icon_left_date).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(api.paths().toString(), api.paths().toString().contains("dailyrecord/getPatientPreRecord"));
        // The toast uses its own layout, so its text is read from the toast_msg view inside
        // getView() rather than from the toast itself.
        assertEquals("没有上一次了", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg)).getText().toString());
        assertEquals("2024-05-01", ((TextView) activity.findViewById(R.id.date_container)).getText().toString());
    }

    @Test
    public void temperatureBetweenTheBandsIsNotFlagged() {
        // Only a temperature is given, so the other daily items have no value for this day.
        api.reply("dailyrecord/getPatientRecord", "{\"record_date\":\"2024-05-01\",\"temperature\":\"37.35\"}");
        PatientRecordActivity activity = open(1, "2024-05-01");

        TextView temperature = activity.findViewById(R.id.item_tp).findViewById(R.id.item_value);
        assertEquals("37.35", temperature.getText().toString());
        // Opaque black is the unflagged colour; a flagged value would be shown in another colour
        // and fail this check.
        assertEquals(0xFF000000, temperature.getCurrentTextColor());
    }

    @Test
    public void outputOfADayWithoutIntakeIsShown() {
        // The record has an output value but no intake field, and the output must still be shown.
        api.reply("dailyrecord/getPatientRecord", "{\"record_date\":\"2024-05-01\",\"output\":\"800\"}");
        PatientRecordActivity activity = open(1, "2024-05-01");

        TextView output = activity.findViewById(R.id.item_today_out).findViewById(R.id.item_value);
        assertEquals("800", output.getText().toString());
    }

    @Test
    public void inspectionSheetOfTheDayListsItsItems() {
        // One inspection item appears in json_inspection_data, and the picture list is empty.
        api.reply("inspection/get", "{\"inspection_date\":\"2024-05-01 08:00:00\",\"ask_inspection_date\":\"2024-05-01\","
                + "\"json_inspection_data\":[{\"item_name\":\"肌酐\",\"item_value\":\"88\",\"attribute\":\"1\",\"dose_name\":\"umol/L\"}],\"json_pic\":[]}");
        PatientRecordActivity activity = open(0, "2024-05-01");

        List<String> shown = LoopbackApi.texts(activity.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.contains("肌酐"));
        assertTrue(shown.toString(), shown.contains("88"));
    }

    @Test
    public void dailyItemTrendListsTheRecordedValues() {
        // PatientDailyPresenter.goDailyLineActivity: patient id and the item tapped.
        api.reply("dailyrecord/items", "[{\"record_date\":\"2024-05-02\",\"record_datetime\":\"2024-05-02 08:30:00\",\"record_value\":\"72\"},"
                + "{\"record_date\":\"2024-05-01\",\"record_datetime\":\"2024-05-01 08:30:00\",\"record_value\":\"80\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyLineActivity.class)
                .putExtra("patient_id", "p1").putExtra("itemName", "心率");
        DailyLineActivity activity = Robolectric.buildActivity(DailyLineActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        // The item is passed by its display name, but the request carries the key "heartrate", so
        // the screen maps the name to a request key before asking.
        assertTrue(api.bodyOf("dailyrecord/items").contains("heartrate"));
        List<String> shown = LoopbackApi.texts(activity.findViewById(R.id.fragment_container));
        // Both readings must appear in the list under fragment_container.
        assertTrue(shown.toString(), shown.contains("72") && shown.contains("80"));
        // The toolbar shows the item name exactly as passed in the extra.
        assertEquals("心率", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void inspectionItemTrendTablesItsValuesAndDrawsThem() {
        // PatientInspectionFragment: patient id, item name and its unit.
        api.reply("inspection/items", "{\"list\":[{\"inspection_date\":\"2024-05-02 00:00:00\",\"item_value\":\"130\",\"standard_value\":\"57-111\"},"
                + "{\"inspection_date\":\"2024-04-02 00:00:00\",\"item_value\":\"90\",\"standard_value\":\"57-111\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectionItemLineActivity.class)
                .putExtra("patient_id", "p1").putExtra("INSPECTION_TITLE", "肌酐").putExtra("INSPECTION_DOSE", "umol/L");
        InspectionItemLineActivity activity = Robolectric.buildActivity(InspectionItemLineActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        // The item name from INSPECTION_TITLE is sent in the request body.
        assertTrue(api.bodyOf("inspection/items").contains("肌酐"));
        List<String> rows = LoopbackApi.texts(activity.findViewById(R.id.inspection_item_data));
        assertTrue(rows.toString(), rows.contains("130") && rows.contains("90"));
        LineChart chart = activity.findViewById(R.id.chart_view);
        // The chart's first data set has one entry for each result in the reply, so it holds 2
        // here.
        assertEquals(2, chart.getData().getDataSetByIndex(0).getEntryCount());
    }

    @Test
    public void operationLengthOpensTheHealthHistoryWhenNoEventIsNear() {
        // Patient info has no event fields, only an operation length, which is the case named in
        // the test.
        api.reply("inspection/getInfo", "{\"real_name\":\"张三\",\"stage\":\"2\",\"operation_length\":\"3个月\"}");
        PatientRecordActivity activity = open(0, "2024-05-01");

        activity.findViewById(R.id.patient_operation_length).performClick();
        // Robolectric records the started intent without launching the activity, so only its
        // target and extras are checked.
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(HealthHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("p1", history.getStringExtra("patient_id"));
    }

    @Test
    public void diagnosisPickedForTheSheetIsSaved() {
        // An inspection sheet must be on screen for the diagnose button to act on.
        api.reply("inspection/get", "{\"inspection_date\":\"2024-05-01 08:00:00\",\"ask_inspection_date\":\"2024-05-01\","
                + "\"json_inspection_data\":[{\"item_name\":\"肌酐\",\"item_value\":\"88\",\"attribute\":\"1\",\"dose_name\":\"umol/L\"}],\"json_pic\":[]}");
        PatientRecordActivity activity = open(0, "2024-05-01");

        activity.findViewById(R.id.bottom_diagnose).performClick();
        // The diagnosis picker is started for a result, so it is read with
        // getNextStartedActivityForResult.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddDiagnosisActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Feeds the picker's answer back as if the user had chosen one diagnosis; "result" holds a
        // JSON array of messages.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("result", "[{\"message\":\"急性排斥反应\"}]"));
        // Idling lets the save request sent from onActivityResult reach the stub before its body
        // is read.
        ShadowLooper.idleMainLooper();

        String body = api.bodyOf("inspection/adddiagnose");
        // The null check turns "no save request was sent" into an assertion failure instead of a
        // NullPointerException.
        assertTrue(body, body != null && body.contains("急性排斥反应") && body.contains("\"patient_id\":\"p1\""));
    }

    @Test
    public void currentPrescriptionListsItsMedicines() {
        // One medicine with one dose time; dose_name gives the unit and remark gives the note.
        api.reply("prescription/get", "[{\"prescription\":{\"mname\":\"他克莫司胶囊\",\"dose_name\":\"粒\",\"remark\":\"饭前\"},"
                + "\"use_detail\":[{\"use_time\":\"08:00:00\",\"use_number\":\"2\"}]}]");
        // reply() returns the stub, so calls chain; a JSON null answers the dose and calendar
        // requests.
        api.reply("prescription/getdose", "null").reply("prescription/getcalendar", "null");
        PatientRecordActivity activity = open(2, "2024-05-01");

        assertTrue(api.paths().toString(), api.paths().toString().contains("prescription/get"));
        List<String> shown = LoopbackApi.texts(activity.findViewById(android.R.id.content));
        // The amount is built as use_number + "x" + dose_name, so "2" and the unit give "2x" plus
        // the unit, and the remark is shown after a "备注:" prefix.
        assertTrue(shown.toString(), shown.contains("他克莫司胶囊") && shown.contains("2x粒") && shown.contains("备注:饭前"));
    }

    @Test
    public void currentPrescriptionShowsADoseTimeWithoutAnAmount() {
        // The second dose time has no use_number field.
        api.reply("prescription/get", "[{\"prescription\":{\"mname\":\"他克莫司胶囊\",\"dose_name\":\"粒\"},"
                + "\"use_detail\":[{\"use_time\":\"08:00:00\",\"use_number\":\"2\"},{\"use_time\":\"20:00:00\"}]}]");
        api.reply("prescription/getdose", "null").reply("prescription/getcalendar", "null");
        PatientRecordActivity activity = open(2, "2024-05-01");

        List<String> shown = LoopbackApi.texts(activity.findViewById(android.R.id.content));
        // A time without an amount is still listed, and use_time "20:00:00" is shown as "20:00",
        // with the seconds dropped.
        assertTrue(shown.toString(), shown.contains("2x粒") && shown.contains("20:00"));
    }
}
