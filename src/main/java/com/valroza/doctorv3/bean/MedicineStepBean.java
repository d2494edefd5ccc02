/*
 * Holds five double values with plain accessors; each starts at 0.0, and nothing here checks that
 * min_value is below max_value or that step_value is positive, so any such rule belongs to the
 * code that reads this bean.
 */
package com.valroza.doctorv3.bean;

public class MedicineStepBean {
    private double min_value;
    private double max_value;
    private double equal_min;
    private double equal_max;
    private double step_value;

    public double getMin_value() {
        return min_value;
    }

    public void setMin_value(double min_value) {
        this.min_value = min_value;
    }

    public double getMax_value() {
        return max_value;
    }

    public void setMax_value(double max_value) {
        this.max_value = max_value;
    }

    public double getEqual_min() {
        return equal_min;
    }

    public void setEqual_min(double equal_min) {
        this.equal_min = equal_min;
    }

    public double getEqual_max() {
        return equal_max;
    }

    public void setEqual_max(double equal_max) {
        this.equal_max = equal_max;
    }

    public double getStep_value() {
        return step_value;
    }

    public void setStep_value(double step_value) {
        this.step_value = step_value;
    }
}
