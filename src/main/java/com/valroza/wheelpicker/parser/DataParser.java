package com.valroza.wheelpicker.parser;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valroza.wheelpicker.bean.Data;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a picker list from a raw resource: a JSON array of {"id", "data", "items": [...]}.
 */
public class DataParser {

    /**
     * @param selectFirst true marks the first option (and its first child) as chosen
     * @return the options; an empty list when the resource is missing or unreadable
     */
    public static List<Data> parserData(Context context, int rawId, boolean selectFirst) {
        // Stays null if reading throws. Gson also returns null for an empty resource, and both
        // cases fall through to the empty list.
        List<Data> list = null;
        try (InputStream in = context.getResources().openRawResource(rawId);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            list = new Gson().fromJson(reader, new TypeToken<List<Data>>() {
            }.getType());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        // Only the first option and its first child are marked; every other flag keeps its parsed
        // value.
        if (selectFirst && !list.isEmpty()) {
            list.get(0).isSeclected = 1;
            if (list.get(0).items != null && !list.get(0).items.isEmpty()) {
                list.get(0).items.get(0).isSeclected = 1;
            }
        }
        return list;
    }
}
