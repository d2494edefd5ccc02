// Stand-in for baiiu's DropDownMenu (not served by the registry): what a drop-down menu bar shows.
package com.baiiu.filter.adapter;

import android.view.View;
import android.widget.FrameLayout;

public interface MenuAdapter {
    int getMenuCount();

    String getMenuTitle(int position);

    /**
     * Bottom margin, in pixels, of the drop-down view of the given menu.
     */
    int getBottomMargin(int position);

    View getView(int position, FrameLayout parentContainer);
}
