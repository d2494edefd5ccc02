/*
 * Covers the profile folder screens: the folder list, a folder's files grouped by date, the
 * picture browser, moving files into a folder, and adding then deleting a folder. Each test
 * registers the file endpoints' replies, builds the screen from the extras its caller passes, and
 * idles the main looper so the responses render. It then checks rendered text, the next started
 * intent, or the request bodies the screen posted. findText finds a row by its exact label, and
 * the tests climb to the view sitting directly in a RecyclerView, because that item view is what
 * they click.
 */
package com.valroza.doctorv3.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.ChooseClassActivity;
import com.valroza.doctorv3.activity.InspectionPicBrowserActivity;
import com.valroza.doctorv3.activity.ProfileActivity;
import com.valroza.doctorv3.activity.ProfileClassDetailActivity;
import com.valroza.doctorv3.adapter.ProfilePagerAdapter;
import com.valroza.doctorv3.fragment.ProfileFolderFragment;

import org.junit.After;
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
 * A patient's profile folders, a folder's files by date, and browsing its pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFilesTest {

    /**
     * Fresh per test; started in setUp and stopped in tearDown.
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

    @Test
    public void foldersListUnsortedFirstAndOpenTheirFiles() {
        // The unsorted folder comes second in the reply but must be listed first. Its count "1.0"
        // must still show as the whole number 1 in the label.
        api.reply("files/getFileBag", "[{\"folder_id\":\"f2\",\"folder_name\":\"化验单\",\"allLetter\":\"huayandan\",\"count\":\"3\"},"
                + "{\"folder_id\":\"f1\",\"folder_name\":\"未分类\",\"allLetter\":\"weifenlei\",\"count\":\"1.0\"}]");
        // PatientDetailPresenter: the patient id.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("patient_id", "p1")).setup().get();
        ShadowLooper.idleMainLooper();

        List<String> shown = LoopbackApi.texts(profile.findViewById(android.R.id.content));
        // Both labels must be present. A missing second label gives -1, which makes the less-than
        // check fail.
        assertTrue(shown.toString(), shown.indexOf("未分类(1张)") >= 0 && shown.indexOf("未分类(1张)") < shown.indexOf("化验单(3张)"));
        View folder = findText(profile.findViewById(android.R.id.content), "化验单(3张)");
        // Assumes the label sits inside a RecyclerView. Without one, the climb leaves the view
        // tree and the cast fails.
        while (!(folder.getParent() instanceof RecyclerView)) {
            folder = (View) folder.getParent();
        }
        folder.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProfileClassDetailActivity.class.getName(), next.getComponent().getClassName());
        // classId carries the clicked folder's folder_id, and patient_id is passed through
        // unchanged.
        assertEquals("f2", next.getStringExtra("classId"));
        assertEquals("p1", next.getStringExtra("patient_id"));
    }

    @Test
    public void folderFilesGroupByDateAndOpenInTheBrowser() {
        // The reply is a list of day groups, each an array of files. A file_type of "1.0" must be
        // treated like "1", so both files of the first day are shown.
        api.reply("files/getFiles", "[[{\"url\":\"file:///a.jpg\",\"inspection_date\":\"2024-05-01\",\"status\":\"1\",\"file_type\":\"1.0\"},"
                + "{\"url\":\"file:///b.jpg\",\"inspection_date\":\"2024-05-01\",\"status\":\"1\",\"file_type\":\"1\"}],"
                + "[{\"url\":\"file:///c.jpg\",\"inspection_date\":\"2024-04-01\",\"status\":\"1\",\"file_type\":\"1\"}]]");
        // ProfileFolderFragment.goFolderDetail: patient, folder name and id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileClassDetailActivity.class)
                .putExtra("patient_id", "p1").putExtra("className", "化验单").putExtra("classId", "f2");
        ProfileClassDetailActivity detail = Robolectric.buildActivity(ProfileClassDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        RecyclerView days = detail.findViewById(R.id.profile_file_list);
        List<String> shown = LoopbackApi.texts(days);
        assertTrue(shown.toString(), shown.contains("2024-05-01") && shown.contains("2024-04-01"));
        RecyclerView firstDay = days.getChildAt(0).findViewById(R.id.item_file_list);
        assertEquals(2, firstDay.getAdapter().getItemCount());
        // Taps the second file of the first day.
        firstDay.getChildAt(1).performClick();

        // The browser is started for a result, so it is read from the activity's shadow rather
        // than the application's.
        Intent browse = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(InspectionPicBrowserActivity.class.getName(), browse.getComponent().getClassName());
        InspectionPicBrowserActivity browser = Robolectric.buildActivity(InspectionPicBrowserActivity.class, browse).setup().get();
        // The position counts across all days: the second of three pictures reads 2/3.
        assertEquals("2/3", ((TextView) browser.findViewById(R.id.pic_number)).getText().toString());
    }

    @Test
    public void movedFilesEachGainTheChosenFolderOnce() {
        // The only folder offered in the chooser; its label is the name plus the count.
        api.reply("files/getFileBag", "[{\"folder_id\":\"f2\",\"folder_name\":\"化验单\",\"count\":\"3\"}]");
        // ProfileClassDetailActivity.moveFile: the chosen files as JSON and the patient id.
        String chosen = "[{\"url\":\"file:///a.jpg\",\"group_name\":\"化验单,\"},{\"url\":\"file:///b.jpg\",\"group_name\":\"影像,CT,\"},"
                + "{\"url\":\"file:///c.jpg\",\"group_name\":\"CT,化验单,\"}]";
        // Each file's group_name is a comma-terminated list of the folders it already belongs to.
        ChooseClassActivity choose = Robolectric.buildActivity(ChooseClassActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChooseClassActivity.class).putExtra("moveData", chosen).putExtra("patient_id", "p1")).setup().get();
        ShadowLooper.idleMainLooper();
        View folder = findText(choose.findViewById(android.R.id.content), "化验单(3张)");
        while (!(folder.getParent() instanceof RecyclerView)) {
            folder = (View) folder.getParent();
        }
        folder.performClick();
        // Confirming the move posts the updated files to files/postFiles.
        choose.findViewById(R.id.move_btn).performClick();
        String body = api.bodyOf("files/postFiles");
        // b.jpg gains the folder appended after its existing tags. c.jpg already lists it and must
        // stay unchanged, with no second copy.
        assertTrue(body, body.contains("影像,CT,化验单,") && body.contains("\"CT,化验单,\""));
    }

    @Test
    public void aFileWithoutADateLeavesTheFolderShowingItsDatedFiles() {
        // The second file has no inspection_date. The dated file's day group must still be shown.
        api.reply("files/getFiles", "[[{\"url\":\"file:///a.jpg\",\"inspection_date\":\"2024-05-01\",\"status\":\"1\",\"file_type\":\"1\"},"
                + "{\"url\":\"file:///b.jpg\",\"status\":\"1\",\"file_type\":\"1\"}]]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileClassDetailActivity.class)
                .putExtra("patient_id", "p1").putExtra("className", "化验单").putExtra("classId", "f2");
        ProfileClassDetailActivity detail = Robolectric.buildActivity(ProfileClassDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertTrue(LoopbackApi.texts(detail.findViewById(R.id.profile_file_list)).contains("2024-05-01"));
    }

    @Test
    public void aFolderAddedWhileEditingIsDeletedByItsId() {
        // Reused so the refreshed reply below still contains the unsorted folder.
        String unsorted = "{\"folder_id\":\"f1\",\"folder_name\":\"未分类\",\"allLetter\":\"weifenlei\",\"count\":\"1\"}";
        api.reply("files/getFileBag", "[" + unsorted + "]");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("patient_id", "p1")).setup().get();
        ViewPager pages = profile.findViewById(R.id.profile_pager);
        // Switches to page 1, presses the toolbar action, then presses the tab that opens the name
        // input dialog.
        pages.setCurrentItem(1);
        profile.findViewById(R.id.toolbar_menu_text).performClick();
        profile.findViewById(R.id.profile_tab_folder_3).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_view)).setText("影像");
        // Registered before confirming, so the refresh after the add returns the new folder f3
        // with count 0.
        api.reply("files/getFileBag", "[" + unsorted + ",{\"folder_id\":\"f3\",\"folder_name\":\"影像\",\"allLetter\":\"yingxiang\",\"count\":\"0\"}]");
        input.findViewById(R.id.btn_sure).performClick();
        ShadowLooper.idleMainLooper();

        // The pager's pages create their RecyclerView rows only after measure and layout. Without
        // this step, findText finds no rows.
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 1920);
        View folder = findText(pages, "影像(0张)");
        while (!(folder.getParent() instanceof RecyclerView)) {
            folder = (View) folder.getParent();
        }
        // Selects the new folder before the delete dialog is opened.
        folder.performClick();
        // the dissolve tab (the tabs' click proxy lets one click a second through)
        ((ProfileFolderFragment) ((ProfilePagerAdapter) pages.getAdapter()).getItem(1)).showDeleteFolderDialog();
        // Confirming the delete posts to files/postFileBag.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        // Keeps the body of the last matching request. clone() reads a copy of the buffer, so the
        // recorded body is not consumed.
        String sent = null;
        for (okhttp3.mockwebserver.RecordedRequest r : api.requests) {
            sent = r.getPath().contains("files/postFileBag") ? r.getBody().clone().readUtf8() : sent;
        }
        // The delete must name the folder by the id f3 that the refreshed list gave it.
        assertTrue(sent, sent.contains("\"type\":0") && sent.contains("\"folder_id\":\"f3\""));
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly. Returns null
     * when there is none, and the callers use the result without a null check.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
