/*
 * Keeps one LoadingDialog at a time in a static field. Each show method first calls calcelLoading,
 * then builds a new dialog on the given context. Each new dialog is marked non-cancelable, so back
 * press cannot close it and callers close it with calcelLoading.
 */
package com.valroza.utils.dialog;

import android.content.Context;

import java.lang.ref.WeakReference;

public class LoadingManager {

    private static LoadingDialog loadingDialog;
    /**
     * Passed to LoadingDialog.show(long) by both auto-dismiss variants.
     */
    private static final long DELAY_TIME = 10000L;

    public static void showLoading(Context context) {
        calcelLoading();
        WeakReference<Context> weakReference = new WeakReference<>(context);
        if (weakReference.get() == null) {
            return;
        }
        loadingDialog = new LoadingDialog(weakReference.get());
        // Set before show so the user cannot dismiss the loading state on their own.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public static void showAutoDismissDialog(Context context) {
        calcelLoading();
        WeakReference<Context> weakReference = new WeakReference<>(context);
        if (weakReference.get() == null) {
            return;
        }
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.show(DELAY_TIME);
    }

    public static void showAutoDismissDialog(Context context, String msg) {
        calcelLoading();
        WeakReference<Context> weakReference = new WeakReference<>(context);
        if (weakReference.get() == null) {
            return;
        }
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setHintMsg(msg);
        loadingDialog.show(DELAY_TIME);
    }

    public static void calcelLoading() {
        // The field is cleared only when the dialog was showing; one that never showed stays
        // referenced until the next show method replaces it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
