/*
 * Holds the details of an available app release (download url, size, type, description, version
 * name and number) and decides whether the update is forced. All fields are plain Strings stored
 * and returned unchanged. The only logic is isMustDownload, which reads must_sign.
 */
package com.valroza.doctorv3.bean;

public class UpdateVersionBean {
    private String apk_url;
    private String app_size;
    private String app_type;
    private String description;
    private String id;
    private String update_datetime;
    private String version_name;
    /**
     * Kept as text, so comparing it with another version means parsing it first; plain string
     * comparison would put "10" before "9".
     */
    private String version_number;
    /**
     * "1" 为强制升级，其他为无需强制升级
     */
    private String must_sign;

    public String getApk_url() {
        return apk_url;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getApp_size() {
        return app_size;
    }

    public void setApp_size(String app_size) {
        this.app_size = app_size;
    }

    public String getUpdate_datetime() {
        return update_datetime;
    }

    public void setUpdate_datetime(String update_datetime) {
        this.update_datetime = update_datetime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVersion_number() {
        return version_number;
    }

    public void setVersion_number(String version_number) {
        this.version_number = version_number;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMust_sign() {
        return must_sign;
    }

    public void setMust_sign(String must_sign) {
        this.must_sign = must_sign;
    }

    /**
     * Returns true only when must_sign is exactly "1". Calling equals on the literal means a null
     * must_sign gives false rather than an exception, and so do " 1" or "01".
     */
    public boolean isMustDownload() {
        if ("1".equals(must_sign)) return true;
        return false;
    }
}
