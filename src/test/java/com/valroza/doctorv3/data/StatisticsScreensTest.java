/*
 * Checks the doctor's statistics screens against a local loopback API. Each test queues a JSON
 * reply for one path, starts a screen with the intent its caller would send, and idles the main
 * looper so the reply is handled. It then checks the rendered texts, the chart data or the
 * recorded request body. A fresh LoopbackApi is started and user 7 logged in before each test, and
 * it is stopped afterwards. The ranking test also follows two screen starts: from the data tiles
 * to the ranking, and from a ranking row to that drug's users.
 */
package com.valroza.doctorv3.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.ArticleLineActivity;
import com.valroza.doctorv3.activity.CreatinineStatisticsActivity;
import com.valroza.doctorv3.activity.DoctorDataActivity;
import com.valroza.doctorv3.activity.DrugStatisticsActivity;
import com.valroza.doctorv3.activity.DrugUsersActivity;
import com.valroza.doctorv3.activity.MedicationStatisticsActivity;
import com.valroza.doctorv3.bean.DrugUserBean;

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
 * The doctor's statistics: the data tiles, drug use ranking, a patient's creatinine and
 * immunosuppressant levels and medication, and article statistics.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsScreensTest {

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
    public void drugRankingFromTheDataTilesListsDrugsAndOpensTheirUsers() {
        // Two drug names, which the ranking is expected to list as rows.
        api.reply("statistics/getPrescriptions", "[\"他克莫司\",\"吗替麦考酚酯\"]");
        // HomeFragment: goNext(DoctorDataActivity.class).
        DoctorDataActivity data = Robolectric.buildActivity(DoctorDataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoctorDataActivity.class)).setup().get();
        // Tapping this tile must start the drug ranking, and the ranking is then built from the
        // intent that was started.
        data.findViewById(R.id.ll_container_5).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DrugStatisticsActivity.class.getName(), next.getComponent().getClassName());

        DrugStatisticsActivity drugs = Robolectric.buildActivity(DrugStatisticsActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = drugs.findViewById(R.id.recycler);
        List<String> shown = LoopbackApi.texts(list);
        assertTrue(shown.toString(), shown.contains("他克莫司") && shown.contains("吗替麦考酚酯"));
        // Row 1 is the second drug, and its users screen receives that drug's name in the name
        // extra.
        list.getChildAt(1).performClick();
        Intent users = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DrugUsersActivity.class.getName(), users.getComponent().getClassName());
        assertEquals("吗替麦考酚酯", users.getStringExtra("name"));
    }

    @Test
    public void creatinineStatisticsTableTheLevelsByDateNewestFirst() {
        // Three items. Creatinine has 90 on 2024-04-01 and 130 on 2024-05-01, tacrolimus has 6.5
        // on 2024-05-01, and the dose has 2 with an item_value of 2mg. The table is expected
        // newest first, so 130 comes before 90, the dose is shown as its item_value, and the chart
        // holds one data set per item, three in all.
        api.reply("statistics/countCreatinine", "{\"title\":\"肌酐与他克莫司\",\"scale\":\"umol/L\","
                + "\"dates\":[\"2024-04-01\",\"2024-05-01\"],\"table_name\":[\"肌酐\",\"他克莫司\",\"剂量\"],"
                + "\"item_names\":[\"肌酐\",\"他克莫司\",\"剂量\"],\"nameStr\":[\"肌酐\",\"他克莫司\",\"剂量\"],\"mnames\":[\"肌酐\",\"他克莫司\",\"剂量\"],"
                + "\"items\":[{\"datas\":[{\"date\":\"2024-04-01\",\"value\":\"90\"},{\"date\":\"2024-05-01\",\"value\":\"130\"}]},"
                + "{\"datas\":[{\"date\":\"2024-05-01\",\"value\":\"6.5\"}]},"
                + "{\"datas\":[{\"date\":\"2024-05-01\",\"value\":\"2\",\"item_value\":\"2mg\"}]}]}");
        // PatientInspectionFragment.goLineActivity for a tacrolimus item: the patient id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreatinineStatisticsActivity.class).putExtra("patient_id", "p1");
        // setup() carries the screen through creation and resume. The queued reply is only handled
        // once the main looper is idled on the next line.
        CreatinineStatisticsActivity activity = Robolectric.buildActivity(CreatinineStatisticsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("肌酐与他克莫司", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The second column header takes the second table name.
        assertEquals("他克莫司", ((TextView) activity.findViewById(R.id.tv_2)).getText().toString());
        List<String> rows = LoopbackApi.texts(activity.findViewById(R.id.rv_content));
        assertTrue(rows.toString(), rows.indexOf("130") < rows.indexOf("90") && rows.contains("6.5") && rows.contains("2mg"));
        assertEquals(3, ((LineChart) activity.findViewById(R.id.chart)).getData().getDataSetCount());
    }

    @Test
    public void articleStatisticsShowTheTrendAndTheSources() {
        api.reply("newPatient/articleStatistics", "{\"trendList\":[{\"key\":\"2024-05-01\",\"value\":\"12\"},{\"key\":\"2024-05-02\",\"value\":\"30\"}],"
                + "\"sourceList\":[{\"key\":\"微信\",\"value\":\"5\"},{\"key\":\"短信\",\"value\":\"3\"}]}");
        // DoctorDataActivity's article tile starts it without extras.
        ArticleLineActivity activity = Robolectric.buildActivity(ArticleLineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleLineActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("文章统计", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // The article statistics request is sent with type 1, even though the intent has no
        // extras.
        assertTrue(api.bodyOf("articleStatistics").contains("\"type\":\"1\""));
        LineChart trend = activity.findViewById(R.id.line_include).findViewById(R.id.chart_view);
        // Two trend points become two entries in the first line data set, and the two sources
        // become two pie slices.
        assertEquals(2, trend.getData().getDataSetByIndex(0).getEntryCount());
        PieChart pie = activity.findViewById(R.id.pie_chart);
        assertEquals(2, pie.getData().getDataSet().getEntryCount());
    }

    @Test
    public void patientsMedicationStatisticsListEachDrugWithItsDose() {
        api.reply("statistics/countUserItems", "[{\"mname\":\"他克莫司\",\"m_dose\":\"mg\",\"prescription\":[]}]");
        // PatientDetailPresenter (药品统计): the patient in a DrugUserBean, and as plain extras.
        DrugUserBean bean = new DrugUserBean();
        bean.setPatient_id("p1");
        bean.setPrescriptionsName("张三");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedicationStatisticsActivity.class)
                .putExtra("data", bean).putExtra("patient_id", "p1").putExtra("patient_name", "张三");
        MedicationStatisticsActivity activity = Robolectric.buildActivity(MedicationStatisticsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertTrue(api.bodyOf("countUserItems").contains("\"patient_id\":\"p1\""));
        List<String> shown = LoopbackApi.texts(activity.findViewById(R.id.recycler));
        // The drug's name and its dose unit must both be shown.
        assertTrue(shown.toString(), shown.contains("他克莫司") && shown.contains("mg"));
    }
}
