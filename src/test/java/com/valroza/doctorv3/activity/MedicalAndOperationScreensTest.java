package com.valroza.doctorv3.activity;

import android.content.Intent;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.PatientStatisticsBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;

import static com.valroza.doctorv3.activity.ScreenChecks.lastToast;
import static com.valroza.doctorv3.activity.ScreenChecks.nextStarted;
import static com.valroza.doctorv3.activity.ScreenChecks.shown;
import static com.valroza.doctorv3.activity.ScreenChecks.tapMenu;
import static com.valroza.doctorv3.activity.ScreenChecks.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Medical records and operations of one patient, opened as the patient detail page opens them
 * (patient_id, patient_name), moving profile files, and the patient statistics of my data.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicalAndOperationScreensTest {

    @Before
    public void login() {
        ScreenChecks.loggedInDoctor();
    }

    private static Intent patient() {
        return new Intent().putExtra("patient_id", "p1").putExtra("patient_name", "张三");
    }

    @Test
    public void medicalRecordsFilterOpensAndAddStartsTheEditorForThePatient() {
        MedicalRecordActivity records = Robolectric.buildActivity(MedicalRecordActivity.class, patient()).setup().get();
        assertFalse(shown(records, R.id.search_list_container));

        records.findViewById(R.id.search_container).performClick();
        assertTrue(shown(records, R.id.search_list_container));
        tapMenu(records);
        assertFalse(shown(records, R.id.search_list_container));

        tapMenu(records);
        Intent next = nextStarted(records);
        assertEquals(EditMedicalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p1", next.getStringExtra("patient_id"));
    }

    @Test
    public void newMedicalRecordAsksForItsTypeFirst() {
        EditMedicalActivity edit = Robolectric.buildActivity(EditMedicalActivity.class,
                new Intent().putExtra("patient_id", "p1")).setup().get();
        assertEquals("添加病历", title(edit));
        assertFalse(shown(edit, R.id.delete_btn));

        tapMenu(edit);

        assertEquals("请输入病历类型", lastToast());
    }

    @Test
    public void operationsAddOpensTheEditorWhichNeedsADate() {
        OperatingActivity list = Robolectric.buildActivity(OperatingActivity.class, patient()).setup().get();
        list.findViewById(R.id.add_btn).performClick();
        Intent next = nextStarted(list);
        assertEquals(EditOperatingActivity.class.getName(), next.getComponent().getClassName());

        EditOperatingActivity edit = Robolectric.buildActivity(EditOperatingActivity.class, next).setup().get();
        assertEquals("添加即往手术信息", title(edit));
        tapMenu(edit);
        assertEquals("请选择手术日期", lastToast());
    }

    @Test
    public void surgicalHistoryAsksForTheDate() {
        // as the health information form opens it
        EditSurgicalActivity edit = Robolectric.buildActivity(EditSurgicalActivity.class,
                new Intent().putExtra("patient_id", "p1").putExtra("patient_type", "2")).setup().get();
        tapMenu(edit);
        assertEquals("请选择手术日期", lastToast());
    }

    @Test
    public void movingProfileFilesNeedsAFolderChosen() {
        // as the profile page hands over the chosen files
        String chosen = "[{\"url\":\"file:///sdcard/a.jpg\",\"file_type\":\"1\"}]";
        ChooseClassActivity choose = Robolectric.buildActivity(ChooseClassActivity.class,
                new Intent().putExtra("moveData", chosen).putExtra("patient_id", "p1")).setup().get();

        choose.findViewById(R.id.move_btn).performClick();

        assertEquals("请选择分类", lastToast());
    }

    @Test
    public void patientStatisticsShowSexShares() {
        // DoctorDataActivity's patient tile starts it without extras
        PatientBarActivity stats = Robolectric.buildActivity(PatientBarActivity.class).setup().get();
        PatientStatisticsBean bean = new PatientStatisticsBean();
        bean.sex = new PatientStatisticsBean.Sex();
        bean.sex.man = 3;
        bean.sex.woman = 1;
        bean.age = new LinkedHashMap<>();
        bean.age.put("20-40", 2);
        bean.age.put("40-60", 2);

        stats.showPatientData(bean);

        PieChart pie = stats.findViewById(R.id.chart1);
        assertEquals(2, pie.getData().getDataSet().getEntryCount());
    }
}
