package com.valroza.utils.calendar;

/**
 * One day cell of the calendar, with the marker (scheme) whose key is this day's "yyyy-MM-dd".
 */
public class CalendarModel {

    /**
     * Marker for one day: getKey() is the day as "yyyy-MM-dd"; the symbol is a dot in
     * getSignSymbolColor(), the text (if isSignText()) is drawn under the day number.
     */
    public interface SchemeModel {
        String getKey();

        int getSignSymbolColor();

        boolean isSignText();

        String getSignText();

        boolean isSignSymbol();
    }

    public final int year;
    public final int month;
    public final int day;
    public SchemeModel scheme;

    /**
     * scheme starts null; CalendarLayout assigns it when the cell is built and on each setScheme.
     */
    public CalendarModel(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public String getKey() {
        // Month and day are padded to two digits but the year is not: (2024, 3, 5) gives
        // "2024-03-05". SchemeModel keys must match exactly.
        return year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
    }
}
