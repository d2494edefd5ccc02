/*
 * Extends RecyclerView with a rounded, selector-capable background from RoundViewDelegate. Its
 * touch dispatch decides, move by move, whether the parent may take over the gesture. onMeasure
 * and onLayout apply the delegate's square sizing and corner radius. dispatchTouchEvent claims the
 * gesture on down, then releases it to the parent for vertical drags and for horizontal drags past
 * either end of the list.
 */
package com.valroza.doctorv3.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.allaria.library.widget.roundview.RoundViewDelegate
import kotlin.math.abs

class ScroolRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    private var _lastTouchX = 0f
    private var _lastTouchY = 0f

    val delegate = RoundViewDelegate(this, context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Square sizing needs a previous layout, since width and height are 0 before it. A 300 by
        // 200 view is then measured at exactly 300 by 300.
        if (delegate.isWidthHeightEqual() && width > 0 && height > 0) {
            val newSize =
                MeasureSpec.makeMeasureSpec(Math.max(width, height), MeasureSpec.EXACTLY)
            super.onMeasure(newSize, newSize)
            return
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // The radius is recomputed after every layout, so a height of 88 gives 44; otherwise the
        // delegate applies its background selector.
        if (delegate.isRadiusHalfHeight()) {
            delegate.setCornerRadius(height / 2)
        } else {
            delegate.setBgSelector()
        }
    }


    /**
     * 做下滑冲突处理
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) return super.dispatchTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // 当手指按下的时候
                _lastTouchX = ev.x
                _lastTouchY = ev.y
                // 通知父控件不要干扰
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // 当手指移动的时候
                val endX = ev.x
                val endY = ev.y
                // Distances are measured per event, not from the down position, because the last
                // touch is overwritten after every event below.
                val distanceX = endX - _lastTouchX
                val distanceY = endY - _lastTouchY
                // 判断是左右滚动还是上下滚动
                if (abs(distanceX) > abs(distanceY)) {
                    // 左右滚动
                    if (distanceX > 0) {
                        // 显示上一页
                        if (!canScrollHorizontally(-1)) {
                            // 已经是第一页，既然不能翻页了，还是允许父控件拦截吧
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            // 不是第一页，还是不允许父控件拦截
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                    } else if (distanceX < 0) {
                        // 显示下一页
                        if (!canScrollHorizontally(1)) {
                            // 已经是最后一页，既然不能翻页了，我们允许父控件拦截
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            // 不是最后一页，还是不允许父控件拦截
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                } else {
                    // 上下滚动，既然不是我想要处理的，我们允许父控件拦截
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // These are updated for every action, so the next ACTION_MOVE compares against this event;
        // the event is still passed on to RecyclerView either way.
        _lastTouchX = ev.x
        _lastTouchY = ev.y

        return super.dispatchTouchEvent(ev)
    }
}
