/*
 * Reads the resource id of every entry in a typed array resource.
 */
package com.valroza.utils;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Drawable ids of an array resource.
 */
public class ResourceUtils {

    public static int[] getDrawableArray(Context context, int arrayId) {
        TypedArray array = context.getResources().obtainTypedArray(arrayId);
        int[] ids = new int[array.length()];
        for (int i = 0; i < ids.length; i++) {
            // An entry that isn't a resource reference yields 0.
            ids[i] = array.getResourceId(i, 0);
        }
        // recycle hands the TypedArray back for reuse, so all entries are read before it.
        array.recycle();
        return ids;
    }
}
