package com.valroza.doctorv3.widget.meet.view.activity;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.valroza.utils.ToastUtils;
import com.valroza.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the live player screens: asks for camera, microphone and storage before the player
 * views are set up, and hands on to onPermissionGranted() once all are granted.
 */
public abstract class MLVBBaseActivity extends BaseActivity {

    private static final int REQ_PERMISSION_CODE = 0x1000;
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * @return true when all are granted already; otherwise asks for the missing ones
     */
    protected boolean checkPermission() {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQ_PERMISSION_CODE);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQ_PERMISSION_CODE) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showTextToast(this, "请授予相机、麦克风和存储权限");
                return;
            }
        }
        onPermissionGranted();
    }

    protected abstract void onPermissionGranted();
}
