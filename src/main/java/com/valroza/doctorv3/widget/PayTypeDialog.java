/*
 * Shows a full-width dialog at the bottom of the screen with two payment rows; rlAlipay reports 0
 * and rlWxPay reports 1 to the ClickListener. Choosing a row does not close the dialog, so the
 * listener or caller has to dismiss it. The close icon cancels it.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.valroza.doctorv3.R;
import com.valroza.utils.ClickProxy;

public class PayTypeDialog extends Dialog {

    private RelativeLayout rlAlipay;
    private RelativeLayout rlWxPay;
    private ClickListener clickListener;
    protected Activity activity;

    public PayTypeDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pay_type_dialog);

        rlAlipay = findViewById(R.id.rl_alipay);
        rlWxPay = findViewById(R.id.rl_wx_pay);
        findViewById(R.id.iv_close).setOnClickListener(v -> cancel());
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // The window enter and exit animations come from the main_menu_animStyle style.
        window.setWindowAnimations(R.style.main_menu_animStyle);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Back press cancels the dialog, but touching outside it does not, so it closes only
        // through back, the close icon or the caller.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        // No cancel follows the callback here, so the dialog stays open after a choice.
        rlAlipay.setOnClickListener(new ClickProxy(v -> {
            if (clickListener != null) {
                clickListener.onClick(0);
            }
        }));

        rlWxPay.setOnClickListener(new ClickProxy(v -> {
            if (clickListener != null) {
                clickListener.onClick(1);
            }
        }));
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        public void onClick(int type);
    }

}
