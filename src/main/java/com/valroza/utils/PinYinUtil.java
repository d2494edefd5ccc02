package com.valroza.utils;

import android.icu.text.Transliterator;

/**
 * Pinyin of Chinese text for sorting and search, through the platform's Han-Latin transliterator.
 */
public class PinYinUtil {

    /**
     * Created on the first call and reused by every later call.
     */
    private static Transliterator transliterator;

    private static String toLatin(String text) {
        if (transliterator == null) {
            // Han-Latin gives pinyin with tone marks and a space between syllables, Latin-ASCII
            // drops the marks, and Lower folds case. Both callers rely on those spaces.
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return transliterator.transliterate(text);
    }

    /**
     * Full pinyin without spaces, lower case ("张三" gives "zhangsan").
     */
    public static String getPingYin(String text) {
        if (text == null) return "";
        return toLatin(text).replace(" ", "");
    }

    /**
     * First letter of each character's pinyin, lower case ("张三" gives "zs").
     */
    public static String getFirstSpell(String text) {
        if (text == null) return "";
        StringBuilder sb = new StringBuilder();
        // Each space-separated syllable gives its first letter. Empty pieces from doubled spaces
        // are skipped.
        for (String word : toLatin(text).split(" ")) {
            if (!word.isEmpty()) sb.append(word.charAt(0));
        }
        return sb.toString();
    }

    /**
     * First letters in upper case ("张三" gives "ZS").
     */
    public static String ChineseToFirstLetter(String text) {
        return getFirstSpell(text).toUpperCase();
    }
}
