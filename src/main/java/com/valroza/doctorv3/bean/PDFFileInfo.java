package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class PDFFileInfo implements Serializable {
    private String fileName;
    private long fileSize;
    private String time;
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
}
