/*
 * A RelativeLayout that measures its height against the same constraint as its width, so with an
 * exact width it comes out square.
 */
package com.valroza.doctorv3.widget.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 宽高相等的布局
 */
public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both dimensions is what ties the height to the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
