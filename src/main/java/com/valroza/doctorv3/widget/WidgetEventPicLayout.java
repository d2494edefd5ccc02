/*
 * Shows one event picture between a left and a right text input, so the user can type before or
 * after it. Backspace and text changes from either input are logged and passed to listeners set by
 * the owner, and the owner decides what to insert or delete. A tap on the image reports the bean
 * and this view's id. Focus on either input is stored in one shared flag that isHaveFocus reads.
 */
package com.valroza.doctorv3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.EventDataBean;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.LogUtil;
import com.allaria.library.common.base.BaseApplication;

public class WidgetEventPicLayout extends LinearLayout{

    private InputChangeEditText leftInput;
    private InputChangeEditText rightInput;
    private ImageView imageView;
    private EventDataBean dataBean;
    private ClickEventPicListener clickEventPicListener;
    private InputBackListener leftBackListener;
    private InputBackListener rightBackListener;
    private InputViewChangeListener leftChangeListener;
    private InputViewChangeListener rightChangeListener;
    /**
     * Holds the last focus state reported by either input. When focus moves from one side to the
     * other, whichever callback runs last decides the value.
     */
    private boolean haveFocus=false;
    public WidgetEventPicLayout(Context context) {
        this(context,null);
    }

    public WidgetEventPicLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WidgetEventPicLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_widget_event_pic,this,true);
        initData();

    }

    private void initData() {
        leftInput = findViewById(R.id.left_input);
        rightInput = findViewById(R.id.right_input);
        imageView = findViewById(R.id.pic_view);
        // The handler is wrapped in ClickProxy. Taps while no listener is set are ignored, and
        // getId() is this view's id, not an index in the owner's list.
        imageView.setOnClickListener(new ClickProxy(v -> {
            if (clickEventPicListener != null){
                clickEventPicListener.lookPicDetail(dataBean,getId());
            }
        }));
        // Each relay reads the owner's listener when the event arrives, so listeners may be set
        // after construction; events that arrive before that are only logged.
        leftInput.setBackspaceListener(new InputBackListener() {
            @Override
            public void onInputBack() {
                LogUtil.e("inputNoView","left-------");
                if (leftBackListener != null){
                    leftBackListener.onInputBack();
                }
            }
        });
        leftInput.setChangeListener(new InputViewChangeListener() {
            @Override
            public void onInputChange(View inputView, CharSequence text) {
                LogUtil.e("inputNoView","left-------"+text.toString());
                if (leftChangeListener != null){
                    leftChangeListener.onInputChange(inputView,text);
                }
            }
        });
        rightInput.setBackspaceListener(new InputBackListener() {
            @Override
            public void onInputBack() {
                LogUtil.e("inputNoView","right-------");
                if (rightBackListener != null){
                    rightBackListener.onInputBack();
                }
            }
        });
        rightInput.setChangeListener(new InputViewChangeListener() {
            @Override
            public void onInputChange(View inputView, CharSequence text) {
                LogUtil.e("inputNoView","right-------"+text.toString());
                if (rightChangeListener != null){
                    rightChangeListener.onInputChange(inputView,text);
                }
            }
        });
        // The left and right inputs both write the same haveFocus flag.
        leftInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                haveFocus = hasFocus;
            }
        });
        rightInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                haveFocus = hasFocus;
            }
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

    public void setClickEventPicListener(ClickEventPicListener clickEventPicListener) {
        this.clickEventPicListener = clickEventPicListener;
    }

    public ClickEventPicListener getClickEventPicListener() {
        return clickEventPicListener;
    }

    public EventDataBean getDataBean() {
        return dataBean;
    }

    /**
     * Keeps the bean so getDataBean returns this same object, then loads its picture with Glide
     * using the application instance, so the load is not tied to the lifecycle of the screen
     * hosting this view.
     */
    public void setDataBean(EventDataBean dataBean) {
        this.dataBean = dataBean;
        Glide.with(BaseApplication.instance).load(dataBean.getAllPicUrl()).into(imageView);
    }
    /**
     * The owner calls this after a deletion so the cursor lands just after the picture.
     */
    public void requestRightFocus(){
        rightInput.requestFocus();
        rightInput.setFocusable(true);
    }

    /**
     * Clears focus from both inputs; haveFocus is updated through their focus callbacks rather
     * than set here.
     */
    public void clearAllFocus() {
        leftInput.clearFocus();
        rightInput.clearFocus();
    }

    public boolean isHaveFocus() {
        return haveFocus;
    }
}
