/*
 * Serializable type with no fields or methods of its own.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class FZJCBean implements Serializable {
}
