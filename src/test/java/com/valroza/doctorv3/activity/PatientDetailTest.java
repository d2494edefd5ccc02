/*
 * Opens PatientDetailActivity against a loopback server that answers both patient endpoints with
 * the same JSON. Each test idles, then finds the details tab's fragment among those the fragment
 * manager holds, and lays out its grid so rows and header exist. The first test then follows the
 * chat button and the "basic data" row into the intents they start, and builds PatientInfoActivity
 * from the second of those intents. That is where the page titles and the toolbar's switch between
 * edit and save are checked.
 */
package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.widget.ItemDataView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A transplanted patient's detail as the patient list opens it: the header and the two tabs, the
 * chat button, the details tab's patient header, and its grid's "basic data" opening the patient's
 * info, whose pages show the patient and switch the health page into editing.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientDetailTest {

    /**
     * The same reply serves both endpoints. patient_operation_info carries the hospital name, and
     * the second test changes this string to remove patient_info and rename hospital_name.
     */
    private static final String PATIENT = "{\"real_name\":\"张三\",\"age\":\"40\",\"sex\":\"男\",\"relation\":\"1\","
            + "\"stage\":\"0\",\"will_transplant\":\"否\",\"pregnancy\":\"\",\"phone\":\"13800138000\","
            + "\"birthday\":\"1986-05-01 00:00:00\",\"user_info\":{\"real_name\":\"张三\"},\"patient_info\":{},"
            + "\"patient_operation_info\":{\"patient_type\":\"1\",\"hospital_name\":\"人民医院\"}}";

    private LoopbackApi api;

    @Before
    public void setUp() throws Exception {
        LoopbackApi.login("7", "王医生");
        api = new LoopbackApi().start();
        // Both replies are registered before any test builds a screen. A test that needs something
        // else registers its own reply before building.
        api.reply("patient/getLastOperation", PATIENT);
        api.reply("user/user", PATIENT);
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void detailShowsThePatientAndOpensChatAndInfo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientDetailActivity.class)
                .putExtra("patient_id", "p2").putExtra("patient_name", "张三");
        PatientDetailActivity detail = Robolectric.buildActivity(PatientDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The patient_id extra is sent as ask_user_id.
        assertTrue(api.bodyOf("patient/getLastOperation").contains("\"ask_user_id\":\"p2\""));
        // Name and age from the reply are joined with full-width parentheses around the age.
        assertEquals("张三 （40岁）", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        ViewPager pager = detail.findViewById(R.id.viewpager);
        assertEquals("详情", pager.getAdapter().getPageTitle(0));
        assertEquals("概况", pager.getAdapter().getPageTitle(1));
        assertTrue(ScreenChecks.shown(detail, R.id.btn_chat));

        detail.findViewById(R.id.btn_chat).performClick();
        Intent chat = ScreenChecks.nextStarted(detail);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("p2", chat.getStringExtra("MESSAGE_ID"));

        RecyclerView grid = null;
        // The tab fragments come from the ViewPager's adapter. If the details tab is not among
        // them, grid stays null and the measure call below throws.
        for (androidx.fragment.app.Fragment tab : detail.getSupportFragmentManager().getFragments()) {
            if (tab instanceof com.valroza.doctorv3.fragment.PatientDetailFragment2) {
                grid = tab.getView().findViewById(R.id.patient_list);
            }
        }
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals("张三", ((TextView) grid.findViewById(R.id.patient_name)).getText().toString());
        View basic = null;
        // Only rows that were laid out are searched. A row below the 1920 height would not be
        // found, and basic would stay null.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView item = grid.getChildAt(i).findViewById(R.id.item_patient);
            if (item != null && "基本资料".contentEquals(item.getText())) {
                basic = grid.getChildAt(i);
            }
        }
        // On failure, the message lists every text in the grid.
        assertTrue(LoopbackApi.texts(grid).toString(), basic != null);
        basic.performClick();
        Intent infoIntent = ScreenChecks.nextStarted(detail);
        assertEquals(PatientInfoActivity.class.getName(), infoIntent.getComponent().getClassName());
        assertEquals("p2", infoIntent.getStringExtra("patient_id"));

        PatientInfoActivity info = Robolectric.buildActivity(PatientInfoActivity.class, infoIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = info.findViewById(R.id.fragment_discover_pager);
        assertEquals("个人资料", pages.getAdapter().getPageTitle(0));
        // The name is read from the ItemDataView's right-hand text on the first page.
        assertEquals("张三", ((ItemDataView) pages.getChildAt(0).findViewById(R.id.item_name)).getRightTextContent());
        // Page 1 is the one whose toolbar offers editing. Tapping the menu switches it into
        // editing, and the text flips to save.
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        TextView menu = info.findViewById(R.id.toolbar_menu_text);
        assertEquals("编辑", menu.getText().toString());
        menu.performClick();
        assertEquals("保存", menu.getText().toString());
    }

    @Test
    public void detailWithoutPatientInfoShowsTheOperationHospital() {
        // With patient_info removed and the key renamed to "hospital", the hospital shown is read
        // from patient_operation_info's "hospital" field.
        api.reply("patient/getLastOperation", PATIENT.replace("\"patient_info\":{},", "").replace("hospital_name", "hospital"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientDetailActivity.class)
                .putExtra("patient_id", "p2").putExtra("patient_name", "张三");
        PatientDetailActivity detail = Robolectric.buildActivity(PatientDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.valroza.doctorv3.fragment.PatientDetailFragment2).findFirst().get()
                .getView().findViewById(R.id.patient_list);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals("人民医院", ((TextView) grid.findViewById(R.id.hospital_content)).getText().toString());
    }

    @Test
    public void theDetailsTabShowsOnePatientHeader() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientDetailActivity.class)
                .putExtra("patient_id", "p2").putExtra("patient_name", "张三");
        PatientDetailActivity detail = Robolectric.buildActivity(PatientDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.valroza.doctorv3.fragment.PatientDetailFragment2).findFirst().get()
                .getView().findViewById(R.id.patient_list);
        // The header layout must hold exactly one child, so the patient header is added once
        // rather than again on each load.
        assertEquals(1, ((com.valroza.doctorv3.adapter.PatientDetailAdapter) grid.getAdapter()).getHeaderLayout().getChildCount());
    }
}
