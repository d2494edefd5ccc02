/*
 * Opens patient-record screens with the patient id their callers pass, once a login with id "7" is
 * cached through UserController. No server is started, so each test checks only what a screen
 * shows from its extras and its own defaults: the starting filter text, list sizes, titles and the
 * views that are present. The recreate test checks that fragment state restored by the framework
 * does not leave a second copy of the form.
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
 * Patient records: health history, diagnosis history, the follow-up form and an inspection item's
 * trend; each screen opened with the extras its callers pass.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientHistoryScreensTest {

    @Before
    public void signIn() {
        // A login holding only an id is cached, so screens that read the current user find one.
        com.allaria.library.common.core.user.UserInfo login = new com.allaria.library.common.core.user.UserInfo();
        login.setId("7");
        UserController.Companion.getInstance().saveLoginResultCache(login);
    }

    /**
     * setup creates, starts and resumes the activity before it is returned.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent patient(Class<?> cls) {
        // PatientDetailPresenter* and ChatPresenter start these screens with the patient id.
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("patient_id", "p1");
    }

    /** The app's text toast carries its text in a custom view (ToastUtils.showTextToast). */
    private static String toast() {
        // Fails with a NullPointerException if no toast was shown or the latest one has no custom
        // view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg)).getText().toString();
    }

    private static void clickMenu(Activity activity) {
        // The menu text is looked up inside the toolbar, and idling runs the work the click
        // posted.
        activity.findViewById(R.id.toolbar).findViewById(R.id.toolbar_menu_text).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void healthHistoryStartsOnAllAndOpensTheTimeChoices() {
        HealthHistoryActivity activity = open(HealthHistoryActivity.class, patient(HealthHistoryActivity.class));
        TextView timeTab = activity.findViewById(R.id.tv_time_tab);
        // The screen opens on the all-time filter.
        assertEquals("按时间查询(全部)", timeTab.getText().toString());
        RecyclerView times = activity.findViewById(R.id.rv_time_period);
        // The tap shows the period list, which holds seven choices.
        timeTab.performClick();
        assertEquals(View.VISIBLE, times.getVisibility());
        assertEquals(7, times.getAdapter().getItemCount());
    }

    @Test
    public void diagnosisHistoryOpensForThePatient() {
        DiagnoseHistoryActivity activity = open(DiagnoseHistoryActivity.class, patient(DiagnoseHistoryActivity.class));
        RecyclerView list = activity.findViewById(R.id.record_list);
        assertNotNull(list.getAdapter());
        // At least one row is present even without any server reply.
        assertTrue(list.getAdapter().getItemCount() >= 1);
    }

    @Test
    public void followUpRecordsOpenTheDialysisForm() {
        // ChatPresenter.clickFollow: patient id and the record date.
        Intent intent = patient(FollowUpRecordsActivity.class).putExtra("INTENT_DATE", "2024-05-01").putExtra("patient_name", "张三");
        FollowUpRecordsActivity activity = open(FollowUpRecordsActivity.class, intent);
        assertNotNull(activity.findViewById(R.id.rv_txfa));
        assertEquals("东湖中心腹膜透析随访表",
                ((TextView) activity.findViewById(R.id.outpatient_title).findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void followUpFormIsNotDoubledWhenTheScreenIsRecreated() {
        Intent intent = patient(FollowUpRecordsActivity.class).putExtra("INTENT_DATE", "2024-05-01").putExtra("patient_name", "张三");
        // recreate destroys the activity and builds it again, and the fragment manager restores
        // its fragments. Exactly one fragment afterwards shows the screen did not add the form
        // again on top of the restored one.
        FollowUpRecordsActivity activity = Robolectric.buildActivity(FollowUpRecordsActivity.class, intent).setup().recreate().get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void inspectionItemOpensItsTrendLine() {
        // PatientInspectionFragment: patient id, item name and its unit.
        Intent intent = patient(InspectionItemLineActivity.class).putExtra("INSPECTION_TITLE", "肌酐").putExtra("INSPECTION_DOSE", "umol/L");
        InspectionItemLineActivity activity = open(InspectionItemLineActivity.class, intent);
        // The title is the INSPECTION_TITLE extra; the unit extra is not checked here.
        assertEquals("肌酐", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertNotNull(activity.findViewById(R.id.chart_view));
    }
}
