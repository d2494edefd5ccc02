/*
 * Each test logs in, starts a loopback server and queues JSON replies for endpoint paths. It then
 * builds a screen with the extras its caller passes, as the comment in each test names, and idles
 * so the replies are handled. What the screen shows is read back through shown. A row tap is then
 * followed by building the next screen from the intent the tap started, so every screen gets
 * exactly what the one before it produced. Request bodies are checked to show what each screen
 * asked the server for.
 */
package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DrugUserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Medicine records, drug statistics and their users, medicine and test search, each
 * screen opened as its caller opens it, the server answered on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicineJobsTest {

    /**
     * Started in setUp and stopped in tearDown. Its requests list records every call the screens
     * make, in order.
     */
    private LoopbackApi api;

    @Before
    public void setUp() throws Exception {
        LoopbackApi.login("7", "张医生");
        api = new LoopbackApi().start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    /**
     * Runs the tasks queued on the main looper. Server replies land there, and so do the requests
     * that typing into a search box sets off.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measures and lays out the whole window at 1080 by 4000, tall enough for every row in these
     * tests to be laid out. It then returns all the texts it finds. The layout also gives each
     * RecyclerView its view holders, which tapRow needs.
     */
    private static List<String> shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return LoopbackApi.texts(root);
    }

    /**
     * Calls shown only for its layout. findViewHolderForAdapterPosition returns null for a row
     * that was not laid out, so a position past the last row fails with a NullPointerException.
     */
    private static void tapRow(Activity activity, int listId, int position) {
        shown(activity);
        RecyclerView list = activity.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void medicineRecordsListWhoChangedThePrescriptionAndSearch() {
        // FollowMedicineActivity / PatientMedicineFragment: the patient's id.
        api.reply("prescription/getrecord", "[{\"editor_type\":\"1\",\"editor_name\":\"王\",\"hospital_name\":\"第一医院\","
                + "\"editor_time\":\"2026-12-01 09:30:00\",\"editor_content\":\"他克莫司 1mg 每天两次\"},"
                + "{\"editor_type\":\"2\",\"editor_time\":\"2026-11-20 08:00:00\",\"editor_content\":\"停用泼尼松\"}]");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MedicineRecordsActivity.class).putExtra("patient_id", "p1");
        MedicineRecordsActivity activity = Robolectric.buildActivity(MedicineRecordsActivity.class, start).setup().get();
        idle();
        List<String> texts = shown(activity);
        // Record 1 has editor_type "1", so it shows the editor's name and hospital. Record 2 has
        // type "2", so it shows the patient as the editor. The seconds are cut from editor_time.
        assertTrue(texts.toString(), texts.contains("王医生(第一医院)") && texts.contains("本人")
                && texts.contains("2026-12-01 09:30") && texts.contains("停用泼尼松"));
        ((EditText) activity.findViewById(R.id.search_input)).setText("他克");
        // Setting the search text sends a second getrecord request, and idling lets it go out.
        idle();
        // lastBody picks the later of the two getrecord requests, which is the search. The first
        // request was the load without a search term.
        String search = lastBody("prescription/getrecord");
        assertTrue(search, search.contains("\"str\":\"他克\"") && search.contains("\"patient_id\":\"p1\""));
    }

    @Test
    public void medicationTimelineListsEachChangeOrSaysThereIsNone() {
        // PatientDetailPresenter: the patient's id and name.
        api.reply("statistics/getTimeLine", "[{\"date\":\"2026-12-01\",\"content\":\"他克莫司 1mg,泼尼松 5mg\"}]");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MedicationRecordActivity.class)
                .putExtra("patient_id", "p1").putExtra("patient_name", "李四");
        MedicationRecordActivity activity = Robolectric.buildActivity(MedicationRecordActivity.class, start).setup().get();
        idle();
        List<String> texts = shown(activity);
        // The comma-separated drugs in content are shown one per line.
        assertTrue(texts.toString(), texts.contains("2026-12-01") && texts.contains("他克莫司 1mg\n泼尼松 5mg"));

        api.reply("statistics/getTimeLine", "[]");
        // A second screen is built from the same intent after the reply is set to an empty array.
        // It should show the no-record text instead of rows.
        MedicationRecordActivity none = Robolectric.buildActivity(MedicationRecordActivity.class, start).setup().get();
        idle();
        assertTrue(shown(none).contains("暂无记录数据"));
    }

    /**
     * Walks every recorded request in order and keeps the body of the last one whose path contains
     * the given part. It returns null if no request matches. clone reads from a copy of the Okio
     * buffer, so the recorded body is not used up and can be read again.
     */
    private String lastBody(String path) {
        String body = null;
        for (okhttp3.mockwebserver.RecordedRequest r : api.requests) {
            if (r.getPath().contains(path)) {
                body = r.getBody().clone().readUtf8();
            }
        }
        return body;
    }

    @Test
    public void drugStatisticsLeadToTheDrugsUsersAndOnesChart() {
        // DoctorDataActivity: goNext(DrugStatisticsActivity.class), no extras.
        api.reply("statistics/getPrescriptions", "[\"他克莫司\",\"吗替麦考酚酯\"]");
        DrugStatisticsActivity statistics = Robolectric.buildActivity(DrugStatisticsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DrugStatisticsActivity.class)).setup().get();
        idle();
        assertTrue(shown(statistics).contains("吗替麦考酚酯"));
        tapRow(statistics, R.id.recycler, 0);
        // The tapped drug's name goes out under the "name" extra. The users screen later sends it
        // to the server as mname.
        Intent users = ScreenChecks.nextStarted(statistics);
        assertEquals(DrugUsersActivity.class.getName(), users.getComponent().getClassName());
        assertEquals("他克莫司", users.getStringExtra("name"));

        // One user whose orders "2", number 1.5 and mg unit make up the daily-dose line that is
        // checked below.
        api.reply("statistics/getPatients", "{\"total\":\"1\",\"patent_num\":1,\"dose_name\":\"mg\",\"patients\":[{\"patient_id\":\"p1\","
                + "\"real_name\":\"李四\",\"sex\":\"女\",\"birthday\":\"1990-01-01\",\"status\":1,\"use_interval\":1,\"orders\":\"2\","
                + "\"number\":1.5,\"packages\":\"mg\"}]}");
        DrugUsersActivity userList = Robolectric.buildActivity(DrugUsersActivity.class, users).setup().get();
        idle();
        List<String> texts = shown(userList);
        assertTrue(texts.toString(), texts.contains("李四") && texts.contains("每天用药 一天2次 一天1.5mg"));
        assertTrue(api.bodyOf("statistics/getPatients").contains("\"mname\":\"他克莫司\""));
        tapRow(userList, R.id.recycler, 0);
        Intent chart = ScreenChecks.nextStarted(userList);
        assertEquals(LineChartOfDrugUseActivity.class.getName(), chart.getComponent().getClassName());

        // A patient with status 0 and no operation data, and an empty countItems list. Together
        // these give the stopped-medication text, the not-operated text and the no-record text,
        // under a title built from the drug name.
        api.reply("statistics/getPatient", "{\"patient\":{\"real_name\":\"李四\",\"sex\":\"女\",\"birthday\":\"1990-01-01\",\"status\":0}}");
        api.reply("statistics/countItems", "[]");
        LineChartOfDrugUseActivity one = Robolectric.buildActivity(LineChartOfDrugUseActivity.class, chart).setup().get();
        idle();
        List<String> seen = shown(one);
        assertTrue(seen.toString(), seen.contains("他克莫司数据统计") && seen.contains("李四") && seen.contains("当前停止用药")
                && seen.contains("未手术") && seen.contains("暂无记录数据"));
        assertTrue(api.bodyOf("statistics/countItems").contains("\"patient_id\":\"p1\""));
    }

    @Test
    public void searchPicksADrugThenTestItemsForItsUsers() {
        // DrugStatisticsActivity's search button: the doctor-wide search.
        DrugStatisticsActivity statistics = Robolectric.buildActivity(DrugStatisticsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DrugStatisticsActivity.class)).setup().get();
        // Opening the search needs no reply; only the started intent is checked.
        statistics.findViewById(R.id.tv_action).performClick();
        Intent search = ScreenChecks.nextStarted(statistics);
        assertEquals(SearchMedicineActivity.class.getName(), search.getComponent().getClassName());

        api.reply("statistics/getBaseInfo", "{\"bases\":[\"他克莫司\"]}");
        SearchMedicineActivity medicines = Robolectric.buildActivity(SearchMedicineActivity.class, search).setup().get();
        ((EditText) medicines.findViewById(R.id.et_search)).setText("他克");
        idle();
        assertTrue(shown(medicines).contains("他克莫司"));
        tapRow(medicines, R.id.rv_data, 0);
        Intent tests = ScreenChecks.nextStarted(medicines);
        assertEquals(SearchTestActivity.class.getName(), tests.getComponent().getClassName());
        assertEquals("他克莫司", tests.getStringExtra("name"));

        // The same getBaseInfo path answers in a different shape here. The drug search reads bases
        // as plain strings, while the test-item search reads them as objects with a name.
        api.reply("statistics/getBaseInfo", "{\"bases\":[{\"name\":\"肌酐\"},{\"name\":\"尿酸\"}]}");
        SearchTestActivity items = Robolectric.buildActivity(SearchTestActivity.class, tests).setup().get();
        // Tapping the action before any item is picked only shows the prompt toast. No screen is
        // started.
        items.findViewById(R.id.tv_action).performClick();
        idle();
        assertEquals("请选择化验项", ScreenChecks.lastToast());
        ((EditText) items.findViewById(R.id.et_search)).setText("肌");
        idle();
        // Picks the first matching item. The next action tap passes the drug name, plus the picked
        // items under "data".
        tapRow(items, R.id.rv_data, 0);
        assertTrue(shown(items).contains("肌酐"));
        items.findViewById(R.id.tv_action).performClick();
        Intent users = ScreenChecks.nextStarted(items);
        assertEquals(DrugUsersActivity.class.getName(), users.getComponent().getClassName());
        assertEquals("他克莫司", users.getStringExtra("name"));
        assertEquals(1, ((List<?>) users.getSerializableExtra("data")).size());
    }

    @Test
    public void drugChartWithNineDrugsPlotsTheFirstDatesReading() {
        // DrugUsersActivity: the tapped user with the drug's name. Nine drugs and the test item
        // fill the ten colours; there is no special test.
        DrugUserBean user = new DrugUserBean();
        user.setPatient_id("p1");
        user.setPrescriptionsName("他克莫司");
        api.reply("statistics/getPatient", "{\"patient\":{\"real_name\":\"李四\",\"sex\":\"女\",\"birthday\":\"1990-01-01\",\"status\":1}}");
        api.reply("statistics/countItems", "[{\"mname\":\"他克莫司\",\"item_name\":\"肌酐\",\"mnames\":[\"药一\",\"药二\",\"药三\","
                + "\"药四\",\"药五\",\"药六\",\"药七\",\"药八\",\"他克莫司\"],\"dates\":[\"2026-12-01\",\"2026-12-08\"],"
                + "\"items\":[{\"date\":\"2026-12-01\",\"value\":\"80\"}],\"prescription\":[]}]");
        // The DrugUserBean goes under "data", as DrugUsersActivity passes it, and supplies the
        // patient id and the drug name.
        LineChartOfDrugUseActivity chart = Robolectric.buildActivity(LineChartOfDrugUseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LineChartOfDrugUseActivity.class).putExtra("data", user)).setup().get();
        idle();
        assertTrue(shown(chart).contains("肌酐"));
        RecyclerView list = chart.findViewById(R.id.recycler);
        LineChart drawn = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chart);
        assertEquals(1, drawn.getData().getEntryCount());
    }
}
