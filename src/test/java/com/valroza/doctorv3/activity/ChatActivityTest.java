/*
 * Opens ChatActivity with the extras the conversation list supplies and runs it against
 * LoopbackApi, which answers each path with the JSON given through reply. The static builders
 * page, text and report write that JSON: a one-page list and single message rows. The tests read
 * the toolbar title and the chat rows after forcing a layout, and send text through the input and
 * send button. They also stop the server to see the failure toast, render bfrtest report messages,
 * pass a ChatDiaBean through a Parcel, and check where the input bar sits on a small screen.
 */
package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.db.table.ChatDiaBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A conversation opened as the conversation list opens it: the history shows with the patient's
 * name on top; a typed text is sent to the chat server and the input is emptied, and one the
 * server never gets says it was not sent; the input bar lies on a phone's window.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * Created in setUp and stopped in tearDown, which also resets the RxJava scheduler hooks that
     * start installed.
     */
    private LoopbackApi api;

    @Before
    public void setUp() throws Exception {
        // The login is stored before the server starts; doctor id 7 is the one the message rows
        // use as sender or receiver, and 35 is the patient.
        LoopbackApi.login("7", "王医生");
        api = new LoopbackApi().start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    /**
     * Wraps the rows in a one-page list; size and total equal the row count and hasNextPage is
     * false. With no rows, the list is empty and size is 0.
     */
    static String page(String... rows) {
        return "{\"list\":[" + String.join(",", rows) + "],\"offset\":0,\"over\":true,\"pageNum\":1,"
                + "\"startRow\":0,\"size\":" + rows.length + ",\"total\":" + rows.length + ",\"hasNextPage\":false}";
    }

    /**
     * Builds one text message row from `from` to `to`; the values go into the JSON unescaped, so a
     * message must not contain quotes or backslashes.
     */
    static String text(String id, String from, String to, String message) {
        return "{\"id\":\"" + id + "\",\"send_id\":\"" + from + "\",\"receive_id\":\"" + to
                + "\",\"message_type\":\"message\",\"message\":\"" + message
                + "\",\"send_datetime\":\"2026-12-14 10:00:00\",\"status\":\"0\"}";
    }

    /**
     * MESSAGE_ID is the other party's id, which the tests expect back as receive_id, and
     * MESSAGE_NAME is the name expected in the toolbar.
     */
    static Intent fromConversationList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("MESSAGE_ID", "35");
        intent.putExtra("MESSAGE_NAME", "李患者");
        intent.putExtra("intent_icon", "");
        intent.putExtra("intentType", "2");
        return intent;
    }

    /**
     * A RecyclerView creates its row views only during layout, so after idling, the list is
     * measured and laid out at 1080×1920 before getChildAt can reach the visible rows.
     */
    private static RecyclerView laidOut(ChatActivity chat) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = chat.findViewById(R.id.chat_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void historyShowsAndATextIsSent() {
        // A reply stays registered until the same path is given again, so this history answers
        // every im/getMessage until it is replaced below.
        api.reply("im/getMessage", page(text("1", "35", "7", "医生您好")));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, fromConversationList()).setup().get();
        assertEquals("李患者", ((TextView) chat.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = laidOut(chat);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("医生您好", ((TextView) list.getChildAt(0).findViewById(R.id.chat_content)).getText().toString());

        // the server answers newest first
        api.reply("im/getMessage", page(text("2", "7", "35", "请明天来复诊"), text("1", "35", "7", "医生您好")));
        // The two-message reply is registered before the send, so any history load after the send
        // returns both messages.
        EditText input = chat.findViewById(R.id.input_content1);
        input.setText("请明天来复诊");
        chat.findViewById(R.id.btn_send).performClick();
        // bodyOf returns the first recorded body whose path contains im/send, read from a copy so
        // it can be read again.
        String sent = api.bodyOf("im/send");
        assertTrue(sent, sent.contains("\"message\":\"请明天来复诊\""));
        assertTrue(sent, sent.contains("\"receive_id\":\"35\""));
        assertEquals("", input.getText().toString());
        list = laidOut(chat);
        assertEquals(2, list.getAdapter().getItemCount());
        // The server lists newest first, yet the sent text is expected at row 1, below the older
        // greeting, so the screen shows rows oldest first.
        assertEquals("请明天来复诊", ((TextView) list.getChildAt(1).findViewById(R.id.chat_content)).getText().toString());
    }

    @Test
    public void aTextTheServerNeverGetsSaysItWasNotSent() throws Exception {
        api.reply("im/getMessage", page(text("1", "35", "7", "医生您好")));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, fromConversationList()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        api.stop(); // the chat server can't be reached any more
        ((EditText) chat.findViewById(R.id.input_content1)).setText("请明天来复诊");
        chat.findViewById(R.id.btn_send).performClick();
        // Polls up to 50 times, 100 ms apart (about five seconds), idling the looper each time,
        // and stops as soon as the failure toast shows.
        for (int i = 0; i < 50 && !"发送失败".equals(ScreenChecks.lastToast()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("发送失败", ScreenChecks.lastToast());
    }

    /**
     * Builds a bfrtest report row. Its json_message_content is itself a JSON string, so the inner
     * quotes are escaped twice: once for the Java literal and once for the outer JSON. items is
     * pasted into the inner array as given.
     */
    static String report(String id, String items) {
        return "{\"id\":\"" + id + "\",\"send_id\":\"7\",\"receive_id\":\"35\",\"receive_name\":\"李患者\","
                + "\"message_type\":\"bfrtest\",\"send_datetime\":\"2026-12-14 10:00:00\",\"status\":\"0\","
                + "\"json_message_content\":\"{\\\"order_id\\\":\\\"" + id + "\\\",\\\"items\\\":[" + items + "]}\"}";
    }

    @Test
    public void aReportWithoutItemsLeavesNothingInTheNextOnesText() {
        // The rows arrive newest first: report 2, with no items, ahead of report 1, with one item.
        // Row 0's text must list that one item once, with nothing added by the empty report.
        api.reply("im/getMessage", page(report("2", ""), report("1", "{\\\"itemName\\\":\\\"血常规\\\"}")));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, fromConversationList()).setup().get();
        RecyclerView list = laidOut(chat);
        assertEquals("您给李患者开具了检查单：\n血常规\n",
                ((TextView) list.getChildAt(0).findViewById(R.id.other_msg_content)).getText().toString());
    }

    @Test
    public void aDiagnoseMessagesRecordsPassToAnotherScreen() {
        // A diagnose message's content, read as ChatConvertUtil reads it.
        ChatDiaBean records = GsonConvertUtil.getInstance().strConvertObj(ChatDiaBean.class,
                "{\"patient_id\":\"35\",\"inspection_date\":\"2026-12-14\",\"record_content\":[{\"status\":\"1\",\"content\":\"肾功能正常\"}]}");
        // Writing the Intent to a Parcel and reading it back serializes the extra, so the check
        // proves ChatDiaBean and its record list survive Java serialization, not just that the
        // same object is returned.
        Parcel parcel = Parcel.obtain();
        new Intent().putExtra("data", records).writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts where writing began.
        parcel.setDataPosition(0);
        ChatDiaBean passed = (ChatDiaBean) Intent.CREATOR.createFromParcel(parcel).getSerializableExtra("data");
        assertEquals("肾功能正常", passed.getRecord_content().get(0).getContent());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theInputBarIsOnTheWindow() {
        // The qualifiers give a 360×640 dp screen; the input must have a width and must end inside
        // the decor view's width and height.
        api.reply("im/getMessage", page(text("1", "35", "7", "医生您好")));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, fromConversationList()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View input = chat.findViewById(R.id.input_content1);
        View window = chat.getWindow().getDecorView();
        int[] at = new int[2];
        input.getLocationInWindow(at);
        // at holds the input's x and y in window coordinates; they are shown as the failure
        // message.
        assertTrue(at[0] + "," + at[1], input.getWidth() > 0 && at[0] + input.getWidth() <= window.getWidth()
                && at[1] + input.getHeight() <= window.getHeight());
    }
}
