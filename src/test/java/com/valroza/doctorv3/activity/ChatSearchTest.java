/*
 * Runs global chat search and per-conversation search against arranged loopback replies. Result
 * rows are read only after the RecyclerView is given an explicit measure and layout, because rows
 * are created only by layout. Each row tap is checked through the intent it starts on the
 * application.
 */
package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Chat search as the conversation list's search box opens it: a keyword searches all chats, each
 * matching conversation shows with its number of hits, a tap opens that conversation's search with
 * the keyword; an empty keyword stays on the search history.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSearchTest {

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
    public void keywordFindsConversations() {
        // One matching conversation with friend id 35 and num "2", which the row should show as
        // its hit count.
        api.reply("im/search", "[{\"friend_id\":\"35\",\"friend_name\":\"李患者\",\"friend_icon\":\"\",\"num\":\"2\","
                + "\"send_id\":\"35\",\"message\":\"复诊\",\"isVIP\":\"0\"}]");
        ChatSearchBaseActivity search = Robolectric.buildActivity(ChatSearchBaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatSearchBaseActivity.class)).setup().get();
        EditText input = search.findViewById(R.id.search_input);

        // Searching with an empty input must keep the history panel showing and send no request.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, search.findViewById(R.id.pt_ll_history).getVisibility());
        assertTrue(api.paths().isEmpty());

        input.setText("复诊");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Idling delivers the search response to the list.
        shadowOf(Looper.getMainLooper()).idle();
        // The keyword is sent under the key "str".
        assertTrue(api.bodyOf("im/search").contains("\"str\":\"复诊\""));
        RecyclerView results = search.findViewById(R.id.search_chat_list);
        assertEquals(View.VISIBLE, results.getVisibility());
        // Measuring and laying out at 1080×1920 makes the RecyclerView create its rows, so
        // getChildAt(0) has something to return.
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 1920);
        View row = results.getChildAt(0);
        assertEquals("李患者", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        // num "2" is shown as "2条相关信息".
        assertEquals("2条相关信息", ((TextView) row.findViewById(R.id.chat_content)).getText().toString());

        row.performClick();
        // The row starts the next screen through the application, so the application's record is
        // read.
        Intent next = shadowOf(search.getApplication()).getNextStartedActivity();
        assertEquals(ChatSearchActivity.class.getName(), next.getComponent().getClassName());
        // MESSAGE_ID carries the friend id 35 from the reply, not a message id.
        assertEquals("35", next.getStringExtra("MESSAGE_ID"));
        assertEquals("复诊", next.getStringExtra("search_key"));
    }

    @Test
    public void hitOnAnOlderPageOpensTheChatOnThatPage() {
        // As the conversation row above opens it: the partner and the keyword.
        api.reply("im/search", "[{\"id\":\"m9\",\"message\":\"复诊时间\",\"send_id\":\"35\",\"send_name\":\"李患者\","
                + "\"receive_id\":\"7\",\"send_type\":\"1\"}]");
        // The page number comes back as the string "3".
        api.reply("im/getPage", "{\"pageNum\":\"3\"}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatSearchActivity.class)
                .putExtra("MESSAGE_ID", "35").putExtra("search_key", "复诊");
        ChatSearchActivity search = Robolectric.buildActivity(ChatSearchActivity.class, open).setup().get();
        // Idling delivers the search reply before the list is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView results = search.findViewById(R.id.search_chat_list);
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 1920);

        results.getChildAt(0).performClick();
        // The tap asks for the page of the hit's message id, m9.
        assertTrue(api.bodyOf("im/getPage").contains("\"message_id\":\"m9\""));
        Intent chat = shadowOf(search.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The string "3" from the getPage reply reaches the chat screen as the int extra 3.
        assertEquals(3, chat.getIntExtra("pageNum", -1));
    }
}
