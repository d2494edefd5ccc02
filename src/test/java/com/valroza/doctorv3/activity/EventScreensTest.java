package com.valroza.doctorv3.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.EventListNewBean;
import com.valroza.utils.db.table.EventTypeBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.valroza.doctorv3.activity.ScreenChecks.lastToast;
import static com.valroza.doctorv3.activity.ScreenChecks.nextStarted;
import static com.valroza.doctorv3.activity.ScreenChecks.shown;
import static com.valroza.doctorv3.activity.ScreenChecks.tapMenu;
import static com.valroza.doctorv3.activity.ScreenChecks.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A patient's events: the list adds a new event, the editor opens new and existing events and
 * checks a save, the search asks for text.
 */
@RunWith(RobolectricTestRunner.class)
public class EventScreensTest {

    @Before
    public void login() {
        ScreenChecks.loggedInDoctor();
    }

    private static List<EventTypeBean> types(String... names) {
        List<EventTypeBean> list = new ArrayList<>();
        for (String name : names) {
            EventTypeBean bean = new EventTypeBean();
            bean.setName(name);
            bean.setData(new ArrayList<>());
            bean.setSingle("0");
            list.add(bean);
        }
        return list;
    }

    @Test
    public void listAddsAnEventForItsPatient() {
        // as PatientRecordActivity opens the list from its event row
        Intent intent = new Intent()
                .putExtra("INTENT_DATE", "2024-03-05")
                .putExtra("patient_id", "p1")
                .putExtra("NEAR_DATE", "2024-03-01");
        EventList1Activity list = Robolectric.buildActivity(EventList1Activity.class, intent).setup().get();

        list.findViewById(R.id.add_event).performClick();

        Intent next = nextStarted(list);
        assertEquals(EventEditActivity1.class.getName(), next.getComponent().getClassName());
        assertEquals("p1", next.getStringExtra("patient_id"));
    }

    @Test
    public void newEventOpensEditableOnTheGivenDay() {
        Intent intent = new Intent()
                .putExtra("INTENT_DATE", "2024-03-05 08:30:00")
                .putExtra("patient_id", "p1");
        EventEditActivity1 edit = Robolectric.buildActivity(EventEditActivity1.class, intent).setup().get();

        assertEquals("新建事件", title(edit));
        assertEquals("2024-03-05", ((TextView) edit.findViewById(R.id.tv_date_content)).getText().toString());
        assertTrue(shown(edit, R.id.et_other_event));
        assertTrue(edit.isEditStatus());
    }

    @Test
    public void savingAnEventWithNothingChosenAsksForOne() {
        EventEditActivity1 edit = Robolectric.buildActivity(EventEditActivity1.class,
                new Intent().putExtra("patient_id", "p1")).setup().get();
        // the blank form as the server sends it: the event types, nothing chosen
        edit.loadEventTypeData(types("发热", "腹泻", "乏力", "水肿"), "", "", new ArrayList<>(), "", false);
        shadowOf(Looper.getMainLooper()).idle();

        tapMenu(edit);

        assertEquals("请选择事件或填写事件描述", lastToast());
    }

    @Test
    public void existingEventOpensReadOnlyAndEditsOnMenu() {
        EventListNewBean event = new EventListNewBean();
        event.setEvent_id("e1");
        event.setEvent_date("2024-03-01");
        event.setUpdate_datetime("2024-03-02 10:11:12");
        event.setHide(1);
        event.setEditor_type("1");
        Intent intent = new Intent().putExtra("patient_id", "p1").putExtra("model", event).putExtra("selectPosition", 0);
        EventEditActivity1 edit = Robolectric.buildActivity(EventEditActivity1.class, intent).setup().get();
        List<EventTypeBean> detailTypes = types("发热", "腹泻");
        detailTypes.get(0).setSelected(true);
        edit.loadEventTypeData(detailTypes, "头痛", "3", new ArrayList<>(), "夜间发热", true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("事件详情", title(edit));
        assertEquals("更新时间：2024.03.02 10:11", ((TextView) edit.findViewById(R.id.bottom_date_view)).getText().toString());
        assertTrue(((CheckedTextView) edit.findViewById(R.id.rb_invisible)).isChecked());
        assertTrue(shown(edit, R.id.tv_other_event));
        assertFalse(shown(edit, R.id.et_other_event));

        tapMenu(edit);

        assertTrue(shown(edit, R.id.et_other_event));
        assertEquals("头痛", ((EditText) edit.findViewById(R.id.et_other_event)).getText().toString());
        assertEquals("保存", ((TextView) edit.findViewById(R.id.toolbar_menu_text)).getText().toString());
    }

    @Test
    public void searchWithoutTextAsksForIt() {
        SearchEventActivity search = Robolectric.buildActivity(SearchEventActivity.class,
                new Intent().putExtra("patient_id", "p1")).setup().get();
        EditText input = search.findViewById(R.id.search_input);

        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertEquals("请输入搜索内容", lastToast());
        input.setText("发热");
        assertTrue(shown(search, R.id.clear_input));
    }
}
