package com.valroza.utils.base;

import com.valroza.utils.GsonConvertUtil;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Request bodies for the Retrofit calls: parameters go as JSON, files as multipart parts.
 */
public class BaseModel {

    /**
     * JSON of the parameters as the text of the "datas" part.
     */
    public static <T> RequestBody createParams(T params) {
        // The content type is text/plain although the content is JSON. The charset in the type
        // makes the string go as UTF-8.
        return RequestBody.create(MediaType.parse("text/plain; charset=utf-8"),
                GsonConvertUtil.getInstance().beanConvertJson(params));
    }

    /**
     * JSON of the parameters as the raw request body.
     */
    public static <T> RequestBody createParamsNew(T params) {
        // The same JSON as createParams, but typed application/json.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                GsonConvertUtil.getInstance().beanConvertJson(params));
    }

    /**
     * Each file as a "file" part of one multipart body.
     */
    public static RequestBody creatUploadParams(List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Every part has the same name, "file". An empty list makes build() throw, because a
        // multipart body needs at least one part.
        for (File file : files) {
            builder.addFormDataPart("file", file.getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        return builder.build();
    }
}
