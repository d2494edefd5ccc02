/*
 * A theme-styled loading dialog with a progress bar and an optional message, created and removed
 * by LoadingManager. show() does nothing while the dialog is already visible, so repeated calls
 * never stack windows. The dialog registers itself as its own cancel listener, so cancel() stops
 * delayTimer first. super.cancel() then triggers onCancel, which stops the rotation animation
 * loaded in onCreate.
 */
package com.valroza.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valroza.utils.R;

import java.util.Timer;

public class LoadingDialog extends Dialog implements DialogInterface.OnCancelListener {
    private ProgressBar loadingImageView;
    private TextView loadingTextView;

    private Timer delayTimer;

    public LoadingDialog(Context context) {
        super(context, R.style.loadingDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        loadingImageView = (ProgressBar) findViewById(R.id.progressBar);
        loadingTextView = (TextView) findViewById(R.id.tv_msg);
        setOnCancelListener(this);
        // Loaded only here, so an onCancel before creation finds it null and skips it.
        mRotateAnimCenter = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim_center);
    }


    @Override
    public void show() {
        // Guards against a second show on a dialog that is already on screen.
        if (isShowing()) {
            return;
        }
        super.show();
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            cancel();
            return false;
        }
    });

    public void show(long time) {
        if (isShowing()) {
            return;
        }
        super.show();
    }

    @Override
    public void cancel() {
        if (delayTimer != null) {
            delayTimer.cancel();
            delayTimer = null;
        }
        // super.cancel dispatches to onCancel below through the listener set in onCreate.
        super.cancel();
    }

    private Animation mRotateAnimCenter;

    @Override
    public void onCancel(DialogInterface dialog) {
        if (mRotateAnimCenter != null) {
            mRotateAnimCenter.cancel();
        }
    }

    public void setHintMsg(String msg) {
        // Null or empty messages keep the layout's default text, and a call before onCreate
        // changes nothing because the view is still null.
        if (loadingTextView != null && !TextUtils.isEmpty(msg)) {
            loadingTextView.setText(msg);
        }
    }
}
