/*
 * Feeds a hand-built reply envelope through BaseClient.subscribe and records every listener call.
 * Rx io work runs in place, and the main looper is drained before calls, toasts and the stored
 * login are checked.
 */
package com.valroza.utils.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.allaria.library.common.core.user.UserController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valroza.utils.R;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * What BaseClient does with the reply envelope: "0" goes to the listener quietly, another code is
 * shown as a toast and still goes to the listener, "401" drops the stored login instead.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseClientTest {

    /**
     * Each listener call becomes one code:data entry, so comparing toString checks both the number
     * of calls and their content.
     */
    private final List<String> codes = new ArrayList<>();

    @Before
    public void runOnThisThread() {
        // Work scheduled on the io scheduler runs on the test thread instead of a pool.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        // RxJavaPlugins is global, so the override is removed before the next test.
        RxJavaPlugins.reset();
    }

    private void reply(String json) {
        // The TypeToken gives Gson the HttpResult<String> type, so result parses as a string or
        // null.
        HttpResult<String> result = new Gson().fromJson(json, new TypeToken<HttpResult<String>>() {
        }.getType());
        BaseClient.subscribe(Observable.just(result), (data, code) -> codes.add(code + ":" + data));
        // Whatever BaseClient posted to the main looper, whether listener calls or a toast, runs
        // here before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void successReachesTheListener() {
        reply("{\"resultCode\":\"0\",\"resultMsg\":\"ok\",\"result\":\"data\"}");
        assertEquals("[0:data]", codes.toString());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void otherCodeIsToastedAndStillReachesTheListener() {
        reply("{\"resultCode\":\"1003\",\"resultMsg\":\"参数错误\",\"result\":null}");
        assertEquals("[1003:null]", codes.toString());
        // The toast uses its own layout, so its text is read from the toast_msg view.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg);
        assertEquals("参数错误", message.getText().toString());
    }

    @Test
    public void expiredLoginClearsTheStoredUser() {
        // A stored login is set up first, a cached id and a matching row, so the 401 has something
        // to clear.
        com.allaria.library.common.core.user.UserInfo login = new com.allaria.library.common.core.user.UserInfo();
        login.setId("7");
        UserController.Companion.getInstance().saveLoginResultCache(login);
        UserInfo user = new UserInfo();
        user.setUserId("7");
        DBManager.getInstance().saveUserInfo(user);

        reply("{\"resultCode\":\"401\",\"resultMsg\":\"登录过期\",\"result\":null}");
        // On 401 the listener is never called.
        assertEquals("[]", codes.toString());
        assertNull(UserController.Companion.getInstance().user_id());
        assertTrue(LitePal.findAll(UserInfo.class).isEmpty());
    }
}
