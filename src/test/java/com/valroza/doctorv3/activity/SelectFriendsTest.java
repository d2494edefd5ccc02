/*
 * Opens SelectFriendsActivity with an empty FORWARD_DATA list and INTENT_DATA "女", with
 * LoopbackApi answering the request for patients not yet on the list. The test then walks one pick
 * from refusal to completion. The INTENT_DATA value is sent twice: as the sex field of the list
 * request and as pregnancy_status of the save request. The list is laid out by hand so its row
 * exists to tap, and the complete button's label counts the chosen patients.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The patient picker as the pregnancy list's "妊娠" entry opens it: the doctor's female patients not
 * yet on the list are shown, finishing with nobody chosen is refused, and a chosen patient is put on
 * the pregnancy list before the picker returns.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectFriendsTest {

    private LoopbackApi api;

    @Before
    public void setUp() throws Exception {
        LoopbackApi.login("7", "王医生");
        api = new LoopbackApi().start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Delivers queued main-thread work first, then measures and lays out the list so its rows
        // become children.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void aChosenPatientIsPutOnThePregnancyList() {
        // The reply is a bare JSON array holding one patient, p8.
        api.reply("pregnancy/getUnPregnancys", "[{\"friend_id\":\"p8\",\"receive\":\"p8\",\"real_name\":\"孙七\","
                + "\"user_type\":\"2\",\"icon\":\"\",\"sex\":\"女\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectFriendsActivity.class)
                .putExtra("FORWARD_DATA", new ArrayList<String>()).putExtra("INTENT_DATA", "女");
        SelectFriendsActivity picker = Robolectric.buildActivity(SelectFriendsActivity.class, intent).setup().get();
        // The list request has already been sent by the end of setup, before any idling.
        assertTrue(api.bodyOf("pregnancy/getUnPregnancys").contains("\"sex\":\"女\""));
        RecyclerView list = laidOut(picker.findViewById(R.id.message_list));
        View row = list.getChildAt(0);
        assertEquals("孙七", ((TextView) row.findViewById(R.id.patient_name)).getText().toString());

        picker.findViewById(R.id.bt_complete).performClick();
        assertEquals("请选择患者", ScreenChecks.lastToast());
        // With nobody chosen, completing shows a toast and the picker stays open.
        assertFalse(picker.isFinishing());

        row.findViewById(R.id.item_container).performClick();
        // Tapping the row selects it, and the button label shows the count, here 1.
        assertEquals("完成(1)", ((TextView) picker.findViewById(R.id.bt_complete)).getText().toString());
        picker.findViewById(R.id.bt_complete).performClick();
        String sent = api.bodyOf("pregnancy/setPregnancys");
        // ids carries the chosen friend's id; the body is passed as the assertion message so a
        // failure prints what was sent.
        assertTrue(sent, sent.contains("\"ids\":\"p8\"") && sent.contains("\"pregnancy_status\":\"女\""));
        assertTrue(picker.isFinishing());
        // The picker finishes with RESULT_OK only after the save request has been sent.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }
}
