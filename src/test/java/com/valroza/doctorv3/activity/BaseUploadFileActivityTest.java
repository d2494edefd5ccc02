/*
 * Tests the album path of the upload screens on the avatar screen. With storage granted, choosing
 * "album" starts the photo picker for one photo. A photo handed back in the picker's result is
 * passed to the cropper. Without the permission, the screen asks for it, and a denial only shows a
 * toast.
 */
package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.PhotoBean;
import com.valroza.utils.GsonConvertUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * The upload screens' picture flow (BaseUploadFileActivity / BaseUploadFileView), on the avatar
 * screen as the donor form opens it: choose "album", the picker opens for one photo, and the
 * picked photo goes on to the cropper before upload; without the storage permission the user is
 * told to turn it on and no picker opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseUploadFileActivityTest {

    /**
     * Both tests use the same pair: the first grants both permissions, and the second denies both.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static UserHeaderShowActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHeaderShowActivity.class);
        intent.putExtra("fromType", "0");
        intent.putExtra("intentUrl", "");
        return Robolectric.buildActivity(UserHeaderShowActivity.class, intent).setup().get();
    }

    /**
     * The toolbar image opens the source dialog, and select_folder is the album choice. Idling
     * runs any work the click posted.
     */
    private static void chooseAlbum(UserHeaderShowActivity activity) {
        activity.findViewById(R.id.toolbar_menu_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_folder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void albumOpensThePickerAndThePickGoesToTheCropper() {
        // Granted before the screen opens, so choosing the album goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        UserHeaderShowActivity activity = open();

        chooseAlbum(activity);

        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoSelectActivity.class.getName(), picker.getComponent().getClassName());
        // The 0 default makes a missing limit fail this check instead of matching.
        assertEquals(1, picker.getIntExtra("SELECT_COUNT_TYPE", 0));

        PhotoBean photo = new PhotoBean();
        photo.setImgPath("/sdcard/DCIM/a.jpg");
        // The result carries the picked photos as a JSON list under SELECT_PHOTO_DATA, the shape
        // the screen reads back.
        Intent result = new Intent().putExtra("SELECT_PHOTO_DATA",
                GsonConvertUtil.getInstance().beanConvertJson(Collections.singletonList(photo)));
        // receiveResult delivers this result to the activity as the picker's answer.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);

        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropPicActivity.class.getName(), crop.getComponent().getClassName());
        // The cropper receives the single picked photo's path unchanged.
        assertEquals("/sdcard/DCIM/a.jpg", crop.getStringExtra("PIC_LOCAL_PATH"));
    }

    @Test
    public void refusedStoragePermissionOpensNoPicker() {
        // No permission is granted here, so Robolectric treats storage as denied.
        UserHeaderShowActivity activity = open();
        chooseAlbum(activity);
        // The permission request is recorded as a started intent carrying
        // ACTION_REQUEST_PERMISSIONS.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());

        // Reports both permissions as denied, the way the system answers a refused request.
        activity.onRequestPermissionsResult(100, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        // After the denial, no picker intent may follow.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("请手动打开相应权限",
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
