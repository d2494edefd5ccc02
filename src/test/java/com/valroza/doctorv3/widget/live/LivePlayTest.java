/*
 * Opens the live-room player for an ended room and checks what it shows, how it handles socket
 * messages, and what a later storage-permission grant does. setUp logs in and registers the room
 * reply that every test's room request gets. open() builds the activity with STREAM_ID and idles
 * the main looper so that reply is applied. The socket test reaches the activity's private
 * listener by reflection and feeds it raw messages. tearDown disconnects the SocketManager
 * singleton before stopping the api, so no connection outlives a test.
 */
package com.valroza.doctorv3.widget.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.service.SocketManager;
import com.valroza.doctorv3.widget.meet.view.activity.LivePlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The live room player as the live lists open it (STREAM_ID). A started room's stream needs the
 * TRTC SDK's native player, which doesn't load on the test host, so these rooms are ended ones;
 * the SDK's native log (which its video view writes to when shown) is left to Robolectric's no-op
 * native methods.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.liteav.base")
public class LivePlayTest {

    private LoopbackApi api;

    @Before
    public void setUp() throws Exception {
        LoopbackApi.login("7", "王医生");
        api = new LoopbackApi().start();
        // The room reply is shared by all tests, so every room opened here is ended.
        api.reply("room/getRoom", "{\"id\":\"88\",\"status\":\"2\",\"owner_name\":\"李医生\",\"share_url\":\"\"}");
    }

    @After
    public void tearDown() throws Exception {
        // SocketManager is a singleton, so without this its connection would carry over into the
        // next test.
        SocketManager.getInstance().disconnect();
        api.stop();
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg)).getText().toString();
    }

    /** The texts the user can read in the view (empty ones left out). */
    static List<String> shown(View view) {
        List<String> texts = LoopbackApi.texts(view);
        // Removes the empty strings that blank TextViews add, so list comparisons see only
        // readable text.
        texts.removeIf(String::isEmpty);
        return texts;
    }

    private LivePlayActivity open() {
        Intent intent = new Intent().putExtra("STREAM_ID", "88");
        LivePlayActivity activity = Robolectric.buildActivity(LivePlayActivity.class, intent).setup().get();
        // Runs the work queued on the main looper, including applying the room reply.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void endedRoomShowsNoPlayerAndTakesNoComment() {
        LivePlayActivity activity = open();
        // The STREAM_ID extra is sent as roomId.
        assertTrue(api.bodyOf("room/getRoom").contains("\"roomId\":\"88\""));
        assertEquals("李医生", ((TextView) activity.findViewById(R.id.tv_anchor_broadcasting_time)).getText().toString());
        // Neither player view is shown for an ended room.
        assertEquals(View.GONE, activity.findViewById(R.id.play_tx_cloud_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.video).getVisibility());
        activity.findViewById(R.id.btn_comment).performClick();
        // A comment tap is refused with a toast instead of opening input.
        assertEquals("会议暂未开始", toast());
        activity.findViewById(R.id.btn_praise).performClick();
        // Praise still works: one tap adds exactly one heart view.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.heart_layout)).getChildCount());
    }

    @Test
    public void roomSocketMessagesShowInTheRoom() throws Exception {
        LivePlayActivity activity = open();
        // Reads the private field by its name "listener", so renaming the field breaks this test.
        Field field = LivePlayActivity.class.getDeclaredField("listener");
        field.setAccessible(true);
        SocketManager.SocketListener socket = (SocketManager.SocketListener) field.get(activity);

        socket.onMessageReceived("{\"type\":\"join\",\"userId\":\"9\",\"nick\":\"李四\",\"onlineNum\":\"5\"}");
        socket.onMessageReceived("{\"type\":\"barrage\",\"userId\":\"10\",\"nick\":\"张三\",\"content\":\"你好\"}");
        // An invalid message must be dropped without throwing, and the two messages before it must
        // still be shown.
        socket.onMessageReceived("not json");
        shadowOf(Looper.getMainLooper()).idle();
        View barrage = activity.findViewById(R.id.rl_barrage_show_player);
        // The barrage list creates its rows only after measure and layout.
        barrage.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        barrage.layout(0, 0, 1080, 1920);
        assertEquals("在线观众：5人", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());
        // Exact order: the join line, then the barrage line, and nothing from the invalid message.
        assertEquals("[李四进入了会议, 张三：你好]", shown(barrage).toString());

        // A close message shows the meeting-ended dialog.
        socket.onMessageReceived("{\"type\":\"close\"}");
        Dialog closed = ShadowDialog.getLatestDialog();
        assertTrue(LoopbackApi.texts(closed.getWindow().getDecorView()).contains("会议已结束"));
    }

    @Test
    public void roomOpenedBeforeStorageIsGrantedShowsOnceGranted() {
        int sdk = Build.VERSION.SDK_INT;
        // Restored in finally, so a failed open can't leave a changed SDK_INT for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28); // asks for storage
        LivePlayActivity activity;
        try {
            activity = open();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The room data loads even before the permission is granted.
        assertEquals("李医生", ((TextView) activity.findViewById(R.id.tv_anchor_broadcasting_time)).getText().toString());
        // Delivers a granted result under the activity's request code.
        activity.onRequestPermissionsResult(0x1000, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // After the grant, an ended room still keeps the player hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.play_tx_cloud_view).getVisibility());
    }
}
