package com.allaria.library.widget.lineview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The input field of the item rows and forms.
 */
public class PowerfulEditText extends AppCompatEditText {

    public PowerfulEditText(Context context) {
        super(context);
    }

    public PowerfulEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PowerfulEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private android.graphics.drawable.Drawable rightIcon;

    /**
     * Shows or hides the icon at the right end of the field (the end compound drawable).
     */
    public void setRightIconVisible(boolean visible) {
        android.graphics.drawable.Drawable[] drawables = getCompoundDrawablesRelative();
        if (drawables[2] != null) rightIcon = drawables[2];
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? rightIcon : null, drawables[3]);
    }
}
