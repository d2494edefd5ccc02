/*
 * Opens transplant donor screens with an intent carrying a patient id and name, and checks form
 * rules that hold without any server reply. A pick confirmed with nothing chosen is refused with a
 * toast and the screen stays open. The donor form has three pages and does not close on an empty
 * save. The organ-type dialog writes the tapped organs into its field. A user with id 5 is cached
 * before each test, and toasts are read only after the main looper has been idled.
 */
package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.allaria.library.common.core.user.UserController;
import com.allaria.library.common.core.user.UserInfo;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.widget.ItemDataView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Transplant and donor screens opened with their callers' extras: one job each, and the rules
 * they rest on. No reply from the (placeholder) hosts is awaited.
 */
@RunWith(RobolectricTestRunner.class)
public class DonorScreensTest {

    /**
     * Runs before each test, so each screen starts with a cached signed-in user.
     */
    @Before
    public void signIn() {
        UserInfo login = new UserInfo();
        login.setId("5");
        UserController.Companion.getInstance().saveLoginResultCache(login);
    }

    /**
     * Returns the newest toast's text, or null if none was shown; idling first catches toasts that
     * are posted rather than shown at once.
     */
    private static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_msg)).getText().toString();
    }

    /**
     * Builds an explicit intent for the given screen with patient id "12" and a patient name.
     */
    private static Intent donor(Class<?> screen) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("com.allaria.transplant_dr", screen.getName());
        intent.putExtra("patient_id", "12");
        intent.putExtra("patient_name", "张三");
        return intent;
    }

    @Test
    public void sameDonorPatientPickRefusesNoChoice() {
        Intent intent = donor(EqualsUserSelectActivity.class);
        // The pick screen also gets an operation date and a hospital id as extras.
        intent.putExtra("operation_date", "2026-12-01");
        intent.putExtra("hospital_id", "1");
        EqualsUserSelectActivity activity = Robolectric.buildActivity(EqualsUserSelectActivity.class, intent).setup().get();
        activity.findViewById(R.id.toolbar_menu_text).performClick();
        assertEquals("请选择同供体患者", latestToast());
        // A refused confirmation must leave the screen open.
        assertFalse(activity.isFinishing());
    }
    @Test
    public void donorInfoKeepsAnEmptyFormOpen() {
        DonorInfoActivity activity = Robolectric.buildActivity(DonorInfoActivity.class, donor(DonorInfoActivity.class)).setup().get();
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.patient_pager);
        // Three pages, the last of which is the matching-information page.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("配型信息", pager.getAdapter().getPageTitle(2));
        // Saving the empty form does not close the screen.
        activity.findViewById(R.id.toolbar_menu_text).performClick();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void organTypeDialogPicksTheTappedOrgans() {
        DonorInfoActivity activity = Robolectric.buildActivity(DonorInfoActivity.class, donor(DonorInfoActivity.class)).setup().get();
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.patient_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ItemDataView organs = activity.findViewById(R.id.organ_type_item);
        organs.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView list = dialog.findViewById(R.id.stop_patient_list);
        // The dialog's list is measured and laid out so its rows exist as children that can be
        // tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("左肾", ((TextView) list.getChildAt(0).findViewById(R.id.stop_item)).getText().toString());
        // Rows 0 and 2 are tapped, skipping row 1, so the result must reflect only the two tapped
        // rows.
        list.getChildAt(0).findViewById(R.id.stop_item).performClick();
        list.getChildAt(2).findViewById(R.id.stop_item).performClick();
        dialog.findViewById(R.id.btn_sure).performClick();
        // Confirming closes the dialog.
        assertFalse(dialog.isShowing());
        // The field shows the two picked names joined by "、".
        assertEquals("左肾、肝脏", organs.getRightTextContent());
    }
}
