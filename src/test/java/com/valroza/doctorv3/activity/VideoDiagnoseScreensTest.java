/*
 * Builds the video consult screens (settings, refusal reason, bought-consult time and consult
 * list) with the intents their callers use. The @Before step signs a doctor in through
 * ScreenChecks before each test. Tests check toasts, returned results and the next screen started.
 * No server is started; the main looper is idled only where a click or page setup posts work.
 */
package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.widget.SlideButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Video consult screens opened as their callers open them; no reply from the placeholder hosts
 * is awaited.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDiagnoseScreensTest {

    @Before
    public void signIn() {
        ScreenChecks.loggedInDoctor();
    }

    /**
     * Runs any pending main-thread tasks, such as work posted by a click or by pager setup, before
     * the results are checked.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingWithServiceOnAsksForTheFee() {
        // VideoDiagnoseActivity opens it with goNext(VideoDiagnoseSettingActivity.class).
        VideoDiagnoseSettingActivity activity = Robolectric.buildActivity(VideoDiagnoseSettingActivity.class).setup().get();
        SlideButton slider = activity.findViewById(R.id.sb_slider);
        // The service is switched on, and the special price and duration are filled while the
        // ordinary fee is left empty, so that fee is the check that refuses the save.
        slider.setChecked(true);
        ((EditText) activity.findViewById(R.id.et_special_price)).setText("80");
        ((EditText) activity.findViewById(R.id.et_time_long)).setText("15");
        ScreenChecks.tapMenu(activity);
        idle();
        assertEquals("请输入普通诊疗费用", ScreenChecks.lastToast());
    }

    @Test
    public void refuseReturnsTheChosenReason() {
        Activity activity = Robolectric.buildActivity(RefuseVideoDiagnoseReasonActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // measure(0, 0) passes unspecified specs for both sides; the layout that follows creates
        // the view holders, so rows 1 and 3 can be found by adapter position.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        // A preset reason keeps the free-text field hidden.
        assertFalse(ScreenChecks.shown(activity, R.id.et_other_reason));
        ScreenChecks.tapMenu(activity);
        ShadowActivity shadow = shadowOf(activity);
        // The menu tap sets RESULT_OK and returns the chosen reason's text under the "reason"
        // extra.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("未完善近期化验记录", shadow.getResultIntent().getStringExtra("reason"));
    }

    @Test
    public void refuseWithOtherReasonReturnsTheTypedText() {
        Activity activity = Robolectric.buildActivity(RefuseVideoDiagnoseReasonActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        // Row 3 reveals the free-text field.
        assertTrue(ScreenChecks.shown(activity, R.id.et_other_reason));
        ((EditText) activity.findViewById(R.id.et_other_reason)).setText("出差");
        ScreenChecks.tapMenu(activity);
        // With that row chosen, the typed text is returned as the reason instead of a preset one.
        assertEquals("出差", shadowOf(activity).getResultIntent().getStringExtra("reason"));
    }

    @Test
    public void boughtConsultCancelAsksForAReason() {
        // PatientBuyDiagnoseListPresenter and ChatPresenter pass only the order id.
        Intent intent = new Intent().putExtra("orderId", "31");
        // Built with only the order id, as its callers pass it.
        BuyDiagnoseSetTimeActivity activity = Robolectric.buildActivity(BuyDiagnoseSetTimeActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_cancel_order).performClick();
        Intent next = ScreenChecks.nextStarted(activity);
        assertEquals(RefuseVideoDiagnoseReasonActivity.class.getName(), next.getComponent().getClassName());
        // After the cancel tap opens the reason screen, the call button is still visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_call).getVisibility());
    }

    @Test
    public void consultListOpensWithItsTabsAndReachesSettings() {
        // HomeFragment opens it with goNext(VideoDiagnoseActivity.class).
        VideoDiagnoseActivity activity = Robolectric.buildActivity(VideoDiagnoseActivity.class).setup().get();
        idle();
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.vp_video);
        // The consult list has two pages, and its toolbar menu opens the settings screen.
        assertEquals(2, pager.getAdapter().getCount());
        activity.findViewById(R.id.toolbar_menu_text).performClick();
        Intent next = ScreenChecks.nextStarted(activity);
        assertEquals(VideoDiagnoseSettingActivity.class.getName(), next.getComponent().getClassName());
    }
}
