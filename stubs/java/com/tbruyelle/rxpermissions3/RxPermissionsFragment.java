// Stand-in for RxPermissions (com.tbruyelle.rxpermissions3, not served by the registry): the headless fragment that asks the system and hands the answer back.
package com.tbruyelle.rxpermissions3;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

/**
 * Each subscription asks the system once, with its own request code; it emits once when the
 * dialog has been answered, then completes.
 */
public class RxPermissionsFragment extends Fragment {

    private final Map<Integer, ObservableEmitter<Boolean>> pending = new HashMap<>();
    private int nextCode = 42;

    @SuppressWarnings("deprecation")
    Observable<Boolean> request(String[] permissions) {
        return Observable.create(emitter -> {
            // Codes count up from 42, one per request; RxPermissions itself always asks with code
            // 42.
            int code = nextCode++ & 0xffff;
            pending.put(code, emitter);
            emitter.setCancellable(() -> pending.remove(code));
            requestPermissions(permissions, code);
        });
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ObservableEmitter<Boolean> emitter = pending.remove(requestCode);
        if (emitter != null) {
            emitter.onNext(true);
            emitter.onComplete();
        }
    }
}
