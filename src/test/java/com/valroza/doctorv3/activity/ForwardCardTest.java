/*
 * Follows a name card from a chat's plus panel, through ForwardFriendsActivity, to the im/sendMany
 * request, reusing ChatActivityTest's conversation extras and PatientsTabTest.patient for patient
 * rows. The chat passes type and id to the picker: with type 1 it lists doctor friends from a bare
 * array, and with type 2 it lists patients from a datas object. The chosen person is sent as a
 * card to the chat's id, given in user_array. Rows are found by name after a manual layout, then
 * the confirm dialog's sure button sends the card and the picker finishes.
 */
package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * A doctor's card sent into a patient's conversation: the "+" panel's doctor-card item opens the
 * doctor friends picker for this chat; a chosen doctor is confirmed and sent as a name card to the
 * patient, and the picker closes; from a doctor's chat, a patient's card goes to that doctor the
 * same way.
 */
@RunWith(RobolectricTestRunner.class)
public class ForwardCardTest {

    private LoopbackApi api;

    @Before
    public void setUp() throws Exception {
        LoopbackApi.login("7", "王医生");
        api = new LoopbackApi().start();
        // An empty page: the history load that runs during each chat's setup gets zero rows.
        api.reply("im/getMessage", ChatActivityTest.page());
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void aDoctorsCardIsSentToThePatient() {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, ChatActivityTest.fromConversationList()).setup().get();
        chat.findViewById(R.id.other_files_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the panel opens after 200 ms
        // The extras type and id decide what the picker lists and who receives the card.
        chat.findViewById(R.id.item_btn_doctor).performClick();
        Intent started = ScreenChecks.nextStarted(chat);
        assertEquals(ForwardFriendsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("type"));
        assertEquals("35", started.getStringExtra("id"));

        // Doctor friends come back as a bare JSON array; the patient case below wraps its rows in
        // a datas object.
        api.reply("user/getFriends", "[{\"friend_id\":\"21\",\"real_name\":\"刘医生\",\"hospital\":\"人民医院\",\"user_type\":\"1\",\"icon\":\"\"}]");
        ForwardFriendsActivity picker = Robolectric.buildActivity(ForwardFriendsActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("医生名片", ScreenChecks.title(picker));
        RecyclerView list = picker.findViewById(R.id.mine_patient);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Scans the bound rows by name; if several match, the last one wins, and if none matches,
        // row stays null.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.patient_name);
            if (name != null && "刘医生".contentEquals(name.getText())) {
                row = list.getChildAt(i);
            }
        }
        row.findViewById(R.id.item_container).performClick();
        // Before sending, the dialog previews the card as a bracketed label followed by the name.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("[个人名片]刘医生", ((TextView) confirm.findViewById(R.id.tv_card)).getText().toString());
        confirm.findViewById(R.id.btn_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String sent = api.bodyOf("im/sendMany");
        // The card goes to the chat's patient, 35, through user_array; the shared doctor's name
        // appears only in the content.
        assertTrue(sent, sent.contains("\"message_type\":\"nameCard\"") && sent.contains("\"user_array\":\"35\""));
        assertTrue(sent, sent.contains("刘医生"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aPatientsCardIsSentToADoctorFriend() {
        // Starts from the patient-chat extras; putExtra replaces values under the same key,
        // turning this into a chat with doctor 21 of intentType 1.
        Intent fromDoctor = ChatActivityTest.fromConversationList().putExtra("MESSAGE_ID", "21")
                .putExtra("MESSAGE_NAME", "刘医生").putExtra("intentType", "1");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, fromDoctor).setup().get();
        chat.findViewById(R.id.other_files_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        chat.findViewById(R.id.item_btn_patient).performClick();
        Intent started = ScreenChecks.nextStarted(chat);
        assertEquals("2", started.getStringExtra("type"));
        assertEquals("21", started.getStringExtra("id"));

        api.reply("user/getFriends", "{\"datas\":[" + PatientsTabTest.patient("p2", "张三") + "]}");
        ForwardFriendsActivity picker = Robolectric.buildActivity(ForwardFriendsActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("患者名片", ScreenChecks.title(picker));
        RecyclerView list = picker.findViewById(R.id.mine_patient);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.patient_name);
            // startsWith allows more text after the name in the row.
            if (name != null && name.getText().toString().startsWith("张三")) {
                row = list.getChildAt(i);
            }
        }
        row.findViewById(R.id.item_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String sent = api.bodyOf("im/sendMany");
        assertTrue(sent, sent.contains("\"message_type\":\"nameCard\"") && sent.contains("\"user_array\":\"21\""));
        assertTrue(sent, sent.contains("张三"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aPatientWithoutANameLeavesTheOthersListed() {
        // ChatActivity's patient card button: the type, the chat's id and its type.
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ForwardFriendsActivity.class)
                .putExtra("type", "2").putExtra("id", "21").putExtra("forward_type", "2");
        // The first patient's name is empty; the second must still be listed, so a nameless entry
        // must not stop later rows from showing.
        api.reply("user/getFriends", "{\"datas\":[" + PatientsTabTest.patient("p3", "") + "," + PatientsTabTest.patient("p2", "张三") + "]}");
        ForwardFriendsActivity picker = Robolectric.buildActivity(ForwardFriendsActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = picker.findViewById(R.id.mine_patient);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(LoopbackApi.texts(list).toString(), LoopbackApi.texts(list).stream().anyMatch(t -> t.startsWith("张三")));
    }
}
