/*
 * Formats a number of seconds as time text by handing it straight to TCUtils.formattedTime.
 */
package com.valroza.doctorv3.widget.live.ui.utils;

import com.valroza.doctorv3.widget.live.liveroom.ui.common.utils.TCUtils;

public class Utils {

    /**
     * Seconds as hh:mm:ss.
     */
    public static String formattedTime(long second) {
        return TCUtils.formattedTime(second);
    }
}
