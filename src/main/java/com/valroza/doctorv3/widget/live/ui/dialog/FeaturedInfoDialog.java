/*
 * A full-screen dialog that shows one featured question's nickname and content and posts it to the
 * room's addProblem endpoint. The constructor applies the no-title, transparent style and keeps
 * the bean, the anchor flag and the room id. onCreate sets the layout and window size, binds the
 * views, and then sends a request with type "0". For an anchor, the close and end buttons switch
 * the type to "2" and resend, and the dialog is dismissed only when the reply reports success. For
 * other users, both buttons dismiss the dialog at once.
 */
package com.valroza.doctorv3.widget.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.flyco.roundview.RoundTextView;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.FeaturedQABean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.widget.live.FeaturedQAAdapter;

import java.util.HashMap;

public class FeaturedInfoDialog extends Dialog {
    /**
     * Sent as the "type" parameter. It starts as "0" and becomes "2" after an anchor taps close or
     * end, and nothing sets it back.
     */
    private String mType = "0";
    protected Context activity;
    private TextView tv_name;
    private TextView tv_content;
    private FeaturedQAAdapter mFeaturedQAAdapter;
    private View.OnClickListener mOnClickListener;
    private FeaturedQABean featuredInfoDialog;
    /**
     * The bean must be non-null, because initData and every request read its fields.
     */
    public FeaturedInfoDialog(@NonNull Context context, boolean isAnchor,String roomId, FeaturedQABean bean) {
        super(context, R.style.widgetDialogStyleRoundBg);
        // Must run before setContentView in onCreate, since Android only accepts
        // requestWindowFeature before content is added.
        setStyle();
        activity = context;
        this.isAnchor = isAnchor;
        this.mRoomId = roomId;
        featuredInfoDialog = bean;
    }

    private RoundTextView btn_end;
    private boolean isAnchor;
    private String mRoomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_featured_info);
        setWindowAttributes();
        // Must come before requestArticleData, which posts the tv_content text that initData fills
        // in.
        initData();
        requestArticleData();
    }

    protected void initData() {
        btn_end = findViewById(R.id.btn_end);
        tv_name = findViewById(R.id.tv_name);
        tv_content = findViewById(R.id.tv_content);
        // The end button appears only for an anchor whose bean has status "1"; otherwise it is
        // removed from the layout.
        btn_end.setVisibility(isAnchor&&featuredInfoDialog.getStatus().equals("1")?View.VISIBLE:View.GONE);
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_name.setText(featuredInfoDialog.getNick()+"\u60a3\u8005");
        tv_content.setText(featuredInfoDialog.getContent());
        // The close and end buttons share the same logic, so an anchor cannot close the dialog
        // without sending a type "2" request.
        findViewById(R.id.btn_close).setOnClickListener(v -> {
            if (isAnchor){
                mType = "2";
                requestArticleData();
            }else {
                this.dismiss();
            }
        });
        btn_end.setOnClickListener(v -> {
            if (isAnchor){
                mType = "2";
                requestArticleData();
            }else {
                this.dismiss();
            }
        });



        this.setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        if (window != null) {
            // 宽度铺满屏幕
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // Copies the current attributes so that only the width changes and the dim amount from
            // setWindowAttributes is kept.
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

    }

    private void setStyle() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void setWindowAttributes() {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Dims the screen behind the dialog to half strength.
            params.dimAmount = 0.5f;
            window.setAttributes(params);
        }
    }

    /**
     * Only valid after onCreate, because the views are null before that. The stored bean is not
     * replaced, so later requests still send the original id together with this new content text.
     */
    public void setRefreshData(FeaturedQABean bean) {
        tv_name.setText(bean.getNick()+"\u60a3\u8005");
        tv_content.setText(bean.getContent());
    }

    public void requestArticleData() {
        HashMap params = new HashMap<>();
        params.put("id", featuredInfoDialog.getId());
        params.put("roomId", mRoomId);
        params.put("type", mType);
        // Posts the content as currently displayed, which may be text set by setRefreshData rather
        // than the bean's content.
        params.put("content", tv_content.getText().toString());
        HttpModel.requestDataNew("https://server.example/room/addProblem", params, (result, errorMsg) -> {
            // The dialog dismisses only on a successful reply to a type "2" request; on failure it
            // stays open and the anchor can tap again.
            if ("0".equals(errorMsg)) {
                if (mType.equals("2")){
                    this.dismiss();
                }
            }
        });
    }

}
