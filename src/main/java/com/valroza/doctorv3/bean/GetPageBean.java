package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class GetPageBean implements Serializable {
    private String pageNum;

    public String getPageNum() {
        return pageNum;
    }
}
