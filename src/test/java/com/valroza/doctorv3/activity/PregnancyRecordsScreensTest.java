/*
 * Opens each pregnancy and fertility sub-screen with the extras its callers pass, with no server
 * involved, and checks its rows and the result it returns. open() builds an activity through
 * create, start and resume. clickMenu() taps the toolbar's menu text and idles the main looper,
 * after which each test reads the result code and intent from the ShadowActivity. Tests that read
 * row views measure and lay out the RecyclerView first, because view holders exist only for rows
 * that have been laid out.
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
import com.valroza.utils.dialog.DateSelectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Pregnancy and fertility records, each screen opened with the extras its callers pass.
 */
@RunWith(RobolectricTestRunner.class)
public class PregnancyRecordsScreensTest {

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs create, start and resume, so the views and the adapter exist when the
        // activity is returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    private static void clickMenu(Activity activity) {
        // The tap goes to toolbar_menu_text inside the toolbar; idling afterwards runs anything
        // the click posted before the result is read.
        activity.findViewById(R.id.toolbar).findViewById(R.id.toolbar_menu_text).performClick();
        ShadowLooper.idleMainLooper();
    }





    @Test
    public void complicationsStartWithSixRowsAndGoBackOnSave() {
        // PatientPregnancyActvity: the current list as JSON, request code 6.
        AddComplicationsPregnancyActivity activity = open(AddComplicationsPregnancyActivity.class,
                intent(AddComplicationsPregnancyActivity.class).putExtra("data_list", "[]"));
        RecyclerView list = activity.findViewById(R.id.rv_txfa);
        // An empty "data_list" still gives six rows.
        assertEquals(6, list.getAdapter().getItemCount());
        clickMenu(activity);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getStringExtra("data_list").startsWith("["));
    }

    @Test
    public void savedComplicationsFillTheFirstRowsAndBlankRowsMakeUpSix() {
        String saved = "[{\"time\":\"2024-03-01\",\"content\":\"妊娠期高血压\"},{\"time\":\"2024-04-02\",\"content\":\"贫血\"}]";
        AddComplicationsPregnancyActivity activity = open(AddComplicationsPregnancyActivity.class,
                intent(AddComplicationsPregnancyActivity.class).putExtra("data_list", saved));
        RecyclerView list = activity.findViewById(R.id.rv_txfa);
        // measure(0, 0) passes UNSPECIFIED specs; the layout pass that follows is what creates and
        // binds the view holders, so findViewHolderForAdapterPosition does not return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Two saved entries plus four blank rows still make six.
        assertEquals(6, list.getAdapter().getItemCount());
        android.view.View first = list.findViewHolderForAdapterPosition(0).itemView;
        // A row shows the saved time in item_name and the content in item_value2.
        assertEquals("2024-03-01", ((TextView) first.findViewById(R.id.item_name)).getText().toString());
        assertEquals("妊娠期高血压", ((TextView) first.findViewById(R.id.item_value2)).getText().toString());
    }

    @Test
    public void aRowTimedByPregnancyWeekCanBeGivenADate() {
        // A row whose "type" is "孕周" holds a week-and-day time, "12周3天", instead of a date.
        String saved = "[{\"time\":\"12周3天\",\"type\":\"孕周\",\"content\":\"贫血\"}]";
        AddComplicationsPregnancyActivity activity = open(AddComplicationsPregnancyActivity.class,
                intent(AddComplicationsPregnancyActivity.class).putExtra("data_list", saved));
        RecyclerView list = activity.findViewById(R.id.rv_txfa);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_name).performClick();
        // Tapping the time opens a first dialog; its select_folder control then replaces it with a
        // DateSelectDialog, so a week-timed row can be switched to a date.
        ShadowDialog.getLatestDialog().findViewById(R.id.select_folder).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DateSelectDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void drugsInPregnancyStartWithTheirRows() {
        AddDrugPregnancyActivity activity = open(AddDrugPregnancyActivity.class,
                intent(AddDrugPregnancyActivity.class).putExtra("data_list", "[]"));
        // tv_time is the header label of the time column.
        assertEquals("换药时间", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
        assertTrue(((RecyclerView) activity.findViewById(R.id.rv_txfa)).getAdapter().getItemCount() > 0);
        // getChildCount() > 0 shows the rows are attached as soon as setup() returns, without an
        // explicit layout pass.
        assertTrue(((RecyclerView) activity.findViewById(R.id.rv_txfa)).getChildCount() > 0);
    }

    @Test
    public void fetalFollowUpReturnsItsRowPosition() {
        // PatientPregnancyActvity: the baby's follow-up and its position, request code 7.
        FetalFollowUpActivity activity = open(FetalFollowUpActivity.class,
                intent(FetalFollowUpActivity.class).putExtra("babysListDTO", new BabyFollowBean()).putExtra("position", 1));
        clickMenu(activity);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // "position" comes back unchanged, and "babysListDTO" comes back as a serializable extra.
        assertEquals(1, shadow.getResultIntent().getIntExtra("position", -1));
        assertNotNull(shadow.getResultIntent().getSerializableExtra("babysListDTO"));
    }


}
