/*
 * Carries a picture's and a video's path, size and dimensions in public fields that callers set
 * directly, plus an isVideo flag; getDuration hands videoLength to DateUtil.getDuration for a
 * formatted length.
 */
package com.valroza.doctorv3.bean;

import com.valroza.utils.DateUtil;

import java.io.Serializable;

public class RecordVideoBean implements Serializable {
    public String picPath;
    public long picSize;
    public int picWidth;
    public int picHeight;
    public String videoPath;
    public int videoWidth;
    public int videoHeight;
    public long videoLength;
    public long videoSize;
    public boolean isVideo;
    public String getDuration(){
        return DateUtil.getDuration(videoLength);
    }
}
