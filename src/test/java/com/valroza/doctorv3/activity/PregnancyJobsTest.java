/*
 * Drives the pregnancy and male-fertility screens with a LoopbackApi answering pregnancy/ and
 * user/ requests, started before and stopped after each test. Tests read and set the right-hand
 * text of ItemDataView rows and tap the toolbar menu through ScreenChecks. They then check toasts,
 * titles, started intents, results and the JSON bodies recorded by the server. Other tests cover
 * the pregnancy-count screen taking a result back from the record screen, and the complications
 * list. The last tests cover PregnancyWebActivity's bridge, which asks the page for a PDF and
 * writes the base64 data URL it is given back to a file.
 */
package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * Pregnancy and male fertility records: loaded, edited and saved through the app's
 * own requests, the server answered on loopback; and what the pregnancy web page's bridge does.
 */
@RunWith(RobolectricTestRunner.class)
public class PregnancyJobsTest {

    /**
     * Stage choices passed as the stage_list extra for the stage picker.
     */
    private static final String[] STAGES = {"备孕中", "怀孕中", "已分娩", "流产"};

    private LoopbackApi api;

    @Before
    public void setUp() throws Exception {
        LoopbackApi.login("7", "医生");
        api = new LoopbackApi().start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An intent with the patient id, name and sex extras the pregnancy screens read, set for
     * female patient p1.
     */
    private static Intent woman(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("patient_id", "p1")
                .putExtra("patient_name", "李四").putExtra("patient_sex", "女");
    }

    /**
     * Casts to ItemDataView, so an id of any other view type throws ClassCastException.
     */
    private static String right(Activity activity, int id) {
        return ((ItemDataView) activity.findViewById(id)).getRightTextContent();
    }

    private static void set(Activity activity, int id, String text) {
        ((ItemDataView) activity.findViewById(id)).setRightText(text);
    }

    /**
     * Lays out the whole decor view at 1080x6000, tall enough that list rows on long screens are
     * bound, then collects all shown texts.
     */
    private static List<String> shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        return LoopbackApi.texts(root);
    }

    @Test
    public void pregnancyRecordShowsTheStoredPregnancyAndSavesItUnderItsId() {
        // PatientDetailPresenter3: id, name, sex and the stage choices.
        api.reply("pregnancy/getPregnancy", "{\"id\":\"g1\",\"pregnant_status\":\"怀孕中\",\"transplant_date\":\"2024-01-01\","
                + "\"preparation_date\":\"2025-06-01\",\"baby_date\":\"2026-03-01\",\"hospital\":\"妇幼医院\"}");
        // stage_list must be passed or the stage row has no choices.
        PatientPregnancyActvity activity = Robolectric.buildActivity(PatientPregnancyActvity.class,
                woman(PatientPregnancyActvity.class).putExtra("stage_list", STAGES)).setup().get();
        idle();
        assertEquals("怀孕中", right(activity, R.id.item_stage));
        assertEquals("2026-03-01", right(activity, R.id.item_disable_date));
        assertEquals("2024-01-01", right(activity, R.id.item_transplant_date));
        // Saving sends the loaded record back carrying its id g1, the edited fields and the
        // patient id from the intent.
        ScreenChecks.tapMenu(activity);
        idle();
        String saved = api.bodyOf("pregnancy/editPregnancy");
        assertTrue(saved, saved.contains("\"id\":\"g1\"") && saved.contains("\"baby_date\":\"2026-03-01\"") && saved.contains("\"patient_id\":\"p1\""));
    }

    @Test
    public void newPregnancyNeedsItsDateAndTheDatesInOrder() {
        // PatientPregnancyHistoryActvity's add button.
        AddPatientPregnancyActvity activity = Robolectric.buildActivity(AddPatientPregnancyActvity.class,
                woman(AddPatientPregnancyActvity.class).putExtra("isAdd", true).putExtra("stage_list", STAGES)).setup().get();
        // isAdd true gives the add title.
        assertEquals("新增妊娠史", ScreenChecks.title(activity));
        set(activity, R.id.item_stage, "怀孕中");
        // A stage is set but no pregnancy date, so the first save stops at the date check.
        ScreenChecks.tapMenu(activity);
        idle();
        assertEquals("请选择怀胎时间", ScreenChecks.lastToast());
        set(activity, R.id.item_disable_date, "2026-03-01");
        set(activity, R.id.item_transplant_date, "2026-05-01");
        // Transplant 2026-05-01 falls after the pregnancy date 2026-03-01, breaking the required
        // transplant < preparation < pregnancy order.
        ScreenChecks.tapMenu(activity);
        idle();
        assertEquals("请核对：移植时间<开始备孕时间<怀胎时间", ScreenChecks.lastToast());
        // The order check runs before any request, so nothing reached editPregnancy.
        assertNull(api.bodyOf("pregnancy/editPregnancy"));
        set(activity, R.id.item_transplant_date, "2024-05-01");
        // With the transplant moved to 2024-05-01 the order holds; the server answers with a new
        // id and the screen finishes after saving.
        api.reply("pregnancy/editPregnancy", "{\"id\":\"g2\"}");
        ScreenChecks.tapMenu(activity);
        idle();
        String saved = api.bodyOf("pregnancy/editPregnancy");
        assertTrue(saved, saved.contains("\"pregnant_status\":\"怀孕中\"") && saved.contains("\"transplant_date\":\"2024-05-01\""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pregnancyHistoryListsEachPregnancyAndOpensOneForEditing() {
        // PatientDetailPresenter3: id, name and sex.
        api.reply("pregnancy/getPregnancyList", "[{\"id\":\"g2\",\"baby_date\":\"2024-02-01\",\"baby_way\":\"自然受孕\",\"pregnant_status\":\"已分娩\"},"
                + "{\"id\":\"g1\",\"baby_date\":\"2020-05-01\",\"baby_way\":\"试管\",\"pregnant_status\":\"流产\"}]");
        PatientPregnancyHistoryActvity activity = Robolectric.buildActivity(PatientPregnancyHistoryActvity.class,
                woman(PatientPregnancyHistoryActvity.class)).setup().get();
        idle();
        List<String> texts = shown(activity);
        // Rows are labelled by ordinal from the oldest, so the 2020 record is the first pregnancy.
        assertTrue(texts.toString(), texts.contains("第二次怀胎时间") && texts.contains("第一次怀胎时间") && texts.contains("试管"));
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.operation_list);
        // Position 1 is g1 from 2020; tapping it opens the editor with a title beginning like the
        // first-pregnancy label.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_container).performClick();
        Intent next = ScreenChecks.nextStarted(activity);
        assertEquals(AddPatientPregnancyActvity.class.getName(), next.getComponent().getClassName());
        assertEquals("第一次怀胎时间".substring(0, 3), next.getStringExtra("title").substring(0, 3));

        // The started intent is reused to build the editor, which shows that title and the
        // record's pregnancy date.
        AddPatientPregnancyActvity edit = Robolectric.buildActivity(AddPatientPregnancyActvity.class, next).setup().get();
        assertEquals(next.getStringExtra("title"), ScreenChecks.title(edit));
        assertEquals("2020-05-01", right(edit, R.id.item_disable_date));
    }

    @Test
    public void aTransplantDateIsPickedWhenNoPregnancyIsOnRecord() {
        api.reply("pregnancy/getPregnancyList", "[]");
        PatientPregnancyHistoryActvity activity = Robolectric.buildActivity(PatientPregnancyHistoryActvity.class,
                woman(PatientPregnancyHistoryActvity.class)).setup().get();
        idle();
        // With no record on file the transplant-date row opens a DateSelectDialog; confirming
        // 2024-05-01 fills it while dialysis_duration stays empty.
        activity.findViewById(R.id.item_transplant_date).performClick();
        com.valroza.utils.dialog.DateSelectDialog dialog = (com.valroza.utils.dialog.DateSelectDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.setDefaultDate("2024", "05", "01");
        dialog.findViewById(com.valroza.utils.R.id.tv_ok).performClick();
        assertEquals("2024-05-01", right(activity, R.id.item_transplant_date));
        assertEquals("", right(activity, R.id.dialysis_duration));
    }

    @Test
    public void maleFertilityNeedsThePreparationDateThenSaves() {
        // PatientBearHistoryActvity's add button: the patient's id.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), EditPatientBearActvity.class).putExtra("patient_id", "p2");
        // Only the patient id is passed; with no record the screen titles itself for adding.
        EditPatientBearActvity activity = Robolectric.buildActivity(EditPatientBearActvity.class, start).setup().get();
        assertEquals("新增生育史", ScreenChecks.title(activity));
        // A save with no preparation date stops with the preparation-date toast.
        ScreenChecks.tapMenu(activity);
        idle();
        assertEquals("请选择开始备孕时间", ScreenChecks.lastToast());
        set(activity, R.id.item_menstruation_date, "2025-01-01");
        set(activity, R.id.item_pregnancies_number, "2024-12-01");
        // The partner pregnancy date 2024-12-01 falls before the preparation date 2025-01-01, so
        // the order check refuses the save.
        ScreenChecks.tapMenu(activity);
        idle();
        assertEquals("请核对：移植时间<开始备孕时间<配偶怀孕时间", ScreenChecks.lastToast());
        set(activity, R.id.item_pregnancies_number, "2025-03-01");
        // With 2025-03-01 the order holds; the save carries the preparation date and patient p2,
        // and the screen finishes.
        api.reply("pregnancy/editPregnancy", "{\"id\":\"b1\"}");
        ScreenChecks.tapMenu(activity);
        idle();
        String saved = api.bodyOf("pregnancy/editPregnancy");
        assertTrue(saved, saved.contains("\"preparation_date\":\"2025-01-01\"") && saved.contains("\"patient_id\":\"p2\""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void maleFertilityRecordClosesOnceTheHealthInfoIsSaved() {
        api.reply("pregnancy/getPregnancy", "{\"id\":\"b1\",\"pregnant_status\":\"正在备孕\",\"preparation_date\":\"2025-01-01\"}");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PatientBearActvity.class).putExtra("patient_id", "p2");
        PatientBearActvity activity = Robolectric.buildActivity(PatientBearActvity.class, start).setup().get();
        idle();
        // The loaded preparation date fills its row before the edit.
        assertEquals("2025-01-01", right(activity, R.id.item_menstruation_date));
        set(activity, R.id.item_menstruation_date, "2025-02-01");
        // The reload the save starts answers after the screen is closed on a device; here it
        // brings no record.
        api.reply("pregnancy/getPregnancy", "null");
        // PatientInfoActivity's save.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.valroza.doctorv3.bean.OperationEventBean("1"));
        // The event makes the screen save health info through user/editOther for patient p2 and
        // close.
        idle();
        assertTrue(api.bodyOf("user/editOther"), api.bodyOf("user/editOther").contains("\"patient_id\":\"p2\""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registrationOfTwoPregnanciesTakesEachOnesOutcome() {
        // SelectNumberOfPregnanciesActivity: the count picked, "2".
        Intent start = woman(PatientPregnancyNumsActvity.class).putExtra("number", "2");
        // A count of "2" gives two stage rows, item_stage1 and item_stage2.
        PatientPregnancyNumsActvity activity = Robolectric.buildActivity(PatientPregnancyNumsActvity.class, start).setup().get();
        activity.findViewById(R.id.item_stage1).performClick();
        com.valroza.utils.dialog.SingleSelectDialog dialog = (com.valroza.utils.dialog.SingleSelectDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.setDetault("流产");
        dialog.findViewById(com.valroza.utils.R.id.tv_ok).performClick();
        // Choosing a stage for pregnancy 1 starts PatientPregnancyActvity for a result with the
        // stage, number "1" and isAdd true.
        Intent record = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PatientPregnancyActvity.class.getName(), record.getComponent().getClassName());
        assertEquals("流产", record.getStringExtra("stage"));
        assertEquals("1", record.getStringExtra("no"));
        assertTrue(record.getBooleanExtra("isAdd", false));

        com.valroza.doctorv3.bean.PregnancyBaseBean first = com.valroza.utils.GsonConvertUtil.getInstance().strConvertObj(
                com.valroza.doctorv3.bean.PregnancyBaseBean.class, "{\"id\":\"g1\",\"pregnant_status\":\"流产\"}");
        // The returned stage_object fills only the row matching "no", leaving the second pregnancy
        // empty.
        shadowOf(activity).receiveResult(record, Activity.RESULT_OK, new Intent().putExtra("stage_object", first).putExtra("no", "1"));
        assertEquals("流产", right(activity, R.id.item_stage1));
        assertEquals("", right(activity, R.id.item_stage2));
    }

    @Test
    public void deliveryComplicationsAddARowOnlyAfterTheLastIsFilledAndGoBack() {
        // PatientPregnancyActvity: a baby's delivery complications, its row and caesarean flag.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AddPregnancyActivity.class)
                .putExtra("data_list", "[{\"time\":\"2025-03-01\",\"content\":\"产后出血\"}]")
                .putExtra("position", 0).putExtra("is_pgc", true);
        AddPregnancyActivity activity = Robolectric.buildActivity(AddPregnancyActivity.class, start).setup().get();
        assertEquals("并发症", ScreenChecks.title(activity));
        androidx.recyclerview.widget.RecyclerView rows = activity.findViewById(R.id.rv_txfa);
        // The adapter reports 6 items for the one stored complication; the test pins that count.
        assertEquals(6, rows.getAdapter().getItemCount());
        // Add is refused while the last row is unfilled, with a toast and no new row.
        activity.findViewById(R.id.btn_add).performClick();
        idle();
        assertEquals("请先完善上一条信息", ScreenChecks.lastToast());
        assertEquals(6, rows.getAdapter().getItemCount());
        // The menu returns RESULT_OK with the incoming position echoed and the list, still holding
        // the stored complication, as data_list.
        ScreenChecks.tapMenu(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(0, result.getIntExtra("position", -1));
        assertTrue(result.getStringExtra("data_list").contains("产后出血"));
    }

    @Test
    public void aMansFertilityHistoryIsTitledAndLabelledForHim() {
        // PatientDetailPresenter3 for a man whose partner has given birth ("已生育").
        api.reply("pregnancy/getPregnancyList", "[{\"id\":\"b1\",\"baby_date\":\"2023-08-01\",\"pregnant_status\":\"已生育\"}]");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PatientPregnancyHistoryActvity.class)
                .putExtra("patient_id", "p2").putExtra("patient_name", "王五").putExtra("patient_sex", "男");
        // patient_sex "男" switches the screen's title and labels to the male wording.
        PatientPregnancyHistoryActvity activity = Robolectric.buildActivity(PatientPregnancyHistoryActvity.class, start).setup().get();
        idle();
        assertEquals("既往生育史", ScreenChecks.title(activity));
        List<String> texts = shown(activity);
        assertTrue(texts.toString(), texts.contains("新增生育史") && texts.contains("生育情况") && texts.contains("已生育"));
    }

    @Test
    public void webPageExportAsksThePageThenSavesThePdfItHandsBack() throws Exception {
        // TP HealthyPregnancyActivity: the summary page, type 1.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PregnancyWebActivity.class)
                .putExtra("WEB_URL", "about:blank").putExtra("WEB_PAGE_TYPE", 1).putExtra("WEB_TITLE", "信息汇总");
        PregnancyWebActivity activity = Robolectric.buildActivity(PregnancyWebActivity.class, start).setup().get();
        // The menu does not export by itself; it loads javascript:exportpdf() into the WebView to
        // ask the page for the file.
        ScreenChecks.tapMenu(activity);
        WebView web = activity.findViewById(R.id.web_view);
        assertEquals("javascript:exportpdf()", shadowOf(web).getLastLoadedUrl());

        // Storage permission is granted first so the bridge writes the file instead of showing the
        // permission hint.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        byte[] pdf = "%PDF-1.4 test".getBytes("UTF-8");
        // The bridge method is called directly with the data URL a page would hand back; it
        // decodes the base64 part, writes the bytes and toasts the saved path.
        activity.exportpdfwj("data:application/pdf;base64," + Base64.encodeToString(pdf, Base64.NO_WRAP));
        idle();
        String toast = ScreenChecks.lastToast();
        assertTrue(toast, toast.startsWith("导出成功！文件已保存至"));
        // The file path is whatever follows the success prefix in the toast.
        File saved = new File(toast.substring("导出成功！文件已保存至".length()));
        // The file name starts with the WEB_TITLE extra and ends in .pdf, and its bytes equal the
        // encoded input.
        assertTrue(saved.getName().startsWith("信息汇总") && saved.getName().endsWith(".pdf"));
        assertArrayEquals(pdf, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void theSavedPdfToastStaysLongAndLaterHintsShort() throws Exception {
        // Storage refused once (its short hint), then allowed: the save toast is long, the next hint short.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PregnancyWebActivity.class)
                .putExtra("WEB_URL", "about:blank").putExtra("WEB_PAGE_TYPE", 1).putExtra("WEB_TITLE", "信息汇总");
        PregnancyWebActivity activity = Robolectric.buildActivity(PregnancyWebActivity.class, start).setup().get();
        // A hint shown before any save is short.
        activity.showTextHint("请先开启存储权限");
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.exportpdfwj("data:application/pdf;base64," + Base64.encodeToString("%PDF-1.4 test".getBytes("UTF-8"), Base64.NO_WRAP));
        idle();
        // The save-path toast is long, and the hint shown afterwards must be short again, so the
        // long duration does not carry over.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        activity.showTextHint("请先开启存储权限");
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }
}
