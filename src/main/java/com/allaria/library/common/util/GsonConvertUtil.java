package com.allaria.library.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON to and from beans with one shared Gson.
 */
public class GsonConvertUtil {
    public static GsonConvertUtil instance;

    private final Gson gson = new Gson();

    /**
     * synchronized so that concurrent first calls still share one instance and one Gson.
     */
    public static synchronized GsonConvertUtil getInstance() {
        if (instance == null) {
            instance = new GsonConvertUtil();
        }
        return instance;
    }

    public String beanConvertJson(Object bean) {
        return gson.toJson(bean);
    }

    /** Null when the text is empty. */
    public <T> T strConvertObj(Class<T> clazz, String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Malformed JSON throws JsonSyntaxException here. Only empty text gives null.
        return gson.fromJson(json, clazz);
    }

    /** Null when the text is empty. */
    public <T> List<T> strConvertArray(Class<T> clazz, String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The element type is built at runtime. A bare List type would make Gson return its own
        // map objects instead of clazz.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    /** True when the text is a JSON object or array. */
    public boolean isJson(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            JsonElement element = JsonParser.parseString(text);
            // A bare string, number or literal parses, but doesn't count as JSON here.
            return element.isJsonObject() || element.isJsonArray();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
