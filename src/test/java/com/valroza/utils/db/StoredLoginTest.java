/*
 * Saves a login through the database and preferences helpers, reads each value back, then logs out
 * through the presenter and checks what was reset.
 */
package com.valroza.utils.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.allaria.library.common.core.user.UserController;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.table.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The login as the app keeps it: the user row in the database (found through the logged-in id),
 * the last user's phone and icon in preferences, and the logout that clears the row.
 */
@RunWith(RobolectricTestRunner.class)
public class StoredLoginTest {

    @Test
    public void loginIsSavedReadBackAndClearedOnLogout() {
        com.allaria.library.common.core.user.UserInfo login = new com.allaria.library.common.core.user.UserInfo();
        login.setId("7");
        // This is set before the row is saved and read, since getUserInfo finds the row through
        // this cached id.
        UserController.Companion.getInstance().saveLoginResultCache(login);
        UserInfo user = new UserInfo();
        user.setUserId("7");
        user.setToken("token-7");
        DBManager.getInstance().saveUserInfo(user);
        // This is written onto the row saved above; the read-back shows the token and the phone on
        // one object.
        DBManager.getInstance().saveUserPhone("13812345678");
        SharedPerferenceManager.getInstance().saveUserInfo("{\"phone\":\"13812345678\",\"icon\":\"\"}");
        SharedPerferenceManager.getInstance().saveStatusTime(1234L);

        UserInfo stored = DBManager.getInstance().getUserInfo();
        assertEquals("token-7", stored.getToken());
        assertEquals("13812345678", stored.getPhone());
        assertEquals("{\"phone\":\"13812345678\",\"icon\":\"\"}", SharedPerferenceManager.getInstance().getUserInfo());
        assertEquals(1234L, SharedPerferenceManager.getInstance().getStatusTime());

        // An empty anonymous subclass is enough to call quiteAccount.
        new BasePresenter<BaseView>() {
        }.quiteAccount();
        // After logout, getUserInfo still returns an object, only without a user id, and the
        // status time is back to 0.
        assertNull(DBManager.getInstance().getUserInfo().getUserId());
        assertEquals(0L, SharedPerferenceManager.getInstance().getStatusTime());
    }
}
