/*
 * Exercises the operation and medical-record screens of a patient under Robolectric against a
 * local loopback server. Each test registers the list reply, starts the screen with the patient
 * extras, and idles the main looper. It then follows a row click to the editor through the next
 * started intent and builds that editor from the same intent. The doctor-picker tests instead read
 * the result the picker sets for its caller. The last test drives MineoperatInfoAdapter alone in a
 * bare activity, with no server reply.
 */
package com.valroza.doctorv3.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.EditMedicalActivity;
import com.valroza.doctorv3.activity.EditOperatingActivity;
import com.valroza.doctorv3.activity.MedicalRecordActivity;
import com.valroza.doctorv3.activity.OperatingActivity;
import com.valroza.doctorv3.activity.OperationDoctorActivity;
import com.valroza.doctorv3.adapter.MineoperatInfoAdapter;
import com.valroza.doctorv3.bean.HealthNetMapBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * A patient's operations (the list, editing one, picking the operating doctor) and medical records.
 */
@RunWith(RobolectricTestRunner.class)
public class OperationsTest {

    /**
     * Started fresh in setUp and stopped in tearDown, so replies do not carry over from one test
     * to the next.
     */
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

    /**
     * Needs the latest toast to use the app's layout with toast_msg; a plain toast would fail here
     * with a null pointer.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg)).getText().toString();
    }

    @Test
    public void operationsAreListedAndOneOpensFilledForEditing() {
        // A single operation, so its heading must number it as the first.
        api.reply("newPatient/intraOperativeList", "[{\"id\":\"o1\",\"operateDate\":\"2023-03-15\",\"organName\":\"肾脏\",\"location\":\"右髂窝\","
                + "\"mainKnifeDoctor\":\"王主任\",\"exceptionalCase\":\"顺利\"}]");
        // The patient detail page: patient id and name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OperatingActivity.class)
                .putExtra("patient_id", "p1").putExtra("patient_name", "张三");
        OperatingActivity list = Robolectric.buildActivity(OperatingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        RecyclerView rows = list.findViewById(R.id.operating_list);
        List<String> shown = LoopbackApi.texts(rows);
        // The heading joins the patient_name extra with the row's position counted from one.
        assertTrue(shown.toString(), shown.contains("张三的第1次手术信息") && shown.contains("2023-03-15") && shown.contains("王主任"));
        // Only the row's item_container reacts to the tap, so the click goes to it rather than the
        // row view.
        rows.getChildAt(0).findViewById(R.id.item_container).performClick();
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditOperatingActivity.class.getName(), edit.getComponent().getClassName());

        EditOperatingActivity editor = Robolectric.buildActivity(EditOperatingActivity.class, edit).setup().get();
        // The editor opens in edit mode, filled from the tapped row without a further request.
        assertEquals("编辑即往手术信息", ((TextView) editor.findViewById(R.id.toolbar_title)).getText().toString());
        List<String> fields = LoopbackApi.texts(editor.findViewById(android.R.id.content));
        assertTrue(fields.toString(), fields.contains("2023-03-15") && fields.contains("肾脏") && fields.contains("顺利"));
    }

    @Test
    public void operatingDoctorIsPickedFromTheList() {
        // Two doctors; the test picks the second so the result cannot come from a default first
        // row.
        api.reply("user/doctorList", "{\"list\":[{\"doctor_id\":\"d1\",\"icon\":\"\",\"real_name\":\"王主任\",\"hospital_name\":\"协和医院\"},"
                + "{\"doctor_id\":\"d2\",\"icon\":\"\",\"real_name\":\"赵医生\",\"hospital_name\":\"协和医院\"}]}");
        // AddOperationSmallActivity: the type tag and the doctor chosen before (none).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OperationDoctorActivity.class)
                .putExtra("SELCT_DOCTOR_TYPE", "SELCT_DOCTOR_OPERATION_TYPE").putExtra("SELCT_DOCTOR_ID", "");
        OperationDoctorActivity doctors = Robolectric.buildActivity(OperationDoctorActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        // Confirming before any doctor is chosen only gives the prompt toast.
        doctors.findViewById(R.id.toolbar_menu_text).performClick();
        assertEquals("请选择医生", toast());
        RecyclerView list = doctors.findViewById(R.id.operation_doctor_recycler);
        assertTrue(LoopbackApi.texts(list).contains("赵医生"));
        // Child 1 is the second doctor, whose id is d2.
        list.getChildAt(1).performClick();
        // Runs main-looper tasks due within the next two seconds, so any delayed work the tap
        // posts finishes before confirming.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        doctors.findViewById(R.id.toolbar_menu_text).performClick();
        // Confirming sets RESULT_OK, with the chosen doctor serialized into a string extra.
        assertEquals(Activity.RESULT_OK, shadowOf(doctors).getResultCode());
        assertTrue(shadowOf(doctors).getResultIntent().getStringExtra("SELECT_DOCTOR_DATA").contains("d2"));
    }

    @Test
    public void theDoctorChosenBeforeIsTheOneHandedBack() {
        // The ids are 21 and 1, and the preselected id is 1. A match by containment would also hit
        // 21 in the first row, so the handed-back doctor must be the second.
        api.reply("user/doctorList", "{\"list\":[{\"doctor_id\":\"21\",\"icon\":\"\",\"real_name\":\"王主任\"},"
                + "{\"doctor_id\":\"1\",\"icon\":\"\",\"real_name\":\"赵医生\"}]}");
        // EditOperationActivity: the type tag and the doctor chosen before.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OperationDoctorActivity.class)
                .putExtra("SELCT_DOCTOR_TYPE", "SELCT_DOCTOR_OPERATION_TYPE").putExtra("SELCT_DOCTOR_ID", "1");
        OperationDoctorActivity doctors = Robolectric.buildActivity(OperationDoctorActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        doctors.findViewById(R.id.toolbar_menu_text).performClick();
        // No doctor is tapped here; the preselection alone decides the result.
        assertTrue(shadowOf(doctors).getResultIntent().getStringExtra("SELECT_DOCTOR_DATA").contains("赵医生"));
    }

    @Test
    public void medicalRecordsAreListedAndOneOpensInTheEditor() {
        // The record's time stamp has a date part and a time part.
        api.reply("patient/getMedicals", "[{\"id\":\"m1\",\"hospital_name\":\"协和医院\",\"medical_title\":\"出院小结\","
                + "\"medical_history_date\":\"2024-05-01 10:00:00\",\"content\":\"术后恢复良好\",\"json_pic\":[]}]");
        // The patient detail page: patient id and name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedicalRecordActivity.class)
                .putExtra("patient_id", "p1").putExtra("patient_name", "张三");
        MedicalRecordActivity records = Robolectric.buildActivity(MedicalRecordActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        RecyclerView list = records.findViewById(R.id.medical_record_list);
        List<String> shown = LoopbackApi.texts(list);
        // The list shows the date alone, so the time part is dropped.
        assertTrue(shown.toString(), shown.contains("协和医院") && shown.contains("出院小结") && shown.contains("2024-05-01") && shown.contains("术后恢复良好"));
        list.getChildAt(0).findViewById(R.id.item_container).performClick();
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditMedicalActivity.class.getName(), edit.getComponent().getClassName());
        EditMedicalActivity editor = Robolectric.buildActivity(EditMedicalActivity.class, edit).setup().get();
        // The editor opens in edit mode, with the content filled from the tapped record.
        assertEquals("编辑病历", ((TextView) editor.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(LoopbackApi.texts(editor.findViewById(android.R.id.content)).contains("术后恢复良好"));
    }

    @Test
    public void operationRecordsAreNumberedFromOne() {
        // A bare activity hosts the adapter so that no screen logic or request is involved.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        activity.setContentView(list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MineoperatInfoAdapter adapter = new MineoperatInfoAdapter();
        list.setAdapter(adapter);
        HealthNetMapBean.OperationBean first = new HealthNetMapBean.OperationBean();
        first.setOperation_date("2020-01-02");
        HealthNetMapBean.OperationBean second = new HealthNetMapBean.OperationBean();
        second.setOperation_date("2023-03-15");
        // setNewInstance swaps in the two operations; with an empty adapter nothing would be
        // bound.
        adapter.setNewInstance(Arrays.asList(first, second));
        // Exact sizes give the list room to lay out and bind both rows before their texts are
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> shown = LoopbackApi.texts(list);
        // The labels follow each row's position, not its date: position 0 reads as the first
        // operation and position 1 as the second.
        assertTrue(shown.toString(), shown.contains("第一次手术") && shown.contains("第二次手术"));
    }
}
