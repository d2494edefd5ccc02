package com.valroza.doctorv3.widget.live.basic;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {

    /**
     * Loads url into the view; errorResId shows while loading and when it fails.
     */
    public static void loadImage(Context context, ImageView imageView, String url, int errorResId) {
        // Glide ties the load to the lifecycle of context, and stops it when that screen is
        // destroyed.
        Glide.with(context).load(url).placeholder(errorResId).error(errorResId).into(imageView);
    }
}
