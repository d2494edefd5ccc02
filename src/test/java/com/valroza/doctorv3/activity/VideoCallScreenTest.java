package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valroza.doctorv3.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The call screen as the chat's voice-call button opens it: the waiting panel shows the callee.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallScreenTest {

    @Before
    public void signIn() {
        ScreenChecks.loggedInDoctor();
        // The ringtone: Robolectric's player needs to be told the clip's length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void outgoingVoiceCallWaitsWithTheCalleesName() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleVideoTempActivity.class);
        intent.putExtra("from_type", "send");
        intent.putExtra("intentType", 2);
        intent.putExtra("intentUserId", "12");
        intent.putExtra("intentUserName", "张三");
        intent.putExtra("intentUserType", 2);
        SingleVideoTempActivity call = Robolectric.buildActivity(SingleVideoTempActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, call.findViewById(R.id.layout_wait_other_voice_call).getVisibility());
        assertEquals(View.GONE, call.findViewById(R.id.layout_calling).getVisibility());
        assertEquals("张三", ((TextView) call.findViewById(R.id.wovc_tv_name)).getText().toString());
    }
}
