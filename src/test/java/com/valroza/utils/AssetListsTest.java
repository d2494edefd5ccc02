/*
 * Robolectric tests of DBManager's reference lists and the picker dialogs and lists built on them.
 * Before each test signIn stores user id 7 both in UserController's login cache and in DBManager's
 * user table, then builds a bare Activity. Picker tests show a dialog, set or accept its wheels,
 * confirm, and map the names they get back to ids through DBManager lookups. Other tests read list
 * sizes and entries straight from DBManager or lay out a selection list with rows.
 * AssetScreensTest reuses rows for its own lists.
 */
package com.valroza.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allaria.library.common.core.user.UserController;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.EventSettingPresenter;
import com.valroza.doctorv3.widget.EventAllTypeSelectDialog;
import com.valroza.doctorv3.widget.StopSelectDialog;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.SharedPerferenceManager;
import com.valroza.utils.db.table.EventTypeBean;
import com.valroza.utils.db.table.FollowUpBean;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.SelectAddressDialog;
import com.valroza.utils.dialog.SelectHospitalDialog;
import com.valroza.utils.dialog.SelectOfficeDialog;
import com.valroza.utils.view.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The lists DBManager reads from the JSON files in assets when nothing newer is stored: the
 * pickers and selection lists built on them, and the ids the forms send for a pick.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetListsTest {

    /**
     * A bare resumed Activity, only the context the dialogs and lists are built on.
     */
    private Activity activity;

    @Before
    public void signIn() {
        // Fully qualified because this library UserInfo shares its simple name with the imported
        // db table UserInfo.
        com.allaria.library.common.core.user.UserInfo login = new com.allaria.library.common.core.user.UserInfo();
        login.setId("7");
        UserController.Companion.getInstance().saveLoginResultCache(login);
        UserInfo user = new UserInfo();
        user.setUserId("7");
        // The same id, 7, is stored in the app's own database as well as in the library cache.
        DBManager.getInstance().saveUserInfo(user);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The text of each row of a list, as laid out on screen. */
    static List<String> rows(RecyclerView list) {
        // A tall AT_MOST height lets every row be laid out at once; otherwise rows past the screen
        // get no view holder and findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        // Walks adapter positions rather than attached children, so the result follows the
        // adapter's order and count.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(firstText(list.findViewHolderForAdapterPosition(i).itemView));
        }
        return out;
    }

    /**
     * Depth-first search for the first TextView with non-empty text; empty TextViews are skipped
     * and null comes back when there is none.
     */
    private static String firstText(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    @Test
    public void addressPickerGivesProvinceCityAndCountyWithTheirCodes() {
        SelectAddressDialog dialog = new SelectAddressDialog(activity);
        dialog.show();
        // Before any default is set, the wheels start on 北京市 and 东城区.
        assertEquals("北京市", ((WheelView) dialog.findViewById(R.id.dialog_province)).getCurText());
        assertEquals("东城区", ((WheelView) dialog.findViewById(R.id.dialog_county)).getCurText());
        String[] picked = new String[3];
        // The lambda writes into an array because captured locals must be effectively final.
        dialog.setClickListener((p, c, r) -> {
            picked[0] = p;
            picked[1] = c;
            picked[2] = r;
        });
        // setDefaultData moves all three wheels, and tv_ok reports the names they show.
        dialog.setDefaultData("广东省", "深圳市", "南山区");
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals("广东省深圳市南山区", picked[0] + picked[1] + picked[2]);
        DBManager db = DBManager.getInstance();
        // Names map back to codes: province 440000, city 440300, county 440305, and the county
        // also has a latitude stored as a string.
        assertEquals("440000", db.getProvinceId(picked[0]));
        assertEquals("440300", db.getCityId(picked[0], picked[1]));
        assertEquals("440305", db.getRegionId(picked[0], picked[1], picked[2]));
        assertEquals("22.533013", db.getRegionLatById(picked[0], picked[1], picked[2]));
        assertEquals("广东省", db.getProvinceNameById("440000"));
    }

    @Test
    public void addressPickerConfirmedAtOnceGivesTheFirstCityAndItsCounty() {
        // A stored address list takes the place of the asset one: one province holding two cities.
        SharedPerferenceManager.getInstance().saveAddress("[{\"name\":\"浙江省\",\"cityList\":["
                + "{\"name\":\"杭州市\",\"regionList\":[{\"name\":\"西湖区\"}]},"
                + "{\"name\":\"宁波市\",\"regionList\":[{\"name\":\"海曙区\"}]}]}]");
        SelectAddressDialog dialog = new SelectAddressDialog(activity);
        dialog.show();
        String[] picked = new String[1];
        dialog.setClickListener((p, c, r) -> picked[0] = p + c + r);
        // Confirming at once gives the first city and that city's first county.
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals("浙江省杭州市西湖区", picked[0]);
    }

    @Test
    public void hospitalPickerListsProvincesByCodeAndFindsTheHospitalId() {
        SelectHospitalDialog dialog = new SelectHospitalDialog(activity);
        dialog.show();
        assertEquals("北京市", ((WheelView) dialog.findViewById(R.id.dialog_province)).getCurText());
        assertEquals("北京协和医院", ((WheelView) dialog.findViewById(R.id.dialog_hospital)).getCurText());
        String[] picked = new String[2];
        dialog.setClickListener((p, h) -> {
            picked[0] = p;
            picked[1] = h;
        });
        dialog.setDefaultData("广东省", "广东省人民医院");
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals("广东省人民医院", picked[1]);
        // The dialog's own getId and DBManager.getHospitalId give the same id, 5.
        assertEquals("5", dialog.getId(picked[1]));
        assertEquals("5", DBManager.getInstance().getHospitalId(picked[1]));
    }

    @Test
    public void departmentPickerGivesTheSubDepartmentAndItsId() {
        SelectOfficeDialog dialog = new SelectOfficeDialog(activity);
        dialog.show();
        assertEquals("内科", ((WheelView) dialog.findViewById(R.id.wheel_1)).getCurText());
        assertEquals("肾内科", ((WheelView) dialog.findViewById(R.id.wheel_2)).getCurText());
        String[] picked = new String[2];
        dialog.setClickListener((big, small) -> {
            picked[0] = big;
            picked[1] = small;
        });
        dialog.setDefaultData("外科", "器官移植科");
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals("器官移植科", picked[1]);
        // The sub-department picked on the second wheel maps to id 21.
        assertEquals("21", DBManager.getInstance().getOfficeId(picked[1]));
    }

    @Test
    public void diagnosesAreSeededOnceAndLookedUpByText() {
        // Reading twice around a lookup gives 11 both times, so later reads add no duplicate rows.
        assertEquals(11, DBManager.getInstance().getDiagnoseData().size());
        assertEquals("7", DBManager.getInstance().getDiagnoseIdForContent("高血压"));
        assertEquals(11, DBManager.getInstance().getDiagnoseData().size());
    }

    @Test
    public void stopFollowUpDialogOffersTheReasons() {
        List<FollowUpBean> reasons = DBManager.getInstance().getFollowData();
        // Each reason's id matches its followstop_id.
        assertEquals(reasons.get(0).getId(), reasons.get(0).getFollowstop_id());
        StopSelectDialog dialog = new StopSelectDialog(activity);
        dialog.show();
        dialog.setFollowUpBeans(reasons);
        // The dialog shows all 5 reasons in stored order.
        List<String> rows = rows(dialog.findViewById(R.id.stop_patient_list));
        assertEquals(5, rows.size());
        assertEquals("患者已去世", rows.get(0));
    }

    @Test
    public void eventTypeDialogShowsTheStoredGroupsAndLetsOnlyChildrenBePicked() {
        List<EventTypeBean> types = DBManager.getInstance().getEventTypeData();
        EventAllTypeSelectDialog dialog = new EventAllTypeSelectDialog(activity);
        dialog.show();
        dialog.setTypeBeans(types);
        RecyclerView list = dialog.findViewById(R.id.rv_event_type);
        List<String> rows = rows(list);
        assertEquals("特殊事件/紧急事件", rows.get(0));
        assertTrue(rows.contains("门诊复查"));
        // Row 0 is a group header and row 1 a child; only the child's click stays selected, so one
        // item, 住院, is picked.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_container).performClick();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_container).performClick();
        assertEquals(1, dialog.getSelectTypeBean().size());
        assertEquals("住院", dialog.getSelectTypeBean().get(0).getName());
        // Seeded once: the table now answers without the file.
        assertEquals(types.size(), DBManager.getInstance().getEventTypeData().size());
    }

    @Test
    public void importantEventListIsSingleChoice() {
        EventSettingPresenter presenter = new EventSettingPresenter();
        RecyclerView list = new RecyclerView(activity);
        // initList fills the list with 6 entries.
        presenter.initList(list);
        List<String> rows = rows(list);
        assertEquals(6, rows.size());
        // Selection is by text; getSelectData gives back the single chosen entry.
        presenter.initListSelectData("住院治疗");
        assertEquals("住院治疗", presenter.getSelectData());
    }

    @Test
    public void pastIllnessesAreSeededFromTheFile() {
        // Six past illnesses, the first being 高血压.
        assertEquals("高血压", DBManager.getInstance().getProtopathyData().get(0).getContent());
        assertEquals(6, DBManager.getInstance().getProtopathyData().size());
    }
}
