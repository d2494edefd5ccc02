/*
 * Tests PhotoSelectActivity against a fake media store. Media is registered under
 * MediaStore.AUTHORITY and answers every query with the static rows array, which each test fills
 * before opening the screen. picture() writes a zero-filled file of a given size into a DCIM
 * folder under the app's files directory, and row() builds the matching cursor row. This lets a
 * row point at a real file, a small one, or no file at all. open() starts the picker with a
 * SELECT_COUNT_TYPE limit and waits for the image list to fill before laying it out.
 */
package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.PhotoBean;
import com.valroza.utils.GsonConvertUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Picking photos as an upload screen opens the picker (SELECT_COUNT_TYPE), from the pictures the
 * media store lists: only real JPEG/PNG files of a useful size are offered.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoSelectActivityTest {

    /**
     * Column order of every cursor; row() supplies its values in this same order.
     */
    private static final String[] COLUMNS = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED};

    /**
     * Shared by the provider and the tests. It is static because Robolectric creates the provider
     * instance, not the test. Every test assigns it before opening the screen.
     */
    static Object[][] rows = new Object[0][];

    /** The device's picture list. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(COLUMNS);
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private File dir;

    @Before
    public void setUp() {
        // Registers Media under the media store's authority, so the screen's MediaStore queries
        // reach it.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM");
        // The folder must exist before any picture is written; its name, DCIM, is the folder the
        // last test checks.
        dir.mkdirs();
    }

    private String picture(String name, int bytes) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds only zero bytes; the tests care only about its length on disk.
            out.write(new byte[bytes]);
        }
        return file.getPath();
    }

    private static Object[] row(String path, long size, int w, int h, String mime) {
        // The display name is the file name, and date added is 0 for every row.
        return new Object[]{new File(path).getName(), path, size, w, h, mime, 0};
    }

    private static PhotoSelectActivity open(int count) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoSelectActivity.class);
        intent.putExtra("SELECT_COUNT_TYPE", count);
        PhotoSelectActivity activity = Robolectric.buildActivity(PhotoSelectActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.image_list);
        // The list fills asynchronously, so this polls up to 200 times, idling the main looper and
        // sleeping 10 ms each time (about 2 s), until the adapter has items. A screen that offers
        // nothing runs the full 200 rounds.
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // The list is laid out so its rows are bound as child views that the tests can tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return activity;
    }

    @Test
    public void pickTwoPhotosAndConfirm() throws IOException {
        String first = picture("a.jpg", 4096);
        String second = picture("b.png", 4096);
        rows = new Object[][]{row(first, 4096, 800, 600, "image/jpeg"), row(second, 4096, 640, 480, "image/png")};

        PhotoSelectActivity activity = open(9);
        RecyclerView list = activity.findViewById(R.id.image_list);
        // Both pictures pass the filter.
        assertEquals(2, list.getAdapter().getItemCount());

        // Taps the selection marks of both rows; the count text shows "2" after the two picks.
        list.getChildAt(0).findViewById(R.id.select_status_container).performClick();
        list.getChildAt(1).findViewById(R.id.select_status_container).performClick();
        TextView count = activity.findViewById(R.id.img_select_count);
        assertEquals("2", count.getText().toString());

        activity.findViewById(R.id.img_sure_select).performClick();

        // Confirming sets RESULT_OK, puts the picks as JSON under "SELECT_PHOTO_DATA" (parsed back
        // with GsonConvertUtil) and finishes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<PhotoBean> picked = GsonConvertUtil.getInstance().strConvertArray(PhotoBean.class,
                shadowOf(activity).getResultIntent().getStringExtra("SELECT_PHOTO_DATA"));
        assertEquals(2, picked.size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tooSmallOtherTypesAndMissingFilesAreNotOffered() throws IOException {
        String good = picture("good.jpg", 4096);
        // Only good.jpg should be offered: tiny.jpg is 90x90, small.jpg has 500 bytes, anim.gif is
        // a GIF, and deleted.jpg has a path but no file.
        rows = new Object[][]{
                row(good, 4096, 800, 600, "image/jpeg"),
                row(picture("tiny.jpg", 4096), 4096, 90, 90, "image/jpeg"),
                row(picture("small.jpg", 500), 500, 800, 600, "image/jpeg"),
                row(picture("anim.gif", 4096), 4096, 800, 600, "image/gif"),
                row(new File(dir, "deleted.jpg").getPath(), 4096, 800, 600, "image/jpeg")};

        PhotoSelectActivity activity = open(9);

        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.image_list)).getAdapter().getItemCount());
        // With nothing picked, the count badge is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.img_select_count).getVisibility());
    }

    @Test
    public void atMostTheAskedNumberCanBePicked() throws IOException {
        rows = new Object[][]{row(picture("a.jpg", 4096), 4096, 800, 600, "image/jpeg"),
                row(picture("b.jpg", 4096), 4096, 800, 600, "image/jpeg")};

        // With a limit of one, the second tap must not add a second pick.
        PhotoSelectActivity activity = open(1);
        RecyclerView list = activity.findViewById(R.id.image_list);
        // These taps go to item_container rather than the selection mark.
        list.getChildAt(0).findViewById(R.id.item_container).performClick();
        list.getChildAt(1).findViewById(R.id.item_container).performClick();
        activity.findViewById(R.id.img_sure_select).performClick();

        List<PhotoBean> picked = GsonConvertUtil.getInstance().strConvertArray(PhotoBean.class,
                shadowOf(activity).getResultIntent().getStringExtra("SELECT_PHOTO_DATA"));
        assertEquals(1, picked.size());
    }

    @Test
    public void theFirstPictureIsAlsoInItsFolder() throws IOException {
        // Both pictures are in the same DCIM folder.
        rows = new Object[][]{row(picture("a.jpg", 4096), 4096, 800, 600, "image/jpeg"),
                row(picture("b.jpg", 4096), 4096, 800, 600, "image/jpeg")};

        RecyclerView folders = open(9).findViewById(R.id.pic_folder_list);
        folders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        folders.layout(0, 0, 1080, 1920);

        // The DCIM entry is at index 1, after the entry at index 0, and counts both pictures as
        // "(2)".
        View dcim = folders.getChildAt(1);
        assertEquals("DCIM", ((TextView) dcim.findViewById(R.id.folder_name)).getText().toString());
        assertEquals("(2)", ((TextView) dcim.findViewById(R.id.folder_count)).getText().toString());
    }
}
