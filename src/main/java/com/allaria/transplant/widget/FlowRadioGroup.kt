/*
 * A flow layout for radio buttons: onMeasure and onLayout walk the visible children with the same
 * wrapping rule, so each child is placed exactly where its size was counted. A child starts a new
 * row when it would cross the content width and is not first in its row. GONE children take no
 * space in either pass.
 */
package com.allaria.transplant.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup

/**
 * RadioGroup whose buttons flow left to right and wrap onto the next row when the width runs out,
 * so a long list of choices keeps one checked button per group.
 */
class FlowRadioGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RadioGroup(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Content width available to rows, after horizontal padding.
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var rowHeight = 0
        var widest = 0
        // x is the running width of the current row, y the top of that row, and rowHeight the
        // tallest child so far in it.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // Each child is measured with no width used, so it may take the full width, margins
            // included below.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            // The cast holds for the params RadioGroup generates, since they extend
            // MarginLayoutParams.
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // Wrap example: with maxWidth 300 and children 120 wide, the third gives 240 + 120 =
            // 360 > 300, so it opens a new row. The x > 0 test keeps a child wider than 300 on a
            // row of its own instead of leaving an empty row.
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight
                x = 0
                rowHeight = 0
            }
            x += w
            // widest keeps the longest row, which becomes the wanted width.
            widest = maxOf(widest, x)
            rowHeight = maxOf(rowHeight, h)
        }
        val width = resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec)
        // Total height is the rows above plus the last row's height, then vertical padding.
        val height = resolveSize(y + rowHeight + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Uses the width actually given, which must match onMeasure's maxWidth for the rows to
        // break at the same children.
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight
                x = 0
                rowHeight = 0
            }
            // Margins shift the child inside its slot, while x and y advance by the full slot
            // including margins.
            val left = paddingLeft + x + lp.leftMargin
            val top = paddingTop + y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += w
            rowHeight = maxOf(rowHeight, h)
        }
    }
}
