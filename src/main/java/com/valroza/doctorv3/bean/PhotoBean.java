package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class PhotoBean implements Serializable {
    private String imgHeight;
    private String imgSize;
    private String imgPath;
    private String imgWidth;

    public String getImgHeight() {
        return imgHeight;
    }

    public String getImgSize() {
        return imgSize;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getImgWidth() {
        return imgWidth;
    }
}
