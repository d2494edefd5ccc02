/*
 * Converts between objects and JSON through one Gson held by a lazily created singleton, and reads
 * JSON text from asset files. The list converters walk a JSON array element by element with the
 * item class, which sidesteps erased generic list types. toMap uses a TypeToken for the map type.
 * Null input gives an empty list or map, and an unreadable asset gives empty text. Malformed text
 * still makes the parsers throw.
 */
package com.valroza.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One Gson for the app: beans to JSON and back, lists, maps and the JSON files in assets.
 */
public class GsonConvertUtil {

    private static GsonConvertUtil instance;
    private final Gson gson = new Gson();

    public static GsonConvertUtil getInstance() {
        // The instance is built on the first call and reused on every later one.
        if (instance == null) {
            instance = new GsonConvertUtil();
        }
        return instance;
    }

    public Gson getGson() {
        return gson;
    }

    public String beanConvertJson(Object bean) {
        return gson.toJson(bean);
    }

    public <T> T strConvertObj(Class<T> cls, String json) {
        return gson.fromJson(json, cls);
    }

    public <T> T jsonConvertObj(Class<T> cls, JsonElement json) {
        return gson.fromJson(json, cls);
    }

    public <T> List<T> strConvertArray(Class<T> cls, String json) {
        if (json == null) return new ArrayList<>();
        // Null gives an empty list. Other text is parsed to a tree first so that jsonConvertArray
        // can check its shape, and malformed text makes parseString throw.
        return jsonConvertArray(cls, JsonParser.parseString(json));
    }

    public <T> List<T> jsonConvertArray(Class<T> cls, JsonElement json) {
        List<T> list = new ArrayList<>();
        // A null element or a non-array such as {"a":1} gives an empty list instead of an error.
        if (json == null || !json.isJsonArray()) return list;
        for (JsonElement item : json.getAsJsonArray()) {
            // Each element is converted on its own with cls, so an element of the wrong shape
            // makes Gson throw.
            list.add(gson.fromJson(item, cls));
        }
        return list;
    }

    public Map<String, Object> toMap(String json) {
        // Gson returns null for null or empty text, and that becomes an empty map. Numbers come
        // back as Double, so {"n":1} maps "n" to 1.0.
        Map<String, Object> map = gson.fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        return map == null ? new HashMap<>() : map;
    }

    public boolean isJson(String text) {
        try {
            JsonElement element = JsonParser.parseString(text);
            // Primitives such as 42 parse but give false. Any parse failure, null text included,
            // lands in the catch and also gives false.
            return element.isJsonObject() || element.isJsonArray();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Text of a file in assets, "" when it can't be read.
     */
    public String getAssetsJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line terminators, so lines are joined with nothing between them.
                // That is harmless for JSON, where a line break is only whitespace.
                sb.append(line);
            }
        } catch (Exception e) {
            // A failed open or read is logged, and whatever was read up to that point is returned.
            // Try-with-resources closes the reader either way.
            LogUtil.e("GsonConvertUtil", e.getMessage());
        }
        return sb.toString();
    }
}
