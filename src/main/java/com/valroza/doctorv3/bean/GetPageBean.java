/*
 * Holds one int page number, 0 until filled.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class GetPageBean implements Serializable {
    private int pageNum;

    public int getPageNum() {
        return pageNum;
    }
}
