package com.valroza.doctorv3.widget.meet.view.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.valroza.utils.ToastUtils;
import com.valroza.utils.base.BaseActivity;

/**
 * Base of the live player screens: before the player views are set up, asks for storage where
 * the system still needs it for the download folder (before Android 10), and hands on to
 * onPermissionGranted() once it is granted.
 */
public abstract class MLVBBaseActivity extends BaseActivity {

    private static final int REQ_PERMISSION_CODE = 0x1000;

    /**
     * @return true when granted already (or not needed); otherwise asks for it
     */
    protected boolean checkPermission() {
        // From Android 10 (Q) the write permission isn't asked for, so the check passes at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQ_PERMISSION_CODE);
        // false means a request is now pending. onPermissionGranted follows only from the result
        // callback.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are handled only by super, called above.
        if (requestCode != REQ_PERMISSION_CODE) {
            return;
        }
        // A single denied result shows the toast and stops, and onPermissionGranted is not called.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showTextToast(this, "请授予存储权限");
                return;
            }
        }
        onPermissionGranted();
    }

    protected abstract void onPermissionGranted();
}
