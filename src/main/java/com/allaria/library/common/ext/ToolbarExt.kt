/*
 * Sets up back navigation on a CustomToolBar, both as an extension and as a plain function.
 */
package com.allaria.library.common.ext

import com.allaria.library.common.R
import com.allaria.library.widget.toolbar.CustomToolBar

/**
 * Centres the title and shows the back icon, which calls listener.
 */
fun CustomToolBar.initBack(
    titleStr: String = "",
    backImg: Int = R.drawable.ic_back,
    listener: (toolbar: CustomToolBar) -> Unit
): CustomToolBar {
    setCenterTitle(titleStr)
    getBaseToolBar().setNavigationIcon(backImg)
    // The listener receives this toolbar.
    getBaseToolBar().setNavigationOnClickListener { listener.invoke(this) }
    return this
}

/**
 * Without its own JVM name this would clash with the extension, which compiles to the same
 * signature.
 */
@JvmName("initBackOf")
fun initBack(
    toolbar: CustomToolBar,
    titleStr: String = "",
    backImg: Int = R.drawable.ic_back,
    listener: (toolbar: CustomToolBar) -> Unit
): CustomToolBar = toolbar.initBack(titleStr, backImg, listener)
