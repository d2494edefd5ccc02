package com.valroza.doctorv3.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DataPatientBean;
import com.valroza.doctorv3.bean.PatientStatisticsBean;
import com.valroza.utils.GsonConvertUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;

import static com.valroza.doctorv3.activity.ScreenChecks.lastToast;
import static com.valroza.doctorv3.activity.ScreenChecks.nextStarted;
import static com.valroza.doctorv3.activity.ScreenChecks.tapMenu;
import static org.junit.Assert.assertEquals;

/**
 * My data: its tiles, the patient list a map cluster hands over, and the patient statistics.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorDataScreensTest {

    @Before
    public void login() {
        ScreenChecks.loggedInDoctor();
    }

    @Test
    public void patientTileOpensPatientStatistics() {
        DoctorDataActivity data = Robolectric.buildActivity(DoctorDataActivity.class).setup().get();
        data.findViewById(R.id.ll_container_6).performClick();
        assertEquals(PatientBarActivity.class.getName(), nextStarted(data).getComponent().getClassName());
    }

    @Test
    public void tileWithoutAScreenSaysSo() {
        DoctorDataActivity data = Robolectric.buildActivity(DoctorDataActivity.class).setup().get();
        data.findViewById(R.id.ll_container_3).performClick();
        assertEquals("功能正在开发", lastToast());
    }

    @Test
    public void mapKeepsPatientsWithAPlaceAndItsMenuListsThemAll() {
        // DoctorDataActivity's map entry starts it without extras
        DataMapActivity map = Robolectric.buildActivity(DataMapActivity.class).setup().get();
        List<DataPatientBean> patients = GsonConvertUtil.getInstance().strConvertArray(DataPatientBean.class,
                "[{\"patient_id\":\"a\",\"errData\":true},{\"patient_id\":\"b\",\"latitude\":\"30.25\",\"longitude\":\"120.16\"}]");

        map.showPatientData(patients);

        assertEquals(1, patients.size());
        assertEquals(30.25, patients.get(0).getPosition().latitude, 1e-9);
        tapMenu(map);
        assertEquals(DataPatientListActivity.class.getName(), nextStarted(map).getComponent().getClassName());
    }

    @Test
    public void clusterPatientsAreListedUnderTheirAddressWithoutBadRows() {
        // as DataMapActivity hands a tapped cluster of several patients to the list
        String cluster = "[{\"patient_id\":\"a\",\"patient_name\":\"甲\",\"allIcon\":\"\",\"address\":\"杭州市西湖区\",\"latitude\":\"30.2\",\"longitude\":\"120.1\"},"
                + "{\"patient_id\":\"b\",\"patient_name\":\"乙\",\"allIcon\":\"\",\"address\":\"杭州市西湖区\",\"latitude\":\"30.2\",\"longitude\":\"120.1\"},"
                + "{\"patient_id\":\"c\",\"patient_name\":\"丙\",\"allIcon\":\"\",\"address\":\"杭州市西湖区\",\"errData\":true}]";
        DataPatientListActivity list = Robolectric.buildActivity(DataPatientListActivity.class,
                new Intent().putExtra("INTENT_DATA", cluster)).setup().get();
        RecyclerView rows = list.findViewById(R.id.patient_list);

        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("杭州市西湖区（2人）", ((TextView) rows.getChildAt(0).findViewById(R.id.title_content)).getText().toString());
        assertEquals("甲", ((TextView) rows.getChildAt(1).findViewById(R.id.patient_name)).getText().toString());
        assertEquals("", ((TextView) list.findViewById(R.id.toolbar_menu_text)).getText().toString());
    }

    @Test
    public void allPatientsListStartsEmptyWithTheAreaChoice() {
        DataPatientListActivity list = Robolectric.buildActivity(DataPatientListActivity.class).setup().get();
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.patient_list)).getAdapter().getItemCount());
        assertEquals("选择地区", ((TextView) list.findViewById(R.id.toolbar_menu_text)).getText().toString());
    }
}
