/*
 * Null-tolerant View extensions that set and query visibility, plus RelativeLayout helpers that
 * attach or remove a full-size mask view. The paired setters such as visibleOrGone just pick
 * between visible, gone and inVisible. Both mask functions look the mask up by the same tag, so
 * either one can remove a mask that the other added. A new mask is not added straight away: it
 * goes through the private addView helper, which waits for the next pre-draw pass so the mask can
 * take the layout's measured width and height.
 */
package com.allaria.library.common.ext

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.allaria.library.common.R

/**
 * 封装view的可见跟不可见方法
 */

fun View?.visible() {
    // When the receiver is null the safe call skips the assignment, so calling this on a missing
    // view does nothing.
    this?.visibility = View.VISIBLE
}

fun View?.gone() {
    this?.visibility = View.GONE
}

fun View?.inVisible() {
    this?.visibility = View.INVISIBLE
}

/**
 * A null receiver yields null, which never equals VISIBLE, so this returns false instead of
 * throwing.
 */
fun View?.isVisible(): Boolean {
    return this?.visibility == View.VISIBLE
}

fun View?.isGone(): Boolean {
    return this?.visibility == View.GONE
}

fun View?.isInVisible(): Boolean {
    return this?.visibility == View.INVISIBLE
}

/**
 * The false branch uses GONE, which frees the view's layout space; visibleOrInvisible below uses
 * INVISIBLE, which keeps that space.
 */
fun View?.visibleOrGone(visible: Boolean) {
    if (visible) {
        visible()
    } else {
        gone()
    }
}

fun View?.visibleOrInvisible(visible: Boolean) {
    if (visible) {
        visible()
    } else {
        inVisible()
    }
}

/**
 * 可见所传view
 */
fun visibleViews(vararg views: View?) {
    for (view in views) {
        view?.visible()
    }
}

/**
 * 隐藏所传view
 */
fun goneViews(vararg views: View?) {
    for (view in views) {
        view?.gone()
    }
}

/**
 * 应用或者清除遮罩层，同时该方法屏蔽了RelativeLayout的点击事件（包括子view）
 * @param shouldShow 是否应用遮罩层
 * @param maskColor 遮罩层颜色
 */
fun RelativeLayout.showMaskLayer(shouldShow: Boolean = true, maskColor: String = "#64ffffff")
{
    // The same tag is used in showGradientMaskLayer, so a mask added by either function is found
    // and removed here.
    val maskTag = "MASK_VIEW_TAG"
    val maskView = findViewWithTag<View?>(maskTag)
    if (shouldShow)
    {
        // A mask is created only when none is found by tag, so repeated calls made after a mask is
        // attached do not stack masks.
        if (maskView == null)
        {
            val maskLoadingView = View(context)
            maskLoadingView.tag = maskTag
            // The string is read by Color.parseColor, which throws IllegalArgumentException on an
            // unparseable value; the default uses the #AARRGGBB form, where the first pair is
            // alpha.
            maskLoadingView.setBackgroundColor(Color.parseColor(maskColor))
            maskLoadingView.isClickable = false
            // This resolves to the private two-argument addView helper below, not to
            // ViewGroup.addView, so the layout is passed in explicitly.
            addView(this, maskLoadingView)
        }
    }
    else
    {
        maskView?.let { removeView(maskView) }
    }
}

fun RelativeLayout.showGradientMaskLayer(shouldShow: Boolean = true)
{
    val maskTag = "MASK_VIEW_TAG"
    val maskView = findViewWithTag<View?>(maskTag)
    if (shouldShow)
    {
        if (maskView == null)
        {
            val maskLoadingView = View(context)
            maskLoadingView.tag = maskTag
            setGradientBackground(context, maskLoadingView)
            maskLoadingView.isClickable = false
            addView(this, maskLoadingView)
        }
    }
    else
    {
        // The mask found by tag is removed directly; when none exists, nothing happens.
        maskView?.let { removeView(maskView) }
    }
}

/**
 * All three stops read the same color resource, so the top-to-bottom gradient draws as one uniform
 * color.
 */
private fun setGradientBackground(context: Context, view: View) {
    // 定义渐变的颜色
    val colors = intArrayOf(
        ContextCompat.getColor(context, R.color.color_64FFFFFF), // 起点颜色
        ContextCompat.getColor(context, R.color.color_64FFFFFF), // 中间颜色
        ContextCompat.getColor(context, R.color.color_64FFFFFF)  // 终点颜色
    )

    // 创建渐变的 Drawable
    val gradientDrawable = GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM, // 渐变方向（从上到下）
        colors // 设置颜色
    )

    // 应用背景
    view.background = gradientDrawable
}

/**
 * The add is deferred until the next pre-draw, when the group's width and height are known, and
 * those values become the mask's layout size.
 */
private fun addView(viewGroup:ViewGroup, maskView: View)
{
    viewGroup.viewTreeObserver.addOnPreDrawListener(object :
        ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // The listener unregisters itself first so the mask is added only once, not on every
            // frame.
            viewGroup.viewTreeObserver.removeOnPreDrawListener(this)
            viewGroup.addView(maskView, viewGroup.width, viewGroup.height)
            // Returning true lets the current draw pass go ahead.
            return true
        }
    })
}
