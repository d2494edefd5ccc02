package com.valroza.wheelpicker.bean;

import java.util.List;

/**
 * One option of a picker list: its text, its id, the options under it (second column) and
 * whether it is the chosen one (1) or not (0).
 */
public class Data {
    public String id;
    public String data;
    public List<Data> items;
    /**
     * 1 marks the chosen option and 0 the rest. Left out of the JSON it is 0, and only
     * DataParser's selectFirst sets it.
     */
    public int isSeclected;
}
