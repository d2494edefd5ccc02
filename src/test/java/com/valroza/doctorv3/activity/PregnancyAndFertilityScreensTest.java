/*
 * Opens the pregnancy and fertility screens directly, with the extras their callers pass, after
 * signIn caches a login with id "7". The tests check titles, which rows are visible and the
 * intents the screens start. open() runs the full activity setup, and intent() makes a bare intent
 * that the tests add extras to. The count screen passes the chosen count on to the registration
 * screen, which shows one stage row per pregnancy. The web page's patientInquire bridge opens a
 * patient's detail.
 */
package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.BabyFollowBean;

import com.allaria.library.common.core.user.UserController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * Pregnancy registration, records and history, and male fertility records, each screen opened
 * with the extras its callers pass.
 */
@RunWith(RobolectricTestRunner.class)
public class PregnancyAndFertilityScreensTest {

    @Before
    public void signIn() {
        com.allaria.library.common.core.user.UserInfo login = new com.allaria.library.common.core.user.UserInfo();
        // Only the id is filled in before the login is cached.
        login.setId("7");
        UserController.Companion.getInstance().saveLoginResultCache(login);
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create to visible, so views can be looked up on
        // return.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    private static void clickMenu(Activity activity) {
        activity.findViewById(R.id.toolbar).findViewById(R.id.toolbar_menu_text).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void firstRegistrationAsksTheCountThenOpensTheRegistration() {
        // PatientDetailPresenter3 ("rsdj"/"sydj" with no registration yet).
        Intent start = intent(SelectNumberOfPregnanciesActivity.class)
                .putExtra("patient_id", "p1").putExtra("patient_name", "李四").putExtra("patient_sex", "女");
        SelectNumberOfPregnanciesActivity activity = open(SelectNumberOfPregnanciesActivity.class, start);
        assertEquals("移植后怀孕次数", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // measure(0, 0) passes unspecified specs; the 1000x1000 layout then binds the rows, so a
        // view holder exists for position 2.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // The count screen offers four choices.
        assertEquals(4, list.getAdapter().getItemCount());

        // Choosing the row at adapter position 2 and pressing next must pass "2" as "number",
        // together with the caller's sex and id.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        activity.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PatientPregnancyNumsActvity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("number"));
        assertEquals("女", next.getStringExtra("patient_sex"));
        assertEquals("p1", next.getStringExtra("patient_id"));
    }

    @Test
    public void pregnancyRecordOpensForAWomanInPregnancy() {
        // PatientDetailPresenter3: stage choices, id, name and sex.
        Intent start = intent(PatientPregnancyActvity.class).putExtra("patient_id", "p1").putExtra("patient_name", "李四")
                .putExtra("patient_sex", "女").putExtra("stage_list", new String[]{"备孕中", "怀孕中", "已分娩", "流产"});
        // The "stage_list" extra is a string array of stage names.
        PatientPregnancyActvity activity = open(PatientPregnancyActvity.class, start);
        assertNotNull(activity.findViewById(R.id.item_stage));
        assertNotNull(activity.findViewById(R.id.operation_list));
    }

    @Test
    public void pregnancyHistoryOpensForTheWoman() {
        Intent start = intent(PatientPregnancyHistoryActvity.class).putExtra("patient_id", "p1")
                .putExtra("patient_name", "李四").putExtra("patient_sex", "女");
        PatientPregnancyHistoryActvity activity = open(PatientPregnancyHistoryActvity.class, start);
        assertEquals("既往妊娠史", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void maleFertilityRecordOpens() {
        PatientBearActvity activity = open(PatientBearActvity.class, intent(PatientBearActvity.class).putExtra("patient_id", "p2"));
        assertNotNull(activity.findViewById(R.id.item_stage));
    }

    @Test
    public void pregnancyWebPageBridgeOpensThePatient() {
        // TP HealthyPregnancyActivity: summary page, type 1.
        Intent start = intent(PregnancyWebActivity.class).putExtra("WEB_URL", "about:blank")
                .putExtra("WEB_PAGE_TYPE", 1).putExtra("WEB_TITLE", "信息汇总");
        PregnancyWebActivity activity = open(PregnancyWebActivity.class, start);
        assertEquals("信息汇总", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // Calls the page bridge directly and idles the looper so posted work runs. The detail
        // screen must then have started with the given id.
        activity.patientInquire("p9");
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PatientDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p9", next.getStringExtra("patient_id"));
    }

    @Test
    public void registrationShowsOneStageRowPerPregnancy() {
        Intent two = intent(PatientPregnancyNumsActvity.class).putExtra("patient_id", "p1").putExtra("patient_sex", "女").putExtra("number", "2");
        // With number "2", rows stage1 and stage2 show, while stage3 and the single item_stage row
        // are hidden.
        PatientPregnancyNumsActvity activity = open(PatientPregnancyNumsActvity.class, two);
        assertEquals("妊娠登记", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.item_stage1).getVisibility());
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.item_stage2).getVisibility());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.item_stage3).getVisibility());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.item_stage).getVisibility());

        // No pregnancy yet: the single stage row is fixed to preparing.
        Intent none = intent(PatientPregnancyNumsActvity.class).putExtra("patient_id", "p1").putExtra("patient_sex", "女").putExtra("number", "0");
        PatientPregnancyNumsActvity first = open(PatientPregnancyNumsActvity.class, none);
        assertEquals("备孕中", ((com.valroza.doctorv3.widget.ItemDataView) first.findViewById(R.id.item_stage)).getRightTextContent());
        // With number "0", the numbered stage rows are hidden.
        assertEquals(android.view.View.GONE, first.findViewById(R.id.item_stage1).getVisibility());
    }
}
