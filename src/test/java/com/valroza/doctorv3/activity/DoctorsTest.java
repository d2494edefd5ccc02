/*
 * Exercises the doctor-facing screens against LoopbackApi, a local HTTP stub that is started
 * before each test and stopped after it. The stub is primed with a canned reply per path and keeps
 * every request it receives. Each test primes a reply and builds a screen, then checks three
 * things: the request body that was sent, the rows or labels shown, and the intent started by a
 * tap. laidOut forces a full-size measure and layout so RecyclerView rows exist as children and
 * can be clicked.
 */
package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Doctors: adding one from the patients tab's menu (search, apply with the default greeting), a
 * doctor friend's detail (relation shown, chat opened), the doctor friends list from the all-patients
 * header, and the team screen's two lists.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorsTest {

    /**
     * A fresh stub per test, so replies and recorded requests never carry over from one test to
     * the next.
     */
    private LoopbackApi api;

    @Before
    public void setUp() throws Exception {
        // The sign-in happens before the stub starts, with user id "7"; the search test relies on
        // that id to leave the signed-in doctor out of the results.
        LoopbackApi.login("7", "王医生");
        api = new LoopbackApi().start();
    }

    @After
    public void tearDown() throws Exception {
        // Stops the stub so the next test can start its own.
        api.stop();
    }

    /**
     * Scans the recorded requests in order and keeps the body of the last one whose path contains
     * the fragment; returns null if none matched.
     */
    private String lastBody(String path) {
        String body = null;
        for (okhttp3.mockwebserver.RecordedRequest r : api.requests) {
            if (r.getPath().contains(path)) {
                // The body buffer is cloned before reading, so the recorded request keeps its
                // bytes and can be read again by a later call.
                body = r.getBody().clone().readUtf8();
            }
        }
        return body;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Pending main-looper work runs first, so adapter updates from delivered replies are in
        // place before layout.
        shadowOf(Looper.getMainLooper()).idle();
        // An exact 1080 by 1920 measure gives the list room to create and bind its visible rows as
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void aFoundDoctorIsAskedToBeAFriend() {
        // The first search returns no doctors, so only the spacer and the empty view are counted.
        api.reply("user/searchDoctor", "[]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDoctorActivity.class).putExtra("fromType", 0);
        AddDoctorActivity add = Robolectric.buildActivity(AddDoctorActivity.class, intent).setup().get();
        RecyclerView list = laidOut(add.findViewById(R.id.search_doctor_list));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount()); // spacer and the empty view

        // Two doctors come back, and the second has the signed-in user's id "7".
        api.reply("user/searchDoctor", "[{\"id\":\"21\",\"real_name\":\"刘医生\",\"position\":\"主任医师\","
                + "\"hospital\":\"人民医院\",\"relation\":\"-1\",\"icon\":\"\"},"
                + "{\"id\":\"7\",\"real_name\":\"王医生\",\"relation\":\"-1\"}]");
        EditText search = add.findViewById(R.id.search_input);
        search.setText("刘");
        // The search is triggered through the keyboard search action, not a button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The typed text is sent under "str" in the request body.
        assertTrue(lastBody("searchDoctor").contains("\"str\":\"刘\""));
        list = laidOut(list);
        assertEquals(2, list.getAdapter().getItemCount()); // the doctor himself is left out
        // Child 0 is the spacer, so child 1 is the first doctor row.
        View row = list.getChildAt(1);
        assertEquals("刘医生(主任医师)", ((TextView) row.findViewById(R.id.doctor_name)).getText().toString());
        TextView apply = row.findViewById(R.id.apply_btn);
        assertEquals("申请", apply.getText().toString());

        // Applying opens a dialog whose greeting is prefilled with both doctors' names.
        apply.performClick();
        Dialog greeting = ShadowDialog.getLatestDialog();
        assertEquals("刘医生医生您好，我是王医生医生，申请添加您为我的好友...",
                ((EditText) greeting.findViewById(R.id.input_content)).getText().toString());
        greeting.findViewById(R.id.sure_btn).performClick();
        // Confirming sends a relation request for friend 21 with status "0" and the greeting text.
        String sent = api.bodyOf("user/relation");
        assertTrue(sent, sent.contains("\"friend_id\":\"21\"") && sent.contains("\"status\":\"0\""));
        assertTrue(sent, sent.contains("申请添加您为我的好友"));

        // Tapping the row body, not the apply button, opens that doctor's personal page.
        row.findViewById(R.id.container).performClick();
        Intent profile = ScreenChecks.nextStarted(add);
        assertEquals("com.allaria.share.business.personal.ui.PersenalHomeActivity", profile.getComponent().getClassName());
        assertEquals("21", profile.getStringExtra("ext_user_id"));
    }

    @Test
    public void aDoctorFriendsDetailOpensTheChat() {
        api.reply("user/user", "{\"id\":\"21\",\"real_name\":\"刘医生\",\"hospital\":\"人民医院\","
                + "\"relation\":\"1\",\"sex\":\"男\",\"visit\":\"周一上午\"}");
        // Only the doctor id is passed; everything else shown comes from the user/user reply.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivity.class).putExtra("doctorId", "21");
        DoctorDetailActivity detail = Robolectric.buildActivity(DoctorDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The detail request asks for doctor 21 under ask_user.
        assertTrue(api.bodyOf("user/user").contains("\"ask_user\":\"21\""));
        assertEquals("刘医生", ((TextView) detail.findViewById(R.id.doctor_name)).getText().toString());
        assertEquals("人民医院", ((TextView) detail.findViewById(R.id.doctor_hospital)).getText().toString());
        // With relation "1" in the reply, the chat area is shown and the add-friend button is
        // gone.
        assertTrue(ScreenChecks.shown(detail, R.id.chat_container));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_add_friend).getVisibility());

        detail.findViewById(R.id.btn_go_chat).performClick();
        // The chat intent carries the friend's id and name, with intentType "1".
        Intent chat = ScreenChecks.nextStarted(detail);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("21", chat.getStringExtra("MESSAGE_ID"));
        assertEquals("刘医生", chat.getStringExtra("MESSAGE_NAME"));
        assertEquals("1", chat.getStringExtra("intentType"));
    }

    @Test
    public void doctorFriendsAreListedAndOpenTheirPage() {
        api.reply("user/getFriends", "[{\"friend_id\":\"21\",\"real_name\":\"刘医生\",\"hospital\":\"人民医院\",\"age\":\"45\"}]");
        DoctorFriendsActivity friends = Robolectric.buildActivity(DoctorFriendsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoctorFriendsActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The friends request is sent with type "1".
        assertTrue(api.bodyOf("user/getFriends").contains("\"type\":\"1\""));
        RecyclerView list = laidOut(friends.findViewById(R.id.mine_patient));
        View row = null;
        // Rows are found by name rather than position, so header or other rows ahead of it do not
        // matter; if no row matches, row stays null and the next line fails the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.patient_name);
            if (name != null && "刘医生".contentEquals(name.getText())) {
                row = list.getChildAt(i);
            }
        }
        // The hospital appears in the row's submit_time view.
        assertEquals("人民医院", ((TextView) row.findViewById(R.id.submit_time)).getText().toString());
        row.findViewById(R.id.item_container).performClick();
        Intent profile = ScreenChecks.nextStarted(friends);
        assertEquals("com.allaria.share.business.personal.ui.PersenalHomeActivity", profile.getComponent().getClassName());
        assertEquals("21", profile.getStringExtra("ext_user_id"));
    }

    @Test
    public void teamShowsFriendsAndTeamTabsAndAddsADoctor() {
        // No reply is primed; only the static pager titles, the tab labels and the add action are
        // checked.
        TeamActivity team = Robolectric.buildActivity(TeamActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = team.findViewById(R.id.team_pager);
        assertEquals("我的好友", pager.getAdapter().getPageTitle(0));
        assertEquals("我的团队", pager.getAdapter().getPageTitle(1));
        assertTrue(LoopbackApi.texts(team.findViewById(R.id.team_tab)).contains("我的团队"));
        // The toolbar's menu image opens the add-doctor screen.
        team.findViewById(R.id.toolbar).findViewById(R.id.toolbar_menu_img).performClick();
        assertEquals(AddDoctorActivity.class.getName(), ScreenChecks.nextStarted(team).getComponent().getClassName());
    }
}
