package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Quick replies as the chat screen's "edit quick replies" item opens them: the list starts with the
 * default replies, a new one is added (an empty text is refused), edited and deleted (deleting with
 * nothing selected is refused).
 */
@RunWith(RobolectricTestRunner.class)
public class FastReplyTest {

    @Before
    public void login() {
        // No loopback server is started; the list screen opens with its default replies only.
        LoopbackApi.login("7", "王医生");
    }

    /** The bottom button lets one tap a second through (ClickProxy reads the wall clock). */
    private static void later() {
        // Both clocks are advanced: the looper for posted work, and a real sleep of more than one
        // second for the click guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure.
            throw new AssertionError(e);
        }
    }

    private static String row(RecyclerView list, int position) {
        // Measure and layout run again on every call because the adapter changes between calls.
        // The position is a child index and matches the adapter position only while the list is
        // unscrolled.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(position).findViewById(R.id.item_content)).getText().toString();
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg)).getText().toString();
    }

    /** Opens the add/edit screen from the intent the list screen started, saves text into it. */
    private static Activity save(Intent started, String text) {
        // Each call builds a fresh screen from the same intent, so the refused empty attempt and
        // the retry are separate activities.
        AddFastReplayActivity add = Robolectric.buildActivity(AddFastReplayActivity.class, started).setup().get();
        ((EditText) add.findViewById(R.id.input_fast)).setText(text);
        add.findViewById(R.id.toolbar_menu_text).performClick();
        return add;
    }

    @Test
    public void addEditAndDeleteAQuickReply() {
        EditFastReplayActivity edit = Robolectric.buildActivity(EditFastReplayActivity.class).setup().get();
        RecyclerView list = edit.findViewById(R.id.edit_list);
        // Six default replies.
        assertEquals(6, list.getAdapter().getItemCount());
        ShadowActivity shadow = shadowOf(edit);

        // add: an empty text is refused, then a text is saved
        edit.findViewById(R.id.bottom_btn).performClick();
        // This consumes the started intent, so each later call sees only the next start.
        Intent addIntent = shadow.getNextStartedActivityForResult().intent;
        assertEquals(AddFastReplayActivity.class.getName(), addIntent.getComponent().getClassName());
        Activity add = save(addIntent, "");
        assertEquals("请输入快捷回复内容", toast());
        assertFalse(add.isFinishing());
        add = save(addIntent, "明天上午来复诊");
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Robolectric does not pass the child's result back; delivering it by hand is what makes
        // the list reload to 7.
        shadow.receiveResult(addIntent, Activity.RESULT_OK, null);
        assertEquals(7, list.getAdapter().getItemCount());
        // A new reply appears at the top.
        assertEquals("明天上午来复诊", row(list, 0));

        // edit that reply through its pencil
        list.getChildAt(0).findViewById(R.id.item_edit).performClick();
        Intent editIntent = shadow.getNextStartedActivityForResult().intent;
        AddFastReplayActivity editing = Robolectric.buildActivity(AddFastReplayActivity.class, editIntent).setup().get();
        assertEquals("明天上午来复诊", ((EditText) editing.findViewById(R.id.input_fast)).getText().toString());
        assertEquals("编辑快捷回复", ((TextView) editing.findViewById(R.id.toolbar_title)).getText().toString());
        ((EditText) editing.findViewById(R.id.input_fast)).setText("明天下午来复诊");
        editing.findViewById(R.id.toolbar_menu_text).performClick();
        // An edit replaces the reply in place, so the count stays 7.
        shadow.receiveResult(editIntent, Activity.RESULT_OK, null);
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("明天下午来复诊", row(list, 0));

        // delete: edit mode, nothing selected is refused, then the selected reply goes
        edit.findViewById(R.id.toolbar_menu_text).performClick();
        TextView bottom = edit.findViewById(R.id.bottom_btn);
        assertEquals("删除", bottom.getText().toString());
        // Each bottom tap needs a pause, or the guard swallows it as too soon after the previous
        // tap.
        later();
        bottom.performClick();
        assertEquals("请选择要删除的快捷回复", toast());
        // Called only for its layout pass, so child 0 exists in select mode.
        row(list, 0);
        list.getChildAt(0).findViewById(R.id.item_status).performClick();
        later();
        bottom.performClick();
        assertEquals(6, list.getAdapter().getItemCount());
        for (int i = 0; i < 6; i++) {
            assertFalse("明天下午来复诊".equals(row(list, i)));
        }
    }
}
