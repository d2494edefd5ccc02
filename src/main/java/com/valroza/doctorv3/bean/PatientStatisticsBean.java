/*
 * Holds patient counts by sex, and by age key, in public fields.
 */
package com.valroza.doctorv3.bean;

import java.util.Map;

/**
 *
 *  患者统计信息
 */

public class PatientStatisticsBean {

    public Sex sex;
    public Map<String,Integer> age;

    public static class Sex {
        public int man;
        public int woman;
    }

}
