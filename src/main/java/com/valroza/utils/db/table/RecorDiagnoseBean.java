package com.valroza.utils.db.table;

import java.util.List;
import org.litepal.crud.LitePalSupport;

public class RecorDiagnoseBean extends LitePalSupport {
    private String record_content;

    public String getRecord_content() {
        return record_content;
    }

    public void setRecord_content(String record_content) {
        this.record_content = record_content;
    }
}
