/*
 * Runs the doctor's screens against LoopbackApi, which points both Retrofit clients at a local
 * server. Paths with no reply given are answered with resultCode "0" and a null result. setUp
 * stores doctor "7" with status "1" before any screen opens. Each test builds a screen with
 * Robolectric, taps views, and builds the next screen from the started intent. It then checks
 * toasts, request bodies, results and the stored user.
 */
package com.valroza.doctorv3.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.AccountSafeActivity;
import com.valroza.doctorv3.activity.LoginActivity;
import com.valroza.doctorv3.activity.MainActivity;
import com.valroza.doctorv3.activity.ModifyPhoneActivity;
import com.valroza.doctorv3.activity.ModifyPsdActivity;
import com.valroza.doctorv3.activity.MyQrCodeActivity;
import com.valroza.doctorv3.activity.SettingActivity;
import com.valroza.doctorv3.adapter.HomeItemAdapter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.view.LoginInputView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's four tabs, the Mine tab's settings: account safety, password change, logout back to login. */
@RunWith(RobolectricTestRunner.class)
public class MineAndSettingsTest {

    private LoopbackApi api;

    /**
     * The status is set and saved after LoopbackApi.login, which stores a user without one;
     * StartProgramTest uses the same "1" for an approved account.
     */
    @Before
    public void setUp() throws Exception {
        api = new LoopbackApi().start();
        UserInfo doctor = LoopbackApi.login("7", "王医生");
        doctor.setStatus("1");
        doctor.save();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    /**
     * The activity itself is the root's layout listener; it is removed after resume and before
     * visible, since visible attaches the window and starts the layout.
     */
    private static MainActivity openMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        MainActivity main = controller.get();
        // MainActivity sets its tab bar's layout params on every layout of its root (see
        // StartProgramTest), so the host would lay it out without end: that listener is taken off
        // before the screen is shown, so that the pager makes its pages
        main.findViewById(R.id.root_view).removeOnLayoutChangeListener(main);
        controller.visible();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Clicks the bottom bar's child at that index and idles so that the pager's page change runs.
     */
    private static void tapTab(MainActivity main, int position) {
        ViewGroup tabs = main.findViewById(R.id.bottomTabView);
        tabs.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFourTabsOpenAndShowTheDoctorsProfile() {
        // The doctor_pv count "12" is expected in the home header's first count; the name checked
        // after tab 3 is the same name stored in setUp.
        api.reply("user/user", "{\"user_info\":{\"user_id\":\"7\",\"real_name\":\"王医生\",\"status\":\"1\"},"
                + "\"certify_info\":null,\"third_login_info\":null,\"doctor_pv\":{\"count\":\"12\"},\"psd_status\":\"1\"}");
        MainActivity main = openMain();
        View head = ((HomeItemAdapter) ((RecyclerView) main.findViewById(R.id.home_list)).getAdapter()).getHead();
        assertEquals("12", ((TextView) head.findViewById(R.id.count_1).findViewById(R.id.count_number)).getText().toString());
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Each position differs from the one tapped before it, and the loop ends back on 0.
        for (int position : new int[]{1, 2, 3, 0}) {
            tapTab(main, position);
            assertEquals(position, pager.getCurrentItem());
        }
        tapTab(main, 3);
        assertEquals("王医生", ((TextView) main.findViewById(R.id.user_name_tv)).getText().toString());
    }

    @Test
    public void logoutFromSettingsGoesBackToLogin() throws Exception {
        // No reply is given here, so user/user gets the empty "0" envelope.
        MainActivity main = openMain();
        tapTab(main, 3);
        main.findViewById(R.id.setting_icon).performClick();
        Intent settings = Screens.nextStarted(main);
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        setting.findViewById(R.id.quite_account).performClick();
        // The confirm dialog is the latest one shown, and delete_btn accepts the logout.
        Dialog sure = ShadowDialog.getLatestDialog();
        sure.findViewById(R.id.delete_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertTrue(setting.isFinishing());
        // Logout clears the stored user, so its id reads null.
        assertNull(DBManager.getInstance().getUserInfo().getUserId());

        // The result is handed to the main screen by hand with the same intent; with RESULT_OK,
        // the main screen is expected to start the login screen.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void accountSafetyChangesThePasswordWithItsChecks() throws Exception {
        // The reply "{}" makes the result an empty object with resultCode "0".
        api.reply("user/modifylogininfo", "{}");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.item_account_safe).performClick();
        Intent safety = Screens.nextStarted(setting);
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class, safety).setup().get();
        safe.findViewById(R.id.item_bind_passwd).performClick();
        Intent modify = Screens.nextStarted(safe);
        assertEquals(ModifyPsdActivity.class.getName(), modify.getComponent().getClassName());

        ModifyPsdActivity psd = Robolectric.buildActivity(ModifyPsdActivity.class, modify).setup().get();
        ((LoginInputView) psd.findViewById(R.id.input_old_psd)).setInputData("old123");
        ((LoginInputView) psd.findViewById(R.id.input_new_psd)).setInputData("new");
        // "new" has 3 characters, fewer than the 6 that the toast asks for.
        psd.findViewById(R.id.submit_btn).performClick();
        assertEquals("请输入6位以上密码", Screens.lastToast());

        Thread.sleep(1100); // the submit tap passes ClickProxy once a second
        ((LoginInputView) psd.findViewById(R.id.input_new_psd)).setInputData("new12345");
        // "new12345" has 8 characters, which is enough; the request body is then expected to carry
        // it, and the screen should start MainActivity with type "0" and finish.
        psd.findViewById(R.id.submit_btn).performClick();
        assertTrue(api.bodyOf("user/modifylogininfo").contains("new12345"));
        Intent back = Screens.nextStarted(psd);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("0", back.getStringExtra("type"));
        assertTrue(psd.isFinishing());
    }

    @Test
    public void phoneChangeChecksTheNewNumberAndTheCode() throws Exception {
        // Built without an intent; the phone row is expected to open EditPhoneActivity of the
        // transplant package, checked by its class name string.
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        safe.findViewById(R.id.item_bind_phone).performClick();
        assertEquals("com.allaria.transplant.ui.activity.login.EditPhoneActivity",
                Screens.nextStarted(safe).getComponent().getClassName());

        ModifyPhoneActivity phone = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        LoginInputView code = phone.findViewById(R.id.input_vercode);
        ((ViewGroup) code).getChildAt(4).performClick(); // its send button
        assertEquals("请输入手机号", Screens.lastToast());
        ((LoginInputView) phone.findViewById(R.id.input_new_phone)).setInputData("1380013800");
        code.setInputData("1234");
        // The number typed has 10 digits and the code has 4, so the format toast is expected.
        phone.findViewById(R.id.submit_btn).performClick();
        assertEquals("手机号格式错误", Screens.lastToast());

        Thread.sleep(1100); // the submit tap passes ClickProxy once a second
        ((LoginInputView) phone.findViewById(R.id.input_new_phone)).setInputData("13900139000");
        // An 11-digit number passes. After idling, verifySms is expected to carry the code and
        // modifylogininfo the new number, both answered with the empty "0" envelope.
        phone.findViewById(R.id.submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(api.bodyOf("user/verifySms").contains("1234"));
        assertTrue(api.bodyOf("user/modifylogininfo").contains("13900139000"));
        assertTrue(phone.isFinishing());
    }

    @Test
    public void qrCodeRowShowsTheCodeOfADoctorWithoutAvatar() throws Exception {
        MainActivity main = openMain();
        tapTab(main, 3);
        main.findViewById(R.id.item_qrcode).performClick();
        Intent next = Screens.nextStarted(main);
        assertEquals(MyQrCodeActivity.class.getName(), next.getComponent().getClassName());

        MyQrCodeActivity qr = Robolectric.buildActivity(MyQrCodeActivity.class, next).setup().get();
        ImageView code = qr.findViewById(R.id.imageView3);
        // Polls up to 100 rounds of 100 ms, about 10 seconds, until the image view has a drawable.
        for (int i = 0; code.getDrawable() == null && i < 100; i++) {
            Thread.sleep(100); // the avatar load fails, then the code is drawn on a background thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(code.getDrawable());
    }
}
