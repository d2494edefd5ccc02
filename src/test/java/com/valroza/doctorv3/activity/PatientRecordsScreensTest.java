/*
 * Opens each patient-record screen directly, with the extras its callers pass, and checks what it
 * first shows when no server reply comes. signIn caches a login with id "7" before each test.
 * open() runs the activity's full setup, and patient() adds the "patient_id" extra "p1".
 * Validation messages are read from the app's custom toast view. Toolbar menu clicks go through
 * clickMenu, which idles the looper afterwards so posted work runs before the assertions.
 */
package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.widget.ItemDataView;

import com.allaria.library.common.core.user.UserController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Patient records: review reminders and reviews, PDF reports, a new diagnosis and the daily vitals'
 * charts; each screen opened with the extras its callers pass.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientRecordsScreensTest {

    @Before
    public void signIn() {
        // These screens are reached signed in (LaunchActivity -> MainActivity -> patient detail).
        com.allaria.library.common.core.user.UserInfo login = new com.allaria.library.common.core.user.UserInfo();
        // Only the id is filled in before the login is cached.
        login.setId("7");
        UserController.Companion.getInstance().saveLoginResultCache(login);
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views exist on return.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent patient(Class<?> cls) {
        // PatientDetailPresenter* and ChatPresenter start these screens with the patient id.
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("patient_id", "p1");
    }

    /** The app's text toast carries its text in a custom view (ToastUtils.showTextToast). */
    private static String toast() {
        // Reads the latest toast's R.id.toast_msg view; if no toast was shown, getLatestToast
        // gives null and the test fails with an exception.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg)).getText().toString();
    }

    private static void clickMenu(Activity activity) {
        // The menu text is looked up inside the toolbar view, so only that toolbar's item is
        // clicked.
        activity.findViewById(R.id.toolbar).findViewById(R.id.toolbar_menu_text).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void reviewReminderFormAsksForTheTimeThenTheItems() {
        AddReviewHintActivity activity = open(AddReviewHintActivity.class, patient(AddReviewHintActivity.class));
        clickMenu(activity);
        // With no date chosen, the form stops at the first check.
        assertEquals("请选择复查时间", toast());

        ((ItemDataView) activity.findViewById(R.id.idv_date)).setRightText("一周后");
        // After any right-hand text is put on the date row, the same click gets past the first
        // check and reaches the items check.
        clickMenu(activity);
        assertEquals("请选择复查项目", toast());
    }

    @Test
    public void reviewListShowsItsEmptyViewAndAddOpensTheForm() {
        ReviewHintActivity activity = open(ReviewHintActivity.class, patient(ReviewHintActivity.class));
        RecyclerView list = activity.findViewById(R.id.review_list);
        assertNotNull(list.getAdapter());
        // No reply from the placeholder host: the list holds only its empty view.
        assertEquals(1, list.getAdapter().getItemCount());

        // Here the menu is the add action; the started intent is read from the application's
        // shadow.
        clickMenu(activity);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddReviewHintActivity.class.getName(), next.getComponent().getClassName());
        // The form receives the same patient id.
        assertEquals("p1", next.getStringExtra("patient_id"));
    }

    @Test
    public void reviewFromPdfPicksAFileThroughTheSearchScreen() {
        UploadPDFActivity activity = open(UploadPDFActivity.class, patient(UploadPDFActivity.class));
        activity.findViewById(R.id.btn_upload).performClick();
        // The upload button starts the search screen for a result, so it is read with
        // getNextStartedActivityForResult.
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PDFSearchActivity.class.getName(), next.getComponent().getClassName());

        // The search screen lists the device's PDF files; with none it shows its empty view and a
        // chosen file goes back under "change01".
        PDFSearchActivity search = open(PDFSearchActivity.class, next);
        RecyclerView list = search.findViewById(R.id.rv_list);
        // One item means only the empty view, since the test device has no PDF files.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void pdfViewerSaysWhenItHasNoFileOrCannotReadIt() {
        PDFViewActivity noUrl = open(PDFViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), PDFViewActivity.class));
        // Without a "url" extra, the hint says the file address is empty.
        assertEquals("文件地址为空", ((TextView) noUrl.findViewById(R.id.tv_hint)).getText().toString());

        // The follow-up form opens a report with its title (FollowUpRecords2Activity.showFileSuccess).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFViewActivity.class)
                .putExtra("url", "/nonexistent/report.pdf").putExtra("title", "随访记录").putExtra("type", 2);
        PDFViewActivity missing = open(PDFViewActivity.class, intent);
        // The failure text appears only after the load attempt ends. The loop idles the main
        // looper for up to 5 s of real time, and the assert below fails if the text never comes.
        long end = System.currentTimeMillis() + 5000;
        TextView hint = missing.findViewById(R.id.tv_hint);
        while (!"文件加载失败".contentEquals(hint.getText()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals("文件加载失败", hint.getText().toString());
        // The "title" extra is shown in the toolbar.
        assertEquals("随访记录", ((TextView) missing.findViewById(R.id.toolbar_title)).getText().toString());
    }



    @Test
    public void addDiagnosisNeedsAChoiceBeforeSaving() {
        // The diagnosis dictionary the app keeps in its database (no asset ships with the tree).
        com.valroza.utils.db.table.DiagnoseDBBean saved = new com.valroza.utils.db.table.DiagnoseDBBean();
        saved.setMessage("慢性肾炎");
        saved.setDataId("1");
        // Saved before the screen opens, so the screen finds one diagnosis in its database.
        saved.save();
        AddDiagnosisActivity activity = open(AddDiagnosisActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddDiagnosisActivity.class));
        clickMenu(activity);
        // Saving with nothing chosen shows this toast and keeps the screen open.
        assertEquals("请先选择诊断", toast());
        assertTrue(!activity.isFinishing());
    }


    @Test
    public void dailyVitalsOfOneItemOpenTheirChartPage() {
        // PatientDailyPresenter.goDailyLineActivity: patient id and the item name.
        Intent intent = patient(DailyLineActivity.class).putExtra("itemName", "血压");
        DailyLineActivity activity = open(DailyLineActivity.class, intent);
        // Runs posted work before the chart and table views are looked up.
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.findViewById(R.id.line_include));
        assertNotNull(activity.findViewById(R.id.table_list));
    }

}
