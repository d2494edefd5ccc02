// Stand-in for RxPermissions (com.tbruyelle.rxpermissions3, not served by the registry): asks for runtime permissions and reports as an RxJava 3 Observable.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Observable;

/**
 * Create it while the activity or fragment is being set up (onCreate / initView). request(...)
 * must be subscribed on the main thread; it emits true once if every permission is granted and
 * false otherwise, asking the user (through a headless fragment) only for those not yet granted.
 */
public class RxPermissions {

    static final String TAG = RxPermissions.class.getSimpleName();

    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;
    private RxPermissionsFragment fragment;
    private boolean logging;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
        fragment = attachFragment();
    }

    public RxPermissions(Fragment fragment) {
        this.activity = fragment.requireActivity();
        this.fragmentManager = fragment.getChildFragmentManager();
        this.fragment = attachFragment();
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.defer(() -> {
            if (allGranted(permissions)) {
                log("already granted: " + String.join(", ", permissions));
                return Observable.just(true);
            }
            if (!fragment.isAdded()) {
                fragment = attachFragment();
            }
            log("requesting: " + String.join(", ", permissions));
            return fragment.request(permissions)
                    .map(ignored -> allGranted(permissions))
                    .doOnNext(granted -> log("granted: " + granted));
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private RxPermissionsFragment attachFragment() {
        Fragment existing = fragmentManager.findFragmentByTag(TAG);
        if (existing instanceof RxPermissionsFragment) {
            return (RxPermissionsFragment) existing;
        }
        RxPermissionsFragment created = new RxPermissionsFragment();
        fragmentManager.beginTransaction().add(created, TAG).commitNow();
        return created;
    }

    private void log(String message) {
        if (logging) {
            Log.d(TAG, message);
        }
    }
}
