/*
 * Empty Serializable type with no fields or methods, so an instance carries no data.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class QuestionnaireBean implements Serializable {
}
