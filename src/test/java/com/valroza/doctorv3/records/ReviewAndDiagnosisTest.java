/*
 * Checks the review-reminder and diagnosis-history screens against a local loopback API, with user
 * 7 logged in before each test. The reminder test seeds review items into the local table and
 * follows the add screen's request for a result to the review-type list and back. It then checks
 * the reminder that is posted. The diagnosis test reads the history rows and the record screen
 * that a row opens. The last test reads a reminder's texts and the toast shown when a long press
 * comes from a doctor other than the reminder's own.
 */
package com.valroza.doctorv3.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.AddReviewHintActivity;
import com.valroza.doctorv3.activity.DiagnoseHistoryActivity;
import com.valroza.doctorv3.activity.PatientRecordActivity;
import com.valroza.doctorv3.activity.ReviewHintActivity;
import com.valroza.doctorv3.activity.SelectListActivity;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.utils.db.table.ReviewDBBean;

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
 * Review reminders with their items chosen on the review-type list, and the diagnosis history.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewAndDiagnosisTest {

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
     * Saves one review item into the app's local table, where the type list is expected to find
     * it.
     */
    private static void review(String content, String type, String created) {
        ReviewDBBean bean = new ReviewDBBean();
        bean.setContent(content);
        bean.setType(type);
        bean.setCreate_datetime(created);
        bean.save();
    }

    @Test
    public void reviewItemsChosenOnTheTypeListAreSavedWithTheReminder() {
        // The review items as the app keeps them in its table (they take the place of the asset list).
        review("血常规", "0", "01/01/2024 08:00:00");
        review("妇科检查", "2", "01/02/2024 08:00:00");
        review("前列腺检查", "1", "01/03/2024 08:00:00");
        // With the patient's sex replied as 女, the type list must show the type 0 and type 2 items
        // and leave out the type 1 item.
        api.reply("user/user", "{\"sex\":\"女\"}");
        AddReviewHintActivity add = Robolectric.buildActivity(AddReviewHintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddReviewHintActivity.class).putExtra("patient_id", "p1")).setup().get();
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.ll_type_container).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(SelectListActivity.class.getName(), pick.intent.getComponent().getClassName());

        SelectListActivity types = Robolectric.buildActivity(SelectListActivity.class, pick.intent).setup().get();
        RecyclerView list = types.findViewById(R.id.rv_list);
        List<String> shown = LoopbackApi.texts(list);
        assertTrue(shown.toString(), shown.contains("血常规") && shown.contains("妇科检查") && !shown.contains("前列腺检查"));
        // Row 1 is 妇科检查, the item the add screen then shows as chosen.
        list.getChildAt(1).performClick();
        types.findViewById(R.id.toolbar_menu_text).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(types).getResultCode());

        // The list's result intent is handed back to the add screen as the result of the request
        // it started.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        assertEquals("妇科检查", ((TextView) add.findViewById(R.id.tv_type_content)).getText().toString());
        ((ItemDataView) add.findViewById(R.id.idv_date)).setRightText("一周后");
        // The date is written straight into its item view just above, not chosen through a picker,
        // before the menu text saves the reminder.
        add.findViewById(R.id.toolbar_menu_text).performClick();
        ShadowLooper.idleMainLooper();
        // The posted reminder must carry the chosen item and the patient id.
        String body = api.bodyOf("patient/postRemind");
        assertTrue(body, body.contains("妇科检查") && body.contains("p1"));
    }

    @Test
    public void diagnosisHistoryListsEachDiagnosisAndOpensItsInspection() {
        api.reply("inspection/diagnosehistory", "[{\"create_datetime\":\"2024-05-01 09:00:00\",\"inspection_date\":\"2024-04-30\","
                + "\"doctor_name\":\"李医生\",\"hospital_name\":\"协和医院\",\"content\":\"慢性肾炎\",\"status\":\"2\",\"stage\":\"2\",\"operation_length\":\"3年\"}]");
        // PatientRecordActivity's diagnosis list: the patient id.
        DiagnoseHistoryActivity history = Robolectric.buildActivity(DiagnoseHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiagnoseHistoryActivity.class).putExtra("patient_id", "p1")).setup().get();
        ShadowLooper.idleMainLooper();

        RecyclerView list = history.findViewById(R.id.record_list);
        List<String> shown = LoopbackApi.texts(list);
        // The date shown is the date part of create_datetime. The doctor and hospital are joined
        // with full-width parentheses, and the content gets a 诊断： prefix.
        assertTrue(shown.toString(), shown.contains("2024-05-01") && shown.contains("李医生（协和医院）") && shown.contains("诊断：慢性肾炎"));

        // Only rows that have a tv_content view are tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_content) != null) {
                list.getChildAt(i).performClick();
            }
        }
        Intent inspection = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PatientRecordActivity.class.getName(), inspection.getComponent().getClassName());
        // The record screen receives inspection_date, not the creation date, as INSPECTION_DATE.
        assertEquals("2024-04-30", inspection.getStringExtra("INSPECTION_DATE"));
    }

    @Test
    public void reviewListShowsRemindersAndOnlyTheirDoctorMayDeleteThem() {
        // The reminder belongs to doctor 9, while the logged-in user is 7.
        api.reply("patient/getRemind", "[{\"id\":\"r1\",\"doctor_id\":\"9\",\"doctor_name\":\"王\",\"hospital\":\"协和医院\","
                + "\"remind_date\":\"2024-06-01 00:00:00\",\"check_list\":[{\"content\":\"血常规\"},{\"content\":\"肝功能\"}]}]");
        ReviewHintActivity reviews = Robolectric.buildActivity(ReviewHintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReviewHintActivity.class).putExtra("patient_id", "p1")).setup().get();
        ShadowLooper.idleMainLooper();

        RecyclerView list = reviews.findViewById(R.id.review_list);
        List<String> shown = LoopbackApi.texts(list);
        // The doctor's name gets a 医生 suffix, remind_date is cut to its date, and the check items
        // are joined with 、.
        assertTrue(shown.toString(), shown.contains("王医生") && shown.contains("协和医院") && shown.contains("2024-06-01") && shown.contains("血常规、肝功能"));
        // A long press asks to delete; this reminder is another doctor's.
        list.getChildAt(0).performLongClick();
        // The toast uses a custom view, so its message is read from that view's toast_msg text.
        assertEquals("暂无权限删除此复查提醒", ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg)).getText().toString());
    }
}
