package com.valroza.doctorv3.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.allaria.library.common.core.user.UserController;
import com.valroza.doctorv3.R;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the user sees after an action: the text toast the screens show, the toolbar's menu, and
 * the next screen started (by the activity itself or through the application, as goNext does).
 */
final class ScreenChecks {

    private ScreenChecks() {
    }

    /**
     * The doctor the screens run for, logged in as the login screen leaves it.
     */
    static void loggedInDoctor() {
        // The login is kept in two places: the library's login cache and the app's database row.
        // Both get the same user id so that screens reading either one see the same doctor.
        com.allaria.library.common.core.user.UserInfo login = new com.allaria.library.common.core.user.UserInfo();
        login.setId("7");
        UserController.Companion.getInstance().saveLoginResultCache(login);
        UserInfo user = new UserInfo();
        user.setUserId("7");
        user.setToken("token-7");
        DBManager.getInstance().saveUserInfo(user);
    }

    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Only toasts with a custom view count. No toast, or a plain one, gives null, so the
        // caller's equality check fails rather than throwing.
        if (toast == null || toast.getView() == null) {
            return null;
        }
        TextView message = toast.getView().findViewById(R.id.toast_msg);
        return message == null ? null : message.getText().toString();
    }

    static void tapMenu(Activity activity) {
        // Unlike clickMenu in the pregnancy test, this takes the first toolbar_menu_text in the
        // window and does not idle the looper. Callers idle themselves.
        activity.findViewById(R.id.toolbar_menu_text).performClick();
    }

    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    static Intent nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call yields the next
        // start. The activity's own starts are checked first. Starts made through the application,
        // as goNext makes them, are the fallback.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }

    static boolean shown(Activity activity, int id) {
        // The id must be in the layout. An absent view throws instead of counting as hidden.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
