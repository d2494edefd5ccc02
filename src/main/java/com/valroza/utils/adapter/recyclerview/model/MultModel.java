package com.valroza.utils.adapter.recyclerview.model;

/**
 * An item of a list with several row kinds: its kind picks the row layout.
 */
public interface MultModel {
    /**
     * Each value must be registered with addMult. It must stay clear of the lowest int values,
     * which are kept for heads, feet and the empty view.
     */
    int getMultType();
}
