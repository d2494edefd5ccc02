package com.valroza.doctorv3.widget.progress;

import android.content.Context;

/**
 * dp to px conversion for the progress widgets and the charts' paddings.
 */
public class DpOrPxUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
