/*
 * Turns an edit text into a search field. A search icon always sits at the start, and a clear icon
 * appears at the end whenever the text is not blank. An internal TextWatcher refreshes the icons
 * at every stage of a change and forwards each stage to one optional outside watcher. When the
 * finger lifts, a touch over the start icon notifies the left listener, and a touch over the end
 * icon empties the text, resets the icons and notifies the right listener.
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

public class DrawableBkEditText extends AppCompatEditText {

    private DrawableEditText.OnDrawableLeftListener onDrawableLeftListener;
    private DrawableEditText.OnDrawableRightListener onDrawableRightListener;

    /**
     * Only one outside watcher is kept; addTextListener replaces it rather than adding another.
     */
    private TextWatcher watcher;

    public DrawableBkEditText(Context context) {
        super(context);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Here the outside watcher runs before the icon refresh, while in the other two
                // callbacks it runs after. In beforeTextChanged the text still holds its old
                // value, so the icon set at this point reflects the old content.
                if (null != watcher) {
                    watcher.beforeTextChanged(s, start, count, after);

                }
                checkTextContext();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkTextContext();
                if (null != watcher) {
                    watcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkTextContext();
                if (null != watcher) {
                    watcher.afterTextChanged(s);
                }
            }
        });

    }

    private void checkTextContext() {
        // Blank means empty after trimming, so text made only of spaces shows just the search
        // icon. Relative drawables place the icons at start and end, which swap sides in
        // right-to-left layouts.
        if (TextUtils.isEmpty(getText().toString().trim().trim())) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.qjss_icon_search), null, null, null);
        } else {
            setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.qjss_icon_search), null,
                    getResources().getDrawable(R.mipmap.user_icon_close), null);
        }
    }

    public DrawableBkEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DrawableBkEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hit tests use the touch X in the view's own coordinates, so they match wherever the
        // parent sits on screen.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (onDrawableLeftListener != null) {
                Drawable drawableLeft = getCompoundDrawables()[0];
                if (drawableLeft != null && event.getX() <= (getTotalPaddingLeft() + drawableLeft.getBounds().width())) {
                    onDrawableLeftListener.onDrawableLeftClick();
                }
            }
            // getCompoundDrawables returns left, top, right and bottom, so index 2 holds the clear
            // icon in left-to-right layouts. For example, with width 600, getTotalPaddingRight 64
            // and an icon 40 wide, touches at x 496 or more count. This check runs even without a
            // listener, so clearing still works.
            Drawable drawableRight = getCompoundDrawables()[2];
            if (drawableRight != null && event.getX() >= (getWidth() - getTotalPaddingRight() - drawableRight.getBounds().width())) {
                // Clearing goes through setText, so the outside watcher sees the change before the
                // right listener is called.
                setText("");
                setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.qjss_icon_search), null, null, null);
                if (onDrawableRightListener != null) {
                    onDrawableRightListener.onDrawableRightClick();
                }
            }
        }
        // super runs for every event, so focus and cursor handling continue even after an icon
        // tap.
        return super.onTouchEvent(event);
    }

    public interface OnDrawableLeftListener {
        void onDrawableLeftClick();
    }

    public interface OnDrawableRightListener {
        void onDrawableRightClick();
    }

    public void addTextListener(TextWatcher watcher) {
        this.watcher = watcher;
    }

    public void setOnDrawableLeftListener(DrawableEditText.OnDrawableLeftListener onDrawableLeftListener) {
        this.onDrawableLeftListener = onDrawableLeftListener;
    }

    public void setOnDrawableRightListener(DrawableEditText.OnDrawableRightListener onDrawableRightListener) {
        this.onDrawableRightListener = onDrawableRightListener;
    }

}
