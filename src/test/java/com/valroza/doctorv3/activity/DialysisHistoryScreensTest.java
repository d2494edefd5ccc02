package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.hemodialysis.allergy.SurgicalTraumaHistoryActivity;
import com.valroza.doctorv3.activity.hemodialysis.allergydata.AllergyDataActivity;
import com.valroza.doctorv3.activity.hemodialysis.allergydata.AllergyInputActivity;
import com.valroza.doctorv3.activity.hemodialysis.minehealthinfo.MineHealthInfoActivity;
import com.valroza.doctorv3.bean.BanlanceBean;
import com.valroza.doctorv3.bean.HealthAddType;
import com.valroza.utils.GsonConvertUtil;

import com.allaria.library.common.core.user.UserController;
import com.allaria.library.common.core.user.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Dialysis health-history and peritoneal-balance screens opened with their callers' extras: one
 * job each, and the form rules they rest on. No reply from the (placeholder) hosts is awaited.
 */
@RunWith(RobolectricTestRunner.class)
public class DialysisHistoryScreensTest {

    @Before
    public void signIn() {
        // A doctor is signed in, as on every screen of the doctor app.
        UserInfo login = new UserInfo();
        login.setId("5");
        UserController.Companion.getInstance().saveLoginResultCache(login);
    }

    private static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_msg)).getText().toString();
    }

    private static Intent patient(Class<?> screen) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("com.allaria.transplant_dr", screen.getName());
        intent.putExtra("patient_id", "7");
        return intent;
    }

    @Test
    public void healthInfoAddsASurgicalHistoryForThePatient() {
        MineHealthInfoActivity activity = Robolectric.buildActivity(MineHealthInfoActivity.class,
                patient(MineHealthInfoActivity.class)).setup().get();
        activity.findViewById(R.id.pt_btn_add_surgery).performClick();
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(SurgicalTraumaHistoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("patient_id"));
    }

    @Test
    public void surgicalHistoryNeedsANameThenADate() {
        SurgicalTraumaHistoryActivity activity = Robolectric.buildActivity(SurgicalTraumaHistoryActivity.class,
                patient(SurgicalTraumaHistoryActivity.class)).setup().get();
        activity.findViewById(R.id.toolbar_menu_text).performClick();
        assertEquals("请选择手术外伤名称", latestToast());
        activity.findViewById(R.id.pt_idv_allergens).performClick();
        Intent dictionary = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent picked = new Intent().putExtra("type", HealthAddType.SSWS.getIndex()).putExtra("value", "阑尾切除");
        shadowOf(activity).receiveResult(dictionary, Activity.RESULT_OK, picked);
        activity.findViewById(R.id.toolbar_menu_text).performClick();
        assertEquals("请选择手术时间", latestToast());
    }

    @Test
    public void surgicalHistoryPicksTheOperationFromItsDictionary() {
        SurgicalTraumaHistoryActivity activity = Robolectric.buildActivity(SurgicalTraumaHistoryActivity.class,
                patient(SurgicalTraumaHistoryActivity.class)).setup().get();
        activity.findViewById(R.id.pt_idv_allergens).performClick();
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AllergyDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(HealthAddType.SSWS.getIndex(), next.getIntExtra("type", -1));
    }

    @Test
    public void remarkInputReturnsTheTextUnderTheCallersType() {
        Intent intent = patient(AllergyInputActivity.class);
        intent.putExtra("type", HealthAddType.INPUT.getIndex());
        intent.putExtra("input", "无");
        AllergyInputActivity activity = Robolectric.buildActivity(AllergyInputActivity.class, intent).setup().get();
        activity.findViewById(R.id.toolbar_menu_text).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("无", shadowOf(activity).getResultIntent().getStringExtra("value"));
        assertEquals(HealthAddType.INPUT.getIndex(), shadowOf(activity).getResultIntent().getIntExtra("type", -1));
    }

    @Test
    public void homeostasisListAddsARecordForThePatient() {
        PeritonealHomeostasisListActivity activity = Robolectric.buildActivity(PeritonealHomeostasisListActivity.class,
                patient(PeritonealHomeostasisListActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        assertEquals(0, list.getAdapter().getItemCount());
        activity.findViewById(R.id.toolbar_menu_text).performClick();
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(PeritonealHomeostasisActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("patient_id"));
    }

    @Test
    public void homeostasisRecordShowsTheLoadedValues() {
        Intent intent = patient(PeritonealHomeostasisActivity.class);
        intent.putExtra("item_id", "3");
        PeritonealHomeostasisActivity activity = Robolectric.buildActivity(PeritonealHomeostasisActivity.class, intent).setup().get();
        BanlanceBean bean = GsonConvertUtil.getInstance().strConvertObj(BanlanceBean.class,
                "{\"id\":\"3\",\"record_date\":\"2026-12-01\",\"dpcr\":\"0.65\"}");
        activity.showSuccessBanlanceData(bean);
        assertEquals("3", activity.getItemId());
        assertEquals("2026-12-01", activity.getDateStr());
    }

    @Test
    public void operationPickRefusesNoChoice() {
        Intent intent = patient(SelectOperationActivity.class);
        intent.putExtra("select_patient_id", "9");
        SelectOperationActivity activity = Robolectric.buildActivity(SelectOperationActivity.class, intent).setup().get();
        activity.findViewById(R.id.toolbar_menu_text).performClick();
        assertEquals("请选择手术", latestToast());
        assertNotNull(activity.findViewById(R.id.rv_list));
    }
}
