/*
 * Tests the live room's overlay widgets under Robolectric, either alone or hosted by a bare
 * Activity, with the LoopbackApi stub answering server calls. Dialogs are built directly with
 * their role flags, such as audience or anchor, and a room id. They are shown, the main looper is
 * idled so their first requests come back, and then their lists and buttons are checked. layout()
 * forces a measure and layout pass so RecyclerViews create their rows before rows are read or
 * clicked. Requests are checked through bodyOf() or, when their order matters, through the
 * recorded request list.
 */
package com.valroza.doctorv3.widget.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.PicBrowserActivity;
import com.valroza.doctorv3.bean.LiveInfoBean;
import com.valroza.doctorv3.bean.LiveRoomBean;
import com.valroza.doctorv3.presenter.LinkListPresenter;
import com.valroza.doctorv3.widget.live.liveroom.ui.audience.AudienceFunctionView;
import com.valroza.doctorv3.widget.live.ui.barrage.ITUIBarrageListener;
import com.valroza.doctorv3.widget.live.ui.barrage.TUIBarrageModel;
import com.valroza.doctorv3.widget.live.ui.dialog.BarrageSendView;
import com.valroza.doctorv3.widget.live.ui.dialog.FeaturedQuestionDialog;
import com.valroza.doctorv3.widget.live.ui.dialog.SendImageDialog;
import com.valroza.doctorv3.widget.live.ui.link.LinkListDialog;
import com.valroza.doctorv3.widget.live.ui.view.ShowAudienceFunctionView1;
import com.valroza.doctorv3.widget.live.ui.view.ShowLiveEndView;
import com.valroza.utils.GsonConvertUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The live room's parts that open over the player: the barrage input, the questions list, the
 * room's image list, the audience's and the anchor's function bars and the end-of-live page.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveWidgetsTest {

    /**
     * Stub server for the test that is running, started in setUp and stopped in tearDown.
     */
    private LoopbackApi api;
    /**
     * Plain Activity used as the Context for the dialogs and views; it has no layout of its own.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        LoopbackApi.login("7", "王医生");
        api = new LoopbackApi().start();
        // setup() resumes the host, and a dialog's show() needs that before its window can be
        // added.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    /**
     * Measures and lays out the view at an exact 1080x1920 size. A RecyclerView only creates child
     * views during layout, and getChildAt() would find no rows without this pass.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void barrageIsSentOnlyWithText() {
        // Collects each message that the listener reports as sent, in order.
        List<String> sent = new ArrayList<>();
        // The second argument is the starting text, and it is empty here, so the first tap has
        // nothing to send.
        BarrageSendView input = new BarrageSendView(host, "");
        input.setBarrageListener(new ITUIBarrageListener() {
            @Override
            public void onSuccess(int code, String msg, TUIBarrageModel model) {
                sent.add(model.message);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
        input.show();
        input.findViewById(R.id.btn_send).performClick();
        // With no text, the send button only shows a toast and leaves the input open.
        assertEquals("请输入内容", LivePlayTest.toast());
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.et_input_message)).setText("  讲得很清楚 ");
        input.findViewById(R.id.btn_send).performClick();
        assertEquals("[讲得很清楚]", sent.toString());
        assertFalse(input.isShowing());
    }

    @Test
    public void audienceAsksAQuestionAndOpensAWaitingOne() throws Exception {
        api.reply("room/getProblems", "[{\"id\":\"3\",\"nick\":\"赵\",\"content\":\"术后多久复查\",\"status\":\"0\"},"
                + "{\"id\":\"4\",\"nick\":\"钱\",\"content\":\"能运动吗\",\"status\":\"2\"}]");
        // false opens the audience side for room "88"; its list request carries type "0".
        FeaturedQuestionDialog dialog = new FeaturedQuestionDialog(host, false, "88");
        dialog.show();
        // Runs the queued work on the main looper so the question list's answer is bound before
        // the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(api.bodyOf("room/getProblems").contains("\"type\":\"0\""));
        RecyclerView list = dialog.findViewById(R.id.stop_list);
        layout(list);
        // Each row shows the nick followed by "患者", a status label and the content. Status "0" is
        // shown as 待解答 and "2" as 已解答, in reply order.
        assertEquals("[赵患者, 待解答, 术后多久复查, 钱患者, 已解答, 能运动吗]", LivePlayTest.shown(list).toString());

        dialog.findViewById(R.id.btn_send).performClick();
        // An empty question is refused with a toast, and nothing is sent.
        assertEquals("请简述病情", LivePlayTest.toast());
        ((EditText) dialog.findViewById(R.id.edt_content)).setText("排异期饮食要注意什么");
        Thread.sleep(1100); // the send button takes one tap a second
        dialog.findViewById(R.id.btn_send).performClick();
        // The question text must be in the addProblem request body.
        assertTrue(api.bodyOf("room/addProblem").contains("排异期饮食要注意什么"));

        layout(list);
        // The second row has status "2", an answered question, and tapping it leaves the list
        // open.
        list.getChildAt(1).performClick();
        assertTrue(dialog.isShowing());
        // The first row has status "0", a waiting question. Tapping it closes the list and opens
        // that question's detail dialog.
        list.getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("赵患者", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        // The audience side never gets the end button.
        assertEquals(View.GONE, info.findViewById(R.id.btn_end).getVisibility());
    }

    @Test
    public void anchorEndsTheQuestionBeingAnswered() {
        api.reply("room/getProblems", "[{\"id\":\"5\",\"nick\":\"孙\",\"content\":\"药能减量吗\",\"status\":\"1\"}]");
        // true opens the anchor side; its list request carries type "1".
        FeaturedQuestionDialog dialog = new FeaturedQuestionDialog(host, true, "88");
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(api.bodyOf("room/getProblems").contains("\"type\":\"1\""));
        // The anchor has no question input at the bottom.
        assertEquals(View.GONE, dialog.findViewById(R.id.bottom_view).getVisibility());
        RecyclerView list = dialog.findViewById(R.id.stop_list);
        layout(list);
        // Tapping the question opens its detail dialog and also posts addProblem with type "0".
        list.getChildAt(0).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, info.findViewById(R.id.btn_end).getVisibility());
        assertTrue(api.bodyOf("room/addProblem").contains("\"type\":\"0\""));
        info.findViewById(R.id.btn_end).performClick();
        // The end button's request must be the last one recorded, so it is read from the end of
        // the request list.
        RecordedRequest last = api.requests.get(api.requests.size() - 1);
        assertTrue(last.getPath().contains("room/addProblem"));
        // The body buffer is cloned before reading, because readUtf8() consumes the buffer and
        // would leave it empty for later reads.
        assertTrue(last.getBody().clone().readUtf8().contains("\"type\":\"2\""));
        assertFalse(info.isShowing());
    }

    @Test
    public void linkApplicationsAreSearchedByNameOnEnter() {
        // Two applications; the search below matches real_name, while each row shows the nick.
        api.reply("room/getApplyRoom", "[{\"id\":\"1\",\"real_name\":\"张三\",\"nick\":\"ZS\"},"
                + "{\"id\":\"2\",\"real_name\":\"李四\",\"nick\":\"LS\"}]");
        LinkListDialog dialog = new LinkListDialog(host, false, "88");
        dialog.show();
        // Loading again after show() gives the now-existing adapter the two items.
        dialog.setRefreshData(); // the first load answers here before the list's adapter exists
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.findViewById(R.id.stop_list);
        assertEquals(2, list.getAdapter().getItemCount());
        EditText search = dialog.findViewById(R.id.search_input);
        search.setText("张");
        // Only a key-up for Enter is dispatched, and that alone starts the search.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        layout(list);
        assertEquals(1, list.getAdapter().getItemCount());
        // The filtered row shows the nick of the applicant whose real name matched.
        assertTrue(LivePlayTest.shown(list).contains("ZS"));
    }

    @Test
    public void linkPresenterListsTheRoomsOnlineUsers() {
        api.reply("room/getOnlineRoom", "[{\"id\":\"1\",\"nick\":\"ZS\",\"user_type\":\"1\"},"
                + "{\"id\":\"2\",\"nick\":\"LS\",\"user_type\":\"1\"}]");
        // The presenter is used without a dialog; initList() attaches the adapter to a
        // RecyclerView made here.
        LinkListPresenter presenter = new LinkListPresenter();
        RecyclerView list = new RecyclerView(host);
        presenter.initList(list, "88");
        // Asks the server for room "88"'s online users; the answer fills the attached adapter.
        presenter.requestStopVisitList("88", "1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void anchorBarOpensThePkPickerAndTheHourRank() {
        ShowAudienceFunctionView1 bar = new ShowAudienceFunctionView1(host);
        bar.setRoomId("88");
        // The room id is shown after a "房间号" prefix.
        assertEquals("房间号88", ((TextView) bar.findViewById(R.id.tv_room_id)).getText().toString());
        View picker = bar.findViewById(R.id.anchor_pk_select_view);
        // The PK picker is hidden until the PK icon is tapped.
        assertEquals(View.GONE, picker.getVisibility());
        bar.findViewById(R.id.iv_pk).performClick();
        assertEquals(View.VISIBLE, picker.getVisibility());
        // No anchors were loaded for PK, so the picker shows its empty-state text.
        assertTrue(LivePlayTest.shown(picker).contains("暂无可PK的主播"));

        bar.findViewById(R.id.tv_anchor_hour_rank).performClick();
        // The hour rank opens as a dialog, so the latest shown dialog is checked.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void liveImagesListAndOpenInTheBrowser() {
        // true is the flag under which the upload button is visible.
        SendImageDialog dialog = new SendImageDialog(host, true);
        dialog.show();
        // Two image entries are parsed from JSON. The second has itemType 2 and is marked as sent
        // by the current user.
        dialog.setImageData(GsonConvertUtil.getInstance().strConvertArray(LiveInfoBean.class,
                "[{\"itemType\":1,\"content\":\"http://img.example/a.jpg\"},"
                        + "{\"itemType\":2,\"mineSend\":true,\"content\":\"http://img.example/b.jpg\"}]"));
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        layout(list);
        assertEquals(2, list.getChildCount());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_upload).getVisibility());
        // Tapping the second image opens the browser at that image.
        list.getChildAt(1).findViewById(R.id.image_container).performClick();
        // The start is looked for on the application first and then on the host, since it can be
        // made through either context.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(host).getNextStartedActivity();
        }
        assertEquals(PicBrowserActivity.class.getName(), next.getComponent().getClassName());
        // The position is the index of the tapped image in the list, 1 here.
        assertEquals(1, next.getIntExtra("PIC_DEFAULT_POSITION", -1));
        assertTrue(next.getStringExtra("PIC_DATA").contains("b.jpg"));
    }

    @Test
    public void audienceBarShowsTwoOfTheOnlineAndTheirCount() {
        AudienceFunctionView bar = new AudienceFunctionView(host);
        // onlineNum gives the count text, and the online list gives three avatar URLs.
        bar.requestStopVisitList(GsonConvertUtil.getInstance().strConvertObj(LiveInfoBean.class,
                "{\"type\":\"refresh\",\"onlineNum\":\"12\",\"online\":[\"a.png\",\"b.png\",\"c.png\"]}"));
        assertEquals("12", ((TextView) bar.findViewById(R.id.iv_audience_amount)).getText().toString());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.iv_audience_2).getVisibility());
        // With three avatars, the second slot is shown and the third stays hidden, so at most two
        // are displayed.
        assertEquals(View.GONE, bar.findViewById(R.id.iv_audience_3).getVisibility());
        // An empty bean gives a count of "0" and hides even the first avatar.
        bar.requestStopVisitList(new LiveInfoBean());
        assertEquals("0", ((TextView) bar.findViewById(R.id.iv_audience_amount)).getText().toString());
        assertEquals(View.GONE, bar.findViewById(R.id.iv_audience_1).getVisibility());
    }

    @Test
    public void endedLiveHidesItsSharing() {
        ShowLiveEndView end = new ShowLiveEndView(host);
        // Status "2" is the ended state that this view is checked under.
        end.initRoomData(GsonConvertUtil.getInstance().strConvertObj(LiveRoomBean.class,
                "{\"id\":\"88\",\"status\":\"2\",\"owner_name\":\"李医生\"}"));
        assertEquals("直播结束", ((TextView) end.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("李医生", ((TextView) end.findViewById(R.id.tv_live_room_name)).getText().toString());
        assertEquals(View.GONE, end.findViewById(R.id.view_share).getVisibility());
        // Both the share icon and its label are hidden for an ended live.
        assertEquals(View.GONE, end.findViewById(R.id.tv_share).getVisibility());
    }
}
