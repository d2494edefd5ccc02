/*
 * Follows a forward from RecentChatActivity to FriendsActivity and back, against a LoopbackApi
 * stub that is started before the test and stopped after it. The picker is built with a
 * ForwardBean extra, and its contacts button starts the friends screen for result. That recorded
 * intent is then used to build the friends screen, so the friends screen gets exactly the extras
 * the picker sent. The friends screen's result intent is handed back to the picker with
 * receiveResult, which completes the round trip a real activity stack would perform.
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
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.ForwardBean;
import com.valroza.doctorv3.bean.ForwardRelayResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/**
 * The friends list as the forward picker's contacts button opens it: friends are listed under
 * their initial, finishing with nobody chosen is refused, a chosen friend goes back to the picker,
 * which switches to multi-select with it.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    /**
     * A fresh stub per test, so primed replies and recorded requests never carry over.
     */
    private LoopbackApi api;

    @Before
    public void setUp() throws Exception {
        // Signs in before the stub starts, as the other stub-backed tests do.
        LoopbackApi.login("7", "王医生");
        api = new LoopbackApi().start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void aFriendIsChosenForForwarding() {
        // The recent-chat reply is empty, so only the friends reply supplies a person to choose.
        api.reply("im/getMessageList", "{\"list\":[]}");
        // A single friend, whose receive id "36" is what must come back in the result.
        api.reply("user/getAllFriends", "{\"datas\":[{\"receive\":\"36\",\"real_name\":\"赵患者\",\"icon\":\"\","
                + "\"user_type\":\"2\",\"woman\":true,\"age\":\"30\",\"sex\":\"2\",\"signature\":\"\"}]}");
        Intent pickerIntent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                RecentChatActivity.class);
        pickerIntent.putExtra("FORWARD_DATA", new ForwardBean(5, "请明天来复诊"));
        RecentChatActivity picker = Robolectric.buildActivity(RecentChatActivity.class, pickerIntent).setup().get();
        picker.findViewById(R.id.iv_contact_person).performClick();
        // Holds both the started intent and its request code; the intent is needed twice, to build
        // the friends screen and to return its result.
        ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(FriendsActivity.class.getName(), started.intent.getComponent().getClassName());

        // Built from the exact intent the picker started, so the friends screen sees the forward
        // extras.
        FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class, started.intent).setup().get();
        // Idling lets the friends reply be delivered and bound before layout.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = friends.findViewById(R.id.message_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("赵患者", ((TextView) row.findViewById(R.id.patient_name)).getText().toString());
        // The friend is grouped under the initial "Z", which appears in the row's title key.
        assertEquals("Z", ((TextView) row.findViewById(R.id.item_title_key)).getText().toString());

        // Completing with nobody chosen raises the choose-a-recipient toast, and the screen stays
        // open.
        friends.findViewById(R.id.bt_complete).performClick();
        assertEquals("请选择分享对象", FastReplyTest.toast());
        assertFalse(friends.isFinishing());

        // Tapping the row checks it; the list is idled and laid out again so the rebound row shows
        // the checked box.
        row.findViewById(R.id.item_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.cb)).isChecked());
        friends.findViewById(R.id.bt_complete).performClick();
        assertTrue(friends.isFinishing());
        // The result carries the chosen friends as a serializable list under FORWARD_DATA.
        Intent result = shadowOf(friends).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(friends).getResultCode());
        @SuppressWarnings("unchecked")
        ArrayList<ForwardRelayResponse.ForwardRelayBean> chosen =
                (ArrayList<ForwardRelayResponse.ForwardRelayBean>) result.getSerializableExtra("FORWARD_DATA");
        assertEquals("36", chosen.get(0).getReceive());

        // Feeding that result back under the started intent makes the picker show its complete
        // button, as in multi-select.
        shadowOf(picker).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.bt_complete).getVisibility());
    }
}
