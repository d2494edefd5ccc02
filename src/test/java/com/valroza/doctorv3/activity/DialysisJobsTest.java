/*
 * Drives the hemodialysis, peritoneal dialysis, medicine, adequacy, chart and health-history
 * screens, each started with the intent its caller builds, against LoopbackApi replies registered
 * per path. Helpers build a patient intent, lay out a whole window to collect every text shown,
 * type into views by id, and find a dialog button by its text. Tests type values, tap the menu or
 * save, then read the last toast for the validation message or the recorded request body for what
 * was saved. Where one screen starts another, the next screen is built from the started intent.
 */
package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.hemodialysis.medicine.AddMedicineActivity;
import com.valroza.doctorv3.activity.hemodialysis.medicine.EditMedicineActivity;
import com.valroza.doctorv3.activity.hemodialysis.allergy.AllergyInfoActivity;
import com.valroza.doctorv3.activity.hemodialysis.allergy.ChronicHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Hemodialysis and peritoneal dialysis records, their charts, health history and dialysis
 * medicine, each screen opened as its caller opens it, the server answered on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class DialysisJobsTest {

    private LoopbackApi api;

    @Before
    public void setUp() throws Exception {
        // The login runs before start, so the stored user exists when screens read it; start also
        // clears the loading dialog and EventBus left by earlier tests.
        LoopbackApi.login("7", "医生");
        api = new LoopbackApi().start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    /**
     * Runs every task queued on the main looper, so posted UI updates are done before anything is
     * asserted.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * patient_id 7 is the value the saved bodies are checked for.
     */
    private static Intent patient(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("patient_id", "7").putExtra("patient_name", "王五");
    }

    /**
     * Lays the whole decor view out at 1080×6000, tall enough for long lists to create their rows,
     * then collects every TextView's text depth first.
     */
    private static List<String> shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        return LoopbackApi.texts(root);
    }

    /**
     * Casting to TextView lets this fill EditText and any other TextView subclass.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void hemodialysisRecordShowsTheDayAndChecksTheWeights() {
        // PatientDetailPresenter2: the patient's id.
        api.reply("dialysis/getBlood", "{\"dialysis_length\":\"3年\",\"dialyzer\":\"FX80\",\"weight_befor\":\"62\",\"weight_after\":\"60\",\"drugs\":[]}");
        // The reply gives a before-weight of 62 and an after-weight of 60; the edits below break
        // each weight rule in turn.
        HemodialysisActivity activity = Robolectric.buildActivity(HemodialysisActivity.class, patient(HemodialysisActivity.class)).setup().get();
        idle();
        assertEquals("FX80", ((TextView) activity.findViewById(R.id.tv_txq)).getText().toString());
        // An after-weight of 63 against a before-weight of 62 breaks the rule that the
        // before-weight must be at least the after-weight.
        type(activity, R.id.tv_thtz, "63");
        ScreenChecks.tapMenu(activity);
        idle();
        assertEquals("透前体重应大于等于透后体重", ScreenChecks.lastToast());
        // Before-weight 71 and after-weight 63 differ by 8, outside 0 to 7.
        type(activity, R.id.tv_tqtz, "71");
        ScreenChecks.tapMenu(activity);
        idle();
        assertEquals("体重差值应在0-7之间", ScreenChecks.lastToast());
        // A lone dot can't be read as a number, so the weight is refused, and no save has been
        // sent so far.
        type(activity, R.id.tv_thtz, ".");
        ScreenChecks.tapMenu(activity);
        idle();
        assertEquals("请输入正确的体重", ScreenChecks.lastToast());
        assertNull(api.bodyOf("dialysis/saveBlood"));
        // 71 and 66 differ by 5, within range, so this save goes out with the typed before-weight
        // and the patient's id.
        type(activity, R.id.tv_thtz, "66");
        ScreenChecks.tapMenu(activity);
        idle();
        String saved = api.bodyOf("dialysis/saveBlood");
        assertTrue(saved, saved.contains("\"weight_befor\":\"71\"") && saved.contains("\"patient_id\":\"7\""));
    }

    @Test
    public void dialysisMedicineIsPickedFromTheStoreAndComesBackToTheRecord() {
        // One medicine is saved first; the pick screen is expected to list exactly this one.
        com.valroza.utils.db.table.MedicineInfo info = new com.valroza.utils.db.table.MedicineInfo();
        info.setName("促红素");
        info.setDose("3000IU");
        info.save();
        HemodialysisActivity record = Robolectric.buildActivity(HemodialysisActivity.class, patient(HemodialysisActivity.class)).setup().get();
        idle();
        record.findViewById(R.id.btn_add_medicine).performClick();
        // The record screen's started intent is read and the pick screen is built from it
        // unchanged.
        Intent pick = ScreenChecks.nextStarted(record);
        assertEquals(AddMedicineActivity.class.getName(), pick.getComponent().getClassName());

        AddMedicineActivity add = Robolectric.buildActivity(AddMedicineActivity.class, pick).setup().get();
        RecyclerView list = add.findViewById(R.id.rv_list);
        // measure(0, 0) is UNSPECIFIED on both axes; the layout that follows creates the rows so
        // items can be counted and tapped.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        ((EditText) add.findViewById(R.id.search_input)).setText("胰岛素");
        // A search with no match empties the adapter at once, without a new layout.
        assertEquals(0, list.getAdapter().getItemCount());
        ((EditText) add.findViewById(R.id.search_input)).setText("促红");
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        // After filtering back to the stored name, row 0 is that medicine; the layout above must
        // run first so row 0 has a view holder.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent edit = ScreenChecks.nextStarted(add);
        assertEquals(EditMedicineActivity.class.getName(), edit.getComponent().getClassName());
        // is_add true marks a new entry rather than a listed one being edited.
        assertTrue(edit.getBooleanExtra("is_add", false));

        EditMedicineActivity editor = Robolectric.buildActivity(EditMedicineActivity.class, edit).setup().get();
        ScreenChecks.tapMenu(editor);
        idle();
        // Without a count the editor refuses to save; setting the time row's right text to 2 lets
        // the next save pass.
        assertEquals("输入数量", ScreenChecks.lastToast());
        ((com.valroza.doctorv3.widget.ItemDataView) editor.findViewById(R.id.medicine_time)).setRightText("2");
        ScreenChecks.tapMenu(editor);
        idle();
        // Once the editor finishes, the record screen built earlier lists one medicine, and its
        // name is among the texts shown.
        assertTrue(editor.isFinishing());
        RecyclerView medicines = record.findViewById(R.id.recyclerView);
        assertEquals(1, medicines.getAdapter().getItemCount());
        assertTrue(shown(record).toString(), shown(record).stream().anyMatch(t -> t.contains("促红素")));
    }

    @Test
    public void theDeleteRowComesBackWhenTheKeyboardCloses() {
        // HemodialysisActivity: a listed medicine opened for editing.
        com.valroza.doctorv3.bean.AddMediniceBean bean = com.valroza.utils.GsonConvertUtil.getInstance().strConvertObj(
                com.valroza.doctorv3.bean.AddMediniceBean.class, "{\"name\":\"促红素\",\"dose\":\"3000IU\",\"number\":\"2\"}");
        EditMedicineActivity editor = Robolectric.buildActivity(EditMedicineActivity.class,
                patient(EditMedicineActivity.class).putExtra("data", bean).putExtra("is_add", false)).setup().get();
        // The root is laid out at 1800, then 600, then 1800; the shrink collapses the delete row
        // to height 0 and the growth restores it.
        View root = editor.findViewById(R.id.root_view);
        root.layout(0, 0, 1080, 1800);
        root.layout(0, 0, 1080, 600); // keyboard up
        assertEquals(0, editor.findViewById(R.id.delete_medicine).getLayoutParams().height);
        root.layout(0, 0, 1080, 1800); // keyboard down
        // The restored height is 49 dp converted to pixels by DimenUtil.
        assertEquals(com.valroza.utils.DimenUtil.dp2px(49), editor.findViewById(R.id.delete_medicine).getLayoutParams().height);
    }

    @Test
    public void aDoseTypedInARowIsKeptAndItsPlusCountsOnFromIt() {
        // HemodialysisActivity: a listed medicine opened for editing.
        com.valroza.doctorv3.bean.AddMediniceBean bean = com.valroza.utils.GsonConvertUtil.getInstance().strConvertObj(
                com.valroza.doctorv3.bean.AddMediniceBean.class, "{\"name\":\"促红素\",\"dose\":\"3000IU\",\"number\":\"2\"}");
        EditMedicineActivity editor = Robolectric.buildActivity(EditMedicineActivity.class,
                patient(EditMedicineActivity.class).putExtra("data", bean).putExtra("is_add", false)).setup().get();
        // A name is typed, add_user_detail adds a usage row, and shown lays the window out so row
        // 0 has a view holder.
        type(editor, R.id.medicine_name, "促红素");
        editor.findViewById(R.id.add_user_detail).performClick();
        shown(editor);
        RecyclerView rows = editor.findViewById(R.id.medicine_use_detail);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        ((TextView) row.findViewById(R.id.input_user_num)).setText("2.5");
        // With 2.5 typed, plus must give 3.5: the count steps by 1 from the typed decimal, not
        // from the bean's number 2.
        row.findViewById(R.id.item_plus).performClick();
        idle();
        // The list is laid out again after idling, and row 0 is fetched again because its view may
        // have been rebound.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("3.5", ((TextView) row.findViewById(R.id.input_user_num)).getText().toString());
    }

    @Test
    public void adequacyListOpensARecordWhoseRequiredValuesAreChecked() {
        // FMTXFragment: the patient's id and name.
        api.reply("dialysis/getAdequacys", "[{\"id\":\"9\",\"update_datetime\":\"2026-12-01 09:30:00\",\"peri_ktv\":\"1.2\",\"kidney_ktv\":\"0.6\",\"ktv\":\"1.8\"}]");
        // The reply's ktv of 1.8 must show as the total Kt/V text.
        DialysisListActivity list = Robolectric.buildActivity(DialysisListActivity.class, patient(DialysisListActivity.class)).setup().get();
        idle();
        List<String> texts = shown(list);
        assertTrue(texts.toString(), texts.contains("总Kt/V：1.8"));
        RecyclerView table = list.findViewById(R.id.rv_table);
        table.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the row starts the adequacy record with the row's id 9 as an extra.
        Intent open = ScreenChecks.nextStarted(list);
        assertEquals(DialysisAdequacyActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("9", open.getStringExtra("id"));

        // The reply is registered before the record screen is built, so its load gets one required
        // field, weight.
        api.reply("dialysis/getAdequacy", "{\"data\":[{\"key\":\"weight\",\"name\":\"体重\",\"must_input\":true}],\"kt_v\":[],\"result\":[]}");
        DialysisAdequacyActivity record = Robolectric.buildActivity(DialysisAdequacyActivity.class, open).setup().get();
        idle();
        record.findViewById(R.id.btn_save).performClick();
        idle();
        // Saving with the required weight empty shows the prompt naming that field.
        assertEquals("请输入体重", ScreenChecks.lastToast());
        RecyclerView rows = record.findViewById(R.id.rv_content);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        ((EditText) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_value)).setText("60");
        // With 60 typed in row 0, the save sends the value under its key, together with the record
        // id from the intent.
        record.findViewById(R.id.btn_save).performClick();
        idle();
        String saved = api.bodyOf("dialysis/saveAdequacy");
        assertTrue(saved, saved.contains("\"weight\":\"60\"") && saved.contains("\"id\":\"9\""));
    }

    @Test
    public void drainageChartListsTheDailyValues() {
        // FMTXFragment: a tap on an item's name opens its chart.
        api.reply("dialysis/getItems", "[{\"value\":\"800\",\"date\":\"2026-12-01 08:30:00\"},{\"value\":\"750\",\"date\":\"2026-12-02 08:30:00\"}]");
        // itemName gives the screen's title, which is checked below.
        DialysisLineActivity activity = Robolectric.buildActivity(DialysisLineActivity.class,
                patient(DialysisLineActivity.class).putExtra("itemName", "引流量")).setup().get();
        idle();
        assertEquals("引流量", ScreenChecks.title(activity));
        List<String> texts = shown(activity);
        // Both daily values must appear as texts, and the table under the chart must be visible.
        assertTrue(texts.toString(), texts.contains("800") && texts.contains("750"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.table_detail_container).getVisibility());
    }

    /**
     * Breadth-first search of the latest dialog's views for a Button whose text equals text;
     * returns null when none matches, so a following performClick would throw.
     */
    private static android.widget.Button dialogButton(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(dialog.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v instanceof android.widget.Button && text.equals(((android.widget.Button) v).getText().toString())) {
                return (android.widget.Button) v;
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        return null;
    }

    @Test
    public void allergyNeedsItsTypeBeforeTheAllergenAndSavesTheThree() throws Exception {
        // MineHealthInfoActivity's add button: the patient's id only.
        AllergyInfoActivity activity = Robolectric.buildActivity(AllergyInfoActivity.class, patient(AllergyInfoActivity.class)).setup().get();
        // Saving with nothing chosen asks for the allergen first.
        ScreenChecks.tapMenu(activity);
        idle();
        assertEquals("请选择过敏源", ScreenChecks.lastToast());
        // The allergen row refuses to open before a type is chosen.
        activity.findViewById(R.id.pt_idv_allergens).performClick();
        idle();
        assertEquals("请先选择过敏类型", ScreenChecks.lastToast());

        Thread.sleep(1100); // ClickProxy lets one tap a second through (wall clock)
        activity.findViewById(R.id.pt_idv_allergen_type).performClick();
        // Confirming the type dialog's default choice sets the row's title to 药物.
        dialogButton("确定").performClick();
        com.valroza.doctorv3.widget.ItemDataView type = activity.findViewById(R.id.pt_idv_allergen_type);
        assertEquals("药物", type.getTitleText());

        Thread.sleep(1100);
        activity.findViewById(R.id.pt_idv_allergens).performClick();
        // The allergen dictionary is started for a result, with the chosen type as pid and the GMS
        // index as type.
        Intent dictionary = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("药物", dictionary.getStringExtra("pid"));
        assertEquals(com.valroza.doctorv3.bean.HealthAddType.GMS.getIndex(), dictionary.getIntExtra("type", -1));
        // receiveResult delivers a result to the screen; its type extra picks the field the value
        // fills: GMS for the allergen here, GMZZ for the symptom below.
        shadowOf(activity).receiveResult(dictionary, Activity.RESULT_OK,
                new Intent().putExtra("type", com.valroza.doctorv3.bean.HealthAddType.GMS.getIndex()).putExtra("value", "青霉素"));
        ScreenChecks.tapMenu(activity);
        idle();
        assertEquals("请选择过敏症状", ScreenChecks.lastToast());
        shadowOf(activity).receiveResult(dictionary, Activity.RESULT_OK,
                new Intent().putExtra("type", com.valroza.doctorv3.bean.HealthAddType.GMZZ.getIndex()).putExtra("value", "皮疹"));
        ScreenChecks.tapMenu(activity);
        idle();
        // The save body must carry the allergen, the type, the symptom and the patient id; after
        // the success toast the screen finishes.
        String saved = api.bodyOf("postSensitive");
        assertTrue(saved, saved.contains("青霉素") && saved.contains("药物") && saved.contains("皮疹") && saved.contains("\"patient_id\":\"7\""));
        assertEquals("保存成功", ScreenChecks.lastToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hereditaryHistoryPicksTheDiseaseFromItsDictionaryAndTheRelative() throws Exception {
        // MineHealthInfoActivity's add button: the patient's id only.
        ChronicHistoryActivity activity = Robolectric.buildActivity(ChronicHistoryActivity.class, patient(ChronicHistoryActivity.class)).setup().get();
        ScreenChecks.tapMenu(activity);
        idle();
        assertEquals("请选择遗传史", ScreenChecks.lastToast());
        // The disease row opens its dictionary for a result; the reply below is registered before
        // the picker is built from that intent, so the picker's load gets it.
        activity.findViewById(R.id.pt_idv_allergens).performClick();
        Intent dictionary = shadowOf(activity).getNextStartedActivityForResult().intent;

        api.reply("base/baseGenetic", "[{\"name\":\"多囊肾\"},{\"name\":\"高血压\"}]");
        com.valroza.doctorv3.activity.hemodialysis.allergydata.AllergyDataActivity picker =
                Robolectric.buildActivity(com.valroza.doctorv3.activity.hemodialysis.allergydata.AllergyDataActivity.class, dictionary).setup().get();
        idle();
        assertTrue(shown(picker).contains("多囊肾"));
        RecyclerView names = picker.findViewById(R.id.rv_list);
        // Tapping row 0 sets the picker's result, with the disease name as value.
        names.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals("多囊肾", picked.getStringExtra("value"));

        // Handing the picker's result back fills the disease row with the name.
        shadowOf(activity).receiveResult(dictionary, Activity.RESULT_OK, picked);
        assertEquals("多囊肾", ((com.valroza.doctorv3.widget.ItemDataView) activity.findViewById(R.id.pt_idv_allergens)).getTitleText());
        ScreenChecks.tapMenu(activity);
        idle();
        assertEquals("请选择家庭成员", ScreenChecks.lastToast());
        Thread.sleep(1100); // ClickProxy lets one tap a second through (wall clock)
        activity.findViewById(R.id.pt_idv_allergen_type).performClick();
        // Confirming the relative dialog's default choice lets the next save pass the
        // family-member check.
        dialogButton("确定").performClick();
        ScreenChecks.tapMenu(activity);
        idle();
        String saved = api.bodyOf("postGenetic");
        assertTrue(saved, saved.contains("\"genetic\":\"多囊肾\"") && saved.contains("\"patient_id\":\"7\""));
    }

    @Test
    public void ultrafiltrationDetailShowsTheRecordsOrSaysThereAreNone() {
        // FMTXFragment: a tap on "超滤量".
        api.reply("dialysis/getItems", "[{\"time\":\"2026-12-01 08:00:00\",\"value\":\"500\",\"density_value\":\"1.5%\"}]");
        // The item name is also sent in the getItems body, as the last check on this screen
        // confirms.
        UFVDetailActivity activity = Robolectric.buildActivity(UFVDetailActivity.class,
                patient(UFVDetailActivity.class).putExtra("itemName", "超滤量")).setup().get();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.pt_tv_chart_no_data).getVisibility());
        assertTrue(shown(activity).contains("500"));
        assertTrue(api.bodyOf("dialysis/getItems").contains("超滤量"));

        // An empty list for the same path makes a second screen show its no-data text and hide the
        // data view.
        api.reply("dialysis/getItems", "[]");
        UFVDetailActivity none = Robolectric.buildActivity(UFVDetailActivity.class,
                patient(UFVDetailActivity.class).putExtra("itemName", "超滤量")).setup().get();
        idle();
        assertEquals(View.VISIBLE, none.findViewById(R.id.pt_tv_chart_no_data).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.pt_view_data).getVisibility());
    }

    @Test
    public void aDayWithFewerExchangeGroupsShowsItsFirstGroup() {
        // The second exchange of a two-exchange day is chosen, then a day with one exchange loads.
        api.reply("dialysis/getPeritoneal", "{\"dateList\":[{\"date\":\"2026-12-01\"}],"
                + "\"content\":[[{\"name\":\"引流量\",\"value\":\"800\",\"dose\":\"ml\"}],[{\"name\":\"引流量\",\"value\":\"750\",\"dose\":\"ml\"}]]}");
        // The content has two exchange groups for one date, so rv_count shows two entries.
        PeritonealDialysisActivity activity = Robolectric.buildActivity(PeritonealDialysisActivity.class, patient(PeritonealDialysisActivity.class)).setup().get();
        idle();
        RecyclerView count = activity.findViewById(R.id.rv_count);
        // Scrolling and a full layout give position 1 a view holder before it is tapped.
        count.scrollToPosition(1);
        shown(activity);
        count.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The next reply has a single group; loading it while group 1 is selected must fall back
        // to group 0, whose 600 then shows.
        api.reply("dialysis/getPeritoneal", "{\"dateList\":[{\"date\":\"2026-12-01\"}],\"content\":[[{\"name\":\"引流量\",\"value\":\"600\",\"dose\":\"ml\"}]]}");
        ((RecyclerView) activity.findViewById(R.id.rv_week)).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertTrue(shown(activity).toString(), shown(activity).contains("600"));
    }

    @Test
    public void aSaveRefusedForItsExchangeTimeLeavesTheOtherExchangeToTheNextSave() {
        // The first exchange has an empty change time and the second has 12:00; their drainage
        // values are 800 and 750.
        api.reply("dialysis/getPeritoneal", "{\"id\":\"r1\",\"dateList\":[{\"date\":\"2026-12-01\"}],\"content\":["
                + "[{\"name\":\"换液时间\",\"value\":\"\",\"dose\":\"\"},{\"name\":\"引流量\",\"value\":\"800\",\"dose\":\"ml\"}],"
                + "[{\"name\":\"换液时间\",\"value\":\"12:00\",\"dose\":\"\"},{\"name\":\"引流量\",\"value\":\"750\",\"dose\":\"ml\"}]]}");
        PeritonealDialysisActivity activity = Robolectric.buildActivity(PeritonealDialysisActivity.class, patient(PeritonealDialysisActivity.class)).setup().get();
        idle();
        ScreenChecks.tapMenu(activity);
        idle();
        // The first save stops at the empty exchange time.
        assertEquals("请选择换液时间", ScreenChecks.lastToast());
        RecyclerView count = activity.findViewById(R.id.rv_count);
        count.scrollToPosition(1);
        shown(activity);
        // After the refusal, selecting the second group and saving again must send a body carrying
        // both drainage values.
        count.findViewHolderForAdapterPosition(1).itemView.performClick();
        ScreenChecks.tapMenu(activity);
        idle();
        String saved = api.bodyOf("dialysis/savePeritoneal");
        assertTrue(saved, saved.contains("800") && saved.contains("750"));
    }

    @Test
    public void savingBeforeTheDayHasLoadedSendsNothing() {
        // dialysis/getPeritoneal answers no record.
        PeritonealDialysisActivity activity = Robolectric.buildActivity(PeritonealDialysisActivity.class, patient(PeritonealDialysisActivity.class)).setup().get();
        // No reply is registered, so getPeritoneal answers with a null result; the menu tap must
        // then send no save.
        idle();
        ScreenChecks.tapMenu(activity);
        idle();
        assertNull(api.bodyOf("dialysis/savePeritoneal"));
    }

    @Test
    public void treatmentPlanShowsTheStoredPlanAndSavesIt() {
        // The chat's plan card: the patient's id, intentType "1".
        api.reply("dialysis/getPlan", "{\"id\":\"p3\",\"reserve\":\"2\",\"total_irrigation\":\"8000\",\"tube_date\":\"2026-10-01\","
                + "\"catheterization_date\":\"2026-09-20\",\"content\":[{\"dalysis_time\":\"08:00\",\"concentration\":\"1.5%\",\"irrigation\":\"2000\"}]}");
        // intentType 1 opens the plan; the reply gives reserve 2, a total of 8000 and a tube date.
        PeritonealDialysisActivity activity = Robolectric.buildActivity(PeritonealDialysisActivity.class,
                patient(PeritonealDialysisActivity.class).putExtra("intentType", "1")).setup().get();
        idle();
        assertEquals("8000", ((TextView) activity.findViewById(R.id.item_total)).getText().toString());
        // A reserve of 2 is expected to check the second radio button, rb2.
        assertEquals(R.id.rb2, ((android.widget.RadioGroup) activity.findViewById(R.id.radioGroup)).getCheckedRadioButtonId());
        assertEquals("2026-10-01", ((TextView) activity.findViewById(R.id.tv_tube_date)).getText().toString());
        ScreenChecks.tapMenu(activity);
        idle();
        String saved = api.bodyOf("dialysis/savePlan");
        // The save sends the loaded plan back, keeping its id p3.
        assertTrue(saved, saved.contains("\"id\":\"p3\"") && saved.contains("\"reserve\":\"2\"") && saved.contains("\"total_irrigation\":\"8000\""));
        // The tube title opens the date screen for the same patient id.
        activity.findViewById(R.id.tv_tube_title).performClick();
        Intent next = ScreenChecks.nextStarted(activity);
        assertEquals(DateInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("patient_id"));
    }
}
