package com.valroza.doctorv3.widget.chart;

/**
 * Supplies one chart point's labels, date parts, value, warning flags and dose.
 */
public interface CharModel {

    String getXValue();

    String getYear();

    String getMonthDay();

    float getValue();

    boolean isMinWarn();

    boolean isMaxWarn();

    String getDose();

}
