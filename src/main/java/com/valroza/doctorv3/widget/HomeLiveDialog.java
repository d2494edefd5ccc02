/*
 * Shows a centered, full-width dialog with one image loaded by Glide from the URL given at
 * construction, a close button and a click hook on the image. onCreate inflates the layout and
 * runs initData to bind the views and start the load. Only after that does it widen the window.
 * Closing stores, under LIVE_TIPS_DATE, a date that DateUtil derives from the current date, then
 * dismisses. Image taps go to whatever listener setViewOnClickListener last stored.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.allaria.library.common.util.SPUtil;

public class HomeLiveDialog extends Dialog {


    private Activity activity;
    private String loadUrl;
    private ImageView imageView;
    private View.OnClickListener onClickListener;

    /**
     * Preference key under which the close button saves its date; it is public, so code outside
     * this class can use the same key.
     */
    public static final String LIVE_TIPS_DATE = "live_tips_date";

    public HomeLiveDialog(Activity activity,String loadUrl) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity=activity;
        this.loadUrl = loadUrl;
        Log.d("HomeLiveDialog2",loadUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_live);
        setCanceledOnTouchOutside(false);
        initData();
        getWindow().setGravity(Gravity.CENTER);

        // Width is changed by copying the current window attributes and overriding only the width,
        // so gravity and the other attributes already set are kept.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }

    protected void initData() {
        imageView = findViewById(R.id.imageView);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button writes the key; closing the dialog another way, such as with
                // the back key, leaves the stored value unchanged.
                SPUtil.put(activity, LIVE_TIPS_DATE, DateUtil.getNextDate2(DateUtil.getCurrentDate()));
                dismiss();
            }
        });

        imageView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setViewOnClickListener may be called
                // before or after show(); with none set, taps on the image do nothing.
                if(onClickListener!=null){
                    onClickListener.onClick(v);
                }
            }
        }));

        Log.d("HomeLiveDialog1",loadUrl);

        Glide.with(activity).load(loadUrl).into(imageView);

        setHintData();
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
    }

    public void setViewOnClickListener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    private void setHintData() {

    }

}
