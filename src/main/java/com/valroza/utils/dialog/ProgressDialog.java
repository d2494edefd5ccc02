/*
 * A centered dialog that shows a download percentage in one text view. The caller updates it
 * through setUpdateContent after the dialog has been shown.
 */
package com.valroza.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.valroza.utils.R;

public class ProgressDialog extends Dialog {

    protected Activity activity;
    private TextView progressTv;

    public ProgressDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_progress);
        // initData allows outside touches to cancel, but the next line turns that off. Because it
        // runs later, it wins, and with setCancelable(false) the dialog cannot be cancelled by the
        // user.
        initData();
        setCanceledOnTouchOutside(false);
    }

    /**
     * Subclasses that override this must still look up progressTv, or setUpdateContent fails.
     */
    protected void initData() {
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        progressTv = findViewById(R.id.current_progress);
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Needs onCreate to have run first. A progress of 45 shows the fixed prefix followed by "45%".
     */
    public void setUpdateContent(int progress) {
        progressTv.setText("已下载" + progress + "%");
    }
}
