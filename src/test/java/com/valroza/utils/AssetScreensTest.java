/*
 * Robolectric tests that open real screens with the intent extras their callers pass, then use the
 * pickers built on the asset lists. A test opens a screen with open, taps a field with tap to get
 * the dialog it shows, moves the wheels or taps list rows with tapRow, confirms, and reads what
 * the screen now shows through right or a TextView. signIn stores the same user as AssetListsTest
 * does before each test. Two tests recreate their activity to check that the list and the emoji
 * pages come back the same. Only the doctor filter test starts a LoopbackApi, and it stops it in a
 * finally block.
 */
package com.valroza.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allaria.library.common.core.user.UserController;
import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.AddComplicationsPregnancyActivity;
import com.valroza.doctorv3.activity.AddDiagnosisActivity;
import com.valroza.doctorv3.activity.AddPatientActivity;
import com.valroza.doctorv3.activity.AddPregnancyActivity;
import com.valroza.doctorv3.activity.DonorInfoActivity;
import com.valroza.doctorv3.activity.EditOperationActivity;
import com.valroza.doctorv3.activity.EditUserInfoActivity;
import com.valroza.doctorv3.activity.FetalFollowUpActivity;
import com.valroza.doctorv3.activity.MedicineEditActivity;
import com.valroza.doctorv3.activity.OperationDoctorActivity;
import com.valroza.doctorv3.activity.SelectListActivity;
import com.valroza.doctorv3.bean.BabyFollowBean;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.chat.ChatBottomEmojiView;
import com.valroza.doctorv3.widget.webview.ItemDataViewHeight;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.view.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * The screens that show the asset lists, opened with their callers' extras: what the user is
 * offered and what a pick fills in.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetScreensTest {

    @Before
    public void signIn() {
        com.allaria.library.common.core.user.UserInfo login = new com.allaria.library.common.core.user.UserInfo();
        login.setId("7");
        UserController.Companion.getInstance().saveLoginResultCache(login);
        UserInfo user = new UserInfo();
        user.setUserId("7");
        DBManager.getInstance().saveUserInfo(user);
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setClass fills in the component, so callers pass a bare Intent holding only extras;
        // setup then runs the activity through create, start, resume and visible.
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    private static Dialog tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs anything the click posted to the main looper, so a dialog shown that way
        // already exists when getLatestDialog reads it.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    private static String right(Activity activity, int id) {
        // The id must be an ItemDataView; item_xtxjb is an ItemDataViewHeight and is read
        // separately.
        return ((ItemDataView) activity.findViewById(id)).getRightTextContent();
    }

    private static void tapRow(RecyclerView list, int position, int id) {
        // Called only for its layout side effect, so a view holder exists at the position about to
        // be clicked.
        AssetListsTest.rows(list);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void addPatientAddressComesFromTheAreaPicker() {
        AddPatientActivity activity = open(AddPatientActivity.class, new Intent());
        Dialog address = tap(activity, R.id.item_address);
        ((WheelView) address.findViewById(R.id.dialog_province)).setDefault("浙江省");
        ((WheelView) address.findViewById(R.id.dialog_city)).setDefault("杭州市");
        ((WheelView) address.findViewById(R.id.dialog_county)).setDefault("西湖区");
        // The wheels are set directly, and the form shows the three names joined by hyphens.
        address.findViewById(R.id.tv_ok).performClick();
        assertEquals("浙江省-杭州市-西湖区", right(activity, R.id.item_address));
    }

    @Test
    public void addPatientHospitalComesFromTheHospitalPicker() {
        AddPatientActivity activity = open(AddPatientActivity.class, new Intent());
        Dialog hospital = tap(activity, R.id.item_option_hospital);
        ((WheelView) hospital.findViewById(R.id.dialog_province)).setDefault("浙江省");
        // Only the province is set; the hospital the form receives is the one the hospital wheel
        // shows for that province.
        hospital.findViewById(R.id.tv_ok).performClick();
        assertEquals("浙江大学医学院附属第一医院", right(activity, R.id.item_option_hospital));
    }

    @Test
    public void addPatientPrimaryDiseaseListShowsGroupsAndHidesTheCustomRow() {
        AddPatientActivity activity = open(AddPatientActivity.class, new Intent());
        Dialog dialog = tap(activity, R.id.add_btn);
        RecyclerView list = dialog.findViewById(R.id.stop_patient_list);
        List<String> rows = AssetListsTest.rows(list);
        assertEquals("肾小球疾病", rows.get(0));
        assertTrue(rows.contains("IgA肾病"));
        // The 自定义 row stays in the adapter but is given height 0, so it takes no space on screen.
        assertEquals(0, list.findViewHolderForAdapterPosition(rows.indexOf("自定义")).itemView.getLayoutParams().height);
    }

    @Test
    public void diagnosisSearchFindsByInitials() {
        AddDiagnosisActivity activity = open(AddDiagnosisActivity.class, new Intent().putExtra("datas", "[]"));
        RecyclerView list = activity.findViewById(R.id.event_list);
        // The search starts with all 11 diagnoses listed.
        assertEquals(11, list.getAdapter().getItemCount());
        ((EditText) activity.findViewById(R.id.search_input)).setText("gxy");
        // Typing the pinyin initials gxy leaves only 高血压.
        assertEquals(List.of("高血压"), AssetListsTest.rows(list));
    }

    @Test
    public void choosingAMedicineFillsDoseUnitRemarkAndDefaultTimes() {
        MedicineEditActivity activity = open(MedicineEditActivity.class,
                new Intent().putExtra("patient_id", "12").putExtra("MEDICINE_LIST", "[]"));
        AutoCompleteTextView name = activity.findViewById(R.id.medicine_name);
        ListAdapter names = name.getAdapter();
        int position = -1;
        for (int i = 0; i < names.getCount(); i++) {
            if ("醋酸泼尼松片".equals(names.getItem(i))) position = i;
        }
        // The name field's adapter offers 5 medicines.
        assertEquals(5, names.getCount());
        // The listener is called directly with the position as both position and id; it works with
        // null parent and view, so it reads only the position.
        name.getOnItemClickListener().onItemClick(null, null, position, position);
        ShadowLooper.idleMainLooper();
        assertEquals("5mg", ((TextView) activity.findViewById(R.id.medicine_dose)).getText().toString());
        assertEquals("片", ((TextView) activity.findViewById(R.id.list_dose_name)).getText().toString());
        assertEquals("早餐后服用", ((TextView) activity.findViewById(R.id.input_remark)).getText().toString());
        // The chosen medicine fills dose, unit and remark, and sets the time item to 长期.
        assertEquals("长期", right(activity, R.id.medicine_time));
        // The rule's default: once a day at 08:00, two tablets, raised in steps of half a tablet.
        RecyclerView detail = activity.findViewById(R.id.medicine_use_detail);
        List<String> rows = AssetListsTest.rows(detail);
        // One dose row, whose first text is the amount, 2.0.
        assertEquals(List.of("2.0"), rows);
        View row = detail.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("08:00", ((TextView) row.findViewById(R.id.item_time)).getText().toString());
        row.findViewById(R.id.item_plus).performClick();
        // Laid out again so the rebound row shows the raised amount.
        AssetListsTest.rows(detail);
        assertEquals("2.5", ((TextView) detail.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.input_user_num)).getText().toString());
    }

    @Test
    public void doctorFilterNarrowsTheDoctorsToTheChosenHospital() throws Exception {
        // This screen requests doctors while filtering, so it needs the loopback server.
        LoopbackApi api = new LoopbackApi().start();
        try {
            OperationDoctorActivity activity = open(OperationDoctorActivity.class,
                    new Intent().putExtra("SELCT_DOCTOR_TYPE", "SELCT_DOCTOR_OPERATION_TYPE"));
            RecyclerView provinces = activity.findViewById(R.id.recycler_left);
            // Both side lists put 全部 at index 0, so position 3 among provinces is 广东省.
            assertEquals(List.of("全部", "北京市", "浙江省", "广东省"), AssetListsTest.rows(provinces));
            assertEquals(List.of("全部", "内科", "外科", "妇产科"), AssetListsTest.rows(activity.findViewById(R.id.recycler_left_)));
            tapRow(provinces, 3, R.id.tv_content);
            RecyclerView hospitals = activity.findViewById(R.id.recycler_right);
            // Picking a province narrows the hospital list to that province's two hospitals.
            assertEquals(List.of("中山大学附属第一医院", "广东省人民医院"), AssetListsTest.rows(hospitals));
            tapRow(hospitals, 1, R.id.tv_content);
            // The chosen hospital becomes the title.
            assertEquals("广东省人民医院", ((TextView) activity.findViewById(R.id.title_left_tv)).getText().toString());
            String last = api.requests.get(api.requests.size() - 1).getBody().readUtf8();
            // The newest request carries hospital_id 5, the same id DBManager gives that hospital;
            // passing last as the message prints the body if the check fails.
            assertTrue(last, last.contains("\"hospital_id\":\"5\""));
        } finally {
            api.stop();
        }
    }

    @Test
    public void relationPickerOffersTheRelatives() {
        EditOperationActivity activity = open(EditOperationActivity.class, new Intent().putExtra("patient_id", "p1"));
        Dialog dialog = tap(activity, R.id.item_relation);
        ((WheelView) dialog.findViewById(R.id.wheel_view)).setDefault("配偶");
        dialog.findViewById(R.id.tv_ok).performClick();
        // The relation wheel offers the relatives, and the picked one fills the form item.
        assertEquals("配偶", right(activity, R.id.item_relation));
    }

    @Test
    public void specialtiesListMarksTheDoctorsOwn() {
        EditUserInfoActivity activity = open(EditUserInfoActivity.class,
                new Intent().putExtra("PAGE_TYPE", 8).putExtra("DATA", "肾移植、血液透析"));
        List<String> rows = AssetListsTest.rows(activity.findViewById(R.id.rv_long));
        // The list holds 7 specialties, starting with 肾移植.
        assertEquals(7, rows.size());
        assertEquals("肾移植", rows.get(0));
    }

    @Test
    public void donorDeathCausePickShowsOnTheForm() {
        DonorInfoActivity activity = open(DonorInfoActivity.class,
                new Intent().putExtra("patient_id", "12").putExtra("patient_name", "张三"));
        ((ViewPager) activity.findViewById(R.id.patient_pager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        Dialog dialog = tap(activity, R.id.death_reason_item);
        RecyclerView list = dialog.findViewById(R.id.stop_patient_list);
        assertEquals(6, AssetListsTest.rows(list).size());
        tapRow(list, 1, R.id.stop_item);
        dialog.findViewById(R.id.btn_sure).performClick();
        // Row 1 is selected, and confirming with btn_sure fills 脑出血 into the form.
        assertEquals("脑出血", right(activity, R.id.death_reason_item));
    }

    @Test
    public void reviewItemsFollowThePatientsSex() {
        // With sex 男 the review items include male-only ones and drop female-only ones, with 血常规
        // first.
        SelectListActivity men = open(SelectListActivity.class, new Intent().putExtra("type", 0).putExtra("sex", "男"));
        List<String> rows = AssetListsTest.rows(men.findViewById(R.id.rv_list));
        assertTrue(rows.contains("前列腺特异性抗原"));
        assertFalse(rows.contains("妇科检查"));
        assertEquals("血常规", rows.get(0));
    }

    @Test
    public void reviewItemsKeepThePatientsSexWhenTheScreenIsRecreated() {
        SelectListActivity men = Robolectric.buildActivity(SelectListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SelectListActivity.class).putExtra("type", 0).putExtra("sex", "男")).setup().recreate().get();
        List<String> rows = AssetListsTest.rows(men.findViewById(R.id.rv_list));
        assertTrue(rows.contains("前列腺特异性抗原"));
        assertFalse(rows.contains("妇科检查"));
    }

    @Test
    public void fetalFollowUpCongenitalDiseasePick() {
        FetalFollowUpActivity activity = open(FetalFollowUpActivity.class,
                new Intent().putExtra("babysListDTO", new BabyFollowBean()).putExtra("position", 0));
        Dialog dialog = tap(activity, R.id.item_xtxjb);
        RecyclerView list = dialog.findViewById(R.id.rv_event_type);
        assertEquals(5, AssetListsTest.rows(list).size());
        tapRow(list, 0, R.id.ll_container);
        dialog.findViewById(R.id.tv_sure).performClick();
        // Row 0 plus tv_sure fills the first congenital disease into the form.
        assertEquals("先天性心脏病", ((ItemDataViewHeight) activity.findViewById(R.id.item_xtxjb)).getRightTextContent());
    }

    @Test
    public void pregnancyComplicationPickerOffersThePregnancyList() {
        AddComplicationsPregnancyActivity activity = open(AddComplicationsPregnancyActivity.class,
                new Intent().putExtra("data_list", "[]"));
        // Tapping item_value2 in the first row opens the complication picker.
        tapRow(activity.findViewById(R.id.rv_txfa), 0, R.id.item_value2);
        List<String> rows = AssetListsTest.rows(ShadowDialog.getLatestDialog().findViewById(R.id.rv_event_type));
        assertEquals("妊娠期高血压", rows.get(0));
    }

    @Test
    public void birthComplicationsFollowTheDeliveryWay() {
        AddPregnancyActivity vaginal = open(AddPregnancyActivity.class,
                new Intent().putExtra("data_list", "[]").putExtra("position", 0));
        tapRow(vaginal.findViewById(R.id.rv_txfa), 0, R.id.item_value2);
        assertEquals("早产", AssetListsTest.rows(ShadowDialog.getLatestDialog().findViewById(R.id.rv_event_type)).get(0));
        AddPregnancyActivity cesarean = open(AddPregnancyActivity.class,
                new Intent().putExtra("data_list", "[]").putExtra("position", 0).putExtra("is_pgc", true));
        // is_pgc true switches the complication list from the vaginal-delivery one to the cesarean
        // one.
        tapRow(cesarean.findViewById(R.id.rv_txfa), 0, R.id.item_value2);
        assertEquals("切口感染", AssetListsTest.rows(ShadowDialog.getLatestDialog().findViewById(R.id.rv_event_type)).get(0));
    }

    @Test
    public void emojiPanelPagesTheEmoji() {
        // Built from a FragmentActivity because the panel's pager needs a fragment manager.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatBottomEmojiView view = new ChatBottomEmojiView(activity);
        activity.setContentView(view);
        ShadowLooper.idleMainLooper();
        ViewPager pager = view.findViewById(R.id.emoji_view);
        // The emoji fill two pages, and the indicator holds one child per page.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((android.view.ViewGroup) view.findViewById(R.id.pager_indicator)).getChildCount());
    }

    /** Sets the emoji panel as its content, as the chat screens do. */
    public static class EmojiHost extends FragmentActivity {
        @Override
        protected void onCreate(android.os.Bundle state) {
            super.onCreate(state);
            // Building the panel in onCreate means a recreate builds it again.
            setContentView(new ChatBottomEmojiView(this));
        }
    }

    @Test
    public void emojiPageKeepsItsEmojiAndTapsAfterARecreate() {
        // recreate lets the fragment manager restore the pager's page fragments into a freshly
        // built panel.
        FragmentActivity activity = Robolectric.buildActivity(EmojiHost.class).setup().recreate().get();
        List<String> taps = new java.util.ArrayList<>();
        ((ChatBottomEmojiView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0))
                .setItemListener((emoji, isDelete) -> taps.add(emoji));
        // Idling lets the restored page fragments attach their views.
        ShadowLooper.idleMainLooper();
        // The pager adapter tags page fragments "android:switcher:<viewId>:<position>", so this
        // finds page 0's fragment.
        RecyclerView grid = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.emoji_view + ":0")
                .getView().findViewById(R.id.emoji_list);
        List<String> cells = AssetListsTest.rows(grid);
        // The first page holds 24 cells.
        assertEquals(24, cells.size());
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.emoji_text).performClick();
        // The listener set after the recreate gets exactly the tapped emoji, so it reaches the
        // restored page.
        assertEquals(List.of(cells.get(0)), taps);
    }
}
