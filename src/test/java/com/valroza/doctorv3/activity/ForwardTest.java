/*
 * Each test runs the forward picker, RecentChatActivity, against a loopback server that is started
 * after a doctor login and stopped after the test. A test first queues a canned reply for the
 * recent-chat list, then builds the picker from the intent that fromChat returns, and lays out its
 * list. It then taps through the rows and the confirmation dialog. What was forwarded is checked
 * from the JSON body recorded for the "im/sendMany" request, and the result is checked from the
 * toast and from the picker finishing.
 */
package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.ForwardBean;
import com.valroza.doctorv3.bean.ForwardRelayResponse;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.db.table.MsgContent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * Forwarding a text from a conversation, as the chat's long-press menu starts it: the recent chats
 * are listed (none: the empty view), a tap shows the confirmation with the text, and sending posts
 * the message to that chat and closes the picker.
 */
@RunWith(RobolectricTestRunner.class)
public class ForwardTest {

    /**
     * A fresh server for each test, started in setUp and stopped in tearDown, so the replies and
     * recorded requests of one test never reach another.
     */
    private LoopbackApi api;

    @Before
    public void setUp() throws Exception {
        // The logged-in doctor id "7" is the same as the send_id that fromChat puts on the
        // forwarded item, so the item looks like the doctor's own message.
        LoopbackApi.login("7", "王医生");
        api = new LoopbackApi().start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    /**
     * Builds the picker's starting intent with two extras: the raw message item under
     * FORWARD_CHAT, and a ForwardBean under FORWARD_DATA holding type 5 and the item's text. That
     * text is what the confirmation dialog and the sendMany body are checked for later.
     */
    private static Intent fromChat() {
        MsgContent.MessagesBean.MsgItemBean item = new MsgContent.MessagesBean.MsgItemBean();
        item.setId("2");
        item.setSend_id("7");
        item.setReceive_id("35");
        item.setMessage_type("message");
        item.setMessage("请明天来复诊");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecentChatActivity.class);
        // The cast makes the call use the putExtra(String, Serializable) overload.
        intent.putExtra("FORWARD_CHAT", (java.io.Serializable) item);
        intent.putExtra("FORWARD_DATA", new ForwardBean(5, item.getMessage()));
        return intent;
    }

    /**
     * Idles the main looper so the reply callbacks posted to it run. It then measures and lays out
     * the list at an exact 1080 by 1920 size. Robolectric does no layout by itself, so without
     * this step the RecyclerView has no child rows, and getChildAt(0) returns null.
     */
    private static RecyclerView list(RecentChatActivity picker) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = picker.findViewById(R.id.message_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void noRecentChatsShowsTheEmptyView() {
        api.reply("im/getMessageList", "{\"list\":[]}");
        RecentChatActivity picker = Robolectric.buildActivity(RecentChatActivity.class, fromChat()).setup().get();
        RecyclerView list = list(picker);
        // One child only: the empty view stands in the list where the rows would be.
        assertEquals(1, list.getChildCount());
        assertTrue(LoopbackApi.texts(list).contains("暂无消息"));
    }

    @Test
    public void aTextIsForwardedToARecentChat() {
        // One recent chat with receive "36". That id is the one the sendMany body must carry in
        // user_array.
        api.reply("im/getMessageList", "{\"list\":[{\"receive\":\"36\",\"real_name\":\"赵患者\",\"icon\":\"\","
                + "\"user_type\":\"2\",\"message\":\"谢谢\",\"send_datetime\":\"\"}]}");
        RecentChatActivity picker = Robolectric.buildActivity(RecentChatActivity.class, fromChat()).setup().get();
        RecyclerView list = list(picker);
        View row = list.getChildAt(0);
        assertEquals("赵患者", ((TextView) row.findViewById(R.id.message_name)).getText().toString());

        // The row tap opens the confirmation dialog, and getLatestDialog returns it.
        row.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("请明天来复诊", ((TextView) confirm.findViewById(R.id.tv_card)).getText().toString());
        confirm.findViewById(R.id.btn_sure).performClick();
        // Idling lets the sendMany response be handled, so the toast and the picker's finishing
        // can be checked afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        String sent = api.bodyOf("im/sendMany");
        assertTrue(sent, sent.contains("\"user_array\":\"36\""));
        assertTrue(sent, sent.contains("\"message\":\"请明天来复诊\""));
        // Reads the toast text with FastReplyTest's helper, because the app's toast holds its text
        // in a custom view.
        assertEquals("已转发", FastReplyTest.toast());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aChatPickedAgainAmongTheFriendsIsForwardedToOnce() {
        // The same chat "36" is ticked twice: once in the recent list and once in the friends
        // result. The body must still name it once. Because the check ends on the closing quote
        // right after 36, a value such as "36,36" would fail it.
        api.reply("im/getMessageList", "{\"list\":[{\"receive\":\"36\",\"real_name\":\"赵患者\",\"icon\":\"\","
                + "\"user_type\":\"2\",\"message\":\"谢谢\",\"send_datetime\":\"\"}]}");
        RecentChatActivity picker = Robolectric.buildActivity(RecentChatActivity.class, fromChat()).setup().get();
        // Multi-select has to be switched on before the row tap, or the tap would open the
        // single-chat confirmation instead.
        picker.findViewById(R.id.tv_select).performClick();
        list(picker).getChildAt(0).performClick();
        picker.findViewById(R.id.iv_contact_person).performClick();
        // The friends screen is started for a result. Its intent is kept so that receiveResult can
        // answer the same request.
        Intent friends = shadowOf(picker).getNextStartedActivityForResult().intent;
        // Builds the friend list from JSON, in the shape the friends screen returns. It is wrapped
        // in an ArrayList, which putExtra accepts as a Serializable.
        ArrayList<ForwardRelayResponse.ForwardRelayBean> chosen = new ArrayList<>(GsonConvertUtil.getInstance().strConvertArray(
                ForwardRelayResponse.ForwardRelayBean.class, "[{\"friend_id\":\"36\",\"real_name\":\"赵患者\"}]"));
        shadowOf(picker).receiveResult(friends, Activity.RESULT_OK, new Intent().putExtra("FORWARD_DATA", chosen));

        // Finishing the selection opens the same confirmation dialog that a single tap opens.
        picker.findViewById(R.id.bt_complete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String sent = api.bodyOf("im/sendMany");
        assertTrue(sent, sent.contains("\"user_array\":\"36\""));
    }
}
