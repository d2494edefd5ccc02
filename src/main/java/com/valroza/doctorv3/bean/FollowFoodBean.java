/*
 * Diet section of a follow-up record: an id, an index_id and nine FoodDTO lists under short keys
 * (sy, hjsw, dbzsr, dbzsr_son, rlsr, hlsw, dz_dpl, food, food_son). Each list has its own get/set
 * pair and no default, so any list that is never set stays null and callers must check before
 * iterating. Setters store the reference they are given.
 */
package com.valroza.doctorv3.bean;

import java.util.List;

public class FollowFoodBean {

    /**
     * index_id and id are separate strings; getId and setId touch only id.
     */
    private String index_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;

    public String getIndex_id() {
        return index_id;
    }

    public void setIndex_id(String index_id) {
        this.index_id = index_id;
    }

    public List<FoodDTO> getSy() {
        return sy;
    }

    public void setSy(List<FoodDTO> sy) {
        this.sy = sy;
    }

    public List<FoodDTO> getHjsw() {
        return hjsw;
    }

    public void setHjsw(List<FoodDTO> hjsw) {
        this.hjsw = hjsw;
    }

    private List<FoodDTO> sy;
    private List<FoodDTO> hjsw;
    private List<FoodDTO> dbzsr;
    /**
     * dbzsr_son and food_son are separate lists beside dbzsr and food; no code here links a parent
     * list to its _son list.
     */
    private List<FoodDTO> dbzsr_son;
    private List<FoodDTO> rlsr;
    private List<FoodDTO> hlsw;
    private List<FoodDTO> dz_dpl;

    private List<FoodDTO> food;
    private List<FoodDTO> food_son;

    public List<FoodDTO> getDbzsr() {
        return dbzsr;
    }

    public void setDbzsr(List<FoodDTO> dbzsr) {
        this.dbzsr = dbzsr;
    }

    public List<FoodDTO> getDbzsr_son() {
        return dbzsr_son;
    }

    public void setDbzsr_son(List<FoodDTO> dbzsr_son) {
        this.dbzsr_son = dbzsr_son;
    }

    public List<FoodDTO> getRlsr() {
        return rlsr;
    }

    public void setRlsr(List<FoodDTO> rlsr) {
        this.rlsr = rlsr;
    }

    public List<FoodDTO> getHlsw() {
        return hlsw;
    }

    public void setHlsw(List<FoodDTO> hlsw) {
        this.hlsw = hlsw;
    }

    public List<FoodDTO> getDz_dpl() {
        return dz_dpl;
    }

    public void setDz_dpl(List<FoodDTO> dz_dpl) {
        this.dz_dpl = dz_dpl;
    }

    public List<FoodDTO> getFood() {
        return food;
    }

    public void setFood(List<FoodDTO> food) {
        this.food = food;
    }

    public List<FoodDTO> getFood_son() {
        return food_son;
    }

    public void setFood_son(List<FoodDTO> food_son) {
        this.food_son = food_son;
    }


}
