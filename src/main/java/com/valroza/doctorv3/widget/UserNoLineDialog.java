/*
 * Shows a centered dialog saying that a named user is not online, with that user's avatar. The
 * constructor only stores the activity. The views are looked up in onCreate through initData, so
 * setShowData must be called after the dialog has been created; before that, rvHeader and
 * dialogContent are still null. The cancel button closes the dialog. The confirm button only
 * notifies the registered listener.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.utils.DimenUtil;

public class UserNoLineDialog extends Dialog {

    protected Activity activity;
    private TextView sureBtn, cancelBtn,dialogContent;
    private ImageView rvHeader;
    private DialogClickListener clickListener;

    public UserNoLineDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_no_line);
        initData();
    }

    protected void initData() {
        sureBtn = findViewById(R.id.btn_sure);
        cancelBtn = findViewById(R.id.btn_cancel);
        dialogContent = findViewById(R.id.tv_content);
        rvHeader = findViewById(R.id.rv_header);
        // A tap outside the dialog cancels it, the same as the cancel button does.
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);

        cancelBtn.setOnClickListener(view -> cancel());
        // Confirm does not dismiss the dialog itself, so closing it is up to the listener; with no
        // listener set, a tap does nothing.
        sureBtn.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick();
            }
        });
    }


    /**
     * The avatar is requested at 64dp square and center-cropped, and the same default avatar shows
     * while loading and when imgUrl fails. nickName is joined to the fixed message as it is, so a
     * null name shows as the text "null".
     */
    public void setShowData(String imgUrl,String nickName) {
        Glide.with(rvHeader)
                .load(imgUrl)
                .override(DimenUtil.dp2px(64), DimenUtil.dp2px(64))
                .placeholder(R.mipmap.patient_avatar_circle)
                .centerCrop()
                .error(R.mipmap.patient_avatar_circle)
                .into(rvHeader);
        dialogContent.setText(nickName + "暂不在线，请稍后与他连麦。");
    }

    public void setClickListener(DialogClickListener listener) {
        clickListener = listener;
    }


    public interface DialogClickListener {
        void onClick();
    }

}
