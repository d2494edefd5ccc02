/*
 * Pairs any object with a header flag fixed at construction. It overrides isHeader so the adapter
 * library's JSectionEntity base can tell section headers from ordinary rows.
 */
package com.valroza.doctorv3.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;
import java.io.Serializable;

public class MySection extends JSectionEntity implements Serializable {

    private boolean isHeader;
    /**
     * Held as Object, so readers must cast it back to the type they stored; writing the section
     * fails if this value is not Serializable.
     */
    private Object object;

    public MySection(boolean isHeader, Object object) {
        this.isHeader = isHeader;
        this.object = object;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
