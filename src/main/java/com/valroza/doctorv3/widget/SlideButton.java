package com.valroza.doctorv3.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The on/off switch of the doctor screens: the library's SlideButton under the name these screens
 * import.
 */
public class SlideButton extends com.allaria.library.widget.SlideButton {

    public SlideButton(Context context) {
        super(context);
    }

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
