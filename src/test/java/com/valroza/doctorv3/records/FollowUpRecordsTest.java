/*
 * Checks the follow-up form screen under Robolectric against a local loopback server. The activity
 * requests the day's record while it builds its view and fills the form's header and lists from
 * the reply. The form can then hand a server-side PDF path to the PDF screen and replace or add
 * medicines through a picker started for result. setUp routes RxAndroid's main-thread scheduler to
 * the real main looper, so each idle of the looper delivers the reply. layOut gives the whole form
 * its full height before rows inside nested RecyclerViews are read.
 */
package com.valroza.doctorv3.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.FollowMedicineActivity;
import com.valroza.doctorv3.activity.FollowUpRecordsActivity;
import com.valroza.doctorv3.activity.PDFViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * The peritoneal-dialysis follow-up form, opened from a follow-up card in the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUpRecordsTest {

    /**
     * One record with a single dialysis row, empty exam and inspection lists, and one medicine
     * group whose only dose is given in hours, minutes and seconds.
     */
    private static final String RECORD = "{\"id\":\"r1\",\"hospital\":\"西京医院\",\"record_date\":\"2024-05-01\",\"real_name\":\"张三\",\"num\":\"A-17\","
            + "\"txbfz\":\"无\",\"dfDialyses\":[{\"name\":\"EPO\",\"value\":\"3000\"}],\"physicalExamin\":[],\"dfInspes\":[],"
            + "\"dfPrecs\":[{\"name\":\"硝苯地平\",\"group\":\"降压\",\"detail\":[{\"use_time\":\"08:00:00\",\"use_number\":\"1\"}]}]}";

    private LoopbackApi api;

    @Before
    public void setUp() throws Exception {
        // The scheduler handler is global to RxAndroid, so it is set before any activity is built
        // in each test.
        api = new LoopbackApi().start();
        // The form asks for the record while its view is built and fills its lists once the reply
        // comes back on the main thread, as on a device.
        io.reactivex.android.plugins.RxAndroidPlugins.setMainThreadSchedulerHandler(
                s -> io.reactivex.android.schedulers.AndroidSchedulers.from(android.os.Looper.getMainLooper()));
        LoopbackApi.login("7", "李医生");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void followUpRecordOfTheDayFillsTheFormAndExportsItsPdf() {
        // The record is registered before setup because the request goes out while the view is
        // built.
        api.reply("follow/getRecord", RECORD);
        // ChatPresenter.clickFollow: patient id and the record's date.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowUpRecordsActivity.class)
                .putExtra("patient_id", "p1").putExtra("INTENT_DATE", "2024-05-01");
        FollowUpRecordsActivity activity = Robolectric.buildActivity(FollowUpRecordsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        // The record request must carry the INTENT_DATE extra.
        assertTrue(api.bodyOf("follow/getRecord").contains("2024-05-01"));
        View form = activity.findViewById(R.id.fragment_container);
        List<String> shown = LoopbackApi.texts(form);
        // The title joins the record's hospital with a fixed form-name suffix, and the same string
        // later becomes the PDF screen's title.
        assertTrue(shown.toString(), shown.contains("西京医院腹膜透析随访表") && shown.contains("张三") && shown.contains("A-17"));
        assertTrue(shown.toString(), shown.contains("无") && shown.contains("2024-05-01"));
        // The dialysis rows and the five medicine groups (plus its spare slot) are listed.
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        // The group list's count does not follow the record's medicine groups: the record holds
        // one, and six items are shown.
        assertEquals(6, ((RecyclerView) form.findViewById(R.id.rv_content1)).getAdapter().getItemCount());

        // The reply is a bare JSON string, and its path goes unchanged into the url extra.
        api.reply("follow/download", "\"/files/follow-r1.pdf\"");
        // The download view lives inside the form fragment, so it is found through the container.
        form.findViewById(R.id.view_download).performClick();
        ShadowLooper.idleMainLooper();
        Intent pdf = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("/files/follow-r1.pdf", pdf.getStringExtra("url"));
        assertEquals("西京医院腹膜透析随访表", pdf.getStringExtra("title"));
    }

    @Test
    public void medicinesPickedForAGroupFillItsRowWithTheirDosesAndAddTheRest() {
        api.reply("follow/getRecord", RECORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowUpRecordsActivity.class)
                .putExtra("patient_id", "p1").putExtra("INTENT_DATE", "2024-05-01");
        FollowUpRecordsActivity activity = Robolectric.buildActivity(FollowUpRecordsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        View form = activity.findViewById(R.id.fragment_container);
        // Without a full layout the nested lists have no children, and getChildAt below would
        // return null.
        layOut(activity);
        RecyclerView groups = form.findViewById(R.id.rv_content1);
        // The first group's first row holds the record's existing medicine.
        RecyclerView rows = groups.getChildAt(0).findViewById(R.id.item_value);

        rows.getChildAt(0).findViewById(R.id.item_name).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FollowMedicineActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker's result replaces that row and appends the rest. Type 0 with two medicines
        // fills the tapped row with the first and adds the second. The old medicine and its dose
        // time disappear, and each time shows only hours and minutes, so the first medicine's dose
        // time shows as 09:00.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("type", 0).putExtra("result",
                "[{\"mname\":\"氨氯地平\",\"prescription_id\":\"x1\",\"use_detail\":[{\"use_time\":\"09:00:00\",\"use_number\":\"2\"}]},"
                + "{\"mname\":\"缬沙坦\",\"prescription_id\":\"x2\",\"use_detail\":[{\"use_time\":\"20:00:00\",\"use_number\":\"1\"}]}]"));
        ShadowLooper.idleMainLooper();
        layOut(activity);

        List<String> shown = LoopbackApi.texts(groups);
        assertTrue(shown.toString(), shown.contains("氨氯地平") && !shown.contains("硝苯地平"));
        assertTrue(shown.toString(), shown.contains("缬沙坦") && shown.contains("09:00") && shown.contains("20:00") && !shown.contains("08:00"));
    }

    @Test
    public void exportWithNoRecordForTheDayAsksForNothing() {
        // No reply is registered for the record, so the form has nothing to export.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowUpRecordsActivity.class)
                .putExtra("patient_id", "p1").putExtra("INTENT_DATE", "2024-05-01");
        FollowUpRecordsActivity activity = Robolectric.buildActivity(FollowUpRecordsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.view_download).performClick();
        // A null body shows the download request was never sent.
        assertNull(api.bodyOf("follow/download"));
    }

    /** The whole form laid out at once, as scrolling through it shows it. */
    private static void layOut(Activity activity) {
        // The height is unspecified so the form measures to its full content; laying it out at
        // that measured height binds every row at once.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }
}
