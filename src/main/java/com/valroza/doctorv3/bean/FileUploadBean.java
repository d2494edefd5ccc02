/*
 * Describes one file to upload: width, height and size as strings, plus the local path.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class FileUploadBean implements Serializable {
    /**
     * Width, height and size have setters but no getters here; localPath is the one value this
     * class lets code read back.
     */
    private String fileWidth;
    private String fileHeight;
    private String fileSize;
    private String localPath;

    public void setFileWidth(String fileWidth) {
        this.fileWidth = fileWidth;
    }

    public void setFileHeight(String fileHeight) {
        this.fileHeight = fileHeight;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
