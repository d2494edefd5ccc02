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

    /**
     * The listener as the doctor screens write it, with this class as the button type.
     */
    public interface OnCheckedChangeListener extends com.allaria.library.widget.SlideButton.OnCheckedChangeListener {
        /**
         * Implementations write only this method; the library-typed one forwards to it.
         */
        void onCheckedChanged(SlideButton slideButton, boolean isChecked);

        @Override
        default void onCheckedChanged(com.allaria.library.widget.SlideButton slideButton, boolean isChecked) {
            // The cast requires the callback to come from this class. A plain library SlideButton
            // would throw ClassCastException.
            onCheckedChanged((SlideButton) slideButton, isChecked);
        }
    }
}
