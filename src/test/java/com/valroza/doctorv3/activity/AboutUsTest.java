package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.valroza.doctorv3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** About, opened as the Mine tab opens it: the version shown, and the terms row opening the agreement page. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    @Test
    public void showsVersionAndOpensTheAgreement() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TextView version = about.findViewById(R.id.version_number);
        assertTrue(version.getText().toString().startsWith("V"));

        about.findViewById(R.id.user_proto).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("WEB_PAGE_TYPE", -1));
        Robolectric.buildActivity(WebActivity.class, next).setup();
    }
}
