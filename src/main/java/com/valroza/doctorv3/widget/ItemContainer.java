/*
 * Lays children out left to right in rows, starting a new row when the next child would pass the
 * container's width. onMeasure walks the children to sum the row heights into its own height.
 * onLayout repeats the same walk to place each child, so the two passes must break rows at the
 * same children. Both passes skip GONE children and count each child's margins. Each row is as
 * tall as its tallest child, margins included.
 */
package com.valroza.doctorv3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 使子view按行排列, 超出宽度时自动折行
 */
public class ItemContainer extends LinearLayout {

    /**
     * Gap in pixels added between rows in both passes; it is not added above the first row or
     * below the last.
     */
    private int verticalSpacing = 10; // 竖直间隔

    public ItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取宽的mode和尺寸
        int widthModeSelf = MeasureSpec.getMode(widthMeasureSpec);
        // The width mode is not consulted: this size is always reported as the container's width,
        // and rows break against it.
        int widthSizeSelf = MeasureSpec.getSize(widthMeasureSpec);

        // 获取高的mode和尺寸
        int heightModeSelf = MeasureSpec.getMode(heightMeasureSpec);
        int heightSizeSelf = MeasureSpec.getSize(heightMeasureSpec);

        // 内间距
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int totalWidth = paddingLeft + paddingRight;  // 左右内间距之和
        int totalHeight = paddingTop + paddingBottom; // 总高, 即各行高度累加
        int widthOfOneLine = totalWidth;              // 这里暂存一行的宽度
        int heightOfOneLine = 0;                      // 这里暂存一行的高度, 便于计往整体高度

        // 逐个测量子view
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);

            // 已经消失的view不参与测量
            if (childView.getVisibility() == GONE) {
                continue;
            }

            //对子view做个测量, 算出包含外间距的占用尺寸
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
            int childWidth = childView.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = childView.getMeasuredHeight() + params.topMargin + params.bottomMargin;

            widthOfOneLine += childWidth;

            //若当前行使用的尺寸没有超出容器剩余宽度
            //如果超出了，就计入下一行
            if (widthOfOneLine < widthSizeSelf) {
                heightOfOneLine = Math.max(heightOfOneLine, childHeight);
            } else {
                totalHeight += heightOfOneLine + verticalSpacing ;
                // The new row's running width restarts at both paddings plus this child,
                // 20+100=120 in the example.
                widthOfOneLine = totalWidth + childWidth;
                heightOfOneLine = childHeight;
            }
        }
        // Adds the last row, which the loop never closes; in the example the height becomes the
        // top and bottom padding plus 40+10+40.
        totalHeight += heightOfOneLine;
        // The height is the computed content height, whatever heightMeasureSpec asked for.
        setMeasuredDimension(widthSizeSelf, totalHeight);
    }

    // 必须在onMeasure()执行过后才调用
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        // initLeft holds both paddings, so currentRight, the running right edge plus the right
        // padding, can be compared directly with the width r - l.
        int initLeft = paddingLeft + paddingRight;
        int currentLeft = paddingLeft;
        int currentRight = initLeft;
        int currentTop = paddingTop;

        int count = getChildCount();
        int heightOfOneLine = 0;
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            //消失的view不作布局调整
            if (childView.getVisibility() == GONE) {
                continue;
            }
            int widthMeasure = childView.getMeasuredWidth();
            int heightMeasure = childView.getMeasuredHeight();

            // 子view的外间距
            MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();
            int leftMargin = params.leftMargin;
            int topMargin = params.topMargin;
            int rightMargin = params.rightMargin;
            int bottomMargin = params.bottomMargin;

            int childWidth = leftMargin + widthMeasure + rightMargin;
            int childHeight = topMargin + heightMeasure + bottomMargin;

            currentRight = currentRight + childWidth;

            // r - l is this view's own width; the right padding is already counted through
            // initLeft.
            if (currentRight <= r - l) {
                heightOfOneLine = Math.max(heightOfOneLine, childHeight);
            } else {
                // New row: move down by the finished row's tallest child plus the spacing, and
                // restart at the left padding.
                currentTop = currentTop + heightOfOneLine + verticalSpacing ;

                currentLeft = paddingLeft;
                currentRight = initLeft + childWidth;
                heightOfOneLine = childHeight;
            }

            // The child is placed inside its margins; currentLeft then advances past its full
            // width including margins.
            int childLeft = currentLeft + leftMargin;
            int childTop = currentTop + topMargin;
            childView.layout(
                    childLeft
                    , childTop
                    , childLeft + widthMeasure
                    , childTop + heightMeasure
            );

            currentLeft = currentLeft + childWidth;
        }
    }

}
