/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.valroza.doctorv3.activity;

public final /* synthetic */ class EventEditActivity1$$ExternalSyntheticBackport0 {
}
