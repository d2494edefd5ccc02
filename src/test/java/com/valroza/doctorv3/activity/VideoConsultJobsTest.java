/*
 * Drives the video consult screens under Robolectric against a loopback server and checks both
 * what each screen shows and what it posts back. Each test registers a canned JSON reply per
 * endpoint path with reply, builds the activity, drains the main looper so the replies reach the
 * views, and then reads views or the request bodies returned by bodyOf. Every test starts a fresh
 * server after logging in as doctor 7 and stops it afterwards, so no canned reply or recorded
 * request carries over between tests. The helpers shown, pickDate and aSecondLater carry the steps
 * that need layout, the date picker or spaced taps.
 */
package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.service.FloatingVideoService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Video consults (without live): price settings, incoming orders and their time,
 * the waiting room and the one-to-one call page, the server answered on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoConsultJobsTest {

    /**
     * Canned reply for videodiagnoseorder/get: order 31 for patient p5 with sign "1". Its
     * json_record is a JSON array held in a string, so its quotes are escaped twice, once for Java
     * and once for the outer JSON. The record's setting_datetime differs from the order's
     * start_datetime, which lets the accept test tell which of the two was sent.
     */
    private static final String ORDER = "{\"videoDiagnoseOrder\":{\"id\":\"31\",\"patient_id\":\"p5\",\"patient_name\":\"陈一\","
            + "\"start_datetime\":\"2026-12-20 10:00:00\",\"amount\":\"50\",\"sign\":\"1\","
            + "\"json_record\":\"[{\\\"type\\\":\\\"0\\\",\\\"send_type\\\":\\\"2\\\",\\\"setting_datetime\\\":\\\"2026-12-21 09:00:00\\\"}]\"}}";

    /**
     * Recreated for every test; reply, bodyOf and requests all act on this instance.
     */
    private LoopbackApi api;

    @Before
    public void setUp() throws Exception {
        // The id 7 matters later: the accept broadcast in the other-device test uses it as
        // receive_id.
        LoopbackApi.login("7", "张医生");
        api = new LoopbackApi().start();
        // The ringtone (res/raw) plays through Robolectric's media player.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    /**
     * Runs every task queued on the paused main looper; without it, work posted back to the main
     * thread stays pending and assertions read the state from before the reply.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /**
     * Measures and lays out the whole decor view at a fixed 1080 by 4000 before collecting its
     * texts. Without a layout pass a RecyclerView binds no rows, so both the texts and the later
     * findViewHolderForAdapterPosition calls depend on this step. The tall height lets rows below
     * a phone-sized screen get bound too.
     */
    private static List<String> shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return LoopbackApi.texts(root);
    }

    @Test
    public void priceSettingShowsThePricesAndRefusesAHealthPriceUnderItsMinimum() {
        // TP HomeFragment: goNext(PriceSettingActivity.class).
        api.reply("order/basePrice", "{\"health_consultant\":\"1\",\"single_price\":[{\"title\":\"图文问诊\",\"fee\":\"30\",\"open\":\"1\","
                + "\"belongto\":\"0\",\"content\":\"30元/次\"}],\"health_price\":[{\"title\":\"月度\",\"fee\":\"200\",\"open\":\"1\","
                + "\"belongto\":\"1\",\"min_price\":\"100\",\"content\":\"月度\",\"content_dose\":\"/月\"}]}");
        // setup runs create, start and resume; the idle that follows lets the basePrice reply fill
        // the lists.
        PriceSettingActivity activity = Robolectric.buildActivity(PriceSettingActivity.class, intent(PriceSettingActivity.class)).setup().get();
        idle();
        List<String> texts = shown(activity);
        // The single price shows its content string, while the health price shows its fee with a
        // currency sign prefixed.
        assertTrue(texts.toString(), texts.contains("30元/次") && texts.contains("¥200"));
        // The reply's health_consultant is "1" and the switch is expected to be on.
        assertTrue(((com.valroza.doctorv3.widget.SlideButton) activity.findViewById(R.id.item_select)).isChecked());

        RecyclerView health = activity.findViewById(R.id.recyclerView);
        // Tapping the first health row's price opens the edit dialog, whose title is expected to
        // combine the plan's title with a fixed prefix.
        health.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_price).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("健康顾问（月度）", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edt_price)).setText("50");
        dialog.findViewById(R.id.tv_sure).performClick();
        idle();
        // 50 is under the row's min_price of 100, so the save is refused with a toast naming that
        // minimum and the dialog stays open for a second try.
        assertEquals("健康顾问月度价格不能低于100元", ScreenChecks.lastToast());
        ((EditText) dialog.findViewById(R.id.edt_price)).setText("150");
        // 150 clears the minimum of 100, so setPrice is posted with the fee as a quoted string.
        dialog.findViewById(R.id.tv_sure).performClick();
        idle();
        String saved = api.bodyOf("order/setPrice");
        assertTrue(saved, saved.contains("\"fee\":\"150\""));
    }

    @Test
    public void incomingOrdersShowTheirStateAndOpenTheOrder() {
        // HomeFragment: goNext(VideoDiagnoseActivity.class); its first tab lists the open orders.
        api.reply("videodiagnoseorder/getorders", "{\"videoDiagnoseOrder\":[{\"id\":\"31\",\"patient_name\":\"陈一\",\"sign\":\"0\","
                + "\"create_datetime\":\"2026-12-01 10:00:00\"},{\"id\":\"32\",\"patient_name\":\"林二\",\"sign\":\"1\","
                + "\"start_datetime\":\"2026-12-03 10:00:00\",\"create_datetime\":\"2026-12-02 10:00:00\"}]}");
        VideoDiagnoseActivity activity = Robolectric.buildActivity(VideoDiagnoseActivity.class, intent(VideoDiagnoseActivity.class)).setup().get();
        idle();
        List<String> texts = shown(activity);
        // The two orders carry sign "0" and "1", and each is expected to show its own state label.
        assertTrue(texts.toString(), texts.contains("陈一") && texts.contains("待确认") && texts.contains("待诊疗"));
        RecyclerView list = activity.findViewById(R.id.vp_video).findViewById(R.id.rv_video_diagnose);
        // Newest first: 林二's order was made on the 2nd.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_container).performClick();
        // Position 1 holds order 31 because order 32 was created later and sorts first; the tapped
        // row's id travels to the next screen as the orderId extra.
        Intent next = ScreenChecks.nextStarted(activity);
        assertEquals(BuyDiagnoseSetTimeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("orderId"));
    }

    @Test
    public void orderAcceptsThePatientsTimeOrIsCancelledWithAReason() {
        api.reply("videodiagnoseorder/get", ORDER);
        BuyDiagnoseSetTimeActivity activity = Robolectric.buildActivity(BuyDiagnoseSetTimeActivity.class,
                intent(BuyDiagnoseSetTimeActivity.class).putExtra("orderId", "31")).setup().get();
        idle();
        assertEquals("陈一", ((TextView) activity.findViewById(R.id.tv_patient_name)).getText().toString());
        // The agree button is expected to be visible for this order. Accepting posts the record's
        // setting_datetime as start_datetime, not the order's own start_datetime.
        View agree = activity.findViewById(R.id.tv_agree_time);
        assertEquals(View.VISIBLE, agree.getVisibility());
        agree.performClick();
        idle();
        String accepted = api.bodyOf("videodiagnoseorder/order");
        assertTrue(accepted, accepted.contains("\"start_datetime\":\"2026-12-21 09:00:00\""));

        // Clearing the log means the next bodyOf on the same path can only see the cancel request,
        // not the accept sent before it.
        api.requests.clear();
        activity.findViewById(R.id.tv_cancel_order).performClick();
        // Cancelling opens a reason screen for a result. The test hands a reason straight back,
        // and the posted order must then carry sign 3, that reason and back 1.
        Intent reason = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(reason, Activity.RESULT_OK, new Intent().putExtra("reason", "出差"));
        idle();
        String cancelled = api.bodyOf("videodiagnoseorder/order");
        assertTrue(cancelled, cancelled.contains("\"sign\":\"3\"") && cancelled.contains("出差") && cancelled.contains("\"back\":1"));
    }

    @Test
    public void callingThePatientRingsWhenOnlineAndNotifiesOtherwise() {
        api.reply("videodiagnoseorder/get", ORDER);
        // With the patient reported offline, calling sends a voice-phone notice instead of opening
        // a call.
        api.reply("useronline", "{\"userOnline\":false}");
        BuyDiagnoseSetTimeActivity activity = Robolectric.buildActivity(BuyDiagnoseSetTimeActivity.class,
                intent(BuyDiagnoseSetTimeActivity.class).putExtra("orderId", "31")).setup().get();
        idle();
        activity.findViewById(R.id.tv_call).performClick();
        idle();
        assertTrue(api.bodyOf("sendvoicephone") != null);
        assertEquals("通知成功", ScreenChecks.lastToast());

        // Registering the same path again replaces its reply, so the second tap sees the patient
        // online.
        api.reply("useronline", "{\"userOnline\":true}");
        activity.findViewById(R.id.tv_call).performClick();
        idle();
        // An online patient opens the call screen as the sender, with the patient id and order id
        // passed as extras.
        Intent call = ScreenChecks.nextStarted(activity);
        assertEquals(SingleVideoTempActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("send", call.getStringExtra("from_type"));
        assertEquals("p5", call.getStringExtra("intentUserId"));
        assertEquals("31", call.getStringExtra("order_id"));
    }

    @Test
    public void waitingRoomShowsTheConsultAndItsCountdown() {
        // The start is set two hours ahead, in the format the reply uses. A few milliseconds pass
        // before the screen computes the countdown, so it reads 01:59 and some seconds, not 02:00.
        String start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new java.util.Date(System.currentTimeMillis() + 2 * 3600 * 1000L));
        api.reply("videodiagnoseroom/getdetail", "{\"user_num\":\"3\",\"business_name\":\"张医生\",\"position_name\":\"主任医师\",\"start_time\":\"" + start + "\"}");
        VideoDiagnoseWaitActivity activity = Robolectric.buildActivity(VideoDiagnoseWaitActivity.class,
                intent(VideoDiagnoseWaitActivity.class).putExtra("videoId", "v1")).setup().get();
        idle();
        assertEquals("张医生", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("预约人数：3", ((TextView) activity.findViewById(R.id.tv_operation)).getText().toString());
        String countdown = ((TextView) activity.findViewById(R.id.tv_countdown)).getText().toString();
        assertTrue(countdown, countdown.startsWith("01:59"));
        activity.findViewById(R.id.tv_cancel).performClick();
        // Confirming the cancel dialog finishes the waiting room.
        ShadowDialog.getLatestDialog().findViewById(com.valroza.utils.R.id.sure_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void outgoingVideoCallWaitsForTheAnswerAndFloatsWhenLeft() {
        // BuyDiagnoseSetTimeActivity: the order's patient, a video call.
        Intent start = intent(SingleVideoTempActivity.class).putExtra("from_type", "send").putExtra("intentType", 1)
                .putExtra("intentUserId", "p5").putExtra("intentUserName", "陈一").putExtra("intentUserType", 2)
                .putExtra("order_id", "31").putExtra("order_sign", "1");
        // The controller is kept so that the test can pause the activity later.
        org.robolectric.android.controller.ActivityController<SingleVideoTempActivity> controller =
                Robolectric.buildActivity(SingleVideoTempActivity.class, start).setup();
        SingleVideoTempActivity activity = controller.get();
        idle();
        // An outgoing call shows the waiting-for-answer layout with the callee's name from the
        // intent.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_wait_accept).getVisibility());
        assertEquals("陈一", ((TextView) activity.findViewById(R.id.woa_tv_name)).getText().toString());
        // The invitation goes out through sendvideo carrying the video consult tag, the patient id
        // and the order id.
        String invite = api.bodyOf("sendvideo");
        assertTrue(invite, invite.contains("[视频诊疗]") && invite.contains("p5") && invite.contains("31"));
        // Leaving the screen while the call is still waiting starts FloatingVideoService;
        // getNextStartedService reads the application's queue of started services.
        controller.pause();
        Intent floating = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FloatingVideoService.class.getName(), floating.getComponent().getClassName());
    }

    @Test
    public void incomingVoiceCallRingsWithTheCallerAndCanBeRefused() {
        // ChatService hands an invitation on as a Chat JSON in the "bundle". Answering it starts
        // WebRTC, whose native library (jingle_peerconnection_so) has no build for the host JVM.
        Bundle bundle = new Bundle();
        // json_message_content is itself a JSON string nested in new_chat_data; operation_type 0
        // with type 2 is expected to ring as a voice call.
        bundle.putString("new_chat_data", "{\"send_id\":\"p5\",\"send_name\":\"陈一\",\"send_type\":\"2\",\"chatid\":\"c1\","
                + "\"json_message_content\":\"{\\\"operation_type\\\":\\\"0\\\",\\\"type\\\":\\\"2\\\"}\"}");
        Intent start = intent(SingleVideoTempActivity.class).putExtra("from_type", "receive").putExtra("bundle", bundle);
        SingleVideoTempActivity activity = Robolectric.buildActivity(SingleVideoTempActivity.class, start).setup().get();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_wait_voice_call).getVisibility());
        assertEquals("陈一", ((TextView) activity.findViewById(R.id.wvc_v_tv_name)).getText().toString());
        // Refusing sends operation_type 4 back to the caller. The check matches the escaped form
        // because the message content is again a string inside the posted body.
        activity.findViewById(R.id.wvc_v_tv_cancel).performClick();
        idle();
        String refused = api.bodyOf("sendvideo");
        assertTrue(refused, refused.contains("\\\"operation_type\\\":\\\"4\\\"") && refused.contains("p5"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void incomingCallAnsweredOnAnotherDeviceClosesWithoutFloating() {
        Bundle bundle = new Bundle();
        bundle.putString("new_chat_data", "{\"send_id\":\"p5\",\"send_name\":\"陈一\",\"send_type\":\"2\",\"chatid\":\"c1\","
                + "\"json_message_content\":\"{\\\"operation_type\\\":\\\"0\\\",\\\"type\\\":\\\"2\\\"}\"}");
        org.robolectric.android.controller.ActivityController<SingleVideoTempActivity> controller = Robolectric.buildActivity(
                SingleVideoTempActivity.class, intent(SingleVideoTempActivity.class).putExtra("from_type", "receive").putExtra("bundle", bundle)).setup();
        idle();
        // An accept message whose receiver is this doctor (the call taken elsewhere) closes the ringing screen.
        Bundle accepted = new Bundle();
        // The accept message has operation_type 1, with send_id and receive_id both set to the
        // logged-in doctor.
        accepted.putString("new_chat_data", "{\"send_id\":\"7\",\"receive_id\":\"7\",\"send_type\":\"1\",\"chatid\":\"c1\","
                + "\"json_message_content\":\"{\\\"operation_type\\\":\\\"1\\\",\\\"type\\\":\\\"2\\\"}\"}");
        // setPackage limits the broadcast to this app, where the open activity listens for this
        // action.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(SingleVideoTempActivity.INTENT_VIDEO_RECEIVER_NAME)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("bundle", accepted));
        idle();
        assertTrue(controller.get().isFinishing());
        controller.pause();
        // Unlike a call left while waiting, a call closed this way starts no floating service
        // after the pause.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    /**
     * Sets the picker's fields directly and presses OK, so the dialog's callback runs as if the
     * user had chosen these values. It acts on the latest dialog, so it must come right after the
     * tap that opens the picker. Values are passed as zero-padded strings.
     */
    private static void pickDate(String year, String month, String day, String hour, String min) {
        com.valroza.utils.dialog.NumberDateMineSelectDialog dialog =
                (com.valroza.utils.dialog.NumberDateMineSelectDialog) ShadowDialog.getLatestDialog();
        dialog.setDefaultDate(year, month, day, hour, min);
        dialog.findViewById(com.valroza.utils.R.id.tv_ok).performClick();
        idle();
    }

    /** ClickProxy lets one tap a second through (it reads the wall clock). */
    private static void aSecondLater() throws InterruptedException {
        // 1100 ms is just over the one-second gap, leaving a margin.
        Thread.sleep(1100);
    }

    @Test
    public void orderTimeIsProposedThroughTheDatePicker() {
        api.reply("videodiagnoseorder/get", ORDER);
        BuyDiagnoseSetTimeActivity activity = Robolectric.buildActivity(BuyDiagnoseSetTimeActivity.class,
                intent(BuyDiagnoseSetTimeActivity.class).putExtra("orderId", "31")).setup().get();
        idle();
        activity.findViewById(R.id.tv_change_time).performClick();
        // The picked fields come back joined as yyyy-MM-dd HH:mm with the seconds set to 00, sent
        // along with the order id.
        pickDate("2027", "01", "05", "09", "30");
        String proposed = api.bodyOf("videodiagnoseorder/order");
        assertTrue(proposed, proposed.contains("2027-01-05 09:30:00") && proposed.contains("\"id\":\"31\""));
    }

    @Test
    public void coverPickerListsTheCoversAndReturnsTheOneChosen() {
        // SendVideoDiagnoseActivity: the cover chosen so far, request code 1000.
        api.reply("videopic/getvideopic", "{\"video_pic\":{\"video_pic\":\"[{\\\"url\\\":\\\"file:///mine.jpg\\\"}]\"},"
                + "\"default_pic\":{\"video_pic\":\"[{\\\"url\\\":\\\"file:///default.jpg\\\"}]\"}}");
        VideoDiagnosePicSelectActivity activity = Robolectric.buildActivity(VideoDiagnosePicSelectActivity.class,
                intent(VideoDiagnosePicSelectActivity.class).putExtra("defaultSelectUrl", "file:///default.jpg")).setup().get();
        idle();
        // Called only for its layout pass, so that the picture rows get view holders.
        shown(activity);
        RecyclerView pictures = activity.findViewById(R.id.rv_pic);
        // Three rows are expected from the two one-URL lists in the reply.
        assertEquals(3, pictures.getAdapter().getItemCount());
        // Position 1 is the doctor's own picture. The menu tap then returns it under selectPic
        // with RESULT_OK.
        pictures.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_content).performClick();
        ScreenChecks.tapMenu(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("file:///mine.jpg", shadowOf(activity).getResultIntent().getStringExtra("selectPic"));
    }

    @Test
    public void publishingAConsultChecksItsTimesAndFields() throws Exception {
        // VideoDiagnoseWaitActivity: goNext(SendVideoDiagnoseActivity.class).
        SendVideoDiagnoseActivity activity = Robolectric.buildActivity(SendVideoDiagnoseActivity.class,
                intent(SendVideoDiagnoseActivity.class)).setup().get();
        // Submitting with no start time is refused first.
        activity.findViewById(R.id.add_btn).performClick();
        idle();
        assertEquals("请选择开始时间", ScreenChecks.lastToast());

        aSecondLater();
        // The first start time picked is earlier than now, so it is rejected. The picker then
        // stays open and is cancelled by hand before the next try.
        activity.findViewById(R.id.lll_video_start_time).performClick();
        pickDate("2026", "01", "05", "09", "30");
        assertEquals("选择的时间不能小于当前时间", ScreenChecks.lastToast());
        ((com.valroza.utils.dialog.NumberDateMineSelectDialog) ShadowDialog.getLatestDialog()).cancel();
        aSecondLater();
        activity.findViewById(R.id.lll_video_start_time).performClick();
        pickDate("2027", "01", "05", "10", "30");
        assertTrue(((TextView) activity.findViewById(R.id.tv_start_time)).getText().toString().startsWith("2027.01.05"));
        aSecondLater();
        // An end time an hour before the start is accepted by the picker and only rejected when
        // the form is submitted.
        activity.findViewById(R.id.lll_video_end_time).performClick();
        pickDate("2027", "01", "05", "09", "30");
        ((EditText) activity.findViewById(R.id.et_people_count)).setText("5");
        ((EditText) activity.findViewById(R.id.et_price)).setText("80");
        aSecondLater();
        activity.findViewById(R.id.lll_video_pic).performClick();
        Intent cover = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(VideoDiagnosePicSelectActivity.class.getName(), cover.getComponent().getClassName());
        // The cover comes back from the picture picker as the selectPic extra.
        shadowOf(activity).receiveResult(cover, Activity.RESULT_OK, new Intent().putExtra("selectPic", "file:///cover.jpg"));
        aSecondLater();
        activity.findViewById(R.id.add_btn).performClick();
        idle();
        assertEquals("结束时间必须大于开始时间", ScreenChecks.lastToast());
        // A refused submit posts nothing, so bodyOf returns null for the add path.
        assertEquals(null, api.bodyOf("videodiagnoseroom/add"));

        aSecondLater();
        activity.findViewById(R.id.lll_video_end_time).performClick();
        // The end is now one hour after the start, so the same submit goes through.
        pickDate("2027", "01", "05", "11", "30");
        aSecondLater();
        activity.findViewById(R.id.add_btn).performClick();
        idle();
        // The room body holds both times with seconds, the people count as a quoted string and the
        // chosen cover URL.
        String room = api.bodyOf("videodiagnoseroom/add");
        assertTrue(room, room.contains("2027-01-05 10:30:00") && room.contains("2027-01-05 11:30:00")
                && room.contains("\"people_number\":\"5\"") && room.contains("file:///cover.jpg"));
    }
}
