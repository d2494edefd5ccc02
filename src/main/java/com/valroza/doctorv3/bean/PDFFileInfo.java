package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class PDFFileInfo implements Serializable {
    private String fileName;
    private String fileSize;
    private String time;
    private boolean select;

    public String getFileName() {
        return fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getTime() {
        return time;
    }

    public boolean isSelect() {
        return select;
    }
}
