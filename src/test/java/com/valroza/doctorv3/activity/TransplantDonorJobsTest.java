/*
 * Drives the transplant and donor screens under Robolectric. Each test builds an activity with the
 * intent its caller would send and primes LoopbackApi with a canned reply per endpoint, then idles
 * the main looper so those replies are handled. It then checks the laid-out texts, the toasts, the
 * intents the screen starts, or the request bodies the screen posted. setUp signs a user in and
 * starts a fresh loopback server, and tearDown stops it, so each test begins with its own replies
 * and request log. shown lays the window out at a fixed size before collecting texts, so list rows
 * are bound by the time they are read.
 */
package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Transplant recipients, the waiting list and donors, each screen opened as its caller
 * opens it, with the app's server answered on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class TransplantDonorJobsTest {

    /**
     * Loopback server for the current test; tests register replies or refusals on it and read back
     * the bodies of the requests the screens sent.
     */
    private LoopbackApi api;

    @Before
    public void setUp() throws Exception {
        // The static login runs before the server starts, so it is in place before any screen in
        // the test is built.
        LoopbackApi.login("7", "医生");
        api = new LoopbackApi().start();
    }

    @After
    public void tearDown() throws Exception {
        // Stopping the server after every test keeps one test's canned replies and recorded
        // requests out of the next.
        api.stop();
    }

    private static void idle() {
        // Robolectric queues main-looper work until it is idled, so callbacks posted there, such
        // as handling a server reply, run only when this is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ClickProxy lets one tap a second through (it reads the wall clock). */
    private static void aSecondLater() throws InterruptedException {
        // 1100 ms clears the one-second gap with 100 ms to spare; a real sleep is needed because
        // advancing Robolectric's scheduler would not move a wall clock.
        Thread.sleep(1100);
    }

    private static Intent intent(Class<?> cls) {
        // An explicit intent for the class with no extras; each test adds the extras its caller
        // sends.
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /**
     * The decor view is measured and laid out before its texts are collected; without a layout
     * pass, RecyclerView and ViewPager create no item views and the list rows would be missing.
     */
    private static List<String> shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // 1080 by 4000 pixels, both EXACTLY, gives a fixed frame tall enough to bind several rows
        // at once.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return LoopbackApi.texts(root);
    }

    /**
     * Canned organ/getReceptor reply; died_cause and organs are JSON arrays carried as strings
     * inside the JSON, hence the doubly escaped quotes. The first organ has a recipient and the
     * second has none, which is what the assignment tests count on. One test drops the nyberg pair
     * together with its trailing comma, so the result is still valid JSON.
     */
    private static final String DONOR = "{\"user_info\":{\"real_name\":\"赵六\",\"sex\":\"1\",\"blood_type\":\"1\"},"
            + "\"dd_info\":{\"hospital_name\":\"第一医院\",\"dd_type\":\"DBD\",\"nyberg\":\"300\",\"creatinine_clearance\":\"80\","
            + "\"hla_mismatch\":\"2\",\"bloodpressure_history\":\"无\",\"died_cause\":\"[{\\\"name\\\":\\\"脑外伤\\\"}]\","
            + "\"organs\":\"[{\\\"organ_name\\\":\\\"肾\\\",\\\"receptor_name\\\":\\\"钱七\\\",\\\"receptor_id\\\":\\\"21\\\"},"
            + "{\\\"organ_name\\\":\\\"肝\\\"}]\"}}";

    @Test
    public void transplantFilterHandsTheChosenSexBackToTheCalendar() {
        // TP MigrateCalendarActivity: startActivityForResult with no extras.
        TransplantActivity activity = Robolectric.buildActivity(TransplantActivity.class, intent(TransplantActivity.class)).setup().get();
        // A single sex choice is expected back as a one-element array, and keywords as an empty
        // string because nothing was typed.
        activity.findViewById(R.id.sex_woman_menu).performClick();
        // The toolbar menu confirms the filter; the screen must finish with RESULT_OK instead of
        // opening anything.
        ScreenChecks.tapMenu(activity);
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertArrayEquals(new String[]{"女"}, result.getStringArrayExtra("sex"));
        assertEquals("", result.getStringExtra("keywords"));
    }

    @Test
    public void waitingListShowsThePatientsOfEachBloodGroup() {
        // MinePatientPresenter: goNext(WaitTransplantActivity.class).
        api.reply("getWaitFriends", "[{\"patient_id\":\"31\",\"patient_name\":\"孙八\",\"real_name\":\"孙八\",\"age\":\"40\"}]");
        // The reply is registered before the activity is built because the screen fetches during
        // setup.
        WaitTransplantActivity activity = Robolectric.buildActivity(WaitTransplantActivity.class, intent(WaitTransplantActivity.class)).setup().get();
        idle();
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.vp_donor_all);
        // The first tab is expected to be blood group O.
        assertEquals("O型", pager.getAdapter().getPageTitle(0));
        assertTrue(shown(activity).contains("孙八"));
        // The request body names the first tab's group, so the list was fetched for the page on
        // show.
        assertTrue(api.bodyOf("getWaitFriends").contains("O型"));
    }

    @Test
    public void waitingListKeepsTheBloodGroupWhenTheScreenIsRecreated() {
        org.robolectric.android.controller.ActivityController<WaitTransplantActivity> screen =
                Robolectric.buildActivity(WaitTransplantActivity.class, intent(WaitTransplantActivity.class)).setup();
        idle();
        // Clearing the log makes the next bodyOf read only the request the recreated instance
        // sends.
        api.requests.clear();
        // recreate runs save and restore on a new instance; the blood group must survive it, or
        // the refetch would lose the group.
        screen.recreate();
        idle();
        // The body itself is the failure message, so a failing run shows what was actually sent.
        assertTrue(api.bodyOf("getWaitFriends"), api.bodyOf("getWaitFriends").contains("O型"));
    }

    @Test
    public void allDonorsListTheLivingRelatedDonorsAndTheirRecipients() {
        // DV HomeFragment / TP HomeFragment: goNext(DonorAllListActivity.class).
        api.reply("dd/donorPatient", "{\"kindShip\":[{\"d_id\":\"41\",\"d_name\":\"周九\",\"age\":\"50\",\"r_name\":\"吴十\",\"kinship_relation\":\"父亲\"}]}");
        // The kindShip array lists living related donors; each entry pairs a donor with a
        // recipient name and a relation.
        DonorAllListActivity activity = Robolectric.buildActivity(DonorAllListActivity.class, intent(DonorAllListActivity.class)).setup().get();
        idle();
        List<String> texts = shown(activity);
        assertTrue(texts.toString(), texts.contains("周九"));
        // The recipient is shown behind a label prefix rather than as a bare name.
        assertTrue(texts.contains("受者：吴十"));
        ScreenChecks.tapMenu(activity);
        // The menu on this list opens the form for adding a donor.
        assertEquals(AddDDPatientActivity.class.getName(), ScreenChecks.nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void aDonorWithoutANameLeavesTheOthersListed() {
        // The first entry has an empty name; binding it must not stop the second entry from being
        // listed.
        api.reply("dd/donorPatient", "{\"kindShip\":[{\"d_id\":\"40\",\"d_name\":\"\"},{\"d_id\":\"41\",\"d_name\":\"周九\"}]}");
        DonorAllListActivity activity = Robolectric.buildActivity(DonorAllListActivity.class, intent(DonorAllListActivity.class)).setup().get();
        idle();
        assertTrue(shown(activity).contains("周九"));
    }

    @Test
    public void donorDetailWithoutANybergScoreStillOpensItsBreakdown() {
        // The reply lacks the nyberg key entirely.
        api.reply("organ/getReceptor", DONOR.replace("\"nyberg\":\"300\",", ""));
        Intent start = intent(DonorDeathDetailActivity.class).putExtra("patient_id", "12").putExtra("patient_name", "赵六");
        DonorDeathDetailActivity activity = Robolectric.buildActivity(DonorDeathDetailActivity.class, start).setup().get();
        idle();
        // Called only for its layout pass, so the score container is laid out before it is
        // clicked.
        shown(activity);
        // The breakdown must open even though there is no score to show.
        activity.findViewById(R.id.nybery_contaienr).performClick();
        assertEquals(NyberyDetailActivity.class.getName(), ScreenChecks.nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void sameDonorPatientsAreListedWhenOneHasAnEmptyField() {
        // icon is JSON null; the row must still be bound and show the name.
        api.reply("findoppatient", "{\"operation_patient\":[{\"patient_id\":\"21\",\"patient_name\":\"钱七\",\"icon\":null}]}");
        // EditOperationActivity: the operation date, the hospital id and the patient.
        EqualsUserSelectActivity activity = Robolectric.buildActivity(EqualsUserSelectActivity.class, intent(EqualsUserSelectActivity.class)
                .putExtra("patient_id", "12").putExtra("operation_date", "2026-12-01").putExtra("hospital_id", "1")).setup().get();
        // The extras are what the operation editor sends; the list is fetched during setup.
        idle();
        assertTrue(shown(activity).contains("钱七"));
    }

    @Test
    public void donorDetailShowsTheOrgansAndOpensTheAssignment() {
        // PatientDetailPresenter: the donor's id and name.
        api.reply("organ/getReceptor", DONOR);
        Intent start = intent(DonorDeathDetailActivity.class).putExtra("patient_id", "12").putExtra("patient_name", "赵六");
        DonorDeathDetailActivity activity = Robolectric.buildActivity(DonorDeathDetailActivity.class, start).setup().get();
        idle();
        List<String> texts = shown(activity);
        assertTrue(texts.toString(), texts.contains("赵六"));
        assertTrue(texts.contains("第一医院"));
        // An organ row joins the organ name, four spaces, a label and the recipient's name; only
        // the first organ in DONOR has a recipient, so only it yields such a row.
        assertTrue(texts.contains("肾    受者钱七"));
        TextView assign = activity.findViewById(R.id.user_dis_btn);
        assertEquals("分配", assign.getText().toString());
        assign.performClick();
        Intent next = ScreenChecks.nextStarted(activity);
        assertEquals(DonorAssignActivity.class.getName(), next.getComponent().getClassName());
        // The donor's id from the starting intent is passed on to the assignment screen.
        assertEquals("12", next.getStringExtra("patient_id"));

        // The donor score opens its breakdown.
        activity.findViewById(R.id.nybery_contaienr).performClick();
        Intent score = ScreenChecks.nextStarted(activity);
        assertEquals(NyberyDetailActivity.class.getName(), score.getComponent().getClassName());
        // Registered before the breakdown screen is built, because that screen fetches its points
        // during setup.
        api.reply("dd-info/getnybery", "{\"nybery\":{\"count_nyberg\":\"18\",\"count_age\":\"5\",\"count_bp\":\"0\",\"count_cc\":\"4\",\"count_hla\":\"6\",\"count_dc\":\"3\"}}");
        // Built from the intent the detail screen started, so it receives exactly the extras that
        // screen sent.
        NyberyDetailActivity detail = Robolectric.buildActivity(NyberyDetailActivity.class, score).setup().get();
        idle();
        List<String> rows = shown(detail);
        // "300", "80ml/min" and the cause of death come from DONOR's nyberg, creatinine_clearance
        // and died_cause, none of which is in the getnybery reply, so they must arrive through the
        // intent; "6分" matches the reply's count_hla of 6.
        assertTrue(rows.toString(), rows.contains("300") && rows.contains("80ml/min") && rows.contains("脑外伤") && rows.contains("6分"));
    }

    @Test
    public void organAssignmentListsTheAssignedOrganAndAddsTheRest() {
        api.reply("organ/getReceptor", DONOR);
        Intent start = intent(DonorAssignActivity.class).putExtra("patient_id", "12").putExtra("patient_name", "赵六");
        DonorAssignActivity activity = Robolectric.buildActivity(DonorAssignActivity.class, start).setup().get();
        idle();
        // Only one of DONOR's two organs has a recipient, so the list holds one row.
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        View add = activity.findViewById(R.id.add_btn);
        // The add button stays enabled while an organ remains unassigned.
        assertTrue(add.isEnabled());
        add.performClick();
        Intent next = ScreenChecks.nextStarted(activity);
        assertEquals(EditDonorAssignActivity.class.getName(), next.getComponent().getClassName());
        // The DATA extra carries the organ list, including the unassigned liver, on to the editor.
        assertTrue(next.getStringExtra("DATA").contains("肝"));
    }

    @Test
    public void assigningAnOrganNeedsTheRecipientThenItsOperation() throws Exception {
        // DATA is the organ array in the form the assignment screen passes it.
        Intent start = intent(EditDonorAssignActivity.class).putExtra("patient_id", "12").putExtra("patient_name", "赵六")
                .putExtra("DATA", "[{\"organ_name\":\"肾\",\"receptor_name\":\"钱七\",\"receptor_id\":\"21\"},{\"organ_name\":\"肝\"}]");
        EditDonorAssignActivity activity = Robolectric.buildActivity(EditDonorAssignActivity.class, start).setup().get();
        // Saving with nothing chosen must stop at the first check, which is the recipient's name.
        ScreenChecks.tapMenu(activity);
        idle();
        assertEquals("请选择受者姓名", ScreenChecks.lastToast());
        // Picking the operation before a recipient is refused with its own toast.
        activity.findViewById(R.id.item_operation).performClick();
        idle();
        assertEquals("请选择受者", ScreenChecks.lastToast());

        // The operation row was just tapped, so the next tap has to wait out the click guard.
        aSecondLater();
        activity.findViewById(R.id.item_user).performClick();
        // The recipient row opens the picker for a result, which is read back here.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectRecipientActivity.class.getName(), pick.getComponent().getClassName());
        // Delivering the picked recipient as the result that the picker would return.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("patient_id", "22").putExtra("patient_name", "郑十一"));
        ScreenChecks.tapMenu(activity);
        idle();
        // With a recipient set, saving now stops at the missing operation.
        assertEquals("请选择手术信息", ScreenChecks.lastToast());

        aSecondLater();
        activity.findViewById(R.id.item_operation).performClick();
        Intent operation = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picked recipient's id, not the donor's, is forwarded to the operation picker.
        assertEquals("22", operation.getStringExtra("select_patient_id"));
        shadowOf(activity).receiveResult(operation, Activity.RESULT_OK, new Intent().putExtra("DATA",
                "{\"id\":\"5\",\"operation_date\":\"2026-11-02\",\"operation_doctor_name\":\"刘医生\",\"hospital_name\":\"第一医院\"}"));
        // The operation row shows the date taken from the returned DATA JSON.
        assertTrue(((TextView) activity.findViewById(R.id.item_operation)).getText().toString().contains("2026-11-02"));
        ScreenChecks.tapMenu(activity);
        idle();
        // With a recipient and an operation set, the remaining check is the organ, which fixes the
        // order as recipient, operation, organ.
        assertEquals("请选择受者所需器官", ScreenChecks.lastToast());
    }

    @Test
    public void newDonorNeedsSexAfterTheNameAndTheIdCardFillsBirthdayAndSex() {
        // DonorAllListActivity's menu: goNext(AddDDPatientActivity.class), no extras.
        AddDDPatientActivity activity = Robolectric.buildActivity(AddDDPatientActivity.class, intent(AddDDPatientActivity.class)).setup().get();
        assertEquals("新增供者", ScreenChecks.title(activity));
        activity.findViewById(R.id.item_phone).performClick();
        idle();
        // Fields beyond the basic ones need the donor saved first, so tapping the phone row before
        // any save only toasts.
        assertEquals("请先点击保存", ScreenChecks.lastToast());
        com.valroza.doctorv3.widget.ItemDataView name = activity.findViewById(R.id.item_name);
        // Only the name is filled, so the save now stops at sex.
        name.setRightText("周九");
        ScreenChecks.tapMenu(activity);
        idle();
        assertEquals("请选择性别", ScreenChecks.lastToast());
        ((com.valroza.doctorv3.widget.ItemDataView) activity.findViewById(R.id.item_card)).setRightText("11010519491231002X");
        // The expected birthday is the card's date digits, positions seven to fourteen. The card's
        // seventeenth digit is 2, which is even and so reads as female under the ID-number
        // standard, matching the expected sex.
        assertEquals("1949-12-31", ((com.valroza.doctorv3.widget.ItemDataView) activity.findViewById(R.id.item_birthday)).getRightTextContent());
        assertEquals("女", ((com.valroza.doctorv3.widget.ItemDataView) activity.findViewById(R.id.item_sex)).getRightTextContent());
        // With sex filled from the card, validation moves on to blood type.
        ScreenChecks.tapMenu(activity);
        idle();
        assertEquals("请选择血型", ScreenChecks.lastToast());
    }

    @Test
    public void suitabilityShowsTheDonorTypingAndOpensARecipientsMatch() {
        // DonorDeathPresenter: the DD donor's id and name.
        api.reply("organ/getReceptor", "{\"donor_ky\":{\"a1\":\"A*02\",\"a2\":\"A*11\"},\"receptors\":[{\"patientId\":\"21\","
                + "\"real_name\":\"钱七\",\"mapCount\":\"3\",\"register_date\":\"2026-01-05\",\"sex\":\"男\",\"age\":\"40\",\"blood_type\":\"A\"}]}");
        Intent start = intent(SuitabilityActivity.class).putExtra("patient_id", "12").putExtra("patient_name", "赵六");
        SuitabilityActivity activity = Robolectric.buildActivity(SuitabilityActivity.class, start).setup().get();
        idle();
        // The donor's typing from donor_ky fills the header fields directly.
        assertEquals("A*02", ((TextView) activity.findViewById(R.id.tv_a1)).getText().toString());
        List<String> texts = shown(activity);
        assertTrue(texts.toString(), texts.contains("钱七"));
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.rv_content);
        // The view holder exists only because shown laid the list out; without that,
        // findViewHolderForAdapterPosition would return null.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = ScreenChecks.nextStarted(activity);
        assertEquals(SuitabilityPersonActivity.class.getName(), next.getComponent().getClassName());
        // The tapped recipient's patientId travels as select_patient_id, and the name as
        // MESSAGE_NAME.
        assertEquals("21", next.getStringExtra("select_patient_id"));
        assertEquals("钱七", next.getStringExtra("MESSAGE_NAME"));
    }

    @Test
    public void aRefusedMatchSaveKeepsTheFormOpen() {
        // MatchActivity reads the patient's id and name; no match extra opens an empty form.
        api.refuse("postpatientmatches", "保存失败");
        Intent start = intent(MatchActivity.class).putExtra("patient_id", "21").putExtra("patient_name", "钱七");
        MatchActivity activity = Robolectric.buildActivity(MatchActivity.class, start).setup().get();
        idle();
        ScreenChecks.tapMenu(activity);
        idle();
        // The refusal's message reaches the user as the toast.
        assertEquals("保存失败", ScreenChecks.lastToast());
        // A failed save must leave the form open so nothing entered is lost.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void recipientsMatchShowsItsTypingWhenTheDonorHasNone() {
        // SuitabilityActivity.onItemClick: the donor's id and name, the tapped recipient's id and name.
        api.reply("organ/getDetail", "{\"receptor_ky\":{\"a1\":\"A*24\"},\"receptor_kt\":{\"pra\":\"12\"}}");
        Intent start = intent(SuitabilityPersonActivity.class).putExtra("patient_id", "12").putExtra("patient_name", "赵六")
                .putExtra("select_patient_id", "21").putExtra("MESSAGE_NAME", "钱七");
        SuitabilityPersonActivity activity = Robolectric.buildActivity(SuitabilityPersonActivity.class, start).setup().get();
        idle();
        // The recipient's own typing from receptor_ky is shown even though the reply carries no
        // donor typing.
        assertEquals("A*24", ((TextView) activity.findViewById(R.id.tv_a1_per)).getText().toString());
        // PRA comes from receptor_kt into the edit field.
        assertEquals("12", ((TextView) activity.findViewById(R.id.edt_pra)).getText().toString());
    }

    @Test
    public void hlaTypingLoadsThePatientsAntigensAndSavesTheEditedOnes() {
        // ChatPresenter: the patient of the HLA card and its date.
        api.reply("organ/getPatient", "{\"thiObj\":{\"A1\":\"02:01\",\"B1\":\"15:01\",\"recordId\":\"r1\"}}");
        Intent start = intent(HlaActivity.class).putExtra("patient_id", "21").putExtra("INTENT_DATE", "2026-12-01");
        HlaActivity activity = Robolectric.buildActivity(HlaActivity.class, start).setup().get();
        idle();
        assertEquals("配型信息", ScreenChecks.title(activity));
        // The date shown is the one passed as INTENT_DATE.
        assertEquals("2026-12-01", ((TextView) activity.findViewById(R.id.tv_date)).getText().toString());
        TextView a1 = activity.findViewById(R.id.tv_a1);
        assertEquals("02:01", a1.getText().toString());
        // The field is edited directly; the save must send the edited value.
        a1.setText("03:01");
        ScreenChecks.tapMenu(activity);
        idle();
        String saved = api.bodyOf("organ/editPatient");
        // The saved body must carry the edited A1, the recordId from the loaded record, and the
        // date from the intent.
        assertTrue(saved, saved.contains("\"A1\":\"03:01\"") && saved.contains("\"recordId\":\"r1\"") && saved.contains("2026-12-01"));
    }

    @Test
    public void hlaValueOfTwoCharactersIsShownAsStored() {
        // The reply comes back on a later turn of the main loop, as on a device.
        io.reactivex.android.plugins.RxAndroidPlugins.setMainThreadSchedulerHandler(s ->
                io.reactivex.android.schedulers.AndroidSchedulers.from(android.os.Looper.getMainLooper()));
        // The scheduler handler above is set before the reply, so the screen receives it through
        // the main looper, and only when idle runs.
        api.reply("organ/getPatient", "{\"thiObj\":{\"A1\":\"02\",\"recordId\":\"r1\"}}");
        Intent start = intent(HlaActivity.class).putExtra("patient_id", "21").putExtra("INTENT_DATE", "2026-12-01");
        HlaActivity activity = Robolectric.buildActivity(HlaActivity.class, start).setup().get();
        idle();
        // A two-character value must appear exactly as stored.
        assertEquals("02", ((TextView) activity.findViewById(R.id.tv_a1)).getText().toString());
    }

    @Test
    public void antibodyRowsOfAnEarlierDateAreNotSavedWithADateWithoutRows() {
        // The first record has a single antibody row.
        api.reply("organ/getPatient", "{\"forObj\":{\"recordId\":\"r1\",\"detail\":{\"firList\":[{\"tyx\":\"A*02\"}]}}}");
        Intent start = intent(HlaActivity.class).putExtra("patient_id", "21").putExtra("INTENT_DATE", "2026-12-01");
        HlaActivity activity = Robolectric.buildActivity(HlaActivity.class, start).setup().get();
        idle();
        com.valroza.doctorv3.fragment.MatchListFragment antibodies = null;
        // Pages sit two levels down: the activity's fragments are tabs whose child managers hold
        // the pages. If several match, the last one found is kept.
        for (androidx.fragment.app.Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof com.valroza.doctorv3.fragment.MatchListFragment) {
                    antibodies = (com.valroza.doctorv3.fragment.MatchListFragment) page;
                }
            }
        }
        // another date picked (HLABaseFragment.calendarChange): its record has no rows
        api.reply("organ/getPatient", "{\"forObj\":{\"recordId\":\"r2\",\"detail\":{\"firList\":[]}}}");
        // Reloading with the second reply stands in for the switch to another date.
        antibodies.loadData();
        idle();
        ((com.valroza.doctorv3.fragment.HLABaseFragment) antibodies.getParentFragment()).patientPager.setCurrentItem(1);
        ScreenChecks.tapMenu(activity);
        idle();
        String saved = api.bodyOf("organ/editPatient");
        // The save must use the new recordId and carry none of the earlier record's rows.
        assertTrue(saved, saved.contains("\"recordId\":\"r2\"") && !saved.contains("A*02"));
    }
}
