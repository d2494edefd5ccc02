/*
 * Shows image messages in a centred, full-width dialog through a `LiveChatAdapter` in a vertical
 * list. It has a close button and an upload button that appears only when `isShow` was true at
 * construction. Views are found in `initData`, which runs from `onCreate`, so `setImageData`,
 * `scrollToItem` and `setDoctorName` work only after the dialog has been created. Upload taps go
 * to the listener stored by `setUploadOnClickListener`.
 */
package com.valroza.doctorv3.widget.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.LiveInfoBean;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.LogUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;

import java.util.List;

public class SendImageDialog extends Dialog {

    protected Context activity;
    private RecyclerView mRecyclerView;
    private LinearLayout hintContainer;
    private ImageView uploadBtn;
    private TextView tvTitle;
    private LiveChatAdapter mLiveChatAdapter;
    private View.OnClickListener mOnClickListener;
    private boolean isShow;

    public SendImageDialog(Context activity, boolean isShow) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
        this.isShow = isShow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_upload_image);
        initData();
    }

    protected void initData() {
        uploadBtn = findViewById(R.id.btn_upload);
        tvTitle = findViewById(R.id.tv_title);
        mRecyclerView = findViewById(R.id.recyclerView);
        mLiveChatAdapter = new LiveChatAdapter();
        // Turns on the adapter's up-fetch module, which lets more items be fetched when the list
        // reaches its top.
        mLiveChatAdapter.getUpFetchModule().setUpFetchEnable(true);
        mRecyclerView.setLayoutManager(new CrashLinearLayoutManager(activity));
        mRecyclerView.setAdapter(mLiveChatAdapter);
        // The constructor flag alone decides whether the upload button is visible.
        uploadBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        uploadBtn.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so it can be registered before or after the
                // dialog is created; with none set, the tap does nothing.
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(view);
                }
            }
        }));

        // Touches outside do not close the dialog, so it is closed by the close button or by the
        // back key.
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
        Window window = getWindow();
        if (window != null) {
            // Copying the current attributes keeps the style's settings and changes only the width
            // to match the parent.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }

    public void setUploadOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    private void setHintData() {

    }

    public void setImageData(List<LiveInfoBean> data) {
        mLiveChatAdapter.setList(data);
        // Passing -1 always scrolls to the last item after the new list is set.
        scrollToItem(-1);
    }

    public void scrollToItem(int position) {
        LogUtil.e("开始滑到底部 ","滑到底部");
        // Out-of-range targets are clamped to the last item; with 10 items, both -1 and 12 scroll
        // to position 9.
        if (position < 0) {
            mRecyclerView.scrollToPosition(mRecyclerView.getAdapter().getItemCount() - 1);
        } else if (position >= mRecyclerView.getAdapter().getItemCount()) {
            mRecyclerView.scrollToPosition(mRecyclerView.getAdapter().getItemCount() - 1);
        } else {
            mRecyclerView.scrollToPosition(position);
        }
    }

    public void setDoctorName(String doctorName) {
        // Shows the given name in the dialog title view.
        tvTitle.setText(doctorName);
    }
}
