/*
 * A LitePal row linking a doctor id to a real name, an icon and a sex, all kept as Strings.
 */
package com.valroza.utils.db.table;

import java.util.List;
import org.litepal.crud.LitePalSupport;

public class UserImg extends LitePalSupport {
    private String real_name;
    private String doctor_id;
    private String icon;
    /**
     * sex is a raw String here; UserInfo.isMan treats "1" as a man, but this class has no such
     * helper.
     */
    private String sex;

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
