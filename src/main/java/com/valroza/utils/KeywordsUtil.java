/*
 * Colours each case-insensitive keyword match by setting spans on a copy of the text.
 */
package com.valroza.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * Search hits coloured in result lists.
 */
public class KeywordsUtil {

    /**
     * The text with every occurrence of the keyword, ignoring case, in the colour resource.
     */
    public static SpannableStringBuilder matcherSearchTitleUnCase(Context context, int colorRes, String text, String keyword) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text == null ? "" : text);
        if (text == null || keyword == null || keyword.isEmpty()) return ssb;
        int color = ContextCompat.getColor(context, colorRes);
        // Locale.ROOT keeps matching independent of the device locale. Match indices found in the
        // lowered copy are applied to the original text.
        String lower = text.toLowerCase(Locale.ROOT);
        String key = keyword.toLowerCase(Locale.ROOT);
        int index = lower.indexOf(key);
        while (index >= 0) {
            ssb.setSpan(new ForegroundColorSpan(color), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after each match, so matches never overlap: "aa" in "aaa" colours
            // only the first two characters.
            index = lower.indexOf(key, index + key.length());
        }
        return ssb;
    }
}
