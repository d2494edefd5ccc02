/*
 * Shows a bottom sheet that asks the user to rate a video session with one of three choices.
 * onCreate inflates the layout, docks the window at the bottom at full width with a slide-in
 * animation style, and wires each choice to report a fixed status code to the listener and then
 * cancel. The close button, the back key and a tap outside all cancel the dialog without reporting
 * any status.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.utils.ClickProxy;

public class VideoCommentDialog  extends Dialog {
    protected Activity activity;
    private TextView tvOk, tvNormal, tvUnOk;

    public VideoCommentDialog(Activity context) {
        super(context, R.style.loading_dialog);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_video_comment_dialog);
        tvOk = findViewById(R.id.tv_ok);
        tvNormal = findViewById(R.id.tv_normal);
        tvUnOk = findViewById(R.id.tv_unok);
        View closeBtn = findViewById(R.id.tv_close);
        closeBtn.setOnClickListener(view -> this.cancel());


        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Clearing the decor view's padding lets the full-width content reach the screen edges
        // instead of being inset.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Status codes: tv_ok reports 0, tv_normal reports 1, tv_unok reports 2. Each click goes
        // through ClickProxy, and the dialog cancels whether or not a listener is set.
        tvOk.setOnClickListener(new ClickProxy(view -> {
            if (clickCommentListener != null) {
                clickCommentListener.onClick(0);
            }
            this.cancel();
        }));
        tvNormal.setOnClickListener(new ClickProxy(view -> {
            if (clickCommentListener != null) {
                clickCommentListener.onClick(1);
            }
            this.cancel();
        }));
        tvUnOk.setOnClickListener(new ClickProxy(view -> {
            if (clickCommentListener != null) {
                clickCommentListener.onClick(2);
            }
            this.cancel();
        }));


    }


    /**
     * The field is read at click time, so a listener set at any point before the tap is the one
     * that gets called.
     */
    private ClickCommentListener clickCommentListener;

    public void setClickCommentListener(ClickCommentListener listener) {
        this.clickCommentListener = listener;
    }

    public interface ClickCommentListener {
        void onClick(int status);
    }

}
