package com.valroza.doctorv3.cos;

import java.text.DecimalFormat;

/**
 * Helpers for the PDF lists.
 */
public class PDFUtil {

    /** A byte count as shown in the lists, e.g. 1536 gives "1.50KB". */
    public static String FormetFileSize(long size) {
        // DecimalFormat follows the default locale, so the decimal separator may be a comma.
        DecimalFormat df = new DecimalFormat("0.00");
        // Below 1024 the result is whole bytes with no decimals. A negative size lands here too,
        // so -5 gives "-5B".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
