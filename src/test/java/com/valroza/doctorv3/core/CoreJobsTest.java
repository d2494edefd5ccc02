/*
 * Drives a handful of the app's screens under Robolectric and checks what each one leaves behind:
 * started intents, result codes, result extras, toasts and request bodies. Screens are chained by
 * hand: the test reads the intent an activity started from its shadow, builds the target activity
 * from that intent, then feeds the target's result back with receiveResult. Tests that reach the
 * app's API start a LoopbackApi and stop it in a finally block, so a failing assertion still
 * releases it. The video picker reads a fake media provider, Media, which serves the static videos
 * table that openVideoPicker fills before each picker opens. The download test uses its own
 * MockWebServer and waits on a latch instead of polling.
 */
package com.valroza.doctorv3.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.CosFileManager;
import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.DoctorDetailActivity;
import com.valroza.doctorv3.activity.FeedbackActivity;
import com.valroza.doctorv3.activity.LaunchActivity;
import com.valroza.doctorv3.activity.PicBrowserActivity;
import com.valroza.doctorv3.activity.VideoSelectActivity;
import com.valroza.doctorv3.activity.WebActivity;
import com.valroza.doctorv3.adapter.PicBrowserAdapter;
import com.valroza.doctorv3.bean.PhotoBean;
import com.valroza.doctorv3.bean.RecordVideoBean;
import com.valroza.doctorv3.bean.RoutPicBean;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.http.DownloadListener;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.db.SharedPerferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The core jobs: the agreement refused, full-screen browsing, picking a video, downloading a file. */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {

    /**
     * Polls up to 300 times with a 20 ms sleep between checks, so it gives up after about six
     * seconds. Each pass idles the main looper, which lets callbacks posted from background work
     * run and change the state being checked. It returns quietly on timeout, so callers must
     * assert the condition themselves afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Robolectric views have zero size until they are measured and laid out. This forces a full
     * 1080 by 1920 layout so that pager pages and RecyclerView children exist and have real
     * widths.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void refusingTheAgreementClosesTheAppWithoutConsent() throws Exception {
        LoopbackApi api = new LoopbackApi().start();
        try {
            ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
            Intent[] next = new Intent[1];
            // A lambda can only capture effectively final locals, so the started intent is stored
            // in a one-slot array. The loop polls until LaunchActivity has started its next
            // screen.
            waitFor(() -> (next[0] = shadowOf(launch.get()).getNextStartedActivity()) != null);
            assertEquals(WebActivity.class.getName(), next[0].getComponent().getClassName());
            WebActivity web = Robolectric.buildActivity(WebActivity.class, next[0]).setup().get();
            web.findViewById(R.id.btn_disagree).performClick();

            // Hands WebActivity's result code back to the launcher as if it were returning from
            // startActivityForResult, with no data intent. The launcher must react to that code
            // alone.
            shadowOf(launch.get()).receiveResult(next[0], shadowOf(web).getResultCode(), null);

            assertTrue(launch.get().isFinishing());
            // Refusing must leave the stored agreement status false, not just close the screen.
            assertFalse(SharedPerferenceManager.getInstance().getAgreeStatus());
        } finally {
            api.stop();
        }
    }

    @Test
    public void picturesBrowseFullScreenAndComeBackOnBack() {
        // as FeedbackActivity.showPicDetail opens it
        List<BaseFileUploadBean> pics = new ArrayList<>();
        // Three pictures with a start position of 1 show "2/3": index 1 shown one-based, over a
        // count of 3.
        for (String name : new String[]{"a", "b", "c"}) {
            BaseFileUploadBean pic = new BaseFileUploadBean();
            pic.url = "https://img.example/" + name + ".jpg";
            pics.add(pic);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicBrowserActivity.class);
        // With this fromType the rotate control must stay hidden, as the GONE assertion below
        // checks.
        intent.putExtra("fromType", 4);
        intent.putExtra("PIC_DEFAULT_POSITION", 1);
        intent.putExtra("PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(pics));
        PicBrowserActivity activity = Robolectric.buildActivity(PicBrowserActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.browser_view);
        layout(pager);

        TextView number = activity.findViewById(R.id.pic_number);
        assertEquals("2/3", number.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.route_pic).getVisibility());
        // A page width of 1080 confirms the layout call reached the pager's current page.
        View page = ((PicBrowserAdapter) pager.getAdapter()).getCurrentImageView();
        assertEquals(1080, page.getWidth());

        // Moving to index 2 updates the counter on the same call, so no looper idling is needed
        // before the check.
        pager.setCurrentItem(2);
        assertEquals("3/3", number.getText().toString());

        // Back returns every picture under PIC_DATA with RESULT_OK, and the list must parse as
        // RoutPicBean entries even though BaseFileUploadBean entries went in.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(3, GsonConvertUtil.getInstance().strConvertArray(RoutPicBean.class,
                shadowOf(activity).getResultIntent().getStringExtra("PIC_DATA")).size());
        assertTrue(activity.isFinishing());
    }
    @Test
    public void aRotatedPictureIsSavedAsItselfAfterThePagerMovesOn() throws Exception {
        LoopbackApi.login("7", "王医生");
        LoopbackApi api = new LoopbackApi().start();
        try {
            List<RoutPicBean> pics = new ArrayList<>();
            pics.add(new RoutPicBean("https://img.example/a.jpg", false));
            pics.add(new RoutPicBean("https://img.example/b.jpg", false));
            // as EditMedicalActivity.showPicDetail opens it
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicBrowserActivity.class).putExtra("fromType", 0)
                    .putExtra("patient_id", "p1").putExtra("PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(pics));
            PicBrowserActivity activity = Robolectric.buildActivity(PicBrowserActivity.class, intent).setup().get();
            ViewPager pager = activity.findViewById(R.id.browser_view);
            layout(pager);
            PicBrowserAdapter adapter = (PicBrowserAdapter) pager.getAdapter();
            // The current page needs real pixels before it can be rotated, so a small 4 by 2
            // bitmap is set on it.
            adapter.getCurrentImageView().setBitmap(android.graphics.Bitmap.createBitmap(4, 2, android.graphics.Bitmap.Config.ARGB_8888));

            // Rotate once, save, then move the pager before the save request lands. This checks
            // that the upload still belongs to the rotated first picture and not to the page now
            // showing.
            activity.findViewById(R.id.route_pic).performClick();
            activity.findViewById(R.id.save_pic).performClick();
            pager.setCurrentItem(1);
            waitFor(() -> api.bodyOf("files/modifyPic") != null);

            // The second entry keeps its own url, so the save did not write over the neighbouring
            // picture.
            assertEquals("https://img.example/b.jpg", adapter.getImgDatas().get(1).url);
            // One rotate click gives a route of 90 in the request body. The body is also used as
            // the failure message so a mismatch shows what was sent.
            assertTrue(api.bodyOf("files/modifyPic"), api.bodyOf("files/modifyPic").contains("\"route\":90"));
        } finally {
            api.stop();
        }
    }

    @Test
    public void aDoctorsHeaderOpensFullScreen() throws Exception {
        LoopbackApi.login("7", "王医生");
        LoopbackApi api = new LoopbackApi().start();
        try {
            // Canned profile whose icon path the header must open. The test later checks only that
            // the browsed url ends with this path, so a base prefix may be added.
            api.reply("user/user", "{\"id\":\"21\",\"real_name\":\"刘医生\",\"icon\":\"head/21.png\",\"relation\":\"1\"}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivity.class).putExtra("doctorId", "21");
            DoctorDetailActivity detail = Robolectric.buildActivity(DoctorDetailActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            detail.findViewById(R.id.doctor_header).performClick();
            // Depending on which context starts the browser, the intent is recorded on the
            // activity or on the application, so both are checked.
            Intent browse = shadowOf(detail).getNextStartedActivity();
            if (browse == null) {
                browse = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            PicBrowserActivity browser = Robolectric.buildActivity(PicBrowserActivity.class, browse).setup().get();

            ViewPager pager = browser.findViewById(R.id.browser_view);
            // The header opens as a single-page browser.
            assertEquals(1, pager.getAdapter().getCount());
            assertTrue(((PicBrowserAdapter) pager.getAdapter()).getImgDatas().get(0).url.endsWith("head/21.png"));
        } finally {
            api.stop();
        }
    }

    @Test
    public void aPickedPhotoAndAPickedVideoAreUploadedIntoTheFeedbackPictures() throws Exception {
        LoopbackApi api = new LoopbackApi().start();
        try {
            LoopbackApi.login("7", "王医生");
            File dir = RuntimeEnvironment.getApplication().getFilesDir();
            // A 2048-byte file of zeros stands in for the photo, so any upload has real bytes to
            // send.
            String photo = write(new File(dir, "IMG_1.jpg"));
            // as MineFragment opens it
            FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            RecyclerView pictures = activity.findViewById(R.id.feed_img_list);
            TextView count = activity.findViewById(R.id.pic_size);

            // The 9 passed here is the limit the counter shows after its slash.
            activity.goPhotoSelectActivity(activity, 9);
            Intent picker = shadowOf(activity).getNextStartedActivity();
            PhotoBean picked = new PhotoBean();
            picked.setImgPath(photo);
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("SELECT_PHOTO_DATA",
                    GsonConvertUtil.getInstance().beanConvertJson(Collections.singletonList(picked))));
            // waitFor never fails on its own, so the same condition is asserted right after it.
            waitFor(() -> "1/9".equals(count.getText().toString()));
            assertEquals("1/9", count.getText().toString());

            activity.goVideoSelectActivity(activity, 1);
            Intent videoPicker = shadowOf(activity).getNextStartedActivity();
            assertEquals(VideoSelectActivity.class.getName(), videoPicker.getComponent().getClassName());
            RecordVideoBean video = new RecordVideoBean();
            video.videoPath = write(new File(dir, "VID_1.mp4"));
            video.picPath = write(new File(dir, "VID_1.jpg"));
            // The video comes back as a Serializable extra under SELECT_VIDEO_DATA, while photos
            // come back as JSON under SELECT_PHOTO_DATA.
            shadowOf(activity).receiveResult(videoPicker, Activity.RESULT_OK, new Intent().putExtra("SELECT_VIDEO_DATA", video));
            waitFor(() -> "2/9".equals(count.getText().toString()));

            assertEquals("2/9", count.getText().toString());
            // Two uploads leave three adapter items, one more than the pictures picked.
            assertEquals(3, pictures.getAdapter().getItemCount());
        } finally {
            api.stop();
        }
    }

    /**
     * Writes 2048 zero bytes, overwriting any existing file, and returns the path for use in beans
     * and extras.
     */
    private static String write(File file) throws java.io.IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        return file.getPath();
    }

    /**
     * Rows that Media.query serves, in the column order it declares: id, path, duration in ms,
     * size in bytes, width, height. The table is static, so each openVideoPicker call replaces it
     * entirely.
     */
    static Object[][] videos = new Object[0][];

    /** The device's video list. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.WIDTH,
                    MediaStore.Video.Media.HEIGHT});
            for (Object[] row : videos) {
                // A null selection returns every row. Otherwise only an exact "_id=N" string
                // matches a row, so any other selection form gets an empty cursor.
                if (selection == null || selection.equals(MediaStore.Video.Media._ID + "=" + row[0])) {
                    cursor.addRow(row);
                }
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

    private static VideoSelectActivity openVideoPicker(String... paths) throws Exception {
        // Registering under MediaStore.AUTHORITY sends the picker's media queries to Media instead
        // of the real store.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        videos = new Object[paths.length][];
        for (int i = 0; i < paths.length; i++) {
            File file = new File(paths[i]);
            // Parent folders are created so each file exists on disk at the path the provider
            // reports.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[2048]);
            }
            // Ids start at 1. For two paths the rows are ids 1 and 2, each 15000 ms long, 2048
            // bytes in size and 640 by 480.
            videos[i] = new Object[]{i + 1, paths[i], 15000L, 2048L, 640, 480};
        }
        // as EditOperatingActivity opens it (goVideoSelectActivity, one video)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoSelectActivity.class);
        intent.putExtra("SELECT_COUNT_TYPE", 1);
        VideoSelectActivity activity = Robolectric.buildActivity(VideoSelectActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.image_list);
        // For an empty path list the condition is true at once, so the picker is not waited on.
        waitFor(() -> list.getAdapter().getItemCount() > 0 || paths.length == 0);
        layout(list);
        return activity;
    }

    @Test
    public void pickingAVideoReturnsIt() throws Exception {
        String dir = RuntimeEnvironment.getApplication().getFilesDir() + "/Movies/";
        VideoSelectActivity activity = openVideoPicker(dir + "a.mp4", dir + "b.mp4");
        RecyclerView list = activity.findViewById(R.id.image_list);
        assertEquals(2, list.getAdapter().getItemCount());

        // Child 0 turns out to be b.mp4, the second row the provider served, so the list shows
        // rows in reverse of cursor order. Selecting an item also marks the confirm button as
        // selected.
        list.getChildAt(0).findViewById(R.id.select_status_container).performClick();
        assertTrue(activity.findViewById(R.id.img_sure_select).isSelected());
        activity.findViewById(R.id.img_sure_select).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        RecordVideoBean picked = (RecordVideoBean) shadowOf(activity).getResultIntent().getSerializableExtra("SELECT_VIDEO_DATA");
        assertEquals(dir + "b.mp4", picked.videoPath);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFirstVideoIsInItsFolderAndAPickedVideoKeepsItsSize() throws Exception {
        String dir = RuntimeEnvironment.getApplication().getFilesDir() + "/Movies/";
        VideoSelectActivity activity = openVideoPicker(dir + "a.mp4", dir + "b.mp4");
        RecyclerView folders = activity.findViewById(R.id.pic_folder_list);
        layout(folders);
        // The folder named after the files' parent directory is child 1 and counts both videos as
        // "(2)".
        View movies = folders.getChildAt(1);
        assertEquals("Movies", ((TextView) movies.findViewById(R.id.folder_name)).getText().toString());
        assertEquals("(2)", ((TextView) movies.findViewById(R.id.folder_count)).getText().toString());

        ((RecyclerView) activity.findViewById(R.id.image_list)).getChildAt(1).findViewById(R.id.select_status_container).performClick();
        activity.findViewById(R.id.img_sure_select).performClick();
        RecordVideoBean picked = (RecordVideoBean) shadowOf(activity).getResultIntent().getSerializableExtra("SELECT_VIDEO_DATA");
        assertEquals(dir + "a.mp4", picked.videoPath);
        assertEquals(640, picked.videoWidth);
        assertEquals(480, picked.videoHeight);
    }

    @Test
    public void confirmingWithNoVideoPickedSaysSoAndStays() throws Exception {
        VideoSelectActivity activity = openVideoPicker();

        // Confirming with nothing selected must toast and keep the picker open rather than return
        // an empty result.
        activity.findViewById(R.id.img_sure_select).performClick();

        assertFalse(activity.isFinishing());
        assertEquals("您还没有选择视频哦",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg)).getText().toString());
    }

    @Test
    public void aNetFileIsSavedFromTheServersAnswerAndAFailureIsReported() throws Exception {
        MockWebServer server = new MockWebServer();
        // Only a path ending in report.pdf gets a body. Every other path gets 404, which drives
        // the failure case.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().endsWith("report.pdf")
                        ? new MockResponse().setBody("%PDF-1.4 report") : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        try {
            File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chat/report.pdf");
            // Slot 0 records the good download and slot 1 the failed one. The latch needs both
            // callbacks before the test goes on.
            String[] outcome = new String[2];
            CountDownLatch done = new CountDownLatch(2);
            CosFileManager files = CosFileManager.getInstance(RuntimeEnvironment.getApplication());
            files.saveNetFileToLocal(server.url("/files/report.pdf").toString(), target.getPath(), listener(outcome, 0, done));
            files.saveNetFileToLocal(server.url("/files/gone.pdf").toString(),
                    new File(target.getParentFile(), "gone.pdf").getPath(), listener(outcome, 1, done));
            // Downloads finish off the main thread, so the latch is the only sync point, bounded
            // at 20 seconds.
            assertTrue(done.await(20, TimeUnit.SECONDS));

            assertEquals("finish " + target.getPath(), outcome[0]);
            assertEquals("%PDF-1.4 report", new String(Files.readAllBytes(target.toPath()), "UTF-8"));
            assertEquals("fail HTTP 404", outcome[1]);
            // A failed download must leave no partial file at its target path.
            assertFalse(new File(target.getParentFile(), "gone.pdf").exists());
        } finally {
            server.shutdown();
        }
    }

    /**
     * Writes "finish <path>" or "fail <error>" into its slot and counts the latch down on either
     * outcome. Start and progress are ignored, so only the final outcome is checked.
     */
    private static DownloadListener listener(String[] outcome, int slot, CountDownLatch done) {
        return new DownloadListener() {
            @Override
            public void onFinish(String path) {
                outcome[slot] = "finish " + path;
                done.countDown();
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFail(String error) {
                outcome[slot] = "fail " + error;
                done.countDown();
            }

            @Override
            public void onStart() {
            }
        };
    }
}
