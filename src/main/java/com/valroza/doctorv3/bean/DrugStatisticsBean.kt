/*
 * Declares DrugStatisticsBean, a class with no properties or methods.
 */
package com.valroza.doctorv3.bean

class DrugStatisticsBean {
}
