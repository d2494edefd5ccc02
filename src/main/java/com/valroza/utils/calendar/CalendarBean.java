/*
 * One marked day for the calendar view: its date key, an optional label and a status code. The
 * status decides both the mark's colour (normal or unusual) and whether the label is shown; the
 * mark symbol is shown for every status.
 */
package com.valroza.utils.calendar;

import androidx.core.content.ContextCompat;

import com.valroza.utils.R;
import com.allaria.library.common.base.BaseApplication;

public class CalendarBean  implements CalendarModel.SchemeModel {
    /**
     * The NORMAL and ABNORMITY codes differ in colour; the INCLUDE_MARKER_TEXT codes also show
     * marker_text.
     */
    public static final int STATUS_NORMAL_NOT_INCLUDE_MARKER_TEXT = 0;

    public static final int STATUS_ABNORMITY_NOT_INCLUDE_MARKER_TEXT = 1;

    public static final int STATUS_NORMAL_INCLUDE_MARKER_TEXT = 3;

    public static final int STATUS_ABNORMITY_INCLUDE_MARKER_TEXT = 4;


    private String marker_date;
    private String marker_text;
    private int marker_status;

    public String getMarker_date() {
        return marker_date;
    }

    public void setMarker_date(String marker_date) {
        this.marker_date = marker_date;
    }

    public String getMarker_text() {
        return marker_text;
    }

    public void setMarker_text(String marker_text) {
        this.marker_text = marker_text;
    }

    public int getMarker_status() {
        return marker_status;
    }

    public void setMarker_status(int marker_status) {
        this.marker_status = marker_status;
    }

    public CalendarBean(String marker_date, String marker_text, int marker_status) {
        this.marker_date = marker_date;
        this.marker_text = marker_text;
        this.marker_status = marker_status;
    }


    public CalendarBean() {
    }

    @Override
    public String getKey() {
        // The key is marker_date, so two beans with the same date share one key.
        return marker_date;
    }

    @Override
    public int getSignSymbolColor() {
        // The colour lookup needs BaseApplication's current activity. For example, status 4 gives
        // color_unusual, while status 3 or an unknown status such as 2 gives input_color_56.
        switch (marker_status) {
            case STATUS_NORMAL_NOT_INCLUDE_MARKER_TEXT:
            case STATUS_NORMAL_INCLUDE_MARKER_TEXT:
                return ContextCompat.getColor(BaseApplication.instance.getActivity(),R.color.input_color_56);

            case STATUS_ABNORMITY_NOT_INCLUDE_MARKER_TEXT:
            case STATUS_ABNORMITY_INCLUDE_MARKER_TEXT:
                return ContextCompat.getColor(BaseApplication.instance.getActivity(),R.color.color_unusual);
        }
        return ContextCompat.getColor(BaseApplication.instance.getActivity(),R.color.input_color_56);
    }

    @Override
    public boolean isSignText() {
        // Only statuses 3 and 4 show the label; 0, 1 and any other value hide it.
        if (marker_status == STATUS_NORMAL_INCLUDE_MARKER_TEXT || marker_status == STATUS_ABNORMITY_INCLUDE_MARKER_TEXT) {
            return true;
        }

        return false;
    }

    @Override
    public String getSignText() {
        return marker_text;
    }

    @Override
    public boolean isSignSymbol() {
        return true;
    }




}
