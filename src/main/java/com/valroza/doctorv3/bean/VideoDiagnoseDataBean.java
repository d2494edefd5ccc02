/*
 * Declares an empty type with no fields or methods, so instances carry no data.
 */
package com.valroza.doctorv3.bean;

public class VideoDiagnoseDataBean {
}
