/*
 * Shows a wrap-content popup pinned to the top-right corner with up to five tappable text rows.
 * Each row reports a fixed index to a single ClickListener and then cancels the dialog. Views are
 * bound in onCreate, so the text, icon and visibility setters work only once the dialog has been
 * shown; before that the view fields are null. setItem3Show switches between three container sizes
 * depending on which optional rows are displayed.
 */
package com.valroza.doctorv3.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.doctorv3.R;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;

/**
 * description: 首页停止患者的对话框
 */
public class StopPatientDialog extends Dialog {

    public StopPatientDialog(Context context) {
        // Uses the loading_dialog style; all layout and window setup waits until onCreate.
        super(context, R.style.loading_dialog);
    }

    private TextView item0;
    private TextView item1;
    private TextView item2;
    private TextView item3;
    private LinearLayout view_container;
    private View view_line;
    private View view_line0;
    /**
     * Single receiver for every row tap; it may stay null, in which case taps only cancel the
     * dialog.
     */
    private ClickListener clickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_stop_patient);
        Window w = getWindow();
        // Anchors the window at the top-right, and zero decor padding lets the content sit flush
        // against that corner.
        w.setGravity(Gravity.TOP | Gravity.RIGHT);
        w.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = w.getAttributes();
        // Wrap-content on both axes, so the window takes the size the container is given in
        // setItem3Show.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        item0 = findViewById(R.id.item_0);
        item1 = findViewById(R.id.item_1);
        item2 = findViewById(R.id.item_2);
        item3 = findViewById(R.id.item_3);
        view_container = findViewById(R.id.view_container);
        view_line0 = findViewById(R.id.line0);
        view_line = findViewById(R.id.view_line);

        // Index mapping: item1 gives 0, item2 gives 1, item3 gives 2, the shared row gives 3,
        // item0 gives 4. Listeners must use these numbers, not the view ids. Each handler notifies
        // first and then cancels, so the callback runs while the dialog is still showing.
        item1.setOnClickListener(new ClickProxy(v -> {
            if (clickListener != null) {
                clickListener.onClickItem(0);
            }
            cancel();
        }));

        item2.setOnClickListener(new ClickProxy(v -> {
            if (clickListener != null) {
                clickListener.onClickItem(1);
            }
            cancel();
        }));

        item3.setOnClickListener(new ClickProxy(v -> {
            if (clickListener != null) {
                clickListener.onClickItem(2);
            }
            cancel();
        }));

        findViewById(R.id.tv_shared).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClickItem(3);
                }
                cancel();
            }
        });

        item0.setOnClickListener(new ClickProxy(v -> {
            if (clickListener != null) {
                clickListener.onClickItem(4);
            }
            cancel();
        }));
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public void setItem2Text(String text) {
        this.item2.setText(text);
    }

    public void setItem0Image(boolean ismine){
        if(ismine){
            // setBounds with the drawable's minimum size is needed because setCompoundDrawables,
            // unlike the WithIntrinsicBounds variant, uses the bounds already set on the drawable.
            Drawable img = ContextCompat.getDrawable(getContext(), R.mipmap.pop_homepage_move);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            item0.setCompoundDrawables(img, null, null, null);
        }else {
            Drawable img = ContextCompat.getDrawable(getContext(), R.mipmap.pop_homepage_move_right);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            item0.setCompoundDrawables(img, null, null, null);
        }
    }

    public void setItem0Text(String text) {
        this.item0.setText(text);
    }

    public void setItem1Text(String text) {
        this.item1.setText(text);
    }

    public void setItem3Show(boolean isShow, boolean isShow0) {
        // isShow toggles item3 and its divider, and isShow0 matters only when isShow is also true.
        view_line.setVisibility(isShow ? View.VISIBLE : View.GONE);
        item3.setVisibility(isShow ? View.VISIBLE : View.GONE);
        DisplayMetrics dm = new DisplayMetrics();
        float density = dm.scaledDensity;
        // The cast requires view_container's parent to be a FrameLayout.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view_container.getLayoutParams();
        // Sizes in dp: both flags true gives 190 wide by 140 high and makes item0 and line0
        // visible; only isShow gives 140 by 100; isShow false gives 140 by 60, whatever isShow0
        // is.
        if (isShow && isShow0) {
            lp.height = DimenUtil.dp2px(140);
            lp.width = DimenUtil.dp2px(190);
            view_line0.setVisibility(isShow0 ? View.VISIBLE : View.GONE);
            item0.setVisibility(isShow0 ? View.VISIBLE : View.GONE);
        } else if (isShow) {
            lp.height = DimenUtil.dp2px(100);
            lp.width = DimenUtil.dp2px(140);
        } else {
            lp.height = DimenUtil.dp2px(60);
            lp.width = DimenUtil.dp2px(140);
        }
        // Reassigning the params is what gets the new size laid out.
        view_container.setLayoutParams(lp);
    }

    public interface ClickListener {

        /**
         * Receives the fixed row index listed in onCreate.
         */
        void onClickItem(int position);
    }
}
