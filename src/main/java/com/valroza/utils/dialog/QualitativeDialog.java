/*
 * A bottom-sheet picker for a qualitative grade on a non-looping wheel. The label the wheel shows
 * is turned into a short code using two lists in the same order. Both buttons report the code to
 * one ClickListener, with a type that tells which button was pressed.
 */
package com.valroza.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valroza.utils.R;
import com.valroza.utils.view.WheelView;

import java.util.Arrays;
import java.util.List;

public class QualitativeDialog extends Dialog {
    protected      Activity     activity;
    private        WheelView    wheelView;
    /**
     * Labels shown on the wheel. The entry at each index pairs with the entry at the same index in
     * mData2.
     */
    private final List<String>  mData1 = Arrays.asList("无", "(阴性)--", "微量或者+-", "1+或者+", "2+或者++", "3+或者+++", "4+或者++++");
    /**
     * Codes returned to the listener. For example, index 4 of mData1 pairs with "2" here, and the
     * first label pairs with the empty string.
     */
    private final List<String>  mData2 = Arrays.asList("", "0", "0.5", "1", "2", "3", "4");
    private        TextView     cancelTv;
    private        TextView     okTv;
    private        TextView     titleTv;
    private        ClickListener clickSureListener;

    public QualitativeDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_qualitative);
        cancelTv = findViewById(R.id.tv_cancel);
        okTv = findViewById(R.id.tv_ok);
        wheelView = findViewById(R.id.wheel_view);
        titleTv = findViewById(R.id.title_tv);
        wheelView.setLoop(false);
        wheelView.setList(mData1);
        // Cancel reports type 0 with the current code, then closes the dialog.
        cancelTv.setOnClickListener(view -> {
            if (clickSureListener != null && wheelView != null) {
                String curText = wheelView.getCurText();
                // The wheel's text must be one of the labels in mData1, because the code is looked
                // up by its index.
                int i = mData1.indexOf(curText);
                String s = mData2.get(i);
                clickSureListener.onClick(0,s);
            }
            cancel();
        });
        // OK reports type 1 and does not close the dialog here, so the listener decides whether it
        // stays open.
        okTv.setOnClickListener(view -> {

            if (clickSureListener != null && wheelView != null) {
                String curText = wheelView.getCurText();
                int i = mData1.indexOf(curText);
                String s = mData2.get(i);
                clickSureListener.onClick(1,s);
            }
        });
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Does nothing before onCreate has run, because titleTv is still null. A null or empty title
     * clears the text.
     */
    public  void setTitleContent(String title) {
        if (titleTv == null) return;
        if (TextUtils.isEmpty(title)) {
            titleTv.setText("");
            return;
        } else {
            titleTv.setText(title);
        }
    }

    public void setClickSureListener(ClickListener clickSureListener) {
        this.clickSureListener = clickSureListener;
    }

    public interface ClickListener {
        /**
         * The type is 0 for cancel and 1 for OK. The data is the code from mData2.
         */
        void onClick(int type,String data);
    }
}
