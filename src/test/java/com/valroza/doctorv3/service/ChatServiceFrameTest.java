package com.valroza.doctorv3.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * A frame pushed on the chat socket (the service's address is a fixed placeholder, so the frame is
 * handed to the service's own frame handler): a "normal" chat for this doctor reaches the open
 * conversation, which reloads and shows it; a frame that is not a JSON object is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceFrameTest {

    private LoopbackApi api;

    @Before
    public void setUp() throws Exception {
        LoopbackApi.login("7", "王医生");
        api = new LoopbackApi().start();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void normalFrameReachesTheOpenChat() {
        String first = "{\"id\":\"1\",\"send_id\":\"35\",\"receive_id\":\"7\",\"message_type\":\"message\","
                + "\"message\":\"医生您好\",\"send_datetime\":\"2026-12-14 10:00:00\",\"status\":\"0\"}";
        String pushed = "{\"id\":\"2\",\"send_id\":\"35\",\"receive_id\":\"7\",\"message_type\":\"message\","
                + "\"message\":\"我今天血压正常\",\"send_datetime\":\"2026-12-14 10:01:00\",\"status\":\"0\"}";
        api.reply("im/getMessage", "{\"list\":[" + first + "],\"pageNum\":1,\"over\":true}");
        android.content.Intent intent = new android.content.Intent(
                androidx.test.core.app.ApplicationProvider.getApplicationContext(), ChatActivity.class);
        intent.putExtra("MESSAGE_ID", "35");
        intent.putExtra("MESSAGE_NAME", "李患者");
        intent.putExtra("intentType", "2");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        api.reply("im/getMessage", "{\"list\":[" + first + "," + pushed + "],\"pageNum\":1,\"over\":true}");
        assertFalse(ChatService.dispatch("not a frame"));
        assertTrue(ChatService.dispatch("{\"normal\":{\"chatid\":\"2\",\"send_id\":\"35\",\"receive_id\":\"7\","
                + "\"message_type\":\"message\",\"message\":\"我今天血压正常\"}}"));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = chat.findViewById(R.id.chat_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("我今天血压正常", ((TextView) list.getChildAt(1).findViewById(R.id.chat_content)).getText().toString());
    }
}
