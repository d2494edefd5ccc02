// Stand-in for MPAndroidChart (not served by the registry): the chart description switch.
package com.github.mikephil.charting.components;

/**
 * Only the on/off switch: the app turns the description off on every chart and never sets a text,
 * so the charts here draw none.
 */
public class Description extends ComponentBase {
}
