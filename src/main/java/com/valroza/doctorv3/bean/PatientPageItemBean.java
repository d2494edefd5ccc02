/*
 * Holds one display entry for a patient page: text, an icon resource id, an optional index letter
 * and an extra object of any type. Three constructors cover text with an icon, a letter with text
 * and an icon, and an empty entry.
 */
package com.valroza.doctorv3.bean;

/**
 *
 * 患者信息页面 的条目
 */
public class PatientPageItemBean {
    private String content;// 基本的显示内容
    private int iconRes;
    /**
     * Typed as Object, so readers must cast it to whatever type was stored. It is null until
     * setOtherData is called.
     */
    private Object otherData;
    private String letter;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public PatientPageItemBean(String content, int iconRes) {
        this.content = content;
        this.iconRes = iconRes;
    }

    public PatientPageItemBean(String letter, String content, int iconRes) {
        this.letter = letter;
        this.content = content;
        this.iconRes = iconRes;
    }

    /**
     * Leaves iconRes at 0 and every reference field null.
     */
    public PatientPageItemBean(){}

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public Object getOtherData() {
        return otherData;
    }

    public void setOtherData(Object otherData) {
        this.otherData = otherData;
    }
}
