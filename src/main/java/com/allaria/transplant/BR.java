/*
 * Integer ids for binding variables, as setVariable and notifyPropertyChanged take them.
 */
package com.allaria.transplant;

public class BR {
    public static final int _all = 0;
    public static final int click = 1;
    public static final int net = 2;
    public static final int view = 3;
    public static final int viewModel = 4;
}
