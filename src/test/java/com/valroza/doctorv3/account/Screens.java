/*
 * Helpers for Robolectric tests that read what an action left behind: the text of the latest
 * custom-layout toast, and the next activity intent started. The intent lookup checks the
 * activity's record first, then the application's.
 */
package com.valroza.doctorv3.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.valroza.doctorv3.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the user sees after an action: the text toast, and the next screen started. */
final class Screens {

    private Screens() {
    }

    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast was shown or when the toast has no custom view to search for
        // R.id.toast_msg.
        if (toast == null || toast.getView() == null) {
            return null;
        }
        TextView message = toast.getView().findViewById(R.id.toast_msg);
        return message == null ? null : message.getText().toString();
    }

    static Intent nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // An activity started through the application context is recorded on the application
        // rather than on the activity, so both records are checked.
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
