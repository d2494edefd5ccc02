/*
 * Empty type; the presenter uses bare instances as placeholder list entries.
 */
package com.valroza.doctorv3.activity.hemodialysis.minehealthinfo;

public class HealthBean {
}
