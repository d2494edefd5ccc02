/*
 * Builds styled text by appending pieces to one static builder shared by every caller. A sequence
 * of appends must end with build() before another sequence starts, or the pieces of both merge.
 * matcherSearchText stands apart and matches case-sensitively.
 */
package com.valroza.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * One shared builder for coloured text: append pieces, then build() hands the text over and
 * starts a new one.
 */
public class SpannableUtil {

    private static SpannableStringBuilder builder = new SpannableStringBuilder();

    public static void append(CharSequence text) {
        if (text != null) builder.append(text);
    }

    public static void append(CharSequence text, int color) {
        if (text == null) return;
        // The span covers only the new piece: start is the length before the append and the end is
        // the length after. "ab" then "cd" gives a span of 2..4.
        int start = builder.length();
        builder.append(text);
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on this colour.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void appendBlod(CharSequence text, int color) {
        if (text == null) return;
        // start is taken before append(text, color) moves the length, so the bold span covers the
        // same range as the colour.
        int start = builder.length();
        append(text, color);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void newline() {
        builder.append("\n");
    }

    public static SpannableStringBuilder build() {
        // The filled builder is handed over, not copied, and a fresh one takes its place, so later
        // appends never change returned text.
        SpannableStringBuilder result = builder;
        builder = new SpannableStringBuilder();
        return result;
    }

    /**
     * The text with every occurrence of the keyword in the given colour.
     */
    public static SpannableStringBuilder matcherSearchText(int color, String text, String keyword) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text == null ? "" : text);
        if (text == null || keyword == null || keyword.isEmpty()) return ssb;
        int index = text.indexOf(keyword);
        while (index >= 0) {
            ssb.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Matching is case-sensitive and resumes after each match, so matches don't overlap.
            index = text.indexOf(keyword, index + keyword.length());
        }
        return ssb;
    }
}
