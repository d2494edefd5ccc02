/*
 * Wraps a Toolbar, a centred title text view and a menu text view, all inflated from one layout,
 * and exposes setters for their text, colours, icons and click handlers. Each constructor runs
 * init, which binds the three views into lateinit fields. Every setter reads those fields, so they
 * work only after construction. Menu clicks are wired either directly, through setMenuDrawable, or
 * through setOnMenuClickListener, which attaches only once the menu has text.
 */
package com.allaria.library.widget.toolbar

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.allaria.library.weight.R

/**
 * CustomToolBar
 *
 * 自定义顶部 ToolBar 组件
 *
 */
class CustomToolBar : FrameLayout {


    private lateinit var toolBar: Toolbar

    private lateinit var toolBarTitle: AppCompatTextView

    private lateinit var toolBarMenu: AppCompatTextView

    private var mOnClickListener: OnClickListener? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * Every constructor inflates the layout; every setter below relies on the views bound here.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        // Passing this as the root attaches the inflated views to this FrameLayout and returns
        // this, so the findViewById calls below search the new children.
        val container = LayoutInflater.from(context).inflate(R.layout.toolbar_layout_custom, this)

        toolBar = container.findViewById(R.id.toolBar) as Toolbar
        // Clearing the Toolbar's own title leaves the centred text view as the only visible title.
        toolBar.title = ""

        toolBarTitle = container.findViewById(R.id.toolbarTitle) as AppCompatTextView
        toolBarMenu = container.findViewById(R.id.toolbarMenu) as AppCompatTextView

    }

    fun setCenterTitle(titleResId: Int) {
    }

    fun setCenterTitle(titleStr: String) {
        toolBarTitle.text = titleStr
    }

    fun setCenterTitleColor(colorResId: Int) {
        toolBarTitle.setTextColor(ContextCompat.getColor(context, colorResId))
    }

    fun setMenuTitle(titleStr: String) {
        toolBarMenu.text = titleStr
    }

    fun setMenuTitleColor(context: Context) {
        toolBarMenu.textSize = 14f
        toolBarMenu.setTextColor(Color.parseColor("#2278F3"))
    }

    fun setMenuTitle(listener: OnClickListener) {
        toolBarMenu.setOnClickListener(listener)
    }

    fun setMenuTitle(titleResId: Int) {
        toolBarMenu.text = context.getString(titleResId);
    }

    /**
     * The drawable goes in the left slot at its intrinsic size. A null listener is passed straight
     * to the view and replaces any earlier one.
     */
    fun setMenuDrawable(titleResId: Int, listener: OnClickListener?) {
        val drawable = context.resources.getDrawable(titleResId);
        toolBarMenu.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        toolBarMenu.setOnClickListener(listener)
    }

    fun setToolbarBackGround(colorResId: Int) {
        toolBar.setBackgroundColor(ContextCompat.getColor(context, colorResId));
    }

    fun setToolbarBackRes(imgResId: Int) {
        toolBar.setNavigationIcon(imgResId);
    }

    fun getBaseToolBar(): Toolbar {
        return toolBar;
    }

    /**
     * Setting the menu text first is required: with empty text, or a null listener, nothing
     * changes and any existing listener stays attached.
     */
    fun setOnMenuClickListener(listener: OnClickListener?) {
        if (null != listener && !TextUtils.isEmpty(toolBarMenu.text.toString()))
            toolBarMenu.setOnClickListener(listener);
    }


    /**
     * Adding 0.5 rounds when the caller truncates to Int; for example, density 2.0 and 10 dip give
     * 20.5, which truncates to 20.
     */
    fun dp2px(context: Context, dipValue: Float): Float {
        val scale = context.resources.displayMetrics.density;
        return dipValue * scale + 0.5f;
    }

}
