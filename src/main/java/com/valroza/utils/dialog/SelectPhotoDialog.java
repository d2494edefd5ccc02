/*
 * Shows a bottom sheet with up to three option rows and a cancel row. Tapping an option reports
 * its index to the listener and then closes the dialog: 0 for the first row, 1 for the second, 2
 * for the third. The text and visibility setters reach views bound in onCreate, so they only work
 * after the dialog has been shown.
 */
package com.valroza.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valroza.utils.R;

public class SelectPhotoDialog extends Dialog {

    protected Activity activity;

    private TextView takePhoto, selectFloder, selectThree;
    private TextView cancelBtn;

    public SelectPhotoDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_photo);

        takePhoto = findViewById(R.id.take_photo);
        selectFloder = findViewById(R.id.select_folder);
        selectThree = findViewById(R.id.select_three);
        cancelBtn = findViewById(R.id.cancel_btn);

        cancelBtn.setOnClickListener(v -> cancel());
        // Each option closes the dialog after notifying, and still closes when no listener is set.
        selectThree.setOnClickListener(v -> {
            if (clickSureListener != null) {
                clickSureListener.onClick(2);
            }
            cancel();
        });
        takePhoto.setOnClickListener(v -> {
            if (clickSureListener != null) {
                clickSureListener.onClick(0);
            }
            cancel();
        });
        selectFloder.setOnClickListener(v -> {
            if (clickSureListener != null) {
                clickSureListener.onClick(1);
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
     * Sets the third row's text and makes it visible; this is the only place the code shows that
     * row.
     */
    public void setThreeStr(String str) {
        selectThree.setText(str);
        selectThree.setVisibility(View.VISIBLE);
    }

    /**
     * GONE removes the second row from the layout, so index 1 can no longer be reported.
     */
    public void setSecondGone() {
        selectFloder.setVisibility(View.GONE);
    }

    public void setFirstStr(String str) {
        takePhoto.setText(str);
    }

    public void setSecondStr(String str) {
        selectFloder.setText(str);
    }

    private ClickListener clickSureListener;

    public void setClickSureListener(ClickListener clickSureListener) {
        this.clickSureListener = clickSureListener;
    }

    // 0 拍照 1选择文件夹 2查看图片
    public interface ClickListener {
        void onClick(int index);
    }
}
