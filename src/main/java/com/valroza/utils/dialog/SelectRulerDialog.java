/*
 * Shows a bottom sheet holding a ruler view, whose layout is chosen by the type code passed to the
 * constructor. Confirming reads the ruler's result string and passes it to ClickSureListener
 * before closing; cancelling just closes. setShowDefaultValue reaches the ruler bound in onCreate,
 * so it must come after showing the dialog.
 */
package com.valroza.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.valroza.utils.R;
import com.valroza.utils.view.WigetRulerView;

public class SelectRulerDialog extends Dialog {

    protected Activity activity;

    private ImageView cancelView;
    private ImageView sureView;
    private WigetRulerView ruleView;
    /**
     * Layout selector read once in onCreate; only the codes listed in its switch map to a layout.
     */
    private int type;

    public SelectRulerDialog(Activity activity, int type) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every listed layout must contain tv_cancel, tv_ok and rule_view, since the lookups below
        // use these ids whatever the type. For example, type 1 loads the height layout and type 5
        // the low-pressure layout.
        switch (type) {
            case 1:
                setContentView(R.layout.layout_select_ruler_height_dialog);
                break;
            case 2:
                setContentView(R.layout.layout_select_ruler_weight_dialog);
                break;
            case 4:
                setContentView(R.layout.layout_select_ruler_high_press_dialog);
                break;
            case 5:
                setContentView(R.layout.layout_select_ruler_low_press_dialog);
                break;
            case 9:
                setContentView(R.layout.layout_select_ruler_out_dialog);
                break;
            case 20:
                setContentView(R.layout.layout_select_ruler_jg_dialog);
                break;
            case 21://停药天数
                setContentView(R.layout.layout_select_ruler_stop_time_dialog);
                break;
            case 22://发热时间持续
                setContentView(R.layout.layout_select_ruler_hot_time_dialog);
                break;
            case 23://降温时间持续
                setContentView(R.layout.layout_select_ruler_cool_time_dialog);
                break;
            case 24://血氧饱和度
                setContentView(R.layout.layout_select_ruler_blood_enough_dialog);
                break;
        }

        cancelView = findViewById(R.id.tv_cancel);
        sureView = findViewById(R.id.tv_ok);
        ruleView = findViewById(R.id.rule_view);

        cancelView.setOnClickListener(v -> cancel());
        // The result string is taken from the ruler at the moment of confirming; the dialog closes
        // whether or not a listener is set.
        sureView.setOnClickListener(v -> {
            if (clickSureListener != null) {
                clickSureListener.onClickSure(ruleView.getResult());
            }
            cancel();
        });

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Moves the ruler to the given starting value; the ruler exists only once onCreate has run.
     */
    public void setShowDefaultValue(float value) {
        ruleView.setFirstScale(value);
    }

    private ClickSureListener clickSureListener;

    public void setClickSureListener(ClickSureListener clickSureListener) {
        this.clickSureListener = clickSureListener;
    }

    public interface ClickSureListener {
        void onClickSure(String value);
    }
}
