package com.valroza.doctorv3.widget.progress;

import android.content.Context;

/**
 * dp to pixel conversion with the screen density of the given context, rounded to the nearest
 * pixel.
 */
public class DpOrPxUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which gives 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
