/*
 * Serializable holder for one uploaded file, with string fields for the server record plus two
 * local paths marked @Expose. The url, video first-frame url and file_type fields drive the
 * behaviour: getAllUrl and getAllVideoPicUrl turn a null or empty value into "", and isVideo and
 * isPic test file_type against "2" and "1". Subclasses preset belongto_model and sometimes
 * file_type in their constructors, so a bean already carries those values when it is created.
 */
package com.valroza.doctorv3.cos;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BaseFileUploadBean implements Serializable {
    public String file_id;
    public String file_type;
    public String belongto_model;
    public String belongto_module;
    public String url;
    public String size;
    public String length;
    public String width;
    public String height;
    //视频首帧cos地址
    public String video_pic;
    //本地的地址
    @Expose
    public String localPath;
    //视频首帧地址
    @Expose
    public String videoPicLocalPath;

    public BaseFileUploadBean(String url) {
        this.url = url;
    }

    public BaseFileUploadBean() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns "" when url is null or empty and url unchanged otherwise, so callers can concatenate
     * or compare without a null check.
     */
    public String getAllUrl() {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url;
    }
    //获取视频首帧地址
    public String getAllVideoPicUrl() {
        // Same null-to-empty rule as getAllUrl, applied to video_pic.
        String result = "";
        if (TextUtils.isEmpty(video_pic)) return result;
        result += this.video_pic;
        return result;
    }

    @Override
    public String toString() {
        // Lists every field except belongto_module and videoPicLocalPath.
        return "BaseFileUploadBean{" +
                "file_id='" + file_id + '\'' +
                ", file_type='" + file_type + '\'' +
                ", belongto_model='" + belongto_model + '\'' +
                ", url='" + url + '\'' +
                ", size='" + size + '\'' +
                ", length='" + length + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", video_pic='" + video_pic + '\'' +
                ", localPath='" + localPath + '\'' +
                '}';
    }

    /**
     * The literal is the receiver of equals, so a null file_type gives false instead of throwing.
     */
    public boolean isVideo() {
        return "2".equals(file_type);
    }

    public boolean isPic() {
        return "1".equals(file_type);
    }
}
