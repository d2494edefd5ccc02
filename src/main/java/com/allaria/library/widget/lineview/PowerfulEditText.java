package com.allaria.library.widget.lineview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The input field of the item rows and forms. Its right-hand (end) icon can be hidden and shown
 * again.
 */
public class PowerfulEditText extends AppCompatEditText {

    private Drawable rightIcon;

    public PowerfulEditText(Context context) {
        super(context);
    }

    public PowerfulEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PowerfulEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRightIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // The end icon is remembered when first seen, so hiding it with null can be undone.
        // Showing before any icon was set shows none.
        if (drawables[2] != null) {
            rightIcon = drawables[2];
        }
        // These are relative slots: index 2 is the end side, so the icon stays at the end in
        // right-to-left layouts.
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? rightIcon : null, drawables[3]);
    }
}
