/*
 * Serves both as one row of a patient list and as one point for map clustering. As a MultModel,
 * getMultType picks the row kind; as a ClusterItem, getPosition gives the map point. Patient
 * identity can arrive under two keys, patientId and patient_id, alongside names, icon, sex, age,
 * region names and id, count, and latitude and longitude as strings. The LatLng used for
 * clustering is not derived from latitude and longitude here; it stays null until setmLatLng is
 * called.
 */
package com.valroza.doctorv3.bean;

import com.amap.api.maps.model.LatLng;
import com.valroza.doctorv3.widget.cluster.ClusterItem;
import com.valroza.utils.adapter.recyclerview.model.MultModel;

import java.io.Serializable;

public class DataPatientBean implements Serializable, ClusterItem, MultModel {
    private String patientId;
    private String real_name;
    private String allIcon;
    private String isVIP;
    private String patient_name;
    private String sex;
    /**
     * woman is a boolean kept separately from the sex string; neither is derived from the other
     * here.
     */
    private boolean woman;
    private String age;
    private String operation_length;
    private String patient_id;
    private boolean errData;
    private String address;
    private int count;
    private String province_name;
    private String city_name;
    private String region_name;
    private int region_id;
    private String latitude;
    private String longitude;

    /**
     * Because the field is transient, it is dropped by serialization. After a round trip, such as
     * through an Intent, it comes back null and getPosition returns null until setmLatLng is
     * called again.
     */
    private transient LatLng mLatLng;

    @Override
    public LatLng getPosition() {
        return mLatLng;
    }

    public LatLng getmLatLng() {
        return mLatLng;
    }

    public void setmLatLng(LatLng mLatLng) {
        this.mLatLng = mLatLng;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getReal_name() {
        return real_name;
    }

    /** "" without an icon, as PatientInfoBean answers: the list rows compare it with their tag. */
    public String getAllIcon() {
        return allIcon == null ? "" : allIcon;
    }

    public String getIsVIP() {
        return isVIP;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public String getSex() {
        return sex;
    }

    public boolean isWoman() {
        return woman;
    }

    public String getAge() {
        return age;
    }

    public String getOperation_length() {
        return operation_length;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public boolean isErrData() {
        return errData;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    /**
     * Address header rows that the patient list builds carry no patient: kind 0; patients from
     * the server: kind 1.
     */
    @Override
    public int getMultType() {
        // For example, a row with only patientId set gives 1, and a row with neither id gives 0.
        return patient_id == null && patientId == null ? 0 : 1;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
