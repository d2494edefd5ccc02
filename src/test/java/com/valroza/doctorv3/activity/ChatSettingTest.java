/*
 * Opens ChatSettingActivity with the extras a conversation's menu passes, MESSAGE_ID and
 * intentType, against LoopbackApi. For intentType 2 it checks four things: the name loaded from
 * patient/getLastOperation, that the pin switch starts off when im/getTop reports top_status 0,
 * that a tap sends im/setTop with status 1 for this chat and turns the switch on, and that the
 * search row starts ChatSearchActivity with the same id. For intentType 1 the name comes from
 * user/user, and the name row starts an activity carrying the user id and type 1.
 */
package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.widget.SlideButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Chat settings as the conversation's menu opens them for a patient: the patient's name shows, the
 * pin switch follows the server and a tap pins the chat, and "find chat records" opens this chat's
 * search. For a doctor, the doctor's row opens the doctor's home page.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingTest {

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

    @Test
    public void patientChatIsPinnedAndSearched() {
        // LoopbackApi matches replies by substring, and the longest matching key wins, so these
        // keys need only be parts of the real paths.
        api.reply("patient/getLastOperation", "{\"real_name\":\"李患者\",\"icon\":\"\"}");
        api.reply("im/getTop", "{\"top_status\":\"0\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatSettingActivity.class);
        intent.putExtra("MESSAGE_ID", "35");
        intent.putExtra("intentType", "2");
        ChatSettingActivity settings = Robolectric.buildActivity(ChatSettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("李患者", ((TextView) settings.findViewById(R.id.tv_name)).getText().toString());
        SlideButton pin = settings.findViewById(R.id.top_msg);
        assertEquals(View.VISIBLE, pin.getVisibility());
        assertFalse(pin.isChecked());

        // The tap's request is read after idling; the body must carry status 1 and this chat's id
        // as send_to, and the switch must then be on.
        pin.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String body = api.bodyOf("im/setTop");
        assertTrue(body, body.contains("\"status\":\"1\"") && body.contains("\"send_to\":\"35\""));
        assertTrue(pin.isChecked());

        settings.findViewById(R.id.search_container).performClick();
        // getNextStartedActivity removes and returns the next intent the application started, so
        // each check reads a new start.
        Intent search = shadowOf(settings.getApplication()).getNextStartedActivity();
        assertEquals(ChatSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("35", search.getStringExtra("MESSAGE_ID"));
    }

    @Test
    public void doctorRowOpensTheDoctorsHomeAsADoctor() {
        api.reply("user/user", "{\"id\":\"42\",\"real_name\":\"张医生\",\"hospital\":\"第一医院\",\"icon\":\"\"}");
        api.reply("im/getTop", "{\"top_status\":\"0\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatSettingActivity.class);
        intent.putExtra("MESSAGE_ID", "42");
        // intentType 1 is the doctor case; only user/user is answered with a name, so the name
        // shown must come from it.
        intent.putExtra("intentType", "1");
        ChatSettingActivity settings = Robolectric.buildActivity(ChatSettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("张医生", ((TextView) settings.findViewById(R.id.tv_name)).getText().toString());

        settings.findViewById(R.id.rl_patient_info).performClick();
        Intent home = shadowOf(settings.getApplication()).getNextStartedActivity();
        // ext_user_type is read with a default of 0, so a missing extra fails the check against 1.
        assertEquals("42", home.getStringExtra("ext_user_id"));
        assertEquals(1, home.getIntExtra("ext_user_type", 0));
    }
}
