/*
 * Drives a patient's event screens under Robolectric against a local loopback server. Each test
 * registers canned JSON replies per request path, starts an activity with the extras its caller
 * would pass, and drains the main looper so the replies reach the views. It then checks the
 * visible texts or the request bodies the server recorded. setUp starts the server and logs a user
 * in before every test, and tearDown stops it, so replies do not carry over from one test to the
 * next. A screen opened by a click is caught as the next started intent and built from that same
 * intent, so its extras pass along the chain.
 */
package com.valroza.doctorv3.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.EventEditActivity1;
import com.valroza.doctorv3.activity.EventList1Activity;
import com.valroza.doctorv3.activity.EventListActivity;
import com.valroza.doctorv3.activity.SearchEventActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A patient's events: the list the record screen opens (patient id, its date, the nearest event's
 * date), search, and the editor for a new and an existing event.
 */
@RunWith(RobolectricTestRunner.class)
public class EventScreensTest {

    /**
     * Two events for the same patient on different days, given as a bare array;
     * EventListActivity's tests wrap the same array in a list object, because that screen reads a
     * different reply shape.
     */
    private static final String EVENTS = "[{\"event_id\":\"e1\",\"title\":\"发热\",\"event_date\":\"2024-05-01\",\"patient_id\":\"p1\"},"
            + "{\"event_id\":\"e2\",\"title\":\"腹痛\",\"event_date\":\"2024-05-03\",\"patient_id\":\"p1\"}]";

    /**
     * Fresh per test; the reply(), bodyOf() and stop() calls all go through this instance.
     */
    private LoopbackApi api;

    @Before
    public void setUp() throws Exception {
        api = new LoopbackApi().start();
        LoopbackApi.login("7", "李医生");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    /**
     * Reads the text of the app's own toast layout rather than the toast's plain text, so the
     * toast must have been built with a view holding toast_msg, or this fails with a null pointer.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg)).getText().toString();
    }

    /**
     * Takes intents started on the application context; screens that start activities on
     * themselves are read with shadowOf(activity) instead.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void eventListShowsEachDayAndSearchLooksInThisPatientsEvents() {
        // Both replies are registered before the list starts, because the search reply is needed
        // later by a different activity in the same test.
        api.reply("event/get", EVENTS).reply("event/search", "[{\"event_id\":\"e1\",\"title\":\"发热\",\"event_date\":\"2024-05-01\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventList1Activity.class)
                .putExtra("INTENT_DATE", "2024-05-03").putExtra("patient_id", "p1").putExtra("NEAR_DATE", "2024-05-01");
        EventList1Activity list = Robolectric.buildActivity(EventList1Activity.class, intent).setup().get();
        // The list loads on setup but fills only once queued main-looper work runs, so every read
        // of the views follows an idle.
        ShadowLooper.idleMainLooper();

        List<String> shown = LoopbackApi.texts(list.findViewById(R.id.event_list));
        // The later day must come first; with days on the third and the first, the third's index
        // is lower.
        assertTrue(shown.toString(), shown.indexOf("2024-05-03") < shown.indexOf("2024-05-01"));
        assertTrue(shown.toString(), shown.contains("发热") && shown.contains("腹痛"));

        // The search button sits inside the list's own toolbar, so it is looked up through the
        // toolbar view.
        list.findViewById(R.id.toolbar).findViewById(R.id.toolbar_menu_img).performClick();
        Intent searchIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(SearchEventActivity.class.getName(), searchIntent.getComponent().getClassName());
        SearchEventActivity search = Robolectric.buildActivity(SearchEventActivity.class, searchIntent).setup().get();
        EditText input = search.findViewById(R.id.search_input);
        // An IME search with empty input only raises the prompt toast; the next toast is then
        // compared against this one.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", toast());
        input.setText("发热");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        // The search body must carry the patient id, which reaches SearchEventActivity only
        // through the intent the list built.
        assertTrue(api.bodyOf("event/search"), api.bodyOf("event/search").contains("\"patient_id\":\"p1\""));
        assertTrue(LoopbackApi.texts(search.findViewById(R.id.rv_event)).contains("发热"));
    }

    @Test
    public void eventsDeletedElsewhereLeaveTheListOnReturn() {
        // EventListActivity expects the events inside a list object, unlike EventList1Activity.
        api.reply("event/get", "{\"list\":" + EVENTS + "}");
        // The list's own caller extras: the patient and the day.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventListActivity.class)
                .putExtra("INTENT_DATE", "2024-05-03").putExtra("patient_id", "p1");
        org.robolectric.android.controller.ActivityController<EventListActivity> screen =
                Robolectric.buildActivity(EventListActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(LoopbackApi.texts(screen.get().findViewById(R.id.event_list)).contains("发热"));

        // A later reply for the same path takes the place of the earlier one, so the reload sees
        // an empty list.
        api.reply("event/get", "{\"list\":[]}");
        // Going through pause and resume asks for the events again; with the empty reply both rows
        // must disappear rather than stay cached.
        screen.pause().resume();
        ShadowLooper.idleMainLooper();
        List<String> shown = LoopbackApi.texts(screen.get().findViewById(R.id.event_list));
        assertTrue(shown.toString(), !shown.contains("发热") && !shown.contains("腹痛"));
    }

    @Test
    public void aPageThatFailedToLoadIsLoadedAgainWhenTapped() {
        // Builds one page of nine events. For example, i = 1 writes no comma, id e1 and a date
        // ending 01, while i = 9 writes a leading comma, id e9 and a date ending 09. The
        // single-digit loop keeps the zero-padded day valid.
        StringBuilder nine = new StringBuilder("{\"list\":[");
        for (int i = 1; i <= 9; i++) {
            nine.append(i > 1 ? "," : "").append("{\"event_id\":\"e").append(i).append("\",\"title\":\"发热\",\"event_date\":\"2024-05-0").append(i).append("\"}");
        }
        api.reply("event/get", nine.append("]}").toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventListActivity.class)
                .putExtra("INTENT_DATE", "2024-05-09").putExtra("patient_id", "p1");
        EventListActivity screen = Robolectric.buildActivity(EventListActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = screen.findViewById(R.id.event_list);
        // The truncated body cannot be parsed, so the next page's request fails.
        api.reply("event/get", "{\"list\":"); // the next page's answer is cut off
        // A tall layout binds every row down to the last one, which is what asks for the next page
        // while the failing reply is in place.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        ShadowLooper.idleMainLooper();

        // The working reply is registered before the tap, so the retry gets it.
        api.reply("event/get", "{\"list\":[{\"event_id\":\"e10\",\"title\":\"头痛\",\"event_date\":\"2024-04-30\"}]}");
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        // The last adapter position is the row shown for the failed page; tapping it must ask for
        // that page again, and the new event then appears after a fresh layout.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        assertTrue(LoopbackApi.texts(list).toString(), LoopbackApi.texts(list).contains("头痛"));
    }

    @Test
    public void newEventNeedsATypeOrADescriptionThenSavesForThePatient() {
        // The common event types that fill the editor's type pages; each has an empty data array.
        api.reply("event/getones", "{\"common\":[{\"name\":\"发热\",\"data\":[]},{\"name\":\"腹泻\",\"data\":[]}]}");
        // EventList1Activity's add button: the day, the patient and the event flag.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventEditActivity1.class)
                .putExtra("INTENT_DATE", "2024-05-03").putExtra("patient_id", "p1").putExtra("INTENT_EVENT_TYPE", true);
        // INTENT_EVENT_TYPE true with no model extra opens the editor in create mode, with the
        // title and date checked below.
        EventEditActivity1 edit = Robolectric.buildActivity(EventEditActivity1.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("新建事件", ((TextView) edit.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("2024-05-03", ((TextView) edit.findViewById(R.id.tv_date_content)).getText().toString());

        // Saving with no type chosen and no description gives the prompt toast.
        edit.findViewById(R.id.toolbar_menu_text).performClick();
        assertEquals("请选择事件或填写事件描述", toast());

        ((EditText) edit.findViewById(R.id.description_edit)).setText("夜间咳嗽");
        // A description alone is enough. The post body must hold it, the patient id from the
        // intent and the day from INTENT_DATE.
        edit.findViewById(R.id.toolbar_menu_text).performClick();
        ShadowLooper.idleMainLooper();
        String body = api.bodyOf("event/post");
        assertTrue(body, body.contains("夜间咳嗽") && body.contains("\"patient_id\":\"p1\"") && body.contains("2024-05-03"));
        // A successful save closes the editor.
        assertTrue(edit.isFinishing());
    }

    @Test
    public void typePagesRecreatedByTheSystemShowTheirTypes() {
        api.reply("event/getones", "{\"common\":[{\"name\":\"发热\",\"data\":[]},{\"name\":\"腹泻\",\"data\":[]}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventEditActivity1.class)
                .putExtra("INTENT_DATE", "2024-05-03").putExtra("patient_id", "p1").putExtra("INTENT_EVENT_TYPE", true);
        // recreate() tears the activity down and builds it again, as after a configuration change;
        // the type pages must still show the fetched types, and saving must still work.
        EventEditActivity1 edit = Robolectric.buildActivity(EventEditActivity1.class, intent).setup().recreate().get();
        ShadowLooper.idleMainLooper();
        List<String> shown = LoopbackApi.texts(edit.findViewById(R.id.vp_tab));
        assertTrue(shown.toString(), shown.contains("发热") && shown.contains("腹泻"));

        ((EditText) edit.findViewById(R.id.description_edit)).setText("夜间咳嗽");
        edit.findViewById(R.id.toolbar_menu_text).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(api.bodyOf("event/post"), api.bodyOf("event/post").contains("夜间咳嗽"));
    }

    @Test
    public void aCustomSymptomTypeIsAddedAndChosen() {
        api.reply("event/getones", "{\"common\":[{\"name\":\"发热\",\"data\":[]}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventEditActivity1.class)
                .putExtra("INTENT_DATE", "2024-05-03").putExtra("patient_id", "p1").putExtra("INTENT_EVENT_TYPE", true);
        EventEditActivity1 edit = Robolectric.buildActivity(EventEditActivity1.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The custom type takes a chain of dialogs. The add button opens a picker, its widget
        // opens a text input, btn_sure confirms the name, and tv_sure on the dialog then showing
        // confirms the choice. Each step must read the latest dialog at that moment.
        edit.findViewById(R.id.add_symptoms).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_widget).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_view)).setText("头晕");
        input.findViewById(R.id.btn_sure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The typed type must show in the editor's chosen-types view.
        assertTrue(LoopbackApi.texts(edit.findViewById(R.id.flsv)).contains("头晕"));
    }

    @Test
    public void tappingAnEventOpensItsDetailsReadOnlyUntilEdit() {
        api.reply("event/get", EVENTS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventList1Activity.class)
                .putExtra("INTENT_DATE", "2024-05-03").putExtra("patient_id", "p1");
        EventList1Activity list = Robolectric.buildActivity(EventList1Activity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView days = list.findViewById(R.id.event_list);
        // Each day row holds its own inner list of events. The first day row is the later day,
        // whose only event is e2, so e2 is the one tapped.
        RecyclerView firstDay = days.getChildAt(0).findViewById(R.id.rv_content);
        firstDay.getChildAt(0).performClick();

        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        // The detail path (event/getones) also holds the list's path: answer both with the detail.
        String detailJson = "{\"event_id\":\"e2\",\"content\":\"夜间发热\",\"common\":[{\"name\":\"发热\",\"selected\":true,\"data\":[]},{\"name\":\"腹泻\",\"data\":[]}]}";
        // The detail is registered under both paths only after the tap, just before the detail
        // screen is built, so the list's earlier load is unaffected.
        api.reply("event/get", detailJson).reply("event/getones", detailJson);
        // The tapped event travels as a Serializable extra named model, not as separate fields.
        assertEquals("e2", ((com.valroza.doctorv3.bean.EventListNewBean) detailIntent.getSerializableExtra("model")).getEvent_id());
        EventEditActivity1 detail = Robolectric.buildActivity(EventEditActivity1.class, detailIntent).setup().get();
        ShadowLooper.idleMainLooper();
        // An existing event opens as a read-only detail. The menu offers editing, and the
        // description shows in description_text instead of the edit field.
        assertEquals("事件详情", ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("编辑", ((TextView) detail.findViewById(R.id.toolbar_menu_text)).getText().toString());
        assertEquals("夜间发热", ((TextView) detail.findViewById(R.id.description_text)).getText().toString());
    }
}
