/*
 * Loads an image source into an ImageView through Glide. Each method builds one request bound to
 * the view's lifecycle and adds a transformation and fallback drawables where they are given.
 */
package com.valroza.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading into views: plain, circle or rounded corners, with placeholder and error images.
 */
public class GlideUtil {

    public static void loadPic(ImageView view, Object url) {
        Glide.with(view).load(url).into(view);
    }

    public static void loadPic(ImageView view, Object url, int placeholder) {
        // One drawable serves twice: as the placeholder while loading and as the error image when
        // the load fails.
        Glide.with(view).load(url).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(view);
    }

    public static void loadCirclePic(ImageView view, Object url, int placeholder) {
        // CircleCrop crops the image to a centred circle, and placeholder and error again share
        // one drawable.
        Glide.with(view).load(url)
                .apply(new RequestOptions().transform(new CircleCrop()).placeholder(placeholder).error(placeholder))
                .into(view);
    }

    /**
     * Corners rounded by the given radius in px.
     */
    public static void loadRoundPic(ImageView view, Object url, int placeholder, int error, int radius) {
        // RoundedCorners rejects a radius that isn't positive, so Math.max raises it to at least
        // 1: a radius of 0 or -5 becomes 1px.
        Glide.with(view).load(url)
                .apply(new RequestOptions().transform(new RoundedCorners(Math.max(radius, 1))).placeholder(placeholder).error(error))
                .into(view);
    }
}
