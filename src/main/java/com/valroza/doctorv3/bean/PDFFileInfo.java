/*
 * Describes one PDF file for a selectable list, with a name, a path, a size, a time string and a
 * select flag that callers toggle. fileSize has a getter but no setter, so it stays 0 unless
 * filled by reflection or deserialization.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class PDFFileInfo implements Serializable {
    private String fileName;
    private long fileSize;
    private String time;
    /**
     * Starts false; setSelect changes only this object, so each file in a list keeps its own flag.
     */
    private boolean select;

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getTime() {
        return time;
    }

    public boolean isSelect() {
        return select;
    }

    // Set by PDFSearchActivity when it lists the PDF files on the device.
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
