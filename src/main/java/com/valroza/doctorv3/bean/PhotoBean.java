/*
 * Filled field by field through setters with no checks, so the dimensions and imgSize stay 0 and
 * imgPath stays null until set. imgSize is a long, so byte counts past the int limit of about 2 GB
 * still fit.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

/**
 * A picture on the device: its path, size in pixels and length in bytes.
 */
public class PhotoBean implements Serializable {
    private int imgHeight;
    private long imgSize;
    private String imgPath;
    private int imgWidth;

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public long getImgSize() {
        return imgSize;
    }

    public void setImgSize(long imgSize) {
        this.imgSize = imgSize;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }
}
