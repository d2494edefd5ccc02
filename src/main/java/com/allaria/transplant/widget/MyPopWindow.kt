package com.allaria.transplant.widget

import android.view.View
import android.widget.PopupWindow

/**
 * The PopupWindow that CoursePopView shows its list in.
 */
class MyPopWindow(contentView: View, width: Int, height: Int, focusable: Boolean) :
    PopupWindow(contentView, width, height, focusable)
