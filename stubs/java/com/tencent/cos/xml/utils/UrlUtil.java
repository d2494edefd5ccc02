// Stand-in for Tencent Cloud COS (cos-android, not served by the registry): tells whether a string is a web address.
package com.tencent.cos.xml.utils;

import android.util.Patterns;

public class UrlUtil {

    /** True for an http or https address with a host, e.g. "https://example.com/a?b=1". */
    public static boolean isUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return (lower.startsWith("http://") || lower.startsWith("https://"))
                && Patterns.WEB_URL.matcher(url.trim()).matches();
    }
}
