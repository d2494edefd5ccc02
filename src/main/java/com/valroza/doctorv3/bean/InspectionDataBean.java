/*
 * Models one item of an inspection template and decides how it is shown and whether its value is
 * out of range. Three range strings of the form "low-high" drive the checks: boundary_value bounds
 * what may be entered (getInputMin, getInputMaxs), standard_value is the reference range behind
 * the warning methods, and critical_value backs isCrisis. Each parser splits on '-' and falls back
 * to -1 or 0 when a part is missing or not a number, and the warning methods treat -1 as "no
 * range". The flag and attribute strings choose the list row type in getMultType and the order in
 * compareTo, and through isSystemVisable they decide whether getInputMin applies at all.
 */
package com.valroza.doctorv3.bean;

import android.text.TextUtils;

import com.valroza.utils.adapter.recyclerview.model.MultModel;

import java.math.BigDecimal;

public class InspectionDataBean implements MultModel, Comparable<InspectionDataBean> {
    private String flag;//数据开关
    private boolean isOpen;//开关是否开启
    private String itemid;
    private String sortid;
    private String groupid;
    private String belongto;
    private int warnMark;
    private String attribute;//数据属性 3：不可见 4：可启动功能
    private String dose_name;//下拉项目值
    private String item_name;//检查项目名称
    private String item_value;//检查数据值
    private String param_value;
    /**
     * The range checks read standard_value, not standard_Max or standard_Min.
     */
    private String standard_Max;
    private String standard_Min;
    private String boundary_value;//默认数据段录入范围 如 70-90
    /**
     * Read only by isCrisis, which needs exactly two parts with the first smaller than the second.
     */
    private String critical_value;
    /**
     * Reference range read by getMinWarnings and getMaxWarnings; getStandard_value turns null into
     * "".
     */
    private String standard_value;
    private String inspection_name;//检查大项目

    private String url;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public boolean isIsOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * Items with flag "1" or "3" sort first. After them, items with a non-empty item_value come
     * before empty ones, and the rest are ordered by numeric item_value from largest to smallest.
     * Example: for values "5" and "8", the "5" item returns 1 against the "8" item, so "8" sorts
     * ahead.
     */
    @Override
    public int compareTo(InspectionDataBean inspectionDataBean) {
        // If both items have flag "1" or "3", they compare as equal.
        if ((inspectionDataBean.flag.equals("1") || inspectionDataBean.flag.equals("3"))
                && (flag.equals("1") || flag.equals("3"))) {
            return 0;
        } else if (inspectionDataBean.flag.equals("1") || inspectionDataBean.flag.equals("3")) {
            return 1;
        } else if (flag.equals("1") || flag.equals("3")) {
            return -1;
        } else {
            if (item_value.isEmpty() && inspectionDataBean.item_value.isEmpty()) {
                return 0;
            } else if (!inspectionDataBean.item_value.isEmpty() && item_value.isEmpty()) {
                return 1;
            } else if (inspectionDataBean.item_value.isEmpty() && !item_value.isEmpty()) {
                return -1;
            } else {
                // Both values are parsed as doubles on every comparison, so a value that is not a
                // number throws NumberFormatException out of compareTo.
                if (Double.parseDouble(inspectionDataBean.item_value) > Double.parseDouble(item_value)) {
                    return 1;
                } else if (Double.parseDouble(inspectionDataBean.item_value) == Double.parseDouble(item_value)) {
                    return 0;
                } else {
                    return -1;
                }
            }
        }
    }

    /**
     * 0：标题项，1：数值项，3：其他
     */
    @Override
    public int getMultType() {
        // A non-empty value always makes the item a value row (type 1), before flag is looked at.
        if (!TextUtils.isEmpty(item_value)) {
            return 1;
        }
        // With no value, flag "1" or "3" gives a title row, and flag "0" gives a value row for
        // attribute "1" or "2". Flag "4" gives a value row only for attribute "2". Example: flag
        // "4" with a null attribute reads as "2" and gives type 1. Every other case falls through
        // to 3.
        switch (flag) {
            case "1":
            case "3":
                return 0;
            case "0":
                switch (getAttribute()) {
                    case "1":
                    case "2":
                        return 1;
                }
                break;
            case "4":
                if ("2".equals(getAttribute())) {
                    return 1;
                }
                break;
        }
        return 3;
    }

    public String getAttribute() {
        // A null or empty attribute is reported as "2", so getMultType, isSystemVisable,
        // isOpenItem and isHideData all treat a missing attribute as "2".
        return TextUtils.isEmpty(attribute) ? "2" : attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getDose_name() {
        return TextUtils.isEmpty(dose_name) ? "" : dose_name;
    }

    public void setDose_name(String dose_name) {
        this.dose_name = dose_name;
    }

    public String getItem_name() {
        return item_name == null ? "" : item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_value() {
        // Writes "" back into the field in place, so after one call the raw field, which compareTo
        // and the range checks read directly, is no longer null.
        if (TextUtils.isEmpty(item_value)) {
            item_value = "";
        }
        return item_value;
    }

    public void setItem_value(String item_value) {
        this.item_value = item_value;
    }

    public String getParam_value() {
        return param_value;
    }

    public void setParam_value(String param_value) {
        this.param_value = param_value;
    }

    public String getStandard_Max() {
        return standard_Max;
    }

    public void setStandard_Max(String standard_Max) {
        this.standard_Max = standard_Max;
    }

    public String getStandard_Min() {
        return standard_Min;
    }

    public void setStandard_Min(String standard_Min) {
        this.standard_Min = standard_Min;
    }

    public String getBoundary_value() {
        return boundary_value;
    }

    public void setBoundary_value(String boundary_value) {
        this.boundary_value = boundary_value;
    }

    public String getCritical_value() {
        return critical_value;
    }

    public void setCritical_value(String critical_value) {
        this.critical_value = critical_value;
    }

    public String getStandard_value() {
        return TextUtils.isEmpty(standard_value) ? "" : standard_value;
    }

    public void setStandard_value(String standard_value) {
        this.standard_value = standard_value;
    }

    public String getInspection_name() {
        return inspection_name;
    }

    public void setInspection_name(String inspection_name) {
        this.inspection_name = inspection_name;
    }

    /**
     * 展示文本是否为定性数据 尿常规
     */
    public boolean isStable() {
        return getItem_name().contains("定性") && "尿常规".equals(getInspection_name());
    }

    /**
     * 展示文本是否为尿常规
     */
    public boolean isUrine() {
        // Also true for names containing 尿液颜色, so every isUrineColor item is also an isUrine item.
        return (getItem_name().contains("尿液颜色") || getItem_name().contains("尿液清晰度")) && "尿常规".equals(getInspection_name());

    }

    /**
     * 返回新冠病毒标示
     */
    public boolean isXG() {
        // A substring match, while isWarnItem's special case needs item_name to equal 新冠病毒检测
        // exactly. A name with extra text passes isXG but goes through the normal range check in
        // isWarnItem.
        return getItem_name().contains("新冠病毒检测");

    }

    /**
     * 展示尿常规文本
     */
    public boolean isUrineColor() {
        return getItem_name().contains("尿液颜色") && "尿常规".equals(getInspection_name());

    }


    /**
     * Returns the upper part of boundary_value, e.g. "60-120" gives 120. It returns -1 when the
     * string is empty, has no second part, or that part is not a number.
     */
    public float getInputMaxs() {
        if (TextUtils.isEmpty(boundary_value)) {
            return -1;
        }
        String[] strings = boundary_value.split("-");
        float tem = -1;
        if (strings.length >= 2) {
            try {
                tem = new BigDecimal(Float.parseFloat(strings[1])).floatValue();
                if ((int) tem == tem) {
                    tem = (int) tem;
                }
            } catch (Exception e) {
            }
        }
        return tem;
    }

    /**
     * 获取录入下限值
     */
    public float getInputMin() {
        try {
            // Items rejected by isSystemVisable get -1 before boundary_value is read.
            if (!isSystemVisable()) {
                return -1;
            }
            // Defaults to 0 when boundary_value is empty. A single number such as "60" still gives
            // 60 because one part is enough, and a first part that is not a number is caught below
            // and also yields 0.
            float inputMin = 0;
            if (!TextUtils.isEmpty(boundary_value)) {
                String[] array = boundary_value.split("-");
                if (array.length >= 1) {
                    inputMin = new BigDecimal(Float.parseFloat(array[0])).floatValue();
                    if ((int) inputMin == inputMin) {
                        inputMin = (int) inputMin;
                    }
                }
            }
            return inputMin;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 返回参考值max
     */
    public float getMaxWarnings() {
        if (TextUtils.isEmpty(standard_value)) {
            return -1;
        }
        // standard_value must split into at least two parts: "3.5-5.5" gives 5.5 here, while a
        // single number or a part that is not a number gives -1.
        String[] array = standard_value.split("-");
        if (array.length >= 2) {
            try {
                return Float.parseFloat(array[1]);
            } catch (Exception e) {

            }
        }
        return -1;
    }

    /**
     * 返回参考值最小值
     */
    public float getMinWarnings() {
        if (TextUtils.isEmpty(standard_value)) {
            return -1;
        }
        // Takes the first part: "3.5-5.5" gives 3.5, with the same -1 fallbacks as getMaxWarnings.
        String[] array = standard_value.split("-");
        if (array.length >= 2) {
            try {
                return Float.parseFloat(array[0]);
            } catch (Exception e) {
            }
        }
        return -1;
    }

    public boolean isOpenItem() {
        return "4".equals(getAttribute());
    }

    public boolean isHideData() {
        return "3".equals(getAttribute());
    }


    /**
     * 是否参考值警告项目
     */
    public boolean isWarnItem() {
        // This case skips the range check: any value other than 阴性, including a null or empty one,
        // counts as a warning.
        if ("新冠病毒检测".equals(item_name)) {
            return !"阴性".equals(item_value);
        }


        if (TextUtils.isEmpty(standard_value)) {
            return false;
        }

        float maxWarnings = getMaxWarnings();
        float minWarnings = getMinWarnings();

        // A bound of -1 means the range could not be parsed, so no warning is raised.
        if (-1 == maxWarnings || -1 == minWarnings) {
            return false;
        }
        float value;
        try {
            value = Float.parseFloat(item_value);
        } catch (Exception e) {
            return false;
        }
        // Both bounds count as normal: with "3.5-5.5", a value of 5.5 does not warn and 5.6 does.
        // A value that is not a number returned false above.
        return value < minWarnings || value > maxWarnings;
    }


    /**
     * Uses the same range parsing as isWarnItem without the 新冠病毒检测 case. It is true only when
     * item_value parses and lies below the lower bound, e.g. 3.4 against "3.5-5.5".
     */
    public boolean isMinWarnValue() {
        if (TextUtils.isEmpty(standard_value)) {
            return false;
        }
        float maxWarnings = getMaxWarnings();
        float minWarnings = getMinWarnings();

        if (-1 == maxWarnings || -1 == minWarnings) {
            return false;
        }
        float value;
        try {
            value = Float.parseFloat(item_value);
            return value < minWarnings;
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * The upper-bound twin of isMinWarnValue: 5.6 against "3.5-5.5" is true, and a value that does
     * not parse gives false.
     */
    public boolean isMaxWarnValue() {
        if (TextUtils.isEmpty(standard_value)) {
            return false;
        }
        float maxWarnings = getMaxWarnings();
        float minWarnings = getMinWarnings();

        if (-1 == maxWarnings || -1 == minWarnings) {
            return false;
        }
        float value;
        try {
            value = Float.parseFloat(item_value);
            return value > maxWarnings;
        } catch (Exception e) {

        }
        return false;
    }


    /**
     * 血药浓度业务不展示
     */
    public boolean isSystemVisable() {
        // Needs all three: flag "0", attribute "1" or "2" (a missing attribute counts as "2"), and
        // an inspection_name other than 血药浓度. getInputMin depends on this.
        return !"血药浓度".equals(inspection_name) && ("1".equals(getAttribute()) || "2".equals(getAttribute())) && "0".equals(flag);
    }

    /**
     * An empty value gives false and a value that does not parse gives true. Otherwise the value
     * is compared with getInputMin: with boundary "60-120", "55" is true. For items
     * isSystemVisable rejects the bound is -1, so only values below -1 count.
     */
    public boolean isLessThanMins() {
        if (TextUtils.isEmpty(item_value)) {
            return false;
        }
        try {
            return Float.parseFloat(item_value) < getInputMin();

        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Flags "1", "3" and "4" never count as critical, whatever the value.
     */
    public boolean isCrisis() {
        if ("1".equals(flag) || "3".equals(flag) | "4".equals(flag))
            return false;
        if (TextUtils.isEmpty(critical_value) || TextUtils.isEmpty(item_value)) {
            return false;
        }
        String[] array = critical_value.split("-");
        // With critical_value "2.8-6.2", values 2.7 and 6.3 are critical while 2.8 and 6.2 are
        // not. A range whose first bound is not below the second, or any part that is not a
        // number, gives false.
        if (array.length != 2) {
            return false;
        }
        try {
            if (Float.parseFloat(array[0]) >= Float.parseFloat(array[1])) {
                return false;
            }
            return Float.parseFloat(item_value) < Float.parseFloat(array[0]) || Float.parseFloat(item_value) > Float.parseFloat(array[1]);
        } catch (Exception e) {
        }
        return false;
    }


    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getSortid() {
        return sortid;
    }

    public void setSortid(String sortid) {
        this.sortid = sortid;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getBelongto() {
        return belongto;
    }

    public void setBelongto(String belongto) {
        this.belongto = belongto;
    }

    public int getWarnMark() {
        return warnMark;
    }

    public void setWarnMark(int warnMark) {
        this.warnMark = warnMark;
    }

    /**
     * Lists every field except url.
     */
    @Override
    public String toString() {
        return "InspectionDataBean{" +
                "flag='" + flag + '\'' +
                ", isOpen=" + isOpen +
                ", itemid='" + itemid + '\'' +
                ", sortid='" + sortid + '\'' +
                ", groupid='" + groupid + '\'' +
                ", belongto='" + belongto + '\'' +
                ", warnMark=" + warnMark +
                ", attribute='" + attribute + '\'' +
                ", dose_name='" + dose_name + '\'' +
                ", item_name='" + item_name + '\'' +
                ", item_value='" + item_value + '\'' +
                ", param_value='" + param_value + '\'' +
                ", standard_Max='" + standard_Max + '\'' +
                ", standard_Min='" + standard_Min + '\'' +
                ", boundary_value='" + boundary_value + '\'' +
                ", critical_value='" + critical_value + '\'' +
                ", standard_value='" + standard_value + '\'' +
                ", inspection_name='" + inspection_name + '\'' +
                '}';
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Fixed at 3 for every item; no field affects it.
     */
    public int getDotLength() {
        return 3;
    }
}
