/*
 * Hands CosFileManager beans the way the presenters do, collects the listener's callbacks into
 * fields, and polls the main looper until the awaited callback arrives. The upload test writes two
 * real files of zero bytes in the cache directory around one path that does not exist. It then
 * checks the finish list, the urls and the size written back into the same bean objects. The save
 * test writes a small bitmap under a cache subdirectory and checks that the file has content.
 */
package com.valroza.doctorv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Looper;

import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.cos.CosFileLoadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Uploads as the presenters hand them over: a video and its cover come back in order with their
 * addresses, a file that can't be read is left out, and a saved picture reports back.
 */
@RunWith(RobolectricTestRunner.class)
public class CosFileManagerTest {

    private final List<BaseFileUploadBean> finished = new ArrayList<>();
    private BaseFileUploadBean savedBean;
    private int starts;

    /**
     * fileLoadFinish appends, so any second finish call would show up as extra entries in the size
     * check.
     */
    private final CosFileLoadListener listener = new CosFileLoadListener() {
        @Override
        public void fileLoadStart() {
            starts++;
        }

        @Override
        public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> list) {
            finished.addAll(list);
        }

        @Override
        public <T extends BaseFileUploadBean> void saveLocalFinish(BaseFileUploadBean bean) {
            savedBean = bean;
        }
    };

    @Test
    public void videoAndCoverComeBackInOrderAndAMissingFileIsLeftOut() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // The video has 2000 bytes and the cover 300; both are typed "2", and the missing picture
        // is typed "1".
        BaseFileUploadBean video = bean(write(new File(dir, "v.mp4"), 2000), "2");
        BaseFileUploadBean missing = bean(new File(dir, "gone.png").getPath(), "1");
        BaseFileUploadBean cover = bean(write(new File(dir, "c.png"), 300), "2");

        CosFileManager.getInstance(RuntimeEnvironment.getApplication())
                .uploadFile(Arrays.asList(video, missing, cover), listener);
        waitFor(() -> !finished.isEmpty());

        assertEquals(1, starts);
        assertEquals(2, finished.size());
        // Compared by identity: the manager is expected to hand back the very beans passed in,
        // with url and size set on them.
        assertTrue(finished.get(0) == video && finished.get(1) == cover);
        assertTrue(video.url.endsWith("v.mp4"));
        assertTrue(cover.url.endsWith("c.png"));
        // The size is the byte count that was written, as a string.
        assertEquals("2000", video.size);
    }

    @Test
    public void savedPictureIsWrittenAndReported() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved/");
        BaseFileUploadBean target = new BaseFileUploadBean();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

        CosFileManager.getInstance(RuntimeEnvironment.getApplication())
                .saveBitmapToLocal(bitmap, dir.getPath() + "/", "qr.png", target, false, listener);
        waitFor(() -> savedBean != null);

        assertNotNull(savedBean);
        assertTrue(new File(dir, "qr.png").length() > 0);
    }

    private static BaseFileUploadBean bean(String path, String type) {
        BaseFileUploadBean bean = new BaseFileUploadBean();
        bean.localPath = path;
        bean.file_type = type;
        return bean;
    }

    /**
     * Writes the given number of zero bytes, closes the stream and returns the path for localPath.
     */
    private static String write(File file, int bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file.getPath();
    }

    private interface Condition {
        boolean met();
    }

    /**
     * Runs at most 200 rounds of idle and a 10 ms sleep, about 2 seconds; it does not fail on
     * timeout, which leaves that to the assertions after it.
     */
    private static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
