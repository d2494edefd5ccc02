/*
 * Builds a centred confirmation dialog that shows a patient's avatar and name next to an article's
 * picture and title before the article is sent. Views are bound in onCreate, and the showData
 * overloads silently do nothing until then, so they have to be called after show. The confirm
 * button hands off to an optional listener, while the cancel button and outside taps just close
 * the dialog.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.utils.DimenUtil;

public class SureSendArticleDialog extends Dialog {

    protected Activity activity;
    private TextView sureBtn;
    private TextView cancelBtn;
    private TextView patientName;
    private TextView articelTitle;
    private ImageView patientHeader;
    private ImageView articleImg;
    /**
     * Receives the confirm tap. When it is set, closing the dialog becomes its job, because the
     * confirm handler then skips dismiss.
     */
    private View.OnClickListener clickAgreeListener;

    public SureSendArticleDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sure_send_article);
        initData();
    }

    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        patientName = findViewById(R.id.patient_name);
        articelTitle = findViewById(R.id.article_title);
        patientHeader = findViewById(R.id.patient_head);
        articleImg = findViewById(R.id.article_pic);
        // Outside taps cancel the dialog the same way the cancel button dismisses it.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        sureBtn.setOnClickListener(v -> {
            if (clickAgreeListener != null) {
                clickAgreeListener.onClick(v);
            } else {
                dismiss();
            }
        });

        cancelBtn.setOnClickListener(v -> {
            dismiss();
        });
    }

    public void setClickAgreeListener(View.OnClickListener clickAgreeListener) {
        this.clickAgreeListener = clickAgreeListener;
    }

    public void showData(String headUrl, String name, String imgUrl, String title) {
        // Guards against calls made before onCreate has bound the views.
        if (patientName == null || articelTitle == null
                || patientHeader == null || articleImg == null) {
            return;
        }

        // A null or empty URL shows the default round avatar directly. Otherwise Glide shows that
        // same image as the placeholder while loading and as the fallback on error, fetching at a
        // 40 dp square and centre-cropping.
        if (TextUtils.isEmpty(headUrl)) {
            patientHeader.setImageResource(R.mipmap.patient_avatar_circle);
        } else {
            Glide.with(patientHeader)
                    .load(headUrl)
                    .error(R.mipmap.patient_avatar_circle)
                    .placeholder(R.mipmap.patient_avatar_circle)
                    .override(DimenUtil.dp2px(40))
                    .centerCrop()
                    .into(patientHeader);
        }

        // Same rule as the avatar, with default_photo at a 34 dp square.
        if (TextUtils.isEmpty(imgUrl)) {
            articleImg.setImageResource(R.mipmap.default_photo);
        } else {
            Glide.with(articleImg)
                    .load(imgUrl)
                    .error(R.mipmap.default_photo)
                    .placeholder(R.mipmap.default_photo)
                    .override(DimenUtil.dp2px(34))
                    .centerCrop()
                    .into(articleImg);
        }

        // Null name or title becomes empty text.
        patientName.setText(name == null ? "" : name);
        articelTitle.setText(title == null ? "" : title);
    }

    /**
     * Same as the URL overload, except the avatar is a local resource set directly, with no
     * loading or fallback.
     */
    public void showData(int headRes, String name, String imgUrl, String title) {
        if (patientName == null || articelTitle == null
                || patientHeader == null || articleImg == null) {
            return;
        }

        patientHeader.setImageResource(headRes);

        if (TextUtils.isEmpty(imgUrl)) {
            articleImg.setImageResource(R.mipmap.default_photo);
        } else {
            Glide.with(articleImg)
                    .load(imgUrl)
                    .error(R.mipmap.default_photo)
                    .placeholder(R.mipmap.default_photo)
                    .override(DimenUtil.dp2px(34))
                    .centerCrop()
                    .into(articleImg);
        }

        patientName.setText(name == null ? "" : name);
        articelTitle.setText(title == null ? "" : title);
    }
}
