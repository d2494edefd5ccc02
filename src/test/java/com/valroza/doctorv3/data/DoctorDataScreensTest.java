/*
 * Exercises the doctor's patient-data screens against a local loopback API. Each test queues a
 * JSON reply for statistics/regional, builds a screen with the intent its caller would send, and
 * idles the main looper so the reply is handled. It then checks the visible texts or the request
 * bodies the API recorded. A fresh LoopbackApi is started and user 7 logged in before each test,
 * and the API is stopped after it. The first test also follows the area picker's result back into
 * the list.
 */
package com.valroza.doctorv3.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.DataAddressSelectActivity;
import com.valroza.doctorv3.activity.DataMapActivity;
import com.valroza.doctorv3.activity.DataPatientListActivity;
import com.valroza.doctorv3.activity.DataPatientSearchActivity;
import com.valroza.utils.db.SharedPerferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import com.valroza.doctorv3.bean.DataPatientBean;
import com.valroza.doctorv3.widget.cluster.ClusterItem;
import com.valroza.utils.GsonConvertUtil;

/**
 * The doctor's data: patients on the map, the patient list by address and its area picker.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorDataScreensTest {

    /**
     * Four patients: p1 and p2 share the Haidian address and region 2, p3 is in Xuhui with region
     * 1, and p4 is flagged errData and has no coordinates. The tests expect Haidian counted as 2
     * and Xuhui as 1, so p4 is neither counted nor listed.
     */
    private static final String PATIENTS = "["
            + "{\"patient_id\":\"p1\",\"patient_name\":\"张三\",\"address\":\"北京市海淀区\",\"region_id\":2,\"latitude\":\"39.9\",\"longitude\":\"116.3\",\"allIcon\":\"\"},"
            + "{\"patient_id\":\"p2\",\"patient_name\":\"李四\",\"address\":\"北京市海淀区\",\"region_id\":2,\"latitude\":\"39.9\",\"longitude\":\"116.3\",\"allIcon\":\"\"},"
            + "{\"patient_id\":\"p3\",\"patient_name\":\"王五\",\"address\":\"上海市徐汇区\",\"region_id\":1,\"latitude\":\"31.2\",\"longitude\":\"121.4\",\"allIcon\":\"\"},"
            + "{\"patient_id\":\"p4\",\"patient_name\":\"坏数据\",\"errData\":true,\"address\":\"上海市徐汇区\",\"region_id\":1,\"allIcon\":\"\"}]";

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

    @Test
    public void patientListGroupsByAddressAndPicksAnArea() {
        api.reply("statistics/regional", PATIENTS);
        // The map's "列表" menu opens the list without extras.
        DataPatientListActivity list = Robolectric.buildActivity(DataPatientListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DataPatientListActivity.class)).setup().get();
        // Lets the queued request and its reply be handled before the list's texts are read.
        ShadowLooper.idleMainLooper();

        List<String> shown = LoopbackApi.texts(list.findViewById(R.id.patient_list));
        assertTrue(shown.toString(), shown.contains("北京市海淀区（2人）") && shown.contains("上海市徐汇区（1人）"));
        assertTrue(shown.toString(), shown.contains("张三") && shown.contains("王五") && !shown.contains("坏数据"));
        // Both headers were just shown to be present, so neither indexOf is -1. The assertion
        // requires the Xuhui group to come before the Haidian one.
        assertTrue(shown.indexOf("上海市徐汇区（1人）") < shown.indexOf("北京市海淀区（2人）"));

        list.findViewById(R.id.toolbar_menu_text).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(DataAddressSelectActivity.class.getName(), pick.intent.getComponent().getClassName());

        // The address list the picker reads, as the app keeps it once loaded.
        SharedPerferenceManager.getInstance().saveAddress("[{\"name\":\"北京市\",\"code\":\"110000\",\"cityList\":"
                + "[{\"name\":\"北京市\",\"code\":\"110100\",\"regionList\":[{\"name\":\"海淀区\",\"code\":\"110108\"}]}]}]");
        // The picker is built from the very intent the list started for a result, and it reads the
        // one province, city and district saved above.
        DataAddressSelectActivity area = Robolectric.buildActivity(DataAddressSelectActivity.class, pick.intent).setup().get();
        RecyclerView provinces = area.findViewById(R.id.province_list);
        assertEquals(2, provinces.getAdapter().getItemCount());
        // The adapter counts two items for the single saved province. Tapping the second item and
        // then the menu text returns 110000, the province's code.
        provinces.getChildAt(1).performClick();
        area.findViewById(R.id.toolbar_menu_text).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(area).getResultCode());
        Intent chosen = shadowOf(area).getResultIntent();
        assertEquals("110000", chosen.getStringExtra("select_code"));

        // Hands the picker's result back to the list as its activity result. The first load
        // already hit the same path, so the loop keeps the body of the last statistics/regional
        // request, and that reload must carry area_id 110000. The body is cloned so that reading
        // it does not drain the recorded buffer.
        shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, chosen);
        ShadowLooper.idleMainLooper();
        String body = null;
        for (okhttp3.mockwebserver.RecordedRequest r : api.requests) {
            if (r.getPath().contains("statistics/regional")) body = r.getBody().clone().readUtf8();
        }
        assertTrue(body, body.contains("\"area_id\":\"110000\""));
    }

    @Test
    public void mapLoadsThePatientsOfThisDoctor() {
        api.reply("statistics/regional", PATIENTS);
        // DoctorDataActivity's address tile: goNext(DataMapActivity.class).
        DataMapActivity map = Robolectric.buildActivity(DataMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DataMapActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        // The user id in the request is the one given to login.
        assertTrue(api.bodyOf("statistics/regional").contains("\"user_id\":\"7\""));
        // The clusters are laid a second later, once the map has loaded.
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        map.findViewById(R.id.toolbar_menu_text).performClick();
        assertEquals(DataPatientListActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());

        // Tapping a cluster of several patients hands them to the list, which shows just those.
        List<ClusterItem> cluster = new ArrayList<>(GsonConvertUtil.getInstance().strConvertArray(DataPatientBean.class, PATIENTS).subList(0, 2));
        // Calls the map's cluster click directly, with no marker, for p1 and p2, both at the
        // Haidian address. The list built from the intent it starts shows only those two, under a
        // Haidian header counting 2.
        map.onClick(null, cluster);
        Intent listIntent = shadowOf(map).getNextStartedActivity();
        DataPatientListActivity list = Robolectric.buildActivity(DataPatientListActivity.class, listIntent).setup().get();
        List<String> shown = LoopbackApi.texts(list.findViewById(R.id.patient_list));
        assertTrue(shown.toString(), shown.contains("北京市海淀区（2人）") && shown.contains("李四") && !shown.contains("王五"));
        // Opened from a cluster, the list has empty menu text, unlike the plain list, whose menu
        // text opens the area picker.
        assertEquals("", ((TextView) list.findViewById(R.id.toolbar_menu_text)).getText().toString());
    }

    @Test
    public void patientSearchSendsTheKeyAndListsTheMatches() {
        // Cuts PATIENTS down to its first patient. substring(1) drops the opening bracket, and
        // splitting on "}," leaves p1's object without its closing brace as the first piece; "}]"
        // closes it again. The reply therefore holds only p1, and Haidian is counted as 1.
        api.reply("statistics/regional", "[" + PATIENTS.substring(1).split("},")[0] + "}]");
        // DataPatientListActivity's search icon: goNext(DataPatientSearchActivity.class).
        DataPatientSearchActivity search = Robolectric.buildActivity(DataPatientSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DataPatientSearchActivity.class)).setup().get();
        android.widget.EditText input = search.findViewById(R.id.search_input);
        input.setText("张三");
        // Fires the search action on the input, as the keyboard's search key would.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();

        assertTrue(api.bodyOf("statistics/regional"), api.bodyOf("statistics/regional").contains("\"str_search\":\"张三\""));
        List<String> shown = LoopbackApi.texts(search.findViewById(R.id.patient_list));
        assertTrue(shown.toString(), shown.contains("北京市海淀区（1人）") && shown.contains("张三"));
    }
}
