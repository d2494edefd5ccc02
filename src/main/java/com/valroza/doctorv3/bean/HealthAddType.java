/*
 * Maps each kind of health entry to a display label and a numeric index. getName(int) scans
 * values() in declaration order and returns the label of the first constant whose index matches,
 * or null when none does: getName(4) gives "慢性病名称", while getName(6) gives null.
 */
package com.valroza.doctorv3.bean;

/**
 * GMS过敏源", 1
 * GMZZ过敏症状" ,2
 * MXB慢性病名称", 4
 * YCS遗传史", 3
 * SSWS手术外伤史", 5
 * INPUT("备注", 0);
 *
 */
public enum HealthAddType {

    /**
     * Constants are declared in ascending index order 0 to 5, which is also the order values()
     * returns them in.
     */
    INPUT("备注", 0),
    GMS("过敏源", 1),
    GMZZ("过敏症状",  2),
    YCS("遗传史",  3),
    MXB("慢性病名称",  4),
    SSWS("手术外伤史",  5);

    private String name;
    private int index;

    HealthAddType(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public static String getName(int index) {
        for (HealthAddType c : HealthAddType.values()) {
            if (c.getIndex() == index) {
                return c.name;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    /**
     * setName and setIndex change the shared enum constant for the whole process, so a later
     * getName(int) lookup sees the new label or index.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
