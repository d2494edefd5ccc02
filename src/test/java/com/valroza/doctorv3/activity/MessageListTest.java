/*
 * Serves the conversation list from a LoopbackApi server and shows the MessageListActivity
 * fragment in two ways. The empty case adds the fragment directly to a bare AppCompatActivity. The
 * filled case reaches it through the doctor home grid and InquiryActivity. Replies are registered
 * with api.reply before the fragment is shown, and the request path is then checked to have been
 * sent. laidOut idles the main looper so the response is delivered, then measures and lays out the
 * RecyclerView so its rows exist as child views.
 */
package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The conversation list (a fragment that 我的问诊 on the doctor's home screen opens in
 * InquiryActivity): empty, it shows the empty view; filled, each conversation shows its name, last
 * message and unread count; a tap opens the chat with the extras ChatActivity reads.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {

    /**
     * Each test gets its own server, started in setUp and stopped in tearDown.
     */
    private LoopbackApi api;

    @Before
    public void setUp() throws Exception {
        // The doctor is logged in before the server starts.
        LoopbackApi.login("7", "王医生");
        api = new LoopbackApi().start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    static RecyclerView open(AppCompatActivity host) {
        // commitNow adds the fragment synchronously, so its view is in the host's content before
        // laidOut looks up message_list.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MessageListActivity()).commitNow();
        return laidOut(host);
    }

    static RecyclerView laidOut(AppCompatActivity host) {
        // Runs the queued main-thread work, including delivery of the list response, before the
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = host.findViewById(R.id.message_list);
        // Without an exact measure and layout, the RecyclerView creates no child views and
        // getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void emptyListShowsTheEmptyView() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        api.reply("im/getMessageList", "{\"list\":[]}");
        RecyclerView list = open(host);
        assertTrue(api.paths().contains("/im/getMessageList"));
        // Even an empty list keeps one adapter item, the empty view, whose first child TextView
        // holds the placeholder text.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("暂无消息", ((TextView) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void filledListShowsUnreadCountsAndOpensTheChat() {
        // Two conversations: one with 3 unread messages, the other with 0, so both states of the
        // badge are checked.
        api.reply("im/getMessageList", "{\"list\":[{\"receive\":\"35\",\"real_name\":\"李患者\",\"icon\":\"\","
                + "\"message_type\":\"message\",\"message\":\"医生您好\",\"unread_num\":3,\"top_status\":0,"
                + "\"user_type\":\"2\",\"isVIP\":\"0\",\"send_datetime\":\"\"},"
                + "{\"receive\":\"36\",\"real_name\":\"赵患者\",\"icon\":\"\",\"message_type\":\"message\","
                + "\"message\":\"谢谢\",\"unread_num\":0,\"top_status\":0,\"user_type\":\"2\",\"isVIP\":\"0\",\"send_datetime\":\"\"}]}");
        // Doctor main screen -> home -> 我的问诊 (the grid's first tile, after the profile header).
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        // The activity's own layout-change listener on root_view is removed before visible() lays
        // the screen out.
        main.get().findViewById(R.id.root_view).removeOnLayoutChangeListener(main.get());
        main.visible();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView home = main.get().findViewById(R.id.home_list);
        // findViewHolderForAdapterPosition only finds laid-out rows, which is why visible() and
        // the idle come first.
        home.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_container).performClick();
        Intent inquiry = shadowOf(main.get()).getNextStartedActivity();
        // The intent is resolved through the package manager rather than read from getComponent,
        // so the check holds however the intent names its target.
        ResolveInfo resolved = main.get().getPackageManager().resolveActivity(inquiry, 0);
        assertEquals(InquiryActivity.class.getName(), resolved.activityInfo.name);

        // InquiryActivity is built from the same intent the tile started, and the list fragment it
        // hosts loads the canned reply.
        AppCompatActivity host = Robolectric.buildActivity(InquiryActivity.class, inquiry).setup().get();
        RecyclerView list = laidOut(host);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("李患者", ((TextView) first.findViewById(R.id.message_name)).getText().toString());
        assertEquals("医生您好", ((TextView) first.findViewById(R.id.message_content)).getText().toString());
        TextView unread = first.findViewById(R.id.msg_hint);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("3", unread.getText().toString());
        // With an unread count of 0 the badge is GONE rather than showing "0".
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.msg_hint).getVisibility());

        first.findViewById(R.id.item_container).performClick();
        // The chat is started through the application, so it is looked up there and not on the
        // host.
        Intent chat = shadowOf(host.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Each extra ChatActivity reads comes from the tapped row: receive gives MESSAGE_ID,
        // real_name gives MESSAGE_NAME, and user_type gives intentType.
        assertEquals("35", chat.getStringExtra("MESSAGE_ID"));
        assertEquals("李患者", chat.getStringExtra("MESSAGE_NAME"));
        assertEquals("2", chat.getStringExtra("intentType"));
    }
}
