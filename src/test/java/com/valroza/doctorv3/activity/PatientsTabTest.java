/*
 * Drives the patients tab, PatientFragment, against replies for "user/getFriends" and
 * "newPatient/selectPatients" from a LoopbackApi started for each test. openPatientsTab hosts the
 * tab in a bare activity and idles the looper so the requests are answered. allList finds the
 * MinePatientFragment among the tab's child fragments and lays out its list; names reads the
 * patient names of the rows in view. patient() builds one patient's JSON and is shared with
 * PatientPendAlsoTest. Later tests cover the health-consultant page and the tab counts, the
 * statistics search screen and the letter bar.
 */
package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.fragment.MinePatientFragment;
import com.valroza.doctorv3.fragment.PatientFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The patients tab as the doctor's home shows it: the "all" list (empty: no rows and no count;
 * filled: a row per patient and the count), the shared search box narrowing it, and a tap opening
 * the patient's detail with the id and name it reads.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientsTabTest {

    /**
     * One server per test, stopped in tearDown so canned replies do not leak between tests.
     */
    private LoopbackApi api;

    @Before
    public void setUp() throws Exception {
        LoopbackApi.login("7", "王医生");
        api = new LoopbackApi().start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    /**
     * Builds one patient object: the id fills both patient_id and friend_id, and the name fills
     * both patient_name and real_name. Age "40", sex "1", an empty icon and stage "0" are fixed.
     * It is package-private so PatientPendAlsoTest can reuse it.
     */
    static String patient(String id, String name) {
        return "{\"patient_id\":\"" + id + "\",\"friend_id\":\"" + id + "\",\"patient_name\":\"" + name
                + "\",\"real_name\":\"" + name + "\",\"age\":\"40\",\"sex\":\"1\",\"icon\":\"\",\"stage\":\"0\"}";
    }

    /**
     * The patients tab in a host of its own (TP MainActivity hosts it beside the DV home, whose
     * other tabs animate without end under Robolectric); answers the "all" list.
     */
    private AppCompatActivity openPatientsTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views and child pages exist before the
        // looper is idled.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new PatientFragment()).commitNow();
        // Idling handles the requests the pages send, so the lists hold the replies when this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static RecyclerView allList(AppCompatActivity host) {
        ViewPager pager = host.findViewById(R.id.patient_pager);
        // The all list is pager page 1; this assert fails early if the tab opens on another page.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView list = null;
        // The list sits in a child fragment of the tab, so both fragment managers are searched. If
        // several match, the last MinePatientFragment found wins.
        for (Fragment tab : host.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof MinePatientFragment) {
                    list = page.getView().findViewById(R.id.mine_patient);
                }
            }
        }
        // A 4000 px tall layout binds more rows than a screen would; the letter-bar test lays it
        // out again at 1920 to push rows off screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Collects the non-empty patient_name texts of the bound child views in layout order. Children
     * without that view or with empty text, such as the header row, are skipped, so only rows
     * currently laid out count.
     */
    private static List<String> names(RecyclerView list) {
        java.util.ArrayList<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.patient_name);
            if (name != null && name.getText().length() > 0) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void noPatientsShowsNoRowsAndNoCount() {
        api.reply("user/getFriends", "{\"datas\":[]}");
        AppCompatActivity main = openPatientsTab();
        // The recorded path has a leading slash; the path list is printed if the assert fails.
        assertTrue(api.paths().toString(), api.paths().contains("/user/getFriends"));
        RecyclerView list = allList(main);
        assertTrue(names(list).isEmpty());
        // The count reads "N位患者", so the absence of "位患者" in every text shows no count is drawn
        // for an empty list.
        assertTrue(LoopbackApi.texts(list).toString(), !LoopbackApi.texts(list).toString().contains("位患者"));
    }

    @Test
    public void patientsAreListedSearchedAndOpened() {
        api.reply("user/getFriends", "{\"datas\":[" + patient("p2", "张三") + "," + patient("p1", "李四") + "]}");
        AppCompatActivity main = openPatientsTab();
        RecyclerView list = allList(main);
        // The reply gives 张三 before 李四, but the list shows 李四 first: rows are ordered by name, not
        // by reply order.
        assertEquals(List.of("李四", "张三"), names(list));
        // With two patients the count row reads "2位患者".
        assertTrue(LoopbackApi.texts(list).contains("2位患者"));

        EditText search = main.findViewById(R.id.search_input);
        // Typing into the shared search box filters the list. After idling, allList lays it out
        // again so its children show the filtered rows.
        search.setText("张");
        shadowOf(Looper.getMainLooper()).idle();
        list = allList(main);
        assertEquals(List.of("张三"), names(list));

        // Finds the bound row showing 张三; if none matches, row stays null and the click throws.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.patient_name);
            if (name != null && "张三".contentEquals(name.getText())) {
                row = list.getChildAt(i);
            }
        }
        row.findViewById(R.id.item_container).performClick();
        // The detail screen gets the id and name of the tapped patient, p2 and 张三.
        Intent detail = ScreenChecks.nextStarted(main);
        assertEquals(PatientDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p2", detail.getStringExtra("patient_id"));
        assertEquals("张三", detail.getStringExtra("patient_name"));
    }

    @Test
    public void clearingTheSearchShowsThePendingRequestsAgain() {
        api.reply("user/getFriends", "{\"datas\":[" + patient("p2", "张三") + "]}");
        AppCompatActivity main = openPatientsTab();
        EditText search = main.findViewById(R.id.search_input);
        search.setText("张");
        // Typing a query and then clearing it must bring back the rv_top_patient view inside the
        // all list.
        search.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, allList(main).findViewById(R.id.rv_top_patient).getVisibility());
    }

    @Test
    public void healthConsultantTabListsItsPatientsAndCountsBothTabs() {
        api.reply("user/getFriends", "{\"datas\":[" + patient("p2", "张三") + "]}");
        // Two patients for the consultant page and one for the all list, so the two tab labels
        // show different counts.
        api.reply("newPatient/selectPatients", "[" + patient("p3", "王五") + "," + patient("p4", "赵六") + "]");
        AppCompatActivity host = openPatientsTab();
        // Opening the tab requests selectPatients with type "2".
        assertTrue(api.bodyOf("newPatient/selectPatients").contains("\"type\":\"2\""));
        ViewPager pager = host.findViewById(R.id.patient_pager);
        // Page 0 holds the consultant list. The switch is made without smooth scrolling, then the
        // looper idles so the tab labels settle.
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> tabs = LoopbackApi.texts(host.findViewById(R.id.patient_tab));
        // Each label carries its own count: two consultant patients and one in the all list.
        assertTrue(tabs.toString(), tabs.contains("健康顾问(2人)") && tabs.contains("全部(1人)"));
        RecyclerView list = null;
        for (Fragment tab : host.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof com.valroza.doctorv3.fragment.PatientHealthFragment) {
                    list = page.getView().findViewById(R.id.mine_patient);
                }
            }
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The consultant list keeps the reply's order.
        assertEquals(List.of("王五", "赵六"), names(list));
    }

    @Test
    public void statisticsPatientSearchFindsAndOpensAPatient() {
        api.reply("statistics/getDetailByTime", "[{\"patient_id\":\"p2\",\"patient_name\":\"张三\",\"real_name\":\"张三\",\"age\":\"40\"}]");
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                PatientDetailSearchActivity.class).putExtra("str", "2026-11");
        // The "str" extra holds the value the screen sends along with each search.
        PatientDetailSearchActivity search = Robolectric.buildActivity(PatientDetailSearchActivity.class, intent).setup().get();
        EditText input = search.findViewById(R.id.search_input);
        input.setText("张");
        // Submitting with the IME search action sends the request. Its body must carry the extra
        // under "name" and the typed text under "str".
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        String asked = api.bodyOf("statistics/getDetailByTime");
        assertTrue(asked, asked.contains("\"name\":\"2026-11\"") && asked.contains("\"str\":\"张\""));
        RecyclerView list = search.findViewById(R.id.patient_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(List.of("张三"), names(list));
        // Here the whole row view is tapped, not an inner container; the detail screen gets the
        // row's patient id.
        list.getChildAt(0).performClick();
        Intent detail = ScreenChecks.nextStarted(search);
        assertEquals(PatientDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p2", detail.getStringExtra("patient_id"));
    }

    @Test
    public void letterBarJumpsToThePatientsOfALetter() {
        // One 张三 and forty 李 patients, 41 in all; 李 sorts before 张, so 张三 falls last.
        StringBuilder many = new StringBuilder(patient("p0", "张三"));
        for (int i = 1; i <= 40; i++) {
            many.append(",").append(patient("p" + i, "李" + i));
        }
        api.reply("user/getFriends", "{\"datas\":[" + many + "]}");
        AppCompatActivity host = openPatientsTab();
        RecyclerView list = allList(host);
        // Laid out again at 1920 px, so the last row falls below the bound rows and names() misses
        // it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(!names(list).contains("张三")); // the last of 41, below the screen
        // The letter bar is a sibling of the list, found through the list's parent view.
        com.valroza.doctorv3.widget.ContactBar bar = ((View) list.getParent()).findViewById(R.id.patient_mine_bar);
        // AT_MOST lets the bar size itself within 100x1920; it is then laid out at that measured
        // size.
        bar.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        bar.layout(0, 0, bar.getMeasuredWidth(), bar.getMeasuredHeight());
        // two letters, l above z (the pinyin initials as PinYinUtil gives them): the lowest picks z
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN,
                5, bar.getHeight() - 2, 0));
        // A touch 2 px above the bar's bottom must select the lowest letter, z.
        assertEquals("z", bar.getSelectLetter());
        // Another layout lets the jump's scroll take effect before positions are looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // findViewByPosition returns null for a position that is not laid out, so this passes only
        // if the jump scrolled 张三 into view.
        View zhang = list.getLayoutManager().findViewByPosition(41); // after the header and 40 李
        assertEquals("张三", ((TextView) zhang.findViewById(R.id.patient_name)).getText().toString());
    }
}
