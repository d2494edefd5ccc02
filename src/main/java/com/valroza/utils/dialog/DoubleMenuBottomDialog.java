/*
 * Shows a full-width sheet anchored to the bottom of the screen, with two option buttons and a
 * cancel button. Tapping an option passes its index, 0 or 1, to the optional ClickListener and
 * then cancels the dialog. The cancel button only cancels. The buttons are assigned in onCreate,
 * so setBtn1Text, setBtn2Text and setShowItemCount need the dialog created first.
 */
package com.valroza.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.utils.DimenUtil;
import com.valroza.utils.R;

/**
 * 底部弹出的双按钮菜单 dialog
 */
public class DoubleMenuBottomDialog extends Dialog {


    private TextView btn1;
    private TextView btn2;

    protected Activity activity;

    public DoubleMenuBottomDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_double_bottom_menu);
        btn1 = findViewById(R.id.btn_1);
        btn2 = findViewById(R.id.btn_2);
        // cancel() is used rather than dismiss(), so any OnCancelListener registered on the dialog
        // also runs.
        findViewById(R.id.cancel_btn).setOnClickListener(v -> cancel());
        btn1.setOnClickListener(v -> {
            // The first button reports index 0, and the second reports index 1.
            if (clickSureListener != null) clickSureListener.onClick(0);
            cancel();
        });
        btn2.setOnClickListener(v -> {
            if (clickSureListener != null) clickSureListener.onClick(1);
            cancel();
        });

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Removing the decor view's padding lets the content reach the screen edges, instead of
        // sitting inside the window background's inset.
        window.getDecorView().setPadding(0, 0, 0, 0);

        //设置宽度填充屏幕
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width, with the height following the content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * idx is 0 for the first button and 1 for the second.
     */
    public interface ClickListener {
        void onClick(int idx);
    }

    private ClickListener clickSureListener;

    public void setClickSureListener(ClickListener clickSureListener) {
        this.clickSureListener = clickSureListener;
    }

    public void setBtn1Text(String text) {
        btn1.setText(text);
    }

    /**
     * A null or empty label removes the second button from the layout with GONE. Any other text
     * shows it again. For example, "" hides the button and "Delete" shows it.
     */
    public void setBtn2Text(String text) {
        btn2.setText(text);
        if (TextUtils.isEmpty(text)) {
            btn2.setVisibility(View.GONE);
        } else {
            btn2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 按钮隐藏显示
     *
     * @param count 1 只显示第二个按钮，2 显示两个
     */
    public void setShowItemCount(int count) {
        // With a count of 1, only the second button is shown and the container is fixed at 104dp.
        // With 2, both buttons are shown. Any other count changes nothing.
        if (count == 1) {
            btn2.setVisibility(View.VISIBLE);
            btn1.setVisibility(View.GONE);
            // The container must be a LinearLayout with this id in the layout. Its height is
            // converted from dp to pixels through DimenUtil.
            LinearLayout viewGroup = findViewById(R.id.dialog_contaienr);
            ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
            layoutParams.height = DimenUtil.dp2px(104);
            viewGroup.setLayoutParams(layoutParams);
        } else if (count == 2) {
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
        }
    }

}
