package com.valroza.doctorv3.util;

import com.valroza.utils.db.table.MedicineInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sorts the medicine table for the pickers: by first letter, then by the full pinyin letters.
 */
public class ComparatorList {

    /**
     * Returns a new sorted list and leaves the input untouched. A null input gives null.
     */
    public static List<MedicineInfo> sort(List<MedicineInfo> list) {
        if (list == null) {
            return null;
        }
        List<MedicineInfo> sorted = new ArrayList<>(list);
        Collections.sort(sorted, (a, b) -> {
            // A null letter sorts as "", so it comes first. Both sides are upper-cased, so case is
            // ignored.
            int c = text(a.getLetter()).compareTo(text(b.getLetter()));
            return c != 0 ? c : text(a.getAllLetter()).compareTo(text(b.getAllLetter()));
        });
        return sorted;
    }

    private static String text(String s) {
        return s == null ? "" : s.toUpperCase();
    }
}
