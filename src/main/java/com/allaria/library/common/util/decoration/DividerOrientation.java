package com.allaria.library.common.util.decoration;

/**
 * Where DefaultDecoration draws: VERTICAL lists get lines between rows, HORIZONTAL lists
 * between columns, GRID both.
 */
public enum DividerOrientation {
    /**
     * GRID draws both kinds of line, for layouts with rows and columns.
     */
    VERTICAL, HORIZONTAL, GRID
}
