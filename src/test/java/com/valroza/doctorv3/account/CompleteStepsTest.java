/*
 * Walks the real-name profile steps against a LoopbackApi that records request bodies by path and
 * replies with scripted JSON. setUp logs in a doctor whose status is "0" and scripts a profile
 * reply whose optional parts are null. The first test carries the ID number typed on step one
 * through the intent into step two, and checks that it reaches both submit requests. The other
 * tests check the specialty picker, a profile reply without its optional keys, step two's
 * certificate check, and the buttons on the waiting and rejected pages.
 */
package com.valroza.doctorv3.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.allaria.library.common.core.user.VerifiedBean;
import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.CompleteFailActivity;
import com.valroza.doctorv3.activity.CompleteLoadingActivity;
import com.valroza.doctorv3.activity.CompleteOneActivity;
import com.valroza.doctorv3.activity.CompleteTwoActivity;
import com.valroza.utils.db.table.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The real-name profile steps: the practice form, the certificates, the waiting page, the rejected page. */
@RunWith(RobolectricTestRunner.class)
public class CompleteStepsTest {

    /**
     * A new loopback server is started before each test and stopped after it, so scripted replies
     * and recorded bodies never cross between tests.
     */
    private LoopbackApi api;

    @Before
    public void setUp() throws Exception {
        api = new LoopbackApi().start();
        // The saved status "0" marks the doctor as not yet verified.
        UserInfo doctor = LoopbackApi.login("7", "王医生");
        doctor.setStatus("0");
        doctor.save();
        // certify_info and third_login_info are present but null here.
        // aProfileReplyWithoutItsOptionalPartsIsStillTaken leaves the same keys out entirely.
        api.reply("user/user", "{\"user_info\":{\"user_id\":\"7\",\"real_name\":\"王医生\"},\"certify_info\":null,"
                + "\"third_login_info\":null,\"psd_status\":\"1\"}");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void stepOneChecksTheIdCardThenSubmitsAndGoesOn() throws Exception {
        // the form sets its button's place on every layout of its root, so it is not laid out here
        CompleteOneActivity one = Robolectric.buildActivity(CompleteOneActivity.class).create().start().resume().get();
        // Idling runs the profile reply's callback, which fills the name row before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("王医生", ((TextView) one.findViewById(R.id.item_name)).getText().toString());
        one.findViewById(R.id.next_btn).performClick();
        // With no ID number, the first tap stops at the toast and nothing is submitted.
        assertEquals("请填写身份证号", Screens.lastToast());

        Thread.sleep(1100); // the form's taps pass ClickProxy once a second
        ((TextView) one.findViewById(R.id.item_card)).setText("110105198001010016");
        one.findViewById(R.id.next_btn).performClick();
        // upDoctorInfo must carry the typed ID number before step two is opened.
        assertTrue(api.bodyOf("user/upDoctorInfo").contains("110105198001010016"));
        Intent next = Screens.nextStarted(one);
        // The intent that step one starts is passed on to build step two, so whatever step one put
        // in it reaches step two.
        assertEquals(CompleteTwoActivity.class.getName(), next.getComponent().getClassName());

        // The certificate list is scripted before step two is created, so that the step loads it
        // while starting.
        api.reply("user/getVerifyInfo", "{\"careercert_cover\":[\"https://cos.example/cert.png\"]}");
        CompleteTwoActivity two = Robolectric.buildActivity(CompleteTwoActivity.class, next).create().start().resume().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The wait lets the submit tap on step two get through ClickProxy.
        Thread.sleep(1100);
        two.findViewById(R.id.next_btn).performClick();
        String body = api.bodyOf("user/verifyDoctor");
        // One verifyDoctor body must hold the ID number from step one, the doctor's name and the
        // certificate file name from getVerifyInfo.
        assertTrue(body.contains("110105198001010016") && body.contains("王医生") && body.contains("cert.png"));
        assertEquals(CompleteLoadingActivity.class.getName(), Screens.nextStarted(two).getComponent().getClassName());
    }

    @Test
    public void aSpecialtyFromTheProfileStaysWhenItsPickerIsConfirmed() {
        // This overrides the setUp reply for this test and adds a signature, which is shown in the
        // specialty row.
        api.reply("user/user", "{\"user_info\":{\"user_id\":\"7\",\"real_name\":\"王医生\",\"signature\":\"肝移植随访\"},"
                + "\"certify_info\":null,\"third_login_info\":null,\"psd_status\":\"1\"}");
        CompleteOneActivity one = Robolectric.buildActivity(CompleteOneActivity.class).create().start().resume().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView specialty = one.findViewById(R.id.item_long);
        assertEquals("肝移植随访", specialty.getText().toString());
        specialty.performClick();
        // Confirming the picker without choosing anything must leave the profile's text unchanged.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("肝移植随访", specialty.getText().toString());
    }

    @Test
    public void aProfileReplyWithoutItsOptionalPartsIsStillTaken() {
        // The reply omits certify_info and third_login_info, and the name must still be read from
        // user_info.
        api.reply("user/user", "{\"user_info\":{\"user_id\":\"7\",\"real_name\":\"王大夫\"},\"psd_status\":\"1\"}");
        CompleteOneActivity one = Robolectric.buildActivity(CompleteOneActivity.class).create().start().resume().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("王大夫", ((TextView) one.findViewById(R.id.item_name)).getText().toString());
    }

    @Test
    public void stepTwoAsksForACertificate() {
        VerifiedBean verified = new VerifiedBean();
        // Only the ID number is set on the bean passed as verifed_data, so the step has no
        // certificate and stops at the certificate check.
        verified.setId_card("110105198001010016");
        Intent two = new Intent(RuntimeEnvironment.getApplication(), CompleteTwoActivity.class)
                .putExtra("verifed_data", verified);
        CompleteTwoActivity step = Robolectric.buildActivity(CompleteTwoActivity.class, two).create().start().resume().get();
        shadowOf(Looper.getMainLooper()).idle();
        step.findViewById(R.id.next_btn).performClick();
        assertEquals("请上传证书", Screens.lastToast());
    }

    @Test
    public void waitingPageClosesAndRestartsTheProgram() {
        CompleteLoadingActivity loading = Robolectric.buildActivity(CompleteLoadingActivity.class).setup().get();
        loading.findViewById(R.id.button).performClick();
        assertTrue(loading.isFinishing());
        // The restart is read from the application's shadow and matched by its fully qualified
        // class name.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.allaria.transplant.ui.activity.SplashActivity", restart.getComponent().getClassName());
    }

    @Test
    public void rejectedPageGoesBackToTheForm() {
        CompleteFailActivity fail = Robolectric.buildActivity(CompleteFailActivity.class).setup().get();
        fail.findViewById(R.id.button).performClick();
        // The rejected page starts step one again and finishes itself, so going back does not
        // return to it.
        assertEquals(CompleteOneActivity.class.getName(), Screens.nextStarted(fail).getComponent().getClassName());
        assertTrue(fail.isFinishing());
    }
}
