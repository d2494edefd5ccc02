/*
 * A LitePal class whose only column is a list of RecordContentBean entries, each holding a single
 * text.
 */
package com.valroza.utils.db.table;

import java.util.List;
import org.litepal.crud.LitePalSupport;

/**
 * Message body of a crisis-value reply: the handling entries, each with its text.
 */
public class RecorDiagnoseBean extends LitePalSupport {
    private List<RecordContentBean> record_content;

    public List<RecordContentBean> getRecord_content() {
        return record_content;
    }

    public void setRecord_content(List<RecordContentBean> record_content) {
        this.record_content = record_content;
    }

    /**
     * A plain nested class, not a LitePalSupport subclass; its content reads null until set.
     */
    public static class RecordContentBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
