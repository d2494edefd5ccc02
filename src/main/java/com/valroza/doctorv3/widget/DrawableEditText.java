/*
 * Makes an edit text whose compound drawables follow its content: a search icon always sits at the
 * start, and a close icon sits at the end only while the trimmed text is non-empty. Every
 * constructor calls init, which attaches one internal TextWatcher. That watcher refreshes the
 * icons on each text callback and forwards the callback to one optional outside watcher. When the
 * finger lifts, a tap over the start icon calls the left listener. A tap over the end icon clears
 * the text, resets the icons and then calls the right listener.
 */
package com.valroza.doctorv3.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.valroza.doctorv3.R;

public class DrawableEditText extends AppCompatEditText {
    private OnDrawableLeftListener onDrawableLeftListener;
    private OnDrawableRightListener onDrawableRightListener;
    private TextWatcher watcher;

    public DrawableEditText(Context context) {
        super(context);
        init();
    }

    private void init() {

        // The outside watcher gets beforeTextChanged before the icons are refreshed, but gets
        // onTextChanged and afterTextChanged after, so in those two it already sees the icon state
        // for the new text.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                if (watcher != null) {
                    watcher.beforeTextChanged(charSequence, start, count, after);
                }
                checkTextContext();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                checkTextContext();
                if (watcher != null) {
                    watcher.onTextChanged(charSequence, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkTextContext();
                if (watcher != null) {
                    watcher.afterTextChanged(editable);
                }
            }
        });
    }

    private void checkTextContext() {
        // Whitespace-only text trims to empty, so "  " shows no close icon; both branches pass
        // null for top and bottom, so those slots are cleared on every refresh.
        String queryStr = getText().toString().trim().trim();//可以理解成查询字符串
        if (!TextUtils.isEmpty(queryStr)) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.home_icon_search), null, getResources().getDrawable(R.mipmap.user_icon_close), null);
        } else {
            setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.home_icon_search), null, null, null);
        }
    }


    public DrawableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DrawableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is tested, so an icon tap fires its listener once per gesture, when the
        // finger lifts.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (onDrawableLeftListener!=null){
                Drawable drawable = getCompoundDrawables()[0];
                // Compares the touch X in this view's own coordinates with the start-side area, so
                // the hit area does not depend on where the parent sits on screen.
                if (drawable != null && event.getX() <= (getTotalPaddingLeft() + drawable.getBounds().width())){
                    onDrawableLeftListener.onDrawableLeftClick();
                }
            }
            // The end hit area reaches one drawable width left of the text area's right edge; e.g.
            // width 600, total right padding 80 and icon width 48 give a hit for x >= 472.
            Drawable drawable = getCompoundDrawables()[2];
            //如果触碰的位置在图标的位置
            if (drawable != null && event.getX() >= (getWidth() - getTotalPaddingRight() - drawable.getBounds().width())) {
                //点击重置所有状态:清除文字、清除图标
                setText("");
                // setText above already runs the watcher chain, so the outside watcher sees the
                // empty text before the right listener is called.
                setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.home_icon_search), null, null, null);
                if (null != onDrawableRightListener) {
                    onDrawableRightListener.onDrawableRightClick();
                }
            }
        }
        // The event is always passed on, so focus and cursor handling still run after an icon tap.
        return super.onTouchEvent(event);
    }

    public interface OnDrawableLeftListener{
        public void onDrawableLeftClick();
    }

    public interface OnDrawableRightListener {
        public void onDrawableRightClick();
    }

    /**
     * Only one outside watcher is kept; a later call replaces the earlier one, and null removes
     * it.
     */
    public void addTextListener(TextWatcher textListener) {
        watcher = textListener;
    }


    public void setOnDrawableLeftListener(OnDrawableLeftListener onDrawableLeftListener) {
        this.onDrawableLeftListener = onDrawableLeftListener;
    }

    public void setOnDrawableRightListener(OnDrawableRightListener onDrawableRightListener) {
        this.onDrawableRightListener = onDrawableRightListener;
    }
}
