/*
 * Exercises the launch screen's agreement refusal and the login screen's flows against a
 * LoopbackApi that records bodies by path. Most taps go through tap, which waits past ClickProxy's
 * one-second window and then idles the main looper, so that each tap registers and its callbacks
 * run. type fills a LoginInputView through setInputData rather than through its inner views. Each
 * flow first triggers a local check and asserts its toast and the absence of the request, then
 * corrects the input and checks the request bodies, the started MainActivity and the stored user.
 */
package com.valroza.doctorv3.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allaria.library.common.core.user.UserController;
import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.BindPsdActivity;
import com.valroza.doctorv3.activity.LaunchActivity;
import com.valroza.doctorv3.activity.LoginActivity;
import com.valroza.doctorv3.activity.MainActivity;
import com.valroza.doctorv3.activity.RegisterActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.SharedPerferenceManager;
import com.valroza.utils.view.LoginInputView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start's refusal, and the login screen: password and SMS-code login, register, forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The login reply used in every flow, with user id 7 and status "1". The stored user's name
     * and id are compared against it.
     */
    private static final String DOCTOR = "{\"user_info\":{\"user_id\":\"7\",\"real_name\":\"王医生\",\"status\":\"1\"}}";

    /**
     * A new loopback server per test, so paths() and bodyOf only see this test's requests.
     */
    private LoopbackApi api;

    @Before
    public void setUp() throws Exception {
        api = new LoopbackApi().start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    /**
     * Goes through setInputData, so the view's own text handling and checks apply to the value.
     */
    static void type(LoginInputView input, String text) {
        input.setInputData(text);
    }

    /** Taps go through ClickProxy, which drops a second tap within a second. */
    static void tap(Activity activity, int id) throws InterruptedException {
        Thread.sleep(1100);
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refusingTheAgreementCloses() throws Exception {
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent agreement = null;
        // Polls for up to 300 × 100 ms, or 30 s, for the launch screen to start its agreement
        // page, idling the looper on each pass.
        for (int i = 0; agreement == null && i < 300; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            agreement = shadowOf(launch.get()).getNextStartedActivity();
        }
        // Cancelling the agreement must finish the launch screen and leave the agree flag false.
        shadowOf(launch.get()).receiveResult(agreement, Activity.RESULT_CANCELED, null);
        assertTrue(launch.get().isFinishing());
        assertFalse(SharedPerferenceManager.getInstance().getAgreeStatus());
    }

    @Test
    public void passwordLoginChecksThePhoneThenOpensMain() throws Exception {
        api.reply("user/login", DOCTOR);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tapping the type switch changes the login mode, and the switch's label changes with it,
        // as the next assertion checks.
        tap(login, R.id.login_type);
        assertEquals("验证码登录", ((TextView) login.findViewById(R.id.login_type)).getText().toString());
        // Ten digits fail the phone check, so the password request must never be sent.
        type(login.findViewById(R.id.input_phone), "1380013800");
        type(login.findViewById(R.id.input_psd), "secret1");
        tap(login, R.id.login_btn);
        assertEquals("手机号格式错误", Screens.lastToast());
        assertTrue(api.paths().stream().noneMatch(p -> p.contains("user/login")));

        // Once there are eleven digits the same password is sent, and the user is stored both in
        // DBManager and in UserController.
        type(login.findViewById(R.id.input_phone), "13800138000");
        tap(login, R.id.login_btn);
        assertTrue(api.bodyOf("user/login").contains("secret1"));
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("王医生", DBManager.getInstance().getUserInfo().getReal_name());
        assertEquals("7", UserController.Companion.getInstance().user_id());
    }

    @Test
    public void smsLoginSendsTheCodeChecksItAndLogsIn() throws Exception {
        api.reply("user/login", DOCTOR);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        LoginInputView vercode = login.findViewById(R.id.input_vercode);
        // The send-code control is the fifth child of the code input, reached by index because the
        // input view has no id for it.
        TextView send = (TextView) ((ViewGroup) vercode).getChildAt(4);
        send.performClick();
        assertEquals("请输入手机号", Screens.lastToast());
        // With an empty phone the send tap stops at the toast, and no SMS request is made.
        assertTrue(api.paths().stream().noneMatch(p -> p.contains("user/sendSms")));

        type(login.findViewById(R.id.input_phone), "13800138000");
        send.performClick();
        assertTrue(api.bodyOf("user/sendSms").contains("13800138000"));
        // the countdown ticks from its own thread; wait for it (a loaded machine is slow)
        for (int i = 0; i < 100 && !send.getText().toString().endsWith("秒后重新发送"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The label ends with the countdown suffix only once the countdown has started.
        assertTrue(send.getText().toString().endsWith("秒后重新发送"));

        type(vercode, "1234");
        tap(login, R.id.login_btn);
        assertTrue(api.bodyOf("user/verifySms").contains("1234"));
        // An SMS login first verifies the code, and then logs in with login_type "2".
        assertTrue(api.bodyOf("user/login").contains("\"login_type\":\"2\""));
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(login).getComponent().getClassName());
        assertEquals("王医生", DBManager.getInstance().getUserInfo().getReal_name());
        // The activity is destroyed at the end, after its countdown has been started.
        controller.destroy();
    }

    @Test
    public void registerChecksThePasswordLength() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.login_type);
        // The register link is tapped in the mode that the type switch selects, and it opens
        // RegisterActivity.
        tap(login, R.id.register_account);
        Intent next = Screens.nextStarted(login);
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        assertEquals("完成", ((TextView) register.findViewById(R.id.register_account)).getText().toString());
        type(register.findViewById(R.id.input_phone), "13800138000");
        type(register.findViewById(R.id.input_vercode), "1234");
        type(register.findViewById(R.id.input_psd), "abc");
        register.findViewById(R.id.register_account).performClick();
        // A three-character password is below the six-character minimum, so the flow stops before
        // the SMS code is verified.
        assertEquals("请输入6-25位密码", Screens.lastToast());
        assertTrue(api.paths().stream().noneMatch(p -> p.contains("user/verifySms")));

        // reply returns the api, so both replies are scripted in one chain before the valid
        // submit.
        api.reply("user/regist", "{\"user_id\":\"7\"}").reply("user/login", DOCTOR);
        // Six characters is the shortest password that passes.
        type(register.findViewById(R.id.input_psd), "abc123");
        register.findViewById(R.id.register_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(api.bodyOf("user/verifySms").contains("1234"));
        assertTrue(api.bodyOf("user/regist").contains("abc123"));
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(register).getComponent().getClassName());
        // The stored user id comes from the reply after registration, 7 in both scripted replies.
        assertEquals("7", DBManager.getInstance().getUserInfo().getUserId());
    }

    @Test
    public void forgottenPasswordOpensTheResetForm() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.login_type);
        tap(login, R.id.forget_psd);
        Intent next = Screens.nextStarted(login);
        // REGISTER_PAGE_TYPE 1 selects the reset form. Reading it with a default of 0 keeps a
        // missing extra from looking like the reset form.
        assertEquals(1, next.getIntExtra("REGISTER_PAGE_TYPE", 0));

        RegisterActivity reset = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        assertEquals("重置密码", ((TextView) reset.findViewById(R.id.register_account)).getText().toString());
        // The reset form hides the have-account link and renames the submit button.
        assertEquals(android.view.View.GONE, reset.findViewById(R.id.have_account).getVisibility());
        type(reset.findViewById(R.id.input_phone), "1380013800");
        type(reset.findViewById(R.id.input_psd), "newpass1");
        // With the code still empty, the submit button stays unselected.
        assertFalse(reset.findViewById(R.id.register_account).isSelected());
        type(reset.findViewById(R.id.input_vercode), "1234");
        reset.findViewById(R.id.register_account).performClick();
        // The ten-digit phone fails before the code is verified.
        assertEquals("手机号格式错误", Screens.lastToast());
        assertTrue(api.paths().stream().noneMatch(p -> p.contains("user/verifySms")));

        api.reply("user/login", DOCTOR);
        type(reset.findViewById(R.id.input_phone), "13800138000");
        reset.findViewById(R.id.register_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(api.bodyOf("user/verifySms").contains("13800138000"));
        String body = api.bodyOf("user/modifylogininfo");
        // The reset is sent as modifylogininfo with operation_type "3" and the new password, after
        // the SMS code is verified.
        assertTrue(body.contains("\"operation_type\":\"3\"") && body.contains("newpass1"));
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(reset).getComponent().getClassName());
    }

    @Test
    public void passwordSetAfterACodeLoginKeepsTheDoctor() throws Exception {
        api.reply("user/regist", "{\"user_id\":\"7\"}").reply("user/login", DOCTOR);
        // With the login cache cleared, the only way the test can find a stored doctor later is
        // through this flow's own requests.
        UserController.Companion.getInstance().saveLoginResultCache(null); // nobody logged in yet
        // LoginActivity.vercodeLoginNoUer: the phone, SET_PSD_TYPE 0.
        BindPsdActivity bind = Robolectric.buildActivity(BindPsdActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BindPsdActivity.class).putExtra("PHONE", "13800138000").putExtra("SET_PSD_TYPE", 0)).setup().get();
        type(bind.findViewById(R.id.input_psd), "abc123");
        tap(bind, R.id.finish);
        // Setting the password ends in MainActivity, and the doctor's name is stored from the
        // scripted login reply.
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(bind).getComponent().getClassName());
        assertEquals("王医生", DBManager.getInstance().getUserInfo().getReal_name());
    }
}
