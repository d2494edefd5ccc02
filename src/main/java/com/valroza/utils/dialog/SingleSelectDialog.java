/*
 * Shows a bottom sheet with a single wheel of strings, a title and cancel and ok buttons. Callers
 * show the dialog, then fill it with setDatas, optionally preselect with setDetault, and receive
 * the choice through ClickListener. mData1 is the list the wheel displays, and setDatas replaces
 * its contents in place.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 单列选择
 */
public class SingleSelectDialog extends Dialog {

    protected Activity activity;

    private WheelView wheelView;
    private TextView cancelTv, okTv, titleTv;
    private final List<String> mData1 = new ArrayList<>();

    public SingleSelectDialog(Activity activity) {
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

        cancelTv.setOnClickListener(v -> cancel());
        // On ok, the shown text is looked up in mData1. A match calls the listener with 1 as the
        // first argument plus the matched text: with data [A, B] and B shown, the call is
        // onClick(1, "B"). The dialog then stays open for the caller to close. With no listener or
        // no match, it just closes.
        okTv.setOnClickListener(v -> {
            if (clickSureListener != null && wheelView != null) {
                int index = mData1.indexOf(wheelView.getCurText());
                if (index >= 0) {
                    clickSureListener.onClick(1, mData1.get(index));
                } else {
                    cancel();
                }
            } else {
                cancel();
            }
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

    public void setTitleContent(String content) {
        // Before onCreate the title view is null and the call is ignored; null or empty content
        // clears the title.
        if (titleTv == null) return;
        if (TextUtils.isEmpty(content)) {
            titleTv.setText("");
        } else {
            titleTv.setText(content);
        }
    }

    /**
     * Does nothing before onCreate, because wheelView is still null then. Otherwise the items are
     * copied into mData1, so later changes to the caller's list are not seen.
     */
    public void setDatas(List<String> list) {
        if (mData1 == null || wheelView == null) return;
        mData1.clear();
        mData1.addAll(list);
        wheelView.setList(mData1);
    }

    /**
     * Null or empty text, or a call before onCreate, leaves the wheel unchanged.
     */
    public void setDetault(String content) {
        if (!TextUtils.isEmpty(content) && wheelView != null) {
            wheelView.setDefault(content);
        }
    }

    private ClickListener clickSureListener;

    public void setClickSureListener(ClickListener clickSureListener) {
        this.clickSureListener = clickSureListener;
    }

    public interface ClickListener {
        void onClick(int index, String content);
    }
}
