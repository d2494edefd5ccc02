package com.valroza.doctorv3.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.valroza.doctorv3.LoopbackApi;
import com.valroza.utils.db.table.Chat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Frames pushed on the chat socket, handed to the service's own frame handler (the socket address
 * is a fixed placeholder, so no server is reached): a chat frame reaches the chat screens' receivers
 * as the parsed chat; a group frame from the system is addressed to this doctor as a system notice;
 * a frame that is not a JSON object is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceFrameTest {

    /**
     * Every chat decoded from a broadcast with ChatService.ACTION, in the order received.
     */
    private final List<Chat> received = new ArrayList<>();

    @Before
    public void setUp() {
        LoopbackApi.login("7", "王医生");
        // Runs AsyncTask work on the calling thread at once, so it is done before the looper is
        // idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context app = RuntimeEnvironment.getApplication();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast carries the chat as JSON under new_chat_data.
                received.add(new Gson().fromJson(intent.getStringExtra("new_chat_data"), Chat.class));
            }
        }, new IntentFilter(ChatService.ACTION));
    }

    @Test
    public void chatFrameReachesTheReceivers() {
        assertTrue(ChatService.dispatch("{\"normal\":{\"chatid\":\"2\",\"send_id\":\"35\",\"receive_id\":\"7\","
                + "\"message_type\":\"message\",\"message\":\"我今天血压正常\"}}"));
        // Broadcasts are delivered on the main looper, so it is idled before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals("35", received.get(0).getSend_id());
        assertEquals("我今天血压正常", received.get(0).getMessage());
    }

    @Test
    public void systemGroupFrameIsANoticeToThisDoctor() {
        // The group frame has no receive_id. The chat is addressed to the signed-in doctor "7" and
        // named 系统通知.
        assertTrue(ChatService.dispatch("{\"group\":{\"chatid\":\"3\",\"send_id\":\"1\",\"message_type\":\"message\","
                + "\"message\":\"系统维护\"}}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("7", received.get(0).getReceive_id());
        assertEquals("系统通知", received.get(0).getSend_name());
    }

    @Test
    public void frameThatIsNotAnObjectIsDropped() {
        // Both a JSON array and text that is not JSON return false and reach no receiver.
        assertFalse(ChatService.dispatch("[1,2]"));
        assertFalse(ChatService.dispatch("not a frame"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(received.isEmpty());
    }
}
