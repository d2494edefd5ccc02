// Stand-in for baiiu's DropDownMenu (not served by the registry): the choices made in the menus, shared by all of them.
package com.baiiu.filter.entity;

public class FilterUrl {
    private static FilterUrl sInstance;

    /** Text of the chosen item. */
    public String singleListPosition;

    /** Index of the menu the choice was made in. */
    public int position;

    /** Title to show on that menu. */
    public String positionTitle;

    private FilterUrl() {
    }

    public static synchronized FilterUrl instance() {
        if (sInstance == null) {
            sInstance = new FilterUrl();
        }
        return sInstance;
    }
}
