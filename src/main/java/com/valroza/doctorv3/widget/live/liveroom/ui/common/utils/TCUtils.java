package com.valroza.doctorv3.widget.live.liveroom.ui.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.Locale;

public class TCUtils {

    /**
     * Seconds as hh:mm:ss, e.g. 3725 as 01:02:05.
     */
    public static String formattedTime(long second) {
        // Hours don't wrap at 24: 90000 gives 25:00:00. Locale.US keeps the digits Latin whatever
        // the device language.
        return String.format(Locale.US, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }

    /**
     * The picture at url, or the default picture when there is no url or it can't be loaded.
     */
    public static void showPicWithUrl(Context context, ImageView view, String url, int defResId) {
        // A null or empty url shows the default at once, without Glide.
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(defResId);
        } else {
            Glide.with(context).load(url).placeholder(defResId).error(defResId).into(view);
        }
    }
}
