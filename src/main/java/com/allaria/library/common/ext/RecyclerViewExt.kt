/*
 * Chainable RecyclerView setup: each helper sets a layout manager or adds a decoration and returns
 * the same RecyclerView, e.g. rv.vertical().divider { setDivider(1, true) }.
 */
package com.allaria.library.common.ext

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.allaria.library.common.util.decoration.DefaultDecoration

fun RecyclerView.vertical(): RecyclerView {
    // Neither linear form reverses the layout.
    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    return this
}

fun RecyclerView.horizontal(): RecyclerView {
    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    return this
}

fun RecyclerView.grid(spanCount: Int): RecyclerView {
    layoutManager = GridLayoutManager(context, spanCount)
    return this
}

/** Staggered vertical columns (4 by default) for items of different sizes. */
fun RecyclerView.gridFlow(spanCount: Int = 4): RecyclerView {
    layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
    return this
}

/**
 * The block configures a new DefaultDecoration before it is added, and each call adds another one,
 * so calling divider twice keeps both.
 */
fun RecyclerView.divider(block: DefaultDecoration.() -> Unit): RecyclerView {
    val decoration = DefaultDecoration(context).apply(block)
    addItemDecoration(decoration)
    return this
}
