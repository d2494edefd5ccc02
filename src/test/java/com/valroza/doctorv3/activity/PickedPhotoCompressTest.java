package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.bean.PhotoBean;
import com.valroza.utils.GsonConvertUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Random;

/**
 * A photo picked on an upload screen (the donor form, which keeps BaseUploadFileActivity's result
 * handling) is compressed before upload: a large photo comes out as a smaller JPEG in the app's
 * inspection folder, halved until its long side is no more than 1280 px (2000x1500 gives 1000x750).
 */
@RunWith(RobolectricTestRunner.class)
public class PickedPhotoCompressTest {

    private LoopbackApi api;

    @Before
    public void setUp() throws Exception {
        // The server on loopback; requests and the compression run on the calling thread.
        api = new LoopbackApi().start();
        LoopbackApi.login("7", "王医生");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void pickedPhotoIsCompressedIntoTheInspectionFolder() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "IMG_0001.jpg");
        // Seeded random opaque pixels give a large, repeatable JPEG; a flat image would compress
        // so well that "smaller than the source" could fail.
        Bitmap bitmap = Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        int[] row = new int[2000];
        for (int y = 0; y < 1500; y++) {
            // Bits 0xff000000 set full alpha; nextInt(0xffffff) supplies the colour.
            for (int x = 0; x < 2000; x++) row[x] = 0xff000000 | random.nextInt(0xffffff);
            bitmap.setPixels(row, 0, 2000, 0, y, 2000, 1);
        }
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        DonorInfoActivity donor = Robolectric.buildActivity(DonorInfoActivity.class,
                new Intent().putExtra("patient_id", "12").putExtra("patient_name", "张三")).setup().get();
        PhotoBean picked = new PhotoBean();
        picked.setImgPath(photo.getPath());
        Intent result = new Intent().putExtra("SELECT_PHOTO_DATA",
                GsonConvertUtil.getInstance().beanConvertJson(Collections.singletonList(picked)));

        // "album" as the upload screens ask for it: storage granted, the picker opens for one photo.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        donor.getPresenter().checkCameraPermission(false, donor, 1);
        Intent picker = shadowOf(donor).getNextStartedActivity();
        assertEquals(PhotoSelectActivity.class.getName(), picker.getComponent().getClassName());

        // Delivering the result runs the compression at once, so the file exists when the next
        // line runs.
        shadowOf(donor).receiveResult(picker, Activity.RESULT_OK, result);

        File[] out = new File(Environment.getExternalStorageDirectory(), "ark/inspection").listFiles();
        // Exactly one file is expected: the compressed copy of the single picked photo.
        assertEquals(1, out.length);
        assertTrue(out[0].length() < photo.length());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the size; decodeFile returns null and fills outWidth and
        // outHeight.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(out[0].getPath(), bounds);
        // 2000 × 1500 is halved once to 1000 × 750. 1000 is already no more than 1280, so there is
        // no second halving.
        assertEquals(1000, bounds.outWidth);
        assertEquals(750, bounds.outHeight);
    }
}
