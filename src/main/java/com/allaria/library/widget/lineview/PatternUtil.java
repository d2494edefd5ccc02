package com.allaria.library.widget.lineview;

import java.util.regex.Pattern;

public class PatternUtil {
    /** Anything that is neither a Latin letter nor a Chinese character. */
    private static final Pattern NOT_CH_EN = Pattern.compile("[^a-zA-Z\u4E00-\u9FA5]");

    /** The text with only its Latin letters and Chinese characters kept. */
    public static String stringFilter(String str) {
        // Digits, spaces and punctuation are removed too; e.g. "ab 1中" becomes "ab中".
        return NOT_CH_EN.matcher(str).replaceAll("").trim();
    }
}
