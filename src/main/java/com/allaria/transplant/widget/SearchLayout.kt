/*
 * A search bar that inflates layout_search into itself and passes clicks on it to a listener.
 */
package com.allaria.transplant.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.allaria.transplant.R

class SearchLayout @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    /**
     * With this as the root, the layout is attached here and the returned view is this widget
     * itself, so the click handler covers the whole bar.
     */
    private val view: View = View.inflate(context, R.layout.layout_search, this)
    /**
     * Must be assigned before the first click, or reading the lateinit property throws.
     */
    lateinit var onSearchClickListener: OnSearchClickListener
    private val tvSearch: TextView = view.findViewById(R.id.tv_search)
    init {
        view.setOnClickListener {
            onSearchClickListener.onClick()
        }
    }

    interface OnSearchClickListener{
        fun onClick( )
    }
}
