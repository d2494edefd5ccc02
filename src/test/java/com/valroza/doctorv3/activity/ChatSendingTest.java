/*
 * Drives a conversation against the loopback server, each test opening it with the default message
 * page from setUp unless it arranges its own first. Sending is checked by scanning recorded
 * requests to im/send for a message type. Uploads may finish on another thread, so sent()
 * alternates between advancing the main looper and sleeping in real time. Taps on bottom-bar
 * buttons are spaced over a second apart, because the click guard measures wall-clock time.
 */
package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * A conversation opened from the conversation list: a picture picked in the "+" panel and a
 * finished voice recording are uploaded and sent; a quick reply from the quick-reply panel goes
 * into the input and is sent; the doctor's own message is recalled from its long-press menu; older
 * history is fetched above the shown page when the list is scrolled to its top.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSendingTest {

    private LoopbackApi api;

    @Before
    public void setUp() throws Exception {
        LoopbackApi.login("7", "王医生");
        api = new LoopbackApi().start();
        // The default first page for every test. Tests that need specific messages replace this
        // reply before opening the screen.
        api.reply("im/getMessage", ChatActivityTest.page());
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    private static ChatActivity open() {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, ChatActivityTest.fromConversationList()).setup().get();
        // Idling delivers the first page before the test touches the list.
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    /**
     * Polls for up to 50 rounds. Each round advances the main looper 100 ms, scans for an im/send
     * body with the given message_type, then sleeps 100 ms of real time, which gives about 5
     * seconds at most. On failure it lists every path that was hit.
     */
    private String sent(String type) {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Iterates over an array copy, so requests recorded while the scan runs don't alter
            // the loop.
            for (okhttp3.mockwebserver.RecordedRequest r : api.requests.toArray(new okhttp3.mockwebserver.RecordedRequest[0])) {
                // Reading a clone leaves the recorded body unread, so later scans and bodyOf can
                // still read it.
                String body = r.getBody().clone().readUtf8();
                if (r.getPath().contains("im/send") && body.contains("\"message_type\":\"" + type + "\"")) {
                    return body;
                }
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no " + type + " sent: " + api.paths());
    }

    /** The bottom bar's buttons let one tap a second through (ClickProxy reads the wall clock). */
    private static void aSecondLater() throws InterruptedException {
        Thread.sleep(1100);
    }

    private static File file(String name) throws Exception {
        // The file lives in the app's cache dir and holds four bytes, enough to give the upload a
        // real file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        return file;
    }

    @Test
    public void aPickedPictureAndAVoiceRecordingAreSent() throws Exception {
        // Camera and storage are granted before opening, so the panel's picture button can start
        // the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatActivity chat = open();
        chat.findViewById(R.id.other_files_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // panels open after 200 ms
        // Waits past the click guard, since the "+" icon was tapped less than a second earlier.
        aSecondLater();
        chat.findViewById(R.id.item_btn_pic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(PhotoSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        File photo = file("photo.jpg");
        // The result lists one photo in the picker's JSON shape, with the 4-byte file as its path.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("SELECT_PHOTO_DATA",
                "[{\"imgPath\":\"" + photo.getAbsolutePath() + "\",\"imgWidth\":4,\"imgHeight\":4,\"imgSize\":4}]"));
        String picture = sent("picture");
        // 35 is the conversation partner, and "[图片]" is the text a picture message carries.
        assertTrue(picture, picture.contains("\"receive_id\":\"35\"") && picture.contains("[图片]"));

        // the recorder (a device) hands its finished file to the screen
        chat.sendVoice(file("voice.amr").getAbsolutePath(), 3);
        String voice = sent("voice");
        // The voice details sit inside the body as a JSON string, so their quotes appear escaped.
        // The length 3 is the duration passed to sendVoice.
        assertTrue(voice, voice.contains("[语音]") && voice.contains("\\\"length\\\":\\\"3\\\""));
    }

    @Test
    public void aQuickReplyIsPutInTheInputAndSent() throws Exception {
        ChatActivity chat = open();
        chat.findViewById(R.id.fast_replay_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView replies = chat.findViewById(R.id.fast_replay_list);
        replies.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        replies.layout(0, 0, 1080, 1920);
        // The first reply's text is read from the list, so the test doesn't depend on which quick
        // replies exist.
        TextView first = replies.getChildAt(0).findViewById(R.id.item_content);
        String reply = first.getText().toString();
        replies.getChildAt(0).performClick();
        // Tapping the reply only fills the input; it is not sent yet.
        assertEquals(reply, ((EditText) chat.findViewById(R.id.input_content1)).getText().toString());
        // Spaces the send tap from the earlier icon tap past the click guard.
        aSecondLater();
        chat.findViewById(R.id.btn_send).performClick();
        String sent = api.bodyOf("im/send");
        assertTrue(sent, sent.contains("\"message\":\"" + reply + "\""));
    }

    /**
     * Depth-first search that returns the view itself if it is long-clickable, otherwise the first
     * such descendant in child order, or null if none exists.
     */
    private static View longClickable(View view) {
        if (view.isLongClickable()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = longClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theDoctorsOwnMessageIsRecalled() {
        // A page holding one message with id 2. The recall request must name that id.
        api.reply("im/getMessage", ChatActivityTest.page(ChatActivityTest.text("2", "7", "35", "请明天来复诊")));
        ChatActivity chat = open();
        RecyclerView list = chat.findViewById(R.id.chat_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        longClickable(list.getChildAt(0)).performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The menu offers four items in this order, so recall is at index 2.
        assertEquals("[复制, 转发, 撤回, 删除]", LoopbackApi.texts(menu.getContentView()).toString());
        ViewGroup items = (ViewGroup) menu.getContentView();
        // Index 2 is "撤回", the recall item.
        items.getChildAt(2).performClick();
        String body = api.bodyOf("im/back");
        assertTrue(body, body.contains("\"message_id\":\"2\""));
    }

    @Test
    public void olderHistoryIsFetchedAboveOnScrollingUp() {
        // Twenty messages with ids 100 down to 81 fill the first page.
        String[] newest = new String[20];
        for (int i = 0; i < 20; i++) {
            newest[i] = ChatActivityTest.text(String.valueOf(100 - i), "35", "7", "消息" + (100 - i));
        }
        api.reply("im/getMessage", ChatActivityTest.page(newest));
        ChatActivity chat = open();
        RecyclerView list = chat.findViewById(R.id.chat_list);
        assertEquals(20, list.getAdapter().getItemCount());

        // The next page is arranged before scrolling: it holds message 80, which is older than all
        // twenty already shown.
        api.reply("im/getMessage", ChatActivityTest.page(ChatActivityTest.text("80", "35", "7", "最早的消息")));
        // Scrolling to position 0 and laying out reaches the top of the list, which should trigger
        // the fetch for older history. Idling then delivers it.
        list.scrollToPosition(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        // The second request asks for page 2.
        assertTrue(lastBodyOf("im/getMessage"), lastBodyOf("im/getMessage").contains("\"page_num\":2"));
        // The 20 shown messages plus the 1 fetched give 21.
        assertEquals(21, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        list.layout(0, 0, 1080, 1920);
        // The fetched message is placed above the rest, at position 0.
        assertEquals("最早的消息", ((TextView) list.getChildAt(0).findViewById(R.id.chat_content)).getText().toString());
    }

    /**
     * Returns the body of the last recorded request whose path contains path, or null if none
     * does. It reads a clone, so the body stays readable.
     */
    private String lastBodyOf(String path) {
        String body = null;
        for (okhttp3.mockwebserver.RecordedRequest r : api.requests) {
            if (r.getPath().contains(path)) {
                body = r.getBody().clone().readUtf8();
            }
        }
        return body;
    }
}
