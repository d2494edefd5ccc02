package com.valroza.doctorv3.widget.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.doctorv3.widget.live.model.services.room.bean.RoomInfo;

/**
 * Picker of the anchor to PK with. The list of other anchors' rooms comes from the live room
 * service, which this app doesn't have: the picker says there is none, and cancel closes it.
 */
public class AnchorPKSelectView extends LinearLayout {

    private OnPKSelectedCallback mCallback;
    private String mSelfRoomId;

    public AnchorPKSelectView(Context context) {
        this(context, null);
    }

    public AnchorPKSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        TextView empty = new TextView(context);
        // This label is always shown. Nothing in this view ever calls onSelected.
        empty.setText("暂无可PK的主播");
        addView(empty);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        // Cancel hides the view first and then tells the callback. With no callback set, it only
        // hides.
        cancel.setOnClickListener(v -> {
            setVisibility(GONE);
            if (mCallback != null) {
                mCallback.onCancel();
            }
        });
        addView(cancel);
    }

    /**
     * This anchor's own room, which is never offered.
     */
    public void setSelfRoomId(String roomId) {
        mSelfRoomId = roomId;
    }

    /**
     * Only one callback is kept, and a later call replaces it.
     */
    public void setOnPKSelectedCallback(OnPKSelectedCallback callback) {
        mCallback = callback;
    }

    public interface OnPKSelectedCallback {
        void onSelected(RoomInfo roomInfo);

        void onCancel();
    }
}
