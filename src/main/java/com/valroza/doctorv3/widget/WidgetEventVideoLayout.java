/*
 * Inflates a row holding a video thumbnail between two InputChangeEditText fields, and relays
 * events between those fields and the owner. Backspace and text-change events from each field go
 * to the left or right listener the owner has set. A tap on the thumbnail reports the bound
 * EventDataBean along with this view's id. setDataBean binds the item and loads its thumbnail, and
 * focus on either field is kept in one shared flag.
 */
package com.valroza.doctorv3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.EventDataBean;
import com.valroza.utils.ClickProxy;
import com.allaria.library.common.base.BaseApplication;

public class WidgetEventVideoLayout extends LinearLayout {

    private FrameLayout videoContainer;
    private InputChangeEditText rightInput;
    private InputChangeEditText leftInput;
    private InputBackListener leftBackListener;
    private InputBackListener rightBackListener;
    private InputViewChangeListener leftChangeListener;
    private InputViewChangeListener rightChangeListener;
    private ImageView imageView;
    /**
     * Item bound by setDataBean; until then it is null, and a thumbnail tap passes null to the
     * listener.
     */
    private EventDataBean dataBean;
    private ClickEventVideoListener clickEventVideoListener;
    /**
     * Both inputs' focus listeners write this flag, so it holds whichever focus change came last
     * rather than a per-field state.
     */
    private boolean haveFocus = false;

    public WidgetEventVideoLayout(Context context) {
        this(context, null);
    }

    public WidgetEventVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WidgetEventVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this layout (true) is what lets initData find the child views by calling
        // findViewById on this.
        LayoutInflater.from(context).inflate(R.layout.layout_widget_event_video, this, true);
        initData();
    }

    private void initData() {
        videoContainer = findViewById(R.id.video_container);
        leftInput = findViewById(R.id.left_input);
        rightInput = findViewById(R.id.right_input);
        imageView = findViewById(R.id.video_pic_view);
        // getId() lets one listener tell apart several of these views; the tap is dropped while no
        // listener is set.
        imageView.setOnClickListener(new ClickProxy(view -> {
            if (clickEventVideoListener != null)
                clickEventVideoListener.lookVideoDetail(dataBean, getId());
        }));

        // Each input callback checks for null when the event fires, so listeners may be set or
        // replaced after construction.
        leftInput.setBackspaceListener(() -> {
            if (leftBackListener != null)
                leftBackListener.onInputBack();
        });
        leftInput.setChangeListener((view, charSequence) -> {
            if (leftChangeListener != null)
                leftChangeListener.onInputChange(view, charSequence);
        });
        rightInput.setBackspaceListener(() -> {
            if (rightBackListener != null)
                rightBackListener.onInputBack();
        });
        rightInput.setChangeListener((view, charSequence) -> {
            if (rightChangeListener != null)
                rightChangeListener.onInputChange(view, charSequence);
        });
        // A view keeps a single OnFocusChangeListener, so replacing either input's focus listener
        // from outside would stop haveFocus from updating.
        leftInput.setOnFocusChangeListener((v, hasFocus) -> {
            haveFocus = hasFocus;
        });
        rightInput.setOnFocusChangeListener((v, hasFocus) -> {
            haveFocus = hasFocus;
        });
    }

    public InputBackListener getLeftBackListener() {
        return leftBackListener;
    }

    public void setLeftBackListener(InputBackListener leftBackListener) {
        this.leftBackListener = leftBackListener;
    }

    public InputBackListener getRightBackListener() {
        return rightBackListener;
    }

    public void setRightBackListener(InputBackListener rightBackListener) {
        this.rightBackListener = rightBackListener;
    }

    public InputViewChangeListener getLeftChangeListener() {
        return leftChangeListener;
    }

    public void setLeftChangeListener(InputViewChangeListener leftChangeListener) {
        this.leftChangeListener = leftChangeListener;
    }

    public InputViewChangeListener getRightChangeListener() {
        return rightChangeListener;
    }

    public void setRightChangeListener(InputViewChangeListener rightChangeListener) {
        this.rightChangeListener = rightChangeListener;
    }

    public void setClickEventVideoListener(ClickEventVideoListener clickEventVideoListener) {
        this.clickEventVideoListener = clickEventVideoListener;
    }

    public ClickEventVideoListener getClickEventVideoListener() {
        return clickEventVideoListener;
    }

    public EventDataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(EventDataBean dataBean) {
        // Glide is given the application instance, so the load is tied to the application rather
        // than to this view's activity; dataBean must not be null.
        this.dataBean = dataBean;
        Glide.with(BaseApplication.instance).load(dataBean.getAllVideoPicUrl()).into(imageView);
    }

    public void requestRightFocus() {
        rightInput.requestFocus();
        rightInput.setFocusable(true);
    }

    public void clearAllFocus() {
        leftInput.clearFocus();
        rightInput.clearFocus();
    }

    public boolean isHaveFocus() {

        return haveFocus;
    }

}
